/*
 * Lets the user view and edit their own profile: avatar, nickname, sex, birthday, city and
 * signature. initData requests the profile with event type 10006, and notifyCommentUserInfoEvent
 * fills personalBean and the rows once the answer is posted on the EventBus. Sex and birthday are
 * saved directly through PersonalInfoRequest.getUserInfoUpdate. Nickname, city and signature are
 * edited in PersonalInfoUpdateActivity. Update results come back in notifyUserInfoUpdateEvent,
 * which uses the type codes 100 to 105 to pick the field to refresh. The avatar goes through photo
 * capture or album pick, the system crop screen, upload to Tencent COS, a content review, and then
 * the profile update, in that order.
 */
package com.vellevel.simulator.activity.mine.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.base.KApp;
import com.vellevel.simulator.event.mine.CommentUserInfoEvent;
import com.vellevel.simulator.event.userinfo.UserInfoUpdateEvent;
import com.vellevel.simulator.model.userinfo.UserInfoVo;
import com.vellevel.simulator.network.txystorage.TXY_UploadingFileRequest;
import com.vellevel.simulator.network.userinfo.PersonalInfoRequest;
import com.vellevel.simulator.utils.FileUtil;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.ToastUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideEngine;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.dialog.SelectUserSexDialog;
import com.vellevel.simulator.widget.uiview.LowPopupWindow;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.ci.SensitiveContentRecognitionResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class PersonalInfoActivity extends BaseWhiteActivity implements View.OnClickListener {

    private Context mContext;
    private TextView tv_userid,tv_nickname, tv_user_sex, tv_user_birthday, tv_user_city, tv_user_signature, tv_title;
    private LinearLayout ll_back;
    private RelativeLayout rl_user_icon, rl_nickname, rl_user_sex, rl_user_birthday;
    private RelativeLayout rl_user_city, rl_user_signature;
    /**
     * Taken from the "userId" intent extra; it is 0 when the extra is absent, and the profile
     * request is still sent with it.
     */
    private long userId;
    /**
     * Null until the profile response arrives; onClick uses this to block every row except back
     * and avatar. Each update sends this object with the new value already written into it.
     */
    private UserInfoVo personalBean;
    /**
     * Tag sent with the profile request so notifyCommentUserInfoEvent can ignore
     * CommentUserInfoEvents raised for other requests.
     */
    private final int eventType = 10006;
    /**
     * Request code passed to the storage permission check; onActivityResult reacts to it only when
     * the result is RESULT_OK.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    private LowPopupWindow mLowPopupWindow;
    /**
     * Launches the crop intent; its callback reads the cropped file at contentURl.
     */
    private ActivityResultLauncher launcher;
    /* 文件路径 */
    private String contentURl;
    /**
     * Local path of the last cropped avatar; it is shown as a preview and is the file that
     * uploadingUserIcon sends.
     */
    private String handImgPath;
    private ImageView iv_user_icon;
    /**
     * COS URL of the uploaded avatar, kept so the review callback can write it into personalBean
     * once the image passes.
     */
    private String uploadAccessUrl;
    /**
     * Built once in initTimePicker and shown from the birthday row.
     */
    private com.bigkoo.pickerview.TimePickerView birthdayTime;
    // Views of the earlier form of this screen, set only by PersonalInfoActivity_ViewBinding.
    LinearLayout mInfoBack, ll_attestation, ll_game_data, ll_item_view;
    TextView mInfoModify, mInfoSave, mInfoId, info_nick_ed, mInfoBirthday, mInfoCity, mInfoSignature;
    TextView tv_text0, tv_text1, tv_text2;
    ImageView mInfoImg;
    EditText mInfoProfession, et_games_name, et_racecar_name, et_equipment_name, et_played_time, et_performance, et_steam_account;
    RadioGroup mInfoRg, rg_racecar_item;
    RadioButton mInfoRb1, mInfoRb2, rg_racecar0, rg_racecar1, rg_racecar2;
    RelativeLayout mInfoRl3, mInfoRl4, mInfoRl6, mInfoRl7, mInfoRl8, mInfoRl9, ll_basic_info;
    View line0, line1, line2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initData() {
        tv_title.setText(getString(R.string.edit_info));
        // A missing extra gives 0, and that 0 is what the request below sends.
        userId = getIntent().getLongExtra("userId", 0);
        showLoading();
        // Loading stays visible until notifyCommentUserInfoEvent dismisses it.
        PersonalInfoRequest.getCommentUserInfo(userId, eventType);
    }

    @Override
    public void initView() {
        // Set before the other init steps because initTimePicker reads mContext for its colours
        // and builder.
        mContext = this;
        initViewId();
        // Must run during setup, because registerForActivityResult has to be called before the
        // activity is started.
        initScanCodeLauncher();
        initHeadPopView();
        initTimePicker();
    }

    private void initViewId() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_user_icon = (RelativeLayout) findViewById(R.id.rl_user_icon);
        iv_user_icon = (ImageView) findViewById(R.id.iv_user_icon);
        rl_nickname = (RelativeLayout) findViewById(R.id.rl_nickname);
        rl_user_sex = (RelativeLayout) findViewById(R.id.rl_user_sex);
        rl_user_birthday = (RelativeLayout) findViewById(R.id.rl_user_birthday);
        rl_user_city = (RelativeLayout) findViewById(R.id.rl_user_city);
        rl_user_signature = (RelativeLayout) findViewById(R.id.rl_user_signature);
        tv_userid = (TextView) findViewById(R.id.tv_userid);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_user_sex = (TextView) findViewById(R.id.tv_user_sex);
        tv_user_birthday = (TextView) findViewById(R.id.tv_user_birthday);
        tv_user_city = (TextView) findViewById(R.id.tv_user_city);
        tv_user_signature = (TextView) findViewById(R.id.tv_user_signature);
        ll_back.setOnClickListener(this);
        rl_user_icon.setOnClickListener(this);
        rl_nickname.setOnClickListener(this);
        rl_user_sex.setOnClickListener(this);
        rl_user_birthday.setOnClickListener(this);
        rl_user_city.setOnClickListener(this);
        rl_user_signature.setOnClickListener(this);
    }

    @Subscribe
    public void notifyCommentUserInfoEvent(CommentUserInfoEvent event) {
        // Runs for every CommentUserInfoEvent, including those with another event type, so any
        // such event hides the spinner.
        dismissLoading();
        if (event.getEventType() == eventType) {
            if (event.getCode() == 200) {
                // Converts the untyped result into UserInfoVo by writing it to JSON and parsing it
                // back with the inherited gson instance.
                personalBean = gson.fromJson(gson.toJson(event.getResult()), UserInfoVo.class);
                if (personalBean != null) {
                    setUserInfo();
                }
            } else {
                // Only failures tagged 10006 reach here; other types fall through silently.
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        // Every update outcome ends the loading that was shown before the request, including the
        // avatar update sent after review.
        dismissLoading();
        if (event.getCode() == 200) {
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.user_info_update_succeed));
            LogUtils.e(event.getEventType() + "    " + event.getUpdateValue());
            // The codes match those sent from this screen (100, 102, 103) and those handed to
            // PersonalInfoUpdateActivity (101, 104, 105). An unknown code only shows the success
            // toast.
            switch (event.getEventType()) {
                case 100://修改用户头像
                    if (!TextUtils.isEmpty(event.getUpdateValue())) {
                        // An empty value leaves the old avatar in place while the success toast
                        // still shows.
                        personalBean.setHandImg(event.getUpdateValue());
                        GlideLoadUtils.getInstance().glideLoad(mContext, personalBean.getHandImg(), iv_user_icon);
                    }
                    break;
                case 101://修改用户昵称
                    if (!TextUtils.isEmpty(event.getUpdateValue())) {
                        personalBean.setNickname(event.getUpdateValue());
                        tv_nickname.setText(personalBean.getNickname());
                    }
                    break;
                case 102://修改用户性别
                    if (!TextUtils.isEmpty(event.getUpdateValue())) {
                        personalBean.setSex(event.getUpdateValue());
                        // "0" shows the man label and any other non-empty value shows the girl
                        // label; an empty value clears the text in the else branch below.
                        if (personalBean.getSex().equals("0")) {
                            tv_user_sex.setText(getString(R.string.sex_man));
                        } else {
                            tv_user_sex.setText(getString(R.string.sex_girl));
                        }
                    } else {
                        tv_user_sex.setText("");
                    }
                    break;
                case 103://修改用户生日
                    if (!TextUtils.isEmpty(event.getUpdateValue())) {
                        personalBean.setBirthday(event.getUpdateValue());
                        tv_user_birthday.setText(personalBean.getBirthday());
                    }
                    break;
                case 104://修改用户城市
                    if (!TextUtils.isEmpty(event.getUpdateValue())) {
                        personalBean.setCity(event.getUpdateValue());
                        tv_user_city.setText(personalBean.getCity());
                    }
                    break;
                case 105://修改用户签名
                    if (!TextUtils.isEmpty(event.getUpdateValue())) {
                        personalBean.setSignature(event.getUpdateValue());
                        tv_user_signature.setText(personalBean.getSignature());
                    }
                    break;
            }
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    private void setUserInfo() {
        // Appending "" makes the argument a String, so setText can't read the number as a resource
        // id.
        tv_userid.setText(personalBean.getUserNum()+"");
        // Empty fields are skipped, so a row keeps whatever text the layout gave it instead of
        // being blanked; sex is the one exception.
        if (!TextUtils.isEmpty(personalBean.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, personalBean.getHandImg(), iv_user_icon);
        }
        if (!TextUtils.isEmpty(personalBean.getNickname())) {
            tv_nickname.setText(personalBean.getNickname());
        }
        if (!TextUtils.isEmpty(personalBean.getSex())) {
            if (personalBean.getSex().equals("0")) {
                tv_user_sex.setText(getString(R.string.sex_man));
            } else {
                tv_user_sex.setText(getString(R.string.sex_girl));
            }
        } else {
            tv_user_sex.setText("");
        }
        if (!TextUtils.isEmpty(personalBean.getBirthday())) {
            tv_user_birthday.setText(personalBean.getBirthday());
        }
        if (!TextUtils.isEmpty(personalBean.getCity())) {
            tv_user_city.setText(personalBean.getCity());
        }
        if (!TextUtils.isEmpty(personalBean.getSignature())) {
            tv_user_signature.setText(personalBean.getSignature());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Covers results routed through the old onActivityResult path for request code 1; the
        // album data is preloaded again after that result.
        if (RESULT_OK == resultCode && REQUEST_EXTERNAL_STORAGE == requestCode) {
            preLoadAlbums();
        }
    }

    @Override
    public void onClick(View v) {
        // A click is handled only when UIUtils.isFastClick() returns true; otherwise a toast is
        // shown and the click is dropped.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        // Until the profile has loaded, only back and the avatar row respond; the other rows would
        // dereference personalBean.
        if (personalBean == null && v.getId() != R.id.ll_back && v.getId() != R.id.rl_user_icon) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.rl_user_icon://修改用户头像
                preLoadAlbums();
                // Albums are preloaded before the camera/album popup opens so the picker has data
                // when chosen.
                mLowPopupWindow.showAtScreenBottom(v);
                break;
            case R.id.rl_nickname://修改用户昵称
                // The last argument is the input limit passed as "maxValue": 16 for nickname, 18
                // for city and 45 for signature.
                startInfoUpdate(101, getString(R.string.update_nickname), personalBean.getNickname(), 16);
                break;
            case R.id.rl_user_sex://修改用户性别
                // A missing sex is passed as "" so the dialog always gets a non-null preselection.
                new SelectUserSexDialog(mContext, TextUtils.isEmpty(personalBean.getSex()) ? "" : personalBean.getSex()).setViewListener(new SelectUserSexDialog.onClickViewListener() {
                    @Override
                    public void onClickEnsure(String sex) {
                        showLoading();
                        // The bean is changed before the server answers; on failure the displayed
                        // text still shows the old value, but the bean keeps the new one.
                        personalBean.setSex(sex);
                        PersonalInfoRequest.getUserInfoUpdate(personalBean, sex, 102);
                    }
                });
                break;
            case R.id.rl_user_birthday://修改用户生日
                birthdayTime.show();
                break;
            case R.id.rl_user_city://修改用户城市
                startInfoUpdate(104, getString(R.string.update_city), personalBean.getCity(), 18);
                break;
            case R.id.rl_user_signature://修改用户签名
                startInfoUpdate(105, getString(R.string.update_signature), personalBean.getSignature(), 45);
                break;
        }
    }
    /**
     *  修改生日
     */
    private void initTimePicker() {
        //Date      当前日期
        Date date = new Date(System.currentTimeMillis());
        // SimpleDateFormat's pattern adds a trailing space, which Double.parseDouble ignores; for
        // example "07 " parses to 7.0 and becomes 7.
        int year = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
        int month = (int)Double.parseDouble(new SimpleDateFormat("MM ").format(date));
        int day = (int)Double.parseDouble(new SimpleDateFormat("dd ").format(date));

        //时间选择器  日期
        Calendar selectedDate = Calendar.getInstance();
        //时间选择器  开始日期
        Calendar startDate = Calendar.getInstance();
        // 1 January 1910 is the earliest selectable birthday.
        startDate.set(1910, Calendar.JANUARY, 1);
        //时间选择器     结束日期
        Calendar endDate = Calendar.getInstance();
        // Calendar months start at zero, so month 7 from the formatter becomes index 6. The latest
        // selectable birthday is today.
        endDate.set(year, month - 1, day);


        // Picking a date shows it at once, stores it in the bean, and sends update type 103. The
        // server reply later overwrites the text only when its value is non-empty.
        birthdayTime = new com.bigkoo.pickerview.TimePickerView.Builder(mContext, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                showLoading();
                String birthday = GetTimeUtils.stampToDate(date);
                tv_user_birthday.setText(birthday);
                personalBean.setBirthday(birthday);
                PersonalInfoRequest.getUserInfoUpdate(personalBean, birthday, 103);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .setLabel(getString(R.string.time_year), getString(R.string.time_month), getString(R.string.time_day), "", "", "")
                .isCenterLabel(false)
                .setDividerColor(mContext.getResources().getColor(R.color.color_77797e))
                .setTextColorCenter(mContext.getResources().getColor(R.color.color_232323))
                .setTextColorOut(mContext.getResources().getColor(R.color.color_77797e))
                .setContentSize(21)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.2f)
                .setRangDate(startDate, endDate)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .setDividerColor(mContext.getResources().getColor(R.color.color_232323))
                .build();
    }
    /**
     * 启动 修改信息页面
     *
     * @param eventType 修改信息类别 eventType
     * @param title 标题
     * @param content 当前要修改内容
     * @param maxNumber 最大输入数
     *
     */
    private void startInfoUpdate(int eventType, String title, String content, int maxNumber) {
        Intent intent = new Intent(mContext, PersonalInfoUpdateActivity.class);
        intent.putExtra("updateType", eventType);
        intent.putExtra("updateTitle", title);
        // A null or empty current value is sent as "", so the update screen always receives a
        // string.
        if (!TextUtils.isEmpty(content)) {
            intent.putExtra("updateValue", content);
        } else {
            intent.putExtra("updateValue", "");
        }
        // The whole bean goes along so the editing screen can send a full profile update.
        intent.putExtra("personalBean", personalBean);
        intent.putExtra("maxValue", maxNumber);
        startActivity(intent);
    }

    private void initHeadPopView() {
        mLowPopupWindow = new LowPopupWindow(this);
        mLowPopupWindow.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
            @Override
            public void onLowClick(int isCamera) {//type 0-拍照 1-从相册选择
                // 0 takes a photo and 1 opens the album; any other value does nothing.
                if (isCamera == 0) {
                    // When a permission check returns false, the choice is dropped, so the user
                    // must tap the option again after granting.
                    if (!PermissionUts.getPremissionCamera(PersonalInfoActivity.this, 1001)) {
                        return;
                    }
                    if (!PermissionUts.getReadExternalStoreage(PersonalInfoActivity.this, REQUEST_EXTERNAL_STORAGE)) {
                        return;
                    }
                    //调起相机 拍照
                    EasyPhotos.createCamera(PersonalInfoActivity.this, true).setFileProviderAuthority(getPackageName() + ".provider").start(new SelectCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            // Only the first returned photo is cropped; an empty list would fail
                            // here.
                            cropPhoto(photos.get(0).uri);
                        }
                    });
                } else if (isCamera == 1) {
                    if (!PermissionUts.getReadExternalStoreage(PersonalInfoActivity.this, REQUEST_EXTERNAL_STORAGE)) {
                        return;
                    }
                    //从相册选择照片
                    EasyPhotos.createAlbum(PersonalInfoActivity.this, false, true, GlideEngine.getInstance()).setFileProviderAuthority(getPackageName() + ".provider").start(new SelectCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            cropPhoto(photos.get(0).uri);
                        }
                    });
                }
            }
        });
    }


    private void initScanCodeLauncher() {
        // StartActivityForResult carries no request code, so the callback only checks the result
        // code and whether the crop output file exists.
        launcher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // There are no request codes

                        int resultCode = result.getResultCode();
                        if (resultCode == Activity.RESULT_OK) {
                            // If cropping succeeded but no file was written to contentURl, nothing
                            // happens and no loading is shown.
                            if (FileUtil.fileIsExists(contentURl)) {
                                showLoading();
                                handImgPath = contentURl;
                                GlideLoadUtils.getInstance().glideLoad(mContext, handImgPath, iv_user_icon);
                                // The local file is previewed first; the server copy replaces the
                                // profile value only after upload and review pass.
                                uploadingUserIcon();
                            }

                        }
                    }
                });
    }

    private void uploadingUserIcon() {
        // Upload chain: file to COS, then a content review of the returned URL, then a profile
        // update of type 100. Each failure step restores the UI and hides loading.
        TXY_UploadingFileRequest.getInstance()
                .getUploadingFiles(handImgPath, 4)
                .setCosXmlResultListener(new CosXmlResultListener() {
                    @Override
                    public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                        //成功的操作
                        COSXMLUploadTask.COSXMLUploadTaskResult taskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                        //上传后的一个返回路径
                        uploadAccessUrl = result.accessUrl;
                        // The review listener is set on the shared TXY_UploadingFileRequest
                        // instance before sensitiveContentRecognition starts, so the result has a
                        // receiver when it arrives.
                        TXY_UploadingFileRequest.getInstance().setPictureReview(new TXY_UploadingFileRequest.PictureReview() {
                            @Override
                            public void reviewSuccess(SensitiveContentRecognitionResult contentResult) {
                                //将label的大小写统一成小写，避免大小写的问题
                                String label = contentResult.recognitionResult.label.toLowerCase(Locale.ROOT);
                                int score = contentResult.recognitionResult.score;
                                int result = contentResult.recognitionResult.result;
                                LogUtils.e("图片审核成功-："+label +"   result:" +result +"   score:" +score +"   url:" +contentResult.recognitionResult.url);

                                // The image is rejected when result is 1, or when result is 2 with
                                // a score above 90. For example, result 2 with score 95 is
                                // rejected, and result 2 with score 85 is accepted.
                                if (result == 1 || (result == 2 && score > 90)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoading();
                                            ToastUtils.showShort(getString(R.string.usericon_review_fail));

                                            // personalBean still holds the previous avatar URL
                                            // here, so this reverts the preview of the rejected
                                            // image.
                                            GlideLoadUtils.getInstance().glideLoad(mContext, personalBean.getHandImg(), iv_user_icon);
                                        }
                                    });
                                } else {
                                    // Loading is not dismissed on this path;
                                    // notifyUserInfoUpdateEvent does that when the type 100 reply
                                    // arrives.
                                    personalBean.setHandImg(uploadAccessUrl);
                                    PersonalInfoRequest.getUserInfoUpdate(personalBean, uploadAccessUrl, 100);
                                }
                            }

                            @Override
                            public void reviewFail() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtils.e("图片审核失败");
                                        ToastUtils.showShort(getString(R.string.usericon_review_fail1));
                                        dismissLoading();
                                    }
                                });
                            }
                        });
                        // Uses the same accessUrl saved above, and starts the review whose outcome
                        // arrives in the PictureReview callbacks.
                        TXY_UploadingFileRequest.getInstance().sensitiveContentRecognition(result.accessUrl);
                    }

                    @Override
                    public void onFail(CosXmlRequest request, @Nullable CosXmlClientException clientException, @Nullable CosXmlServiceException serviceException) {
                        // An upload failure dismisses loading and shows a toast. The preview keeps
                        // showing the local cropped file.
                        LogUtils.e("   上传失败  onFail   ");
                        UIUtils.showToastSafe(UIUtils.getString(R.string.upload_fail));
                        dismissLoading();
                        if (clientException != null) {
                            clientException.printStackTrace();
                        } else {
                            serviceException.printStackTrace();
                        }
                    }
                });
    }


    private void preLoadAlbums() {
        EasyPhotos.preLoad(PersonalInfoActivity.this);
    }

    /**
     * 启动裁剪页面
     */
    private void cropPhoto(Uri mImageCaptureUri) {
        try {
            //1.调起系统的裁剪程序
            Intent intent = new Intent("com.android.camera.action.CROP");
            //定义一张图片的名字,并且转换成uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From Android 11 (API 30) on, the file goes in the app-specific external "image"
                // directory. Older versions use a path under the shared external storage root.
                contentURl = KApp.getInstance().getExternalFilesDir("image").getAbsolutePath() + File.separator;
            } else {
                contentURl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "image";
            }
            // The current time in milliseconds makes each crop target a new file name, ending in
            // ".jpg".
            contentURl = contentURl + System.currentTimeMillis() + ".jpg";
            File tempFile = new File(contentURl);
            // The crop app writes through this content URI instead of a file path, so the provider
            // must cover the chosen directory.
            Uri outputUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", tempFile);
            //2.赋予权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // output: 将剪切的图片储存到指的uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
            //4.设置图片
            intent.setDataAndType(mImageCaptureUri, "image/*");
            //5.设置三级属性
            intent.putExtra("crop", "true");// crop=true 有这句才能出来最后的裁剪页面.
            intent.putExtra("aspectX",  1);// 这两项为裁剪框的比例.
            intent.putExtra("aspectY",  1);// x:y=1:1
            intent.putExtra("outputX", UIUtils.dip2px(300));//图片输出大小
            intent.putExtra("outputY", UIUtils.dip2px(300));
            // return-data false makes the crop app save to EXTRA_OUTPUT instead of returning a
            // bitmap, which is why the launcher callback reads the file at contentURl.
            intent.putExtra("outputFormat", Bitmap.CompressFormat.WEBP.toString());//返回格式
            intent.putExtra("noFaceDetection", true);//去除人脸
            intent.putExtra("return-data", false);
            PackageManager pm = getPackageManager();
            List<ResolveInfo> resInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Every activity that can handle the crop intent is granted read and write access to
            // the output URI, since whichever one runs must write the result into it.
            for (ResolveInfo info : resInfoList) {
                grantUriPermission(info.activityInfo.packageName, outputUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // When no crop activity exists, nothing is launched, and the picked photo is not used.
            if (intent.resolveActivity(getPackageManager()) != null) {
                launcher.launch(intent);
            }
        } catch (Exception e) {
            e.getMessage().toString();
        }
    }
}
