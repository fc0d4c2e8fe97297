/*
 * Screen for composing a post with text and a single video. The user records a clip with the
 * camera or picks one from the gallery; the clip is checked for size and length and shown as a
 * thumbnail. On publish, the clip is uploaded to Tencent COS before the post fields are sent
 * through DynamicPublishRequest. A one-shot AMap location fix fills in the coordinates and city,
 * and EventBus Message objects handled in onEventRefresh update the location and visibility
 * choices. The outcome of publishing arrives as a DynamicPublishEvent, which closes the loading
 * dialog and, on code 200, finishes the screen.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uimerchant.VideoPalyActivity;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.base.KApp;
import com.vellevel.simulator.event.dynamic.DynamicPublishEvent;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.txystorage.TXY_UploadingFileRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.GeneralDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.LowPopupWindow;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:发布动态视频
 */
public class DynamicVideoPublishActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View references are looked up in initView and stay null until it runs; onClick tells the
     * clickable ones apart by id.
     */
    LinearLayout ll_back;
    TextView tv_title;
    EditText edit_publish_info;
    TextView tv_bg_right_view;
    TextView tv_topic_title1;
    TextView tv_topic_title2;
    TextView tv_topic_title3;
    TextView tv_visible_state;
    //圈子标题
    TextView tv_circle_title;
    //发布对象
    TextView tv_circle_title1;
    //地址
    TextView tv_city_name;
    RelativeLayout rl_topic_view;
    RelativeLayout rl_voide_data;
    ImageView iv_video_data;
    //底部添加视频
    ImageView iv_add_video;
    //文字显示添加视频
    TextView tv_add_video;
    //添加圈子
    RelativeLayout rl_add_circle;
    //定位
    RelativeLayout rl_location;
    //可见范围
    RelativeLayout rl_visual_range;


    /**
     * Assigned to this in initView; initData, the click handlers and the dialogs all use it, so
     * initView has to run before any of them.
     */
    private Context mContext;
    private LowPopupWindow mLowPWVideo;
    private int pageType = 1;

    /**
     * Request codes for startActivityForResult and the permission helpers; onActivityResult uses
     * REQUEST_CODE_CAMERA and selectVideoFlag to tell a recorded clip from a picked one.
     */
    private static final int REQUEST_CODE_CAMERA = 0x43;
    /**
     * Target path of the camera recording, written by createMediaFile before the camera starts and
     * copied into videoPath when the camera returns RESULT_OK.
     */
    private String videoPathSave;
    /**
     * Size in bytes as read from the MediaStore SIZE column of a picked video, kept as a string
     * and parsed with Long.valueOf for the limit check.
     */
    private String videoSize;
    /**
     * Local path of the accepted video. On publish it is uploaded when non-empty; otherwise the
     * post goes out without uploading. A pick rejected for length sets it back to null.
     */
    private String videoPath;
    private static final int selectVideoFlag = 0x42;
    private static final int WRITE_CODE = 0x67;
    private boolean isEditFlag = false;
    private Dialog loadingDialog;
    //腾讯云上传工具类
    private COSXMLUploadTask cosxmlUploadTask;
    /**
     * Remote URLs handed to the publish request beside the field map. The list is created empty in
     * initData through addVideoAdapter and is not cleared, so each successful upload appends one
     * more URL.
     */
    private List<String> listVideoFilePath;
    /**
     * Default circle sent with every publish; nothing in this class reassigns it.
     */
    private String circle = "ACME竞技圈";
    private String textContent;
    /**
     * Not assigned anywhere in this class, so it stays null and dynamicSavePublish leaves
     * publishId out of the map.
     */
    private String publishId;
    /**
     * Default topic sent unchanged with every publish, like circle.
     */
    private String topic = "竞技教学";
    private String locationAddress;
    private String shopCity;
    private String locationDetails;
    /**
     * 1, 2 and 3 map to the public, friends and private labels in getvisibleState. It is sent as
     * seeType and replaced by the value carried in Message 100523.
     */
    private int visibleState = 1;
    /**
     * Both coordinates stay 0.0 until a successful location fix, and those zeros are what gets
     * sent if none arrives.
     */
    private double latitude;
    private double longitude;
    /**
     * Sent to the server under the key type.
     */
    private int ytpe = 2;
    private boolean nearbyShopFlag = false;
    private GeneralDialog saveDialog;
    /**
     * Sent to the server under the key state.
     */
    private int draftState = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_video_publish;
    }

    @Override
    public void initData() {
        // Relies on tv_title, tv_bg_right_view and mContext, which initView assigns. Location
        // starts at once if fine-location permission is already held; otherwise the answer to the
        // request comes back in onRequestPermissionsResult under code 10019.
        tv_title.setText(UIUtils.getString(R.string.show_off_video));
        tv_bg_right_view.setVisibility(View.VISIBLE);
        tv_bg_right_view.setText(R.string.publish);
        //初始化视频集合
        addVideoAdapter();
        //初始化视频选择弹窗
        initSelectVideo();
        //判断是否拥有定位权限
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10019);
        } else {
            //拥有权限
            initGDLocation();
        }


    }

    @Override
    public void initView() {
        mContext = this;
        // Loading dialog that stays up from the publish tap until the upload fails or a
        // DynamicPublishEvent arrives.
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_bg_right_view = (TextView) findViewById(R.id.tv_bg_right_view);
        //添加话题
        rl_topic_view = (RelativeLayout) findViewById(R.id.rl_topic_view);
        tv_topic_title1 = (TextView) findViewById(R.id.tv_topic_title1);
        tv_topic_title2 = (TextView) findViewById(R.id.tv_topic_title2);
        tv_topic_title3 = (TextView) findViewById(R.id.tv_topic_title3);
        //文本输入框
        edit_publish_info = (EditText) findViewById(R.id.edit_publish_info);
        //添加视频
        rl_voide_data = (RelativeLayout) findViewById(R.id.rl_voide_data);
        iv_video_data = (ImageView) findViewById(R.id.iv_video_data);
        //添加视频按钮
        iv_add_video = (ImageView) findViewById(R.id.iv_add_video);
        //添加视频文字显示
        tv_add_video = (TextView) findViewById(R.id.tv_add_video);
        //加入圈子
        rl_add_circle = (RelativeLayout) findViewById(R.id.rl_add_circle);
        tv_circle_title = (TextView) findViewById(R.id.tv_circle_title);
        tv_circle_title1 = (TextView) findViewById(R.id.tv_circle_title1);
        //定位
        rl_location = (RelativeLayout) findViewById(R.id.rl_location);
        tv_city_name = (TextView) findViewById(R.id.tv_city_name);
        //动态可见范围
        rl_visual_range = (RelativeLayout) findViewById(R.id.rl_visual_range);
        tv_visible_state = (TextView) findViewById(R.id.tv_visible_state);

        // Every clickable view routes to onClick, which switches on the view id, so a view wired
        // here needs a matching case there.
        ll_back.setOnClickListener(this);
        tv_bg_right_view.setOnClickListener(this);
        rl_topic_view.setOnClickListener(this);
        rl_add_circle.setOnClickListener(this);
        rl_location.setOnClickListener(this);
        rl_visual_range.setOnClickListener(this);
        iv_video_data.setOnClickListener(this);
        tv_add_video.setOnClickListener(this);
        iv_add_video.setOnClickListener(this);
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message message) {
        // Messages arrive through the EventBus: code 100526 carries locationAddress and
        // locationDetails, and code 100523 carries visibleState; any other code is ignored.
        switch (message.what) {
            //地址定位
            case 100526:
                locationAddress = message.getData().getString("locationAddress");
                locationDetails = message.getData().getString("locationDetails");
                // A chosen address replaces the city text from the fix, but latitude and longitude
                // are left as the fix set them, so the coordinates sent still come from the fix.
                tv_city_name.setText(locationAddress);
                break;
            //可见范围
            case 100523:
                visibleState = message.getData().getInt("visibleState");
                getvisibleState();
                break;
        }
    }

    /**
     * 设置可见类型
     */
    private void getvisibleState() {
        // Values other than 1, 2 or 3 leave the label as it was.
        if (visibleState == 1) {
            tv_visible_state.setText(UIUtils.getString(R.string.state_public));
        } else if (visibleState == 2) {
            tv_visible_state.setText(UIUtils.getString(R.string.friend_visible));
        } else if (visibleState == 3) {
            tv_visible_state.setText(UIUtils.getString(R.string.state_privacy));
        }
    }

    @Subscribe
    public void notifyDynamicPublishEvent(DynamicPublishEvent event) {
        // The loading dialog opened on publish is closed whatever the outcome.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Code 200 shows a toast, posts Message 100527 for other subscribers and finishes the
        // screen. Any other code shows the event's message centered and keeps the screen open, so
        // the user can publish again.
        if (event.getCode() == 200) {
            UIUtils.showToastSafe(getString(R.string.dynamic_publishing_success));
            Message message = new Message();
            message.what = 100527;
            EventBus.getDefault().post(message);
            finish();
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * 初始化高德定位
     */
    private void initGDLocation() {
        try {
            // On a successful fix the listener stores the coordinates and uses the city twice: as
            // shopCity, which gates the location picker in onClick, and as the displayed
            // locationAddress. The street address goes to locationDetails. A fix with an error
            // code only shows the failure toast.
            mLocationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    if (null != amapLocation) {
                        //定位成功回调信息，设置相关消息
                        if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                            //经纬度
                            latitude = amapLocation.getLatitude();
                            longitude = amapLocation.getLongitude();
                            shopCity = amapLocation.getCity();
                            locationAddress = amapLocation.getCity();
                            locationDetails = amapLocation.getAddress();
                            tv_city_name.setText(locationAddress);
                        } else {
                            UIUtils.showToastSafe(getString(R.string.locate_failure));
                        }
                    }
                }
            };
            //初始化AMapLocationClient，并绑定监听
            mLocationClient = new AMapLocationClient(KApp.getInstance().getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        // This second option carries only the SignIn purpose. It is applied first, location is
        // stopped, and then mLocationOption replaces it just before startLocation.
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位场景，目前支持三种场景（签到、出行、运动，默认无场景）
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.startLocation();
        }
    }

    /**
     * 不保存草稿
     */
    private boolean saveDraft() {
        // Returns false only when the text is empty and a video is attached, which lets callers
        // finish or pass the back key on. In every other case it shows the dialog and returns
        // true; either dialog button dismisses the dialog and finishes the activity.
        textContent = edit_publish_info.getText().toString().trim();
        //记录当前输入框内文字类型处于活动状态
        if (TextUtils.isEmpty(textContent) && !TextUtils.isEmpty(videoPath)) {
            //添加视频类型
            return false;
        } else {
            //保存草稿
            saveDialog = new GeneralDialog(mContext,
                    getString(R.string.whether_save_draft),
                    getString(R.string.do_not_save),
                    getString(R.string.dynamic_save));
            saveDialog.setGeneral(new GeneralDialog.onClickGeneral() {
                @Override
                public void onCancel() {
                    saveDialog.dismiss();
                    finish();
                }

                @Override
                public void onSure() {
                    saveDialog.dismiss();
                    finish();
                }
            });
            saveDialog.show();
            return true;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results with a non-null Intent are handled, so a cancelled capture or
        // pick leaves the current video as it was.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case REQUEST_CODE_CAMERA:
                        LogUtils.i("调用相机录像并保存");
                        // The recording's path comes from videoPathSave, set in createMediaFile
                        // before the camera was launched, not from the returned Intent.
                        if (videoPathSave != null) {
                            // Thumbnail side is the screen width scaled from a 375-wide design to
                            // 100 units, with integer division first: a 1080 px screen gives 1080
                            // / 375 = 2, then 2 * 100 = 200 px.
                            Bitmap bitmaps = ScreenUtils.
                                    getVideoThumbnail(videoPathSave,
                                            ScreenUtils.
                                                    getScreenWidth(mContext) /
                                                    375 * 100,
                                            ScreenUtils.
                                                    getScreenWidth(mContext) /
                                                    375 * 100,
                                            MediaStore.Images.Thumbnails.MINI_KIND);
                            iv_video_data.setImageBitmap(bitmaps);
                            rl_voide_data.setVisibility(View.VISIBLE);
                            //显示文本添加视频
                            tv_add_video.setVisibility(View.VISIBLE);
                            //关闭添加视频按钮
                            iv_add_video.setVisibility(View.GONE);
                            //保存视频本地地址
                            videoPath = videoPathSave;
                            LogUtils.i(videoPathSave + "  保存与上传视频路径 " + videoPath);
                        }
                        break;
                    case selectVideoFlag:
                        if (data.getData() != null) {
                            Uri selectedVideo = data.getData();
                            // The projection order fixes the cursor indexes used below: 0 is the
                            // file path and 1 is the size in bytes.
                            String[] filePathColumn = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE};
                            Cursor cursor = getContentResolver().query(selectedVideo,
                                    filePathColumn, null, null, null);
                            cursor.moveToFirst();
                            //视频的大小
                            videoSize = cursor.getString(1);
                            //大于800MB
                            if (Long.valueOf(videoSize) > 800 * 1024 * 1024) {
                                UIUtils.showToastCenter(mContext, "视频大小不能超过800M");
                            } else {
                                //视频路径
                                videoPath = cursor.getString(0);
                                //视频时长验证
                                MediaMetadataRetriever metaRet = new MediaMetadataRetriever();
                                metaRet.setDataSource(videoPath);
                                String duration = metaRet.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                // Duration metadata is in milliseconds and integer division
                                // truncates, so a 15,999 ms clip counts as 15 s and passes, while
                                // 16,000 ms gives 16 and is rejected.
                                int durationTime = Integer.valueOf(duration) / 1000;
                                if (durationTime <= 15) {
                                    LogUtils.d("相册地址", "videoPath:    " + videoPath + "   videoSize: " + videoSize + " duration  " + durationTime);
                                    //获取视频缩略图
                                    Bitmap bitmap = ScreenUtils.
                                            getVideoThumbnail(videoPath,
                                                    ScreenUtils.
                                                            getScreenWidth(mContext) /
                                                            375 * 100,
                                                    ScreenUtils.
                                                            getScreenWidth(mContext) /
                                                            375 * 100,
                                                    MediaStore.Images.Thumbnails.MINI_KIND);
                                    iv_video_data.setImageBitmap(bitmap);
                                    rl_voide_data.setVisibility(View.VISIBLE);
                                    //显示文本添加视频
                                    tv_add_video.setVisibility(View.VISIBLE);
                                    //关闭添加视频按钮
                                    iv_add_video.setVisibility(View.GONE);
                                    cursor.close();
                                } else {
                                    // Clearing videoPath keeps the rejected clip from being
                                    // uploaded on publish.
                                    videoPath = null;
                                    UIUtils.showToastCenter(mContext, "视频时长不能超过15S");
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // When UIUtils.isFastClick() returns false, the click is dropped with a toast before any
        // case runs.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.ll_back: //返回键
                 // True from saveDraft means the dialog now handles finishing; false means there
                 // is nothing to ask, and the screen closes here.
                 if (!saveDraft()) {
                     finish();
                 }
                break;
            case R.id.tv_bg_right_view: //发布
                LogUtils.e("发布");
                // Text is mandatory. With a video, the loading dialog is shown and
                // dynamicSavePublish runs only from the upload's success callback. Without one,
                // the post is sent directly with listVideoFilePath as it stands and no loading
                // dialog.
                textContent = edit_publish_info.getText().toString().trim();
                if (TextUtils.isEmpty(textContent)) {
                    UIUtils.showToastSafe(getString(R.string.dynamic_info_not_data));
                } else {
                    //包含视频数据进行上传
                    if (!TextUtils.isEmpty(videoPath)) {
                        //显示弹窗
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        // The 2 is handed unchanged to getUploadingFiles as videoFlag.
                        uploadingFile(videoPath, 2);
                    } else {
                        dynamicSavePublish(circle, latitude, longitude, locationAddress, listVideoFilePath, visibleState, textContent, topic, ytpe, publishId, draftState);
                    }
                }
                break;
            case R.id.rl_topic_view://话题
                startActivity(new Intent(mContext, SearchTopicActivity.class));
                break;
            case R.id.rl_add_circle://加入圈子
                startActivity(new Intent(mContext, SearchCirclesActivity.class));
                break;
            case R.id.rl_location://定位按钮
                // shopCity is set only by a successful fix, so the picker opens only after
                // location has worked; it receives the city and the coordinates.
                if (!TextUtils.isEmpty(shopCity)) {
                    intent = new Intent(mContext, LocationActivity.class);
                    intent.putExtra("shopCity", shopCity);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    startActivity(intent);
                } else {
                    //查看未定位原因
                    UIUtils.showToastSafe(getString(R.string.locate_failure));
                    // After the failure toast, PermissionUts.startSettLocation is called. Its
                    // result only chooses between return and break, and both end the handler.
                    if (!PermissionUts.startSettLocation(mContext)) {
                        return;
                    }
                }
                break;
            case R.id.rl_visual_range://可见范围
                // The current visibleState is passed so the range screen starts from it; the new
                // choice comes back as Message 100523.
                intent = new Intent(mContext, DynamicVisualRangeActivity.class);
                //默认可见类型
                intent.putExtra("visibleState", visibleState);
                startActivity(intent);
                break;
            case R.id.iv_add_video: //底部按钮
                mLowPWVideo.showAtScreenBottom(view);
                break;
            case R.id.tv_add_video: //添加视频文本显示
                mLowPWVideo.showAtScreenBottom(view);
                break;
            case R.id.iv_video_data://视频缩略图
                // Plays the local file at videoPath; pathType 1 is passed alongside it.
                intent = new Intent(mContext, VideoPalyActivity.class);
                //本地路径
                intent.putExtra("pathType", 1);
                intent.putExtra("videoPalyPath", videoPath);
                startActivity(intent);
                break;
        }
    }

    //动态保存
    private void dynamicSavePublish(String circle, double latitude, double longitude, String locationAddress, List<String> listVideoFilePath,
                                    int visibleState, String textContent, String topic, int ytpe, String publishId, int draftState) {
        // Parameters shadow the fields of the same names, so the map holds the values the caller
        // passes. Null or empty location and text become empty strings, publishId is added only
        // when non-empty, and the URL list travels beside the map rather than inside it.
        Map<String, Object> mapSave = new HashMap<>();
        mapSave.put("circle", circle);
        mapSave.put("latitude", latitude);
        mapSave.put("longitude", longitude);
        String location = TextUtils.isEmpty(locationAddress) ? "" : locationAddress;
        mapSave.put("location", location);
        mapSave.put("seeType", visibleState);
        String textContents = TextUtils.isEmpty(textContent) ? "" : textContent;
        mapSave.put("textContent", textContents);
        mapSave.put("topic", topic);
        mapSave.put("type", ytpe);
        if (!TextUtils.isEmpty(publishId)) {
            mapSave.put("publishId", publishId);
        }
        mapSave.put("state", draftState);
        //保存并发布
        DynamicPublishRequest.getDynamicSavePublish(mapSave, listVideoFilePath);
    }

    /**
     * 选择视频
     */
    private void selectVoide() {
        // When PermissionUts.getReadExternalStoreage returns false nothing is launched;
        // onRequestPermissionsResult ignores WRITE_CODE, so the user has to pick again after
        // granting.
        if (!PermissionUts.getReadExternalStoreage(DynamicVideoPublishActivity.this, WRITE_CODE)) {
            return;
        }
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), selectVideoFlag);
    }

    /**
     * 摄像机
     */
    private void takeVideo() {
        if (!PermissionUts.getReadExternalStoreage(DynamicVideoPublishActivity.this, WRITE_CODE)) {
            return;
        }
        // The output file is created before launch so that videoPathSave names the file the camera
        // writes into, which the REQUEST_CODE_CAMERA branch reads later.
        Intent intents = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        Uri fileUri;
        try {
            // If createMediaFile returns null because storage is unavailable, the camera is not
            // started.
            File mediaFile = createMediaFile();
            if (mediaFile == null) {
                return;
            }
            // The authority is the package name plus ".provider"; it has to match a FileProvider
            // declared for the app, or getUriForFile throws IllegalArgumentException.
            fileUri = FileProvider.getUriForFile(mContext, getApplicationContext().getPackageName() + ".provider", mediaFile);
            intents.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            LogUtils.i("打开录像机fileUri " + fileUri.toString());
        } catch (IOException e) {
            e.getStackTrace();
        }
        //视频质量：
        intents.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        //限制时长：
        intents.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
        // The L on the last factor makes the product a long, 838,860,800, which is the type
        // EXTRA_SIZE_LIMIT reads.
        long fileSize = 800 * 1024 * 1024L;
        /*允许最大文件大小, 以字节为单位
            值小于等于0视为不限制大小*/
        intents.putExtra(MediaStore.EXTRA_SIZE_LIMIT, fileSize);
        startActivityForResult(intents,
                REQUEST_CODE_CAMERA);
    }


    private void addVideoAdapter() {
        listVideoFilePath = new ArrayList<>();
    }

    /**
     * 初始化弹窗
     */
    private void initSelectVideo() {
        // Both entries first need camera permission under code 1001. Position 0 records and
        // position 1 picks from the gallery; other positions do nothing.
        mLowPWVideo = new LowPopupWindow(this);
        mLowPWVideo.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
            @Override
            public void onLowClick(int postion) {
                if (!PermissionUts.getPremissionCamera(DynamicVideoPublishActivity.this, 1001)) {
                    return;
                }
                if (postion == 0) {
                    takeVideo();
                } else if (postion == 1) {
                    selectVoide();
                }
            }
        });
    }

    private File createMediaFile() throws IOException {
        // Returns null when storage is removed, is not mounted, or the folder can't be made.
        // Otherwise it returns a File, not created on disk here, under external storage
        // /DCIM/Video/, named VID_ plus a yyyyMMdd_HHmmss timestamp plus .mp4, and stores the same
        // path in videoPathSave.
        if (Environment.getExternalStorageState() == Environment.
                MEDIA_REMOVED) {
            return null;
        }
        File mediaFile = null;
        if (Environment.getExternalStorageState().
                equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory().
                    getPath();
            path += "/DCIM/Video/";
            File file = new File(path);

            if (!file.exists()) {
                if (!file.mkdirs()) {
                    LogUtils.i("文件夹创建失败");
                    return null;
                }
            }
            // A to-the-second timestamp gives recordings started in different seconds different
            // names; Locale.CHINA only fixes how the digits are formatted.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.CHINA).format(new Date(System.currentTimeMillis()));
            LogUtils.i(
                    "path " + (file + File.separator + "VID_" + timeStamp + ".mp4"));
            String prefix = "VID_" + timeStamp;
            videoPathSave = file + File.separator + prefix + ".mp4";
            mediaFile = new File(file + File.separator + prefix + ".mp4");

        }
        return mediaFile;
    }

    /**
     * 上传腾讯云视频
     *
     * @param filesUrl
     * @param videoFlag
     */
    private void uploadingFile(String filesUrl, final int videoFlag) {
        // An empty path toasts and returns before any task is created. Otherwise the task from
        // TXY_UploadingFileRequest gets a listener: on success its accessUrl is appended and the
        // post is sent with the current field values; on failure the loading dialog closes and the
        // present exception's stack trace is printed.
        if (TextUtils.isEmpty(filesUrl)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.upload_data_null));
            return;
        }
        cosxmlUploadTask = TXY_UploadingFileRequest.getInstance().getUploadingFiles(filesUrl, videoFlag);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onFail(CosXmlRequest request, @Nullable CosXmlClientException clientException, @Nullable CosXmlServiceException serviceException) {
                LogUtils.e("   上传失败  onFail   ");
                UIUtils.showToastSafe(UIUtils.getString(R.string.upload_fail));
                //隐藏弹窗
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                //系统检查
                if (clientException != null) {
                    // 客户端检查异常  网络异常
                    clientException.printStackTrace();
                } else {
                    // 服务检查异常 权限异常
                    serviceException.printStackTrace();
                }
            }

            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cosxmlUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                //accessUrl 可访问的URL地址
                LogUtils.e("上传成功   " + cosxmlUploadTaskResult.accessUrl);
                // The URL is appended, not set, so after two successful uploads on this screen the
                // list holds both.
                listVideoFilePath.add(cosxmlUploadTaskResult.accessUrl);
                //保存并发布
               dynamicSavePublish(circle, latitude, longitude, locationAddress, listVideoFilePath, visibleState, textContent, topic, ytpe, publishId, draftState);
            }
        });
    }

    /**
     * 声明mLocationOption对象
     * 声明AMapLocationClientOption对象
     * 声明定位回调监听器
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * The location client, listener and option are null until initGDLocation assigns them;
     * onDestroy checks mLocationClient before releasing it.
     */
    public AMapLocationListener mLocationListener = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 高德权限
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the location request, 10019, is acted on. A grant starts location; a denial leaves
        // it off, so shopCity stays unset and the location row only shows the failure toast.
        if (requestCode == 10019 && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            //定位权限通过
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //初始化定位功能
                initGDLocation();
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 销毁定位
     */

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is stopped and released only when initGDLocation managed to create one.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * 返回键弹出保存草稿弹窗
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 重写此方法,表示此Activity自己处理KeyDown事件,不往外传递
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // On the first press of back, saveDraft is asked. When it shows the dialog the key is
            // consumed; otherwise the default back handling closes the screen.
            if (saveDraft()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
