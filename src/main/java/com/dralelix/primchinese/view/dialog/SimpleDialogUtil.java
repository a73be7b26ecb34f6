/*
 * Builds and shows a two-button confirmation dialog from the simple dialog layout, with the
 * message centred or start-aligned by a flag. Each button calls its matching listener method, when
 * a listener is given, and then dismisses the dialog. This dialog can be cancelled with back, and
 * that path calls neither listener method.
 */
package com.dralelix.primchinese.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dralelix.primchinese.R;

public class SimpleDialogUtil {
    public interface TwoButtonDialogListener {
        void onEnsure();

        void onCancel();
    }

    /**
     * 二次确定窗口
     *
     * @param context
     * @param okText
     * @param cancelText
     * @param twoButtonDialogListener
     */
    public static Dialog showDialog(Context context, String message, String okText,
                                    String cancelText, boolean isCenterMessage,
                                    final TwoButtonDialogListener twoButtonDialogListener) {
        // A new dialog is built on each call and returned, so the caller can dismiss it or check
        // it later.
        final Dialog dialog = new Dialog(context, R.style.commondialog);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_simple, null);
        TextView tvMessage = dialogView.findViewById(R.id.commondialog_tipmsg);
        if (isCenterMessage) {
            tvMessage.setGravity(Gravity.CENTER);
        } else {
            tvMessage.setGravity(Gravity.START);
        }
        tvMessage.setText(message);
        //确认
        Button buttonOK = dialogView.findViewById(R.id.commondialog_ok);
        buttonOK.setText(okText);
        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != twoButtonDialogListener) {
                    // The listener runs before dismiss, so it still sees the dialog showing.
                    twoButtonDialogListener.onEnsure();
                }
                dialog.dismiss();
            }
        });
        //取消
        Button buttonCancel = dialogView.findViewById(R.id.commondialog_cancel);
        buttonCancel.setText(cancelText);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != twoButtonDialogListener) {
                    twoButtonDialogListener.onCancel();
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        // No cancel listener is set, so cancelling with back or an outside touch notifies neither
        // callback.
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }
}
