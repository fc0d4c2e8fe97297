/*
 * Lets a merchant view and edit branch details (shop image, name, city, workday and holiday hours,
 * address, up to three phone numbers and a short video) and submit them for review. On start it
 * requests the user profile, and notifyUserInfoEvent picks a display state from the review type,
 * then fills the form through initViewData. Submitting validates the fields in order, then runs a
 * chain through the upload handler: image first, then video, each returned URL stored before
 * requestData sends the save. uploadFileType tells the shared upload handler which step just
 * returned. A successful save closes the screen.
 */
package com.vellevel.simulator.activity.uimerchant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.common.FileUploadEvent;
import com.vellevel.simulator.event.merchant.CheckMerchantSaveEvent;
import com.vellevel.simulator.event.userinfo.UserInfoEvent;
import com.vellevel.simulator.model.commonvo.FileUpdateVo;
import com.vellevel.simulator.model.devicevo.MerchantVo;
import com.vellevel.simulator.model.userinfo.UserInfoVo;
import com.vellevel.simulator.network.bledevice.CommonRequest;
import com.vellevel.simulator.network.merchant.MerchantRequest;
import com.vellevel.simulator.network.userinfo.UserInfoRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LocationUtils;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.utils.img.GlideEngine;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.dialog.PickerTextSelectDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.LowPopupWindow;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import com.lljjcoder.citypickerview.widget.CityPicker;
import org.greenrobot.eventbus.EventBus;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.EasyPhotos;
import com.bigkoo.pickerview.TimePickerView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * Registered in initView as the click listener of every tappable view, so onClick dispatches on
 * view id. initData reads mContext, which is only assigned in initView, so initView has to run
 * before initData.
 */
