// Stand-in for dkplayer-ui 3.3.x (xyz.doikki.android.dkplayer:dkplayer-ui), not served here: only the members this app calls.
package xyz.doikki.videocontroller.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The bar at the top in full screen: a back button that leaves full screen, and the title. It
 * shows and hides with the other controls, and only in full screen.
 */
public class TitleView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    /**
     * This stub builds only the back button and the title. The TitleView in dkplayer-ui also shows
     * the system time and the battery level.
     */
    private final LinearLayout mTitleContainer;
    private final TextView mTitle;

    public TitleView(@NonNull Context context) {
        this(context, null);
    }

    public TitleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setGravity(Gravity.CENTER_VERTICAL);
        mTitleContainer.setBackgroundColor(0x66000000);
        mTitleContainer.setPadding(pad, pad, pad, pad);
        TextView back = new TextView(context);
        back.setText("\u2190");
        back.setTextColor(0xFFFFFFFF);
        back.setTextSize(20);
        back.setPadding(0, 0, pad, 0);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = PlayerUtils.scanForActivity(getContext());
                if (activity != null && mControlWrapper != null && mControlWrapper.isFullScreen()) {
                    mControlWrapper.toggleFullScreen(activity);
                }
            }
        });
        mTitleContainer.addView(back);
        mTitle = new TextView(context);
        mTitle.setTextColor(0xFFFFFFFF);
        mTitle.setTextSize(16);
        mTitle.setSingleLine(true);
        mTitleContainer.addView(mTitle);
        addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (mControlWrapper == null || !mControlWrapper.isFullScreen()) {
            return;
        }
        setVisibility(isVisible ? VISIBLE : GONE);
        if (anim != null) {
            startAnimation(anim);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_START_ABORT:
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_PREPARED:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (playerState == VideoView.PLAYER_FULL_SCREEN) {
            if (mControlWrapper != null && mControlWrapper.isShowing()) {
                setVisibility(VISIBLE);
            }
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        setVisibility(isLocked ? GONE : (mControlWrapper != null && mControlWrapper.isShowing() && mControlWrapper.isFullScreen() ? VISIBLE : GONE));
    }
}
