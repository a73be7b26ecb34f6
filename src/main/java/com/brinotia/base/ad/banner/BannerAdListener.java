/*
 * Callbacks a banner channel makes when its ad is shown or fails to load.
 */
package com.brinotia.base.ad.banner;

public interface BannerAdListener {

    void onAdShow();

    void onAdFailed();
}
