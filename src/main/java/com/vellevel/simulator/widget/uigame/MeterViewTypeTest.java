/*
 * A relative layout holding a title that the user can drag around by touch. It records the press
 * point, and once the finger drifts more than 10 px on either axis it lays itself out at a new
 * position. That position is clamped to the measured size and device screen size cached in
 * onMeasure. Two private helpers centre a given view on a point, one through margins and one
 * through a direct layout call.
 */
package com.vellevel.simulator.widget.uigame;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.ScreenUtils;

/**
 * 仪表盘
 */
public class MeterViewTypeTest extends RelativeLayout {


    private TextView tv_title;
    private View view;
    /**
     * Becomes true once a move passes the threshold and is reset only on the next press.
     */
    private boolean isDrag = false;
    private float downX;
    private float downY;
    private Context mContext;
    /**
     * Measured size and device screen size are refreshed on every measure pass and serve as the
     * clamp limits in onTouchEvent.
     */
    private int width;
    private int height;
    private int screenWidth;
    private int screenHeight;


    public MeterViewTypeTest(Context context) {
        super(context);
        initView();
    }

    public MeterViewTypeTest(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MeterViewTypeTest(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public MeterViewTypeTest(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        mContext = getContext();
        view = View.inflate(getContext(), R.layout.meter_view_type0, this);
        tv_title = view.findViewById(R.id.tv_title);
    }


    /**
     * 移动控件=>使用左上margin值
     */
    private void moveView(View view, float rightX, float bottomY) {
        //获取布局属性
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        //修改间距
        params.leftMargin = (int) rightX - view.getWidth() / 2;
        params.topMargin = (int) bottomY - view.getHeight() / 2;
        //必须，顶层容器通过判断子类间距给子类定位
        view.setLayoutParams(params);
    }

    /**
     * Also centres on the point, but through a direct layout call, which the parent's next layout
     * pass can overwrite.
     */
    private void moveViewByLayout(View v, float x, float y) {
        int left = (int) (x - v.getWidth() / 2);
        int top = (int) (y - v.getHeight() / 2);
        int right = left + v.getWidth();
        int bottom = top + v.getHeight();
        LogUtils.e(left + "  " + top + "  " + right + "  " + bottom);
        v.layout(left, top, right, bottom);
    }

    /**
     * 获得手机顶部状态栏高度
     */
    public int getStatusBarHeight() {
        // resourceId is 0 when the platform defines no such dimen, and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        statusBarHeight = getResources()
                .getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    public boolean isDrag() {
        return isDrag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        screenHeight = ScreenUtils.getScreenHeight(mContext);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Default handling runs first so press and click behaviour still apply; a disabled view
        // then declines the gesture.
        super.onTouchEvent(event);
        if (!isEnabled()) {
            return false;
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                //按下时记录坐标
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:

                //滑动时控件移动
                float moveX = event.getX() - downX;
                // getX is relative to this view, which earlier moves have already shifted. So this
                // is the finger's drift from its grip point, and each move shifts the view by that
                // drift.
                float moveY = event.getY() - downY;
                //当x或y坐标移动一定距离时我们才算移动
                if (Math.abs(moveX) > 10 || Math.abs(moveY) > 10) {
                    isDrag = true;

                    int left = (int) (getLeft() + moveX);
                    int right = left + width;
                    int top = (int) (getTop() + moveY);
                    int bottom = top + height;
                    // Because of the else-if, a view wider or taller than the screen is pinned
                    // only at 0, not also at the far edge.
                    if (left < 0) {
                        left = 0;
                        right = left + width;
                    } else if (right > screenWidth) {
                        right = screenWidth;
                        left = right - width;
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + height;
                    } else if (bottom > screenHeight) {
                        bottom = screenHeight;
                        top = bottom - height;
                    }

                    layout(left, top, right, bottom);
                }
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
        }

        // Returning true keeps this view receiving the rest of the gesture, even while movement
        // stays under the threshold.
        return true;
    }

    /**
     * 设置标题
     */
    public void setTvTitle(String title) {
        // A null or empty title keeps the current text.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

    }
}
