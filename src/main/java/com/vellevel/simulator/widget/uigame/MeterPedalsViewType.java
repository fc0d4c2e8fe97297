/*
 * Shows up to four percentage readings as text labels and 0–100 progress bars in a meter whose
 * layout is picked by the bean's view type, and lets the meter be dragged around its parent while
 * layout mode is on. The bean-taking constructor inflates the layout and finds every child view;
 * the setters then update the readings. onTouchEvent moves the meter and keeps it inside the
 * parent size taken from the bean. On release it does one of three things: reports the final
 * bounds, hands the bean to the add-view listener when dropped in the bottom target zone, or snaps
 * back to the bounds saved at the first touch.
 */
package com.vellevel.simulator.widget.uigame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.gamevo.GameParamBean;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.ScreenUtils;

public class MeterPedalsViewType extends MeterViewBase implements View.OnClickListener {
    private View view;
    private RelativeLayout rlv_data_view;
    private ProgressBar pb_view, pb_view1, pb_view2, pb_view3;
    private Context mContext;
    private TextView tv_param_num, tv_param_name;
    private TextView tv_param_num1;
    private TextView tv_param_num2;
    private TextView tv_param_num3;
    private ImageView iv_delete_img;
    /**
     * Boxed, so it is null until setLayoutFlag runs; it must be set before any touch reaches
     * onTouchEvent, which unboxes it on every event.
     */
    private Boolean isLayoutFlag;
    private boolean isEditFlag;
    private int screenWidth, screenHeight;
    /**
     * Raw screen coordinates of the last DOWN or MOVE; MOVE uses them for the step delta and UP
     * tests them against the drop zone.
     */
    private int lastX = 0, lastY = 0;
    private boolean eventFlag = false;
    /**
     * Bounds saved on the first touch and restored when a recover-mode drop misses; leftT at 0
     * means they are not yet saved.
     */
    private int leftT = 0, topT, rightT, bottomT;
    private GameParamBean paramBean;
    private int imgAddViewWL, imgAddViewWR, imgAddViewH;
    private boolean recoverFlag;

    /**
     * Only this constructor builds the layout; the AttributeSet constructors leave every child
     * view null, so the setters and touch handling need an instance made here.
     */
    public MeterPedalsViewType(Context context, GameParamBean paramBean) {
        super(context);
        this.paramBean = paramBean;
        initView(paramBean);
    }

