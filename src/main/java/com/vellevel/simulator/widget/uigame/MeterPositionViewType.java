/*
 * Shows a named value in a meter whose layout is picked by the bean's view type, and lets it be
 * dragged around its parent while layout mode is on, using the same drag, clamp and drop rules as
 * the pedals meter. The bean-taking constructor inflates the layout. For type 24 it also sizes the
 * data area from the bean and keeps a custom background and a line view, which initTypeBgView and
 * setParamName later adjust. Touch handling keeps the meter inside the parent size from the bean.
 * On release it reports the bounds, hands the bean to the add-view listener, or restores the
 * bounds from the first touch.
 */
package com.vellevel.simulator.widget.uigame;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.gamevo.GameParamBean;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.ScreenUtils;

public class MeterPositionViewType extends MeterViewBase implements View.OnClickListener {
    private View view;
    private RelativeLayout rlv_data_view;
    /**
     * Found only for view type 24; its null check gates initTypeBgView and the line placement in
     * setParamName.
     */
    private CustomTypeBg type_bg;
    private Context mContext;
    private TextView tv_param_num, tv_param_name;
    private View line_view;
    private ImageView iv_delete_img;
    /**
     * Boxed and null until setLayoutFlag runs; it must be set before onTouchEvent unboxes it.
     */
    private Boolean isLayoutFlag;
    private boolean isEditFlag;
    private int screenWidth, screenHeight;
    private int lastX = 0, lastY = 0;
    private boolean eventFlag = false;
    /**
     * Start bounds saved on the first touch and restored on a missed recover-mode drop; leftT at 0
     * means they are not yet saved.
     */
    private int leftT = 0, topT, rightT, bottomT;
    private GameParamBean paramBean;
    /**
     * Drop-zone edges: x from half the parent width plus a scaled 75 to half plus a scaled 230,
     * and y from the parent height minus a scaled 30 downward.
     */
    private int imgAddViewWL, imgAddViewWR, imgAddViewH;
    private boolean recoverFlag;

    /**
     * Only this constructor inflates the layout; the AttributeSet constructors leave every child
     * view null.
     */
    public MeterPositionViewType(Context context, GameParamBean paramBean) {
        super(context);
        this.paramBean = paramBean;
        initView(paramBean);
    }

