package com.brinotia.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.brinotia.base.R;
import com.brinotia.base.config.BaseConstants;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class AiwordUtils {

    /** Star picture for a score of 0..3 stars: 0 or less gives no star, 3 or more gives three. */
    public static int getStarImage(int score) {
        if (score <= 0) {
            return R.drawable.star_0;
        } else if (score == 1) {
            return R.drawable.star_1;
        } else if (score == 2) {
            return R.drawable.star_2;
        }
        return R.drawable.star_3;
    }

    /**
     * Draws the layout into a bitmap on white and attaches below it a QR code of the app's store
     * page (BaseConstants.DEFAULT_APPSTORE_PATH), for sharing. type 1: QR code centred under the view
     * (the only layout used).
     */
    public static Bitmap attachQrcodeToView(Context context, LinearLayout view, int type) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            // Not laid out yet: measure at screen width
            int w = View.MeasureSpec.makeMeasureSpec(AppUtils.getScreenWidth(context), View.MeasureSpec.AT_MOST);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(w, h);
            width = Math.max(1, view.getMeasuredWidth());
            height = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, width, height);
        }

        int padding = AppUtils.dip2px(context, 10);
        Bitmap qrcode = createQrcode(BaseConstants.DEFAULT_APPSTORE_PATH,
                Math.max(width / 3, AppUtils.dip2px(context, 80)));
        int qrWidth = qrcode == null ? 0 : qrcode.getWidth() + padding * 2;
        int qrHeight = qrcode == null ? 0 : qrcode.getHeight() + padding * 2;

        int outWidth = Math.max(width, qrWidth);
        Bitmap bitmap = Bitmap.createBitmap(outWidth, height + qrHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.save();
        canvas.translate((outWidth - width) / 2f, 0);
        view.draw(canvas);
        canvas.restore();
        if (qrcode != null) {
            canvas.drawBitmap(qrcode, (outWidth - qrcode.getWidth()) / 2f, height + padding, null);
            qrcode.recycle();
        }
        L.d("attachQrcodeToView " + outWidth + "x" + (height + qrHeight) + " type=" + type);
        return bitmap;
    }

    /** A black-on-white QR code of text, size x size pixels; null when text is empty. */
    private static Bitmap createQrcode(String text, int size) {
        if (StringUtil.isEmpty(text)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            L.e("createQrcode failed " + e);
            return null;
        }
    }
}
