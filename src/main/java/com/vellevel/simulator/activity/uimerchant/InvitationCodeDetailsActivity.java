/*
 * Shows the details of one merchant invitation code and its invitation and award records. initView
 * binds the views, and initData then reads invId, merchantId and couId from the intent and
 * requests the code's details. Responses arrive through three @Subscribe handlers. The details
 * handler fills the views and ids, loads the code image with Glide, and requests the invitation
 * records. The record handler routes each result to one of two lists by event code. couponListVo
 * stays null until the details arrive, and most clicks check it before acting. A shared date
 * picker and a status radio group change what the next record query or update request sends.
 */
package com.vellevel.simulator.activity.uimerchant;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimine.InvitationAwardRecordAdapter;
import com.vellevel.simulator.adapter.uimine.InvitationRecordAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.merchant.coupon.InvitationInfoEvent;
import com.vellevel.simulator.event.merchant.coupon.InvitationUpdateEvent;
import com.vellevel.simulator.event.mine.InvitionRecordEvent;
import com.vellevel.simulator.model.minevo.InvitationRecordVo;
import com.vellevel.simulator.model.minevo.MerchantInvitationVO;
import com.vellevel.simulator.network.merchant.MerchantCouponRequest;
import com.vellevel.simulator.network.userinfo.MineRequest;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.Create2DCode;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.google.gson.reflect.TypeToken;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the click listener for every clickable view registered in initView, so onClick
 * dispatches on the view id.
 */
