/*
 * Builds a draggable fuel-level meter whose layout is chosen by the GameParamBean view type (30 to
 * 35). It shows a value as plain text, a litre figure, a 0..100 progress bar or a clamped
 * percentage. The bean constructor inflates the layout and caches the child views, and the setters
 * null-check the optional ones. With the layout flag on, onTouchEvent drags the inflated view
 * inside the parent. On release in recover mode it hands the bean to the add-view listener if the
 * drop lands in the bottom drop zone, and otherwise snaps back to the saved bounds; outside
 * recover mode it reports the final bounds. setEditFlag shows a delete icon whose clicks go to the
 * event-up listener.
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

/**
 * Only the (Context, GameParamBean) constructor inflates a layout; the attribute-set constructors
 * only call super and leave every child view field null.
 */
public class MeterFuelViewType extends MeterViewBase implements View.OnClickListener {

    private View view;
    private CustomTypeBg type_bg;
    private TextView tv_param_name;
    private TextView tv_param_num;
    private TextView tv_param_num1, tv_param_num2;
    private ProgressBar pb_view;
    private View line_view;
    private Context mContext;
    /**
     * Raw screen coordinates of the previous touch, refreshed on each down and move so that each
     * move applies only the distance since the last event; on release they hold the drop point.
     */
    private int lastX = 0;
    private int lastY = 0;
    /**
     * True from press through moves and false after release; it is both what onTouchEvent returns
     * and whether the parent is asked not to intercept.
     */
    private boolean eventFlag = false;
    /**
     * Bounds saved on a press while leftT is still 0 or less, and restored when a recover-mode
     * drop misses the zone or no add-view listener is set.
     */
    private int leftT = 0, topT, rightT, bottomT;
    private boolean recoverFlag;
    private boolean isEditFlag;
    /**
     * Drop-zone limits in pixels, computed once in initView from the parent size.
     */
    private int imgAddViewWL, imgAddViewWR, imgAddViewH;
    private GameParamBean paramBean;
    /**
     * Boxed flag that onTouchEvent unboxes, so it must be set to a non-null value before touches
     * arrive.
     */
    private Boolean isLayoutFlag;
    private ImageView iv_delete_img;
    /**
     * Parent size taken from the bean; a value of 0 or less disables the right or bottom clamp
     * while dragging.
     */
    private int screenWidth;
    private int screenHeight;
    private RelativeLayout rlv_data_view;

    public Boolean getLayoutFlag() {
        return isLayoutFlag;
    }

    public void setLayoutFlag(Boolean layoutFlag) {
        isLayoutFlag = layoutFlag;
    }

    public RelativeLayout getRlv_data_view() {
        return rlv_data_view;
    }

    public TextView getTvParamName() {
        return tv_param_name;
    }


