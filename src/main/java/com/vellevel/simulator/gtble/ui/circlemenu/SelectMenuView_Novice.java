/*
 * A circular mode-selection menu for the novice screen: it reads its button icons, ring duration,
 * colour and orbit radius from XML attributes, then builds one icon button per normal-icon entry
 * on top of an inflated centre layout. getOpenMenuAnimation must run after layout, because it
 * records the centre point that drawArc later uses. The open animation flies each button out to
 * its slot around that centre and scales it up. Tapping a button orbits it once around the centre
 * with a ring effect, then reports its index through EventListener. setSelectedPosition swaps in
 * that button's selected icon and shows a wedge behind it; the wedge follows the orbit's rotation.
 */
package com.vellevel.simulator.gtble.ui.circlemenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.KApp;
import com.vellevel.simulator.gtble.gtconfig.UserConfig;
import com.vellevel.simulator.gtble.gtutil.SizeUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;

public class SelectMenuView_Novice extends FrameLayout implements View.OnClickListener {
    /**
     * Size of the centre menu button in dp; it is converted to pixels with the screen density when
     * mDesiredSize is worked out.
     */
    private static final int DEFAULT_BUTTON_SIZE = 45;
    /**
     * Used twice: it enlarges the measured size so the ring fits, and it is the end scale of the
     * ring's fade-out after a click.
     */
    private static final float DEFAULT_RING_SCALE_RATIO = 1.2f;
    /**
     * Extra scale applied to each icon inside its frame when the menu opens; the ring's radius and
     * stroke width are derived from it as well.
     */
    private static final float mImgScale = 1.16f;
    private ImageButton imageButton;
    private int mButtonHeight;
    private int mButtonWidth;
    private float mCenterX;
    private float mCenterY;
    private EventListener mListener;
    /**
     * Holds each button's ImageView, index-aligned with mFrameLayouts; an index taken from one
     * list is used directly on the other.
     */
    private final List<View> mButtons = new ArrayList<>();
    private FloatingActionButton mMenuButton;
    private int mIconMenu;
    private final List<FrameLayout> mFrameLayouts = new ArrayList<>();
    /**
     * Filled from the XML icon array; its size sets how many buttons initButtons creates.
     */
    private List<Integer> mIconsNormal = new ArrayList<>(9);
    private List<Integer> mIconsSelected = new ArrayList<>(9);
    /**
     * Four icons in button order; clearSelectedMode, setSelectedPosition and
     * setButtonsImageResource pick the zh or en set by UserConfig language and index it by button
     * position, so a button index must stay below four.
     */
    private int[] mNoviceNormalIcons_en = {R.drawable.ic_normal_nonslip_en, R.drawable.ic_normal_econ_en, R.drawable.ic_normal_learn_en, R.drawable.ic_normal_park_en};
    private int[] mNoviceSelectedIcons_en = {R.drawable.ic_selected_nonslip_en, R.drawable.ic_selected_econ_en, R.drawable.ic_selected_learn_en, R.drawable.ic_selected_park_en};

    private int[] mNoviceNormalIcons_zh = {R.drawable.ic_normal_nonslip_zh, R.drawable.ic_normal_econ_zh, R.drawable.ic_normal_learn_zh, R.drawable.ic_normal_park_zh};
    private int[] mNoviceSelectedIcons_zh = {R.drawable.ic_selected_nonslip_zh, R.drawable.ic_selected_econ_zh, R.drawable.ic_selected_learn_zh, R.drawable.ic_selected_park_zh};

    private final Rect mButtonRect = new Rect();
    private LinearLayout mLinearLayout;
    private RingEffectView mRingView;
    private Paint mArcPaint;
    private boolean mIsShowArc = false;
    /**
     * Index the selection wedge is drawn for; the click orbit also overwrites it while it runs.
     */
    private int mSelectedIndex = 0;
    /**
     * Button whose selected icon is shown at present; clearSelectedMode restores its normal icon.
     */
    private int mLastIndex;

    private TextView mTvMenu;

