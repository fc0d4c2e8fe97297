/*
 * An Android screen for creating a new merchant coupon or editing an existing one, using a single
 * form. initView reads merchantId, pageType and couId from the launching intent, binds the views,
 * paints the day-type and enabled/disabled selection icons and builds one shared date picker. When
 * pageType is 1, initData shows the loading dialog and asks for the coupon's details; they arrive
 * on notifyMerchantCouponInfoEvent and fill the form. Saving validates the inputs, then sends
 * either an update or an add request. The matching event handler closes the dialog and, on
 * success, posts a Message with what 100555 on the default EventBus and finishes. initData only
 * fetches when pageType is already 1, and initView is what sets pageType, so initView has to run
 * first.
 */
package com.vellevel.simulator.activity.uimerchant;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.merchant.coupon.MerchantCouponAddEvent;
import com.vellevel.simulator.event.merchant.coupon.MerchantCouponInfoEvent;
import com.vellevel.simulator.event.merchant.coupon.MerchantCouponUpdateEvent;
import com.vellevel.simulator.model.merchantvo.couponvo.CouponInfoBean;
import com.vellevel.simulator.network.merchant.MerchantCouponRequest;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;

import com.bigkoo.pickerview.TimePickerView;

/**
 * 优惠券详情页面
 */