    public MeterPositionViewType(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeterPositionViewType(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MeterPositionViewType(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The inflate call returns this, so view is the meter itself; the view type must be 24, 25 or
     * 26, or view stays null and the lookups throw.
     */
    private void initView(GameParamBean paramBean) {
        mContext = getContext();
        if (paramBean.getViewType() == 24) {
            view = View.inflate(getContext(), R.layout.game_position_type_view24, this);
            type_bg = view.findViewById(R.id.type_bg);
            line_view = view.findViewById(R.id.line_view);
        } else if (paramBean.getViewType() == 25) {
            view = View.inflate(getContext(), R.layout.game_position_type_view25, this);
        } else if (paramBean.getViewType() == 26) {
            view = View.inflate(getContext(), R.layout.game_position_type_view26, this);
        }
        rlv_data_view = view.findViewById(R.id.rlv_data_view);

        imgAddViewWL = paramBean.getParentViewW() / 2 + ScreenUtils.getViewWidth(75);
        imgAddViewWR = paramBean.getParentViewW() / 2 + ScreenUtils.getViewWidth(230);
        imgAddViewH = paramBean.getParentViewH() - ScreenUtils.getViewWidth(30);
        // For type 24 the data area takes the bean's size plus 8 and 12 before scaling; width 100
        // and height 40 become 108 by 52, each passed through ScreenUtils.getViewWidth.
        if (paramBean.getViewType() == 24) {
            int widthNum1 = paramBean.getWidth() + 8;
            int heightNum1 = paramBean.getHeight() + 12;
            rlv_data_view.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getViewWidth(widthNum1), ScreenUtils.getViewWidth(heightNum1)));
        }
        tv_param_name = view.findViewById(R.id.tv_param_name);
        tv_param_num = view.findViewById(R.id.tv_param_num);
        iv_delete_img = view.findViewById(R.id.iv_delete_img);
        iv_delete_img.setOnClickListener(this);
        // Parent size used as the drag limits; a value of 0 turns off the right or bottom limit.
        screenWidth = paramBean.getParentViewW();
        screenHeight = paramBean.getParentViewH();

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

    /**
     * Sets the type-24 background's size, corner radius and colour, then redraws; for other types
     * there is no background and nothing changes.
     */
    public void initTypeBgView(int widthNum, int heightNum, int round, String bgColorId, int borderLineColor) {
        if (type_bg != null) {
            type_bg.setWidthNum(widthNum);
            type_bg.setHeightNum(heightNum);
            type_bg.setRound(round);
            type_bg.setBgColorid(bgColorId);
            this.invalidate();
        }
    }

    public void setParamName(String paramName) {
        // A null or empty name leaves the current label text as it is.
        if (!TextUtils.isEmpty(paramName)) {
            tv_param_name.setText(paramName);
        }
        // Posted so the label has been laid out and its width is known; if the width is still 0
        // the line is left unchanged.
        if (type_bg != null) {
            tv_param_name.post(new Runnable() {
                @Override
                public void run() {
                    if (tv_param_name.getWidth() > 0) {
                        // The line matches the label's width, is 6 px high and is centred
                        // vertically: a 40-px label gives topMargin 17, so the line covers 17 to
                        // 23 around the middle at 20.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tv_param_name.getWidth(), 6);
                        layoutParams.topMargin = tv_param_name.getHeight() / 2 - 3;

                        line_view.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

    public TextView getTvParamName() {
        return tv_param_name;
    }

    /**
     * Unlike the pedals meter, the value is shown as given, with no parsing and no percent sign.
     */
    public void setParamNum(String paramNum) {
        tv_param_num.setText(paramNum);
    }

    @Override
    public void setTypeBgColor(String bgColorId) {
    }


    @Override
    public void onClick(View v) {
        // A tap on the delete icon, which is shown only in edit mode, goes to the event-up
        // listener when one is set.
        if (v.getId() == R.id.iv_delete_img) {
            LogUtils.e("删除事件");
            if (getEventUpListener() != null) {
                getEventUpListener().eventImgDeleteListener();
            }
        }
    }

    public TextView getTvParamNum() {
        return tv_param_num;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside layout mode touches get the default handling and the meter stays put.
        if (getLayoutFlag()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();//获取触摸事件触摸位置的原始X坐标
                    lastY = (int) event.getRawY();
                    eventFlag = true;

                    // Saves the start bounds once. dx is 0 because lastX was just set from the
                    // same raw X, so the saved values match the current bounds.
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
                    // Step since the previous event, applied to all four edges so the size is
                    // unchanged.
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    int left = view.getLeft() + dx;
                    int top = view.getTop() + dy;
                    int right = view.getRight() + dx;
                    int bottom = view.getBottom() + dy;
                    // Keeps the meter in the parent. Example: screenHeight 600, a 100-high meter
                    // and a computed top of 550 give bottom 650, which is clamped to bottom 600
                    // and top 500; a top of -20 becomes 0 with bottom 100.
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
                    // Repositions the meter directly; its layout params are not changed.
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
                    // In recover mode a release inside the zone with an add-view listener hands
                    // the bean over; otherwise the meter snaps back to the saved bounds.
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
                        // Outside recover mode the final bounds go to the event-up listener.
                        if (getEventUpListener() != null) {
                            getEventUpListener().eventUpListener(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                        }
                    }
                    eventFlag = false;
                    break;
                default:
                    break;
            }

            // Stops the parent from intercepting while dragging and allows it again on UP. The
            // return value consumes DOWN and MOVE; cancel and other actions keep the previous
            // flag.
            view.getParent().requestDisallowInterceptTouchEvent(eventFlag);
            return eventFlag;
        } else {
            return super.onTouchEvent(event);
        }
    }


}
