/*
 * Screen for adding or editing one merchant member card of four kinds. It builds the form into a
 * MerchantMemberCardVO and sends it through MerchantVipCardRequest. initView binds the views and
 * the card-type list. initData picks add or edit mode from the intent extras and requests the
 * merchant's priced service items; the @Subscribe handler then fills the checkbox list and
 * re-applies the edited card's preselected items. The card-type index, weekday and weekend flags,
 * chosen validity dates and select-all flag are fields shared by the click handlers, the pop-up
 * menu, the date picker and saveEditData, which validates top to bottom before sending.
 */
package com.vellevel.simulator.activity.uimerchant.uishops;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimerchant.CheckboxAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.merchant.MerchantPricingListEvent;
import com.vellevel.simulator.event.vipcard.MerchantVipCardSaveEvent;
import com.vellevel.simulator.model.merchantvo.CheckboxVo;
import com.vellevel.simulator.model.merchantvo.MerchantMemberCardVO;
import com.vellevel.simulator.model.merchantvo.MerchantPricingListVO;
import com.vellevel.simulator.network.merchant.MerchantPricingRequest;
import com.vellevel.simulator.network.merchant.MerchantVipCardRequest;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.MoreTitlePop;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;
import com.bigkoo.pickerview.TimePickerView;

//商家会员卡添加或修改
public class ShopsVIPCardEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in initView; used for drawables, toasts, the pop-up and the picker, so
     * nothing that reads it may run before initView.
     */
    private Context mContext;
    /**
     * Shown in initData just before the pricing-list request and dismissed in both event handlers;
     * the isShowing checks keep a second show or dismiss from repeating.
     */
    private Dialog loadingDialog;
    // 商家ID
    private int merchantId;
    // 页面类型，1=添加，2=修改，默认是添加
    private int pageType = 1;
    /**
     * Holds the card passed in for editing and is only assigned when pageType is 2. Every read in
     * initViewData and the pricing handler sits behind a pageType == 2 check, so in add mode it
     * stays null and is never touched.
     */
    private MerchantMemberCardVO cardVOTemp;
    private LinearLayout ll_back;
    private TextView tv_title, tv_right_view;
    private TextView tv_card_type;
    private ImageView iv_select_card_name;
    /**
     * Rebuilt on each tap of the card-type arrow in initPopViews and set back to null by its
     * dismiss listener.
     */
    private MoreTitlePop morePop;
    /**
     * Four card-type labels whose position is the card type minus one: index 0 is sent as cardType
     * 1 (group card), index 3 as cardType 4 (discount card). Changing this order changes what
     * saveEditData sends.
     */
    private String popTitle[] = {UIUtils.getString(R.string.vip_card1), UIUtils.getString(R.string.vip_card2), UIUtils.getString(R.string.vip_card3), UIUtils.getString(R.string.vip_card4),};
    private List<String> listPopTitle;
    /**
     * Selected card type as a zero-based index into listPopTitle, from 0 to 3. In edit mode it
     * starts at the stored cardType minus 1, so a stored type of 4 gives index 3 and the discount
     * layout.
     */
    private int vipCardIndex = 0;
    private EditText edt_card_name, edt_card_explain;
    private LinearLayout ll_vip_type1;
    private ImageView iv_select_all;
    private LinearLayout ll_select_items_all;
    private RecyclerView rlv_select_project;
    /**
     * Checkbox rows for the merchant's service items, handed to CheckboxAdapter in
     * initSelectAdapter. Afterwards the same instance is only cleared, refilled or flagged, each
     * time followed by notifyDataSetChanged, so the list shown stays the one edited here.
     */
    private List<CheckboxVo> listKartType;
    private CheckboxAdapter checkboxAdapter;
    // 全选标志，true=全部选中，false=取消全部选中
    private boolean isSelectAll = false;
    /**
     * Usage-hours and usage-count inputs, read and checked by saveEditData only for card index 0.
     */
    private EditText edt_use_duration, edt_use_count;
    /**
     * Weekday and weekend usage flags. Both true is saved as dayType 3, only the first as 1, only
     * the second as 2, and both false blocks saving. For the discount card each flag also controls
     * its discount row.
     */
    private boolean isTimeType1 = true, isTimeType2 = false;
    private LinearLayout ll_time_type1, ll_time_type2;
    private ImageView iv_time_type1, iv_time_type2;
    private LinearLayout ll_select_time;
    private EditText edt_time_month;
    private TextView tv_start_time, tv_end_time;
    private EditText edt_price;
    private RadioGroup check_rg;
    private RadioButton check_rb_1, check_rb_2;
    /**
     * Listing status sent with the card: "1" for listed and "2" for delisted, kept in step with
     * the radio group by its change listener.
     */
    private String isCheckRG = "1";
    /**
     * The balance row appears only for card index 2; the two discount rows appear only for index
     * 3, one per active day flag.
     */
    private RelativeLayout rl_balance_view, rl_discount_view, rl_discount_view1;
    private EditText edt_balance, edt_discount, edt_discount1;
    /**
     * Request object for the save call, created once in initData. In edit mode only its mcId is
     * copied from the edited card; saveEditData fills the other fields on each press of save.
     */
    private MerchantMemberCardVO memberCardVO;
    //使用期限区分，true=开始时间，false=结束时间
    private boolean isStartTimeFlag = true;
    // 开始、结束时间
    private Date startDateTemp, endDateTemp;
    /**
     * One date picker shared by the start and end fields; isStartTimeFlag, set just before show(),
     * decides which of the two a chosen date fills.
     */
    private TimePickerView birthdayTime;

    @Override
    public int getLayoutId() {
        // Layout that initViewId looks up all its view ids in.
        return R.layout.activity_shops_vipcard_edit;
    }

    @Override
    public void initView() {
        mContext = this;
        // Loading dialog created here and first shown by initData while the service items are
        // fetched.
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        initViewId();
        tv_title.setText(UIUtils.getString(R.string.vip_card));
        tv_right_view.setVisibility(View.VISIBLE);
        tv_right_view.setText(UIUtils.getString(R.string.dynamic_save));
        // Merchant id from the launching intent; 0 when the extra is missing, and sent unchanged
        // in every save.
        merchantId = getIntent().getIntExtra("merchantId", 0);

        // 初始化标题信息
        listPopTitle = new ArrayList<>();
        // Copies the label array into a list, since the pop-up menu takes a List and the selection
        // callbacks look labels up by index.
        for (int i = 0; i < popTitle.length; i++) {
            listPopTitle.add(popTitle[i]);
        }

        // 初始化选择项目信息
        initSelectAdapter();

        // 默认是第一个卡种
        tv_card_type.setText(listPopTitle.get(vipCardIndex));
        // Defaults the status radio to listed, matching the initial isCheckRG of "1"; edit mode
        // may change it later in initViewData.
        check_rb_1.setChecked(true);
        // Maps the checked radio id to the status string; any other id leaves isCheckRG as it was.
        check_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            //checkedId是被选中的RadioButton的id
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.check_rb_1) {
                    // 上架
                    isCheckRG = "1";
                } else if (checkedId == R.id.check_rb_2) {
                    // 下架
                    isCheckRG = "2";
                }
            }
        });

        // Builds the shared date picker now so the start and end time clicks can call show() on it
        // at any time.
        initTimePicker();

        // Keeps the month count and the date range exclusive: typing a month clears both dates and
        // their fields.
        edt_time_month.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The non-empty guard matters because the picker callback sets the month field to
                // an empty string before storing a date. Without the guard, that change would wipe
                // the dates, so picking a start would erase an end already chosen.
                if (!TextUtils.isEmpty(s.toString())) {
                    tv_start_time.setText("");
                    tv_end_time.setText("");
                    startDateTemp = null;
                    endDateTemp = null;
                }
            }
        });

    }

    @Override
    public void initData() {
        // A fresh request object per screen; later save attempts reuse it, so values set by an
        // earlier attempt remain on it.
        memberCardVO = new MerchantMemberCardVO();
        // Defaults to 1 (add) when the extra is missing; 2 switches to editing the card passed as
        // memberCardVO.
        pageType = getIntent().getIntExtra("pageType", 1);
        if (pageType == 2) {
            cardVOTemp = (MerchantMemberCardVO) getIntent().getSerializableExtra("memberCardVO");
            memberCardVO.setMcId(cardVOTemp.getMcId());
            // Stored cardType runs 1 to 4, so subtracting 1 gives the index used for the label
            // lookup and layout switch.
            vipCardIndex = cardVOTemp.getCardType() - 1;
            tv_card_type.setText(listPopTitle.get(vipCardIndex));
            // Layout switch first, then field fill. PopImteView hides both discount rows;
            // initViewData then sets the day flags, and the check below re-shows the discount rows
            // for index 3 from those flags.
            PopImteView(vipCardIndex);
            initViewData();
            if (vipCardIndex == 3) {
                if (isTimeType1) {
                    rl_discount_view.setVisibility(View.VISIBLE);
                }
                if (isTimeType2) {
                    rl_discount_view1.setVisibility(View.VISIBLE);
                }
            }

        }

        // Shown for the pricing fetch and dismissed by notifyMerchantPricingListEvent whether it
        // succeeds or fails.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // 获取商家服务项目列表信息
        MerchantPricingRequest.getMerchantPricingList();
    }

    /**
     * Shows or hides the sections for a card index. The discount rows are always hidden here and
     * callers re-show them for index 3 from the day flags. An index outside 0 to 3 leaves all
     * visibility unchanged.
     */
    private void PopImteView(int popIndex) {
        switch (popIndex) {
            case 0:
                // 团体卡类型
                ll_vip_type1.setVisibility(View.VISIBLE);
                ll_select_time.setVisibility(View.VISIBLE);
                rl_discount_view.setVisibility(View.GONE);
                rl_discount_view1.setVisibility(View.GONE);
                rl_balance_view.setVisibility(View.GONE);
                break;
            case 1:
                // 季节卡类型
                ll_vip_type1.setVisibility(View.GONE);
                ll_select_time.setVisibility(View.GONE);
                rl_balance_view.setVisibility(View.GONE);
                rl_discount_view.setVisibility(View.GONE);
                rl_discount_view1.setVisibility(View.GONE);
                break;
            case 2:
                // 储值卡类型
                ll_vip_type1.setVisibility(View.GONE);
                ll_select_time.setVisibility(View.VISIBLE);
                rl_balance_view.setVisibility(View.VISIBLE);
                rl_discount_view.setVisibility(View.GONE);
                rl_discount_view1.setVisibility(View.GONE);
                break;
            case 3:
                // 折扣卡类型
                ll_vip_type1.setVisibility(View.GONE);
                ll_select_time.setVisibility(View.VISIBLE);
                rl_discount_view.setVisibility(View.GONE);
                rl_discount_view1.setVisibility(View.GONE);
                rl_balance_view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds a new MoreTitlePop on each call and, when it is not already showing, anchors it under
     * the card-type arrow.
     */
    private void initPopViews(ImageView ivShow) {
        morePop = new MoreTitlePop(ShopsVIPCardEditActivity.this, listPopTitle);
        // 弹窗关闭后清空引用
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                morePop = null;
            }
        });

        // 未显示则显示，否则关闭
        if (morePop != null && !morePop.isShowing()) {
            // The x offset scales a 50-unit shift on a 375-wide design to the real screen in
            // integer math: a 1080-pixel-wide screen gives -1080 * 50 / 375 = -144 pixels. The y
            // offset is a fixed -10.
            morePop.showAsDropDown(ivShow, -ScreenUtils.getScreenWidth(mContext) * 50 / 375, -10);

            // On choice, the index is stored and initViewData runs before PopImteView. Switching
            // back to the edited card's own type restores its saved values, any other type clears
            // the form. Then the layout is switched and the discount rows re-shown for index 3.
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int index) {
                    tv_card_type.setText(listPopTitle.get(index));
                    vipCardIndex = index;
                    initViewData();
                    PopImteView(vipCardIndex);
                    if (vipCardIndex == 3) {
                        if (isTimeType1) {
                            rl_discount_view.setVisibility(View.VISIBLE);
                        }
                        if (isTimeType2) {
                            rl_discount_view1.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        } else {
            morePop.dismiss();
        }
    }

    /**
     * 初始化选择项目信息
     */
    private void initSelectAdapter() {
        // Sets a vertical list and binds the empty item list to the adapter; the pricing handler
        // fills it in later.
        rlv_select_project.setLayoutManager(new LinearLayoutManager(mContext));
        listKartType = new ArrayList<>();
        checkboxAdapter = new CheckboxAdapter(R.layout.adapter_checkbox_item, listKartType, mContext);
        //为RecyclerView中的View设置点击事件监听
        checkboxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped row, then counts checked rows to keep the select-all flag and
                // icon in step: with 4 rows, checking the fourth makes the count 4 and turns
                // select-all on, and unchecking any one turns it off.
                if (listKartType.get(position).isCheckFlag()) {
                    listKartType.get(position).setCheckFlag(false);
                } else {
                    listKartType.get(position).setCheckFlag(true);
                }
                checkboxAdapter.notifyDataSetChanged();
                int selectCount = 0;
                // 检测是否是全部选中
                for (int i = 0; i < listKartType.size(); i++) {
                    if (listKartType.get(i).isCheckFlag()) {
                        selectCount = selectCount + 1;
                    }
                }
                if (listKartType.size() == selectCount) {
                    isSelectAll = true;
                    iv_select_all.setImageDrawable(mContext.getDrawable(R.mipmap.select_choice));
                } else {
                    isSelectAll = false;
                    iv_select_all.setImageDrawable(mContext.getDrawable(R.mipmap.select_unchoice));
                }
            }
        });
        rlv_select_project.setAdapter(checkboxAdapter);
    }

    /**
     * 初始化数据信息
     */
    private void initViewData() {
        // Restores the edited card only while the chosen type equals its stored type; for add
        // mode, or after switching to another type, the else branch resets every field to its
        // empty default.
        if (pageType == 2 && vipCardIndex == (cardVOTemp.getCardType() - 1)) {
            // 卡名称、说明
            edt_card_name.setText(cardVOTemp.getCardName());
            edt_card_explain.setText(cardVOTemp.getCardExplain());

            // 服务项目
            if (!TextUtils.isEmpty(cardVOTemp.getPricingIds())) {
                // Splits the stored comma-joined ids and checks every row whose pricingId matches.
                // For "3,7", the rows with ids 3 and 7 are checked; ids with no matching row are
                // ignored.
                String pricingIds[] = cardVOTemp.getPricingIds().split(",");

                for (int i = 0; i < pricingIds.length; i++) {
                    // 循环遍历获取信息
                    for (int j = 0; j < listKartType.size(); j++) {
                        if (listKartType.get(j).getPricingId() == Integer.valueOf(pricingIds[i])) {
                            listKartType.get(j).setCheckFlag(true);
                        }
                    }
                }
                checkboxAdapter.notifyDataSetChanged();
                // Starts from true and drops to false at the first unchecked row. With an empty
                // list, as during initData before the items arrive, it stays true; the pricing
                // handler recomputes it once the rows exist.
                isSelectAll = true;
                for (int i = 0; i < listKartType.size(); i++) {
                    if (!listKartType.get(i).isCheckFlag()) {
                        isSelectAll = false;
                        break;
                    }
                }
                // 检测是否是全部选中
                if (isSelectAll) {
                    iv_select_all.setImageDrawable(mContext.getDrawable(R.mipmap.select_choice));
                } else {
                    iv_select_all.setImageDrawable(mContext.getDrawable(R.mipmap.select_unchoice));
                }
            } else {
                // No stored ids means nothing is preselected, so every row and the select-all icon
                // are cleared.
                isSelectAll = false;
                iv_select_all.setImageDrawable(mContext.getDrawable(R.mipmap.select_unchoice));
                for (int i = 0; i < listKartType.size(); i++) {
                    listKartType.get(i).setCheckFlag(isSelectAll);
                }
                checkboxAdapter.notifyDataSetChanged();
            }

            // 可用时长，可用次数
            if (cardVOTemp.getCardType() == 1) {
                edt_use_duration.setText(cardVOTemp.getUseTime() + "");
                edt_use_count.setText(cardVOTemp.getUseNum() + "");
            }

            // 使用区分是平日还是节假日  1=周一至周五    2=周六、日   3=全部
            if (cardVOTemp.getDayType().equals("1")) {
                // 周一至周五
                isTimeType1 = true;
                iv_time_type1.setImageDrawable(mContext.getDrawable(R.mipmap.select_choice));
                isTimeType2 = false;
                iv_time_type2.setImageDrawable(mContext.getDrawable(R.mipmap.select_unchoice));
            } else if (cardVOTemp.getDayType().equals("2")) {
                // 周六、周日
                isTimeType2 = true;
                iv_time_type2.setImageDrawable(mContext.getDrawable(R.mipmap.select_choice));
                isTimeType1 = false;
                iv_time_type1.setImageDrawable(mContext.getDrawable(R.mipmap.select_unchoice));
            } else {
                // 全部
                isTimeType1 = true;
                iv_time_type1.setImageDrawable(mContext.getDrawable(R.mipmap.select_choice));
                isTimeType2 = true;
                iv_time_type2.setImageDrawable(mContext.getDrawable(R.mipmap.select_choice));
            }

            // 有效期
            if (cardVOTemp.getHaveMonth() > 0) {
                // 几月内有效
                edt_time_month.setText(cardVOTemp.getHaveMonth() + "");
                tv_start_time.setText("");
                tv_end_time.setText("");
            } else {
                // 某天至某天内有效
                edt_time_month.setText("");
                try {
                    // If either string fails to parse, the stack trace is printed and the dates
                    // and fields keep their earlier values.
                    startDateTemp = GetTimeUtils.timeStrToDate(cardVOTemp.getHaveStartTime());
                    endDateTemp = GetTimeUtils.timeStrToDate(cardVOTemp.getHaveEndTime());
                    tv_start_time.setText(GetTimeUtils.stampToDate(startDateTemp));
                    tv_end_time.setText(GetTimeUtils.stampToDate(endDateTemp));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // 价格
            edt_price.setText(cardVOTemp.getCardPrice() + "");

            // 余额
            edt_balance.setText("");
            edt_discount.setText("");
            edt_discount1.setText("");
            if (cardVOTemp.getCardType() == 3) {
                edt_balance.setText(cardVOTemp.getBalancePrice() + "");
            } else if (cardVOTemp.getCardType() == 4) {
                if (cardVOTemp.getDiscount() > 0.0 && isTimeType1) {
                    edt_discount.setText(cardVOTemp.getDiscount() + "");
                }
                if (cardVOTemp.getHolidayDiscount() > 0.0 && isTimeType2) {
                    edt_discount1.setText(cardVOTemp.getHolidayDiscount() + "");
                }
            }

            // 上下架
            isCheckRG = cardVOTemp.getStatus();
            if (isCheckRG.equals("1")) {
                check_rb_1.setChecked(true);
            } else {
                check_rb_2.setChecked(true);
            }

        } else {
            // Reset for add mode or a switched type: empty texts, nothing selected, weekday-only
            // usage, no dates, status listed. These are the same defaults the screen starts with.
            edt_card_name.setText("");
            edt_card_explain.setText("");
            isSelectAll = false;
            iv_select_all.setImageDrawable(mContext.getDrawable(R.mipmap.select_unchoice));
            for (int i = 0; i < listKartType.size(); i++) {
                listKartType.get(i).setCheckFlag(isSelectAll);
            }
            checkboxAdapter.notifyDataSetChanged();
            edt_use_duration.setText("");
            edt_use_count.setText("");
            isTimeType1 = true;
            iv_time_type1.setImageDrawable(mContext.getDrawable(R.mipmap.select_choice));
            isTimeType2 = false;
            iv_time_type2.setImageDrawable(mContext.getDrawable(R.mipmap.select_unchoice));
            edt_time_month.setText("");
            tv_start_time.setText("");
            tv_end_time.setText("");
            startDateTemp = null;
            endDateTemp = null;
            edt_price.setText("");
            edt_balance.setText("");
            edt_discount.setText("");
            edt_discount1.setText("");
            isCheckRG = "1";
            check_rb_1.setChecked(true);
        }
    }

    /**
     * Finds every view in the layout and routes the clickable ones to onClick. It has to run
     * before any code that reads those view fields.
     */
    private void initViewId() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right_view = (TextView) findViewById(R.id.tv_right_view);
        tv_card_type = (TextView) findViewById(R.id.tv_card_type);
        iv_select_card_name = (ImageView) findViewById(R.id.iv_select_card_name);
        edt_card_name = (EditText) findViewById(R.id.edt_card_name);
        edt_card_explain = (EditText) findViewById(R.id.edt_card_explain);
        ll_vip_type1 = (LinearLayout) findViewById(R.id.ll_vip_type1);
        iv_select_all = (ImageView) findViewById(R.id.iv_select_all);
        rlv_select_project = (RecyclerView) findViewById(R.id.rlv_select_project);
        edt_use_duration = (EditText) findViewById(R.id.edt_use_duration);
        edt_use_count = (EditText) findViewById(R.id.edt_use_count);
        iv_time_type1 = (ImageView) findViewById(R.id.iv_time_type1);
        iv_time_type2 = (ImageView) findViewById(R.id.iv_time_type2);
        ll_select_time = (LinearLayout) findViewById(R.id.ll_select_time);
        edt_time_month = (EditText) findViewById(R.id.edt_time_month);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        edt_price = (EditText) findViewById(R.id.edt_price);
        check_rg = (RadioGroup) findViewById(R.id.check_rg);
        check_rb_1 = (RadioButton) findViewById(R.id.check_rb_1);
        check_rb_2 = (RadioButton) findViewById(R.id.check_rb_2);
        rl_balance_view = (RelativeLayout) findViewById(R.id.rl_balance_view);
        edt_balance = (EditText) findViewById(R.id.edt_balance);
        rl_discount_view = (RelativeLayout) findViewById(R.id.rl_discount_view);
        edt_discount = (EditText) findViewById(R.id.edt_discount);
        rl_discount_view1 = (RelativeLayout) findViewById(R.id.rl_discount_view1);
        edt_discount1 = (EditText) findViewById(R.id.edt_discount1);
        ll_select_items_all = (LinearLayout) findViewById(R.id.ll_select_items_all);
        ll_time_type1 = (LinearLayout) findViewById(R.id.ll_time_type1);
        ll_time_type2 = (LinearLayout) findViewById(R.id.ll_time_type2);

        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        iv_select_card_name.setOnClickListener(this);
        ll_select_items_all.setOnClickListener(this);
        ll_time_type1.setOnClickListener(this);
        ll_time_type2.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click goes ahead only when UIUtils.isFastClick() returns true; otherwise a toast is
        // shown and the click is ignored.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right_view:
                saveEditData();
                break;
            case R.id.iv_select_card_name:
                initPopViews(iv_select_card_name);
                break;
            case R.id.ll_select_items_all:
                // Flips the select-all flag and copies it onto every row, so one tap checks all
                // rows or clears them all.
                if (isSelectAll) {
                    isSelectAll = false;
                    iv_select_all.setImageDrawable(mContext.getDrawable(R.mipmap.select_unchoice));
                } else {
                    isSelectAll = true;
                    iv_select_all.setImageDrawable(mContext.getDrawable(R.mipmap.select_choice));
                }
                for (int i = 0; i < listKartType.size(); i++) {
                    listKartType.get(i).setCheckFlag(isSelectAll);
                }
                checkboxAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_time_type1:
                // Toggles the weekday flag and icon. For the discount card, the weekday discount
                // row is shown or hidden with it, so its input is only asked for while the flag is
                // on.
                if (isTimeType1) {
                    isTimeType1 = false;
                    iv_time_type1.setImageDrawable(mContext.getDrawable(R.mipmap.select_unchoice));
                    if (vipCardIndex == 3) {
                        rl_discount_view.setVisibility(View.GONE);
                    }
                } else {
                    isTimeType1 = true;
                    iv_time_type1.setImageDrawable(mContext.getDrawable(R.mipmap.select_choice));
                    if (vipCardIndex == 3) {
                        rl_discount_view.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.ll_time_type2:
                // Same toggle for the weekend flag and its holiday discount row.
                if (isTimeType2) {
                    isTimeType2 = false;
                    iv_time_type2.setImageDrawable(mContext.getDrawable(R.mipmap.select_unchoice));
                    if (vipCardIndex == 3) {
                        rl_discount_view1.setVisibility(View.GONE);
                    }
                } else {
                    isTimeType2 = true;
                    iv_time_type2.setImageDrawable(mContext.getDrawable(R.mipmap.select_choice));
                    if (vipCardIndex == 3) {
                        rl_discount_view1.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.tv_start_time:
                //开始时间
                isStartTimeFlag = true;
                birthdayTime.show();
                break;
            case R.id.tv_end_time:
                //结束时间
                isStartTimeFlag = false;
                birthdayTime.show();
                break;
        }
    }

    //保存数据
    private void saveEditData() {
        //名称
        String cardName = edt_card_name.getText().toString().trim();
        // Checks run in a fixed order and the first failure shows a toast and returns, so nothing
        // is sent until every check passes. Fields set on memberCardVO before that point stay set.
        if (TextUtils.isEmpty(cardName)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.name_empty));
            return;
        }
        memberCardVO.setCardName(cardName);

        //卡说明，必填
        String cardExplain = edt_card_explain.getText().toString().trim();
        if (TextUtils.isEmpty(cardExplain)) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.vip_explain_60));
            return;
        }
        memberCardVO.setCardExplain(cardExplain);

        //卡种类型，1=团体卡，2=季卡，3=储值卡，4=折扣卡
        memberCardVO.setCardType(vipCardIndex + 1);

        //服务项目ID
        if (vipCardIndex == 0) {
            //服务项目ID，使用项目ID用（,）字符拼接
            String selectItem = "";
            if (listKartType.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < listKartType.size(); i++) {
                    if (listKartType.get(i).isCheckFlag()) {
                        stringBuffer.append(listKartType.get(i).getPricingId()).append(",");
                    }
                }
                selectItem = stringBuffer.toString();
                if (!TextUtils.isEmpty(selectItem)) {
                    selectItem = selectItem.substring(0, selectItem.length() - 1);
                }
            }
            memberCardVO.setPricingIds(selectItem);

            //可用时长，团体卡用
            String useTime = edt_use_duration.getText().toString().trim();
            // Usage hours and usage count must each be given and parse as an integer above zero;
            // "0" or an empty field stops the save.
            if (TextUtils.isEmpty(useTime) || (!TextUtils.isEmpty(useTime) && Integer.valueOf(useTime) <= 0)) {
                UIUtils.showToastSafe(getString(R.string.input_duration));
                return;
            }
            memberCardVO.setUseTime(Integer.valueOf(useTime));

            //可用次数，团体卡用
            String useNum = edt_use_count.getText().toString().trim();
            if (TextUtils.isEmpty(useNum) || (!TextUtils.isEmpty(useNum) && Integer.valueOf(useNum) <= 0)) {
                UIUtils.showToastSafe(getString(R.string.input_degree));
                return;
            }
            memberCardVO.setUseNum(Integer.valueOf(useNum));
        }

        //使用期限，1=周一至周五，2=周六日，3=全天
        if (isTimeType1 && isTimeType2) {
            // 全部
            memberCardVO.setDayType("3");
        } else if (isTimeType1) {
            // 周一至周五
            memberCardVO.setDayType("1");
        } else if (isTimeType2) {
            // 周六、周日
            memberCardVO.setDayType("2");
        } else {
            UIUtils.showToastSafe(getString(R.string.please_select_use_date));
            return;
        }

        //有效期（月）
        String monthTime = edt_time_month.getText().toString().trim();
        // The season card (index 1) must have a month count; a date range alone is not accepted
        // for it.
        if (vipCardIndex == 1 && TextUtils.isEmpty(monthTime)) {
            UIUtils.showToastSafe(getString(R.string.input_validity));
            return;
        }

        //有效期
        if (TextUtils.isEmpty(monthTime) && startDateTemp == null) {
            UIUtils.showToastSafe(getString(R.string.input_validity));
            return;
        }
        if (TextUtils.isEmpty(monthTime) && endDateTemp == null) {
            UIUtils.showToastSafe(getString(R.string.input_validity));
            return;
        }
        if (!TextUtils.isEmpty(monthTime)) {
            memberCardVO.setHaveMonth(Integer.valueOf(monthTime));
        } else {
            memberCardVO.setHaveStartTime(tv_start_time.getText().toString().trim());
            memberCardVO.setHaveEndTime(tv_end_time.getText().toString().trim());
        }

        //价格（必填）
        String cardPrice = edt_price.getText().toString().trim();
        // Price must be given and at least 0.01, so "0" or "0.001" is refused. BigDecimal.valueOf
        // uses the double's string form, so "12.5" becomes 12.5.
        if (TextUtils.isEmpty(cardPrice) || (!TextUtils.isEmpty(cardPrice) && Double.valueOf(cardPrice) < 0.01)) {
            UIUtils.showToastSafe(getString(R.string.input_price));
            return;
        }
        memberCardVO.setCardPrice(BigDecimal.valueOf(Double.valueOf(cardPrice)));
        // The stored-value card (index 2) also needs a balance that parses as an integer above
        // zero.
        if (vipCardIndex == 2) {
            String chargePrice = edt_balance.getText().toString().trim();
            if (TextUtils.isEmpty(chargePrice)) {
                UIUtils.showToastSafe(getString(R.string.input_balance));
                return;
            }
            if (Integer.valueOf(chargePrice) <= 0) {
                UIUtils.showToastSafe(getString(R.string.input_balance));
                return;
            }
            memberCardVO.setBalancePrice(Integer.valueOf(chargePrice));
        }

        //折扣（必填）
        if (vipCardIndex == 3) {
            //平日折扣
            if (isTimeType1) {
                String discountStr = edt_discount.getText().toString().trim();
                if (TextUtils.isEmpty(discountStr)) {
                    UIUtils.showToastSafe(getString(R.string.input_discount));
                    return;
                }
                if (Double.valueOf(discountStr) <= 0 || Double.valueOf(discountStr) > 10) {
                    UIUtils.showToastSafe(getString(R.string.discount_error));
                    return;
                }
                memberCardVO.setDiscount(Double.valueOf(discountStr));
            }
            //节假日折扣
            if (isTimeType2) {
                String discountStr = edt_discount1.getText().toString().trim();
                if (TextUtils.isEmpty(discountStr)) {
                    UIUtils.showToastSafe(getString(R.string.input_discount));
                    return;
                }
                if (Double.valueOf(discountStr) <= 0 || Double.valueOf(discountStr) > 10) {
                    UIUtils.showToastSafe(getString(R.string.discount_error));
                    return;
                }
                memberCardVO.setHolidayDiscount(Double.valueOf(discountStr));
            }
        }

        //商家ID
        memberCardVO.setMerchantId(merchantId);

        //上下架
        memberCardVO.setStatus(isCheckRG);

        //调取接口开始数据保存
        MerchantVipCardRequest.getMerchantVipCardSave(memberCardVO, pageType);
    }

    //商家服务项目信息列表
    @Subscribe
    public void notifyMerchantPricingListEvent(MerchantPricingListEvent listEvent) {
        // Dismissed first so the loading dialog closes on success and on error alike.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (listEvent.getCode() == 200) {
            // Turns the untyped result into JSON and back into a typed list of
            // MerchantPricingListVO through the inherited gson instance.
            String bresult = gson.toJson(listEvent.getResult());
            List<MerchantPricingListVO> pricingListVO = gson.fromJson(bresult, new TypeToken<List<MerchantPricingListVO>>() {
            }.getType());
            // A null or empty result leaves the current rows as they are; otherwise the rows are
            // rebuilt, all unchecked.
            if (pricingListVO != null && pricingListVO.size() > 0) {
                listKartType.clear();
                for (int i = 0; i < pricingListVO.size(); i++) {
                    listKartType.add(new CheckboxVo(pricingListVO.get(i).getPricingId(), pricingListVO.get(i).getEquExplain(), false));
                }

                // Re-applies the edited card's stored ids now that rows exist, because
                // initViewData ran while the list was still empty. It is skipped once the user has
                // chosen another card type.
                if (pageType == 2 && vipCardIndex == (cardVOTemp.getCardType() - 1) && !TextUtils.isEmpty(cardVOTemp.getPricingIds())) {
                    String pricingIds[] = cardVOTemp.getPricingIds().split(",");

                    for (int i = 0; i < pricingIds.length; i++) {
                        // 循环遍历获取信息
                        for (int j = 0; j < listKartType.size(); j++) {
                            if (listKartType.get(j).getPricingId() == Integer.valueOf(pricingIds[i])) {
                                listKartType.get(j).setCheckFlag(true);
                            }
                        }
                    }
                    isSelectAll = true;
                    for (int i = 0; i < listKartType.size(); i++) {
                        if (!listKartType.get(i).isCheckFlag()) {
                            isSelectAll = false;
                            break;
                        }
                    }
                    // 检测是否是全部选中
                    if (isSelectAll) {
                        iv_select_all.setImageDrawable(mContext.getDrawable(R.mipmap.select_choice));
                    } else {
                        iv_select_all.setImageDrawable(mContext.getDrawable(R.mipmap.select_unchoice));
                    }
                }

                // One refresh covers both the rebuilt rows and any preselection.
                checkboxAdapter.notifyDataSetChanged();
            }
        } else {
            // On failure the server message is shown, or a generic unknown-error text when it is
            // empty; the row list is left unchanged.
            if (TextUtils.isEmpty(listEvent.getMessage())) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.unknown_error));
            } else {
                UIUtils.showToastCenter(mContext, listEvent.getMessage());
            }
        }
    }

    //会员卡添加或修改
    @Subscribe
    public void notifyMerchantVipCardSaveEvent(MerchantVipCardSaveEvent saveEvent) {
        // Closes the loading dialog if one is showing before handling the result.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (saveEvent.getCode() == 200) {
            Message message = new Message();
            // On success an EventBus message is posted before finish() so that receivers matching
            // this what value are notified. The toast text depends on add or edit.
            message.what = 100564;
            EventBus.getDefault().post(message);
            // pageType 1 shows the added text, any other value the updated text.
            if (pageType == 1) {
                UIUtils.showToastSafe(UIUtils.getString(R.string.add_vip_card_succeed));
            } else {
                UIUtils.showToastSafe(UIUtils.getString(R.string.update_vip_card_succeed));
            }
            finish();
        } else {
            // On failure the screen stays open with the form intact, so the user can correct it
            // and save again.
            if (TextUtils.isEmpty(saveEvent.getMessage())) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.unknown_error));
            } else {
                UIUtils.showToastCenter(mContext, saveEvent.getMessage());
            }
        }
    }

    //初始化时间选择对话框
    private void initTimePicker() {
        // 时间起始值获取
        Date date = new Date(System.currentTimeMillis());
        // Each field is formatted with a trailing space and read by Double.parseDouble, which
        // ignores surrounding whitespace, then cast to int. The month gets minus 1 below because
        // Calendar months start at 0.
        int startYearTemp = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
        int startMonthTemp = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(date));
        int startDayTemp = (int) Double.parseDouble(new SimpleDateFormat("dd ").format(date));
        Calendar selectedDate = Calendar.getInstance();
        //设置最小时间
        final Calendar startDate = Calendar.getInstance();
        startDate.set(startYearTemp, startMonthTemp - 1, startDayTemp);
        //设置最大时间
        final Calendar endDate = Calendar.getInstance();
        // The pickable range runs from today to the same day twenty years later.
        endDate.set(startYearTemp + 20, startMonthTemp - 1, startDayTemp);
        birthdayTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Clearing the month count first keeps the month and the range exclusive; the
                // watcher's non-empty guard stops this clear from wiping the dates.
                edt_time_month.setText("");
                if (isStartTimeFlag) {
                    // 开始时间选择
                    if (endDateTemp != null && endDateTemp.before(date)) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.start_big_end_time));
                        return;
                    }
                    startDateTemp = date;
                    tv_start_time.setText(GetTimeUtils.stampToDate(date));
                } else {
                    // An end needs a start first and may not fall before it; only then are the
                    // date and its text stored.
                    if (startDateTemp == null) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.select_start_time));
                        return;
                    }
                    if (date.before(startDateTemp)) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.start_big_end_time));
                        return;
                    }
                    // 结束时间选择
                    endDateTemp = date;
                    tv_end_time.setText(GetTimeUtils.stampToDate(date));
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setCyclic(false)//是否循环滚动
                .setTextColorCenter(mContext.getResources().getColor(R.color.text_color1))
                .setTextColorOut(mContext.getResources().getColor(R.color.black))
                .setDividerColor(mContext.getResources().getColor(R.color.text_color1))//设置分割线的颜色
                .setContentTextSize(21)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.2f)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)//设置外部文字的X轴偏移量
                .setTextColorCenter(0xFF24AD9D)//设置选中项文字颜色
                .build();
    }
}
