package com.dralelix.primchinese.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.brinotia.base.config.BaseConstants;
import com.brinotia.base.interfaces.StringListener;
import com.brinotia.base.util.L;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one character in a tian-zi grid and, on showStroke(), writes its strokes in order, one
 * every 500 ms, naming each stroke to the listener.
 * Stroke data comes from the asset strokes.txt, one character a line:
 * {@code 人|撇:50,12 46,40 14,88;捺:48,38 90,88} (polylines on a 100 x 100 grid).
 */
public class HandWritingView extends View {

    private static final String STROKES_ASSET = "strokes.txt";
    private static final long STROKE_INTERVAL_MS = 500;
    /** Stroke coordinates are on a GRID x GRID square. */
    private static final float GRID = 100f;

    private String text;
    private List<Stroke> strokes = new ArrayList<>();
    /** How many strokes are drawn now; they grow one by one during showStroke(). */
    private int shownStrokes = 0;
    private StringListener strokeListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private final Runnable nextStroke = new Runnable() {
        @Override
        public void run() {
            if (shownStrokes >= strokes.size()) {
                return;
            }
            shownStrokes++;
            invalidate();
            if (strokeListener != null) {
                strokeListener.select(strokes.get(shownStrokes - 1).name);
            }
            if (shownStrokes < strokes.size()) {
                handler.postDelayed(this, STROKE_INTERVAL_MS);
            }
        }
    };

    public HandWritingView(Context context) {
        super(context);
        init();
    }

    public HandWritingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HandWritingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.rgb(0xE5, 0x73, 0x73));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.rgb(0xE5, 0x73, 0x73));
        linePaint.setPathEffect(new DashPathEffect(new float[]{12, 8}, 0));
        textPaint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
        textPaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        try {
            textPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), BaseConstants.FONTS_PATH));
        } catch (RuntimeException e) {
            // No font path or font file: the default typeface is used.
            L.e("HandWritingView font not loaded: " + e);
        }
    }

    public void setStrokeListener(StringListener listener) {
        this.strokeListener = listener;
    }

    /**
     * Shows the character and loads its strokes. A character without stroke data is still shown,
     * but an IllegalArgumentException is thrown, and showStroke() then does nothing.
     */
    public void setText(String text) throws IOException {
        handler.removeCallbacks(nextStroke);
        this.text = text;
        this.strokes = new ArrayList<>();
        this.shownStrokes = 0;
        invalidate();
        if (text == null || text.length() == 0) {
            throw new IllegalArgumentException("no character to show");
        }
        List<Stroke> loaded = loadStrokes(text);
        if (loaded == null) {
            throw new IllegalArgumentException("no stroke data for " + text);
        }
        this.strokes = loaded;
    }

    /**
     * Writes the strokes again from the first one: one more stroke every 500 ms.
     */
    public void showStroke() {
        handler.removeCallbacks(nextStroke);
        shownStrokes = 0;
        invalidate();
        if (strokes.isEmpty()) {
            return;
        }
        handler.post(nextStroke);
    }

    /**
     * Strokes of the character from the asset, or null when it has no line there.
     */
    private List<Stroke> loadStrokes(String character) throws IOException {
        InputStream in = getContext().getAssets().open(STROKES_ASSET);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                int sep = line.indexOf('|');
                if (sep <= 0 || !line.substring(0, sep).equals(character)) {
                    continue;
                }
                List<Stroke> list = new ArrayList<>();
                for (String item : line.substring(sep + 1).split(";")) {
                    int colon = item.indexOf(':');
                    String[] pts = item.substring(colon + 1).trim().split("\\s+");
                    float[] points = new float[pts.length * 2];
                    for (int i = 0; i < pts.length; i++) {
                        String[] xy = pts[i].split(",");
                        points[i * 2] = Float.parseFloat(xy[0]);
                        points[i * 2 + 1] = Float.parseFloat(xy[1]);
                    }
                    list.add(new Stroke(item.substring(0, colon).trim(), points));
                }
                L.d("HandWritingView " + character + " strokes=" + list.size());
                return list;
            }
            return null;
        } finally {
            in.close();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: the smaller side, or the width when the height is free.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int side;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            side = width;
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            side = height;
        } else {
            side = Math.min(width, height);
        }
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float side = Math.min(getWidth(), getHeight());
        if (side <= 0) {
            return;
        }
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        float scale = side / GRID;

        // 田字格: solid border, dashed middle lines.
        gridPaint.setStrokeWidth(Math.max(2f, side / 100f));
        linePaint.setStrokeWidth(Math.max(1f, side / 200f));
        float inset = gridPaint.getStrokeWidth() / 2f;
        canvas.drawRect(left + inset, top + inset, left + side - inset, top + side - inset, gridPaint);
        canvas.drawLine(left, top + side / 2f, left + side, top + side / 2f, linePaint);
        canvas.drawLine(left + side / 2f, top, left + side / 2f, top + side, linePaint);

        if (text != null) {
            // The character in light grey, centred.
            textPaint.setTextSize(side * 0.8f);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = top + side / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, left + side / 2f, baseline, textPaint);
        }

        // The strokes written so far.
        strokePaint.setStrokeWidth(side * 0.06f);
        for (int i = 0; i < shownStrokes && i < strokes.size(); i++) {
            float[] p = strokes.get(i).points;
            path.reset();
            path.moveTo(left + p[0] * scale, top + p[1] * scale);
            for (int j = 2; j + 1 < p.length; j += 2) {
                path.lineTo(left + p[j] * scale, top + p[j + 1] * scale);
            }
            canvas.drawPath(path, strokePaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(nextStroke);
    }

    /** One stroke: its name and its polyline (x0, y0, x1, y1, ...). */
    private static class Stroke {
        final String name;
        final float[] points;

        Stroke(String name, float[] points) {
            this.name = name;
            this.points = points;
        }
    }
}
