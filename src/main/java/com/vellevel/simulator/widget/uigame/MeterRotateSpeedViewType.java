/*
 * A draggable rotation-speed meter for a game dashboard. The constructor that takes a
 * GameParamBean picks one of thirteen layouts by viewType and keeps any progress bar the layout
 * holds. It also records the parent size and a drop zone near the parent's bottom centre.
 * setParamNum shows the value as text and passes a scaled copy to the matching bar. When
 * setLayoutFlag(true) is set, onTouchEvent moves the meter inside its parent and reports positions
 * to MeterViewBase's listeners; with setRecoverFlag(true), a release in the drop zone hands
 * paramBean to the add listener, and any other release puts the meter back where the drag began.
 */
package com.vellevel.simulator.widget.uigame;

import android.content.Context;
import android.text.TextUtils;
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
import com.vellevel.simulator.widget.uigame.rmp.ArcGapLineProgressBar1;
import com.vellevel.simulator.widget.uigame.rmp.ArcGapLineProgressBar2;
import com.vellevel.simulator.widget.uigame.rmp.ArcRmpProgressBar;
import com.vellevel.simulator.widget.uigame.rmp.LineGapProgressBar;
import com.vellevel.simulator.widget.uigame.rmp.LineGapProgressBar1;
import com.vellevel.simulator.widget.uigame.rmp.LineGapProgressBar2;
import com.vellevel.simulator.widget.uigame.rmp.LineProgressBar;

public class MeterRotateSpeedViewType extends MeterViewBase implements View.OnClickListener {


    private Boolean isLayoutFlag;
    private View view;
    private CustomTypeBg type_bg;
    private RelativeLayout rlv_data_view;
    private TextView tv_param_name;
    private TextView tv_param_num;
    private View line_view;

    private Context mContext;
    /**
     * Divisor that turns a raw reading into bar progress: every bar's maximum is 100, so a reading
     * of 20000 fills the bar and 4000 gives 20.
     */
    private int maxRev = 200;

    /**
     * Raw screen coordinates of the previous touch event; each MOVE offset is measured from them.
     */
    private int lastX = 0;
    private int lastY = 0;
    /**
     * True from DOWN until UP; onTouchEvent returns it and also uses it to ask the parent not to
     * intercept.
     */
    private boolean eventFlag = false;
    private ProgressBar pb_view;
    private LineProgressBar lineProgressBar;
    private LineGapProgressBar2 lineGapProgressBar2;
    private LineGapProgressBar lineGapProgressBar;
    private LineGapProgressBar1 lineGapProgressBar1;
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
    /**
     * Settings this meter was built from; its viewType picks the layout and the bar, and it is
     * passed unchanged to the add listener.
     */
    private GameParamBean paramBean;
    private ArcRmpProgressBar arcProgress;
    private ArcGapLineProgressBar1 arcGapLinePb1;
    private ArcGapLineProgressBar2 arcGapLinePb2;

    /**
     * The only constructor that builds the content; the AttributeSet constructors leave view and
     * the child fields unset, so the other methods expect this one to have run.
     */
    public MeterRotateSpeedViewType(Context context, GameParamBean gameParamBean) {
        super(context);
        paramBean = gameParamBean;
        initView(gameParamBean);
    }

