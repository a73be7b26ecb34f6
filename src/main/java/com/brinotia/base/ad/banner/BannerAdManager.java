/*
 * Chooses one banner implementation from the channel of the configured banner ad info, then
 * forwards show and destroy to it. An unknown channel leaves no implementation, so show only sets
 * container visibility and destroy does nothing. The listener handed to each implementation
 * ignores every event.
 */
package com.brinotia.base.ad.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.brinotia.base.ad.AdConfig;
import com.brinotia.base.model.AdInfo;

public class BannerAdManager {

    private BannerAdInterface adInterface;
    private BannerAdListener adListener = new BannerAdListener() {
        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdFailed() {}
    };

    public BannerAdManager(Activity activity){
        AdInfo info = AdConfig.getBanner(activity);
        if("gdt".equals(info.getChannel())){
            adInterface = new GDTBannerAd(activity,info,adListener);
        }else if("baidu".equals(info.getChannel())){
            adInterface = new BaiduBannerAd(activity,info,adListener);
        }else if("csj".equals(info.getChannel())){
            adInterface = new CSJBannerAd(activity,info,adListener);
        }
    }

    /**
     *
     * @param adContainer 如果传的空，则展示在悬浮window上
     */
    public void show(ViewGroup adContainer){

        // A negative showAd hides the container and skips loading. Any other value makes the
        // container visible before the implementation is asked to show.
        if(AdConfig.showAd<0){
            if(adContainer!=null) {
                adContainer.setVisibility(View.GONE);
            }
            return;
        }else{
            if(adContainer!=null) {
                adContainer.setVisibility(View.VISIBLE);
            }
        }

        if(adInterface != null){
            adInterface.show(adContainer);
        }
    }

    public  void destroy(){
        if(adInterface != null){
            adInterface.destroy();
        }
    }

}
