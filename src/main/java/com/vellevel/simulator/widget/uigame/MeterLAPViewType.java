/*
 * Shows up to four lap times in one of four layouts picked by the bean's view type, 17 to 20, and
 * lets the user drag the panel around its parent in layout mode. initView runs only from the bean
 * constructor. It fills the text fields, the parent bounds used for clamping, and the drop zone
 * used on release. Touch handling saves start bounds on down and moves with clamping. On release
 * it either reports the final bounds or, in recover mode, hands the bean to the add-view listener
 * or snaps back. Each number setter turns an integer string into text with GetTimeUtils.timeParse,
 * and shows a fixed zero text for values not above zero.
 */
package com.vellevel.simulator.widget.uigame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.gamevo.GameParamBean;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.ScreenUtils;

public class MeterLAPViewType extends MeterViewBase implements View.OnClickListener {

    private View view;

    /**
     * Only setParamNum3 checks its field for null, so that setter alone tolerates a layout without
     * that id.
     */
    private TextView tv_param_num,tv_param_num1,tv_param_num2,tv_param_num3;

    private RelativeLayout rlv_data_view;
    private ImageView iv_delete_img;
    /**
     * onTouchEvent unboxes this on every event, so it must be set before the first touch.
     */
    private Boolean isLayoutFlag;
    private boolean isEditFlag;
    private boolean recoverFlag;

    private int screenWidth;//可移动区域宽
    private int screenHeight;//可移动区域高

    private GameParamBean paramBean;
    private Context mContext;

    /**
     * Drop zone in parent coordinates: x from half the parent width plus a scaled 75 to plus a
     * scaled 230, and y from a scaled 140 above the parent's bottom edge downward.
     */
    private int imgAddViewWL;
    private int imgAddViewWR;
    private int imgAddViewH;

    private int lastX = 0;
    private int lastY = 0;
    private boolean eventFlag = false;
    /**
     * Start bounds for snapping back; leftT starting at 0 lets the first down event record them.
     */
    private int leftT = 0;
    private int topT;
    private int rightT;
    private int bottomT;

    /**
     * Only this constructor runs initView; the XML constructors leave the text and image fields
     * null.
     */
    public MeterLAPViewType(Context context, GameParamBean bean) {
        super(context);
        paramBean = bean;
        initView(paramBean);
    }

    public MeterLAPViewType(Context context, AttributeSet set) {
        super(context, set);
    }

    public MeterLAPViewType(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    public MeterLAPViewType(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
    }

    private void initView(GameParamBean bean) {
        mContext = getContext();
        if (bean.getViewType() == 17) {
            // viewType must be 17 to 20, or view stays null and the lookups below throw. Inflating
            // into this returns this, so view is the panel itself.
            view = View.inflate(getContext(), R.layout.game_lap_type_view17, this);
        } else if (bean.getViewType() == 18) {
            view = View.inflate(getContext(), R.layout.game_lap_type_view18, this);
        } else if (bean.getViewType() == 19) {
            view = View.inflate(getContext(), R.layout.game_lap_type_view19, this);
        } else if (bean.getViewType() == 20) {
            view = View.inflate(getContext(), R.layout.game_lap_type_view20, this);
        }
        rlv_data_view = (RelativeLayout) view.findViewById(R.id.rlv_data_view);

        imgAddViewWL = bean.getParentViewW() / 2 + ScreenUtils.getViewWidth(75);
        imgAddViewWR = bean.getParentViewW() / 2 + ScreenUtils.getViewWidth(230);
        imgAddViewH = bean.getParentViewH() - ScreenUtils.getViewWidth(140);

        // Resizes only when both bean sizes are positive, with no padding; a 120 x 60 bean gives
        // getViewWidth(120) by getViewWidth(60).
        if (bean.getHeight() > 0 && bean.getWidth() > 0) {
            int w = bean.getWidth();
            int h = bean.getHeight();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getViewWidth(w),
                    ScreenUtils.getViewWidth(h));
            rlv_data_view.setLayoutParams(params);
        }
        tv_param_num = (TextView) view.findViewById(R.id.tv_param_num);
        tv_param_num1 = (TextView) view.findViewById(R.id.tv_param_num1);
        tv_param_num2 = (TextView) view.findViewById(R.id.tv_param_num2);
        tv_param_num3 = (TextView) view.findViewById(R.id.tv_param_num3);
        iv_delete_img = (ImageView) view.findViewById(R.id.iv_delete_img);

        iv_delete_img.setOnClickListener(this);

        // A parent size of 0 turns off the right or bottom clamp during dragging.
        screenWidth = bean.getParentViewW();
        screenHeight = bean.getParentViewH();
        LogUtils.e("screenHeight:  "+screenHeight);
    }

    public Boolean getLayoutFlag() {
        return isLayoutFlag;
    }

    public void setLayoutFlag(Boolean isLayoutFlag) {
        this.isLayoutFlag = isLayoutFlag;
    }

    public boolean isEditFlag() {
        return isEditFlag;
    }

    public void setEditFlag(boolean editFlag) {
        isEditFlag = editFlag;
        // GONE also removes the delete icon from layout, not just from view.
        if (isEditFlag) {
            iv_delete_img.setVisibility(VISIBLE);
        } else {
            iv_delete_img.setVisibility(GONE);
        }
    }

    public RelativeLayout getRlv_data_view() {
        return rlv_data_view;
    }

