/*
 * Shows a draggable tyre-temperature meter whose layout is chosen by the bean's view type (36 to
 * 44), with null-guarded setters so callers can fill any text cell whichever layout was inflated.
 * Dragging works only while the layout flag is on: each move relocates the inflated root inside
 * the parent bounds taken from the bean and reports the step to the layout listener. In recover
 * mode, a drop over an add zone near the parent's bottom centre hands the bean to the add
 * listener; otherwise the view returns to the position saved on first touch. Outside recover mode,
 * the final bounds go to the event-up listener, which also receives clicks on the delete icon
 * shown in edit mode.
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

public class MeterTyreTempViewType extends MeterViewBase implements View.OnClickListener {

    private CustomTypeBg type_bg;
    private ImageView iv_delete_img;
    private View line_view;
    private TextView tv_param_name, tv_param_num, tv_param_num0, tv_param_num01, tv_param_num02, tv_param_num1, tv_param_num11, tv_param_num12, tv_param_num2,
            tv_param_num21, tv_param_num22, tv_param_num3, tv_param_num31, tv_param_num32;
    private TextView tv_tyre_type;//轮胎种类
    private RelativeLayout rlv_data_view;
    /**
     * Boxed, and onTouchEvent unboxes it, so setLayoutFlag must be called before any touch
     * arrives.
     */
    private Boolean isLayoutFlag;
    private boolean eventFlag = false; //是否拦截触事件标识
    private int lastX = 0, lastY = 0;//最后一次触点的位置。
    /**
     * inflate is given this as root and so returns this layout itself; every drag step moves it.
     */
    private View view;//当前操作的view
    private boolean isEditFlag;//是否是编辑状态标识
    private boolean recoverFlag;//是否恢复位置
    /**
     * Home bounds, recorded on a touch-down while leftT is still 0 or less; recover mode lays the
     * view back to them on release.
     */
    private int leftT = 0, topT, rightT, bottomT;
    private int screenWidth, screenHeight;//布局总高度和总宽度
    /**
     * Add drop zone, derived in initView from the parent size: x from WL to WR, right of the
     * parent centre, and the view's bottom at or below H.
     */
    private int imgAddViewWL, imgAddViewWR, imgAddViewH;//添加数据的图片坐标轴
    private GameParamBean paramBean;
    private Context mContext;

    /**
     * Only this constructor inflates a layout; the attribute-based constructors leave every child
     * reference null, so unguarded calls such as setParamNum and setEditFlag need this one.
     */
    public MeterTyreTempViewType(Context context, GameParamBean paramBean) {
        super(context);
        this.paramBean = paramBean;
        initView(paramBean);
    }

    public MeterTyreTempViewType(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeterTyreTempViewType(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MeterTyreTempViewType(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(GameParamBean paramBean) {
        mContext = getContext();
        // Each view type picks its own layout and looks up only the extra children listed for it;
        // any other type leaves view null, so the rlv_data_view lookup below throws a
        // NullPointerException.
        if (paramBean.getViewType() == 36) {
            view = inflate(getContext(), R.layout.game_tyre_temp_type_view36, this);
            type_bg = view.findViewById(R.id.type_bg);
            line_view = view.findViewById(R.id.line_view);
        } else if (paramBean.getViewType() == 37) {
            view = inflate(getContext(), R.layout.game_tyre_temp_type_view37, this);
            type_bg = view.findViewById(R.id.type_bg);
            line_view = view.findViewById(R.id.line_view);
            tv_param_num02 = view.findViewById(R.id.tv_param_num02);
            tv_param_num12 = view.findViewById(R.id.tv_param_num12);
            tv_param_num22 = view.findViewById(R.id.tv_param_num22);
            tv_param_num32 = view.findViewById(R.id.tv_param_num32);
            tv_tyre_type = view.findViewById(R.id.tv_tyre_type);
        } else if (paramBean.getViewType() == 38) {
            view = inflate(getContext(), R.layout.game_tyre_temp_type_view38, this);
        } else if (paramBean.getViewType() == 39) {
            view = inflate(getContext(), R.layout.game_tyre_temp_type_view39, this);
        } else if (paramBean.getViewType() == 40) {
            view = inflate(getContext(), R.layout.game_tyre_temp_type_view40, this);
            type_bg = view.findViewById(R.id.type_bg);
            line_view = view.findViewById(R.id.line_view);
        } else if (paramBean.getViewType() == 41) {
            view = inflate(getContext(), R.layout.game_tyre_temp_type_view41, this);
            type_bg = view.findViewById(R.id.type_bg);
            line_view = view.findViewById(R.id.line_view);
        } else if (paramBean.getViewType() == 42) {
            view = inflate(getContext(), R.layout.game_tyre_temp_type_view42, this);
        } else if (paramBean.getViewType() == 43) {
            view = inflate(getContext(), R.layout.game_tyre_temp_type_view43, this);
            tv_param_num0 = view.findViewById(R.id.tv_param_num0);
        } else if (paramBean.getViewType() == 44) {
            view = inflate(getContext(), R.layout.game_tyre_temp_type_view44, this);
        }
        rlv_data_view = view.findViewById(R.id.rlv_data_view);
        // Example: with a 1080 by 600 parent, the zone runs from 540 plus the scaled 75 to 540
        // plus the scaled 230, and its top is 600 minus the scaled 30.
        imgAddViewWL = paramBean.getParentViewW() / 2 + ScreenUtils.getViewWidth(75);
        imgAddViewWR = paramBean.getParentViewW() / 2 + ScreenUtils.getViewWidth(230);
        imgAddViewH = paramBean.getParentViewH() - ScreenUtils.getViewWidth(30);

        //根据配置UI 设置view的大小
        if (paramBean.getViewType() != 39 && paramBean.getViewType() != 42) {
            rlv_data_view.setLayoutParams(
                    new RelativeLayout.LayoutParams(ScreenUtils.getViewWidth(paramBean.getWidth() + 8), ScreenUtils.getViewWidth(paramBean.getHeight() + 12)));
        }
        // These ids are looked up in every layout; iv_delete_img must exist in each of them
        // because its click listener is set below without a null check.
        tv_param_name = view.findViewById(R.id.tv_param_name);
        tv_param_num = view.findViewById(R.id.tv_param_num);
        iv_delete_img = view.findViewById(R.id.iv_delete_img);
        tv_param_num1 = view.findViewById(R.id.tv_param_num1);
        tv_param_num2 = view.findViewById(R.id.tv_param_num3);
        tv_param_num3 = view.findViewById(R.id.tv_param_num2);
        // Second-column cells are looked up only for types 36, 37, 39 and 43; in the other layouts
        // they stay null and their setters do nothing.
        if (paramBean.getViewType() == 36 || paramBean.getViewType() == 37 || paramBean.getViewType() == 39 || paramBean.getViewType() == 43) {
            tv_param_num01 = view.findViewById(R.id.tv_param_num01);
            tv_param_num11 = view.findViewById(R.id.tv_param_num11);
            tv_param_num21 = view.findViewById(R.id.tv_param_num21);
            tv_param_num31 = view.findViewById(R.id.tv_param_num31);
        }
        iv_delete_img.setOnClickListener(this);
        // Parent size is the drag boundary; a value of 0 turns off right or bottom clamping in
        // onTouchEvent.
        screenWidth = paramBean.getParentViewW();
        screenHeight = paramBean.getParentViewH();
    }

    public TextView getTvParamName() {
        return tv_param_name;
    }

    /**
     * Each cell setter ignores the call when the current layout holds no such cell.
     */
    public void setParamNum0(String nume) {
        if (tv_param_num0 != null) {
            tv_param_num0.setText(nume);
        }
    }


    public void setParamNum01(String nume) {
        if (tv_param_num01 != null) {
            tv_param_num01.setText(nume);
        }
    }

    public void setParamNum02(String nume) {
        if (tv_param_num02 != null) {
            tv_param_num02.setText(nume);
        }
    }

    public void setParamNum1(String nume) {
        if (tv_param_num1 != null) {
            tv_param_num1.setText(nume);
        }
    }


    public void setParamNum11(String nume) {
        if (tv_param_num11 != null) {
            tv_param_num11.setText(nume);
        }
    }

    public void setParamNum12(String nume) {
        if (tv_param_num12 != null) {
            tv_param_num12.setText(nume);
        }
    }

    public void setParamNum2(String nume) {
        if (tv_param_num2 != null) {
            tv_param_num2.setText(nume);
        }
    }


    public void setParamNum21(String nume) {
        if (tv_param_num21 != null) {
            tv_param_num21.setText(nume);
        }
    }

    public void setParamNum22(String nume) {
        if (tv_param_num22 != null) {
            tv_param_num22.setText(nume);
        }
    }

    public void setParamNum3(String nume) {
        if (tv_param_num3 != null) {
            tv_param_num3.setText(nume);
        }
    }

    public void setParamNum31(String nume) {
        if (tv_param_num31 != null) {
            tv_param_num31.setText(nume);
        }
    }

    public void setParamNum32(String nume) {
        if (tv_param_num32 != null) {
            tv_param_num32.setText(nume);
        }
    }

    public void setTyreType(String type) {
        if (tv_tyre_type != null) {
            tv_tyre_type.setText(type);
        }
    }


    /**
     * Only layouts that hold type_bg (types 36, 37, 40, 41) run this; it is posted so it runs
     * after layout, when the name's width is known.
     */
    public void setParamName(String nume) {
        if (type_bg != null) {
            tv_param_name.post(new Runnable() {
                @Override
                public void run() {
                    // Skipped while the width is still 0; otherwise line_view becomes 6 px high,
                    // as wide as the name and centred on it (top margin half the name height minus
                    // 3).
                    if (tv_param_name.getWidth() > 0) {
                        RelativeLayout.LayoutParams linearLayout = new RelativeLayout.LayoutParams(tv_param_name.getWidth(), 6);
                        linearLayout.topMargin = tv_param_name.getHeight() / 2 - 3;
                        line_view.setLayoutParams(linearLayout);
                    }
                }
            });
        }
    }


    /**
     * No null check, so every layout must contain tv_param_num.
     */
    public void setParamNum(String nume) {
        tv_param_num.setText(nume);
    }

    public boolean isEditFlag() {
        return isEditFlag;
    }

    /**
     * Edit mode only toggles the delete icon; dragging is controlled separately by the layout
     * flag.
     */
    public void setEditFlag(boolean editFlag) {
        isEditFlag = editFlag;
        if (isEditFlag) {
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

    /**
     * @param widthNum     背景宽
     * @param heightNum    背景高
     * @param round        背景圆角
     * @param bgColorid    背景颜色
     * @param strokeResoid 未使用
     */
    public void initTypeBgView(int widthNum, int heightNum, int round, String bgColorid, int strokeResoid) {
        // Only layouts with type_bg take these values; invalidate then requests a redraw of this
        // layout.
        if (type_bg != null) {
            type_bg.setWidthNum(widthNum);
            type_bg.setHeightNum(heightNum);
            type_bg.setRound(round);
            type_bg.setBgColorid(bgColorid);
            invalidate();
        }
    }

    /**
     * 设置布局是否接触屏幕事件标识
     * true 触摸事件生效
     * false 触摸事件失效
     *
     * @param layoutFlag
     */
    public void setLayoutFlag(Boolean layoutFlag) {
        isLayoutFlag = layoutFlag;
    }

    public Boolean getLayoutFlag() {
        return isLayoutFlag;
    }

    public RelativeLayout getRlv_data_view() {
        return rlv_data_view;
    }

    @Override
    public void setTypeBgColor(String bgColor) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_delete_img) {
            LogUtils.e("删除事件");
            if (getEventUpListener() != null) {
                getEventUpListener().eventImgDeleteListener();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With the flag off, touches fall through to RelativeLayout's default handling.
        if (getLayoutFlag()) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //获取到手指处的横坐标和纵坐标
                    lastX = (int) ev.getRawX();
                    lastY = (int) ev.getRawY();
                    eventFlag = true;
                    // dx is always 0 here because lastX was just set, so these are the current
                    // bounds; they stay fixed once leftT turns positive.
                    if (leftT <= 0) {
                        int dx = (int) ev.getRawX() - lastX;
                        ev.getRawY();
                        leftT = view.getLeft() + dx;
                        topT = view.getTop() + dx;
                        rightT = view.getRight() + dx;
                        bottomT = view.getBottom() + dx;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Deltas since the previous event, as lastX and lastY are refreshed at the end
                    // of each move.
                    int dx = (int) ev.getRawX() - lastX;
                    int dy = (int) ev.getRawY() - lastY;

                    int l = view.getLeft() + dx;
                    int t = view.getTop() + dy;
                    int r = view.getRight() + dx;
                    int b = view.getBottom() + dy;

                    //下面判断移动是否超出屏幕
                    if (l < 0) {
                        l = 0;
                        r = l + view.getWidth();
                    }
                    // Example: screenWidth 1000, width 200 and l 850 give r 1050, clamped to r
                    // 1000 and l 800.
                    if (r > screenWidth && screenWidth > 0) {
                        r = screenWidth;
                        l = r - view.getWidth();
                    }
                    if (t < 0) {
                        t = 0;
                        b = t + view.getHeight();
                    }
                    if (b > screenHeight && screenHeight > 0) {
                        b = screenHeight;
                        t = b - view.getHeight();
                    }
                    if (isRecoverFlag()) {
                        //判断自动吸附效果
                        if (dy > 0 && view.getBottom() >= ScreenUtils.screenWidth - 100 && view.getBottom() < imgAddViewH) {
                            while (view.getBottom() < imgAddViewH) {
                                t += 10;
                                b += 10;
                                view.layout(l, t, r, b);
                                if (getLayoutViewListener() != null) {
                                    getLayoutViewListener().layoutView(b, 10);
                                }
                            }
                        } else {
                            view.layout(l, t, r, b);
                            if (getLayoutViewListener() != null) {
                                getLayoutViewListener().layoutView(b, dy);
                            }
                        }
                    } else {
                        view.layout(l, t, r, b);
                        if (getLayoutViewListener() != null) {
                            getLayoutViewListener().layoutView(b, dy);
                        }
                    }
                    // Stored after the layout so the next delta is measured from this event.
                    lastX = (int) ev.getRawX();
                    lastY = (int) ev.getRawY();
                    eventFlag = true;
                    break;
                case MotionEvent.ACTION_UP:
                    eventFlag = false;
                    if (isRecoverFlag()) {
                        // The meter is added only when the last touch x lies from imgAddViewWL to
                        // imgAddViewWR and the bottom has reached imgAddViewH; with no add
                        // listener, or outside the zone, the view returns to its home bounds.
                        if (lastX >= imgAddViewWL && lastX <= imgAddViewWR && view.getBottom() >= imgAddViewH) {
                            if (getAddViewListener() != null) {
                                getAddViewListener().selectAddView(paramBean);
                            } else {
                                view.layout(leftT, topT, rightT, bottomT);
                            }
                        } else {
                            view.layout(leftT, topT, rightT, bottomT);
                        }
                    } else {
                        // Without recover mode the view stays where it was dropped and its final
                        // bounds are reported.
                        if (getEventUpListener() != null) {
                            getEventUpListener().eventUpListener(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                        }
                    }
                    break;
            }
            // True after DOWN and MOVE, so the parent cannot intercept the drag; UP releases it
            // and returns false, and other actions reuse the previous flag.
            view.getParent().requestDisallowInterceptTouchEvent(eventFlag);
            return eventFlag;
        }
        return super.onTouchEvent(ev);
    }
}
