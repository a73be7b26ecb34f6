package com.brinotia.base.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.TextView;

import com.brinotia.base.R;
import com.brinotia.base.db.SharedPreferenceUtil;

/**
 * Splash screen: on first start asks to agree to the privacy policy (disagree leaves the app),
 * then runs startLoading() and, after a short delay, jumpToMain() and finishes.
 */
public class BaseSplashActivity extends BaseActivity {
    private static final String KEY_PRIVACY_POLICY = "is_privacypolicy_show";
    private static final long SPLASH_DELAY_MS = 1000;

    @Override
    protected int getContentView() {
        return R.layout.base_activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.base_tv_splash_name)).setText(getApplicationInfo().loadLabel(getPackageManager()));
        boolean agreed = SharedPreferenceUtil.getValue(this, KEY_PRIVACY_POLICY, Boolean.class, false);
        if (agreed) {
            goOn();
        } else {
            showPrivacyPolicy();
        }
    }

    private void showPrivacyPolicy() {
        new AlertDialog.Builder(this)
                .setTitle("隐私政策")
                .setMessage(R.string.base_privacy_policy)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    SharedPreferenceUtil.saveValue(this, KEY_PRIVACY_POLICY, true);
                    goOn();
                })
                .setNegativeButton("不同意", (dialog, which) -> finish())
                .show();
    }

    private void goOn() {
        startLoading();
        handler.postDelayed(() -> {
            jumpToMain();
            finish();
        }, SPLASH_DELAY_MS);
    }

    /**
     * Work done while the splash shows; nothing in the base.
     */
    protected void startLoading() {
    }

    /**
     * Opens the main screen; nothing in the base.
     */
    protected void jumpToMain() {
    }
}
