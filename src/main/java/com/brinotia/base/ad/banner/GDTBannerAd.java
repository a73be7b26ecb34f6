/*
 * Shows a GDT unified banner in a given container or, when the container is null, adds it to the
 * activity's content. Each show initializes the GDT manager with the app id, builds a new banner
 * view bound to the shared listener, starts loading and then attaches the view. A no-ad result
 * goes to the listener and to a failure analytics event. A received ad sends a show event, and
 * destroy releases the current view.
 */
package com.brinotia.base.ad.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brinotia.base.model.AdInfo;
import com.brinotia.base.util.UmengEvent;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

public class GDTBannerAd implements BannerAdInterface{

    private BannerAdListener listener;
    private Activity activity;
    private AdInfo adInfo;
    private UnifiedBannerView bannerView;
    public GDTBannerAd(Activity activity, AdInfo adInfo, BannerAdListener listener){
        this.activity = activity;
        this.adInfo  = adInfo;
        this.listener = listener;
    }

    @Override
    public void show(ViewGroup adContainer) {
        GDTADManager.getInstance().initWith(activity, adInfo.getAppid());
        // Each call replaces this field, so destroy releases only the banner from the latest show.
        this.bannerView = new UnifiedBannerView(activity, adInfo.getAdspace(), gdtListener);
        bannerView.loadAD();

        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        // Full width and wrapped height, with bottom gravity so the banner sits at the lower edge
        // of a parent that honours gravity.
        layoutParam.gravity = Gravity.BOTTOM;
        if(adContainer == null){
            activity.addContentView(bannerView,layoutParam);
        }else{
            adContainer.addView(bannerView,layoutParam);
        }
    }

    @Override
    public void destroy() {
        if (this.bannerView != null) {
            this.bannerView.destroy();
            // Clearing the field makes a repeated destroy call do nothing.
            this.bannerView = null;
        }
    }

    private UnifiedBannerADListener gdtListener =new UnifiedBannerADListener() {
        @Override
        public void onNoAD(AdError adError) {
            if(listener!=null){
                listener.onAdFailed();
            }
            UmengEvent.pushEvent(activity,"banner","gdt_fail");
        }

        @Override
        public void onADReceive() {
            UmengEvent.pushEvent(activity,"banner","gdt_show");
        }

        @Override
        public void onADExposure() {

        }

        @Override
        public void onADClosed() {

        }

        @Override
        public void onADClicked() {

        }

        @Override
        public void onADLeftApplication() {

        }

        @Override
        public void onADOpenOverlay() {

        }

        @Override
        public void onADCloseOverlay() {

        }

    };


}
