// Stand-in for the ByteDance/CSJ (Pangle) ad SDK's TTAdSdk, not the real SDK: it keeps the config
// and answers init before returning.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class TTAdSdk {

    static final String TAG = "TTAdSdk";

    private static TTAdConfig sConfig;
    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new BannerAdNative(context);
        }
    };

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Answers before returning, as the SDK's default (not asyncInit) init does: success with an
     * app id, fail without one.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        if (config == null || TextUtils.isEmpty(config.appId)) {
            Log.d(TAG, "init fail: no appId");
            callback.fail(4000, "appId is empty");
            return;
        }
        sConfig = config;
        Log.d(TAG, "init success appId=" + config.appId + " appName=" + config.appName);
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static boolean isInit() {
        return sConfig != null;
    }
}