    public MeterPedalsViewType(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeterPedalsViewType(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MeterPedalsViewType(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * View.inflate with this as root attaches the layout and returns this, so view is the meter
     * itself. The view type must be 27, 28 or 29; otherwise view stays null and the first
     * findViewById throws.
     */
    private void initView(GameParamBean paramBean) {
        mContext = getContext();
        if (paramBean.getViewType() == 27) {
            view = View.inflate(getContext(), R.layout.game_laps_type_view27, this);
            // The fourth bar is looked up only for type 27; setParamNum3 relies on it staying null
            // for the other types.
            pb_view3 = view.findViewById(R.id.pb_view3);
            pb_view3.setMax(100);
        } else if (paramBean.getViewType() == 28) {
            view = View.inflate(getContext(), R.layout.game_laps_type_view28, this);
        } else if (paramBean.getViewType() == 29) {
            view = View.inflate(getContext(), R.layout.game_laps_type_view29, this);
        }
        pb_view = view.findViewById(R.id.pb_view);
        pb_view.setMax(100);
        pb_view1 = view.findViewById(R.id.pb_view1);
        pb_view1.setMax(100);
        pb_view2 = view.findViewById(R.id.pb_view2);
        pb_view2.setMax(100);
        rlv_data_view = view.findViewById(R.id.rlv_data_view);

        // Drop zone in parent pixels: x runs from half the parent width plus a scaled 75 to half
        // plus a scaled 230, and y from the parent height minus a scaled 30 downward.
        imgAddViewWL = paramBean.getParentViewW() / 2 + ScreenUtils.getViewWidth(75);
        imgAddViewWR = paramBean.getParentViewW() / 2 + ScreenUtils.getViewWidth(230);
        imgAddViewH = paramBean.getParentViewH() - ScreenUtils.getViewWidth(30);
        tv_param_name = view.findViewById(R.id.tv_param_name);
        tv_param_num = view.findViewById(R.id.tv_param_num);
        tv_param_num1 = view.findViewById(R.id.tv_param_num1);
        tv_param_num2 = view.findViewById(R.id.tv_param_num2);
        tv_param_num3 = view.findViewById(R.id.tv_param_num3);
        iv_delete_img = view.findViewById(R.id.iv_delete_img);
        iv_delete_img.setOnClickListener(this);
        // Parent size, used as the drag limits; a value of 0 turns off the right or bottom limit.
        screenWidth = paramBean.getParentViewW();
        screenHeight = paramBean.getParentViewH();

        // Every reading starts as 0% with its bar at the floor value of 1; for types without a
        // fourth bar setParamNum3 does nothing.
        setParamNum("0");
        setParamNum1("0");
        setParamNum2("0");
        setParamNum3("0");
    }

    public Boolean getLayoutFlag() {
        return isLayoutFlag;
    }

    public void setLayoutFlag(Boolean layoutFlag) {
        isLayoutFlag = layoutFlag;
    }

    public boolean isEditFlag() {
        return isEditFlag;
    }

    public void setEditFlag(boolean editFlag) {
        isEditFlag = editFlag;
        if (editFlag) {
            iv_delete_img.setVisibility(VISIBLE);
        } else {
            iv_delete_img.setVisibility(GONE);
        }
    }

    public boolean isRecoverFlag() {
        return recoverFlag;
    }

    public void setRecoverFlag(boolean recoverFlag) {
        this.recoverFlag = recoverFlag;
    }

    public RelativeLayout getRlv_data_view() {
        return rlv_data_view;
    }

    public void setParamName(String paramName) {
    }

    public TextView getTvParamName() {
        return tv_param_name;
    }

    /**
     * The label shows the string as given, while the bar gets it parsed by Integer.valueOf, so
     * non-numeric text throws NumberFormatException. Zero or negative becomes 1: "0" shows 0% with
     * a bar at 1 out of 100.
     */
    public void setParamNum(String paramNum) {
        tv_param_num.setText(paramNum + "%");
        int intValue = Integer.valueOf(paramNum);
        if (intValue <= 0) {
            intValue = 1;
        }
        pb_view.setProgress(intValue);
    }

    /**
     * Same text, parse and floor-of-1 rule as setParamNum, applied to the second label and bar.
     */
    public void setParamNum1(String paramNum1) {
        tv_param_num1.setText(paramNum1 + "%");
        int intValue = Integer.valueOf(paramNum1);
        if (intValue <= 0) {
            intValue = 1;
        }
        pb_view1.setProgress(intValue);
    }

    /**
     * Same rule again, for the third label and bar.
     */
    public void setParamNum2(String paramNum2) {
        tv_param_num2.setText(paramNum2 + "%");
        int intValue = Integer.valueOf(paramNum2);
        if (intValue <= 0) {
            intValue = 1;
        }
        pb_view2.setProgress(intValue);
    }

    /**
     * Skipped unless both the fourth label and the fourth bar were found, and the bar is only
     * looked up for type 27.
     */
    public void setParamNum3(String paramNum3) {
        if (tv_param_num3 != null && pb_view3 != null) {
            tv_param_num3.setText(paramNum3 + "%");
            int intValue = Integer.valueOf(paramNum3);
            if (intValue <= 0) {
                intValue = 1;
            }
            pb_view3.setProgress(intValue);
        }
    }

    @Override
    public void setTypeBgColor(String bgColorId) {
    }


    @Override
    public void onClick(View v) {
        // A tap on the delete icon goes to the event-up listener when one is set; the icon is
        // shown only while edit mode is on.
        if (v.getId() == R.id.iv_delete_img) {
            LogUtils.e("删除事件");
            if (getEventUpListener() != null) {
                getEventUpListener().eventImgDeleteListener();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside layout mode touches get the default handling and the meter cannot be dragged.
        if (getLayoutFlag()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();//获取触摸事件触摸位置的原始X坐标
                    lastY = (int) event.getRawY();
                    eventFlag = true;

                    // Saves the start bounds only once. dx is 0 here because lastX was just set
                    // from the same raw X, so the saved values equal the current bounds; later
                    // touches keep them unless left was 0.
                    if (leftT <= 0) {
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY();

                        leftT = view.getLeft() + dx;
                        topT = view.getTop() + dx;
                        rightT = view.getRight() + dx;
                        bottomT = view.getBottom() + dx;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Step since the previous event, added to every edge so the meter keeps its
                    // size while it moves.
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    int left = view.getLeft() + dx;
                    int top = view.getTop() + dy;
                    int right = view.getRight() + dx;
                    int bottom = view.getBottom() + dy;
                    // Keeps the meter inside the parent. Example: screenWidth 1000, a 200-wide
                    // meter and a computed left of 850 give right 1050, which is clamped to right
                    // 1000 and left 800.
                    if (left < 0) {
                        left = 0;
                        right = left + view.getWidth();
                    }
                    if (right > screenWidth && screenWidth > 0) {
                        right = screenWidth;
                        left = right - view.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + view.getHeight();
                    }
                    if (bottom > screenHeight && screenHeight > 0) {
                        bottom = screenHeight;
                        top = bottom - view.getHeight();
                    }
                    // Moves the meter itself directly, without changing its layout params.
                    view.layout(left, top, right, bottom);
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    // The layout listener receives the new bottom edge and the vertical step.
                    if (getLayoutViewListener() != null) {
                        getLayoutViewListener().layoutView(bottom, dy);
                    }
                    eventFlag = true;
                    break;
                case MotionEvent.ACTION_UP:
                    // In recover mode the drop point decides: a release inside the zone with an
                    // add-view listener hands the bean over, and any other release snaps the meter
                    // back to the saved bounds.
                    if (isRecoverFlag()) {
                        if (lastX >= imgAddViewWL && lastX <= imgAddViewWR && lastY >= imgAddViewH) {
                            if (getAddViewListener() != null) {
                                getAddViewListener().selectAddView(paramBean);
                            } else {
                                view.layout(leftT, topT, rightT, bottomT);
                            }
                        } else {
                            view.layout(leftT, topT, rightT, bottomT);
                        }
                        LogUtils.e("ACTION_UP " + "lastX:" + lastX + ",lastY:" + lastY);
                    } else {
                        // Outside recover mode the meter stays where it was dropped and its final
                        // bounds go to the event-up listener.
                        if (getEventUpListener() != null) {
                            getEventUpListener().eventUpListener(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                        }
                    }
                    eventFlag = false;
                    break;
                default:
                    break;
            }

            // Blocks parent interception while dragging and releases it on UP. Returning true
            // consumes DOWN and MOVE so later events keep arriving; other actions such as cancel
            // leave eventFlag as it was.
            view.getParent().requestDisallowInterceptTouchEvent(eventFlag);
            return eventFlag;
        } else {
            return super.onTouchEvent(event);
        }
    }
}
