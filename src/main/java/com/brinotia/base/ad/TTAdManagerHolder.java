/*
 * Initializes the ad SDK and hands out its manager afterwards. init builds the config and starts
 * SDK init. The success callback sets a static flag and calls the listener with (0,0). Failure
 * only reports the message, and the listener is not called. Once the flag is set, later init calls
 * skip SDK init and call the listener at once. get throws unless that success callback has already
 * run.
 */
package com.brinotia.base.ad;

import android.content.Context;

import com.brinotia.base.interfaces.CallbackListener;
import com.brinotia.base.util.BaseCrasheyeUtil;
import com.brinotia.base.util.L;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {

    /**
     * Set only in the SDK success callback, so each init call made before that callback arrives
     * starts SDK init again.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }


    public static void init(Context context, String appId,CallbackListener<Integer> listener) {
        doInit(context, appId,listener);
    }

    //接入网盟广告sdk的初始化操作，详情见接入文档和穿山甲平台说明
    private static void doInit(Context context, String appId, final CallbackListener<Integer> listener) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context, appId),new TTAdSdk.InitCallback(){

                @Override
                public void success() {
                    sInit = true;
                    if(listener != null){
                        listener.select(0,0);
                    }
                }

                @Override
                public void fail(int errorCode, String message) {
                    // The listener passed in is not called on failure, so callers waiting on it
                    // see no result.
                    BaseCrasheyeUtil.sendException("CSJ-init-fail", message);
                }
            });
        }else{
            if(listener != null){
                listener.select(0,0);
            }
        }
    }

    /**
     * Attaches AdPermissionController to the config, so the SDK's device-data access follows the
     * saved privacy flag. The package name is passed as the app name.
     */
    private static TTAdConfig buildConfig(Context context, String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(context.getPackageName())
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .directDownloadNetworkType() //允许直接下载的网络状态集合
                .debug(L.DEBUG) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .supportMultiProcess(false) //是否支持多进程，true支持
                .customController(new AdPermissionController(context))
                .build();
    }

}
