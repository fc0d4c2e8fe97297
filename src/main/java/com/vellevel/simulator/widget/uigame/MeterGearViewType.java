/*
 * Builds a draggable gear indicator from one of three layouts chosen by the GameParamBean view
 * type (7, 8 or 9), showing a name label and a value text. While the edit box has focus, a typed
 * name flows to the label and to the event-up listener. setParamName pushes a name the other way,
 * and for types 7 and 8 it writes the laid-out size back into the bean in dp. With the layout flag
 * on, the view is dragged within the parent. On release it is offered to the add-view listener
 * from the drop zone in recover mode or snapped back, and outside recover mode its bounds are
 * reported. The delete icon, shown in edit mode, forwards clicks to the event-up listener.
 */
package com.vellevel.simulator.widget.uigame;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.model.gamevo.GameParamBean;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.ScreenUtils;

/**
 * Only the (Context, GameParamBean) constructor inflates a layout; the other constructors leave
 * every child view field null.
 */
public class MeterGearViewType extends MeterViewBase implements View.OnClickListener {

    private View view;
    private CustomTypeBg type_bg;
    private TextView tv_param_name;
    private TextView tv_param_num;
    private EditText edt_param_name;
    private View line_view;
    private Context mContext;
    /**
     * Previous raw touch position, refreshed on each down and move; on release it is the drop
     * point tested against the zone.
     */
    private int lastX = 0;
    private int lastY = 0;
    /**
     * Returned from onTouchEvent and passed to the parent's intercept request, so it stays true
     * during a drag and false after release.
     */
    private boolean eventFlag = false;
    /**
     * Bounds saved on a press while leftT is 0 or less, and reused whenever a recover-mode drop
     * must snap back.
     */
    private int leftT = 0, topT, rightT, bottomT;
    private boolean recoverFlag;
    private boolean isEditFlag;
    /**
     * Drop-zone limits derived from the parent size in initView.
     */
    private int imgAddViewWL, imgAddViewWR, imgAddViewH;
    private GameParamBean paramBean;
    /**
     * Unboxed in onTouchEvent, so it needs a non-null value before the first touch.
     */
    private Boolean isLayoutFlag;
    private ImageView iv_delete_img;
    /**
     * A value of 0 or less turns off the matching right or bottom clamp.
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

    public TextView getTvParamNum() {
        return tv_param_num;
    }


    public MeterGearViewType(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeterGearViewType(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MeterGearViewType(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MeterGearViewType(Context context, GameParamBean paramBean) {
        super(context);
        this.paramBean = paramBean;
        // The stored bean is read again for type checks, the size write-back and the drop
        // hand-off.
        initView(paramBean);
    }

    private void initView(GameParamBean paramBean) {
        mContext = getContext();
        //  档位 样式7
        if (paramBean.getViewType() == 7) {
            // Types 7 and 8 are sized by their content; only type 9 has a CustomTypeBg background
            // and a name underline.
            view = View.inflate(getContext(), R.layout.game_gear_type_view7, this);
        } else if (paramBean.getViewType() == 8) {
            view = View.inflate(getContext(), R.layout.game_gear_type_view8, this);
        } else if (paramBean.getViewType() == 9) {
            view = View.inflate(getContext(), R.layout.game_gear_type_view9, this);
            type_bg = view.findViewById(R.id.type_bg);
            line_view = view.findViewById(R.id.line_view);
        }
        //  布局
        rlv_data_view = view.findViewById(R.id.rlv_data_view);
        //  计算 图片控件 x,y坐标位置
        imgAddViewWL = (paramBean.getParentViewW() / 2) + ScreenUtils.getViewWidth(75);
        // With an 800-wide parent and scaled offsets of 75 and 230, raw x must lie in 475..630 for
        // a drop to count.
        imgAddViewWR = (paramBean.getParentViewW() / 2) + ScreenUtils.getViewWidth(230);
        imgAddViewH = (paramBean.getParentViewH() - ScreenUtils.getViewWidth(30));
        // Only type 9 gets an explicit size, the bean's size padded before scaling; for example,
        // 60 by 20 becomes 68 by 32.
        if (paramBean.getViewType() == 9) {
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
        //  参数名称编辑框
        edt_param_name = view.findViewById(R.id.edt_param_name);
        //  赋值参数名称到编辑框
        edt_param_name.setText(paramBean.getParamName());
        iv_delete_img.setOnClickListener(this);
        screenWidth = paramBean.getParentViewW();
        screenHeight = paramBean.getParentViewH();
        // The watcher is added after the box is filled from the bean, so that initial text is not
        // reported.
        edt_param_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Requiring focus limits reporting to user typing; text set from code while the
                // box is unfocused reaches neither the listener nor the label.
                if (getEventUpListener() != null && edt_param_name.hasFocus()) {
                    // Names are trimmed, so " Gear " becomes "Gear" and input of only spaces is
                    // reported and shown as empty.
                    String msg = s.toString().trim();
                    if (!msg.equals("")) {
                        getEventUpListener().eventEditViewListener(msg);
                        tv_param_name.setText(msg);
                    } else {
                        getEventUpListener().eventEditViewListener("");
                        tv_param_name.setText("");
                    }
                }
            }
        });

    }

    /**
     * 初始背景样式
     */
    public void initTypeBgView(int widthNum, int heightNum, int round, String bgColorId, int textSize) {
        // Only type 9 has a background, so for types 7 and 8 this call also leaves the value text
        // size alone.
        if (type_bg != null) {
            type_bg.setWidthNum(widthNum);
            type_bg.setHeightNum(heightNum);
            type_bg.setRound(round);
            type_bg.setBgColorid(bgColorId);
            // A textSize of 0 or less keeps the current size; a positive value goes to
            // setTextSize(float), which reads it as sp.
            if (textSize > 0) {
                tv_param_num.setTextSize(textSize);
            }
            invalidate();
        }
    }

