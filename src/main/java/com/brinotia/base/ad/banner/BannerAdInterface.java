package com.brinotia.base.ad.banner;

import android.view.ViewGroup;

/**
 * One banner channel. show() gets the container, or null for a banner floating over the activity.
 */
public interface BannerAdInterface {

    void show(ViewGroup adContainer);

    void destroy();
}
