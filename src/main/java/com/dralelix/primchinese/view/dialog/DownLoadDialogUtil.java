/*
 * Keeps one shared helper that builds, updates and dismisses a download-progress dialog with a
 * title, detail text, progress bar and two buttons. showDownLoadDialog inflates the layout. The
 * dialog's setContentView override then stores the child views in the helper's fields and wires
 * both buttons to the helper's click listener. updateData, updateBtnSubmitText and dismissDialog
 * act on the last dialog built and do nothing before one exists. The dialog ignores back and
 * outside touches, so the caller must dismiss it.
 */
package com.dralelix.primchinese.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dralelix.primchinese.R;

/**
 * 封装的下载进度dialog
 */

public class DownLoadDialogUtil {
    private static final String TAG = "DownLoadDialogUtil";
    /**
     * These view fields are filled by DownLoadDialog.setContentView and belong to the last dialog
     * built. Each new dialog overwrites them.
     */
    Button btnSubmit;
    Button btnCancel;
    TextView tvTitle;
    TextView tvDetail;
    ProgressBar pbDownload;

    private static DownLoadDialogUtil mInstance;
    private Activity activity;
    /**
     * Read at click time, not when the buttons are wired, so a later setDialogBtnOnClickListener
     * redirects the open dialog's buttons.
     */
    private DialogBtnOnClickListener dialogBtnOnClickListener;
    public DownLoadDialog dialog;

    private DownLoadDialogUtil() {
    }

    /**
     * 单例模式
     *
     * @return
     */
    public static DownLoadDialogUtil getInstance() {
        // The second check inside the class lock stops two threads that both saw null from each
        // creating an instance.
        if (mInstance == null) {
            synchronized (DownLoadDialogUtil.class) {
                if (mInstance == null) {
                    mInstance = new DownLoadDialogUtil();
                }
            }
        }
        return mInstance;

    }

    public void setDialogBtnOnClickListener(DialogBtnOnClickListener dialogBtnOnClickListener) {
        this.dialogBtnOnClickListener = dialogBtnOnClickListener;
    }

    /**
     * 更新信息，展示全示出来
     *
     * @param detail
     */
    public void updateData(int progress, String detail, String submitText, String cancelText) {

        // The dialog field is not cleared on dismiss, so data still reaches a dismissed dialog.
        // Before the first showDownLoadDialog, the call is ignored.
        if (null != dialog) {
            dialog.setData(progress, detail, submitText, cancelText);

        }
    }

    public void dismissDialog() {

        if (dialog != null) {
            // Exceptions from dismiss are printed and swallowed.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateBtnSubmitText(String text) {
        // Unlike updateData, this changes the label only while the dialog is showing.
        if (dialog != null && dialog.isShowing()) {
            if (btnSubmit != null)
                btnSubmit.setText(text);
        }
    }

    /**
     * A non-static inner class, so its setContentView can fill the outer helper's view fields and
     * read its listener.
     */
    public class DownLoadDialog extends Dialog {

        public DownLoadDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void setContentView(View view) {
            // Only this View overload is overridden, so the helper's fields are filled only when
            // the layout is set from a View.
            super.setContentView(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvDetail = view.findViewById(R.id.tv_detail);
            pbDownload = view.findViewById(R.id.pb_download);
            btnSubmit = view.findViewById(R.id.btn_submit);
            btnCancel = view.findViewById(R.id.btn_cancel);
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (dialogBtnOnClickListener != null) {
                        dialogBtnOnClickListener.onSubmit();

                    }
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (null != dialogBtnOnClickListener) {
                        dialogBtnOnClickListener.onCancel();
                    }


                }
            });
        }

        /**
         * null hides a button. An empty string keeps it visible with its previous label. The bar
         * max is fixed at 100, so progress is a percentage, e.g. 45 fills 45/100. A negative
         * progress hides the bar.
         */
        public void setData(int progress, String detail,
                            String submitText, String cancelText) {
            tvDetail.setText(detail);
            if (!TextUtils.isEmpty(submitText)) {
                btnSubmit.setText(submitText);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                btnCancel.setText(cancelText);
            }

            if (submitText == null) {
                btnSubmit.setVisibility(View.GONE);
            } else {
                btnSubmit.setVisibility(View.VISIBLE);
            }

            if (cancelText == null) {
                btnCancel.setVisibility(View.GONE);
            } else {
                btnCancel.setVisibility(View.VISIBLE);
            }
            pbDownload.setMax(100);
            if (progress >= 0) {
                pbDownload.setVisibility(View.VISIBLE);
                pbDownload.setProgress(progress);
            } else {
                pbDownload.setVisibility(View.GONE);
            }
        }
    }

    /**
     * dialog的展示和显示
     */
    public DownLoadDialog showDownLoadDialog(Activity activity,
                                             DialogBtnOnClickListener dialogBtnOnClickListener) {

        this.activity = activity;

        setDialogBtnOnClickListener(dialogBtnOnClickListener);
        // Each call builds a new dialog and drops the reference to any earlier one without
        // dismissing it.
        dialog = new DownLoadDialog(activity, R.style.commondialog);
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_download, null);
        ButterKnife.bind(dialogView);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Errors from show are printed, and the dialog is returned even if it did not appear.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public interface DialogBtnOnClickListener {
        void onSubmit();

        void onCancel();
    }

}