    public MeterFuelViewType(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeterFuelViewType(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MeterFuelViewType(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Keeps the bean because setParamNum and the drop handling read its view type later.
     */
    public MeterFuelViewType(Context context, GameParamBean paramBean) {
        super(context);
        this.paramBean = paramBean;
        initView(paramBean);
    }

    private void initView(GameParamBean paramBean) {
        mContext = getContext();
        //  燃油液位表
        if (paramBean.getViewType() == 30) {
            // Types 30 and 33 have a background, a name underline and two extra value fields. Type
            // 31 has the background and underline only. Types 32 and 34 use a progress bar that
            // starts at 1 of 100, and type 35 only shows text.
            view = View.inflate(getContext(), R.layout.game_fuel_type_view30, this);
            type_bg = view.findViewById(R.id.type_bg);
            line_view = view.findViewById(R.id.line_view);
            tv_param_num1 = view.findViewById(R.id.tv_param_num1);
            tv_param_num2 = view.findViewById(R.id.tv_param_num2);
        } else if (paramBean.getViewType() == 31) {
            view = View.inflate(getContext(), R.layout.game_fuel_type_view31, this);
            type_bg = view.findViewById(R.id.type_bg);
            line_view = view.findViewById(R.id.line_view);
        } else if (paramBean.getViewType() == 32) {
            view = View.inflate(getContext(), R.layout.game_fuel_type_view32, this);
            pb_view = view.findViewById(R.id.pb_view);
            pb_view.setMax(100);
            pb_view.setProgress(1);
        } else if (paramBean.getViewType() == 33) {
            view = View.inflate(getContext(), R.layout.game_fuel_type_view33, this);
            type_bg = view.findViewById(R.id.type_bg);
            line_view = view.findViewById(R.id.line_view);
            tv_param_num1 = view.findViewById(R.id.tv_param_num1);
            tv_param_num2 = view.findViewById(R.id.tv_param_num2);
        } else if (paramBean.getViewType() == 34) {
            view = View.inflate(getContext(), R.layout.game_fuel_type_view34, this);
            pb_view = view.findViewById(R.id.pb_view);
            pb_view.setMax(100);
            pb_view.setProgress(1);
        } else if (paramBean.getViewType() == 35) {
            view = View.inflate(getContext(), R.layout.game_fuel_type_view35, this);

        }
        //  布局
        rlv_data_view = view.findViewById(R.id.rlv_data_view);
        //  计算 图片控件 x,y坐标位置
        imgAddViewWL = (paramBean.getParentViewW() / 2) + ScreenUtils.getViewWidth(75);
        // With a 1000-wide parent and scaled offsets of 75 and 230, a drop counts only when raw x
        // lies in 575..730.
        imgAddViewWR = (paramBean.getParentViewW() / 2) + ScreenUtils.getViewWidth(230);
        // The zone's top edge is a scaled 30 above the parent's bottom, and a drop at or below
        // that edge qualifies.
        imgAddViewH = (paramBean.getParentViewH() - ScreenUtils.getViewWidth(30));
        // Only the background styles get an explicit size, the bean's size padded before scaling;
        // for example, 100 by 40 becomes 108 by 52.
        if (paramBean.getViewType() == 30 || paramBean.getViewType() == 31 || paramBean.getViewType() == 33) {
            int width = 8 + paramBean.getWidth();
            int heigth = 12 + paramBean.getHeight();
            //   宽高加上边距后设置到布局
            rlv_data_view.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getViewWidth(width), ScreenUtils.getViewWidth(heigth)));
        }

        //  参数名称
        tv_param_name = view.findViewById(R.id.tv_param_name);
        //  参数数值
        tv_param_num = view.findViewById(R.id.tv_param_num);
        //  删除图片
        iv_delete_img = view.findViewById(R.id.iv_delete_img);

        // Delete clicks are routed to onClick, which checks the view id.
        iv_delete_img.setOnClickListener(this);
        screenWidth = paramBean.getParentViewW();
        screenHeight = paramBean.getParentViewH();

    }

    /**
     * 初始背景样式
     */
    public void initTypeBgView(int widthNum, int heightNum, int round, String bgColorId, int textSize) {
        // Only types 30, 31 and 33 find a CustomTypeBg, so for the other types this call does
        // nothing.
        if (type_bg != null) {
            type_bg.setWidthNum(widthNum);
            type_bg.setHeightNum(heightNum);
            type_bg.setRound(round);
            type_bg.setBgColorid(bgColorId);
            invalidate();
        }
    }

    @Override
    public void setTypeBgColor(String bgColorId) {
    }

    /**
     * Sizes the name underline once the name view has been laid out.
     */
    public void setParamName(String paramName) {
        if (type_bg != null) {
            // Posting defers the measurement until after layout; if the width is still 0, the line
            // is left unchanged.
            tv_param_name.post(new Runnable() {
                @Override
                public void run() {
                    if (tv_param_name.getWidth() > 0) {
                        //  此处获取tv_param_name宽度
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tv_param_name.getWidth(), 6);
                        // Centres the 6-pixel line on the text: a 40-pixel-tall name gives
                        // topMargin 17, so the line spans 17 to 23 around the midpoint 20.
                        layoutParams.topMargin = tv_param_name.getHeight() / 2 - 3;
                        line_view.setLayoutParams(layoutParams);
                    }
                }
            });
        }

    }

    /**
     * The view type picks the display: 31 appends the litre unit, 32 and 34 drive the bar, 35
     * shows a percentage, and 30 and 33 show the string as given.
     */
    public void setParamNum(String paramNum) {
        if (paramBean.getViewType() == 31) {
            tv_param_num.setText(paramNum + "L");
        } else if (paramBean.getViewType() == 32 || paramBean.getViewType() == 34) {
            // Integer.valueOf throws NumberFormatException for text that is not a whole number,
            // such as "12.5". Values are clamped to the bar's 0..100 range, so "150" sets 100 and
            // "-5" sets 0.
            int nums = Integer.valueOf(paramNum);
            if (nums < 0) {
                nums = 0;
            } else if (nums > 100) {
                nums = 100;
            }
            pb_view.setProgress(nums);
        } else if (paramBean.getViewType() == 35) {
            int nums = Integer.valueOf(paramNum);
            if (nums < 0) {
                nums = 0;
            } else if (nums > 100) {
                nums = 100;
            }
            // Uses the same clamp as the bar but shows it as text, so "150" displays "100%".
            tv_param_num.setText(nums+ "%");
        } else {
            tv_param_num.setText(paramNum);
        }
    }

