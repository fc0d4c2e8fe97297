/*
 * Builds a circular mode menu from a layout that holds a centre menu button and a ring effect
 * view, plus one image button per entry in the normal icon list, each wrapped in its own frame.
 * The first measure shrinks the buttons to zero. getOpenMenuAnimation records the centre of the
 * centre view and flies the frames out to evenly spaced slots, with the first slot straight below
 * the centre and the rest following clockwise. A click runs an orbit-and-sweep animation and then
 * a fade, reporting start and end to the EventListener, while mIsAnimating blocks further clicks.
 * setSelectedPosition swaps icons and turns on the wedge that onDraw draws around the recorded
 * centre.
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
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.vellevel.simulator.R;
import com.vellevel.simulator.gtble.gtconfig.UserConfig;
import com.vellevel.simulator.gtble.gtutil.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 模式选择圆形菜单：中间是菜单按钮，外圈每个模式一个图标。图标（普通/选中，中英文各一组）
 * 来自 xml 属性 SelectMenuView，选中的模式换成选中图标并在其下画一段弧
 */
public class SelectMenuView extends FrameLayout implements View.OnClickListener {
    /**
     * Menu button size in dp, used only to work out the desired view size.
     */
    private static final int DEFAULT_BUTTON_SIZE = 45;
    /**
     * Pads the desired size and is also the scale the effect ring grows to while it fades out.
     */
    private static final float DEFAULT_RING_SCALE_RATIO = 1.2f;
    /**
     * Icons are drawn this much larger than their frames, and the width of the ring band uses the
     * same factor.
     */
    private static final float mImgScale = 1.16f;

    private final List<Integer> mIconsNormal = new ArrayList<>();
    private final List<Integer> mIconsNormalEn = new ArrayList<>();
    private final List<Integer> mIconsSelected = new ArrayList<>();
    private final List<Integer> mIconsSelectedEn = new ArrayList<>();
    /**
     * Indexes in mButtons, mFrameLayouts and the icon lists line up: button i sits in frame i and
     * shows icon i.
     */
    private final List<ImageView> mButtons = new ArrayList<>();
    private final List<FrameLayout> mFrameLayouts = new ArrayList<>();
    private ImageButton mMenuButton;
    private TextView mTvMenu;
    private View mCenterView;
    private RingEffectView mRingView;
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private EventListener mListener;
    private int mIconMenu;
    private int mDurationRing;
    private float mDistance;
    private int mDesiredSize;
    private int mButtonWidth;
    private int mButtonHeight;
    /**
     * Menu centre in this view's coordinates; only getOpenMenuAnimation sets it, and onDraw reads
     * it.
     */
    private float mCenterX;
    private float mCenterY;
    /**
     * Makes the zero scaling in onMeasure happen only once.
     */
    private boolean mIsScaled;
    /**
     * True while the open or click animation runs; clicks are ignored during that time.
     */
    private boolean mIsAnimating;
    private boolean mIsShowArc;
    /**
     * Index the wedge is drawn under; mLastIndex is the one whose icon clearSelectedMode resets.
     */
    private int mSelectedIndex;
    private int mLastIndex;
    /**
     * Current orbit angle, added to the wedge start; it ends at 360, which draws the same as 0.
     */
    private float mRotationAngle;

