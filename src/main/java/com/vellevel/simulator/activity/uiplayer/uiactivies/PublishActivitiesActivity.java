/*
 * Builds and submits an activity listing: the user fills in its theme, introduction, times, game,
 * service, host, location, sign-up limit, cost, contacts, poster and custom sign-up fields, then
 * publishes it or saves a draft. Input stays in views and member fields until
 * publishActivityDynamic copies it into activityInfoVO, while draft data requested in initData
 * flows the other way through initActivityDraftInfo. Dialog callbacks and EventBus subscribers
 * feed results from other screens into the same fields. Before submitting, a local poster and
 * local images in the other-info list are uploaded to Tencent COS one at a time and swapped for
 * their URLs; the publish reply closes the screen.
 */
package com.vellevel.simulator.activity.uiplayer.uiactivies;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishImgDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.LocationActivity;
import com.vellevel.simulator.activity.uidynamic.SelectGameActivity;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.dynamic.AddCustomTitleEvent;
import com.vellevel.simulator.event.merchant.activities.ActivityDraftInfoEvent;
import com.vellevel.simulator.event.merchant.activities.PublishActivityEvent;
import com.vellevel.simulator.model.dynamicvo.CustomTtileVo;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesApplyInfo;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesApplyOption;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesInfoVO;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesOtherInfoVO;
import com.vellevel.simulator.network.dynamic.DynamicActivitiesRequest;
import com.vellevel.simulator.network.txystorage.TXY_UploadingFileRequest;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideEngine;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.dialog.ActivityCostDialog;
import com.vellevel.simulator.widget.dialog.GeneralDialog;
import com.vellevel.simulator.widget.dialog.SelectActivityLocationDialog;
import com.vellevel.simulator.widget.dialog.SignUpPeopleNumberDialog;
import com.vellevel.simulator.widget.uicustom.TextCustomView;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.LowPopupWindow;
import com.bigkoo.pickerview.TimePickerView;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Every clickable row registered in initViewId is routed to the one onClick, which dispatches on
 * the view id.
 */
