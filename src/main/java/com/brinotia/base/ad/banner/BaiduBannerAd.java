/*
 * Shows a Baidu banner for one AdInfo. show() first removes any earlier banner, sets the app sid,
 * builds an AdView for the ad place and attaches it bottom-aligned, either to the given container
 * or over the activity content. Show and failure events go to the optional listener and are also
 * pushed as Umeng "banner" events. destroy() may be called any number of times; once the view is
 * gone it does nothing.
 */
package com.brinotia.base.ad.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.brinotia.base.model.AdInfo;
import com.brinotia.base.util.UmengEvent;

/**
 * The "baidu" banner channel: appid is the Baidu app sid, adspace the ad place id.
 */
public class BaiduBannerAd implements BannerAdInterface {

    private BannerAdListener listener;
    private Activity activity;
    private AdInfo adInfo;
    private AdView adView;

    public BaiduBannerAd(Activity activity, AdInfo adInfo, BannerAdListener listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.listener = listener;
    }

    @Override
    public void show(ViewGroup adContainer) {
        // Calling destroy first means repeated show() calls never stack two banners in one
        // container.
        destroy();
        AdView.setAppSid(activity, adInfo.getAppid());
        adView = new AdView(activity, adInfo.getAdspace());
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdShow() {
                // The listener may be null; the Umeng event is pushed either way.
                if (listener != null) {
                    listener.onAdShow();
                }
                UmengEvent.pushEvent(activity, "banner", "baidu_show");
            }

            @Override
            public void onAdFailed(String reason) {
                if (listener != null) {
                    listener.onAdFailed();
                }
                UmengEvent.pushEvent(activity, "banner", "baidu_fail");
            }
        });

        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.gravity = Gravity.BOTTOM;
        // Without a container the banner floats at the bottom of the activity's content.
        if (adContainer == null) {
            activity.addContentView(adView, layoutParam);
        } else {
            adContainer.addView(adView, layoutParam);
        }
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
            // The view is detached from its parent as well as destroyed, so the container no
            // longer holds it. Nulling the field makes a second destroy() do nothing.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adView = null;
        }
    }
}
