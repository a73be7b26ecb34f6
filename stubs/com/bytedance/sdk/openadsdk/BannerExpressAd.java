// Stand-in for the ByteDance/CSJ ad SDK's express banner (TTNativeExpressAd implementation), not the
// real SDK: render() makes a plain coloured "广告" box of the slot's size and reports it rendered;
// it reports the show when the box is attached to a window and the click when it is tapped.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class BannerExpressAd implements TTNativeExpressAd {

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private int slideIntervalMs;
    private TextView view;
    private boolean shown;

    BannerExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    @Override
    public void setSlideIntervalTime(int intervalMs) {
        slideIntervalMs = intervalMs;
    }

    @Override
    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (slot.expressWidth <= 0 || slot.expressHeight <= 0) {
                listener.onRenderFail(null, "express view size not set", 107);
                return;
            }
            float density = context.getResources().getDisplayMetrics().density;
            view = new TextView(context);
            view.setText("广告");
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(0xFF3F7FBF);
            view.setGravity(Gravity.CENTER);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    (int) (slot.expressWidth * density), (int) (slot.expressHeight * density)));
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(v, getInteractionType());
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (!shown && listener != null) {
                        shown = true;
                        listener.onAdShow(v, getInteractionType());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            Log.d(TTAdSdk.TAG, "render codeId=" + slot.codeId + " slide=" + slideIntervalMs);
            listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        });
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getInteractionType() {
        // Fixed to the browser type here, whereas the SDK reports each loaded ad's own type, such
        // as the download type for app ads.
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /** Kept for download ads; the stand-in's banners open a page, so it is never called. */
    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    @Override
    public void destroy() {
        listener = null;
        downloadListener = null;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