    public void setParamNum1(String paramNum) {
        // Only types 30 and 33 find these fields, so the other types ignore the call.
        if (tv_param_num1 != null) {
            tv_param_num1.setText(paramNum);
        }
    }

    public void setParamNum2(String paramNum) {
        if (tv_param_num2 != null) {
            tv_param_num2.setText(paramNum);
        }
    }


    public boolean isRecoverFlag() {
        return recoverFlag;
    }

    public void setRecoverFlag(boolean recoverFlag) {
        this.recoverFlag = recoverFlag;
    }

    public boolean isEditFlag() {
        return isEditFlag;
    }

    /**
     * GONE also removes the icon from layout, not just from view.
     */
    public void setEditFlag(boolean editFlag) {
        isEditFlag = editFlag;
        if (editFlag) {
            iv_delete_img.setVisibility(VISIBLE);
        } else {
            iv_delete_img.setVisibility(GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the layout flag off, the default handling runs and the widget does not move.
        if (getLayoutFlag()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    eventFlag = true;
                    // dx is 0 here because lastX was just set, so the saved bounds come from the
                    // view's edges at the first press; later presses keep them.
                    if (leftT <= 0) {
                        int dx = (int) event.getRawX() - lastX;
                        event.getRawY();
                        leftT = view.getLeft() + dx;
                        topT = view.getTop() + dx;
                        rightT = view.getRight() + dx;
                        bottomT = view.getBottom() + dx;
                    }


                    break;
                //移动坐标
                case MotionEvent.ACTION_MOVE:
                    //移动中动态设置位置
                    int dx = (int) event.getRawX() - lastX;
                    // Deltas are added to the view's current edges, so the view follows the finger
                    // step by step.
                    int dy = (int) event.getRawY() - lastY;
                    int left = view.getLeft() + dx;
                    int top = view.getTop() + dy;
                    int right = view.getRight() + dx;
                    int bottom = view.getBottom() + dy;
                    // Each clamp keeps the size fixed: with a 1000-wide parent and a 200-wide
                    // view, a right edge of 1050 becomes 1000 and the left edge becomes 800.
                    if (left < 0) {
                        left = 0;
                        right = left + view.getWidth();
                    }
                    if (screenWidth > 0 && right > screenWidth) {
                        right = screenWidth;
                        left = right - view.getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + view.getHeight();
                    }
                    if (screenHeight > 0 && bottom > screenHeight) {
                        bottom = screenHeight;
                        top = bottom - view.getHeight();
                    }
                    // layout() sets the frame directly and leaves the layout params as they were.
                    view.layout(left, top, right, bottom);
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    // The listener receives the clamped bottom edge and this event's vertical
                    // delta.
                    if (getLayoutViewListener() != null)
                        getLayoutViewListener().layoutView(bottom, dy);
                    eventFlag = true;
                    break;
                case MotionEvent.ACTION_UP:
                    //  回收模式下判断是否落在添加区域
                    if (isRecoverFlag()) {
                        //在移动范围内
                        if (lastX >= imgAddViewWL && lastX <= imgAddViewWR && lastY >= imgAddViewH) {
                            // A hit passes the bean to the add-view listener; a hit with no
                            // listener, or a miss, snaps the view back to the saved bounds.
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
                            // Outside recover mode, the view's bounds after the drag are reported.
                            getEventUpListener().eventUpListener(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                        }
                    }
                    // Clearing the flag lets the parent intercept again, and the release is
                    // returned as not consumed.
                    eventFlag = false;
                    break;
                default:
                    break;
            }
            // 移动父视图的滚动事件处理（若父视图能左右滑动，则不能拖动窗体，否则父视图监听不到touch事件）
            view.getParent().requestDisallowInterceptTouchEvent(eventFlag);
            // 返回true意味移动事件已经被消费，其他视图（如按钮、父视图等）將收不到该事件（也收不到后续事件序列）
            return eventFlag;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void onClick(View v) {
        // The delete icon is the only view registered with this listener.
        if (v.getId() == R.id.iv_delete_img) {
            //  点击
            LogUtils.e("删除事件");
            if (getEventUpListener() != null) {
                getEventUpListener().eventImgDeleteListener();
            }
        }
    }
}
