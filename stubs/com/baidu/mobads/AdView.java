// Stand-in for the Baidu Mobads ad SDK's banner AdView, not the real SDK: it loads on the main
// looper by adding a plain coloured "广告" banner, and tells its listener once the loaded banner is
// on a window (or that it failed when the app sid or ad place id is missing).
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private static final String TAG = "BaiduAdView";
    private static String appSid;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdViewListener listener;
    private boolean loaded;
    private boolean shown;

    public static void setAppSid(Context context, String sid) {
        appSid = sid;
    }

    public AdView(Context context, String adPlaceId) {
        super(context);
        handler.post(() -> {
            if (TextUtils.isEmpty(appSid) || TextUtils.isEmpty(adPlaceId)) {
                if (listener != null) {
                    listener.onAdFailed("app sid or ad place id is empty");
                }
                return;
            }
            TextView banner = new TextView(getContext());
            banner.setText("广告");
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(0xFFD9534F);
            banner.setGravity(Gravity.CENTER);
            float density = getResources().getDisplayMetrics().density;
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * density)));
            loaded = true;
            Log.d(TAG, "loaded adPlaceId=" + adPlaceId);
            showIfAttached();
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showIfAttached();
    }

    private void showIfAttached() {
        if (loaded && !shown && listener != null && isAttachedToWindow()) {
            shown = true;
            listener.onAdShow();
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        removeAllViews();
    }
}