    public SelectMenuView_Novice(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectMenuView_Novice(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every icon and dimension comes from XML, so a view built without attributes is refused.
        if (attrs == null) {
            throw new IllegalArgumentException("No buttons icons or colors set");
        }

        // initAttrs must run first because it sets mDistance and mIconMenu, which initView reads
        // for the desired size and the centre icon.
        int menuColor = initAttrs(context, attrs);
        initPaint();
        initView(context, menuColor);
        // Buttons are added after the layout is inflated, so they sit above the inflated children
        // in drawing order.
        initButtons(context, mIconsNormal);
    }

    /**
     * 初始化从xml获取的属性
     */
    private int initAttrs(Context context, @Nullable AttributeSet attrs) {
        final int menuColor;

        //从xml获取属性
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SelectMenuView, 0, 0);
        try {
            int iconsSelectedId = a.getResourceId(R.styleable.SelectMenuView_select_menu_button_icons, 0);
            int iconsNormalId = a.getResourceId(R.styleable.SelectMenuView_normal_menu_button_icons, 0);

            // Both attributes point at array resources; each entry is itself a drawable id.
            final TypedArray iconsNormal = getResources().obtainTypedArray(iconsNormalId);
            final TypedArray iconsSelected = getResources().obtainTypedArray(iconsSelectedId);

            try {
                // The loop length comes from the normal array only, and the selected array is read
                // at the same index, so the two arrays are expected to line up.
                final int iconCount = iconsNormal.length();

                for (int i = 0; i < iconCount; i++) {
                    mIconsNormal.add(iconsNormal.getResourceId(i, -1));
                    mIconsSelected.add(iconsSelected.getResourceId(i, -1));
                }
            } finally {
                iconsNormal.recycle();
                iconsSelected.recycle();
            }
            // Falls back to a built-in switch icon and the platform medium animation time when
            // these attributes are absent.
            mIconMenu = a.getResourceId(R.styleable.SelectMenuView_select_menu_icon_menu, R.drawable.ic_tiro_switch_on);
            mDurationRing = a.getInteger(R.styleable.SelectMenuView_select_menu_duration_ring, getResources().getInteger(android.R.integer.config_mediumAnimTime));

            //菜单背景颜色
            menuColor = a.getColor(R.styleable.SelectMenuView_select_menu_icon_color, ContextCompat.getColor(context, R.color.white_transparent));

            //按钮到圆心的距离
            mDistance = a.getDimension(R.styleable.SelectMenuView_select_menu_distance, SizeUtils.getScreenWidth(context) / 3.0f);

        } finally {
            a.recycle();
        }
        return menuColor;
    }

    /**
     * 初始化菜单控件组
     */
    private void initButtons(@NonNull Context context, @NonNull List<Integer> mIcons) {

        final int buttonCount = mIcons.size();

        for (int i = 0; i < buttonCount; i++) {

            // Each icon sits in its own wrap_content frame, so position, scale and the orbit
            // rotation are applied to the frame while the icon keeps its own scale and tilt.
            FrameLayout frameLayout = new FrameLayout(context);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            frameLayout.setLayoutParams(params);
            mFrameLayouts.add(frameLayout);

            ImageView v = new ImageView(context);
            v.setImageResource(mIcons.get(i));
            v.setScaleType(ImageView.ScaleType.FIT_CENTER);
            v.setClickable(true);
            // Every icon routes taps to this view's onClick, which looks the button up by its
            // index in mButtons.
            v.setOnClickListener(this);
            LayoutParams iconParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            v.setLayoutParams(iconParams);
            mButtons.add(v);

            frameLayout.addView(v);
            this.addView(frameLayout);
        }
    }

    //初始化画笔
    private void initPaint() {
        // FrameLayout skips onDraw by default; this is needed for drawArc to run.
        this.setWillNotDraw(false);
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setStrokeWidth(20);
        mArcPaint.setColor(ContextCompat.getColor(KApp.getInstance(), R.color.white_transparent));
    }

    private void initView(@NonNull Context context, int menuColor) {

        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.gt_circle_menu, this, true);
        this.setClipChildren(false);
        this.setClipToPadding(false);

