// Stand-in for dkplayer-ui 3.3.x (xyz.doikki.android.dkplayer:dkplayer-ui), not served here: only the members this app calls.
package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IGestureComponent;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The box in the middle while the user slides on the video: the seek position, the brightness or
 * the volume the slide sets.
 */
public class GestureView extends FrameLayout implements IGestureComponent {

    private ControlWrapper mControlWrapper;
    private final LinearLayout mCenterContainer;
    private final TextView mTextPercent;
    private final ProgressBar mProPercent;

    public GestureView(@NonNull Context context) {
        this(context, null);
    }

    public GestureView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mCenterContainer = new LinearLayout(context);
        mCenterContainer.setOrientation(LinearLayout.VERTICAL);
        mCenterContainer.setGravity(Gravity.CENTER);
        mCenterContainer.setBackgroundColor(0x99000000);
        mCenterContainer.setPadding(pad, pad, pad, pad);
        mCenterContainer.setVisibility(GONE);
        mTextPercent = new TextView(context);
        mTextPercent.setTextColor(0xFFFFFFFF);
        mTextPercent.setTextSize(14);
        mCenterContainer.addView(mTextPercent);
        mProPercent = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProPercent.setMax(100);
        mCenterContainer.addView(mProPercent, new LinearLayout.LayoutParams(pad * 8, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(mCenterContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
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
    public void onStartSlide() {
        if (mControlWrapper != null) {
            mControlWrapper.hide();
        }
        mCenterContainer.setVisibility(VISIBLE);
    }

    @Override
    public void onStopSlide() {
        // The box disappears at once in this stub. dkplayer-ui fades it out with an alpha
        // animation before hiding it.
        mCenterContainer.setVisibility(GONE);
    }

    @Override
    public void onPositionChange(int slidePosition, int currentPosition, int duration) {
        mProPercent.setVisibility(GONE);
        // The seek direction shows as a text arrow in this stub, where dkplayer-ui shows
        // fast-forward or rewind icons.
        mTextPercent.setText((slidePosition > currentPosition ? "\u00BB " : "\u00AB ")
                + PlayerUtils.stringForTime(slidePosition) + "/" + PlayerUtils.stringForTime(duration));
    }

    @Override
    public void onBrightnessChange(int percent) {
        mProPercent.setVisibility(VISIBLE);
        mTextPercent.setText("亮度 " + percent + "%");
        mProPercent.setProgress(percent);
    }

    @Override
    public void onVolumeChange(int percent) {
        mProPercent.setVisibility(VISIBLE);
        mTextPercent.setText("音量 " + percent + "%");
        mProPercent.setProgress(percent);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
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
                setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
