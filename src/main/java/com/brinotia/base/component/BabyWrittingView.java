package com.brinotia.base.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brinotia.base.util.AppUtils;

/**
 * Free-hand writing pad: touch draws thick strokes into an offscreen bitmap (transparent
 * background, so the view's background shows through). A saved drawing can be shown with
 * setOriginal and is drawn on further.
 */
public class BabyWrittingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas drawCanvas;
    // saved drawing to show, kept until the view has a size
    private Bitmap original;
    private boolean changed = false;
    private float lastX, lastY;

    public BabyWrittingView(Context context) {
        this(context, null);
    }

    public BabyWrittingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyWrittingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(AppUtils.dip2px(context, 12));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = bitmap;
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(bitmap);
        if (old != null) {
            drawScaled(old);
        } else if (original != null) {
            drawScaled(original);
        }
    }

    private void drawScaled(Bitmap source) {
        drawCanvas.drawBitmap(source, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), bitmapPaint);
    }

    /** Shows a saved drawing (null: blank) and starts a new unchanged session. */
    public void setOriginal(Bitmap original) {
        this.original = original;
        changed = false;
        path.reset();
        if (drawCanvas != null) {
            drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (original != null) {
                drawScaled(original);
            }
        }
        invalidate();
    }

    /** Empties the pad before another word is shown; nothing is marked changed. */
    public void reset() {
        setOriginal(null);
    }

    /** The learner's rewrite: wipes the drawing, saved original included. */
    public void clear() {
        reset();
    }

    /** Whether the learner drew since the last setOriginal, reset or clear. */
    public boolean hasChange() {
        return changed;
    }

    /** The drawing as shown (strokes on a transparent background); null before layout. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawCanvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // keep the touch from the scrolling parents while writing
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                changed = true;
                break;
            case MotionEvent.ACTION_MOVE:
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path.lineTo(x, y);
                drawCanvas.drawPath(path, paint);
                // a tap leaves a dot
                drawCanvas.drawPoint(x, y, paint);
                path.reset();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