        float scale = context.getResources().getDisplayMetrics().density;
        float menu_size = scale * DEFAULT_BUTTON_SIZE;
        // Twice the span from the centre to the outer edge of a button, enlarged by 1.2; with
        // density 2 and mDistance 360: menu_size 90, 90 + (360 - 45) = 405, then 405 * 2 * 1.2 =
        // 972 px.
        mDesiredSize = (int) (((int) (menu_size + ((mDistance - 0.5f * menu_size)))) * 2 * DEFAULT_RING_SCALE_RATIO);

        mRingView = this.findViewById(R.id.ring_view);
        mTvMenu = this.findViewById(R.id.tv_menu);

        imageButton = ((ImageButton) this.findViewById(R.id.menu_button));
        mLinearLayout = this.findViewById(R.id.linear_layout);

        // mIconMenu was already resolved in initAttrs, which is why initView runs after it.
        imageButton.setImageResource(mIconMenu);
        imageButton.setBackgroundTintList(ColorStateList.valueOf(menuColor));
    }

    /**
     * 清除动画
     */
    public void clearAnim() {
        // Cancels view animations on the icons, their frames and the ring; animators already
        // started through start() are not affected here.
        if (mButtons != null) {
            for (int index = 0; index < mButtons.size(); index++) {
                mButtons.get(index).clearAnimation();
            }
        }
        if (mFrameLayouts != null) {
            for (int index = 0; index < mFrameLayouts.size(); index++) {
                mFrameLayouts.get(index).clearAnimation();
            }
        }
        if (mRingView != null) {
            //清除效果框动画
            mRingView.clearAnimation();
        }
    }

    /**
     * 用来清除弧,即清除选中状态
     */
    public void clearArc() {
        // Only the flag changes; the next onDraw then skips the wedge.
        mIsShowArc = false;
        postInvalidate();
    }


    //用来清除之前选中模式
    public void clearSelectedMode() {
        if (mButtons.size() == 0 || mButtons == null) {
            return;
        }

        // Language 0 selects the zh icon set, any other value the en set.
        if (UserConfig.getLanguage() == 0) {
            ((ImageView) mButtons.get(mLastIndex)).setImageResource(mNoviceNormalIcons_zh[mLastIndex]);
        } else {
            ((ImageView) mButtons.get(mLastIndex)).setImageResource(mNoviceNormalIcons_en[mLastIndex]);
        }
    }

    public Animator getOpenMenuAnimation() {

        // The centre button tilts to 60 degrees at the halfway point and returns to 0 by the end.
        Keyframe kf0 = Keyframe.ofInt(0f, 0);//Duration 0 degree
        Keyframe kf1 = Keyframe.ofInt(0.5f, 60);//half duration 60 degree
        Keyframe kf2 = Keyframe.ofInt(1f, 0);//other half duration 0 degree

        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe("rotation", kf0, kf1, kf2);
        final ObjectAnimator imgAnim = ObjectAnimator.ofPropertyValuesHolder(imageButton, pvhRotation);

        // The centre is only valid after layout, because getWidth is 0 before it.
        final float centerX = mLinearLayout.getX() + mLinearLayout.getWidth() * 0.5f;
        final float centerY = mLinearLayout.getY() + mLinearLayout.getHeight() * 0.5f;
        mCenterX = centerX;
        mCenterY = centerY;
        postInvalidate();
        final int buttonCount = mButtons.size();
        // Even spacing around the circle; four buttons gives 90 degrees between slots.
        final float ANGLE_DIFF = 360f / buttonCount;

        final ValueAnimator distanceAnim = ValueAnimator.ofFloat(0f, mDistance);
        // The overshoot makes both the distance and the animated fraction pass their end values
        // briefly before settling back.
        distanceAnim.setInterpolator(new OvershootInterpolator());
        distanceAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (View mButton : mButtons) {
                    mButton.setVisibility(VISIBLE);
                }
            }
        });
        distanceAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedFraction = animation.getAnimatedFraction();
                float distance = (float) animation.getAnimatedValue();

                // Frames where the overshoot passes 1.1 are skipped, so positions and scales hold
                // their previous values at the peak.
                if (animatedFraction > 1.1) {
                    return;
                }

                for (int i = 0; i < buttonCount; i++) {

                    View phantomButton = mButtons.get(i);
                    FrameLayout frameLayout = mFrameLayouts.get(i);

                    // Slot i sits at angle ANGLE_DIFF*i measured from straight down; with four
                    // buttons, i=0 is below the centre (y = cy + d), i=1 to its left, i=2 above
                    // and i=3 to its right, each offset by half the button size so the frame's
                    // centre lands on the slot.
                    frameLayout.setX((float) ((centerX - Math.sin(Math.toRadians(ANGLE_DIFF * i)) * distance)
                            - mButtonWidth * 0.5f));

                    frameLayout.setY((float) ((centerY + distance * Math.cos(Math.toRadians(ANGLE_DIFF * i))
                            - mButtonHeight * 0.5f)));


                    frameLayout.setScaleX(1 * animatedFraction);
                    frameLayout.setScaleY(1 * animatedFraction);

                    // The icon ends at 1.16 times its frame and is tilted by its slot angle, so
                    // each icon faces outward from the centre.
                    phantomButton.setScaleX(mImgScale * (1 * animatedFraction));
                    phantomButton.setScaleY(mImgScale * (1 * animatedFraction));
                    phantomButton.setRotation(ANGLE_DIFF * i);
                }

                SelectMenuView_Novice.this.postInvalidate();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(imgAnim, distanceAnim);
        // mIsAnimating blocks onClick for as long as the open animation runs.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mIsAnimating = true;

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                mIsAnimating = false;

                if (mListener != null) {
                    mListener.onOpenMenuAnimationEnd();
                }
                // The ring is sized to the buttons' outer edge: with mDistance 360 and
                // mButtonHeight 100, the radius is 360 + 50 * 1.16 = 418 and the stroke width is
                // 116.
                int scaleRing = (int) (mDistance + (mButtonHeight * 0.5f) * mImgScale);
                int scaleWidth = (int) (mButtonHeight * mImgScale);
                mRingView.setStrokeWidth(scaleWidth);
                mRingView.setRadius(scaleRing);
            }
        });
        return animatorSet;
    }

    @Override
    public void onClick(final View v) {

        // Taps that arrive during any open or click animation are dropped.
        if (mIsAnimating) {
            return;
        }

        // 获取按钮点击动画
        final ImageView imageView = (ImageView) v;
        Animator arcMoveAnimator = getButtonClickAnimation(imageView);


        arcMoveAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator animator) {

                // All buttons are disabled while the orbit runs and enabled again at its end, so
                // only one click animation runs at a time.
                for (final View mButton : mButtons) {
                    if (mButton != null) {
                        mButton.setClickable(false);
                    }
                }

                if (mListener != null) {
                    // The index reported is the tapped view's position in mButtons, the same index
                    // used for the icon arrays and setSelectedPosition.
                    mListener.onButtonClickAnimationStart(SelectMenuView_Novice.this, mButtons.indexOf(v));
                }
            }

            @Override
            public void onAnimationEnd(final Animator animator) {

                for (final View mButton : mButtons) {
                    if (mButton != null) {
                        mButton.setClickable(true);
                    }
                }

                if (mListener != null) {
                    mListener.onButtonClickAnimationEnd(SelectMenuView_Novice.this, mButtons.indexOf(v));
                }
            }
        });
        arcMoveAnimator.start();
    }

    /**
     * 设置Menu选中效果
     *
     * @param index 设置选中位置
     */
    public void setSelectedPosition(int index) {
        ViseLog.d("*******setSelectedPosition........................");
        // The previous selection gets its normal icon back before the new one receives its
        // selected icon.
        clearSelectedMode();

        if (UserConfig.getLanguage() == 0) {
            ((ImageView) mButtons.get(index)).setImageResource(mNoviceSelectedIcons_zh[index]);
        } else {
            ((ImageView) mButtons.get(index)).setImageResource(mNoviceSelectedIcons_en[index]);

        }
        // Turns on the wedge behind the chosen button; clearArc turns it off.
        mIsShowArc = true;
        mSelectedIndex = index;
        postInvalidate();
        // Recorded last, so the next clearSelectedMode resets exactly this button.
        mLastIndex = index;
    }

    /**
     * 获取开始动画
     *
     * @param v 按钮
     * @return AnimatorSet             返回临时动画集
     */
    private Animator getButtonClickAnimation(@NonNull final ImageView v) {

        final int index = mButtons.indexOf(v);
        // Slot angle shifted by 90 degrees into the canvas convention (0 at the right, clockwise):
        // with four buttons, index 0 gives 90 (down), 1 gives 180 (left), 2 gives 270 and 3 gives
        // 360.
        final float degrees = 360f / mButtons.size() * index + 90;
        // Only values above 360 wrap, so index 3 keeps 360, which has the same cosine and sine as
        // 0.
        final float finalDegrees = degrees > 360f ? degrees % 360f : degrees;//确保角度在0和360度之间

        // 调整圆环的轨道中心位置的轴。
        final float mStartXRadius = (float) Math.cos(Math.toRadians(finalDegrees)) * mDistance;
        final float mStartYRadius = (float) Math.sin(Math.toRadians(finalDegrees)) * mDistance;

        final FrameLayout frameLayout = mFrameLayouts.get(index);
        float pivotX = frameLayout.getPivotX();
        float pivotY = frameLayout.getPivotY();
        // Shifting the pivot back by that vector puts it on the menu centre, so rotating the frame
        // swings it around the circle; for index 0 the pivot moves mDistance above the frame's own
        // centre.
        frameLayout.setPivotX(pivotX - mStartXRadius);
        frameLayout.setPivotY(pivotY - mStartYRadius);

        //创建按钮轨道效果动画
        final ObjectAnimator arcMoveAnimator = ObjectAnimator.ofFloat(frameLayout, "rotation", 0f, 360f);
        arcMoveAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The previously selected icon reverts to normal as soon as the orbit begins.
                clearSelectedMode();
            }

            @Override
            public void onAnimationEnd(final Animator animator) {
                frameLayout.setPivotX(pivotX);
                frameLayout.setPivotY(pivotY);
            }
        });

        arcMoveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                // Feeding the rotation into mRotationAngle makes the wedge in drawArc travel with
                // the orbiting button.
                mSelectedIndex = index;
                mRotationAngle = value;
                postInvalidate();
            }
        });

        //获取缩放动画
        mRingView.setVisibility(INVISIBLE);
        mRingView.setStartAngle(finalDegrees);
        mRingView.setStrokeColor(R.color.blue);

        final ObjectAnimator angleAnimator = ObjectAnimator.ofFloat(mRingView, "angle", 360f);
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mRingView, "alpha", 1f, 0f);
        final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mRingView, "scaleX", 1f, DEFAULT_RING_SCALE_RATIO);
        final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mRingView, "scaleY", 1f, DEFAULT_RING_SCALE_RATIO);

        //创建动画集合
        final AnimatorSet clickAnimatorSet = new AnimatorSet();
        // The orbit and the ring sweep share mDurationRing, so they finish together.
        clickAnimatorSet.playTogether(arcMoveAnimator, angleAnimator);
        clickAnimatorSet.setDuration(mDurationRing);
        //创建动画集合
        final AnimatorSet clickAnimSet = new AnimatorSet();
        clickAnimSet.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        // The ring's grow-and-fade phase has a fixed 500 ms duration.
        clickAnimSet.setDuration(500);


        //创建动画集合
        final AnimatorSet mainAnimSet = new AnimatorSet();
        // The grow-and-fade phase starts only after the orbit and sweep have finished.
        mainAnimSet.play(clickAnimatorSet).before(clickAnimSet);


        mainAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Set here, not in the orbit's listeners, so taps stay blocked through the fade
                // phase as well.
                mIsAnimating = true;

                mRingView.setScaleX(1f);
                mRingView.setScaleY(1f);
                mRingView.setAlpha(1f);
                mRingView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnimating = false;
                // The pivot is restored again here, as in the orbit's own end listener, so later
                // scaling and rotation act around the frame's centre.
                frameLayout.setPivotX(pivotX);
                frameLayout.setPivotY(pivotY);
            }
        });
        return mainAnimSet;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArc(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Use the desired size if the view is allowed to assume any size
        int computedWidth = View.resolveSizeAndState(mDesiredSize, widthMeasureSpec, 0);
        setMeasuredDimension(computedWidth, computedWidth);

        // Runs once, after super.onMeasure has measured the frames: it records the button size
        // used for positioning and hides every frame at scale 0 until the open animation grows it.
        if (!mIsScaled) {
            for (final FrameLayout button : mFrameLayouts) {
                // Each pass overwrites the values, so the last frame's measured size is the one
                // kept.
                mButtonWidth = button.getMeasuredWidth();
                mButtonHeight = button.getMeasuredHeight();
                //设置按钮缩放为0.
                button.setScaleX(0f);
                button.setScaleY(0f);
            }
            //标志按钮已经缩放
            mIsScaled = true;
        }
    }

    private int mDurationRing;
    private int mDesiredSize;
    private boolean mIsScaled = false;

    private void drawArc(Canvas canvas) {
        // Wedge radius is 0.62 of the distance to the buttons' edge; with mDistance 360 and
        // mButtonHeight 100 it is (360 + 50) * 0.62 = 254.2, and the bounding square is centred on
        // mCenterX/mCenterY.
        double radius = (mDistance + mButtonHeight * 0.5f) * 0.62;
        float left = (int) (mCenterX - radius);
        float top = (int) (mCenterY - radius);
        float right = (int) (mCenterX + radius);
        float bottom = (int) (mCenterY + radius);
        //绘制一个弧的路径
        RectF oval = new RectF(left, top, right, bottom);
        if (mIsShowArc) {
            // Start angle is index*90 + 52 and the sweep is 75, so index 0 spans 52 to 127
            // degrees, centred close to 90 (straight down, where button 0 sits); the 90-degree
            // step matches the layout only when there are four buttons.
            canvas.drawArc(oval, mSelectedIndex * 90 + 52 + mRotationAngle, 75, true, mArcPaint);
        }
    }

    public void setIconMenu(@DrawableRes int iconID) {
        if (imageButton != null) {
            imageButton.setImageResource(iconID);
        }
    }

    public void setMenuColor(@DrawableRes int colorID) {
        if (imageButton != null) {
            // Sets a background drawable by resource id on the centre button.
            imageButton.setBackgroundResource(colorID);
        }
    }

    /**
     * Shows the normal icon for the current language on every button, for example after a language
     * change.
     */
    public void setButtonsImageResource() {
        for (int i = 0; i < mButtons.size(); i++) {
            ImageView imageView = (ImageView) mButtons.get(i);
            if (UserConfig.getLanguage() == 0) {
                imageView.setImageResource(mNoviceNormalIcons_zh[i]);
            } else {
                imageView.setImageResource(mNoviceNormalIcons_en[i]);

            }
        }
    }

    /**
     * menu 点击事件监听
     */
    public void setMenuButtonClickListener(OnClickListener onClickListener) {
        imageButton.setOnClickListener(onClickListener);
    }

    /**
     * Language 0 uses the first id, any other value uses the second.
     */
    public void setMenuText(int strID,int strID_en) {
       if(mTvMenu!=null){
           int str;
           if (UserConfig.getLanguage() == 0) {
               str = strID;
           } else {
               str = strID_en;
           }
           mTvMenu.setText(str);
       }
    }

    /**
     * 设置监听
     */
    public void setEventListener(@Nullable EventListener listener) {
        mListener = listener;
    }

    /**
     * 事件监听器
     */
    public static class EventListener {
        //按钮转动动画开始
        public void onButtonClickAnimationStart(@NonNull SelectMenuView_Novice buttonsFrame,
                                                 int buttonIndex) {
        }

        //按钮转动动画结束
        public void onButtonClickAnimationEnd(@NonNull SelectMenuView_Novice buttonsFrame,
                                               int buttonIndex) {
        }

        //主动画（打开菜单动画）结束
        public void onOpenMenuAnimationEnd() {
        }

    }

    /**
     * True while an open or click animation runs; onClick checks it to ignore taps.
     */
    private boolean mIsAnimating;
    /**
     * Current orbit rotation in degrees, added to the wedge's start angle in drawArc.
     */
    private float mRotationAngle;
    /**
     * Orbit radius in pixels from initAttrs; it is the end value of the open animation and the
     * basis for the desired size, ring and wedge radii.
     */
    private float mDistance;
}