public class BranchInformationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this in initView and null before that. Every picker, dialog and toast call uses it.
     */
    private Context mContext;

    LinearLayout ll_back;
    TextView tv_title;

    ImageView info_head_img;
    TextView info_user_id;
    EditText et_merchant_name;
    TextView tv_city;
    TextView tv_workday_time;
    TextView tv_oliday_time;
    TextView tv_location;
    EditText et_address;
    EditText et_phone;
    EditText et_phone1;
    EditText et_phone2;
    TextView tv_add_phone;

    RelativeLayout rl_phone_item1;
    TextView tv_delete_phone1;
    TextView tv_delete_phone2;
    RelativeLayout rl_phone_item2;
    RelativeLayout rl_voide_data;
    ImageView iv_video_data;
    ImageView iv_add_video;
    TextView tv_add_video;
    TextView tv_upload_check;
    TextView tv_check_state;
    TextView info_modify_icon;

    RelativeLayout rl_city_item;
    RelativeLayout rl_time_item;
    RelativeLayout rl_time_item2;
    private LowPopupWindow mLowPopupWindow;

    /**
     * Local path of a newly chosen shop image. When it is non-empty, submit uploads it first. When
     * it is null, the server's shopImg is sent unchanged.
     */
    private String handImgPath;

    private UserInfoVo loginUserVO;

    private Dialog loadingDialog;

    /**
     * Built at submit as a comma-joined list, for example "111,333", and split back the same way
     * in initViewData.
     */
    private String shopPhone;
    /**
     * Filled from the device fix in initData, then replaced by the stored coordinates when the
     * merchant record loads.
     */
    private String longitude;
    private String latitude;

    private TimePickerView birthdayTime;
    /**
     * Set by both time rows in onClick and read only inside the TimePickerView callback to choose
     * between the workday pair and the holiday pair.
     */
    private int timeFlag = 1;//1表示选取工作日时间，2表示选取假期时间
    private String workStartTime;//工作日开始时间
    private String workEndTime;//工作日结束时间
    /**
     * Toggles on each TimePickerView pick: false means the next pick is a start time, true means
     * it is the end time.
     */
    private boolean isWorkdayTimeFlag;
    private String holidayStartTime;//节假日开始时间
    private String holidayEndTime;//节假日结束时间
    private boolean isOlidayTimeFlag;
    private PickerTextSelectDialog selectTimeDialog;
    private String shopName;
    private String shopCity;
    private String shopAddress;
    /**
     * Remote URL of the shop image. It comes from the server record or from a finished image
     * upload and is sent as-is in the save request.
     */
    private String shopImg;
    private MerchantVo merchantVO;
    /**
     * Review state code from the server ("1" to "6" are handled). It is sent back unchanged in the
     * save request.
     */
    private String shopCheckType;
    /**
     * Remote video URL from the server record or from the video upload result.
     */
    private String shopVedio;

    /**
     * When set, this local video takes priority over shopVedio for playback, and submit uploads
     * it.
     */
    private String videoPath;//选取或者录制相册地址
    private LowPopupWindow mLowPWVideo;
    /**
     * Request codes that let onActivityResult tell a gallery pick from a recording.
     */
    private static final int selectVideoFlag = 66;//选取视频
    private static final int REQUEST_CODE_CAMERA = 67;//录视频
    /**
     * notifyFileUploadEvent reads this to decide whether a result is the image or the video URL,
     * so it must be set before each upload starts.
     */
    private int uploadFileType = 1;//上传视频还是保存1图片，2视频
    private static final int WRITE_CODE = 103;
    /**
     * Written by createMediaFile before the recorder launches. onActivityResult reads the video
     * from this path rather than from the returned intent.
     */
    private String videoPathSave;//录视频后保存路径
    public static final int REQUEST_CAMERA_PERMISSION = 1;
    /**
     * Byte size read as a string from the MediaStore SIZE column of a picked video.
     */
    private String videoSize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_branch_information;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.seller_center_item1));

        // Camera access is requested once at start when not granted. The request is asynchronous,
        // so setup continues without waiting for the answer.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);

        initHeadPopView();
        // One dialog is shared by the profile request, the uploads and the save. Each handler that
        // ends a request dismisses it.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        initTimePicker();
        // Both flags start false so the first TimePickerView pick is treated as a start time.
        isWorkdayTimeFlag = false;
        isOlidayTimeFlag = false;
        // Device coordinates are a fallback and stay null with no fix.
        Location location = LocationUtils.getInstance(mContext).showLocation();
        if (location != null) {
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";
        }
        initSelectVideo();

        // The profile is fetched only when a network is available. Without one, merchantVO stays
        // null and a later submit ends in requestData's failure toast.
        if (WifiUtil.getInstance().isNetworkAvailable()) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {  //发起请求
                loadingDialog.show();
            }
            // The reply arrives as a UserInfoEvent in notifyUserInfoEvent, which also closes the
            // loading dialog.
            UserInfoRequest.getUserInfo(UserConfig.getToken());
        }
    }

    /*选取视频*/
    private void initSelectVideo() {
        // Popup option 0 records a new video and option 1 picks one from the gallery.
        mLowPWVideo = new LowPopupWindow(this);
        mLowPWVideo.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
            @Override
            public void onLowClick(int position) {
                if (position == 0) {

                    takeVideo();
                } else if (position == 1) {
                    selectVoide();

                }
            }
        });
    }

    /*选择视频*/
    private void selectVoide() {
        // The picker starts only when the storage check returns true.
        if (!PermissionUts.getReadExternalStoreage(this, WRITE_CODE)) {
            return;
        }
        // The picked item comes back under selectVideoFlag as a content URI that onActivityResult
        // resolves to a path and size.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, selectVideoFlag);
    }

    private void takeVideo() {
        // 权限申请
        if (!PermissionUts.getReadExternalStoreage(this, WRITE_CODE)) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        Uri fileUri = null;
        try {
            // createMediaFile also records videoPathSave. A null file means storage is
            // unavailable, so the recorder is not started.
            File mediaFile = createMediaFile();
            if (mediaFile == null) {
                return;
            }
            // The FileProvider authority is the package name plus ".provider" and must match a
            // provider declared for the app, or getUriForFile throws.
            fileUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", mediaFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

            LogUtils.i("打开录像机fileUri " + fileUri.toString());
        } catch (IOException e) {
            e.getStackTrace();
        }
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0.7);
        // 60 seconds and 10 * 1024 * 1024 = 10,485,760 bytes. The gallery branch in
        // onActivityResult checks the same byte limit.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);  //限制视频时长60秒
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 10 * 1024 * 1024L);  //限制视频大小10M

        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    /**
     * Builds a File object (not yet on disk) named VID_ followed by a yyyyMMdd_HHmmss stamp and
     * .mp4, inside DCIM/Video on external storage, and stores its path in videoPathSave. Returns
     * null when storage is not mounted or the folder cannot be made. Two recordings within the
     * same second get the same name.
     */
    private File createMediaFile() throws IOException {
        File videoFile = null;
        if (Environment.getExternalStorageState() != Environment.MEDIA_REMOVED) {
            if ((Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))) {
                String strPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Video/";
                File videoDir = new File(strPath);
                if (videoDir.exists()) {
                } else {
                    if (!videoDir.mkdirs()) {
                        LogUtils.i("文件夹创建失败");
                        return null;
                    }
                }
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
                Date nowDate = new Date(System.currentTimeMillis());
                String strTime = dateFormat.format(nowDate);
                String videoName = "VID_" + strTime;
                LogUtils.i("path " + videoDir + File.separator + videoName + ".mp4");
                videoPathSave = videoDir + File.separator + videoName + ".mp4";
                videoFile = new File(videoDir + File.separator + videoName + ".mp4");
                return videoFile;
            }
        }
        return videoFile;
    }

    @Override
    public void initView() {
        // Assigned first because the rest of the class passes mContext to pickers, dialogs and
        // loaders.
        mContext = this;
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        info_head_img = findViewById(R.id.info_head_img);
        info_user_id = findViewById(R.id.info_user_id);
        et_merchant_name = findViewById(R.id.et_merchant_name);
        tv_city = findViewById(R.id.tv_city);
        tv_workday_time = findViewById(R.id.tv_workday_time);
        tv_oliday_time = findViewById(R.id.tv_oliday_time);
        tv_location = findViewById(R.id.tv_location);
        et_address = findViewById(R.id.et_address);
        et_phone = findViewById(R.id.et_phone);
        et_phone1 = findViewById(R.id.et_phone1);
        et_phone2 = findViewById(R.id.et_phone2);
        tv_add_phone = findViewById(R.id.tv_add_phone);

        rl_phone_item1 = findViewById(R.id.rl_phone_item1);
        tv_delete_phone1 = findViewById(R.id.tv_delete_phone1);
        tv_delete_phone2 = findViewById(R.id.tv_delete_phone2);
        rl_phone_item2 = findViewById(R.id.rl_phone_item2);
        rl_voide_data = findViewById(R.id.rl_voide_data);
        iv_video_data = findViewById(R.id.iv_video_data);
        iv_add_video = findViewById(R.id.iv_add_video);
        tv_add_video = findViewById(R.id.tv_add_video);
        tv_upload_check = findViewById(R.id.tv_upload_check);
        tv_check_state = findViewById(R.id.tv_check_state);
        info_modify_icon = findViewById(R.id.info_modify_icon);

        rl_city_item = findViewById(R.id.rl_city_item);
        rl_time_item = findViewById(R.id.rl_time_item);
        rl_time_item2 = findViewById(R.id.rl_time_item2);

        ll_back.setOnClickListener(this);
        info_head_img.setOnClickListener(this);
        info_modify_icon.setOnClickListener(this);
        rl_city_item.setOnClickListener(this);
        rl_time_item.setOnClickListener(this);
        rl_time_item2.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        iv_video_data.setOnClickListener(this);
        tv_add_video.setOnClickListener(this);
        iv_add_video.setOnClickListener(this);
        tv_upload_check.setOnClickListener(this);
        tv_add_phone.setOnClickListener(this);
        tv_delete_phone1.setOnClickListener(this);
        tv_delete_phone2.setOnClickListener(this);
    }

    /**
     * Builds the shop-image popup: option 0 opens the EasyPhotos camera, option 1 opens the album.
     * Either result only sets handImgPath and previews it, and the upload waits for submit.
     */
    private void initHeadPopView() {
        mLowPopupWindow = new LowPopupWindow(this);
        mLowPopupWindow.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
            @Override
            public void onLowClick(int position) {
                if (position == 0) {
                    // This authority string is fixed, while takeVideo builds its authority from
                    // the package name. Both must name a declared provider.
                    EasyPhotos.createCamera(BranchInformationActivity.this, true)
                            .setFileProviderAuthority("com.vellevel.simulator.provider")
                            .start(new SelectCallback() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                    // Only the first returned photo is used.
                                    handImgPath = resultPhotos.get(0).path;
                                    LogUtils.i("图片路径： " + handImgPath);
                                    GlideLoadUtils.getInstance().glideLoad(mContext, handImgPath, info_head_img);
                                }

                            });
                } else if (position == 1) {
                    EasyPhotos.createAlbum(BranchInformationActivity.this, false, true, GlideEngine.getInstance())
                            .start(new SelectCallback() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                    handImgPath = resultPhotos.get(0).path;
                                    LogUtils.i("图片路径： " + handImgPath);
                                    GlideLoadUtils.getInstance().glideLoad(mContext, handImgPath, info_head_img);
                                }
                            });
                }
            }
        });

    }

    /**
     * Builds an hour-and-minute TimePickerView whose picks alternate between start and end times,
     * limited from 1 January 1910 to today.
     */
    private void initTimePicker() {
        Date date = new Date(System.currentTimeMillis());
        // Double.parseDouble trims the trailing space in each pattern, so a formatted month such
        // as "07 " becomes 7.
        int yearNumStr = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
        int monthNumStr = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(date));
        int dayNumStr = (int) Double.parseDouble(new SimpleDateFormat("dd ").format(date));

        /**
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         */
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1910, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(yearNumStr, monthNumStr - 1, dayNumStr);
        //时间选择器
        birthdayTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Trace: a first workday pick with the flag false stores workStartTime, shows it
                // alone, prompts for the end time and sets the flag. The next pick stores
                // workEndTime, shows "start - end" and clears the flag. The holiday branch repeats
                // this with its own fields.
                if (timeFlag == 1) {
                    if (isWorkdayTimeFlag == true) {
                        isWorkdayTimeFlag = false;
                        workEndTime = "";
                        workEndTime = GetTimeUtils.stampToDateHM(date);
                        tv_workday_time.setText(workStartTime + " - " + workEndTime);
                    } else {
                        isWorkdayTimeFlag = true;
                        tv_workday_time.setText("");
                        workStartTime = "";
                        workStartTime = GetTimeUtils.stampToDateHM(date);
                        tv_workday_time.setText(workStartTime);
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.branch_information_text15));
                    }
                } else {
                    if (isOlidayTimeFlag == true) {
                        isOlidayTimeFlag = false;
                        holidayEndTime = "";
                        holidayEndTime = GetTimeUtils.stampToDateHM(date);
                        tv_oliday_time.setText(holidayStartTime + " - " + holidayEndTime);
                    } else {
                        isOlidayTimeFlag = true;
                        tv_oliday_time.setText("");
                        holidayStartTime = "";
                        holidayStartTime = GetTimeUtils.stampToDateHM(date);
                        tv_oliday_time.setText(holidayStartTime);
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.branch_information_text17));
                    }
                }
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时、分
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setCyclic(false)//是否循环滚动
                .setSubmitColor(mContext.getResources().getColor(R.color.text_color1))//确定按钮文字颜色
                .setTitleColor(mContext.getResources().getColor(R.color.black))//标题文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.text_color1))//取消按钮文字颜色
                .setContentTextSize(21)//文字字体大小
                .setDate(selectedDate)//设置选中项的时间
                .setLineSpacingMultiplier(1.2f)//设置两横线间隔倍数
                .setRangeDate(startDate, endDate)//设置选择范围
                .setLineSpacingMultiplier(1.2f)//设置间距倍数
                .setTextXOffset(0, 0, 0, 40, 0, -40)//设置外部文字的偏移量
                .setSubmitColor(0xFF24AD9D)//确定按钮文字颜色
                .build();
    }

    @Override
    public void onClick(View view) {
        // Each case matches a view registered in initView. Any other id falls through without
        // action.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_add_phone://添加电话
                // The first tap reveals slot 1 and the second reveals slot 2. Later taps do
                // nothing, which caps the form at three numbers.
                if (rl_phone_item1.getVisibility() == View.GONE) {
                    rl_phone_item1.setVisibility(View.VISIBLE);
                } else {
                    if (rl_phone_item2.getVisibility() == View.GONE) {
                        rl_phone_item2.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_location:
                // An empty result leaves the typed address as it was.
                String addressStr = LocationUtils.getAddressStr(mContext);
                if (!TextUtils.isEmpty(addressStr)) {
                    et_address.setText(addressStr);
                }
                break;
            case R.id.iv_add_video:    //选择视频
                mLowPWVideo.showAtScreenBottom(view);
                break;
            case R.id.tv_add_video:    //添加视频
                mLowPWVideo.showAtScreenBottom(view);
                break;
            case R.id.iv_video_data:    //视频播放
                // Playback prefers a freshly chosen local video over the server URL. pathType 1 is
                // passed to the player with it.
                Intent intent = new Intent(mContext, VideoPalyActivity.class);
                intent.putExtra("pathType", 1);
                if (TextUtils.isEmpty(videoPath)) {
                    intent.putExtra("videoPalyPath", shopVedio);
                } else {
                    intent.putExtra("videoPalyPath", videoPath);
                }
                startActivity(intent);
                break;
            case R.id.rl_time_item://工作时间
                // The dialog callback below sets both times at once. timeFlag only affects the
                // separate TimePickerView callback.
                timeFlag = 1;
                selectTimeDialog = new PickerTextSelectDialog(mContext, UIUtils.getString(R.string.branch_information_text3));
                selectTimeDialog.setSelectTime(new PickerTextSelectDialog.onClickSelectTime() {
                    @Override
                    public void onSelectTime(int hotH, int hotM, int mixH, int mixM) {
                        // Values of 9 or less get a leading "0": (8, 5, 17, 30) gives "08:05 -
                        // 17:30".
                        String hourH = hotH <= 9 ? "0" : "";
                        String minuteHH = hotM <= 9 ? "0" : "";
                        workStartTime = hourH + hotH + ":" + minuteHH + hotM;
                        String hourM = mixH <= 9 ? "0" : "";
                        String minuteMM = mixM <= 9 ? "0" : "";
                        workEndTime = hourM + mixH + ":" + minuteMM + mixM;
                        tv_workday_time.setText(workStartTime + " - " + workEndTime);
                    }
                });

                break;
            case R.id.rl_time_item2://节假日时间
                timeFlag = 2;

                selectTimeDialog = new PickerTextSelectDialog(mContext, UIUtils.getString(R.string.branch_information_text3));
                selectTimeDialog.setSelectTime(new PickerTextSelectDialog.onClickSelectTime() {
                    @Override
                    public void onSelectTime(int hotH, int hotM, int mixH, int mixM) {
                        // Same zero-padding as the workday branch, written to the holiday fields:
                        // (10, 0, 22, 0) gives "10:00 - 22:00".
                        String hourH = hotH <= 9 ? "0" : "";
                        String minuteHH = hotM <= 9 ? "0" : "";
                        holidayStartTime = hourH + hotH + ":" + minuteHH + hotM;
                        String hourM = mixH <= 9 ? "0" : "";
                        String minuteMM = mixM <= 9 ? "0" : "";
                        holidayEndTime = hourM + mixH + ":" + minuteMM + mixM;
                        tv_oliday_time.setText(holidayStartTime + " - " + holidayEndTime);
                    }
                });


                break;

            case R.id.rl_city_item://商户城市
                selectAddress();
                break;
            case R.id.tv_upload_check:    //上传审核
                // Checks run in this order: name, city, work start, work end, holiday start,
                // holiday end, address, main phone. The first empty one shows its toast and stops
                // before the loading dialog opens, so nothing is sent.
                shopName = et_merchant_name.getText().toString().trim();
                if (TextUtils.isEmpty(shopName)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.branch_information_text2));
                    return;
                }
                shopCity = tv_city.getText().toString().trim();
                if (TextUtils.isEmpty(shopCity)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.me_info_city_1));
                    return;
                }
                if (TextUtils.isEmpty(workStartTime)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.branch_information_text14));
                    return;
                }
                if (TextUtils.isEmpty(workEndTime)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.branch_information_text15));
                    return;
                }

                if (TextUtils.isEmpty(holidayStartTime)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.branch_information_text16));
                    return;
                }
                if (TextUtils.isEmpty(holidayEndTime)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.branch_information_text17));
                    return;
                }
                shopAddress = et_address.getText().toString().trim();
                if (TextUtils.isEmpty(shopAddress)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.branch_information_text8));
                    return;
                }
                shopPhone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(shopPhone)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.branch_information_text10));
                    return;
                }
                // Empty optional slots are skipped: main "111", slot 1 empty and slot 2 "333" give
                // "111,333".
                String phone1 = et_phone1.getText().toString().trim();
                if (!TextUtils.isEmpty(phone1)) {
                    shopPhone = shopPhone + "," + phone1;
                }
                String phone2 = et_phone2.getText().toString().trim();
                if (!TextUtils.isEmpty(phone2)) {
                    shopPhone = shopPhone + "," + phone2;
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {  //发起请求
                    loadingDialog.show();
                }
                // With a new image, it is uploaded first, and its handler continues with the video
                // if one is set. With only a new video, it is uploaded alone. With neither, the
                // save is sent directly using the stored URLs.
                if (!TextUtils.isEmpty(handImgPath)) {
                    uploadFileType = 1;
                    ArrayList<File> files = new ArrayList<>();
                    files.add(new File(handImgPath));
                    // The upload result arrives in notifyFileUploadEvent. Type code 3 is used for
                    // the image and 6 for the video.
                    CommonRequest.getFileUpload(3, files);
                } else if (!TextUtils.isEmpty(videoPath)) {
                    uploadFileType = 2;
                    ArrayList<File> files = new ArrayList<>();
                    files.add(new File(videoPath));
                    CommonRequest.getFileUpload(6, files);
                } else {
                    requestData();
                }
                break;
            case R.id.info_head_img://修改图片
                mLowPopupWindow.showAtScreenBottom(view);
                break;
            case R.id.info_modify_icon://修改图片
                mLowPopupWindow.showAtScreenBottom(view);
                break;
            case R.id.tv_delete_phone1://电话1
                // Clearing the text as well as hiding the row makes submit skip this number.
                et_phone1.setText("");
                rl_phone_item1.setVisibility(View.GONE);
                break;
            case R.id.tv_delete_phone2://电话2
                et_phone2.setText("");
                rl_phone_item2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends the save using the current field values. merchantVO supplies only the merchant id, so
     * with no record loaded it closes the dialog and shows the failure toast instead. The reply
     * comes to notifyCheckMerchantSaveEvent.
     */
    private void requestData() {
        if (merchantVO == null) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.branch_information_update_fail));
            return;
        }
        MerchantRequest.getCheckMerchantSave(holidayStartTime, holidayEndTime, latitude, longitude, merchantVO.getMerchantId(),
                shopAddress, shopCity, shopImg, shopName, shopPhone, shopVedio, workStartTime, workEndTime, shopCheckType);

    }

    /**
     * Copies a merchant record into the form and the shared fields. shopImg and shopVedio are
     * replaced only when the record has a non-empty value, so an earlier value survives an empty
     * one.
     */
    private void initViewData(MerchantVo merchantVO) {
        if (!TextUtils.isEmpty(merchantVO.getShopImg())) {
            shopImg = merchantVO.getShopImg();
            GlideLoadUtils.getInstance().glideLoad(mContext, shopImg, info_head_img);
        }
        et_merchant_name.setText(merchantVO.getShopName());
        et_address.setText(merchantVO.getShopAddress());
        tv_city.setText(merchantVO.getShopCity());


        // Copying the times into the fields lets an untouched form pass the submit checks.
        workStartTime = merchantVO.getWorkStartTime();
        workEndTime = merchantVO.getWorkEndTime();
        tv_workday_time.setText(workStartTime + " - " + workEndTime);
        holidayStartTime = merchantVO.getHolidayStartTime();
        holidayEndTime = merchantVO.getHolidayEndTime();
        tv_oliday_time.setText(holidayStartTime + " - " + holidayEndTime);
        // Overwrites the device coordinates taken in initData, so the stored location is sent back
        // unless changed elsewhere.
        latitude = merchantVO.getLatitude();
        longitude = merchantVO.getLongitude();

        // Reverses the comma join from submit: "111,222" fills the main field and slot 1 and
        // leaves slot 2 hidden. Parts after the third are ignored.
        String[] split = merchantVO.getShopPhone().split(",");
        for (int i = 0; i < split.length; i++) {
            if (i == 0) {
                et_phone.setText(split[i]);
            } else if (i == 1) {
                et_phone1.setText(split[i]);
                rl_phone_item1.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                et_phone2.setText(split[i]);
                rl_phone_item2.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(merchantVO.getShopVedio())) {
            shopVedio = merchantVO.getShopVedio();
            rl_voide_data.setVisibility(View.VISIBLE);
            iv_add_video.setVisibility(View.GONE);
            tv_add_video.setVisibility(View.VISIBLE);
            // Glide's frame option takes microseconds, so 1000L shows the frame at 1 ms as the
            // thumbnail.
            Glide.with(mContext)
                    .applyDefaultRequestOptions(new RequestOptions().frame(1000L).centerCrop())
                    .load(shopVedio)
                    .into(iv_video_data);
        }
    }

    /*选择地区*/
    private void selectAddress() {
        // Opens a province, city and district picker that starts at a fixed default selection.
        CityPicker addressPicker = new CityPicker.Builder(this)
                .textSize(14)
                .title("选择地区")
                .titleBackgroundColor("#FFFFFF")
                .confirmTextColor("#1890FF")
                .cancelTextColor("#1890FF")
                .province("广东省")
                .city("深圳市")
                .district("南山区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .visibleItemsCount(5)
                .itemPadding(25)
                .onlyShowProvinceAndCity(false)
                .build();
        addressPicker.show();
        addressPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... strings) {
                String province = strings[0];
                String city = strings[1];
                String county = strings[2];
                String street = strings[3];
                // The label joins province, city and district with no separator. This text is what
                // submit sends as shopCity.
                tv_city.setText(province + city + county);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with a non-null intent are handled. Cancelled picks and
        // recordings change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {

                switch (requestCode) {
                    case REQUEST_CODE_CAMERA:    //录像

                        LogUtils.i("调用相机录像并保存");
                        // Recording writes to the EXTRA_OUTPUT file, so the path comes from
                        // videoPathSave. The thumbnail side is screen width / 375 * 100 in integer
                        // math: 1080 gives 2 * 100 = 200 px and 720 gives 100 px.
                        if (videoPathSave != null) {
                            LogUtils.i("视频保存路径 " + videoPathSave);
                            Bitmap bitmap = ScreenUtils.getVideoThumbnail(videoPathSave, ScreenUtils.getScreenWidth(mContext) / 375 * 100, ScreenUtils.getScreenWidth(mContext) / 375 * 100, 1);
                            iv_video_data.setImageBitmap(bitmap);
                            rl_voide_data.setVisibility(View.VISIBLE);
                            tv_add_video.setVisibility(View.VISIBLE);
                            iv_add_video.setVisibility(View.GONE);
                            videoPath = videoPathSave;
                            LogUtils.i("上传视频路径 " + videoPath);
                        }
                        break;
                    case selectVideoFlag://选取
                        if (data.getData() != null) {
                            Uri uri = data.getData();
                            // Column 0 is the file path and column 1 the size in bytes, matching
                            // the getString indexes below.
                            String[] proj = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE};
                            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                            cursor.moveToFirst();//将光标移动到开头
                            videoSize = cursor.getString(1);

                            // Accepts up to 10,485,760 bytes. A larger file shows a toast and
                            // leaves videoPath and the preview as before. The cursor is closed on
                            // both branches.
                            if (Long.valueOf(videoSize) <= 10 * 1024 * 1024L) {

                                videoPath = cursor.getString(0);
                                LogUtils.d("相册地址", "videoPath:    " + videoPath + "   videoSize: " + videoSize);
                                Bitmap bitmap = ScreenUtils.getVideoThumbnail(videoPath, ScreenUtils.getScreenWidth(mContext) / 375 * 100, ScreenUtils.getScreenWidth(mContext) / 375 * 100, 1);
                                iv_video_data.setImageBitmap(bitmap);
                                rl_voide_data.setVisibility(View.VISIBLE);
                                tv_add_video.setVisibility(View.VISIBLE);
                                iv_add_video.setVisibility(View.GONE);
                                cursor.close();
                            } else {
                                cursor.close();
                                UIUtils.showToastCenter(mContext, "视频大小不能超过10M");
                            }
                        }
                        break;
                }
            }


        }
    }

    /**
     * Handles the profile reply. It closes the dialog, and on success takes the merchant record
     * and sets the review label and button. It then fills the form, except when no merchant exists
     * or the type is "1", which both return early and leave the form blank.
     */
    @Subscribe
    public void notifyUserInfoEvent(UserInfoEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {// 请求成功
            // Serialising the generic result and parsing it again turns it into a UserInfoVo.
            loginUserVO = gson.fromJson(gson.toJson(event.getResult()), UserInfoVo.class);
            if (loginUserVO.getMerchantVO() != null) {
                merchantVO = loginUserVO.getMerchantVO();
            } else {
                return;
            }
            info_user_id.setText("" + loginUserVO.getUserNum());
            // shopCheckType only changes when the server sends a non-empty value. The equals calls
            // below are skipped while it is still null.
            if (!TextUtils.isEmpty(merchantVO.getShopCheckType())) {
                shopCheckType = loginUserVO.getMerchantVO().getShopCheckType();
            }
            // "2" and "5" show check_type1, "4" and "6" show check_type3, and "3" hides the label.
            // Types "2" to "6" all relabel the submit button.
            if (shopCheckType == null) {
            } else if (shopCheckType.equals("1")) {   //未审核
                return;
            } else if (shopCheckType.equals("2")) {   //已审核
                tv_check_state.setVisibility(View.VISIBLE);
                tv_check_state.setText(UIUtils.getString(R.string.check_type1));
                tv_upload_check.setText(UIUtils.getString(R.string.branch_information_text19));

            } else if (shopCheckType.equals("3")) {   //审核失败
                tv_check_state.setVisibility(View.GONE);
                tv_upload_check.setText(UIUtils.getString(R.string.branch_information_text19));
            } else if (shopCheckType.equals("4")) {   //审核中
                tv_check_state.setVisibility(View.VISIBLE);
                tv_check_state.setText(UIUtils.getString(R.string.check_type3));
                tv_upload_check.setText(UIUtils.getString(R.string.branch_information_text19));

            } else if (shopCheckType.equals("5")) {   //已审核 部分改动
                tv_check_state.setVisibility(View.VISIBLE);
                tv_check_state.setText(UIUtils.getString(R.string.check_type1));
                tv_upload_check.setText(UIUtils.getString(R.string.branch_information_text19));
                // For partly changed records, the pending version parsed from shopCheckJson
                // replaces merchantVO, so the form and the later save use that copy, including its
                // merchant id.
                String shopCheckJson = merchantVO.getShopCheckJson();
                if (!TextUtils.isEmpty(shopCheckJson)) {
                    merchantVO = null;
                    merchantVO = GsonUtil.parseJsonToBean(shopCheckJson, MerchantVo.class);
                }
            } else if (shopCheckType.equals("6")) {   //审核中 部分改动
                tv_check_state.setVisibility(View.VISIBLE);
                tv_check_state.setText(UIUtils.getString(R.string.check_type3));
                tv_upload_check.setText(UIUtils.getString(R.string.branch_information_text19));
                String shopCheckJson = merchantVO.getShopCheckJson();
                if (!TextUtils.isEmpty(shopCheckJson)) {
                    merchantVO = null;
                    merchantVO = GsonUtil.parseJsonToBean(shopCheckJson, MerchantVo.class);
                }
            }

            // Reached for a null type and for types "2" to "6".
            initViewData(merchantVO);
        } else if (event.getCode() == Constants.errorFlag) {// 请求失败
            UIUtils.showToastCenter(mContext, event.getMessage());

        } else if (event.getCode() == 404) {
            UIUtils.showToastCenter(mContext, getResources().getString(R.string.network_error));
        }
    }

    /**
     * Handles each upload step. The loading dialog stays open while the chain continues and is
     * closed on any failure, including a success reply with an empty URL list.
     */
    @Subscribe
    public void notifyFileUploadEvent(FileUploadEvent event) {
        if (event.getCode() == 200) { // 请求成功
            FileUpdateVo fileUpdateVo = gson.fromJson(gson.toJson(event.getResult()), FileUpdateVo.class);

            if (uploadFileType == 1) {
                if (fileUpdateVo != null && fileUpdateVo.getUrl() != null && fileUpdateVo.getUrl().size() > 0) {
                    // Only the first returned URL is used.
                    shopImg = fileUpdateVo.getUrl().get(0);
                    if (!TextUtils.isEmpty(videoPath)) {
                        // The type is switched before the second upload so its reply is read as
                        // the video URL.
                        uploadFileType = 2;
                        ArrayList<File> files = new ArrayList<>();
                        files.add(new File(videoPath));
                        CommonRequest.getFileUpload(6, files);
                    } else {
                        requestData();
                    }
                } else {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.branch_information_update_fail));
                }
            } else if (uploadFileType == 2) {
                if (fileUpdateVo != null && fileUpdateVo.getUrl() != null && fileUpdateVo.getUrl().size() > 0) {
                    // The video is the last upload in the chain, so the save follows directly.
                    shopVedio = fileUpdateVo.getUrl().get(0);
                    requestData();
                } else {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.branch_information_update_fail));
                }
            }


        } else if (event.getCode() == Constants.errorFlag) {// 请求失败
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyCheckMerchantSaveEvent(CheckMerchantSaveEvent event) {
        // The dialog is closed first so it does not outlive the activity when finish runs below.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // On success, a message is posted on EventBus so other screens can react, and then this
        // screen closes.
        if (event.getCode() == 200) {// 上传申请成功
            UIUtils.showToastCenter(mContext, event.getMessage());
            Message message = new Message();
            // Only the what value is set on this message, so any receiver can identify it by that
            // number alone.
            message.what = 100512;
            EventBus.getDefault().post(message);
            finish();

        } else if (event.getCode() == Constants.errorFlag) {// 请求失败
            // On failure the screen stays open with the form intact, so the user can retry
            // submitting.
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }


}
