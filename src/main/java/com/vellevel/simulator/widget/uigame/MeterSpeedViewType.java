/*
 * A draggable speed meter for a game dashboard that shows one numeric value. The constructor that
 * takes a GameParamBean inflates one of seven layouts by viewType 10–16 and can resize the data
 * area from the bean. It also records the parent size and a drop zone near the parent's bottom
 * centre. With setLayoutFlag(true), onTouchEvent moves the meter inside its parent and reports
 * positions to MeterViewBase's listeners; with setRecoverFlag(true), a release in the drop zone
 * hands paramBean to the add listener, and any other release restores the bounds saved when
 * dragging began.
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
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.ScreenUtils;

public class MeterSpeedViewType extends MeterViewBase implements View.OnClickListener {

    private Boolean isLayoutFlag;
    private View view;
    private RelativeLayout rlv_data_view;
    private TextView tv_param_num;
    private Context mContext;
    private int lastX = 0;
    private int lastY = 0;
    private boolean eventFlag = false;
    private boolean recoverFlag;
    private boolean isEditFlag;
    private ImageView iv_delete_img;
    private int imgAddViewWL;
    private int imgAddViewWR;
    private int imgAddViewH;
    //记录实时 距左高度
    private int leftT = 0;
    //记录实时 距右高度
    private int rightT;
    //记录实时 距上高度
    private int topT;
    //记录实时 距下高度
    private int bottomT;
    private GameParamBean paramBean;

    /**
     * The only constructor that builds the content; the other methods expect view and the child
     * fields it sets.
     */
    public MeterSpeedViewType(Context context, GameParamBean gameParamBean) {
        super(context);
        paramBean = gameParamBean;
        initView(gameParamBean);
    }

    public MeterSpeedViewType(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MeterSpeedViewType(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public MeterSpeedViewType(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    private void initView(GameParamBean paramBean) {
        mContext = getContext();
        // viewType 10–16 each inflate their own layout, and the lookups below need one of them to
        // match. Inflating with this as root returns this view, so view is the meter itself.
        if (paramBean.getViewType() == 10) {
            view = View.inflate(getContext(), R.layout.game_speed_type_view10, this);
        } else if (paramBean.getViewType() == 11) {
            view = View.inflate(getContext(), R.layout.game_speed_type_view11, this);
        } else if (paramBean.getViewType() == 12) {
            view = View.inflate(getContext(), R.layout.game_speed_type_view12, this);
        } else if (paramBean.getViewType() == 13) {
            view = View.inflate(getContext(), R.layout.game_speed_type_view13, this);
        } else if (paramBean.getViewType() == 14) {
            view = View.inflate(getContext(), R.layout.game_speed_type_view14, this);
        } else if (paramBean.getViewType() == 15) {
            view = View.inflate(getContext(), R.layout.game_speed_type_view15, this);
        } else if (paramBean.getViewType() == 16) {
            view = View.inflate(getContext(), R.layout.game_speed_type_view16, this);
        }
        rlv_data_view = view.findViewById(R.id.rlv_data_view);

        // Drop zone: x runs from half the parent width plus 75 scaled units up to half plus 230,
        // and y must reach 30 scaled units above the parent's bottom.
        imgAddViewWL = paramBean.getParentViewW() / 2 + ScreenUtils.getViewWidth(75);
        imgAddViewWR = paramBean.getParentViewW() / 2 + ScreenUtils.getViewWidth(230);
        imgAddViewH = paramBean.getParentViewH() - ScreenUtils.getViewWidth(30);

        // Sizes the data area from the bean's width and height plus 8 each, scaled by
        // getViewWidth; for example, 120 by 60 becomes getViewWidth(128) by getViewWidth(68).
        // Skipped unless both are positive, which keeps the layout's own size.
        if (paramBean.getHeight() > 0 && paramBean.getWidth() > 0) {
            rlv_data_view.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getViewWidth(paramBean.getWidth() + 8),
                    ScreenUtils.getViewWidth(paramBean.getHeight() + 8)));
        }

        tv_param_num = view.findViewById(R.id.tv_param_num);

        iv_delete_img = view.findViewById(R.id.iv_delete_img);
        iv_delete_img.setOnClickListener(this);

        // Parent size bounds the drag; a value of 0 switches off the right or bottom clamp.
        screenWidth = paramBean.getParentViewW();
        screenHeight = paramBean.getParentViewH();
    }

    public Boolean getLayoutFlag() {
        return isLayoutFlag;
    }


    public RelativeLayout getRlv_data_view() {
        return rlv_data_view;
    }


    public TextView getTvParamNum() {
        return tv_param_num;
    }


    public boolean isEditFlag() {
        return isEditFlag;
    }

    public boolean isRecoverFlag() {
        return recoverFlag;
    }

    /**
     * Only the delete icon is handled, and the deletion is left to the event-up listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_delete_img) {
            LogUtils.e("删除事件");
            if (getEventUpListener() != null) {
                getEventUpListener().eventImgDeleteListener();
            }
        }
    }

    private int screenWidth;
    private int screenHeight;

    /**
     * Drag handling without the stepped slide toward the drop zone. getLayoutFlag must be non-null
     * before the first touch, since it is unboxed here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getLayoutFlag()) {
            int eventAction = event.getAction();
            switch (eventAction) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();//获取触摸事件触摸位置的原始X坐标
                    lastY = (int) event.getRawY();
                    eventFlag = true;

                    // dx and dy are zero because lastX and lastY were just set, so the saved edges
                    // are the current ones; they are taken only while leftT is 0 or less.
                    if (leftT <= 0) {
                        int dx = (int) event.getRawX() - lastX;//移动偏移量
                        int dy = (int) event.getRawY() - lastY;
                        leftT = view.getLeft() + dx;
                        topT = view.getTop() + dx;
                        rightT = view.getRight() + dx;
                        bottomT = view.getBottom() + dx;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - lastX;//移动偏移量
                    int dy = (int) event.getRawY() - lastY;
                    int left = view.getLeft() + dx;
                    int top = view.getTop() + dy;
                    int right = view.getRight() + dx;
                    int bottom = view.getBottom() + dy;
                    // Each clamp pins one edge and keeps the size. With width 100 and screenWidth
                    // 1080, a left of 1000 becomes 980 with right 1080.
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
                    view.layout(left, top, right, bottom);//根据上面移动后得到的值对控件进行重新定位
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    // The layout listener receives the clamped bottom and the raw vertical offset
                    // of this move.
                    if (getLayoutViewListener() != null) {
                        getLayoutViewListener().layoutView(bottom, dy);
                    }
                    eventFlag = true;

                    break;
                case MotionEvent.ACTION_UP:
                    if (isRecoverFlag()) {
                        // The drop test uses the finger's last raw y rather than the meter's
                        // bottom edge. Outside the zone, or with no add listener, the meter
                        // returns to the saved bounds.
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
                            getEventUpListener().eventUpListener(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                        }
                    }
                    eventFlag = false;
                    break;
                default:
                    break;
            }

            view.getParent().requestDisallowInterceptTouchEvent(eventFlag);//拖动时不允许父控件拦截该事件
            // True keeps MOVE and UP events coming here after DOWN; false after UP lets the parent
            // intercept again.
            return eventFlag;
        } else {
            return super.onTouchEvent(event);
        }
    }


    public void setEditFlag(boolean editFlag) {
        isEditFlag = editFlag;
        if (editFlag) {
            iv_delete_img.setVisibility(View.VISIBLE);
        } else {
            iv_delete_img.setVisibility(View.GONE);
        }
    }

    public void setLayoutFlag(Boolean layoutFlag) {
        isLayoutFlag = layoutFlag;
    }

    /**
     * This meter shows no name, so the call does nothing.
     */
    public void setParamName(String paramName) {

    }

    /**
     * Only the text changes; there is no parsing and no bar to update.
     */
    public void setParamNum(String paramNum) {

        tv_param_num.setText(paramNum);
    }

    public void setRecoverFlag(boolean recoverFlag) {
        this.recoverFlag = recoverFlag;
    }

    /**
     * Has no effect on this meter.
     */
    @Override
    public void setTypeBgColor(String color) {

    }


}
