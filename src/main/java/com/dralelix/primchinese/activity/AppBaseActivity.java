/*
 * Base for the app's screens. It binds ButterKnife views after the base onCreate, and it keeps at
 * most one banner ad per activity: any earlier banner is replaced before a new one is shown, and
 * the current one is destroyed on teardown.
 */
package com.dralelix.primchinese.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dralelix.primchinese.R;
import com.brinotia.base.ad.banner.BannerAdManager;
import com.brinotia.base.base.BaseActivity;

public abstract class AppBaseActivity extends BaseActivity {

    private BannerAdManager bannerManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the layout to be inflated already, so it has to follow the base onCreate.
        ButterKnife.bind(this);
    }


    @Override
    protected void initAd(ViewGroup viewGroup) {
        // Destroying the old banner first keeps a second call from leaving two banners alive.
        if (bannerManager != null)
            bannerManager.destroy();
        bannerManager = new BannerAdManager(this);
        bannerManager.show(viewGroup);
    }

    protected void initAd() {
        // Screens whose layout has no rl_ad container get no banner.
        RelativeLayout rlLayout = findViewById(R.id.rl_ad);
        if (rlLayout == null) {
            return;
        }
        if (bannerManager != null)
            bannerManager.destroy();
        bannerManager = new BannerAdManager(this);
        bannerManager.show(rlLayout);
    }

    /**
     * The banner holds this activity, so it is released with it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerManager != null)
            bannerManager.destroy();
    }

}
