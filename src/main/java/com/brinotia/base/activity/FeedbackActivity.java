/*
 * Collects trimmed feedback text and hands it to the static Sender the app installs, with the
 * loading dialog showing until the callback answers. Success closes the screen. Failure shows the
 * server's message and keeps the typed text, so the user can send again.
 */
package com.brinotia.base.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.brinotia.base.R;
import com.brinotia.base.base.BaseActivity;
import com.brinotia.base.interfaces.IHttpCallback;
import com.brinotia.base.util.ToastUtil;

/**
 * Feedback screen: sends the typed text through the app's Sender.
 */
public class FeedbackActivity extends BaseActivity {

    /**
     * Sends feedback text to the app's server; set by the app.
     */
    public interface Sender {
        void send(String content, IHttpCallback<Object> callback);
    }

    /**
     * Static, so every instance shares it; while it is null, a send only shows a failure toast and
     * no request starts.
     */
    public static Sender sender;

    private EditText etContent;

    @Override
    protected int getContentView() {
        return R.layout.base_activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderText("意见反馈");
        etContent = findViewById(R.id.base_et_feedback);
        findViewById(R.id.base_btn_feedback_send).setOnClickListener(v -> send());
    }

    private void send() {
        // Trimming makes input of only spaces count as empty, which is rejected before the sender
        // is even checked.
        String content = etContent.getText().toString().trim();
        if (content.isEmpty()) {
            ToastUtil.showSystemShortToast(this, "请输入反馈内容");
            return;
        }
        if (sender == null) {
            ToastUtil.showSystemShortToast(this, "反馈失败");
            return;
        }
        showLoadingDialog();
        // the callback may come on a network thread
        sender.send(content, new IHttpCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Both callbacks move to the main thread before touching the dialog, the toast or
                // finish(), because Android views may only be changed there.
                runOnUiThread(() -> {
                    disMissLoadingDialog();
                    ToastUtil.showSystemShortToast(FeedbackActivity.this, "反馈成功，谢谢！");
                    finish();
                });
            }

            @Override
            public void onFailed(String code, String msg) {
                runOnUiThread(() -> {
                    disMissLoadingDialog();
                    ToastUtil.showSystemShortToast(FeedbackActivity.this, msg);
                });
            }
        });
    }
}