public class PublishActivitiesActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title, tv_bg_right_view, tv_theme_count, tv_introduction_count, tv_game_platform, tv_activity_location, tv_signup_count, tv_activity_cost,
            tv_select_poster, tv_custom, tv_deadline_time, tv_activity_end_time, tv_activity_start_time;
    EditText edt_theme, edt_introduction, edt_contact_information, edt_service_name, edt_service_address, edt_organizers, edt_linkman;
    ImageView iv_poster;
    RadioGroup check_rg;
    RadioButton check_rb_1, check_rb_2;
    RelativeLayout rl_activity_start_time, rl_activity_end_time, rl_regist_time, rl_game_platform, rl_activity_location, rl_signup_count, rl_activity_cost, rl_other_info;
    //自定义rl
    LinearLayout ll_custom_view;

    private Context mContext;

    /**
     * 活动信息提交实体
     */
    private ActivitesInfoVO activityInfoVO;
    /**
     * Approval choice sent as applyCheck: "1" for the first radio button, which is the default,
     * and "2" for the second. The listener set in initView and initActivityDraftInfo keep it in
     * step with the buttons.
     */
    private String isCheckRG = "1";

    /**
     * Chosen start time, end time and sign-up deadline; each stays null until it is picked or
     * restored from a draft. The picker callback keeps the start not before the deadline and not
     * after the end, the end not before the start, and the deadline not after the end, but only
     * against values already set when the pick is made.
     */
    private Date activityStartDate;
    private Date activityEndDate;
    private Date applyEndTime;

    /**
     * Selected game. gameId is sent only when above 0, while gameName decides whether a game
     * counts as chosen.
     */
    private int gameId;
    private String gameName;

    /**
     * Forwarded to LocationActivity by the location dialog's add-location callback, which opens
     * that screen only when shopCity is non-empty.
     */
    private String shopCity;
    private double latitude;
    private double longitude;
    //选择时间弹出框
    private TimePickerView birthdayTime;
    /**
     * Tells the shared picker which time it is filling: 1 for start, 2 for end, 3 for the sign-up
     * deadline. onClick sets it just before showing the picker.
     */
    private int isSelectTime = 1;

    private boolean numberFlag = false;
    /**
     * Sign-up limit as a decimal string, parsed with Integer.valueOf at publish time; "0" means
     * unlimited.
     */
    private String applyNum = "0";
    /**
     * Cost kind from the cost dialog or a draft: 1 is free, while 2 and 3 carry an amount in
     * activityCost (an integer string, "0" by default) and show different label suffixes.
     */
    private int activityCostFlag;
    private String activityCost = "0";
    private String costExplain = "";
    //图片选择提示弹框
    private LowPopupWindow mLowPopupWindow;
    /**
     * Holds either a local file path from the camera or album, or an http URL after upload or from
     * a draft. publishActivityDynamic uploads it only when it is non-empty and does not start with
     * "http".
     */
    private String posterImg;

    /**
     * true when the location is a typed address, which is sent with coordinates; false for online,
     * which is sent as host address "0".
     */
    private boolean activityLineFlag;

    private String activityAddress;
    private String locationAddress;
    private String locationDetails;
    /**
     * Coordinates from the location-picker message; they are sent as strings only when
     * activityLineFlag is true.
     */
    private double locationLatitude;
    private double locationLongitude;

    private GeneralDialog saveDialog;
    private SignUpPeopleNumberDialog numberDialog;
    private ActivityCostDialog costDialog;
    private SelectActivityLocationDialog locationDialog;

    /**
     * Labels of the two fixed sign-up items, name and phone, resolved when the instance is
     * created.
     */
    private String[] inputEdit = {UIUtils.getString(R.string.name_title), UIUtils.getString(R.string.phone_title)};
    /**
     * Sign-up items sent with the activity. Positions 0 and 1 are the fixed name/phone items built
     * in initData, and positions from 2 on are custom items; both the draft restore and
     * notifyAddCustomTitleEvent rely on that split.
     */
    private List<ActivitesApplyInfo> applyInfoList;
    //腾讯云上传
    private COSXMLUploadTask cosxmlUploadTask;

    /**
     * Set only by the save prompt's confirm button. While it is true, publishActivityDynamic skips
     * every required-field check and picks the draft status, and the success toast says the draft
     * was saved.
     */
    private boolean isDraftFlag = false;

    /**
     * Screen mode from the intent, default 1. Type 3 also reads acId, values up to 2 use the
     * save-draft prompt text, and values of 2 or more post message 100557 after a successful save.
     */
    private int pageType = 1;//页面类型

    /**
     * Activity id sent with the draft request; it stays 0 unless pageType is 3.
     */
    private int acId = 0;

    /**
     * Extra-info entries. Type 1 entries hold an image path or URL in centext, and those not
     * starting with "http" are uploaded before submission. onEventRefresh may replace this field
     * with a new list.
     */
    private List<ActivitesOtherInfoVO> activityOtherInfoVOList;

    /**
     * Loading dialog created in initView. It is shown once validation passes and dismissed on
     * upload failure or on the publish reply.
     */
    private Dialog loadingDialog;


    /**
     * Opens the bottom photo-source popup only when PermissionUts reports the camera permission,
     * using request code 1001; otherwise it returns without showing anything. It hides the
     * keyboard before showing the popup.
     */
    private void showSelectImgPop(int type, View view) {
        if (!PermissionUts.getPremissionCamera(PublishActivitiesActivity.this, 1001)) {
            return;
        }
        hideKeyboard();
        mLowPopupWindow.showAtScreenBottom(view);
    }

    /**
     * 点击图片放大查看
     *
     * @param imgUrl 图片链接
     */
    private void ImgDetailsActivity(String imgUrl) {
        // Opens the image viewer with pageType 0 and a one-element list holding the poster path or
        // URL.
        Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
        intent.putExtra("pageType", 0);
        ArrayList<String> listImageData = new ArrayList<>();
        listImageData.add(imgUrl);
        intent.putStringArrayListExtra("listImageData", listImageData);
        mContext.startActivity(intent);
    }

    /**
     * Binds every view and registers this activity as click listener on the back button, publish
     * button, three time rows, game, location, sign-up count, cost, poster picker, poster image,
     * custom-field button and other-info row. onClick must handle each of these ids.
     */
    private void initViewId() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_bg_right_view = (TextView) findViewById(R.id.tv_bg_right_view);

        edt_theme = (EditText) findViewById(R.id.edt_theme);
        tv_theme_count = (TextView) findViewById(R.id.tv_theme_count);
        edt_introduction = (EditText) findViewById(R.id.edt_introduction);
        tv_introduction_count = (TextView) findViewById(R.id.tv_introduction_count);
        tv_activity_start_time = (TextView) findViewById(R.id.tv_activity_start_time);
        tv_activity_end_time = (TextView) findViewById(R.id.tv_activity_end_time);
        tv_deadline_time = (TextView) findViewById(R.id.tv_deadline_time);

        tv_game_platform = (TextView) findViewById(R.id.tv_game_platform);
        edt_service_name = (EditText) findViewById(R.id.edt_service_name);
        edt_service_address = (EditText) findViewById(R.id.edt_service_address);
        edt_organizers = (EditText) findViewById(R.id.edt_organizers);
        tv_activity_location = (TextView) findViewById(R.id.tv_activity_location);

        check_rg = (RadioGroup) findViewById(R.id.check_rg);
        check_rb_1 = (RadioButton) findViewById(R.id.check_rb_1);
        check_rb_2 = (RadioButton) findViewById(R.id.check_rb_2);

        tv_signup_count = (TextView) findViewById(R.id.tv_signup_count);
        tv_activity_cost = (TextView) findViewById(R.id.tv_activity_cost);

        edt_linkman = (EditText) findViewById(R.id.edt_linkman);
        edt_contact_information = (EditText) findViewById(R.id.edt_contact_information);
        iv_poster = (ImageView) findViewById(R.id.iv_poster);
        //自定义控件
        ll_custom_view = (LinearLayout) findViewById(R.id.ll_custom_view);
        rl_activity_start_time = (RelativeLayout) findViewById(R.id.rl_activity_start_time);
        rl_activity_end_time = (RelativeLayout) findViewById(R.id.rl_activity_end_time);
        rl_regist_time = (RelativeLayout) findViewById(R.id.rl_regist_time);
        rl_game_platform = (RelativeLayout) findViewById(R.id.rl_game_platform);
        rl_activity_location = (RelativeLayout) findViewById(R.id.rl_activity_location);
        rl_signup_count = (RelativeLayout) findViewById(R.id.rl_signup_count);
        rl_activity_cost = (RelativeLayout) findViewById(R.id.rl_activity_cost);
        tv_select_poster = (TextView) findViewById(R.id.tv_select_poster);
        tv_custom = (TextView) findViewById(R.id.tv_custom);
        rl_other_info = (RelativeLayout) findViewById(R.id.rl_other_info);

        //初始化监听
        ll_back.setOnClickListener(this);
        tv_bg_right_view.setOnClickListener(this);

        rl_activity_start_time.setOnClickListener(this);
        rl_activity_end_time.setOnClickListener(this);
        rl_regist_time.setOnClickListener(this);

        rl_game_platform.setOnClickListener(this);
        rl_activity_location.setOnClickListener(this);
        rl_signup_count.setOnClickListener(this);
        rl_activity_cost.setOnClickListener(this);

        tv_select_poster.setOnClickListener(this);
        iv_poster.setOnClickListener(this);
        tv_custom.setOnClickListener(this);
        rl_other_info.setOnClickListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_dynamic;
    }

    /**
     * Runs the one-time setup: counters, then the picker and photo popup, then a fresh
     * ActivitesInfoVO handed the field lists. initTimePicker reads mContext, so initView must have
     * run before this.
     */
    @Override
    public void initData() {
        initEditView();
        initTimePicker();
        initHeadPopView();

        activityInfoVO = new ActivitesInfoVO();
        activityOtherInfoVOList = new ArrayList<>();

        applyInfoList = new ArrayList<>();
        // Builds the two fixed sign-up items in order, with sortNum 0 and 1, itemType "1" and
        // fillType "1". The rendering rules elsewhere show such items as required and followed by
        // a colon.
        for (int i = 0; i < inputEdit.length; i++) {
            ActivitesApplyInfo activitesApplyInfo = new ActivitesApplyInfo();
            activitesApplyInfo.setItemName(inputEdit[i]);
            activitesApplyInfo.setSortNum(i);
            activitesApplyInfo.setItemType("1");
            activitesApplyInfo.setFillType("1");
            applyInfoList.add(activitesApplyInfo);
        }
        activityInfoVO.setApplyInfoList(applyInfoList);
        activityInfoVO.setActivityOtherInfoVOList(activityOtherInfoVOList);
        // Requests stored draft info keyed by pageType and acId; acId is 0 unless pageType is 3.
        DynamicActivitiesRequest.getActivityDraftInfo(pageType, acId);
    }

    /**
     * Attaches character counters to the theme and introduction boxes. They only update the
     * counter text and do not cap input.
     */
    private void initEditView() {
        edt_theme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over the limit; for example, 12 characters
                // give "12/50". An empty box resets it to "0/50".
                if (TextUtils.isEmpty(s) || s.length() <= 0) {
                    tv_theme_count.setText("0/50");
                } else {
                    tv_theme_count.setText(s.length() + "/50");
                }
            }
        });
        edt_introduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s) || s.length() <= 0) {
                    tv_introduction_count.setText("0/150");
                } else {
                    tv_introduction_count.setText(s.length() + "/150");
                }
            }
        });

    }

    /**
     * 初始化选择图片底部弹出框
     */
    private void initHeadPopView() {
        // Both choices limit selection to one photo, store its local path in posterImg and show it
        // in iv_poster. Cancelling leaves the previous poster in place.
        mLowPopupWindow = new LowPopupWindow(this);
        mLowPopupWindow.setOnLowPopupWindowClickListener(new LowPopupWindow.OnLowPopupWindowClick() {

            @Override
            public void onLowClick(int position) {
                // Position 0 takes a photo with the camera, using the app's file provider
                // authority for the output file; position 1 opens the album.
                if (position == 0) {//拍照
                    EasyPhotos.createCamera(PublishActivitiesActivity.this, true)
                            .setFileProviderAuthority("com.vellevel.simulator.provider")
                            .setCount(1)//max photo
                            .start(new SelectCallback() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    // Only the first photo is used; a null or empty result changes
                                    // nothing.
                                    if (photos != null && photos.size() > 0) {
                                        posterImg = photos.get(0).path;
                                        iv_poster.setVisibility(View.VISIBLE);
                                        GlideLoadUtils.getInstance().glideLoad(mContext, posterImg, iv_poster);
                                    }
                                }
                            });
                } else if (position == 1) {//相册选择
                    EasyPhotos.createAlbum(PublishActivitiesActivity.this, false, true, GlideEngine.getInstance())
                            .setCount(1)//max photo
                            .start(new SelectCallback() {
                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    if (photos != null && photos.size() > 0) {
                                        posterImg = photos.get(0).path;
                                        iv_poster.setVisibility(View.VISIBLE);
                                        GlideLoadUtils.getInstance().glideLoad(mContext, posterImg, iv_poster);
                                    }

                                }
                            });

                }
            }
        });
    }

    /**
     * Sets up the single date-time picker shared by the start, end and deadline rows. Its callback
     * checks the chosen date against the other two times according to isSelectTime and writes an
     * accepted date to its field and label.
     */
    private void initTimePicker() {

        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy ");
        // Each pattern ends in a space, which Double.parseDouble ignores. For example, formatting
        // a day in March gives "03 ", which parses to 3.0 and casts to 3.
        int year = (int) Double.parseDouble(simpleDateFormat1.format(date));//年
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM ");
        int month = (int) Double.parseDouble(simpleDateFormat2.format(date));//月
        SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("dd ");
        int day = (int) Double.parseDouble(simpleDateFormat3.format(date));//日

        //选中获取的时间
        Calendar selectedDate = Calendar.getInstance();

        //时间范围
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, hence month - 1. The selectable range runs from today to
        // the same day one year later, so a picker opened on the 15th of month M allows dates up
        // to the 15th of M in the next year.
        startDate.set(year, month - 1, day);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 1, month - 1, day);

        birthdayTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // A start time is rejected with a toast when it is earlier than an existing
                // deadline or later than an existing end. For example, with the deadline at 10:00,
                // picking 09:00 on the same day is refused and nothing changes.
                if (isSelectTime == 1) {
                    if (applyEndTime != null && date.getTime() < applyEndTime.getTime()) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.actiivtytime_less_than_deadline_time));
                        return;
                    }
                    if (activityEndDate != null && date.getTime() > activityEndDate.getTime()) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.start_time_greater_than_end_time));
                        return;
                    }
                    activityStartDate = date;
                    tv_activity_start_time.setText(GetTimeUtils.minutesToDate(date));
                } else {

                    // Both the end and the deadline require a start time first, so picking either
                    // before the start only shows a toast.
                    if (activityStartDate == null) {
                        UIUtils.showToastSafe(UIUtils.getString(R.string.select_activity_time));
                        return;
                    }
                    // The end time is checked against the start only, not against the deadline.
                    if (isSelectTime == 2) {

                        if (date.getTime() < activityStartDate.getTime()) {
                            UIUtils.showToastSafe(UIUtils.getString(R.string.end_time_less_than_start_time));
                            return;
                        }

                        activityEndDate = date;
                        tv_activity_end_time.setText(GetTimeUtils.minutesToDate(date));
                    } else if (isSelectTime == 3) {

                        // The deadline is checked against the end only. It may be later than the
                        // start here, but any later start change that falls before this deadline
                        // is then refused.
                        if (activityEndDate != null && date.getTime() > activityEndDate.getTime()) {
                            UIUtils.showToastSafe(UIUtils.getString(R.string.deadline_time_greater_than_acticity_time));
                            return;
                        }

                        applyEndTime = date;
                        tv_deadline_time.setText(GetTimeUtils.minutesToDate(date));
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .setCyclic(false)//是否循环
                .setSubmitColor(mContext.getResources().getColor(R.color.text_color1))//确定按钮文字颜色
                .setTitleColor(mContext.getResources().getColor(R.color.black))//标题文字颜色
                .setCancelColor(mContext.getResources().getColor(R.color.text_color1))//取消按钮文字颜色
                .setContentSize(21)//滚轮文字大小
                .setDate(selectedDate)//现设置时间
                .setLineSpacingMultiplier(1.2f)//设置间距
                .setRangeDate(startDate, endDate)//时间的最大跟最小值设置
                .setLineSpacingMultiplier(1.2f)//设置间距
                .setTextXOffset(0, 0, 0, 40, 0, -40)//设置边距
                .setSubmitColor(0xFF24AD9D)
                .build();
    }

    /**
     * 保存草稿时有一项不为空则显示草稿保存时询问窗口
     *
     * @return 返回true-》显示窗口，FALSE-》不显示窗口
     */
    private boolean isEditInfo() {

        // Checks fields in a fixed order and returns at the first one holding data: trimmed text
        // boxes, chosen times, game, the location, sign-up and cost labels, the poster, and last
        // any other-info entries. Labels count by their text, so anything shown in them, including
        // the online label, counts as edited.
        if (!TextUtils.isEmpty(edt_theme.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(edt_introduction.getText().toString().trim())) {
            return true;
        }
        if (activityStartDate != null) {
            return true;
        }
        if (activityEndDate != null) {
            return true;
        }
        if (applyEndTime != null) {
            return true;
        }
        if (!TextUtils.isEmpty(gameName)) {
            return true;
        }
        if (gameId > 0) {
            return true;
        }
        if (!TextUtils.isEmpty(edt_service_name.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(edt_service_address.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(edt_organizers.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(tv_activity_location.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(tv_signup_count.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(tv_activity_cost.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(edt_linkman.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(edt_contact_information.getText().toString().trim())) {
            return true;
        }
        if (!TextUtils.isEmpty(posterImg)) {
            return true;
        }

        return activityInfoVO.getActivityOtherInfoVOList() != null && activityInfoVO.getActivityOtherInfoVOList().size() > 0;
    }

    /**
     * Returns false when nothing was entered, so callers finish or fall through to default back
     * handling. Otherwise it builds the save prompt and returns true, leaving the outcome to the
     * prompt's buttons.
     */
    private boolean saveDraft() {
        if (isEditInfo()) {
            String content;
            // pageType 1 or 2 asks whether to save a draft; other types use the
            // save-activity-information wording.
            if (pageType <= 2) {
                content = UIUtils.getString(R.string.whether_save_draft);
            } else {
                content = UIUtils.getString(R.string.save_activity_information);
            }
            saveDialog = new GeneralDialog(mContext, content, getString(R.string.do_not_save), getString(R.string.dynamic_save));
            saveDialog.setGeneral(new GeneralDialog.onClickGeneral() {
                @Override
                public void onSure() {
                    saveDialog.dismiss();
                    // Confirm switches to draft mode before publishing, so missing required fields
                    // no longer stop the save.
                    isDraftFlag = true;
                    publishActivityDynamic();
                }

                @Override
                public void onCancel() {
                    // Declining closes the screen without saving anything.
                    saveDialog.dismiss();
                    finish();
                }
            });
            return true;
        }
        return false;
    }


    /**
     * Applies the draft reply. Code 200 fills the form; any other code shows the reply message as
     * a toast.
     */
    @Subscribe
    public void notifyActivityDraftInfoEvent(ActivityDraftInfoEvent event) {

        if (event.getCode() == 200) {
            // The result arrives untyped, so it is written to JSON and read back with gson to get
            // an ActivitesInfoVO. A null conversion is ignored.
            ActivitesInfoVO activityInfo = gson.fromJson(gson.toJson(event.getResult()), ActivitesInfoVO.class);
            if (activityInfo != null) {
                initActivityDraftInfo(activityInfo);
            }
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    /**
     * Copies draft values into the form and member fields, applying each one only when present, so
     * empty draft values leave the defaults untouched. The id, user and status are copied first so
     * the next save carries them.
     */
    private void initActivityDraftInfo(ActivitesInfoVO activitiesInfoVO) {

        activityInfoVO.setAcId(activitiesInfoVO.getAcId());
        activityInfoVO.setUserId(activitiesInfoVO.getUserId());
        activityInfoVO.setActivityStatus(activitiesInfoVO.getActivityStatus());

        // The contents move into the existing list object rather than replacing it, so the field
        // and the VO keep pointing at the same list.
        if (activitiesInfoVO.getActivityOtherInfoVOList() != null) {
            activityOtherInfoVOList.clear();
            activityOtherInfoVOList.addAll(activitiesInfoVO.getActivityOtherInfoVOList());
            activityInfoVO.setActivityOtherInfoVOList(activityOtherInfoVOList);
        }


        if (!TextUtils.isEmpty(activitiesInfoVO.getActivityTheme())) {
            edt_theme.setText(activitiesInfoVO.getActivityTheme());
        }
        if (!TextUtils.isEmpty(activitiesInfoVO.getActivityIntroduce())) {
            edt_introduction.setText(activitiesInfoVO.getActivityIntroduce());
        }
        // A time string that fails to parse leaves the Date null while its label still shows the
        // string, so publishing then still treats that time as missing.
        if (!TextUtils.isEmpty(activitiesInfoVO.getStartTime())) {
            try {
                activityStartDate = GetTimeUtils.timeStrToDate(activitiesInfoVO.getStartTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tv_activity_start_time.setText(activitiesInfoVO.getStartTime());
        }
        if (!TextUtils.isEmpty(activitiesInfoVO.getEndTime())) {
            try {
                activityEndDate = GetTimeUtils.timeStrToDate(activitiesInfoVO.getEndTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tv_activity_end_time.setText(activitiesInfoVO.getEndTime());
        }
        if (!TextUtils.isEmpty(activitiesInfoVO.getApplyEndTime())) {
            try {
                applyEndTime = GetTimeUtils.timeStrToDate(activitiesInfoVO.getApplyEndTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            tv_deadline_time.setText(activitiesInfoVO.getApplyEndTime());
        }
        if (!TextUtils.isEmpty(activitiesInfoVO.getGameName())) {
            gameId = activitiesInfoVO.getGameId();
            gameName = activitiesInfoVO.getGameName();
            tv_game_platform.setText(gameName);
        }
        if (!TextUtils.isEmpty(activitiesInfoVO.getServeName())) {
            edt_service_name.setText(activitiesInfoVO.getServeName());
        }
        if (!TextUtils.isEmpty(activitiesInfoVO.getServeAddress())) {
            edt_service_address.setText(activitiesInfoVO.getServeAddress());
        }
        if (!TextUtils.isEmpty(activitiesInfoVO.getHost())) {
            edt_organizers.setText(activitiesInfoVO.getHost());
        }
        if (!TextUtils.isEmpty(activitiesInfoVO.getHostAddress())) {

            // Host address "0" marks an online activity, the same value publishActivityDynamic
            // sends when activityLineFlag is false. Any other value is an address, and its
            // latitude and longitude strings must parse as numbers.
            if (activitiesInfoVO.getHostAddress().equals("0")) {
                activityLineFlag = false;
                tv_activity_location.setText(UIUtils.getString(R.string.on_line));
            } else {
                activityLineFlag = true;
                tv_activity_location.setText(activitiesInfoVO.getHostAddress());
                locationLatitude = Double.valueOf(activitiesInfoVO.getLatitude());
                locationLongitude = Double.valueOf(activitiesInfoVO.getLongitude());
            }
        }
        // Only "2" changes the approval choice; any other value keeps the default "1".
        if (!TextUtils.isEmpty(activitiesInfoVO.getApplyCheck()) && activitiesInfoVO.getApplyCheck().equals("2")) {
            isCheckRG = "2";
            check_rb_2.setChecked(true);
        }
        // A positive limit shows the number plus the person label, so 30 shows as "30" followed by
        // that label. A limit of 0 means unlimited, and a negative value leaves the previous
        // state.
        if (activitiesInfoVO.getApplyNum() > 0) {
            numberFlag = true;
            applyNum = activitiesInfoVO.getApplyNum() + "";
            tv_signup_count.setText(applyNum + " " + UIUtils.getString(R.string.person));
        } else if (activitiesInfoVO.getApplyNum() == 0) {
            numberFlag = false;
            applyNum = 0 + "";
            tv_signup_count.setText(UIUtils.getString(R.string.unlimited));
        }
        if (!TextUtils.isEmpty(activitiesInfoVO.getActivityCost())) {
            // The cost kind string must parse as an integer. The amount is taken from costNum
            // whatever the kind, so a free draft still carries its costNum.
            activityCostFlag = Integer.valueOf(activitiesInfoVO.getActivityCost());
            activityCost = activitiesInfoVO.getCostNum() + "";
            if (activityCostFlag == 1) {
                tv_activity_cost.setText(UIUtils.getString(R.string.free_charge));
            } else if (activityCostFlag == 2) {
                tv_activity_cost.setText(activityCost + UIUtils.getString(R.string.number_quantity));
            } else if (activityCostFlag == 3) {
                tv_activity_cost.setText(activityCost + UIUtils.getString(R.string.person));
            }
        }
        if (!TextUtils.isEmpty(activitiesInfoVO.getLinkman())) {
            edt_linkman.setText(activitiesInfoVO.getLinkman());
        }
        if (!TextUtils.isEmpty(activitiesInfoVO.getLinkWay())) {
            edt_contact_information.setText(activitiesInfoVO.getLinkWay());
        }
        // A restored poster normally already holds a URL, so publishing again skips its upload.
        if (!TextUtils.isEmpty(activitiesInfoVO.getActivityImg())) {
            posterImg = activitiesInfoVO.getActivityImg();
            iv_poster.setVisibility(View.VISIBLE);
            GlideLoadUtils.getInstance().glideLoad(mContext, posterImg, iv_poster);
            activityInfoVO.setActivityImg(posterImg);
        }
        if (activitiesInfoVO.getApplyInfoList() != null && activitiesInfoVO.getApplyInfoList().size() > 0) {

            applyInfoList.clear();
            applyInfoList.addAll(activitiesInfoVO.getApplyInfoList());

            // Starts at 2 to skip the fixed name/phone items and draws one row for each custom
            // item. The rows are appended without clearing ll_custom_view first.
            for (int i = 2; i < applyInfoList.size(); i++) {

                TextCustomView textCustomView = new TextCustomView(mContext);
                String showFill = "";
                // fillType "1" marks a required item with a leading "*", and itemType "1" adds a
                // full-width colon, so a required text item named Age shows "*Age：".
                if (applyInfoList.get(i).getFillType().equals("1")) {
                    showFill = "*";
                }

                if (applyInfoList.get(i).getItemType().equals("1")) {
                    //类型1在标题后加冒号
                    textCustomView.getTv_title().setText(showFill + applyInfoList.get(i).getItemName() + "：");
                } else {
                    textCustomView.getTv_title().setText(showFill + applyInfoList.get(i).getItemName());
                }

                ll_custom_view.addView(textCustomView);
                ll_custom_view.invalidate();
            }

            activityInfoVO.setApplyInfoList(applyInfoList);
        }
    }

    /**
     * Handles the publish or save reply and always closes the loading dialog. Code 200 shows the
     * draft or publish toast according to isDraftFlag and finishes; any other code toasts the
     * message and keeps the screen open for another attempt.
     */
    @Subscribe
    public void notifyPublishActivityEvent(PublishActivityEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // For pageType 2 and above, success also broadcasts a Message with what 100557 on the
            // default EventBus.
            if (pageType >= 2) {
                Message msg = new Message();
                msg.what = 100557;
                EventBus.getDefault().post(msg);
            }
            if (isDraftFlag) {
                UIUtils.showToastSafe(UIUtils.getString(R.string.draft_save_succeed));
            } else {
                UIUtils.showToastSafe(UIUtils.getString(R.string.publish_acticity_succeed));
            }
            finish();

        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    /**
     * Validates form values in form order and copies them into activityInfoVO, stopping at the
     * first missing required value with a toast; in draft mode no check stops it. Values are
     * written as they pass, so an early return still leaves earlier fields updated in the VO. It
     * then sets the status, shows the loading dialog and either starts the upload chain or submits
     * directly.
     */
    private void publishActivityDynamic() {

        String activityTheme = edt_theme.getText().toString().trim();
        if (!isDraftFlag && TextUtils.isEmpty(activityTheme)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.input_acticity_theme));
            return;
        }

        activityInfoVO.setActivityTheme(activityTheme);

        String activityIntroduction = edt_introduction.getText().toString().trim();
        if (!isDraftFlag && TextUtils.isEmpty(activityIntroduction)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.activity_introduction));
            return;
        }

        activityInfoVO.setActivityIntroduce(activityIntroduction);

        if (!isDraftFlag && activityStartDate == null) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.activity_start_time));
            return;
        }

        if (!isDraftFlag && activityEndDate == null) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.activity_end_time));
            return;
        }

        if (!isDraftFlag && applyEndTime == null) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.select_regist_deadline));
            return;
        }
        // Times are formatted with GetTimeUtils.minutesToDate, the same formatter the picker
        // labels use. They are written only when set, so a draft keeps earlier VO values for unset
        // times.
        if (activityStartDate != null) {
            activityInfoVO.setStartTime(GetTimeUtils.minutesToDate(activityStartDate));
        }
        if (activityEndDate != null) {
            activityInfoVO.setEndTime(GetTimeUtils.minutesToDate(activityEndDate));
        }
        if (applyEndTime != null) {
            activityInfoVO.setApplyEndTime(GetTimeUtils.minutesToDate(applyEndTime));
        }

        if (!isDraftFlag && TextUtils.isEmpty(gameName)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.select_game_platform));
            return;
        }
        // Only a positive gameId is written; 0 means no game was picked.
        if (gameId > 0) {
            activityInfoVO.setGameId(gameId);
        }

        String serviceName = edt_service_name.getText().toString().trim();
        if (!isDraftFlag && TextUtils.isEmpty(serviceName)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.service_name1));
            return;
        }
        activityInfoVO.setServeName(serviceName);

        String serviceAddress = edt_service_address.getText().toString().trim();
        if (!isDraftFlag && TextUtils.isEmpty(serviceAddress)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.servers_address));
            return;
        }
        activityInfoVO.setServeAddress(serviceAddress);

        String organizers = edt_organizers.getText().toString().trim();
        if (!isDraftFlag && TextUtils.isEmpty(organizers)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.input_organizers));
            return;
        }
        activityInfoVO.setHost(organizers);

        String activityLocation = tv_activity_location.getText().toString().trim();
        if (!isDraftFlag && TextUtils.isEmpty(activityLocation)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.select_acticity_location));
            return;
        }

        // An empty location writes nothing, leaving any earlier host address in the VO.
        if (!TextUtils.isEmpty(activityLocation)) {

            if (activityLineFlag) {
                activityInfoVO.setHostAddress(activityLocation);
                activityInfoVO.setLatitude(locationLatitude + "");
                activityInfoVO.setLongitude(locationLongitude + "");
            } else {
                activityInfoVO.setHostAddress("0");
            }
        }

        String signupNumber = tv_signup_count.getText().toString().trim();
        if (!isDraftFlag && TextUtils.isEmpty(signupNumber)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.select_signup_count));
            return;
        }
        // Integer.valueOf throws on a non-numeric applyNum, so the count dialog must supply
        // digits.
        activityInfoVO.setApplyNum(Integer.valueOf(applyNum));

        String activityCosts = tv_activity_cost.getText().toString().trim();
        if (!isDraftFlag && TextUtils.isEmpty(activityCosts)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.select_activity_cost));
            return;
        }
        activityInfoVO.setActivityCost(activityCostFlag + "");
        // activityCost must also be an integer string; it is "0" by default.
        activityInfoVO.setCostNum(Integer.valueOf(activityCost));

        String linkman = edt_linkman.getText().toString().trim();
        if (!isDraftFlag && TextUtils.isEmpty(linkman)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.input_liknman));
            return;
        }
        activityInfoVO.setLinkman(linkman);

        String contactInformation = edt_contact_information.getText().toString().trim();
        if (!isDraftFlag && TextUtils.isEmpty(contactInformation)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.input_likn_mode));
            return;
        }
        activityInfoVO.setLinkWay(contactInformation);

        activityInfoVO.setApplyCheck(isCheckRG);

        if (!isDraftFlag && TextUtils.isEmpty(posterImg)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.select_poster));
            return;
        }
        // Publishing always sets status "1". A draft keeps a status restored from a draft reply,
        // and only a new draft gets "4".
        if (!isDraftFlag) {
            activityInfoVO.setActivityStatus("1");//正式发布
        } else if (TextUtils.isEmpty(activityInfoVO.getActivityStatus())) {//新建草稿

            activityInfoVO.setActivityStatus("4");//草稿

        }
        // The dialog is shown only after every check passes, so a failed check never leaves it
        // open.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // An empty or already uploaded poster goes straight to the other-info images. A local
        // poster is uploaded first with index 99, and its success callback continues the chain.
        if (TextUtils.isEmpty(posterImg) || posterImg.startsWith("http")) {//网络路径
            boolean isUpload = false;	//是否还有待上传的图片
            if (activityInfoVO.getActivityOtherInfoVOList() != null && activityInfoVO.getActivityOtherInfoVOList().size() > 0) {
                for (int i = 0; i < activityInfoVO.getActivityOtherInfoVOList().size(); i++) {
                    ActivitesOtherInfoVO activityOtherInfo = activityInfoVO.getActivityOtherInfoVOList().get(i);
                    // Picks the first type 1 entry whose content is not yet an http URL and
                    // uploads only that one. Its success callback finds the next, so uploads run
                    // strictly one after another and submission waits for the last.
                    if (activityOtherInfo.getType() == 1 && !activityOtherInfo.getCentext().startsWith("http")) {//图片
                        isUpload = true;
                        uploadingFile(activityOtherInfo.getCentext(), 1, i);
                        break;
                    }
                }
            }
            //提交到服务端
            if (!isUpload) {
                DynamicActivitiesRequest.getpublishActivitySave(activityInfoVO);
            }
        } else {
            // Index 99 tells the callback to store the URL as the poster rather than at a list
            // position.
            uploadingFile(posterImg, 1, 99);
        }
    }


    /**
     * Uploads one file through the COS transfer task. On success it stores the returned accessUrl
     * into the poster or the given list index, then either starts the next pending image upload or
     * submits the VO. A failure stops the chain.
     */
    private void uploadingFile(String filePathUrl, int showType, int index) {

        // An empty path shows a toast and returns without starting an upload or submitting.
        if (TextUtils.isEmpty(filePathUrl)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.upload_data_null));
            return;
        }
        cosxmlUploadTask = TXY_UploadingFileRequest.getInstance().getUploadingFiles(filePathUrl, showType);
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {

                LogUtils.e("上传成功   " + result.accessUrl);
                // Example: with a local poster and local other-info images at positions 0 and 2,
                // uploads run in the order 99, 0, 2. The submit happens in the callback of the
                // upload for position 2.
                if (index == 99) {
                    posterImg = result.accessUrl;
                    activityInfoVO.setActivityImg(posterImg);
                } else {
                    activityInfoVO.getActivityOtherInfoVOList().get(index).setCentext(result.accessUrl);
                }
                boolean isUpload = false;	//是否还有待上传的图片
                // Scans from the start each time; entries already holding URLs are skipped by the
                // "http" check.
                for (int i = 0; i < activityInfoVO.getActivityOtherInfoVOList().size(); i++) {
                    ActivitesOtherInfoVO activityOtherInfo = activityInfoVO.getActivityOtherInfoVOList().get(i);
                    if (activityOtherInfo.getType() == 1 && !activityOtherInfo.getCentext().startsWith("http")) {//图片
                        isUpload = true;
                        uploadingFile(activityOtherInfo.getCentext(), 1, i);
                        break;
                    }
                }

                //提交到服务端
                if (!isUpload) {
                    DynamicActivitiesRequest.getpublishActivitySave(activityInfoVO);
                }
            }

            @Override
            public void onFail(CosXmlRequest request, @Nullable CosXmlClientException clientException, @Nullable CosXmlServiceException serviceException) {
                // Shows a toast and closes the loading dialog. URLs stored by earlier successful
                // uploads stay in place, so another publish attempt uploads only what is still
                // local.
                LogUtils.e("   上传失败  onFail   ");
                UIUtils.showToastSafe(UIUtils.getString(R.string.upload_fail));
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (clientException != null) {
                    clientException.printStackTrace();
                } else {
                    serviceException.printStackTrace();
                }
            }
        });
    }


    /**
     * Sets the context and loading dialog, binds views, and sets the title and publish button. It
     * also reads pageType from the intent, plus acId for type 3, and links the approval radio
     * buttons to isCheckRG.
     */
    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        initViewId();

        tv_title.setText(UIUtils.getString(R.string.publication_activity));
        tv_bg_right_view.setVisibility(View.VISIBLE);
        tv_bg_right_view.setText(R.string.publish);

        pageType = getIntent().getIntExtra("pageType", 1);
        if (pageType == 3) {
            acId = getIntent().getIntExtra("acId", 0);
        }

        // Checking the first button here fires no listener because the listener is registered
        // afterwards; isCheckRG already defaults to "1".
        check_rb_1.setChecked(true);//rb1为默认选中

        check_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.check_rb_1) {
                    isCheckRG = "1";
                } else if (checkedId == R.id.check_rb_2) {
                    isCheckRG = "2";
                }

            }
        });
    }

    /**
     * Receives generic Message events and reacts according to the what code; unknown codes are
     * ignored.
     */
    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        switch (msg.what) {
            case 100526://选择地点
                // Location data is applied only while the location dialog is open. The dialog
                // shows locationDetails, and the coordinates are kept for publishing.
                if (locationDialog != null && locationDialog.isShowing()) {
                    locationAddress = msg.getData().getString("locationAddress");
                    locationDetails = msg.getData().getString("locationDetails");
                    locationLatitude = msg.getData().getDouble("locationLatitude");
                    locationLongitude = msg.getData().getDouble("locationLongitude");

                    locationDialog.setAddLocation(locationDetails);
                }
                break;
            case 100528:
                // Stores the chosen game id and name and shows the name.
                gameId = msg.getData().getInt("gameId");
                gameName = msg.getData().getString("gameName");
                tv_game_platform.setText(gameName);
                break;
            case 100563:
                // Clears the old list, then points the field at the list carried in msg.obj and
                // hands that list to the VO, so both refer to the new entries.
                activityOtherInfoVOList.clear();
                activityOtherInfoVOList = (List<ActivitesOtherInfoVO>) msg.obj;
                activityInfoVO.setActivityOtherInfoVOList(activityOtherInfoVOList);
                break;
            default:
        }
    }

    /**
     * 刷新自定义界面布局
     *
     * @param event 包含 控件名称、控件类型
     */
    @Subscribe
    public void notifyAddCustomTitleEvent(AddCustomTitleEvent event) {
        // Rebuilds the custom sign-up items from the event. The old custom rows and items from
        // index 2 on are removed, then each CustomTtileVo becomes one row and one
        // ActivitesApplyInfo appended after the fixed name/phone items. A null or empty event list
        // changes nothing.
        if (event.getListCustomTitle() != null && event.getListCustomTitle().size() > 0) {
            List<CustomTtileVo> listCustomTitle = event.getListCustomTitle();
            // With more than one item present, the list is cut back to the two fixed entries, so
            // repeated events replace custom items rather than stacking them.
            if (applyInfoList.size() > 1) {
                ll_custom_view.removeAllViews();
                ll_custom_view.invalidate();
                /**
                 * 清除2从以后自定义列表数据，防止重复添加，以页面为准数据
                 */
                for (int i = applyInfoList.size() - 1; i > 1; i--) {
                    applyInfoList.remove(i);
                }
            }

            for (int j = 0; j < listCustomTitle.size(); j++) {
                ActivitesApplyInfo activitesApplyInfo;
                // An ActivitesApplyInfo already carried by the entry is reused and updated;
                // otherwise a new one is made.
                if (listCustomTitle.get(j).getApplyInfo() != null) {
                    activitesApplyInfo = listCustomTitle.get(j).getApplyInfo();
                } else {
                    activitesApplyInfo = new ActivitesApplyInfo();
                }
                TextCustomView textCustomView = new TextCustomView(mContext);
                String showFill = "";
                if (listCustomTitle.get(j).getFillType().equals("1")) {
                    showFill = "*";
                }
                // viewType 1 adds a full-width colon after the title, matching itemType "1" in the
                // draft restore.
                if (listCustomTitle.get(j).getViewType() == 1) {
                    //类型1在标题后加冒号
                    textCustomView.getTv_title().setText(showFill + listCustomTitle.get(j).getListTitle().get(0) + "：");
                } else {
                    textCustomView.getTv_title().setText(showFill + listCustomTitle.get(j).getListTitle().get(0));
                }
                activitesApplyInfo.setFillType(listCustomTitle.get(j).getFillType());
                ll_custom_view.addView(textCustomView);
                ll_custom_view.invalidate();

                List<String> listTitle = listCustomTitle.get(j).getListTitle();
                activitesApplyInfo.setItemName(listTitle.get(0));
                // sortNum continues after the fixed items, so the first custom item gets 2.
                activitesApplyInfo.setSortNum(j + 2);
                activitesApplyInfo.setItemType(listCustomTitle.get(j).getViewType() + "");

                List<ActivitesApplyOption> listApplyOption = new ArrayList<>();
                // The first string is the item name and the rest become options. For example,
                // ["Size", "S", "M", "L"] gives an item named Size with options S, M and L at
                // sortNum 0, 1 and 2, all with hasOption "0". This removal changes the list held
                // by the event.
                listTitle.remove(0);//移除标题项
                for (int k = 0; k < listTitle.size(); k++) {
                    ActivitesApplyOption activitesApplyOption = new ActivitesApplyOption();
                    activitesApplyOption.setSortNum(k);
                    activitesApplyOption.setOptionName(listTitle.get(k));
                    activitesApplyOption.setHasOption("0");
                    listApplyOption.add(activitesApplyOption);
                }
                activitesApplyInfo.setList(listApplyOption);

                applyInfoList.add(activitesApplyInfo);
            }
            activityInfoVO.setApplyInfoList(applyInfoList);
        }
    }

    /**
     * Dispatches clicks by view id after a rapid-click guard. The time rows reuse one picker; the
     * location, sign-up count and cost rows each build a new dialog whose confirm callback writes
     * fields and labels; the other rows open screens.
     */
    @Override
    public void onClick(View v) {

        // When UIUtils.isFastClick returns false, the click is dropped with a toast.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }

        switch (v.getId()) {
            case R.id.ll_back:
                // Back finishes directly only when saveDraft found nothing to save.
                if (!saveDraft()) {
                    finish();
                }
                break;
            case R.id.tv_bg_right_view://发布
                publishActivityDynamic();
                break;

            case R.id.rl_activity_start_time:
                // Setting isSelectTime before showing the picker tells its shared callback which
                // field to fill.
                isSelectTime = 1;
                birthdayTime.show();
                break;
            case R.id.rl_activity_end_time:
                isSelectTime = 2;
                birthdayTime.show();
                break;

            case R.id.rl_regist_time:
                isSelectTime = 3;
                birthdayTime.show();
                break;

            case R.id.rl_game_platform:
                startActivity(new Intent(mContext, SelectGameActivity.class));
                break;
            case R.id.rl_activity_location:
                // A new dialog is made on each click; onEventRefresh forwards picked locations to
                // it only while it is showing.
                locationDialog = new SelectActivityLocationDialog(mContext, UIUtils.getString(R.string.activity_address_title));
                locationDialog.setGeneral(new SelectActivityLocationDialog.onClickGeneral() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onAddLocation() {

                        // The map screen opens only with a non-empty shopCity. Otherwise a
                        // locate-failure toast appears and location settings open.
                        if (!TextUtils.isEmpty(shopCity)) {
                            Intent intent = new Intent(mContext, LocationActivity.class);
                            intent.putExtra("shopCity", shopCity);
                            intent.putExtra("latitude", latitude);
                            intent.putExtra("longitude", longitude);
                            startActivity(intent);
                        } else {
                            UIUtils.showToastSafe(getString(R.string.locate_failure));
                            PermissionUts.startSettLocation(mContext);
                        }
                    }

                    @Override
                    public void onSure(boolean flag, String address) {
                        // flag true stores the address and shows it. flag false clears the address
                        // and shows the online label, which publishActivityDynamic sends as "0".
                        activityLineFlag = flag;
                        if (activityLineFlag) {
                            activityAddress = address;
                            tv_activity_location.setText(activityAddress);
                        } else {
                            activityAddress = "";
                            tv_activity_location.setText(UIUtils.getString(R.string.on_line));
                        }
                    }
                });
                break;

            case R.id.rl_signup_count:
                numberDialog = new SignUpPeopleNumberDialog(mContext, UIUtils.getString(R.string.signup_count_title));
                numberDialog.setGeneral(new SignUpPeopleNumberDialog.onClickGeneral() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSure(boolean flag, String personCount) {
                        // flag true keeps the entered count string; flag false stores "0" and
                        // shows the unlimited label.
                        numberFlag = flag;
                        if (numberFlag) {
                            applyNum = personCount;
                            tv_signup_count.setText(personCount + " " + UIUtils.getString(R.string.person));
                        } else {
                            applyNum = 0 + "";
                            tv_signup_count.setText(UIUtils.getString(R.string.unlimited));
                        }
                    }
                });
                break;
            case R.id.rl_activity_cost:
                costDialog = new ActivityCostDialog(mContext, UIUtils.getString(R.string.activity_cost_title));
                costDialog.setGeneral(new ActivityCostDialog.onClickGeneral() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onSure(int costFlag, String cost, String explain) {

                        // The amount is stored as given; it is parsed as an integer only at
                        // publish time.
                        activityCostFlag = costFlag;
                        activityCost = cost;
                        // An empty explanation keeps the previous one.
                        if (!TextUtils.isEmpty(explain)) {
                            costExplain = explain;
                        }
                        if (costFlag == 1) {
                            tv_activity_cost.setText(UIUtils.getString(R.string.free_charge));
                        } else if (costFlag == 2) {
                            tv_activity_cost.setText(activityCost + UIUtils.getString(R.string.number_quantity));
                        } else if (costFlag == 3) {
                            tv_activity_cost.setText(activityCost + UIUtils.getString(R.string.pricing_text10));
                        }
                    }
                });

                break;
            case R.id.tv_select_poster:
                // Shows the photo-source popup anchored at this view.
                showSelectImgPop(0, v);
                break;
            case R.id.iv_poster:
                ImgDetailsActivity(posterImg);
                break;
            case R.id.tv_custom:
                Intent intent = new Intent(mContext, AddCustomViewActivity.class);
                // Passes the current sign-up items, both fixed and custom, to the custom field
                // editor.
                intent.putExtra("applyInfoList", (Serializable) applyInfoList);
                startActivity(intent);
                break;
            case R.id.rl_other_info:
                // Passes the VO's other-info list and acId to the other-info editor.
                if (activityInfoVO != null) {
                    intent = new Intent(mContext, ActivitiesOtherInfoActivity.class);
                    intent.putExtra("activityOtherInfoVOList", (Serializable) activityInfoVO.getActivityOtherInfoVOList());
                    intent.putExtra("acId", activityInfoVO.getAcId());
                    startActivity(intent);
                }


                break;
            default:
        }
    }

    /**
     * Intercepts only the first back key event, the one with repeat count 0. When the save prompt
     * is set up, the event is consumed and the screen stays; otherwise default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK // 拦截按钮事件
                && event.getRepeatCount() == 0) {
            if (saveDraft()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
