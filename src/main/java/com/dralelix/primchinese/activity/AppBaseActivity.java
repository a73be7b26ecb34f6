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
        // Binding comes after super.onCreate, so the bound views must already exist by then.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void initAd(ViewGroup viewGroup) {
        bannerManager = new BannerAdManager(this);
        bannerManager.show(viewGroup);
    }

    /**
     * This no-argument form looks up rl_ad itself. Layouts without that id get no banner and no
     * manager.
     */
    protected void initAd() {
        RelativeLayout rlLayout = findViewById(R.id.rl_ad);
        if (rlLayout == null) {
            return;
        }
        bannerManager = new BannerAdManager(this);
        bannerManager.show(rlLayout);
    }

}
