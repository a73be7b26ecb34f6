/*
 * Loads and shows a single banner from the CSJ ad SDK in a caller's container. The constructor
 * starts SDK init, and only the init success callback creates the native loader, so show does
 * nothing until then. show requests one 360x50 express banner. The loaded ad gets listeners and a
 * 30-second slide interval, then is rendered. A successful render replaces the container's views
 * with the ad view. Clicks, shows and render failures are sent as analytics events.
 */
package com.brinotia.base.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.brinotia.base.ad.TTAdManagerHolder;
import com.brinotia.base.interfaces.CallbackListener;
import com.brinotia.base.model.AdInfo;
import com.brinotia.base.util.UmengEvent;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class CSJBannerAd implements BannerAdInterface {

    private BannerAdListener listener;
    private Activity activity;
    private AdInfo adInfo;
    private ViewGroup mBannerContainer;
    private boolean mHasShowDownloadActive = false;
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;

    public CSJBannerAd(Activity activity, AdInfo adInfo, BannerAdListener listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.listener = listener;
        // If init has already succeeded, this callback runs at once; otherwise it runs only when
        // SDK init succeeds. If init fails, the loader stays null and every show returns early.
        TTAdManagerHolder.init(activity, adInfo.getAppid(), new CallbackListener<Integer>() {
            @Override
            public void select(Integer position, int type) {
                mTTAdNative = TTAdManagerHolder.get().createAdNative(activity);
            }
        });

    }

    @Override
    public void show(ViewGroup adContainer) {
        // A null container is not handled here, unlike the GDT banner. It and a not-yet-created
        // loader both end the call silently.
        if(adContainer == null || mTTAdNative == null){
            return;
        }
        mBannerContainer = adContainer;
        // Clears any earlier banner, so the container stays empty while the new request loads.
        mBannerContainer.removeAllViews();
        //创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adInfo.getAdspace())
                .setSupportDeepLink(true)
                .setAdCount(1)//请求广告数量为1到3条
                .setExpressViewAcceptedSize(360,50)
                .setImageAcceptedSize(360,50)
                .build();

        //请求广告，异步返回广告结果
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // On a load error the container is left empty and no analytics event is sent.
                mBannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used, which matches the requested count of one.
                mTTAd = ads.get(0);
                // 30 * 1000 ms gives a 30-second slide interval between banner rotations.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }


    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                UmengEvent.pushEvent(activity,"banner","csj_click");
            }

            @Override
            public void onAdShow(View view, int type) {
                UmengEvent.pushEvent(activity,"banner","csj_show");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                UmengEvent.pushEvent(activity,"banner","csj_fail");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Rendering finishes asynchronously, so the view is attached only here. Removing
                // the old views first keeps a single banner in the container.
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad);
        //可选，下载监听设置
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    private void bindDislike(TTNativeExpressAd ad) {
    }

    @Override
    public void destroy() {
        // Only the last loaded ad is destroyed; the views already in the container are left in
        // place.
        if  (null != mTTAd) {
            mTTAd.destroy();
        }
    }
}