    public MeterRotateSpeedViewType(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MeterRotateSpeedViewType(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public MeterRotateSpeedViewType(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    private void initView(GameParamBean paramBean) {
        mContext = getContext();
        // Each viewType from 45 to 57 inflates its own layout. Types 45–48 and 55–57 hold a custom
        // bar, 49 and 50 a plain ProgressBar, and 51–54 no bar. Every bar gets a maximum of 100.
        if (paramBean.getViewType() == 45) {
            // Inflating with this as root returns this view, so view is the meter itself and later
            // layout() calls move it within its parent.
            view = View.inflate(getContext(), R.layout.game_rotate_speed_type_view45, this);
            lineProgressBar = view.findViewById(R.id.line_pb);
            lineProgressBar.setMaxValues(100f);
        } else if (paramBean.getViewType() == 46) {
            view = View.inflate(getContext(), R.layout.game_rotate_speed_type_view46, this);
            lineGapProgressBar2 = view.findViewById(R.id.line_gap_pb2);
            lineGapProgressBar2.setMaxValues(100f);
        } else if (paramBean.getViewType() == 47) {
            view = View.inflate(getContext(), R.layout.game_rotate_speed_type_view47, this);
            lineGapProgressBar = view.findViewById(R.id.line_gap_pb);
            lineGapProgressBar.setMaxValues(100f);
        } else if (paramBean.getViewType() == 48) {
            view = View.inflate(getContext(), R.layout.game_rotate_speed_type_view48, this);
            lineGapProgressBar1 = view.findViewById(R.id.line_gap_pb1);
            lineGapProgressBar1.setMaxValues(100f);
        } else if (paramBean.getViewType() == 49) {
            view = View.inflate(getContext(), R.layout.game_rotate_speed_type_view49, this);
            pb_view = view.findViewById(R.id.pb_view);
            pb_view.setMax(100);
            pb_view.setProgress(0);
        } else if (paramBean.getViewType() == 50) {
            view = View.inflate(getContext(), R.layout.game_rotate_speed_type_view50, this);
            pb_view = view.findViewById(R.id.pb_view);
            pb_view.setMax(100);
            pb_view.setProgress(0);
        } else if (paramBean.getViewType() == 51) {
            view = View.inflate(getContext(), R.layout.game_rotate_speed_type_view51, this);
        } else if (paramBean.getViewType() == 52) {
            view = View.inflate(getContext(), R.layout.game_rotate_speed_type_view52, this);
        } else if (paramBean.getViewType() == 53) {
            view = View.inflate(getContext(), R.layout.game_rotate_speed_type_view53, this);
        } else if (paramBean.getViewType() == 54) {
            view = View.inflate(getContext(), R.layout.game_rotate_speed_type_view54, this);
        } else if (paramBean.getViewType() == 55) {
            view = View.inflate(getContext(), R.layout.game_rotate_speed_type_view55, this);
            arcProgress = view.findViewById(R.id.arc_pb);
            arcProgress.setMaxValues(100f);
        } else if (paramBean.getViewType() == 56) {
            view = View.inflate(getContext(), R.layout.game_rotate_speed_type_view56, this);
            arcGapLinePb1 = findViewById(R.id.arc_gap_line_pb1);
            arcGapLinePb1.setMaxValues(100f);
        } else if (paramBean.getViewType() == 57) {
            view = View.inflate(getContext(), R.layout.game_rotate_speed_type_view57, this);
            arcGapLinePb2 = findViewById(R.id.arc_gap_line_pb2);
            arcGapLinePb2.setMaxValues(100f);
        }
        // These lookups need view to be set, so viewType must be one of 45–57.
        rlv_data_view = view.findViewById(R.id.rlv_data_view);

        // Drop zone: x runs from half the parent width plus 75 scaled units up to half plus 230,
        // and the bottom edge must reach 30 scaled units above the parent's bottom. Taking
        // getViewWidth as returning its input, a 1080x1920 parent gives x 615..770 and a bottom
        // line of 1890.
        imgAddViewWL = paramBean.getParentViewW() / 2 + ScreenUtils.getViewWidth(75);
        imgAddViewWR = paramBean.getParentViewW() / 2 + ScreenUtils.getViewWidth(230);
        imgAddViewH = paramBean.getParentViewH() - ScreenUtils.getViewWidth(30);

        tv_param_name = view.findViewById(R.id.tv_param_name);
        tv_param_num = view.findViewById(R.id.tv_param_num);

        iv_delete_img = view.findViewById(R.id.iv_delete_img);
        iv_delete_img.setOnClickListener(this);

        // Parent size bounds the drag in onTouchEvent; a value of 0 switches off the right or
        // bottom clamp.
        screenWidth = paramBean.getParentViewW();
        screenHeight = paramBean.getParentViewH();

    }

    public Boolean getLayoutFlag() {
        return isLayoutFlag;
    }


    public RelativeLayout getRlv_data_view() {
        return rlv_data_view;
    }


    public TextView getTvParamName() {
        return tv_param_name;
    }


    /**
     * Applies size, corner radius and colour to the background view and redraws, but only when
     * type_bg is set.
     */
    public void initTypeBgView(int widthNum, int heightNum, int round, String bgColorid, int bgOpacity) {
        if (type_bg != null) {
            type_bg.setWidthNum(widthNum);
            type_bg.setHeightNum(heightNum);
            type_bg.setRound(round);
            type_bg.setBgColorid(bgColorid);
            invalidate();
        }
    }

    public boolean isEditFlag() {
        return isEditFlag;
    }

    public boolean isRecoverFlag() {
        return recoverFlag;
    }

    /**
     * Only the delete icon is handled. The deletion itself is left to the event-up listener, and
     * without a listener the click is ignored.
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
     * Drag handling runs only while the layout flag is true. getLayoutFlag returns a Boolean, so
     * setLayoutFlag must have been called before the first touch for the unboxing to succeed.
     * Otherwise the event goes to the normal View handling.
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

                    // Saves the bounds to return to only while leftT is still 0 or less. dx and dy
                    // are zero here because lastX and lastY were just taken from this event, so
                    // the saved edges equal the view's current edges.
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
                    // Offset since the previous event, added to each current edge.
                    int dx = (int) event.getRawX() - lastX;//移动偏移量
                    int dy = (int) event.getRawY() - lastY;
                    int left = view.getLeft() + dx;
                    int top = view.getTop() + dy;
                    int right = view.getRight() + dx;
                    int bottom = view.getBottom() + dy;
                    // Each clamp pins one edge and keeps the size. With width 100 and screenWidth
                    // 1080, a computed left of 1000 gives right 1100, which becomes right 1080 and
                    // left 980.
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
                    // In recover mode, a downward move slides the meter down in 10-pixel steps,
                    // reporting each step to the layout listener with an offset of 10. This
                    // happens once the bottom has passed ScreenUtils.screenWidth - 250 while still
                    // above imgAddViewH. The steps stop when the bottom reaches imgAddViewH, and
                    // left and right keep their clamped values.
                    if (isRecoverFlag() && dy > 0 && view.getBottom() >= ScreenUtils.screenWidth - 250 && view.getBottom() < imgAddViewH) {
                        while (view.getBottom() < imgAddViewH) {
                            top = top + 10;
                            bottom = bottom + 10;
                            view.layout(left, top, right, bottom);
                            if (getLayoutViewListener() != null) {
                                getLayoutViewListener().layoutView(bottom, 10);
                            }
                        }
                    } else {
                        view.layout(left, top, right, bottom);//根据上面移动后得到的值对控件进行重新定位
                        if (getLayoutViewListener() != null) {
                            getLayoutViewListener().layoutView(bottom, dy);
                        }
                    }
                    // Stored after the layout so the next MOVE measures only its own offset.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    eventFlag = true;
                    break;

                case MotionEvent.ACTION_UP:
                    // A recover-mode release counts as a drop when the finger's last x lies inside
                    // the zone and the bottom has reached imgAddViewH. With no add listener, or
                    // outside the zone, the meter returns to the saved bounds.
                    if (isRecoverFlag()) {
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
                        // Outside recover mode, the final edges go to the event-up listener.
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

            // Returning true on DOWN is what makes the later MOVE and UP events arrive here. After
            // UP the flag is false, so the parent may intercept again.
            return eventFlag;
        } else {

            return super.onTouchEvent(event);
        }
    }


    /**
     * Edit mode only controls whether the delete icon is visible; dragging depends on the layout
     * flag instead.
     */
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
     * An empty or null name keeps the current text.
     */
    public void setParamName(String paramName) {
        if (!TextUtils.isEmpty(paramName)) {
            tv_param_name.setText(paramName);
        }
        if (type_bg != null) {//有背景图片的 需要 有 下划线
            // Posted so the underline is sized after the name has been laid out. It is a
            // 6-pixel-high line as wide as the text, centred by a top margin of half the text
            // height minus 3.
            tv_param_name.post(new Runnable() {
                @Override
                public void run() {
                    if (tv_param_name.getWidth() > 0) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tv_param_name.getWidth(), 6);
                        layoutParams.topMargin = tv_param_name.getHeight() / 2 - 3;
                        line_view.setLayoutParams(layoutParams);
                    }
                }
            });

        }
    }

    /**
     * paramNum must be a decimal integer; otherwise Integer.valueOf throws NumberFormatException
     * after the text has already been set.
     */
    public void setParamNum(String paramNum) {
        tv_param_num.setText(paramNum);
        int rev = Integer.valueOf(paramNum);

        // Integer division, so readings below 200 give 0 and zero or negative readings pass
        // through unchanged; for example, 4500 gives 22.
        if (rev > 0) {
            rev = rev / maxRev;
        }
        // Only the bar that matches viewType is updated; types 51–54 show the text alone.
        if (paramBean.getViewType() == 45 && lineProgressBar != null) {
            lineProgressBar.setCurrentValues(rev);
        } else if (paramBean.getViewType() == 46 && lineGapProgressBar2 != null) {
            lineGapProgressBar2.setCurrentValues(rev);
        } else if (paramBean.getViewType() == 47 && lineGapProgressBar != null) {
            lineGapProgressBar.setCurrentValues(rev);
        } else if (paramBean.getViewType() == 48 && lineGapProgressBar1 != null) {
            lineGapProgressBar1.setCurrentValues(rev);
        } else if (paramBean.getViewType() == 49 && pb_view != null) {
            pb_view.setProgress(rev);
        } else if (paramBean.getViewType() == 50 && pb_view != null) {
            pb_view.setProgress(rev);
        } else if (paramBean.getViewType() == 55 && arcProgress != null) {
            arcProgress.setCurrentValues(rev);
        } else if (paramBean.getViewType() == 56 && arcGapLinePb1 != null) {
            arcGapLinePb1.setCurrentValues(rev);
        } else if (paramBean.getViewType() == 57 && arcGapLinePb2 != null) {
            arcGapLinePb2.setCurrentValues(rev);
        }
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