public class DiscountCouponDetailsActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_back, ll_select_workday, ll_select_weekend, ll_select_unlimited, ll_start, ll_close;
    TextView tv_title, edt_start_time, edt_end_time, tv_save;
    ImageView iv_select_workday, iv_select_weekend, iv_select_unlimited, iv_start, iv_close;
    private Context mContext;
    /**
     * Read from the intent with a default of 0 and passed unchanged to both the add and update
     * requests.
     */
    private int merchantId;
    RelativeLayout rl_head_view;

    EditText edt_code_name, edt_limit, edt_price, edt_infinity_ield, edt_number, edt_award;

    //timePicker生效时间
    private TimePickerView birthdayTime;

    /**
     * 1 = workday, 2 = weekend, 3 = unlimited, matching the icons iniSselectUseTime marks. The
     * default of 3 shows "unlimited" as selected. The value is sent as-is to the server.
     */
    private int dayType = 3;
    /**
     * startTime and endTime hold the date text shown in the two time fields, and the save step
     * requires both. couponType starts at "1"; the save step sets it to "2" when a duration is
     * entered and back to "1" when a price is entered.
     */
    private String startTime, endTime, couponType = "1";
    /**
     * true means enabled. It is sent as status "1", and false is sent as "2".
     */
    private boolean startState = true;
    private CouponInfoBean infoBean;
    /**
     * Shown before each request and dismissed at the top of each result handler, whether the
     * request succeeded or failed.
     */
    private Dialog loadingDialog;
    /**
     * Only 1 switches the screen into edit mode; any other value is treated as add.
     */
    private int pageType = 0;// 0=添加,1=修改
    /**
     * Set from the intent only in edit mode. In add mode it stays 0 and is still passed to the add
     * request.
     */
    private int couId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_discount_coupon_details;
    }

    @Override
    public void initData() {
        // Shows the loading dialog only if it is not already visible, then fires the info request.
        // The reply comes back asynchronously through notifyMerchantCouponInfoEvent.
        if (pageType == 1) {
            if (loadingDialog != null) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
            MerchantCouponRequest.getMerchantCouponInfo(couId);
        }
    }


    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        // Must run before the header and title calls just below, because those fields stay null
        // until the views are looked up.
        initViewId();
        rl_head_view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        tv_title.setText(UIUtils.getString(R.string.discount_coupon));

        merchantId = getIntent().getIntExtra("merchantId", 0);
        pageType = getIntent().getIntExtra("pageType", 0);
        if (pageType == 1) {
            couId = getIntent().getIntExtra("couId", 0);
            // In edit mode the save button is relabelled; the same button drives both the add and
            // update branches in onClick.
            tv_save.setText(UIUtils.getString(R.string.config_update));
        }

        // Used only to turn a start date loaded from the server into sartDate, so later end-date
        // picks can be checked against it.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Paints the icons from the defaults (dayType 3, startState true). The info callback
        // repaints them later if server data arrives.
        iniSselectUseTime();

        initStartStute();

        // A single picker is built here and reused for both the start and end fields;
        // isStartTimeFlag tells the callback which field is being set.
        initTimePicker();

        // Duration and price lock each other out. Typing any text here makes edt_price
        // unfocusable, and clearing it makes edt_price focusable again and moves focus there. For
        // example, typing "30" locks price, and deleting back to empty unlocks it. setText from
        // the info callback also fires this watcher.
        edt_limit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    edt_price.setFocusable(false);
                    edt_price.setFocusableInTouchMode(false);
                } else {
                    edt_price.setFocusableInTouchMode(true);
                    edt_price.setFocusable(true);
                    edt_price.requestFocus();
                }
            }
        });

        // Mirror of the watcher above: a non-empty price locks edt_limit, and an empty price
        // unlocks it and focuses it.
        edt_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    edt_limit.setFocusable(false);
                    edt_limit.setFocusableInTouchMode(false);
                } else {
                    edt_limit.setFocusableInTouchMode(true);
                    edt_limit.setFocusable(true);
                    edt_limit.requestFocus();
                }
            }
        });

    }

    /**
     * Marks exactly one of the three icons as chosen. A dayType outside 1–3, for example from
     * server data, leaves all three icons as they were.
     */
    private void iniSselectUseTime() {
        if (dayType == 1) {
            iv_select_workday.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_choice));
            iv_select_weekend.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
            iv_select_unlimited.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
        } else if (dayType == 2) {
            iv_select_workday.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
            iv_select_weekend.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_choice));
            iv_select_unlimited.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
        } else if (dayType == 3) {
            iv_select_workday.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
            iv_select_weekend.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
            iv_select_unlimited.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_choice));
        }
    }

    /**
     * Marks either the enabled or the disabled icon as chosen, according to startState.
     */
    private void initStartStute() {
        if (startState) {
            iv_start.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_choice));
            iv_close.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
        } else {
            iv_start.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_unchoice));
            iv_close.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_popup_choice));
        }
    }

    private void initTimePicker() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf_y = new SimpleDateFormat("yyyy ");
        SimpleDateFormat sdf_m = new SimpleDateFormat("MM ");
        SimpleDateFormat sdf_d = new SimpleDateFormat("dd ");
        // The patterns end with a space, and Double.parseDouble ignores trailing whitespace, so
        // the text parses cleanly to a number before being cast to int.
        int year = (int) Double.parseDouble(sdf_y.format(date));
        int month = (int) Double.parseDouble(sdf_m.format(date));
        int day = (int) Double.parseDouble(sdf_d.format(date));

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Fixed lower bound far in the past for the picker's range.
        startDate.set(1910, Calendar.JANUARY, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        // The upper bound is the same day one year ahead. The month is reduced by 1 because
        // Calendar months are zero-based: a formatted month of 3 becomes index 2, which is the
        // same calendar month.
        endDate.set((year + 1), (month - 1), day);
        birthdayTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The start branch compares the picked date, as text, with endTime using
                // compareTo. The result is therefore ordered by the text format
                // GetTimeUtils.stampToDate produces. A rejected pick changes nothing.
                if (isStartTimeFlag) {
                    // The start date is kept as a Date so later end picks can be compared against
                    // it. It may not fall on a day after an end date that is already set.
                    if (!TextUtils.isEmpty(endTime) && GetTimeUtils.stampToDate(date).compareTo(endTime) > 0) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.end_big_start_time));
                        return;
                    }
                    sartDate = date;
                    startTime = GetTimeUtils.stampToDate(date);
                    edt_start_time.setText(startTime);
                } else {
                    // An end date needs a start Date first. That Date comes either from a start
                    // pick in this screen or from the server value parsed in the info callback.
                    if (sartDate == null) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.select_start_time));
                        return;
                    }
                    // before is strict, so an end date equal to the start date is accepted.
                    if (date.before(sartDate)) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.end_big_start_time));
                        return;
                    }
                    endTime = GetTimeUtils.stampToDate(date);
                    edt_end_time.setText(endTime);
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
                .setDividerColor(Color.parseColor("#24AD9D"))
                .build();

    }

    /**
     * Set by onClick just before the picker is shown, and read in onTimeSelect to decide whether
     * the pick fills the start field or the end field.
     */
    private boolean isStartTimeFlag = true;

    /**
     * Both each row layout and its icon register this activity as their click listener, so tapping
     * either one reaches the same case in onClick.
     */
    private void initViewId() {
        rl_head_view = (RelativeLayout) findViewById(R.id.rl_head_view);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        edt_code_name = (EditText) findViewById(R.id.edt_code_name);
        edt_limit = (EditText) findViewById(R.id.edt_limit);
        edt_price = (EditText) findViewById(R.id.edt_price);
        edt_infinity_ield = (EditText) findViewById(R.id.edt_infinity_ield);
        edt_number = (EditText) findViewById(R.id.edt_number);
        ll_select_workday = (LinearLayout) findViewById(R.id.ll_select_workday);
        iv_select_workday = (ImageView) findViewById(R.id.iv_select_workday);
        ll_select_weekend = (LinearLayout) findViewById(R.id.ll_select_weekend);
        iv_select_weekend = (ImageView) findViewById(R.id.iv_select_weekend);
        ll_select_unlimited = (LinearLayout) findViewById(R.id.ll_select_unlimited);
        iv_select_unlimited = (ImageView) findViewById(R.id.iv_select_unlimited);
        edt_start_time = (TextView) findViewById(R.id.edt_start_time);
        edt_end_time = (TextView) findViewById(R.id.edt_end_time);
        edt_award = (EditText) findViewById(R.id.edt_award);
        ll_start = (LinearLayout) findViewById(R.id.ll_start);
        iv_start = (ImageView) findViewById(R.id.iv_start);
        ll_close = (LinearLayout) findViewById(R.id.ll_close);

        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_save = (TextView) findViewById(R.id.tv_save);

        ll_back.setOnClickListener(this);
        ll_select_workday.setOnClickListener(this);
        iv_select_workday.setOnClickListener(this);
        ll_select_weekend.setOnClickListener(this);
        iv_select_weekend.setOnClickListener(this);
        ll_select_unlimited.setOnClickListener(this);
        iv_select_unlimited.setOnClickListener(this);
        ll_start.setOnClickListener(this);
        iv_start.setOnClickListener(this);
        ll_close.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        edt_start_time.setOnClickListener(this);
        edt_end_time.setOnClickListener(this);
        tv_save.setOnClickListener(this);

    }


    /**
     * Result of the add request. On code 200 it posts an android.os.Message with what 100555, the
     * same value the update handler posts, then shows a toast and closes the screen. On any other
     * code it shows the server's message and keeps the form open so the user can edit and retry.
     */
    @Subscribe
    public void notifyMerchantCouponAddEvent(MerchantCouponAddEvent event) {

        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        if (event.getCode() == 200) {

            Message message = new Message();
            message.what = 100555;
            EventBus.getDefault().post(message);

            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.add_coupon_succeed));
            finish();
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * 优惠券信息回调
     *
     * @param event
     */
    @Subscribe
    public void notifyMerchantCouponInfoEvent(MerchantCouponInfoEvent event) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        if (event.getCode() == 200) {
            // The event's result is serialised to JSON and read back with the gson instance this
            // class uses, which converts it into a CouponInfoBean.
            infoBean = gson.fromJson(gson.toJson(event.getResult()), CouponInfoBean.class);
            if (infoBean != null) {
                edt_code_name.setText(infoBean.getCouponName());
                // Duration takes precedence: if it is above 0, the price is not shown even when it
                // is set. Each setText fires the watchers above, so the field that gets a value
                // locks the other one.
                if (infoBean.getCouponDuration() > 0) {
                    edt_limit.setText(infoBean.getCouponDuration() + "");
                } else if (infoBean.getCouponPrice() > 0) {
                    edt_price.setText(infoBean.getCouponPrice() + "");
                }
                // Zero is displayed; only negative quotas or send counts are left blank.
                if (infoBean.getCouponQuota() >= 0) {
                    edt_infinity_ield.setText(infoBean.getCouponQuota() + "");
                }
                if (infoBean.getSendNum() >= 0) {
                    edt_number.setText(infoBean.getSendNum() + "");
                }
                if (!TextUtils.isEmpty(infoBean.getDayType())) {
                    // The day type arrives as text and is parsed to an int. Integer.valueOf throws
                    // NumberFormatException for text that is not a whole number.
                    dayType = Integer.valueOf(infoBean.getDayType());
                    iniSselectUseTime();
                }
                if (!TextUtils.isEmpty(infoBean.getStartTime())) {
                    startTime = infoBean.getStartTime();
                    try {
                        // If parsing fails, sartDate keeps its previous value, which is null on a
                        // first load. A later end-date pick then asks the user to choose a start
                        // date first.
                        sartDate = simpleDateFormat.parse(startTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    edt_start_time.setText(startTime);
                }

                if (!TextUtils.isEmpty(infoBean.getEndTime())) {
                    endTime = infoBean.getEndTime();
                    edt_end_time.setText(endTime);
                }
                if (!TextUtils.isEmpty(infoBean.getAwardPrice() + "")) {
                    edt_award.setText(infoBean.getAwardPrice() + "");
                }
                // The enabled/disabled state is applied only when the coupon type is present. The
                // save step may still overwrite couponType depending on which of duration or price
                // is filled.
                if (!TextUtils.isEmpty(infoBean.getCouponType())) {
                    couponType = infoBean.getCouponType();
                    startState = infoBean.getStatus().equals("1");
                    initStartStute();
                }

            }

        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }


    /**
     * 优惠券修改
     *
     * @param event
     */
    @Subscribe
    public void notifyMerchantCouponUpdateEvent(MerchantCouponUpdateEvent event) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        if (event.getCode() == 200) {
            Message message = new Message();
            message.what = 100555;
            EventBus.getDefault().post(message);
            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.update_coupon_succeed));
            finish();
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Every click goes through this check, including back. When UIUtils.isFastClick returns
        // false, a toast is shown and the click is ignored.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_select_workday:
            case R.id.iv_select_workday:
                dayType = 1;
                iniSselectUseTime();
                break;
            case R.id.ll_select_weekend:
            case R.id.iv_select_weekend:
                dayType = 2;
                iniSselectUseTime();
                break;
            case R.id.ll_select_unlimited:
            case R.id.iv_select_unlimited:
                dayType = 3;
                iniSselectUseTime();
                break;
            case R.id.ll_start:
            case R.id.iv_start:
                startState = true;
                initStartStute();
                break;
            case R.id.ll_close:
            case R.id.iv_close:
                startState = false;
                initStartStute();
                break;
            // The flag is set before show() so the shared picker's callback writes into the
            // correct field.
            case R.id.edt_start_time:
                isStartTimeFlag = true;
                birthdayTime.show();
                break;
            case R.id.edt_end_time:
                isStartTimeFlag = false;
                birthdayTime.show();
                break;
            case R.id.tv_save:
                // The checks run in order, and each failure shows a toast and returns before the
                // loading dialog appears. No request is sent until every check passes.
                String couCodeName = edt_code_name.getText().toString().trim();
                if (TextUtils.isEmpty(couCodeName)) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.input_text) + UIUtils.getString(R.string.promotion_code_name));
                    return;
                }

                String time = edt_limit.getText().toString().trim();
                String price = edt_price.getText().toString().trim();
                // An empty duration is sent as "0". Non-empty text must be a whole number no
                // greater than 360, and it sets couponType to "2"; Integer.valueOf throws on
                // anything that is not an integer.
                if (TextUtils.isEmpty(time)) {
                    time = "0";
                } else {
                    if (Integer.valueOf(time) > 360) {
                        UIUtils.showToastSafe("时长不能大于360");
                        return;
                    }
                    couponType = "2";
                }
                // The price is checked after the duration, so if both are filled couponType ends
                // up as "1". For example, time "30" and price "5" set it to "2" and then to "1".
                // Only an upper bound of 1000 is enforced here.
                if (TextUtils.isEmpty(price)) {
                    price = "0";
                } else {
                    if (Double.valueOf(price) > 1000) {
                        UIUtils.showToastSafe("金额不能大于1000或小于0");
                        return;
                    }
                    couponType = "1";
                }

                // The per-person limit and the send count default to "0" when empty. Only their
                // upper bounds (100 and 10000) are checked.
                String restrictions = edt_infinity_ield.getText().toString().trim();
                if (TextUtils.isEmpty(restrictions)) {
                    restrictions = "0";
                } else {
                    if (Integer.valueOf(restrictions) > 100) {
                        UIUtils.showToastSafe("每人限领0-100");
                        return;
                    }
                }
                String sendNum = edt_number.getText().toString().trim();
                if (TextUtils.isEmpty(sendNum)) {
                    sendNum = "0";
                } else {
                    if (Integer.valueOf(sendNum) > 10000) {
                        UIUtils.showToastSafe("发放数量0-10000");
                        return;
                    }
                }

                // The award amount defaults to "0"; values above 1000 are rejected.
                String awardPrice = edt_award.getText().toString().trim();
                if (TextUtils.isEmpty(awardPrice)) {
                    awardPrice = "0";
                } else {
                    if (Double.valueOf(awardPrice) > 1000) {
                        UIUtils.showToastSafe("奖励金额0-1000.00元");
                        return;
                    }
                }

                // Both dates must be present, whether they were picked here or loaded in edit
                // mode.
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.select_start_end_time));
                    return;
                }

                if (loadingDialog != null) {
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                }
                // status: "1" = enabled, "2" = disabled
                if (pageType == 1) {
                    // Update and add take the same argument list; only the pageType branch decides
                    // which one is called.
                    MerchantCouponRequest.getMerchantCouponUpdate(merchantId, couId, awardPrice, time, couCodeName, price, restrictions,
                            couponType, dayType, startTime, endTime, "", sendNum, startState ? "1" : "2");
                } else {
                    MerchantCouponRequest.getMerchantCouponAdd(merchantId, couId, awardPrice, time, couCodeName, price, restrictions,
                            couponType, dayType, startTime, endTime, "", sendNum, startState ? "1" : "2");
                }
                break;

        }
    }

    /**
     * Initialised in initView with the "yyyy-MM-dd" pattern. sartDate is the start date as a Date,
     * set by a start pick or by the server load, and compared against each end pick.
     */
    private SimpleDateFormat simpleDateFormat;
    private Date sartDate;

}
