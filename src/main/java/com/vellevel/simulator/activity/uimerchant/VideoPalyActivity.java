package com.vellevel.simulator.activity.uimerchant;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.dkplayerutils.ProgressManagerImpl;
import com.vellevel.simulator.utils.filesave.VideoSave;
import com.vellevel.simulator.widget.dialog.VideoSaveDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoPalyActivity extends BaseActivity implements View.OnClickListener {

    private int pathType;
    private String videoPalyPath;

    private int videoWidth, videoHeight;
    private Context mContext;
    private Dialog downloadDialog;
    private VideoSaveDialog saveDialog;

    //================控件==================
    VideoView playPlayer;
    FrameLayout rl_pay_view;
    TextView tv_title;
    LinearLayout ll_back;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_paly;
    }

    @Override
    public void initData() {
        pathType = getIntent().getIntExtra("pathType", 1);
        videoPalyPath = getIntent().getStringExtra("videoPalyPath");
        // Created once and passed to every VideoSave.downloadFile call, so each save reuses this
        // dialog and its fixed message.
        downloadDialog = DialogUtils.createLoadDialog(mContext, true, "正在保存视频");
        if (!videoPalyPath.startsWith("http")) {
            videoPalyPath = "file://" + videoPalyPath;
        }
        // An empty title is passed, so the default control components show no title text.
        initVideoView(videoPalyPath, "");
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_pay_view = (FrameLayout) findViewById(R.id.rl_pay_view);
        playPlayer = (VideoView) findViewById(R.id.video_player);
        ll_back.setOnClickListener(this);
    }

    /**
     *播放视频
     */
    private void initVideoView(String playUrl, String title) {
        //竖屏
        StandardVideoController controller = new StandardVideoController(mContext) {
            // A long press anywhere on the controller leads to the save prompt, as does the
            // thumb's long-click listener below.
            @Override
            public void onLongPress(MotionEvent e) {
                saveVideoFile(playUrl);
            }
        };
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        prepareView.setClickStart();
        controller.addControlComponent(prepareView);
        //设置适配屏幕的缩放模式
        playPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        CompleteView completeView = new CompleteView(this);//自动完成播放界面
        controller.addControlComponent(completeView);
        ErrorView errorView = new ErrorView(this);//错误界面
        controller.addControlComponent(errorView);
        controller.addDefaultControlComponent(title, true);
        controller.addControlComponent(new VodControlView(this));//点播控制条
        controller.addControlComponent(new GestureView(this));//滑动控制视图
        controller.getThumb().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                saveVideoFile(playUrl);
                // Returning true consumes the long click, so no ordinary click is delivered after
                // it.
                return true;
            }
        });

        // The controller, progress manager and player factory are all set before setUrl and start,
        // so the first playback already uses them.
        playPlayer.setVideoController(controller);//设置控制器
        playPlayer.setProgressManager(new ProgressManagerImpl());
        playPlayer.setPlayerFactory(IjkPlayerFactory.create());
        playPlayer.setUrl(playUrl);
        playPlayer.start();
    }

    /**
     *保存视频
     */
    private void saveVideoFile(String videoUrl) {
        if (!videoUrl.startsWith("http")) {
            return;
        }
        // Stops a second dialog from being stacked while one is showing; a dismissed dialog is
        // replaced by a new one.
        if (saveDialog != null && saveDialog.isShowing()) {
            return;
        }
        saveDialog = new VideoSaveDialog(mContext, videoUrl);
        saveDialog.setGeneral(new VideoSaveDialog.onClickGeneral() {
            @Override
            public void onSure() {
                // On confirm, the URL, the shared loading dialog and the context go to
                // VideoSave.downloadFile; cancel does nothing.
                VideoSave.downloadFile(videoUrl, downloadDialog, mContext);
            }

            @Override
            public void onCancel() {
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The player handles the back press first; if it returns true, the activity stays open.
        if (playPlayer.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A player that is still preparing is paused even though isPlaying() is false; the null
        // check in the else branch comes after playPlayer is already used.
        if (playPlayer.getCurrentPlayerState()==VideoView.STATE_PREPARING){
            playPlayer.pause();
        }else {
            if (playPlayer != null && playPlayer.isPlaying()) {
                playPlayer.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes whenever the player is not playing, which also covers the pause done in onPause.
        if (playPlayer != null && !playPlayer.isPlaying()) {
            playPlayer.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release happens in every player state, so the player is never left held after destroy.
        if (playPlayer != null) {
            playPlayer.release();
        }

    }
}
