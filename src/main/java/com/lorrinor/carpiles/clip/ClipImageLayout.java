/*
 * Lets the user place an image under a square crop frame, with one matrix shared by every step.
 * setBitmap and size changes call fit to cover the frame, a one-finger drag translates the matrix
 * and a pinch scales it, onDraw paints through it, and getRectBitmap redraws through it into a
 * bitmap of the frame's size.
 */
package com.lorrinor.carpiles.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Shows an image under a square frame; the user drags and pinches it, and getRectBitmap() gives
 * the part inside the frame.
 */
public class ClipImageLayout extends View {
    private final Matrix matrix = new Matrix();
    private final Paint border = new Paint();
    private final ScaleGestureDetector scaler;
    private Bitmap bitmap;
    /**
     * Last touch position, updated on every event, so each move translates by the distance since
     * the previous event.
     */
    private float lastX, lastY;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(4);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                matrix.postScale(d.getScaleFactor(), d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fit();
    }

    /** The frame: a centred square of 4/5 of the shorter side. */
    private RectF frame() {
        // e.g. a 1000 by 1500 view gives an 800 side with corners at 100,350 and 900,1150.
        float side = Math.min(getWidth(), getHeight()) * 0.8f;
        return new RectF((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
    }

    /** Scales the image to cover the frame, centred. */
    private void fit() {
        // Before layout the width is 0; onSizeChanged calls fit again once the size is known.
        if (bitmap == null || getWidth() == 0) return;
        RectF f = frame();
        // max takes the larger ratio so both sides cover the frame; e.g. a 400 by 200 image on an
        // 800 frame scales by 4 to 1600 by 800.
        float scale = Math.max(f.width() / bitmap.getWidth(), f.height() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(f.centerX() - bitmap.getWidth() * scale / 2, f.centerY() - bitmap.getHeight() * scale / 2);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) canvas.drawBitmap(bitmap, matrix, null);
        canvas.drawRect(frame(), border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        scaler.onTouchEvent(e);
        // Only one-finger moves pan, so a pinch only scales.
        if (e.getPointerCount() == 1 && e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(e.getX() - lastX, e.getY() - lastY);
            invalidate();
        }
        // lastX and lastY are set on every event, ACTION_DOWN included, so a drag's first move is
        // measured from where the finger went down.
        lastX = e.getX();
        lastY = e.getY();
        return true;
    }

    /** The image inside the frame, as a square bitmap of the frame's size. */
    public Bitmap getRectBitmap() {
        RectF f = frame();
        Bitmap out = Bitmap.createBitmap((int) f.width(), (int) f.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.translate(-f.left, -f.top);
        if (bitmap != null) canvas.drawBitmap(bitmap, matrix, null);
        return out;
    }
}
