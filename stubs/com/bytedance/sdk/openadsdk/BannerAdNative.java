// Stand-in for the ByteDance/CSJ ad SDK's ad loader (TTAdNative implementation), not the real SDK:
// a banner request answers on the main looper with one plain banner ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

class BannerAdNative implements TTAdNative {

    private final Context context;

    BannerAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!TTAdSdk.isInit()) {
                listener.onError(-1, "sdk not init");
                return;
            }
            if (adSlot == null || TextUtils.isEmpty(adSlot.codeId)) {
                listener.onError(40006, "code id is empty");
                return;
            }
            Log.d(TTAdSdk.TAG, "loadBannerExpressAd codeId=" + adSlot.codeId);
            List<TTNativeExpressAd> ads = new ArrayList<>();
            ads.add(new BannerExpressAd(context, adSlot));
            listener.onNativeExpressAdLoad(ads);
        });
    }
}
