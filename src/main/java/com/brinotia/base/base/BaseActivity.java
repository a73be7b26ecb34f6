package com.brinotia.base.base;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brinotia.base.R;
import com.brinotia.base.player.ClipPlayer;

/**
 * Common activity base: content view, shared fields, Handler → handleMsg bridge, clip player,
 * loading dialog, header title and the ad hook.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Runtime permissions the app asks for at start.
     */
    protected static String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    protected Activity activity;
    protected Context context;
    protected String TAG = "BaseActivity";
    protected Handler handler;
    protected ClipPlayer player;

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        TAG = getClass().getSimpleName();
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleMsg(msg);
            }
        };
        player = new ClipPlayer(this);
        setContentView(getContentView());
    }

    protected abstract int getContentView();

    /**
     * Messages sent to handler arrive here, on the main thread.
     */
    public void handleMsg(Message msg) {
    }

    /**
     * Shows a banner ad in the container; nothing in the base.
     */
    protected void initAd(ViewGroup viewGroup) {
    }

    public void showLoadingDialog() {
        showLoadingDialog("加载中...");
    }

    /**
     * Shows the loading dialog with the message; a repeated call only updates the message.
     */
    public void showLoadingDialog(String msg) {
        if (isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // back still closes it, e.g. when a download fails and the dialog stays
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void disMissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sets the header title view (tv_header_title, if the layout has it) and the window title.
     */
    public void setHeaderText(String text) {
        View v = findViewById(R.id.tv_header_title);
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
        setTitle(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) player.stop();
        if (handler != null) handler.removeCallbacksAndMessages(null);
        disMissLoadingDialog();
    }
}
