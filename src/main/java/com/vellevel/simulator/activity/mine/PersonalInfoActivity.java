/*
 * Lets the signed-in user view and edit their profile, game data and racing-experience answers,
 * then sends them to the server. initData fills the views from the LoginUserVo passed under the
 * extra "loginUserVO", and radio listeners keep sex and realRacing in step with the screen. A save
 * click copies every field into string fields and shows the loading dialog. With no new avatar it
 * calls updateInfo at once; otherwise it uploads the picked file, and the FileUploadEvent handler
 * calls updateInfo with the returned URL. initData reads mContext, which only initView assigns, so
 * initView must run first.
 */
package com.vellevel.simulator.activity.mine;

import org.greenrobot.eventbus.EventBus;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.FileUploadEvent;
import com.vellevel.simulator.event.userinfo.UserInfoUpdateEvent;
import com.vellevel.simulator.model.commonvo.CustomHobbyVO;
import com.vellevel.simulator.model.commonvo.FileUpdateVo;
import com.vellevel.simulator.model.commonvo.LoginUserVo;
import com.vellevel.simulator.network.CommonRequest;
import com.vellevel.simulator.network.UserInfoRequest;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.GlideEngine;
import com.vellevel.simulator.utils.GlideLoadUtils;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.LowPopupWindow;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.b.b_2;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PersonalInfoActivity extends BaseActivity {

    /**
     * Request code used for both the CAMERA and the READ_EXTERNAL_STORAGE permission requests, and
     * also the only requestCode that onActivityResult acts on.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 1;

    @BindView(R.id.info_back)
    LinearLayout mInfoBack;
    @BindView(R.id.info_nick_img)
    ImageView mInfoImg;
    @BindView(R.id.info_nick_ed)
    TextView info_nick_ed;
    @BindView(R.id.info_rl_6)
    RelativeLayout mInfoRl6;
    @BindView(R.id.info_rl_7)
    RelativeLayout mInfoRl7;
    @BindView(R.id.info_rl_8)
    RelativeLayout mInfoRl8;
    @BindView(R.id.info_rl_9)
    RelativeLayout mInfoRl9;
    @BindView(R.id.info_modify)
    TextView mInfoModify;
    @BindView(R.id.info_rg)
    RadioGroup mInfoRg;
    @BindView(R.id.info_rb_1)
    RadioButton mInfoRb1;
    @BindView(R.id.info_rb_2)
    RadioButton mInfoRb2;
    @BindView(R.id.info_rl_3)
    RelativeLayout mInfoRl3;
    @BindView(R.id.info_rl_4)
    RelativeLayout mInfoRl4;
    @BindView(R.id.info_save)
    TextView mInfoSave;

    private Date birthdayDate;
    /**
     * Built once in initTimePicker and used by the info_rl_6 click, so it stays null until
     * initData has run.
     */
    private com.bigkoo.pickerview.a_2 birthdayTime;
    private Context mContext;

    /**
     * 0 when info_rb_1 is checked and 1 when info_rb_2 is checked; updateInfo sends it as the
     * string "0" or "1".
     */
    private int sex = 0;
    private LowPopupWindow mLowPopupWindow;
    /**
     * Local path of the avatar picked in this session; while it is null or empty, save sends an
     * empty head image instead of uploading.
     */
    private String handImgPath;
    private Dialog loadingDialog;
    /**
     * Profile shown on screen; replaced by the server's copy after each successful update, so
     * later saves read hoId from the new hobby object.
     */
    private LoginUserVo personalBean;
    @BindView(R.id.info_user_id)
    TextView mInfoId;
    @BindView(R.id.info_user_birthday)
    TextView mInfoBirthday;
    @BindView(R.id.info_user_city)
    TextView mInfoCity;
    @BindView(R.id.info_profession_ed)
    EditText mInfoProfession;
    @BindView(R.id.info_signature_ed)
    TextView mInfoSignature;
    @BindView(R.id.et_steam_account)
    EditText et_steam_account;
    @BindView(R.id.et_games_name)
    EditText et_games_name;
    @BindView(R.id.et_racecar_name)
    EditText et_racecar_name;
    @BindView(R.id.et_played_time)
    EditText et_played_time;
    @BindView(R.id.et_equipment_name)
    EditText et_equipment_name;
    @BindView(R.id.et_performance)
    EditText et_performance;
    @BindView(R.id.rg_racecar0)
    RadioButton rg_racecar0;
    @BindView(R.id.rg_racecar1)
    RadioButton rg_racecar1;
    @BindView(R.id.rg_racecar2)
    RadioButton rg_racecar2;
    @BindView(R.id.rg_racecar_item)
    RadioGroup rg_racecar_item;
    @BindView(R.id.ll_item_view)
    LinearLayout ll_item_view;
    @BindView(R.id.tv_text0)
    TextView tv_text0;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.line0)
    View line0;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.ll_basic_info)
    RelativeLayout ll_basic_info;
    @BindView(R.id.ll_game_data)
    LinearLayout ll_game_data;
    @BindView(R.id.ll_attestation)
    LinearLayout ll_attestation;
    /**
     * The fields from nickname to performance are captured at the save click and read later by
     * updateInfo, which may run only after the upload event arrives, so it sends the values as
     * they were at the click.
     */
    private String nickname;
    private String birthday;
    private String city;
    private String professional;
    private String signatureText;
    private String steamAccount;
    private String gamesName;
    private String racecarName;
    private String playedTime;
    private String equipmentName;
    private String performance;

    private int customId;
    /**
     * Selected tab: 0 for basic info, 1 for game data, 2 for attestation; initTitleItem reads it.
     */
    private int titleItemIndex = 0;
    /**
     * 0 means no racing answer; 1, 2 and 3 match rg_racecar0, rg_racecar1 and rg_racecar2.
     */
    private int realRacing = 0;
    /**
     * Stays 0 until updateInfo finds a hobby object on personalBean; once set, it keeps its last
     * value.
     */
    private int hoId = 0;


    /*底部头像弹框*/
    private void initHeadPopView() {
        // Position 0 of the bottom popup takes a photo and position 1 picks from the album; both
        // store the result the same way.
        mLowPopupWindow = new LowPopupWindow(this);
        mLowPopupWindow.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {
            @Override
            public void onLowClick(int pos) {
                if (pos == 0) { //拍照

                    // The camera branch checks the CAMERA permission and the album branch checks
                    // READ_EXTERNAL_STORAGE. Without it they request the permission and open nothing, so the
                    // user must tap again after granting it.
                    if (!(androidx.core.content.a_2.a(PersonalInfoActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                        // Asks for the permission and returns without opening anything;
                        // onActivityResult does not reopen the camera.
                        androidx.core.app.a_2.m(PersonalInfoActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_EXTERNAL_STORAGE);
                    } else {
                        AlbumBuilder builder = com.huantansheng.easyphotos.a_2.b(PersonalInfoActivity.this, true);
                        // authority：清单文件中配置的provider
                        builder.g("com.vellevel.simulator.provider");
                        builder
                                .k(new b_2() {
                                    @Override
                                    public void b(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                        // Only the first returned photo is used and it replaces
                                        // any earlier choice; it is shown in mInfoImg but nothing
                                        // is uploaded until save.
                                        handImgPath = resultPhotos.get(0).path;
                                        LogUtils.i("图片路径： " + handImgPath);
                                        GlideLoadUtils.getInstance().glideLoad(mContext, handImgPath, mInfoImg);
                                    }

                                    // Empty body, so handImgPath and the preview keep their
                                    // previous values when this callback fires.
                                    @Override
                                    public void a() {

                                    }
                                });
                    }


                } else if (pos == 1) { //从相册选择
                    if (!(androidx.core.content.a_2.a(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                        androidx.core.app.a_2.m(PersonalInfoActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
                    } else {
                        com.huantansheng.easyphotos.a_2.a(PersonalInfoActivity.this, false, true, GlideEngine.getInstance())
                                .k(new b_2() {
                                    @Override
                                    public void b(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                        // Same handling as the camera result: the first photo's
                                        // path replaces handImgPath and is previewed.
                                        handImgPath = resultPhotos.get(0).path;
                                        LogUtils.i("图片路径： " + handImgPath);
                                        GlideLoadUtils.getInstance().glideLoad(mContext, handImgPath, mInfoImg);
                                    }

                                    @Override
                                    public void a() {

                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * Builds the birthday picker once, with the range set from 1 January 1910 to today and the
     * initial position set to now.
     */
    private void initTimePicker() {
        //-------------------时间选择器----------------------------
        Date currentDate = new Date(System.currentTimeMillis());
        //年
        String year = new SimpleDateFormat("yyyy ").format(currentDate);
        // The pattern ends in a space, and Double.parseDouble ignores surrounding whitespace, so
        // the string still parses before the cast to int drops the fraction.
        int parseDouble_year = (int) Double.parseDouble(year);//将string转double,再转int
        //月
        String month = new SimpleDateFormat("MM ").format(currentDate);
        int parseDouble_month = (int) Double.parseDouble(month);
        //日
        String day = new SimpleDateFormat("dd ").format(currentDate);
        int parseDouble_day = (int) Double.parseDouble(day);

        Calendar selectedDate = Calendar.getInstance();///当前时间
        Calendar startDate = Calendar.getInstance();/// 设置起始时间
        // Calendar months start at 0, so month 0 here is January.
        startDate.set(1910, 0, 1);
        Calendar endDate = Calendar.getInstance();//现在年月日
        // The formatted month starts at 1 while Calendar starts at 0, hence the minus one: "07 "
        // parses to 7 and is set as 6, which Calendar treats as July.
        endDate.set(parseDouble_year, parseDouble_month - 1, parseDouble_day);


        //时间选择器
        com.bigkoo.pickerview.a_2.a_3 pvCustomTime = new com.bigkoo.pickerview.a_2.a_3(mContext, new com.bigkoo.pickerview.a_2.b_2() {
            @Override
            public void a(Date date, View v) {//选中事件回调
                // The picked date is formatted by GetTimeUtils.stampToDate into mInfoBirthday;
                // save sends that text and does not read birthdayDate.
                birthdayDate = date;//当前选择时间.
                mInfoBirthday.setText(GetTimeUtils.stampToDate(date));
            }
        });
        pvCustomTime
                .e0(new boolean[]{true, true, true, false, false, false})
                .Y("年", "月", "日", "", "", "")
                .U(false)
                .X(mContext.getResources().getColor(R.color.text_color1))
                .b0(mContext.getResources().getColor(R.color.black))
                .c0(mContext.getResources().getColor(R.color.text_color1))
                .V(21)
                .W(selectedDate)//默认显示具体时间
                .Z(1.2f)
                .a0(startDate, endDate)//起始终止年月日设定
                .Z(1.2f)
                .d0(0, 0, 0, 40, 0, -40)
                .X(0xFF24AD9D);

        birthdayTime = pvCustomTime.T();
    }


    /*切换头部*/
    private void initTitleItem() {
        tv_text0.setTextColor(mContext.getResources().getColor(R.color.text_color11));
        tv_text1.setTextColor(mContext.getResources().getColor(R.color.text_color11));
        tv_text2.setTextColor(mContext.getResources().getColor(R.color.text_color11));
        tv_text0.setTypeface(null, Typeface.NORMAL);
        tv_text1.setTypeface(null, Typeface.NORMAL);
        tv_text2.setTypeface(null, Typeface.NORMAL);
        line0.setVisibility(View.GONE);
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
        ll_basic_info.setVisibility(View.GONE);
        ll_game_data.setVisibility(View.GONE);
        ll_attestation.setVisibility(View.GONE);
        if (titleItemIndex == 0) {
            tv_text0.setTextColor(mContext.getResources().getColor(R.color.scan_item));
            tv_text0.setTypeface(null, Typeface.BOLD);
            line0.setVisibility(View.VISIBLE);
            ll_basic_info.setVisibility(View.VISIBLE);
        } else if (titleItemIndex == 1) {
            tv_text1.setTextColor(mContext.getResources().getColor(R.color.scan_item));
            tv_text1.setTypeface(null, Typeface.BOLD);
            line1.setVisibility(View.VISIBLE);
            ll_game_data.setVisibility(View.VISIBLE);
        } else if (titleItemIndex == 2) {
            tv_text2.setTextColor(mContext.getResources().getColor(R.color.scan_item));
            tv_text2.setTypeface(null, Typeface.BOLD);
            line2.setVisibility(View.VISIBLE);
            ll_attestation.setVisibility(View.VISIBLE);
        }

    }

    // 预加载获取相册照片
    private void preLoadAlbums() {
        // Called from initView when storage read permission is already held, and from
        // onActivityResult.
        com.huantansheng.easyphotos.a_2.d(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A LoginUserVo must be passed under "loginUserVO"; the lines below use personalBean
            // without a null check.
            personalBean = (LoginUserVo) intent.getSerializableExtra("loginUserVO");//序列化
        }

        customId = personalBean.getCustomId();
        mInfoId.setText("" + customId);//customId
        if (!TextUtils.isEmpty(personalBean.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, personalBean.getHandImg(), mInfoImg);//头像
        }
        if (!TextUtils.isEmpty(personalBean.getNickname())) {
            info_nick_ed.setText(personalBean.getNickname());//昵称
        }
        // "0" checks info_rb_1; any other non-empty value checks info_rb_2 and sets sex to 1; an
        // empty value checks info_rb_1 and leaves sex at 0.
        if (!TextUtils.isEmpty(personalBean.getSex())) {//性别
            if (personalBean.getSex().equals("0")) {
                mInfoRb1.setChecked(true);
            } else {
                mInfoRb2.setChecked(true);
                sex = 1;
            }
        } else {
            mInfoRb1.setChecked(true);
        }
        // Registered after the initial setChecked calls, so loading the profile does not go
        // through this listener; those branches set sex directly.
        mInfoRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.info_rb_1) {
                    sex = 0;
                } else if (checkedId == R.id.info_rb_2) {
                    sex = 1;
                }
            }
        });

        if (!TextUtils.isEmpty(personalBean.getBirthday())) {
            mInfoBirthday.setText(personalBean.getBirthday());//生日
        }
        if (!TextUtils.isEmpty(personalBean.getCity())) {
            mInfoCity.setText(personalBean.getCity());//所在城市
        }
        if (!TextUtils.isEmpty(personalBean.getProfessional())) {
            mInfoProfession.setText(personalBean.getProfessional());//职业
        }
        if (!TextUtils.isEmpty(personalBean.getSignature())) {
            mInfoSignature.setText(personalBean.getSignature());//个性签名
        }


        //时间选择
        initTimePicker();


        // Hobby fields and the racing answer are filled only when the profile carries a
        // CustomHobbyVO; otherwise they stay empty and realRacing stays 0.
        if (personalBean.getCustomHobbyVO() != null) {
            CustomHobbyVO customHobbyVO = personalBean.getCustomHobbyVO();
            et_steam_account.setText(customHobbyVO.getSteamId());
            et_games_name.setText(customHobbyVO.getGame());
            et_racecar_name.setText(customHobbyVO.getRacecar());
            et_played_time.setText(customHobbyVO.getTimeQuantum());
            et_equipment_name.setText(customHobbyVO.getEquipment());
            et_performance.setText(customHobbyVO.getGrade());
            if (!TextUtils.isEmpty(customHobbyVO.getRealRacing())) {
                // Integer.valueOf throws on non-numeric text; a number other than 1 to 3 checks no
                // button but is still kept in realRacing and sent on save.
                realRacing = Integer.valueOf(customHobbyVO.getRealRacing());
                if (realRacing == 1) {
                    rg_racecar0.setChecked(true);
                } else if (realRacing == 2) {
                    rg_racecar1.setChecked(true);
                } else if (realRacing == 3) {
                    rg_racecar2.setChecked(true);
                }
            }
        }

        // Like the sex listener, added after the initial check so that load does not trigger it.
        rg_racecar_item.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rg_racecar0) {
                    realRacing = 1;
                } else if (checkedId == R.id.rg_racecar1) {
                    realRacing = 2;
                } else if (checkedId == R.id.rg_racecar2) {
                    realRacing = 3;
                }
            }
        });


    }

    @Override
    public void initView() {
        // mContext is assigned only here, and the event handlers, click handler and initData all
        // read it.
        mContext = this;
        // Shown on save; dismissed by the upload handler on failure or by the update handler.
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        // The block in ll_item_view is hidden whenever the language flag is anything but "zh".
        if (!UserConfig.getLanguageFlag().equals("zh")) {
            ll_item_view.setVisibility(View.GONE);
        }


        // Permission is requested here on open; album preloading runs now only if it is already
        // granted.
        if (!(androidx.core.content.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            androidx.core.app.a_2.m(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
        } else {
            preLoadAlbums();
        }
        initHeadPopView();
    }

    @Subscribe
    public void notifyFileUploadEvent(FileUploadEvent event) {
        // The result is turned back into JSON with the inherited gson and read as a FileUpdateVo,
        // so any object shape that serializes to the right fields is accepted.
        if (event.getCode() == 200) {
            String json = gson.toJson(event.getResult());
            FileUpdateVo fileUpdateVo = gson.fromJson(json, FileUpdateVo.class);
            // A missing object or an empty URL list counts as failure; only the first URL is used
            // when there are several.
            if (fileUpdateVo == null || fileUpdateVo.getUrl() == null || fileUpdateVo.getUrl().size() <= 0) {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.user_info_update_fail));
            } else {
                updateInfo(fileUpdateVo.getUrl().get(0));
                // Returning here keeps the loading dialog open until notifyUserInfoUpdateEvent
                // dismisses it.
                return;
            }
        } else if (event.getCode() == 500) {
            // Code 500 shows the server message with showToastCenter; every other code goes
            // through getToastCenter, and in both cases the dialog is dismissed below.
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Subscribe
    public void notifyUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        // Dismissed before the code is checked, so the dialog closes on success and failure alike.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            String json = gson.toJson(event.getResult());
            // Rebuilds the profile from the server result the same way as the upload handler,
            // through a JSON round trip.
            personalBean = gson.fromJson(json, LoginUserVo.class);
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.user_info_update_succeed));
            // Posts a plain Message with what set to 100512 on the default EventBus for any other
            // subscriber listening for it.
            Message message = new Message();
            message.what = 100512;
            EventBus.getDefault().post(message);
        } else if (event.getCode() == 500) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 1 preloads the album; other codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EXTERNAL_STORAGE:
                    preLoadAlbums();
                    break;
            }
        }
    }

    @OnClick({R.id.info_back, R.id.info_nick_img, R.id.info_rl_6, R.id.info_rl_7, R.id.info_save, R.id.info_modify,
            R.id.rl_basic_info, R.id.rl_game, R.id.rl_attestation})
    public void onClick(View v) {
        // When UIUtils.isFastClick() returns false, a toast is shown and the click is dropped
        // before any branch runs.
        if (!UIUtils.isFastClick()) {
            //快速点击toast
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.info_back:
                finish();
                break;
            case R.id.info_nick_img:
            // The avatar image and the modify text both open the same bottom popup.
            case R.id.info_modify:
                mLowPopupWindow.showAtScreenBottom(v);
                break;
            case R.id.info_rl_6:
                // Uses the picker built in initTimePicker, so this click needs initData to have
                // run.
                birthdayTime.u();//出现时间选择
                break;
            case R.id.info_rl_7:
                selectAddress();//跳转地址选择
                break;
            case R.id.info_save:
                //保存
                nickname = info_nick_ed.getText().toString().trim();
                // An empty or whitespace-only nickname stops the save before any field is captured
                // or the dialog is shown.
                if (TextUtils.isEmpty(nickname)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.me_input_nickname));
                    return;
                }
                birthday = mInfoBirthday.getText().toString().trim();
                city = mInfoCity.getText().toString().trim();
                signatureText = mInfoSignature.getText().toString().trim();
                professional = mInfoProfession.getText().toString().trim();
                steamAccount = et_steam_account.getText().toString().trim();
                gamesName = et_games_name.getText().toString().trim();
                racecarName = et_racecar_name.getText().toString().trim();
                playedTime = et_played_time.getText().toString().trim();
                equipmentName = et_equipment_name.getText().toString().trim();
                performance = et_performance.getText().toString().trim();

                // The isShowing check stops a second save click from showing the dialog twice.
                if (null != loadingDialog && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }

                // With no new image, updateInfo runs at once with an empty head image; otherwise a
                // one-file list is uploaded with type 3, and updateInfo waits for the
                // FileUploadEvent.
                if (TextUtils.isEmpty(handImgPath)) {
                    updateInfo("");
                } else {
                    List<File> listF = new ArrayList<>();
                    File filePath = new File(handImgPath);
                    listF.add(filePath);
                    CommonRequest.getFileUpload(3, listF);
                }

                break;
            case R.id.rl_basic_info:
                // Each tab click only sets the index and redraws; the contents of the other tabs
                // are kept.
                titleItemIndex = 0;
                initTitleItem();
                break;
            case R.id.rl_game:
                titleItemIndex = 1;
                initTitleItem();
                break;
            case R.id.rl_attestation:
                titleItemIndex = 2;
                initTitleItem();
                break;

        }
    }


    //跳转省市地址
    private void selectAddress() {
        // A new picker is built on every click, preset to fixed default region names and the
        // styling values below.
        com.lljjcoder.citypickerview.c.a_2.c_2 cpBuilder = new com.lljjcoder.citypickerview.c.a_2.c_2(this);
        cpBuilder.C(14);
        cpBuilder.D("选择地区");
        cpBuilder.E("#FFFFFF");
        cpBuilder.u("#1890FF");
        cpBuilder.r("#1890FF");
        cpBuilder.z("广东省");
        cpBuilder.s("深圳市");
        cpBuilder.v("南山区");
        cpBuilder.B(Color.parseColor("#000000"));
        cpBuilder.A(true);
        cpBuilder.t(true);
        cpBuilder.w(true);
        cpBuilder.F(5);
        cpBuilder.x(10);
        cpBuilder.y(true);
        com.lljjcoder.citypickerview.c.a_2 cityPickerView = cpBuilder.q();
        cityPickerView.i();//弹出
        //监听选择点击事件及返回结果
        cityPickerView.g(new com.lljjcoder.citypickerview.c.a_2.d_2() {
            @Override
            public void a(String... citySelected) {//省 市 区 邮编
                //省份
                String mProvinceName = citySelected[0];
                //城市
                String cityName = citySelected[1];
                //区县, [citySelected[2]为区县
                //邮编, [citySelected[3]为邮编
                mInfoCity.setText(mProvinceName + cityName);
            }
        });
    }


    /**
     * headImg is the uploaded URL, or an empty string when no new avatar was picked; every other
     * value comes from the fields captured at the save click.
     */
    public void updateInfo(String headImg) {
        // hoId is taken from the current hobby object when there is one; otherwise the value from
        // the last call, or the initial 0, is sent.
        if (personalBean.getCustomHobbyVO() != null) {
            hoId = personalBean.getCustomHobbyVO().getHoId();
        }

        // The result arrives later as a UserInfoUpdateEvent, handled by notifyUserInfoUpdateEvent.
        UserInfoRequest.getUpdateUserInfo(UserConfig.getToken(), birthday, city, customId,
                headImg, nickname, professional, "" + sex, signatureText, steamAccount, gamesName,
                racecarName, playedTime, equipmentName, performance, realRacing, hoId);

    }


}
