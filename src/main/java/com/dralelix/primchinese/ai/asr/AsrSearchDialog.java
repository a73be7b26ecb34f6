package com.dralelix.primchinese.ai.asr;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.dralelix.primchinese.R;

/**
 * The "listening" dialog shown while the learner reads aloud. The caller cancels recognition in
 * its dismiss listener and dismisses the dialog when recognition finishes.
 */
public class AsrSearchDialog extends Dialog {

    public AsrSearchDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_asr);
        setCanceledOnTouchOutside(false);
    }
}
