// Stand-in for ZXingLite 1.x (not served here): decodes camera preview frames with the zxing core; the camera itself is the platform Camera.
package com.king.zxing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shades the preview outside a centred square scan frame, outlines the frame and sweeps a laser
 * line across it.
 */
public class ViewfinderView extends View {
    /** Side of the frame as a share of the view's shorter side. */
    static final float FRAME_RATIO = 0.625f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int laserTop;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The scan frame in this view's coordinates. */
    public Rect getFrameRect() {
        int side = (int) (Math.min(getWidth(), getHeight()) * FRAME_RATIO);
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFrameRect();
        if (frame.isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);

        if (laserTop < frame.top || laserTop > frame.bottom) {
            laserTop = frame.top;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF1FB3E2);
        canvas.drawRect(frame.left + 4, laserTop, frame.right - 4, laserTop + 4, paint);
        laserTop += 8;
        postInvalidateDelayed(20, frame.left, frame.top, frame.right, frame.bottom);
    }
}
