/*
 * Shows one shop's video, address, phone and opening hours for the merchantId passed in the
 * intent. initView creates the loading dialog and reads the id, which initData needs when it shows
 * the dialog and sends the shop-detail request. The subscribed callback fills the text views and
 * sets up and starts the player from the reply. Lifecycle methods keep the player in step with the
 * activity: pause on pause, resume on resume, release on destroy, and the back key is offered to
 * the player first.
 */
package com.vellevel.simulator.activity.uivenues;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.dkplayerutils.ProgressManagerImpl;
import com.vellevel.simulator.event.venues.VenuesShopDetailEvent;
import com.vellevel.simulator.model.venuevo.ShopDetailVO;
import com.vellevel.simulator.network.VenuesRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import org.greenrobot.eventbus.Subscribe;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;

//门店详细信息
public class VenueShopDetailsActivity extends BaseActivity implements View.OnClickListener {

    TextView tv_title;        //标题
    LinearLayout ll_back;     //返回
    /**
     * Gets its URL and controller only when the shop-detail reply arrives.
     */
    VideoView playPlayer;

    TextView tv_shop_address; //地址
    TextView tv_shop_phone;   //电话
    TextView tv_shop_business_hours; //营业时间
    TextView tv_shop_business_hours1; //营业时间

    private int merchantId;
    private Context mContext;
    private Dialog loadingDialog;

    /**
     * Builds a controller from prepare, complete, error, title and on-demand control components,
     * sets 16:9 scaling and a progress manager, then starts playback of the given URL.
     */
    private void initVideoView(String videoUrl, String videoTitle) {
        playPlayer.setUrl(videoUrl);
        StandardVideoController controller = new StandardVideoController(mContext);
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        // Playback can be started by tapping the prepare view.
        prepareView.setClickStart();
        controller.addControlComponent(prepareView);

        RequestManager requestManager = Glide.with(mContext);
        // Glide takes the frame at 1000 microseconds of the video, center-cropped, as the cover;
        // these options become defaults for this request manager.
        requestManager.applyDefaultRequestOptions(new com.bumptech.glide.request.RequestOptions().frame(1000L).centerCrop());
        requestManager.load(videoUrl).into(controller.getThumb());//封面设置
        controller.addControlComponent(new CompleteView(this)); //自动完成播放界面
        controller.addControlComponent(new ErrorView(this)); //错误界面
        controller.addDefaultControlComponent(videoTitle, true); //设置标题
        controller.addControlComponent(new VodControlView(this)); //点播控制条
        playPlayer.setVideoController(controller); //设置控制器
        playPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_16_9); //设置屏幕缩放规则
        playPlayer.setProgressManager(new ProgressManagerImpl()); //设置进度管理器，用于保存播放进度

        playPlayer.setUrl(videoUrl);
        playPlayer.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_venue_shop_details;
    }

    @Override
    public void initData() {
        // The dialog comes from initView; it is only shown when not already visible.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // merchantId is 0 when the intent carried no id.
        VenuesRequest.getShopDetail(merchantId);
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        playPlayer = findViewById(R.id.video_player);
        tv_shop_address = findViewById(R.id.tv_shop_address);
        tv_shop_phone = findViewById(R.id.tv_shop_phone);
        tv_shop_business_hours = findViewById(R.id.tv_shop_business_hours);
        tv_shop_business_hours1 = findViewById(R.id.tv_shop_business_hours1);

        ll_back.setOnClickListener(this);

        tv_title.setText("门店详情");

        merchantId = getIntent().getIntExtra("merchantId", 0);
    }

    //回调
    @Subscribe
    public void notifyVenuesShopDetailEvent(VenuesShopDetailEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            ShopDetailVO result = gson.fromJson(gson.toJson(event.getResult()), ShopDetailVO.class);
            if (result != null) {

                // The player title is the fixed text "VELLEVEL", not a value from the reply.
                initVideoView(result.getShopVedio(), "VELLEVEL");
                tv_shop_address.setText(result.getShopAddress());
                tv_shop_phone.setText(result.getShopPhone());
                // Example: start "09:00" and end "22:00" give "09:00-22:00（工作日）"; the second line
                // does the same for holiday hours.
                tv_shop_business_hours.setText(result.getWorkStartTime() + "-" + result.getWorkEndTime() + "（工作日）");
                tv_shop_business_hours1.setText(result.getHolidayStartTime() + "-" + result.getHolidayEndTime() + "(周末及节假日）");

            }

        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        //调用videoview的onBackPressed 回退键逻辑处理
        if (!playPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause is only sent while the player is playing.
        if (playPlayer != null && playPlayer.isPlaying()) {
            playPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playPlayer != null && !playPlayer.isPlaying()) {
            playPlayer.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released at destroy time, whether it is playing, paused or finished.
        if (playPlayer != null) {
            playPlayer.release();
        }
    }
}
