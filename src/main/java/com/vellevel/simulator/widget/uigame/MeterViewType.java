/*
 * A draggable meter cell inflated from a layout. It holds a rounded background, a parameter name
 * shown either as a label or as an edit field, a value label, a delete icon and a line under the
 * name. Only the constructor taking a GameParamBean inflates and wires these children; the other
 * constructors just call super. Touch handling runs only while the layout flag is set: a move
 * repositions the cell inside its parent, and a release either reports the new bounds or, in
 * recover mode, offers the bean to an add listener or restores the bounds saved on press. Name
 * edits and delete clicks reach the listeners that MeterViewBase holds.
 */
package com.vellevel.simulator.widget.uigame;

import android.content.Context;
import android.text.Editable;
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
 * 仪表盘
 */
public class MeterViewType extends MeterViewBase implements View.OnClickListener {

    private CustomTypeBg type_bg;
    private TextView tv_param_name;
    private TextView tv_param_num;
    /**
     * Holds what View.inflate returned. With this widget as the root, that is the widget itself,
     * so view.layout moves the whole cell inside its parent.
     */
    private View view;
    // 水平方向位移
    private int lastX = 0;
    /**
     * Raw screen Y of the last event, paired with lastX. Both are updated on each press and move,
     * so each move applies only the offset since the previous event.
     */
    private int lastY = 0;
    /**
     * True from press through moves and false after release. It is both the return value of
     * onTouchEvent and the disallow-intercept request sent to the parent.
     */
    private boolean eventFlag = false;
    private RelativeLayout rlv_data_view;
    /**
     * Boxed value that onTouchEvent unboxes, so setLayoutFlag must be called before any touch
     * arrives.
     */
    private Boolean isLayoutFlag;
    /**
     * Set from the bean's parent width and height, not the device screen, and used as the drag
     * limits.
     */
    private int screenWidth, screenHeight;
    private ImageView iv_delete_img;
    private EditText edt_param_name;
    private View line_view;
    private boolean isEditFlag;
    /**
     * leftT to bottomT are the home bounds captured on press and restored on release in recover
     * mode. While leftT stays at or below zero, they are captured again on the next press.
     */
    private int leftT = 0;
    private int rightT;
    private int topT;
    private int bottomT;
    private Context mContext;
    private boolean recoverFlag;
    /**
     * Drop region, tested on release against the last raw touch position.
     */
    private int imgAddViewWL;
    private int imgAddViewWR;
    private int imgAddViewH;
    private GameParamBean paramBean;

    public MeterViewType(Context context) {
        super(context);
    }

