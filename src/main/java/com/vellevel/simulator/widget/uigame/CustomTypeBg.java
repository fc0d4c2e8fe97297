package com.vellevel.simulator.widget.uigame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.vellevel.simulator.utils.ScreenUtils;

/**
 * Background plate of a meter: a rounded rectangle in the chosen colour. Width, height and corner
 * radius are design units scaled by ScreenUtils.getViewWidth; a size of 0 fills the view on that
 * side. An empty colour draws nothing.
 */
public class CustomTypeBg extends View {

    private int widthNum;
    private int heightNum;
    private int round;
    private String bgColorid = "";
    private Paint paint;
    private RectF rectF = new RectF();

    public CustomTypeBg(Context context) {
        this(context, null);
    }

    public CustomTypeBg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTypeBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Color.parseColor throws on an empty string, so the empty case draws nothing. Any other
        // value must be a colour string it accepts.
        if (TextUtils.isEmpty(bgColorid)) {
            return;
        }
        paint.setColor(Color.parseColor(bgColorid));
        // Both the set width and the set height are scaled by ScreenUtils.getViewWidth, so the
        // plate keeps its design ratio.
        float width = widthNum > 0 ? ScreenUtils.getViewWidth(widthNum) : getWidth();
        float height = heightNum > 0 ? ScreenUtils.getViewWidth(heightNum) : getHeight();
        // The corner radius never exceeds half the shorter side, so a large value gives a pill.
        float radius = Math.min(ScreenUtils.getViewWidth(round), Math.min(width, height) / 2);
        // The plate is anchored at the top-left, so a set size smaller than the view leaves the
        // rest of the view empty.
        rectF.set(0, 0, width, height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }

    public void setBgColorid(String bgColorid) {
        this.bgColorid = bgColorid;
        invalidate();
    }

    public void setHeightNum(int heightNum) {
        this.heightNum = heightNum;
        invalidate();
    }

    public void setRound(int round) {
        this.round = round;
        invalidate();
    }

    public void setWidthNum(int widthNum) {
        this.widthNum = widthNum;
        invalidate();
    }
}