public class InvitationCodeDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 父组件
     */
    private Context mContext;

    /**
     * Built in initView. It is shown before each request and dismissed at the start of each of the
     * three event handlers, and every call checks it for null and for its showing state.
     */
    private Dialog loadingDialog;

    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_right_view;

    TextView tv_inviter_name;
    TextView tv_invitation_phone;
    TextView tv_coupon_name;
    TextView tv_invitation_code;
    ImageView iv_img;

    TextView tv_start_time;
    TextView tv_end_time;

    RadioGroup mStateRg;
    RadioButton mStateRb1;
    RadioButton mStateRb2;

    TextView tv_invitation_count;
    TextView tv_item0, tv_item1;
    View line_view0, line_view1;
    RecyclerView rlv_item0, rlv_item1;
    TextView tv_copy;
    TextView tv_download;

    LinearLayout ll_item0, ll_item1;

    /**
     * invId and couId default to 0. A 0 from the intent is treated as missing, and
     * notifyMerchantCouponListEvent then fills the value from the response. customId is set only
     * from the response, so it is 0 until details arrive.
     */
    private int invId = 0;
    private int merchantId;
    private int couId = 0;
    private int customId;

    /**
     * 邀请码详情数据
     */
    private MerchantInvitationVO couponListVo;

    /**
     * These stay null until the date picker sets them, and any record request made before that
     * sends null for both.
     */
    private String startTime;
    private String endTime;

    /**
     * Holds "1" or "2" to match the two radio buttons, and tv_right_view sends it in the update
     * request.
     */
    private String status = "1";

    /**
     * 0 selects the invitation record tab and list, and any other value selects the award record
     * tab and list.
     */
    private int itemType = 0;
    /**
     * These are passed as the event code of getInvitionRecord and compared with
     * event.getEventCode() to route each response to the right list, so the two values must
     * differ.
     */
    private int eventItemType0 = 100553;
    private int eventItemType1 = 100554;

    private InvitationRecordAdapter invitRecordAdapter;
    private InvitationAwardRecordAdapter awardRecordAdapter;

    /**
     * Both lists are shared by reference with their adapters. They are always cleared and refilled
     * in place and followed by notifyDataSetChanged, because assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<InvitationRecordVo> listInvitRecord; // 邀请记录
    private List<InvitationRecordVo> listAwardRecord; // 邀请奖励记录

    // region 时间选择
    private boolean isStartTimeFlag = true;
    /**
     * One picker serves both the start and the end field, and isStartTimeFlag tells its callback
     * which field the chosen date belongs to.
     */
    private TimePickerView birthdayTime;
    /**
     * Keeps the chosen start Date so that a later end pick can be compared with it.
     */
    private Date startDateTemp;
    // endregion

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_code_details;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.discounts_code));
        tv_right_view.setText(UIUtils.getString(R.string.config_update));

        tv_right_view.setVisibility(View.VISIBLE);

        // getIntExtra returns 0 when an extra is absent, and that 0 is what
        // notifyMerchantCouponListEvent checks before taking ids from the response.
        invId = getIntent().getIntExtra("invId", 0);
        merchantId = getIntent().getIntExtra("merchantId", 0);
        couId = getIntent().getIntExtra("couId", 0);

        // cmCopy must be assigned before the copy button can be clicked, and it is used only by
        // the tv_copy branch of onClick.
        cmCopy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

        // Changing the radio selection only updates the local status, and nothing reaches the
        // server until tv_right_view is clicked.
        mStateRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.state_rb_1) {
                    status = "1";
                } else if (checkedId == R.id.state_rb_2) {
                    status = "2";
                }
            }
        });

        // The adapters and lists must exist before the request below, because its response leads
        // to a record event that clears and fills them.
        initAdapter();
        initItemClick();
        initTimePicker();

        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The reply arrives as an InvitationInfoEvent in notifyMerchantCouponListEvent.
        MerchantCouponRequest.getInvitationInfo(invId);
    }

    @Override
    public void initView() {
        // mContext is set first because the dialog, adapters, picker and handlers all use it.
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_right_view = findViewById(R.id.tv_right_view);

        tv_inviter_name = findViewById(R.id.tv_inviter_name);
        tv_invitation_phone = findViewById(R.id.tv_invitation_phone);
        tv_coupon_name = findViewById(R.id.tv_coupon_name);
        tv_invitation_code = findViewById(R.id.tv_invitation_code);
        iv_img = findViewById(R.id.iv_img);

        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);

        mStateRg = findViewById(R.id.state_rg);
        mStateRb1 = findViewById(R.id.state_rb_1);
        mStateRb2 = findViewById(R.id.state_rb_2);

        tv_invitation_count = findViewById(R.id.tv_invitation_count);
        tv_item0 = findViewById(R.id.tv_item0);
        line_view0 = findViewById(R.id.line_view0);
        tv_item1 = findViewById(R.id.tv_item1);
        line_view1 = findViewById(R.id.line_view1);
        rlv_item0 = findViewById(R.id.rlv_item0);
        rlv_item1 = findViewById(R.id.rlv_item1);

        tv_copy = findViewById(R.id.tv_copy);
        tv_download = findViewById(R.id.tv_download);
        ll_item0 = findViewById(R.id.ll_item0);
        ll_item1 = findViewById(R.id.ll_item1);

        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
        tv_download.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        ll_item0.setOnClickListener(this);
        ll_item1.setOnClickListener(this);
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // Each record list gets its own vertical RecyclerView and adapter, and initItemClick
        // decides which one is visible.
        rlv_item0.setLayoutManager(new LinearLayoutManager(mContext));
        listInvitRecord = new ArrayList<InvitationRecordVo>();
        invitRecordAdapter = new InvitationRecordAdapter(R.layout.adapter_invit_record, listInvitRecord, mContext);
        rlv_item0.setAdapter(invitRecordAdapter);

        rlv_item1.setLayoutManager(new LinearLayoutManager(mContext));
        listAwardRecord = new ArrayList<InvitationRecordVo>();
        awardRecordAdapter = new InvitationAwardRecordAdapter(R.layout.adapter_invit_award_record, listAwardRecord, mContext);
        rlv_item1.setAdapter(awardRecordAdapter);
    }

    /**
     * 按当前标签切换记录列表显示
     */
    private void initItemClick() {
        // Both tab headers are reset to the unselected color with hidden underlines, and only the
        // tab that matches itemType is highlighted afterwards.
        tv_item0.setTextColor(mContext.getResources().getColor(R.color.text_color11));
        line_view0.setVisibility(View.INVISIBLE);

        tv_item1.setTextColor(mContext.getResources().getColor(R.color.text_color11));
        line_view1.setVisibility(View.INVISIBLE);

        if (itemType == 0) {
            tv_item0.setTextColor(mContext.getResources().getColor(R.color.black));
            line_view0.setVisibility(View.VISIBLE);
            rlv_item0.setVisibility(View.VISIBLE);
            rlv_item1.setVisibility(View.GONE);
            // The counter is reset to 0 in this tab's format. The real value is written when
            // records for the tab arrive.
            tv_invitation_count.setText(mContext.getString(R.string.invitation_count, 0));
        } else {
            tv_item1.setTextColor(mContext.getResources().getColor(R.color.black));
            line_view1.setVisibility(View.VISIBLE);
            rlv_item1.setVisibility(View.VISIBLE);
            rlv_item0.setVisibility(View.GONE);
            // The award tab shows a summed amount through total_unit instead of a row count.
            tv_invitation_count.setText(mContext.getString(R.string.total_unit, 0));
        }
    }

    /**
     * 初始化刷新数据
     */
    private void initRefreshAdapter() {
        // Clearing both lists removes rows from the previous date range before the new query
        // answers. The dialog shown below is dismissed by notifyInvitionRecordEvent.
        listInvitRecord.clear();
        invitRecordAdapter.notifyDataSetChanged();

        listAwardRecord.clear();
        awardRecordAdapter.notifyDataSetChanged();

        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 初始化日期选择器
     */
    private void initTimePicker() {
        Date date = new Date(System.currentTimeMillis());
        // Each pattern ends with a space, and Double.parseDouble ignores trailing whitespace, so a
        // month formatted as "03 " becomes 3.0 and then 3.
        int goalYear = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
        int goalMouth = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(date));
        int goalDay = (int) Double.parseDouble(new SimpleDateFormat("dd ").format(date));

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // This fixed lower bound far in the past is the earliest day the picker allows.
        startDate.set(1910, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        // The "MM" value is one-based while Calendar months are zero-based, hence the minus 1. The
        // range ends today, so future days cannot be chosen.
        endDate.set(goalYear, goalMouth - 1, goalDay);
        birthdayTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a start date only records it, and no request is sent until a valid end
                // date is picked.
                if (isStartTimeFlag) {
                    startDateTemp = date;
                    startTime = GetTimeUtils.stampToDate(date);
                    tv_start_time.setText(startTime);
                } else {
                    // An end date is rejected when no start date exists yet or when it falls
                    // before the start. before() is strict, so an end equal to the start is
                    // accepted.
                    if (startDateTemp == null) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.select_start_time));
                        return;
                    }
                    if (date.before(startDateTemp)) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.end_big_start_time));
                        return;
                    }
                    endTime = GetTimeUtils.stampToDate(date);
                    tv_end_time.setText(endTime);

                    // A valid end date clears both lists, resets the counter and queries only the
                    // tab currently shown.
                    initRefreshAdapter();

                    if (itemType == 0) {
                        tv_invitation_count.setText(mContext.getString(R.string.invitation_count, 0));
                        MineRequest.getInvitionRecord(eventItemType0, customId, merchantId, couId, invId, startTime, endTime);
                    } else {
                        tv_invitation_count.setText(mContext.getString(R.string.total_unit, 0));
                        MineRequest.getInvitionRecord(eventItemType1, customId, merchantId, couId, invId, startTime, endTime);
                    }
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(mContext.getResources().getColor(R.color.text_color1))
                .setTextColorCenter(mContext.getResources().getColor(R.color.black))
                .setTextColorOut(mContext.getResources().getColor(R.color.text_color1))
                .setContentSize(21)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.2f)
                .setRangDate(startDate, endDate)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick() returns false, the click is dropped with a toast and no
        // branch runs.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }

        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right_view:
                // 更新 优惠码激活状态
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // Sends the current status, which is the server's value from the details response
                // unless the user changed the radio group since.
                MerchantCouponRequest.getInvitationUpdate(couId, invId, merchantId, status);
                break;
            // Switching tabs always updates the header, but it refetches only once details are
            // loaded, because customId and possibly the ids come from that response.
            case R.id.ll_item0:
                itemType = 0;
                initItemClick();
                if (couponListVo != null) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }

                    MineRequest.getInvitionRecord(eventItemType0, customId, merchantId, couId, invId, startTime, endTime);
                }
                break;
            case R.id.ll_item1:
                itemType = 1;
                initItemClick();
                if (couponListVo != null) {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    MineRequest.getInvitionRecord(eventItemType1, customId, merchantId, couId, invId, startTime, endTime);
                }
                break;
            // The picker opens only after details are loaded, so any record query it triggers
            // carries the ids from the response.
            case R.id.tv_start_time:
                if (couponListVo != null) {
                    isStartTimeFlag = true;
                    birthdayTime.show();
                }
                break;
            case R.id.tv_end_time:
                if (couponListVo != null) {
                    isStartTimeFlag = false;
                    birthdayTime.show();
                }
                break;
            case R.id.tv_copy:
                // Copies only a non-empty code, and appending "" makes the clip text a String.
                if (couponListVo != null && !TextUtils.isEmpty(couponListVo.getInvitationCode())) {
                    cmCopy.setPrimaryClip(ClipData.newPlainText(null, couponListVo.getInvitationCode() + ""));
                    UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                }
                break;
            case R.id.tv_download:
                // bitmapCode is set only by the Glide callback, so it stays null while the image
                // loads or when the details had no image URL.
                if (bitmapCode != null) {
                    Create2DCode.saveBitmap(bitmapCode, UIUtils.getString(R.string.discounts_code));
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.download_fail_retry_after));
                }
                break;
        }
    }

    // region 网络请求返回

    private Bitmap bitmapCode;

    /**
     * 邀请码详情
     */
    @Subscribe
    public void notifyMerchantCouponListEvent(final InvitationInfoEvent event) {
        // The dialog is dismissed before the code check, so it closes on both success and failure.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (event.getCode() == 200) {
            // The generic result is serialized and parsed again with gson to turn it into a
            // MerchantInvitationVO.
            couponListVo = gson.fromJson(gson.toJson(event.getResult()), MerchantInvitationVO.class);

            if (couponListVo != null) {
                // Intent values win when they are positive. invId is replaced only together with
                // couId, when couId was missing.
                if (merchantId <= 0) {
                    merchantId = couponListVo.getMerchantId();
                }
                if (couId <= 0) {
                    couId = couponListVo.getCouId();
                    invId = couponListVo.getInvId();
                }

                tv_inviter_name.setText(couponListVo.getInvitationName());
                tv_invitation_phone.setText(couponListVo.getInvitationPhone());
                tv_coupon_name.setText(couponListVo.getCouponName());

                // status is synced here so that an update sent without touching the radio group
                // resends the server's value. Any value other than "1" checks the second button.
                status = couponListVo.getStatus();
                if (couponListVo.getStatus().equals("1")) {
                    mStateRb1.setChecked(true);
                    mStateRb2.setChecked(false);
                } else {
                    mStateRb1.setChecked(false);
                    mStateRb2.setChecked(true);
                }

                // The image loads asynchronously, and the bitmap is kept for tv_download besides
                // being displayed.
                if (!TextUtils.isEmpty(couponListVo.getInvitationImg())) {
                    Glide.with(mContext).asBitmap().load(couponListVo.getInvitationImg()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                bitmapCode = resource;
                                iv_img.setImageBitmap(resource);
                            }
                        }
                    });
                }

                tv_invitation_code.setText(couponListVo.getInvitationCode());

                customId = couponListVo.getCustomId();

                // The first record fetch always targets the invitation list. startTime and endTime
                // are still null on first load because the picker needs couponListVo before it can
                // open.
                MineRequest.getInvitionRecord(eventItemType0, customId, merchantId, couId, invId, startTime, endTime);
            }
        } else {
            // On a failed details request only the message is shown, couponListVo keeps its
            // previous value, and no record request follows.
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * 邀请码更新
     */
    @Subscribe
    public void notifyInvitationUpdateEvent(final InvitationUpdateEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // A successful update only shows a toast, and the displayed details are not reloaded.
        if (event.getCode() == 200) {
            UIUtils.showToastCenter(mContext, "更新优惠码成功");
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    private ClipboardManager cmCopy;

    /**
     * 获取邀请记录
     */
    @Subscribe
    public void notifyInvitionRecordEvent(final InvitionRecordEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (event.getCode() == 200) {
            // A response whose event code matches neither constant is ignored apart from the
            // dialog dismissal above.
            if (event.getEventCode() == eventItemType0) {
                List<InvitationRecordVo> infoVo = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<InvitationRecordVo>>() {}.getType());
                listInvitRecord.clear();
                // Null rows are skipped. The count is rewritten only for a non-empty response, so
                // an empty one leaves the 0 set earlier by initItemClick or the picker.
                if (infoVo != null && infoVo.size() > 0) {
                    for (int i = 0; i < infoVo.size(); i++) {
                        if (infoVo.get(i) != null) {
                            listInvitRecord.add(infoVo.get(i));
                        }
                    }
                    tv_invitation_count.setText(mContext.getString(R.string.invitation_count, listInvitRecord.size()));
                }
                invitRecordAdapter.notifyDataSetChanged();
            } else if (event.getEventCode() == eventItemType1) {
                List<InvitationRecordVo> infoVo = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<InvitationRecordVo>>() {}.getType());
                listAwardRecord.clear();
                int totalPrice = 0;
                if (infoVo != null && infoVo.size() > 0) {
                    for (int i = 0; i < infoVo.size(); i++) {
                        if (infoVo.get(i) != null) {
                            listAwardRecord.add(infoVo.get(i));
                            // The award total is the int sum of getAwardPrice over the non-null
                            // rows, so rows of 5, 10 and 0 show 15 through total_unit.
                            totalPrice = totalPrice + infoVo.get(i).getAwardPrice();
                        }
                    }
                    tv_invitation_count.setText(mContext.getString(R.string.total_unit, totalPrice));
                }
                awardRecordAdapter.notifyDataSetChanged();
            }
        } else {
            // On failure both lists keep their current contents and only the message is shown.
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }
    // endregion
}