    public MeterViewType(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeterViewType(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MeterViewType(Context context, GameParamBean paramBean) {
        super(context);
        this.paramBean = paramBean;
        initView(paramBean);
    }

    private void initView(GameParamBean paramBean) {
        mContext = getContext();
        view = View.inflate(getContext(), R.layout.game_meter_type_view, this);
        rlv_data_view = view.findViewById(R.id.rlv_data_view);
        //松手时判断是否落在添加区域的范围
        imgAddViewWL = (paramBean.getParentViewW() / 2 + ScreenUtils.getViewWidth(75));
        // The horizontal span runs from 75 to 230 scaled units right of the parent's centre, and
        // any Y at or below 30 scaled units above the parent's bottom counts. For example, if
        // getViewWidth returned its argument and the parent were 1000 by 800, the region would be
        // x 575 to 730 with y at least 770.
        imgAddViewWR = (paramBean.getParentViewW() / 2 + ScreenUtils.getViewWidth(230));
        imgAddViewH = (paramBean.getParentViewH() - ScreenUtils.getViewWidth(30));
        //设置单元格的大小
        int width = paramBean.getWidth() + 8;
        // The bean's width and height get 8 and 2 extra units before scaling, and getViewWidth
        // scales both axes.
        int height = paramBean.getHeight() + 2;
        rlv_data_view.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getViewWidth(width),
                ScreenUtils.getViewWidth(height)));

        type_bg = view.findViewById(R.id.type_bg);
        tv_param_name = view.findViewById(R.id.tv_param_name);
        tv_param_num = view.findViewById(R.id.tv_param_num);
        iv_delete_img = view.findViewById(R.id.iv_delete_img);
        edt_param_name = view.findViewById(R.id.edt_param_name);
        line_view = view.findViewById(R.id.line_view);

        // Seeds only the edit field; the label gets its text through setParamName or through
        // typing.
        edt_param_name.setText(paramBean.getParamName());
        iv_delete_img.setOnClickListener(this);
        screenWidth = paramBean.getParentViewW();
        screenHeight = paramBean.getParentViewH();

        edt_param_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text is relayed only while the field has focus, so text set in code while it is
                // unfocused is not echoed to the listener. Whitespace-only input is sent as an
                // empty string and clears the label.
                if (getEventUpListener() != null) {
                    if (getParamNameEdit().hasFocus()) {
                        String trim = s.toString().trim();
                        if (!trim.equals("")) {
                            getEventUpListener().eventEditViewListener(trim);
                            getParamNameText().setText(trim);
                        } else {
                            getEventUpListener().eventEditViewListener("");
                            getParamNameText().setText("");
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns null until setLayoutFlag has been called.
     */
    public Boolean getLayoutFlag() {
        return isLayoutFlag;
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

    /**
     * Sets width, corner radius and colour on the background and redraws this widget, leaving the
     * background height as it was.
     */
    public void initTypeBgView(int widthNum, int round, String color) {
        type_bg.setWidthNum(widthNum);
        type_bg.setRound(round);
        type_bg.setBgColorid(color);
        invalidate();
    }

    public boolean isEditFlag() {
        return isEditFlag;
    }

    public boolean isRecoverFlag() {
        return recoverFlag;
    }

    @Override
    public void onClick(View view) {
        // Only the delete icon registers this listener; its click goes to eventImgDeleteListener
        // when a listener is set.
        switch (view.getId()) {
            case R.id.iv_delete_img:
                LogUtils.e("删除事件");
                if (getEventUpListener() != null) {
                    getEventUpListener().eventImgDeleteListener();
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With the flag off, touches get default handling and the cell cannot be dragged.
        if (getLayoutFlag()) {
            int rawX;
            int rawY;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();//获取触摸事件触摸位置的原始X坐标
                    lastY = (int) event.getRawY();
                    eventFlag = true;
                    // lastX was just set to this same raw X, so every added offset is zero and the
                    // saved bounds equal the current bounds.
                    if (leftT <= 0) {
                        leftT = view.getLeft() + ((int) event.getRawX() - lastX);
                        topT = view.getTop() + ((int) event.getRawX() - lastX);
                        rightT = view.getRight() + ((int) event.getRawX() - lastX);
                        bottomT = view.getBottom() + ((int) event.getRawX() - lastX);
                        ;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Offsets are in raw screen coordinates since the previous event, so the cell
                    // follows the finger step by step. For example, a finger moving from raw x 400
                    // to 412 shifts both left and right by 12.
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    int l = view.getLeft() + dx;
                    int b = view.getBottom() + dy;
                    int r = view.getRight() + dx;
                    int t = view.getTop() + dy;
                    //下面判断移动是否超出屏幕
                    if (l < 0) {
                        l = 0;
                        r = l + view.getWidth();
                    }
                    // The right and bottom clamps apply only when the parent size is positive.
                    // Whenever an edge is clamped, the opposite edge is recomputed from the
                    // current width or height, so the cell's size never changes.
                    if (screenWidth > 0 && r > screenWidth) {
                        r = screenWidth;
                        l = r - view.getWidth();
                    }
                    if (t < 0) {
                        t = 0;
                        b = t + view.getHeight();
                    }
                    if (screenHeight > 0 && b > screenHeight) {
                        b = screenHeight;
                        t = b - view.getHeight();
                    }
                    view.layout(l, t, r, b);
                    lastX = (int) event.getRawX();//获取触摸事件触摸位置的原始X坐标
                    lastY = (int) event.getRawY();
                    // After every move, the listener receives the new bottom edge and this step's
                    // vertical offset.
                    if (getLayoutViewListener() != null) {
                        getLayoutViewListener().layoutView(b, dy);
                    }
                    eventFlag = true;
                    break;
                case MotionEvent.ACTION_UP:
                    // In recover mode the drop point is the last raw position recorded during the
                    // drag. A drop inside the add region hands the bean to the add listener and
                    // leaves the cell where it was dropped. Any other drop, or a missing add
                    // listener, restores the bounds saved on press.
                    if (isRecoverFlag()) {
                        rawX = lastX;
                        rawY = lastY;
                        //松手位置在添加区域内则添加，否则还原位置
                        if (rawX >= imgAddViewWL && rawX <= imgAddViewWR && rawY >= imgAddViewH) {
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
                        // Outside recover mode the cell stays where it was dropped, and its final
                        // bounds in parent coordinates go to the event-up listener.
                        if (getEventUpListener() != null) {
                            getEventUpListener().eventUpListener(view.getLeft(),
                                    view.getTop(), view.getRight(), view.getBottom());
                        }
                    }
                    eventFlag = false;
                    break;
            }
            // While eventFlag is true, a scrolling parent cannot take over the drag; the release
            // clears the request and returns false.
            view.getParent().requestDisallowInterceptTouchEvent(eventFlag);//请求父view不要拦截我的事件
            return eventFlag;//返回true则拦截后续事件
        } else {
            return super.onTouchEvent(event);
        }

    }

    /**
     * Edit mode swaps the name label for the edit field and shows the delete icon; leaving edit
     * mode reverses both.
     */
    public void setEditFlag(boolean editFlag) {
        isEditFlag = editFlag;
        if (editFlag) {
            iv_delete_img.setVisibility(VISIBLE);
            edt_param_name.setVisibility(VISIBLE);
            tv_param_name.setVisibility(GONE);
        } else {
            iv_delete_img.setVisibility(GONE);
            edt_param_name.setVisibility(GONE);
            tv_param_name.setVisibility(VISIBLE);
        }
    }

    public void setLayoutFlag(Boolean layoutFlag) {
        this.isLayoutFlag = layoutFlag;
    }

    /**
     * Sets both name views, then sizes the underline after the next layout pass, when the label's
     * width is known.
     */
    public void setParamName(String name) {
        edt_param_name.setText(name);
        tv_param_name.setText(name);
        tv_param_name.post(new Runnable() {
            @Override
            public void run() {
                int paramNameTextWidth = getParamNameText().getWidth();
                // Before layout the width is still 0, and in that case the line is left unchanged.
                if (paramNameTextWidth > 0) {
                    // The line is 6 px tall and as wide as the label. A margin of half the label
                    // height minus 3 centres it vertically: a 40 px label gives a margin of 17, so
                    // the line spans 17 to 23.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(paramNameTextWidth,
                            6);
                    //设置距顶距离
                    layoutParams.topMargin = getParamNameText().getHeight() / 2 - 3;
                    getLineView().setLayoutParams(layoutParams);
                }
            }
        });
    }

    public void setParamNum(String paramName) {
        tv_param_num.setText(paramName);
    }

    public void setRecoverFlag(boolean flag) {
        this.recoverFlag = flag;
    }

    /**
     * Changes only the colour and redraws just the background view.
     */
    @Override
    public void setTypeBgColor(String bgcolor) {
        type_bg.setBgColorid(bgcolor);
        type_bg.invalidate();
    }

    public void setTypeBgWidth(int widthNum) {
        type_bg.setWidthNum(widthNum);
        type_bg.invalidate();
    }

    /**
     * Also sets the background height. The value text size changes only for a positive size, which
     * TextView.setTextSize(float) reads as scaled pixels.
     */
    public void initTypeBgView(int widthNum, int heightNum, int round, String color, int paramNumSize) {
        type_bg.setWidthNum(widthNum);
        type_bg.setHeightNum(heightNum);
        type_bg.setRound(round);
        type_bg.setBgColorid(color);
        if (paramNumSize > 0) {
            tv_param_num.setTextSize(paramNumSize);
        }
        invalidate();
    }

    /**
     * Private accessors used by the text watcher and the posted runnable.
     */
    private EditText getParamNameEdit() {
        return edt_param_name;
    }

    private View getLineView() {
        return line_view;
    }

    private TextView getParamNameText() {
        return tv_param_name;
    }
}
