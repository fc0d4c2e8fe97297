// Stand-in for dkplayer-ui 3.3.x (xyz.doikki.android.dkplayer:dkplayer-ui), not served here: only the members this app calls.
package xyz.doikki.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * dkplayer-java's GestureVideoController (taps show the controls, slides seek or set brightness
 * and volume) plus a spinner while the video loads or buffers. Its controls are the components
 * added to it.
 */
public class StandardVideoController extends GestureVideoController {

    private ProgressBar mLoadingProgress;

    public StandardVideoController(@NonNull Context context) {
        this(context, null);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // This stub has no layout and adds only the loading spinner. The library's controller
        // inflates its own layout, which also has a lock button.
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        mLoadingProgress = new ProgressBar(getContext());
        mLoadingProgress.setVisibility(GONE);
        addView(mLoadingProgress, new LayoutParams(size, size, Gravity.CENTER));
    }

    /**
     * Adds the usual components: the end, error and prepare views, a title bar with this title,
     * the seek bar (not for a live stream) and the slide feedback.
     */
    public void addDefaultControlComponent(String title, boolean isLive) {
        CompleteView completeView = new CompleteView(getContext());
        ErrorView errorView = new ErrorView(getContext());
        PrepareView prepareView = new PrepareView(getContext());
        prepareView.setClickStart();
        TitleView titleView = new TitleView(getContext());
        titleView.setTitle(title);
        addControlComponent(completeView, errorView, prepareView, titleView);
        // For a live stream this stub adds no bottom bar, while the library adds a
        // LiveControlView.
        if (!isLive) {
            addControlComponent(new VodControlView(getContext()));
        }
        addControlComponent(new GestureView(getContext()));
        setCanChangePosition(!isLive);
    }

    /**
     * The cover image of the first PrepareView added (the topmost one), or null when there is none.
     */
    public ImageView getThumb() {
        for (IControlComponent component : mControlComponents.keySet()) {
            if (component instanceof PrepareView) {
                return ((PrepareView) component).getThumb();
            }
        }
        return null;
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        switch (playState) {
            case VideoView.STATE_PREPARING:
            case VideoView.STATE_BUFFERING:
                mLoadingProgress.setVisibility(VISIBLE);
                mLoadingProgress.bringToFront();
                break;
            default:
                mLoadingProgress.setVisibility(GONE);
                break;
        }
    }
}
