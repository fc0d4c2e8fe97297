// Stand-in for dkplayer-ui 3.3.x (xyz.doikki.android.dkplayer:dkplayer-ui), not served here: only the members this app calls.
package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Shown when playback fails: a message and a retry button that reloads the video.
 */
public class ErrorView extends LinearLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;

    public ErrorView(@NonNull Context context) {
        this(context, null);
    }

    public ErrorView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setVisibility(GONE);
        setBackgroundColor(0xFF000000);
        setClickable(true);
        TextView message = new TextView(context);
        message.setText("视频播放异常");
        message.setTextColor(0xFFFFFFFF);
        message.setTextSize(14);
        addView(message);
        TextView retry = new TextView(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        retry.setPadding(pad * 2, pad, pad * 2, pad);
        retry.setText("点此重试");
        retry.setTextColor(0xFFFFFFFF);
        retry.setTextSize(14);
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                if (mControlWrapper != null) {
                    mControlWrapper.replay(false);
                }
            }
        });
        addView(retry);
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
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_ERROR) {
            bringToFront();
            setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_IDLE) {
            setVisibility(GONE);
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