    @Override
    public void setTypeBgColor(String color) {

    }

    public TextView getTvParamNum() {
        return tv_param_num;
    }

    public TextView getTvParamNum1() {
        return tv_param_num1;
    }

    public TextView getTvParamNum2() {
        return tv_param_num2;
    }

    public TextView getTvParamNum3() {
        return tv_param_num3;
    }

    public boolean isRecoverFlag() {
        return recoverFlag;
    }

    public void setRecoverFlag(boolean recoverFlag) {
        this.recoverFlag = recoverFlag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With layout mode off, touches fall through to normal view handling.
        if (getLayoutFlag()) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();// 开始移动的时候 ，获取手指在View中的坐标并且记录
                    lastY = (int) event.getRawY();
                    eventFlag = true;
                    // Bounds are saved only while leftT is not positive, so a later drag keeps the
                    // first saved spot. dx is zero here, so they match the current bounds.
                    if (leftT <= 0) {
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY();
                        leftT = view.getLeft() + dx;// 更新lefT
                        topT = view.getTop() + dx;
                        rightT = view.getRight() + dx;// 更新rightT
                        bottomT = view.getBottom() + dx;
                    }

                    break;

                case MotionEvent.ACTION_MOVE:
                    // Steps come from the previous event, so each move adds only the finger's
                    // travel since then.
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    int l = view.getLeft() + dx;
                    int t = view.getTop() + dy;
                    int r = view.getRight() + dx;
                    int b = view.getBottom() + dy;

                    // 下面判断移动是否超出屏幕
                    if (l < 0) {
                        l = 0;
                        r = l + view.getWidth();
                    }
                    // With screenWidth 1000 and a 200-wide panel, a move to l 850, r 1050 is
                    // pinned to l 800, r 1000, keeping the width.
                    if (r > screenWidth) {
                        if (screenWidth > 0) {
                            r = screenWidth;
                            l = r - view.getWidth();
                        }
                    }
                    if (t < 0) {
                        t = 0;
                        b = t + view.getHeight();
                    }
                    if (b > screenHeight) {
                        if (screenHeight > 0) {
                            b = screenHeight;
                            t = b - view.getHeight();
                        }
                    }
                    view.layout(l, t, r, b);

                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();

                    if (getLayoutViewListener() != null) {
                        // The bottom edge passed here is clamped, but dy is the raw step.
                        getLayoutViewListener().layoutView(b, dy);
                    }
                    eventFlag = true;

                    break;

                case MotionEvent.ACTION_UP:
                    if (isRecoverFlag()) {
                        // The zone test uses the last raw finger position. Only a release inside
                        // it with an add listener skips the snap back to the saved bounds.
                        if (lastX >= imgAddViewWL && lastX <= imgAddViewWR && lastY >= imgAddViewH) {
                            if (getAddViewListener() != null) {
                                getAddViewListener().selectAddView(paramBean);
                            } else {
                                view.layout(leftT, topT, rightT, bottomT);
                            }
                        } else {
                            view.layout(leftT, topT, rightT, bottomT);
                        }
                        LogUtils.e("ACTION_UP lastX:" + lastX + ",lastY:" + lastY);
                    } else {
                        if (getEventUpListener() != null) {
                            // Without recover mode the panel stays put, and its bounds go to the
                            // listener.
                            getEventUpListener().eventUpListener(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                        }
                    }
                    eventFlag = false;
                    break;

            }
            // Keeps the parent from taking the gesture until ACTION_UP clears the flag.
            view.getParent().requestDisallowInterceptTouchEvent(eventFlag);
            return eventFlag;
        } else {
            return super.onTouchEvent(event);

        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_delete_img) {
            LogUtils.e("删除事件");
            // Delete clicks share the listener that receives drag releases.
            if (getEventUpListener() != null) {
                getEventUpListener().eventImgDeleteListener();
            }
        }
    }
    
    public void setParamName(String text) {
    }

    public void setParamNum(String value) {
        // Integer.valueOf throws on null or non-numeric text, so callers must pass a decimal
        // integer; "0" shows 00:00:000, while "1500" goes to timeParse as 1500.
        int time = Integer.valueOf(value);
        if (time<=0){
            tv_param_num.setText("00:00:000");
        }else {
            tv_param_num.setText(GetTimeUtils.timeParse(time) + "");
        }
    }

    public void setParamNum1(String value) {
        // Same rule as setParamNum, for the second time field.
        int time = Integer.valueOf(value);
        if (time<=0){
            tv_param_num1.setText("00:00:000");
        }else {
            tv_param_num1.setText(GetTimeUtils.timeParse(time) + "");
        }
    }

    public void setParamNum2(String value) {
        // Same parsing and zero rule, for the third time field.
        int time = Integer.valueOf(value);
        if (time<=0){
            tv_param_num2.setText("00:00:000");
        }else {
            tv_param_num2.setText(GetTimeUtils.timeParse(time) + "");
        }
    }

    public void setParamNum3(String value) {
        // When the field is missing, the value is not parsed at all, so bad text cannot throw
        // here.
        if (tv_param_num3!=null){
            int time = Integer.valueOf(value);
            if (time<=0){
                tv_param_num3.setText("00:00:000");
            }else {
                tv_param_num3.setText(GetTimeUtils.timeParse(time) + "");
            }
        }
    }
}
