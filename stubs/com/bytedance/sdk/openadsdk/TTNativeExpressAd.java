// Stand-in for the ByteDance/CSJ ad SDK's TTNativeExpressAd, not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Declares a subset; the SDK also has getExpressAdView and setDislikeCallback.
 */
public interface TTNativeExpressAd {

    void setSlideIntervalTime(int intervalMs);

    void render();

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    int getInteractionType();

    void setDownloadListener(TTAppDownloadListener listener);

    void destroy();

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
