/*
 * Shows one game parameter as a name and a value, using one of three layouts chosen by the bean's
 * view type, and lets the user drag it around its parent while layout mode is on. initView runs
 * only from the bean constructor. It fills the widget fields and the parent bounds that
 * onTouchEvent later uses for clamping and for the drop zone. Each touch sequence saves start
 * bounds on down, moves and clamps the meter on each move, and on up does one of three things:
 * reports the final bounds to the event-up listener, hands the bean to the add-view listener, or
 * snaps back in recover mode. Edit mode shows a delete icon, and its click goes to the same
 * event-up listener.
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

public class MeterLAPSViewType extends MeterViewBase implements View.OnClickListener {

    private View view;

    private TextView tv_param_name;
    private TextView tv_param_num;

    private RelativeLayout rlv_data_view;
    private ImageView iv_delete_img;
    /**
     * Boxed flag that onTouchEvent unboxes at the start of every event, so setLayoutFlag must have
     * been called before the first touch reaches this view.
     */
    private Boolean isLayoutFlag;
    private boolean isEditFlag;
    private boolean recoverFlag;

    private int screenWidth;//可移动区域宽
    private int screenHeight;//可移动区域高
    private View line_view;

    private CustomTypeBg type_bg;
    private GameParamBean paramBean;
    private Context mContext;

    /**
     * Drop zone in parent coordinates, set in initView: x runs from half the parent width plus a
     * scaled 75 to plus a scaled 230, and y runs from the parent height minus a scaled 30
     * downward.
     */
    private int imgAddViewWL;
    private int imgAddViewWR;
    private int imgAddViewH;

    /**
     * Raw screen position of the last down or move event; each move measures its step from here,
     * and ACTION_UP tests it against the drop zone.
     */
    private int lastX = 0;
    private int lastY = 0;
    private boolean eventFlag = false;
    /**
     * Bounds saved on a down event, used to snap back in recover mode; leftT starting at 0 is what
     * lets the first down save them.
     */
    private int leftT = 0;
    private int topT;
    private int rightT;
    private int bottomT;

    /**
     * Only this constructor inflates the layout; the XML constructors leave every widget field
     * null, so the setters and touch handling need this path.
     */
    public MeterLAPSViewType(Context context, GameParamBean bean) {
        super(context);
        paramBean = bean;
        initView(paramBean);
    }

    public MeterLAPSViewType(Context context, AttributeSet set) {
        super(context, set);
    }

    public MeterLAPSViewType(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    public MeterLAPSViewType(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
    }

    private void initView(GameParamBean bean) {
        mContext = getContext();
        if (bean.getViewType() == 21) {
            // viewType must be 21, 22 or 23, or view stays null and the findViewById below throws.
            // Inflating with this as parent returns this, so view is the meter itself and later
            // layout calls move the whole meter within its parent.
            view = View.inflate(getContext(), R.layout.game_laps_type_view20, this);
            type_bg = (CustomTypeBg) view.findViewById(R.id.type_bg);
            line_view = view.findViewById(R.id.line_view);
        } else if (bean.getViewType() == 22) {
            view = View.inflate(getContext(), R.layout.game_laps_type_view21, this);
        } else if (bean.getViewType() == 23) {
            view = View.inflate(getContext(), R.layout.game_laps_type_view22, this);
        }
        rlv_data_view = (RelativeLayout) view.findViewById(R.id.rlv_data_view);

        imgAddViewWL = bean.getParentViewW() / 2 + ScreenUtils.getViewWidth(75);
        imgAddViewWR = bean.getParentViewW() / 2 + ScreenUtils.getViewWidth(230);
        imgAddViewH = bean.getParentViewH() - ScreenUtils.getViewWidth(30);

        // Only type 21 resizes its data area, padding the bean size by 8 and 12 before scaling; a
        // 100 x 40 bean gives getViewWidth(108) by getViewWidth(52), with the height also scaled
        // by the width helper.
        if (bean.getViewType() == 21) {
            int w = bean.getWidth() + 8;
            int h = bean.getHeight() + 12;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getViewWidth(w),
                    ScreenUtils.getViewWidth(h));
            rlv_data_view.setLayoutParams(params);
        }
        tv_param_name = (TextView) view.findViewById(R.id.tv_param_name);
        tv_param_num = (TextView) view.findViewById(R.id.tv_param_num);
        iv_delete_img = (ImageView) view.findViewById(R.id.iv_delete_img);

        iv_delete_img.setOnClickListener(this);

        // A parent size of 0 turns off the right or bottom clamp, since those checks need a
        // positive size.
        screenWidth = bean.getParentViewW();
        screenHeight = bean.getParentViewH();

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
        if (isEditFlag) {
            iv_delete_img.setVisibility(VISIBLE);
        } else {
            iv_delete_img.setVisibility(GONE);
        }
    }

    public RelativeLayout getRlv_data_view() {
        return rlv_data_view;
    }

    public TextView getTvParamName() {
        return tv_param_name;
    }

    @Override
    public void setTypeBgColor(String color) {

    }

    /**
     * Only type 21 has a type_bg, so for types 22 and 23 nothing changes; otherwise it sets size,
     * corner radius and colour, then redraws.
     */
    public void initTypeBgView(int width, int height, int radius, String color, int posi) {
        if (type_bg != null) {
            type_bg.setWidthNum(width);
            type_bg.setHeightNum(height);
            type_bg.setRound(radius);
            type_bg.setBgColorid(color);
            invalidate();
        }
    }

    public TextView getTvParamNum() {
        return tv_param_num;
    }

    public boolean isRecoverFlag() {
        return recoverFlag;
    }

    public void setRecoverFlag(boolean recoverFlag) {
        this.recoverFlag = recoverFlag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With layout mode off, the event goes to normal view handling, so dragging happens only
        // in layout mode.
        if (getLayoutFlag()) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();// 开始移动的时候 ，获取手指在View中的坐标并且记录
                    lastY = (int) event.getRawY();
                    eventFlag = true;
                    // Start bounds are saved only while leftT is not positive, so once saved at a
                    // positive left they stay fixed across later drags. dx is zero here because
                    // lastX was just read from the same event, so the saved bounds equal the
                    // current ones.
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
                    // The step is measured from the previous event, not the down point, and lastX
                    // and lastY are refreshed after layout, so each move shifts the meter by only
                    // the finger's travel since the last event.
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
                    // Clamping keeps the size while pinning an edge: with screenWidth 1000 and a
                    // 200-wide meter, a move to l 850, r 1050 becomes l 800, r 1000; top and
                    // bottom work the same way.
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
                        // The listener gets the clamped bottom edge but the unclamped vertical
                        // step.
                        getLayoutViewListener().layoutView(b, dy);
                    }
                    eventFlag = true;
                    break;

                case MotionEvent.ACTION_UP:
                    if (isRecoverFlag()) {
                        // The test uses the last finger position, not the meter's bounds.
                        // Releasing in the zone with an add listener hands over the bean; any
                        // other release, or a missing listener, moves the meter back to the saved
                        // bounds.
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
                        // Outside recover mode the meter stays where it was dropped, and its final
                        // bounds are reported.
                        if (getEventUpListener() != null) {
                            getEventUpListener().eventUpListener(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                        }
                    }
                    eventFlag = false;
                    break;

            }
            // Keeps the parent from intercepting while a drag is active and lifts that after
            // ACTION_UP; any other action keeps the previous flag.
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
            if (getEventUpListener() != null) {
                getEventUpListener().eventImgDeleteListener();
            }
        }
    }

    public void setParamName(String text) {
        // Empty or null text keeps the old name, but the line below is still resized.
        if (!TextUtils.isEmpty(text)) {
            tv_param_name.setText(text);
        }
        // type_bg is set only in the type 21 branch, which also looks up line_view. post waits
        // until the name has been laid out so its size is known.
        if (null != type_bg) {
            tv_param_name.post(new Runnable() {
                @Override
                public void run() {
                    if (getParamNameView(MeterLAPSViewType.this).getWidth() > 0) {
                        // The line is 6 pixels tall and as wide as the text; a topMargin of
                        // height/2 - 3 centres it, so a 40-pixel text gets margin 17 and the line
                        // spans 17 to 23. At zero width the line keeps its old params.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getParamNameView(MeterLAPSViewType.this).getWidth(), 6);
                        params.topMargin = getParamNameView(MeterLAPSViewType.this).getHeight() / 2 - 3;
                        getLineView(MeterLAPSViewType.this).setLayoutParams(params);
                    }
                }
            });
        }
    }

    public void setParamNum(String value) {
        tv_param_num.setText(value);
    }

    /**
     * Static accessors the posted runnable uses to reach the private fields.
     */
    static View getLineView(MeterLAPSViewType t) {
        return t.line_view;
    }

    static TextView getParamNameView(MeterLAPSViewType t) {
        return t.tv_param_name;
    }

}
