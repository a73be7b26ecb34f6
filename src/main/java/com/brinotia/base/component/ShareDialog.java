/*
 * Previews what will be shared: either the app label followed by the store link as text, or the
 * given bitmap. The button sends ACTION_SEND through the system chooser, then dismisses the
 * dialog. A picture is first written as a PNG into the app cache. It is then shared as a
 * FileProvider content Uri, with read permission granted to the receiver. If saving fails, a toast
 * appears and no chooser opens.
 */
package com.brinotia.base.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.brinotia.base.R;
import com.brinotia.base.config.BaseConstants;
import com.brinotia.base.util.L;
import com.brinotia.base.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Share dialog: shows what is shared (the app's name and store link, or a picture) and on its
 * button opens the system share chooser.
 */
public class ShareDialog extends Dialog {
    private static final String TAG = "ShareDialog";

    private final Activity activity;
    private final Bitmap bitmap;
    private final String text;

    /**
     * Shares the app: its name and store link.
     */
    public ShareDialog(Activity activity) {
        this(activity, null);
    }

    /**
     * Shares the picture; with a null bitmap shares the app.
     */
    public ShareDialog(Activity activity, Bitmap bitmap) {
        super(activity);
        this.activity = activity;
        this.bitmap = bitmap;
        // Built at construction from the app label and the store link, separated by a space. It is
        // used only when no bitmap is given.
        this.text = activity.getApplicationInfo().loadLabel(activity.getPackageManager())
                + " " + BaseConstants.DEFAULT_APPSTORE_PATH;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_dialog_share);
        // full width: a wrap-content window squeezes the preview and the button
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView ivPreview = findViewById(R.id.base_iv_share_preview);
        TextView tvPreview = findViewById(R.id.base_tv_share_preview);
        if (bitmap != null) {
            ivPreview.setImageBitmap(bitmap);
            tvPreview.setVisibility(View.GONE);
        } else {
            tvPreview.setText(text);
            ivPreview.setVisibility(View.GONE);
        }
        // share() runs before dismiss(), so the dialog also closes after a failed save.
        findViewById(R.id.base_btn_share).setOnClickListener(v -> {
            share();
            dismiss();
        });
    }

    private void share() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (bitmap != null) {
            Uri uri;
            try {
                uri = savePicture();
            } catch (IOException | IllegalArgumentException e) {
                L.e(TAG, "savePicture " + e);
                ToastUtil.showSystemShortToast(activity, "分享失败");
                return;
            }
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this grant, the receiving app could not open the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    /**
     * Writes the picture as cache/share/share.png and returns its FileProvider content Uri.
     */
    private Uri savePicture() throws IOException {
        File dir = new File(activity.getCacheDir(), "share");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("mkdirs " + dir);
        }
        // The fixed name means each share overwrites the previous picture, so the cache keeps only
        // one file.
        File file = new File(dir, "share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The authority "<packageName>.fileprovider" must match the authority of the app's
        // FileProvider, or this call throws.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }
}