    public SelectMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read first because initView needs mDistance and mIconMenu, and
        // initButtons needs the icon lists.
        int menuColor = initAttrs(context, attrs);
        // A FrameLayout skips onDraw by default, and the selection wedge is drawn there.
        setWillNotDraw(false);
        mArcPaint.setColor(ContextCompat.getColor(context, R.color.white_transparent));
        initView(context, menuColor);
        initButtons(context);
    }

    private int initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SelectMenuView, 0, 0);
        try {
            readIcons(a.getResourceId(R.styleable.SelectMenuView_normal_menu_button_icons, 0), mIconsNormal);
            readIcons(a.getResourceId(R.styleable.SelectMenuView_normal_menu_button_icons_en, 0), mIconsNormalEn);
            readIcons(a.getResourceId(R.styleable.SelectMenuView_select_menu_button_icons, 0), mIconsSelected);
            readIcons(a.getResourceId(R.styleable.SelectMenuView_select_menu_button_icons_en, 0), mIconsSelectedEn);
            // Without the attribute, the button distance is a third of what
            // SizeUtils.getScreenWidth returns.
            mDistance = a.getDimension(R.styleable.SelectMenuView_select_menu_distance, SizeUtils.getScreenWidth(context) / 3.0f);
            mDurationRing = a.getInteger(R.styleable.SelectMenuView_select_menu_duration_ring, getResources().getInteger(android.R.integer.config_mediumAnimTime));
            mIconMenu = a.getResourceId(R.styleable.SelectMenuView_select_menu_icon_menu, R.drawable.ic_select_mode);
            // Returned instead of stored because initView needs it only to tint the menu button;
            // recycle runs in finally even if reading fails.
            return a.getColor(R.styleable.SelectMenuView_select_menu_icon_color, ContextCompat.getColor(context, R.color.white_transparent));
        } finally {
            a.recycle();
        }
    }

    private void readIcons(int arrayId, List<Integer> icons) {
        // 0 means the attribute was not set, so that list stays empty.
        if (arrayId == 0) {
            return;
        }
        TypedArray array = getResources().obtainTypedArray(arrayId);
        for (int i = 0; i < array.length(); i++) {
            // An entry that is not a resource is stored as -1.
            icons.add(array.getResourceId(i, -1));
        }
        array.recycle();
    }

    private void initView(Context context, int menuColor) {
        LayoutInflater.from(context).inflate(R.layout.gt_circle_menu, this, true);
        setClipChildren(false);
        setClipToPadding(false);
        float menuSize = context.getResources().getDisplayMetrics().density * DEFAULT_BUTTON_SIZE;
        // The outer radius of the button ring is mDistance plus half a menu button; it is doubled
        // for the diameter and padded by 1.2. At density 3 with a distance of 360 px, 135 gives
        // 427.5, truncated to 427, then 854, then 1024.8, so 1024 px.
        mDesiredSize = (int) (((int) (menuSize + (mDistance - 0.5f * menuSize))) * 2 * DEFAULT_RING_SCALE_RATIO);
        mRingView = findViewById(R.id.ring_view);
        mTvMenu = findViewById(R.id.tv_menu);
        mMenuButton = findViewById(R.id.menu_button);
        mCenterView = findViewById(R.id.linear_layout);
        mMenuButton.setImageResource(mIconMenu);
        mMenuButton.setBackgroundTintList(ColorStateList.valueOf(menuColor));
    }

    private void initButtons(Context context) {
        // The language at construction fixes the button count; later language changes only swap
        // images.
        List<Integer> icons = normalIcons();
        for (int i = 0; i < icons.size(); i++) {
            FrameLayout frameLayout = new FrameLayout(context);
            // Frames wrap their image and the image fills its frame; the measured frame size
            // becomes mButtonWidth and mButtonHeight.
            frameLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            ImageView button = new ImageView(context);
            button.setImageResource(icons.get(i));
            button.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // All buttons share this view's onClick, which finds the button's index with indexOf.
            button.setOnClickListener(this);
            button.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            frameLayout.addView(button);
            addView(frameLayout);
            mFrameLayouts.add(frameLayout);
            mButtons.add(button);
        }
    }

    //语言 0 用中文图标，其他用英文图标（没有英文组时用中文组）
    private List<Integer> normalIcons() {
        return UserConfig.getLanguage() == 0 || mIconsNormalEn.isEmpty() ? mIconsNormal : mIconsNormalEn;
    }

    private List<Integer> selectedIcons() {
        // Uses the same fallback rule as normalIcons for the selected set, which must have at
        // least as many entries as there are buttons.
        return UserConfig.getLanguage() == 0 || mIconsSelectedEn.isEmpty() ? mIconsSelected : mIconsSelectedEn;
    }

    public void clearAnim() {
        // Calls clearAnimation on every button, every frame and the ring view.
        for (View button : mButtons) {
            button.clearAnimation();
        }
        for (View frameLayout : mFrameLayouts) {
            frameLayout.clearAnimation();
        }
        if (mRingView != null) {
            mRingView.clearAnimation();
        }
    }

    //清除选中弧
    public void clearArc() {
        mIsShowArc = false;
        postInvalidate();
    }

    //之前选中的模式换回普通图标
    public void clearSelectedMode() {
        // mLastIndex starts at 0, so before any selection this resets button 0, which already
        // shows its normal icon.
        if (mButtons.isEmpty()) {
            return;
        }
        mButtons.get(mLastIndex).setImageResource(normalIcons().get(mLastIndex));
    }

    public void setSelectedPosition(int index) {
        // The previous selection is reset before mLastIndex moves to the new index, which must be
        // a valid button position.
        clearSelectedMode();
        mButtons.get(index).setImageResource(selectedIcons().get(index));
        mIsShowArc = true;
        mSelectedIndex = index;
        mLastIndex = index;
        // postInvalidate lets this run off the UI thread; onDraw then draws the wedge.
        postInvalidate();
    }

    //打开菜单：菜单按钮摆动，外圈按钮从中心弹出到各自位置
    public Animator getOpenMenuAnimation() {
        // The menu button swings to 60° at the halfway point and back to 0.
        PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe("rotation",
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.5f, 60f), Keyframe.ofFloat(1f, 0f));
        ObjectAnimator menuAnim = ObjectAnimator.ofPropertyValuesHolder(mMenuButton, rotation);
        // The centre view's position is read when the animation is built, so this should be called
        // after layout.
        mCenterX = mCenterView.getX() + mCenterView.getWidth() * 0.5f;
        mCenterY = mCenterView.getY() + mCenterView.getHeight() * 0.5f;
        final int buttonCount = mButtons.size();
        // Slots are equal; for 4 buttons the spacing is 90°.
        final float angleDiff = 360f / buttonCount;
        ValueAnimator distanceAnim = ValueAnimator.ofFloat(0f, mDistance);
        // The overshoot carries the buttons slightly past mDistance before they settle on it.
        distanceAnim.setInterpolator(new OvershootInterpolator());
        distanceAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                float distance = (float) animation.getAnimatedValue();
                for (int i = 0; i < buttonCount; i++) {
                    FrameLayout frameLayout = mFrameLayouts.get(i);
                    // Slot i lies at angleDiff × i measured clockwise on screen from straight
                    // below the centre, so with 4 buttons, button 0 is below, 1 left, 2 above and
                    // 3 right. Half the frame size is subtracted so the frame's centre lands on
                    // the slot.
                    frameLayout.setX((float) (mCenterX - Math.sin(Math.toRadians(angleDiff * i)) * distance - mButtonWidth * 0.5f));
                    frameLayout.setY((float) (mCenterY + Math.cos(Math.toRadians(angleDiff * i)) * distance - mButtonHeight * 0.5f));
                    // Frames grow from zero as the animation progresses, undoing the zero scale
                    // set in onMeasure.
                    frameLayout.setScaleX(fraction);
                    frameLayout.setScaleY(fraction);
                    mButtons.get(i).setScaleX(mImgScale * fraction);
                    mButtons.get(i).setScaleY(mImgScale * fraction);
                    // Each icon is turned by its slot angle, so the icons rotate with their
                    // position around the circle.
                    mButtons.get(i).setRotation(angleDiff * i);
                }
                postInvalidate();
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(menuAnim, distanceAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnimating = false;
                // The ring band is set to the scaled icon height, with a radius of mDistance plus
                // half that height; RingEffectView subtracts half the stroke, so the band is
                // centred on the circle of buttons at mDistance.
                mRingView.setStrokeWidth((int) (mButtonHeight * mImgScale));
                mRingView.setRadius((int) (mDistance + mButtonHeight * 0.5f * mImgScale));
                if (mListener != null) {
                    mListener.onOpenMenuAnimationEnd();
                }
            }
        });
        return animatorSet;
    }

    @Override
    public void onClick(final View v) {
        // Clicks are ignored while any menu animation runs, including the open animation.
        if (mIsAnimating) {
            return;
        }
        final int index = mButtons.indexOf(v);
        Animator animator = getButtonClickAnimation(index);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Disabling every button during the animation stops another button from starting a
                // second orbit.
                for (View button : mButtons) {
                    button.setClickable(false);
                }
                if (mListener != null) {
                    mListener.onButtonClickAnimationStart(SelectMenuView.this, index);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (View button : mButtons) {
                    button.setClickable(true);
                }
                if (mListener != null) {
                    mListener.onButtonClickAnimationEnd(SelectMenuView.this, index);
                }
            }
        });
        animator.start();
    }

    //点中的按钮绕圆心转一圈，效果环随之扫过一圈后放大淡出
    private Animator getButtonClickAnimation(final int index) {
        // Converts the slot to drawArc's angle: drawArc counts 0 from 3 o'clock, the slot angle
        // counts from 6 o'clock, so 90 is added. With 5 buttons, index 4 gives 288 + 90 = 378,
        // which is reduced to 18.
        float degrees = 360f / mButtons.size() * index + 90;
        final float finalDegrees = degrees > 360f ? degrees % 360f : degrees;
        final FrameLayout frameLayout = mFrameLayouts.get(index);
        final float pivotX = frameLayout.getPivotX();
        final float pivotY = frameLayout.getPivotY();
        // Shifts the pivot by minus the button's offset from the menu centre, so the pivot sits on
        // the menu centre and rotating the frame makes it orbit. cos and sin of finalDegrees equal
        // -sin and cos of the slot angle used in the open animation.
        frameLayout.setPivotX(pivotX - (float) Math.cos(Math.toRadians(finalDegrees)) * mDistance);
        frameLayout.setPivotY(pivotY - (float) Math.sin(Math.toRadians(finalDegrees)) * mDistance);

        ObjectAnimator orbitAnim = ObjectAnimator.ofFloat(frameLayout, "rotation", 0f, 360f);
        orbitAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Keeps the wedge following the button as it orbits.
                mSelectedIndex = index;
                mRotationAngle = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        // The ring stays hidden until the set starts, so it does not appear early at its new start
        // angle.
        mRingView.setVisibility(INVISIBLE);
        mRingView.setStartAngle(finalDegrees);
        mRingView.setStrokeColor(R.color.blue);
        AnimatorSet sweepSet = new AnimatorSet();
        // The ring sweep and the button orbit share one duration, so they finish together.
        sweepSet.playTogether(orbitAnim, ObjectAnimator.ofFloat(mRingView, "angle", 360f));
        sweepSet.setDuration(mDurationRing);
        AnimatorSet fadeSet = new AnimatorSet();
        fadeSet.playTogether(ObjectAnimator.ofFloat(mRingView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(mRingView, "scaleX", 1f, DEFAULT_RING_SCALE_RATIO),
                ObjectAnimator.ofFloat(mRingView, "scaleY", 1f, DEFAULT_RING_SCALE_RATIO));
        fadeSet.setDuration(500);
        AnimatorSet mainSet = new AnimatorSet();
        // The fade runs only after the sweep and the orbit finish.
        mainSet.play(sweepSet).before(fadeSet);
        mainSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnimating = true;
                // Only the previous icon is reset here; this animation never sets a selected icon
                // itself.
                clearSelectedMode();
                // Resets the scale and alpha left by an earlier fade, so each click starts from a
                // full-size, opaque ring.
                mRingView.setScaleX(1f);
                mRingView.setScaleY(1f);
                mRingView.setAlpha(1f);
                mRingView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnimating = false;
                // Puts back the frame's own pivot, so later scaling in the open animation happens
                // around its centre.
                frameLayout.setPivotX(pivotX);
                frameLayout.setPivotY(pivotY);
            }
        });
        return mainSet;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured first so their measured sizes can be read below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view is a square of mDesiredSize, limited by the width spec; the height spec is
        // ignored.
        int size = View.resolveSizeAndState(mDesiredSize, widthMeasureSpec, 0);
        setMeasuredDimension(size, size);
        // The buttons start at scale 0 and only the open animation grows them.
        if (!mIsScaled) {
            for (FrameLayout frameLayout : mFrameLayouts) {
                // All frames use the same layout parameters, so the size of the last frame is kept
                // for all.
                mButtonWidth = frameLayout.getMeasuredWidth();
                mButtonHeight = frameLayout.getMeasuredHeight();
                frameLayout.setScaleX(0f);
                frameLayout.setScaleY(0f);
            }
            mIsScaled = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mIsShowArc || mButtons.isEmpty()) {
            return;
        }
        // With a distance of 360 and a button height of 120, the radius is 420 × 0.62 = 260.4.
        double radius = (mDistance + mButtonHeight * 0.5f) * 0.62;
        RectF oval = new RectF((float) (mCenterX - radius), (float) (mCenterY - radius),
                (float) (mCenterX + radius), (float) (mCenterY + radius));
        // One slot's share of the circle; with useCenter true the arc becomes a pie wedge from the
        // centre, turned by mRotationAngle during an orbit.
        float sweep = 360f / mButtons.size();
        // The wedge is centred under the selected button, whose slot is measured from straight
        // below the centre.
        canvas.drawArc(oval, 90 + mSelectedIndex * sweep - sweep / 2 + mRotationAngle, sweep, true, mArcPaint);
    }

    public void setIconMenu(@DrawableRes int iconID) {
        if (mMenuButton != null) {
            mMenuButton.setImageResource(iconID);
        }
    }

    public void setMenuButtonClickListener(View.OnClickListener onClickListener) {
        // initView always sets mMenuButton in the constructor, so this can be called right after
        // construction.
        mMenuButton.setOnClickListener(onClickListener);
    }

    //语言 0 显示 strID，其他显示 strID_en
    public void setMenuText(int strID, int strID_en) {
        if (mTvMenu != null) {
            // Both arguments are string resource ids; the language is read at call time, so call
            // this again after the language changes.
            mTvMenu.setText(UserConfig.getLanguage() == 0 ? strID : strID_en);
        }
    }

    public void setEventListener(@Nullable EventListener listener) {
        // Passing null clears the listener; every callback checks for null before it is used.
        mListener = listener;
    }

    /**
     * 事件监听器
     */
    public static class EventListener {
        //按钮转动动画开始
        public void onButtonClickAnimationStart(@NonNull SelectMenuView menu, int buttonIndex) {
        }

        //按钮转动动画结束
        public void onButtonClickAnimationEnd(@NonNull SelectMenuView menu, int buttonIndex) {
        }

        //打开菜单动画结束
        public void onOpenMenuAnimationEnd() {
        }
    }
}