    public void setParamName(String paramName) {
        // A null or empty name leaves both views unchanged, but the size write-back below still
        // runs.
        if (!TextUtils.isEmpty(paramName)) {
            // If the edit box has focus, this setText also fires the watcher, which reports the
            // name to the listener.
            edt_param_name.setText(paramName);
            tv_param_name.setText(paramName);
        }
        // Posted so it runs after layout. For types 7 and 8, whose size comes from content, the
        // measured pixels are converted to dp and stored in the bean; a width of 0 skips this.
        rlv_data_view.post(new Runnable() {
            @Override
            public void run() {
                if (rlv_data_view.getWidth() > 0 && paramBean.getViewType() < 9 && paramBean.getViewType() >= 7) {
                    //  根据当前view的宽高赋值到paramBean上
                    paramBean.setWidth(ScreenUtils.getViewWidthDp(rlv_data_view.getWidth()));
                    paramBean.setHeight(ScreenUtils.getViewWidthDp(rlv_data_view.getHeight()));
                }
            }
        });
        // Only type 9 has the underline, and its size is set once the name label has been laid
        // out.
        if (type_bg != null && paramBean.getViewType() == 9) {
            tv_param_name.post(new Runnable() {
                @Override
                public void run() {
                    if (tv_param_name.getWidth() > 0) {
                        //  此处获取tv_param_name宽度
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tv_param_name.getWidth(), 6);
                        // Centres the 6-pixel line on the text: a 30-pixel-tall label gives
                        // topMargin 12, so the line spans 12 to 18 around the midpoint 15.
                        layoutParams.topMargin = tv_param_name.getHeight() / 2 - 3;
                        line_view.setLayoutParams(layoutParams);
                    }
                }
            });
        }

    }

    public void setParamNum(String paramNum) {
        // The value is shown as given, with no parsing or unit, unlike some fuel styles.
        tv_param_num.setText(paramNum);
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

    public void setEditFlag(boolean editFlag) {
        isEditFlag = editFlag;
        // Showing the icon is the only visible change in edit mode; GONE removes it from layout.
        if (editFlag) {
            iv_delete_img.setVisibility(VISIBLE);
        } else {
            iv_delete_img.setVisibility(GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the flag off, touches fall through to the default handling.
        if (getLayoutFlag()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    eventFlag = true;
                    // dx is 0 because lastX was just set, so the saved bounds match the view's
                    // edges at that first press.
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
                    // Measured from the previous event, not from the press, so each move adds only
                    // the latest step.
                    int dy = (int) event.getRawY() - lastY;
                    int left = view.getLeft() + dx;
                    int top = view.getTop() + dy;
                    int right = view.getRight() + dx;
                    int bottom = view.getBottom() + dy;
                    if (left < 0) {
                        left = 0;
                        right = left + view.getWidth();
                    }
                    if (screenWidth > 0 && right > screenWidth) {
                        right = screenWidth;
                        left = right - view.getWidth();
                    }
                    // A top edge of -30 on a 100-tall view becomes 0, with the bottom edge at 100,
                    // keeping the height.
                    if (top < 0) {
                        top = 0;
                        bottom = top + view.getHeight();
                    }
                    if (screenHeight > 0 && bottom > screenHeight) {
                        bottom = screenHeight;
                        top = bottom - view.getHeight();
                    }
                    // Moves the frame directly without touching the layout params.
                    view.layout(left, top, right, bottom);
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    if (getLayoutViewListener() != null)
                        getLayoutViewListener().layoutView(bottom, dy);
                    eventFlag = true;
                    break;
                case MotionEvent.ACTION_UP:
                    //  回收模式下判断是否落在添加区域
                    if (isRecoverFlag()) {
                        //在移动范围内
                        if (lastX >= imgAddViewWL && lastX <= imgAddViewWR && lastY >= imgAddViewH) {
                            // A drop in the zone passes the bean to the add-view listener; without
                            // that listener, or on a miss, the view returns to the saved bounds.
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
                            // Outside recover mode, the final bounds are reported so the position
                            // can be kept.
                            getEventUpListener().eventUpListener(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                        }
                    }
                    // Returning false lets the parent intercept again from the next gesture.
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
    public void setTypeBgColor(String bgColorId) {
    }

    @Override
    public void onClick(View v) {
        // Only the delete icon uses this listener; its click is forwarded if an event-up listener
        // is set.
        if (v.getId() == R.id.iv_delete_img) {
            //  点击
            LogUtils.e("删除事件");
            if (getEventUpListener() != null) {
                getEventUpListener().eventImgDeleteListener();
            }
        }
    }
}
