// Stand-in for the Tencent GDT ad SDK's UnifiedBannerView, not the real SDK: loadAD() answers on
// the main looper by adding a plain coloured "广告" banner and reporting it received; the exposure
// is reported once the loaded banner is on a window, the click when it is tapped.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

/**
 * Only onNoAD, onADReceive, onADExposure and onADClicked are ever called. The banner has no close
 * button, so onADClosed never comes, although the SDK calls it when the user closes its banner.
 */
public class UnifiedBannerView extends FrameLayout {

    private static final String TAG = "UnifiedBannerView";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private UnifiedBannerADListener listener;
    private boolean loaded;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!GDTADManager.getInstance().isInitialized() || TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "appId or posId is empty"));
                return;
            }
            removeAllViews();
            TextView banner = new TextView(getContext());
            banner.setText("广告");
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(0xFF2DA44E);
            banner.setGravity(Gravity.CENTER);
            float density = getResources().getDisplayMetrics().density;
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * density)));
            banner.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            });
            loaded = true;
            Log.d(TAG, "loadAD posId=" + posId);
            listener.onADReceive();
            exposeIfVisible();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        exposeIfVisible();
    }

    private void exposeIfVisible() {
        if (loaded && !exposed && listener != null && isAttachedToWindow()) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        removeAllViews();
    }
}
