/*
 * Shows a merchant's invitation records in two tabs, one for invitations and one for invitation
 * rewards, filtered by shop, ticket and a date range. Loading runs as a chain of requests whose
 * answers come back as bus events. initData asks for all of the user's merchants, and the merchant
 * answer selects the first shop and asks for its tickets. The ticket answer then resets the
 * filters and asks for records for the visible tab. Each request carries one of four event codes,
 * and the two subscriber methods use them to tell which step an answer belongs to, while
 * merchantId, couId, invId, startTime, endTime and itemType hold the shared filter state.
 */
package com.vellevel.simulator.activity.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimine.InvitationAwardRecordAdapter;
import com.vellevel.simulator.adapter.uimine.InvitationRecordAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.mine.InvitionByUserEvent;
import com.vellevel.simulator.event.mine.InvitionRecordEvent;
import com.vellevel.simulator.model.minevo.InvitationRecordVo;
import com.vellevel.simulator.model.minevo.MerchantInvitationVO;
import com.vellevel.simulator.network.userinfo.MineRequest;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.SelectShopPop;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.bigkoo.pickerview.TimePickerView;

/**
 * 描述：邀请记录
 */
public class InvitationRecordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View references are bound in initView, and initData and the event handlers use them, so
     * initView has to run before initData.
     */
    LinearLayout ll_back;
    TextView tv_title, tv_start_time, tv_end_time, tv_shop_name, tv_ticket_name, tv_item0, tv_item1;
    View line_view0, line_view1;
    ImageView iv_shop, iv_ticket;
    LinearLayout ll_select_shop, ll_select_ticket, ll_item0, ll_item1;

    RecyclerView rlv_item0, rlv_item1;

    /**
     * A single date picker serves both the start and the end field, and isStartTimeFlag decides
     * which one a selection fills.
     */
    private TimePickerView birthdayTime;
    private Date startDateTemp; //开始时间临时变量
    /**
     * Two instances of the same popup, each built over its own name list (listShopName,
     * listTicke); a tapped row comes back as a position into that list.
     */
    private SelectShopPop selectShopPop, selectTicketPop;
    private Context mContext;
    /**
     * listInvitationVO holds every merchant of the user and listMerchantId holds the tickets of
     * the selected merchant; both are replaced by parsed responses, and popup positions index into
     * them.
     */
    private List<MerchantInvitationVO> listInvitationVO, listMerchantId;
    private InvitationRecordAdapter invitRecordAdapter;
    /**
     * These are the backing lists of the two adapters; they are cleared and refilled in place
     * rather than replaced, since each adapter was built over these exact instances.
     */
    private List<InvitationRecordVo> listInvitRecord, listAwardRecord;
    private InvitationAwardRecordAdapter awardRecordAdapter;
    /**
     * Display strings for the two popups; whenever listTicke holds tickets it starts with the
     * localized "all" entry, which shifts ticket positions by one.
     */
    private List<String> listShopName, listTicke;
    /**
     * The loading dialog is shown before a request chain and dismissed when the chain ends in an
     * empty result, an error or a record answer.
     */
    private Dialog loadingDialog;
    /**
     * Event codes are sent with each request and echoed back in its answer: all merchants, one
     * merchant's tickets, records for tab 0, records for tab 1.
     */
    private int eventTypeAll = 100551, eventMerchantId = 100552, eventItemType0 = 100553, eventItemType1 = 100554;
    /**
     * Both are formatted by GetTimeUtils.stampToDate from the picker; they stay null until chosen
     * and are passed to every record request as they are.
     */
    private String startTime, endTime;
    /**
     * merchantId stays 0 until a merchant is loaded, which keeps the date fields locked; couId and
     * invId of 0 stand for the "all tickets" choice.
     */
    private int merchantId, couId = 0, invId = 0;
    private boolean isStartTimeFlag = true;//开始、结束时间
    private int itemType = 0; //页签切换0，1


    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_record;
    }

    /**
     * Builds the popups over empty lists, sets up the picker, tabs and adapters, then starts the
     * load chain with an all-merchants request whose two id arguments are 0.
     */
    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.invitation_record));
        listInvitationVO = new ArrayList<>();
        listMerchantId = new ArrayList<>();
        listShopName = new ArrayList<>();
        selectShopPop = new SelectShopPop(this, listShopName);

        listTicke = new ArrayList<>();
        selectTicketPop = new SelectShopPop(this, listTicke);

        initTimePicker();
        initItemClick();
        initAdapter();

        // The dialog stays up across the merchant and ticket requests and is closed by
        // notifyInvitionRecordEvent or by an empty or failed answer.
        if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
        MineRequest.getInvitionByUser(eventTypeAll, 0, 0);
    }

    @Override
    public void initView() {
        // mContext is set first because the loading dialog, adapters, picker and listeners all
        // read it.
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);

        tv_start_time = findViewById(R.id.tv_start_time);
        tv_end_time = findViewById(R.id.tv_end_time);
        tv_shop_name = findViewById(R.id.tv_shop_name);
        iv_shop = findViewById(R.id.iv_shop);

        tv_ticket_name = findViewById(R.id.tv_ticket_name);
        iv_ticket = findViewById(R.id.iv_ticket);

        tv_item0 = findViewById(R.id.tv_item0);
        line_view0 = findViewById(R.id.line_view0);
        tv_item1 = findViewById(R.id.tv_item1);
        line_view1 = findViewById(R.id.line_view1);

        rlv_item0 = findViewById(R.id.rlv_item0);
        rlv_item1 = findViewById(R.id.rlv_item1);

        ll_select_shop = findViewById(R.id.ll_select_shop);
        ll_select_ticket = findViewById(R.id.ll_select_ticket);
        ll_item0 = findViewById(R.id.ll_item0);
        ll_item1 = findViewById(R.id.ll_item1);

        // All seven clickable views route to onClick, which tells them apart by id.
        ll_back.setOnClickListener(this);
        tv_start_time.setOnClickListener(this);
        tv_end_time.setOnClickListener(this);
        ll_select_shop.setOnClickListener(this);
        ll_select_ticket.setOnClickListener(this);
        ll_item0.setOnClickListener(this);
        ll_item1.setOnClickListener(this);
    }

    /**
     * Each tab gets its own RecyclerView and adapter over a list created here; the lists are later
     * cleared and refilled but not replaced, so the adapters keep seeing them.
     */
    private void initAdapter() {
        rlv_item0.setLayoutManager(new LinearLayoutManager(mContext));
        listInvitRecord = new ArrayList<>();
        invitRecordAdapter = new InvitationRecordAdapter(R.layout.adapter_invit_record, listInvitRecord, mContext);
        rlv_item0.setAdapter(invitRecordAdapter);

        rlv_item1.setLayoutManager(new LinearLayoutManager(mContext));
        listAwardRecord = new ArrayList<>();
        awardRecordAdapter = new InvitationAwardRecordAdapter(R.layout.adapter_invit_award_record, listAwardRecord, mContext);
        rlv_item1.setAdapter(awardRecordAdapter);
    }


    /**
     * item切换
     */
    private void initItemClick() {
        // Both tabs are first reset to the inactive color with a hidden underline, then only the
        // selected one is highlighted; its list is made VISIBLE and the other GONE so it takes no
        // space.
        tv_item0.setTextColor(mContext.getResources().getColor(R.color.text_color11));
        line_view0.setVisibility(View.INVISIBLE);
        tv_item1.setTextColor(mContext.getResources().getColor(R.color.text_color11));
        line_view1.setVisibility(View.INVISIBLE);
        if (itemType == 0) {
            tv_item0.setTextColor(mContext.getResources().getColor(R.color.black));
            line_view0.setVisibility(View.VISIBLE);
            rlv_item0.setVisibility(View.VISIBLE);
            rlv_item1.setVisibility(View.GONE);
        } else {
            tv_item1.setTextColor(mContext.getResources().getColor(R.color.black));
            line_view1.setVisibility(View.VISIBLE);
            rlv_item1.setVisibility(View.VISIBLE);
            rlv_item0.setVisibility(View.GONE);
        }
    }

    //数据刷新
    private void initRefreshAdapter() {
        //期间刷新数据
        listInvitRecord.clear();
        // Both tabs are cleared, not only the visible one, so neither keeps rows from the previous
        // filter; the new rows come from the next record answer.
        invitRecordAdapter.notifyDataSetChanged();
        listAwardRecord.clear();
        awardRecordAdapter.notifyDataSetChanged();
        // Shows the dialog for the request that each caller sends right after this.
        if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
    }

    /**
     * 时间日历
     */
    private void initTimePicker() {
        // The current year, month and day are read by formatting now with patterns that end in a
        // space; Double.parseDouble ignores that trailing whitespace, so "MM " formatted as "03 "
        // parses to 3.
        Date date = new Date(System.currentTimeMillis());
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy ");
        int selectYear = (int) Double.parseDouble(formatter.format(date));
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat formatter1 = new SimpleDateFormat("MM ");
        int selectMonth = (int) Double.parseDouble(formatter1.format(date));
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat formatter2 = new SimpleDateFormat("dd ");
        int selectDay = (int) Double.parseDouble(formatter2.format(date));

        //时间选择器
        Calendar calendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // 1 January 1910 is the earliest date the picker offers.
        startDate.set(1910, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 3 becomes index 2, March; the picker's last
        // selectable day is today.
        endDate.set(selectYear, selectMonth - 1, selectDay);
        //时间选择器
        birthdayTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Choosing a start date only stores it and updates the text; no request is sent
                // until an end date is chosen.
                if (isStartTimeFlag) {
                    startDateTemp = date;
                    startTime = GetTimeUtils.stampToDate(date);
                    tv_start_time.setText(startTime);
                } else {
                    // An end date needs a start date first and may equal it, because before() is
                    // strict; in either failing case the choice is dropped and endTime keeps its
                    // old value.
                    if (startDateTemp == null) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.select_start_time));
                        return;
                    }
                    if (date.before(startDateTemp)) {//如果结束时间小于开始时间
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.end_big_start_time));
                        return;
                    }
                    endTime = GetTimeUtils.stampToDate(date);
                    tv_end_time.setText(endTime);
                    // A valid end date clears both lists and reloads the visible tab with the full
                    // current filter.
                    initRefreshAdapter();
                    if (itemType == 0) {
                        MineRequest.getInvitionRecord(eventItemType0, Integer.valueOf(UserConfig.getUserId()), merchantId, couId, invId, startTime, endTime);
                    } else {
                        MineRequest.getInvitionRecord(eventItemType1, Integer.valueOf(UserConfig.getUserId()), merchantId, couId, invId, startTime, endTime);
                    }
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setLabel("年", "月", "日", "", "", "").isCenterLabel(false)
                .setDividerColor(mContext.getResources().getColor(R.color.text_color1))
                .setTextColorCenter(mContext.getResources().getColor(R.color.black))
                .setTextColorOut(mContext.getResources().getColor(R.color.text_color1))
                .setContentSize(21)
                .setDate(calendar)//默认选中项
                .setLineSpacingMultiplier(1.2f)
                .setRangDate(startDate, endDate).setLineSpacingMultiplier(1.2f).setTextXOffset(0, 0, 0, 40, 0, -40).setDividerColor(-14373475)
                .build();
    }


    /**
     * Bus
     * 获取用户所有商户
     */
    @Subscribe
    public void notifyInvitionByUserEvent(InvitionByUserEvent event) {
        // Only code 200 counts as success; anything else shows the server message and closes the
        // dialog.
        if (event.getCode() == 200) {
            if (event.getEventCode() == eventTypeAll) {//所有商户
                // The untyped result is written back to JSON and parsed again to get a typed list.
                listInvitationVO = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<MerchantInvitationVO>>() {
                }.getType());
                // With merchants present, the first one becomes the selection and its tickets are
                // requested next; with none, merchantId stays 0 and the chain stops here.
                if (listInvitationVO != null && listInvitationVO.size() > 0) {
                    MerchantInvitationVO vo = listInvitationVO.get(0);
                    tv_shop_name.setText(vo.getShopName());
                    // Names are appended in the order of listInvitationVO, so a popup position
                    // indexes that list directly.
                    for (int i = 0; i < listInvitationVO.size(); i++) {
                        listShopName.add(listInvitationVO.get(i).getShopName());
                    }
                    merchantId = vo.getMerchantId();
                    MineRequest.getInvitionByUser(eventMerchantId, merchantId, 0);
                } else {
                    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                }
            } else if (event.getEventCode() == eventMerchantId) {//单商户的票据
                // The previous ticket list is emptied before the reference is replaced by the new
                // parse.
                if (listMerchantId != null) listMerchantId.clear();
                listMerchantId = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<MerchantInvitationVO>>() {
                }.getType());
                // Example: tickets A and B give listTicke ["all", A, B], and the label shows
                // "all".
                if (listMerchantId != null && listMerchantId.size() > 0) {
                    listTicke.clear();
                    listTicke.add(UIUtils.getString(R.string.all));
                    for (int i = 0; i < listMerchantId.size(); i++) {
                        listTicke.add(listMerchantId.get(i).getCouponName());
                    }
                    selectTicketPop.refreshAdapter();
                    tv_ticket_name.setText(listTicke.get(0));
                    // A new merchant resets the view to tab 0 and the ticket filter to all before
                    // records are requested.
                    itemType = 0;
                    initItemClick();
                    couId = 0;
                    invId = 0;
                    initRefreshAdapter();//刷新数据
                    if (itemType == 0) {
                        MineRequest.getInvitionRecord(eventItemType0, Integer.valueOf(UserConfig.getUserId()), merchantId, couId, invId, startTime, endTime);
                    } else {
                        MineRequest.getInvitionRecord(eventItemType1, Integer.valueOf(UserConfig.getUserId()), merchantId, couId, invId, startTime, endTime);
                    }
                } else {
                    // A merchant with no tickets empties the ticket popup and both lists, then
                    // ends the chain without requesting records.
                    listTicke.clear();
                    selectTicketPop.refreshAdapter();
                    tv_ticket_name.setText(UIUtils.getString(R.string.all));
                    couId = 0;
                    invId = 0;
                    initRefreshAdapter();
                    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        }
    }

    /**
     * Bus
     * 获取邀请记录
     */
    @Subscribe
    public void notifyInvitionRecordEvent(InvitionRecordEvent event) {
        // The dialog is closed first, so it is gone whichever branch follows.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        if (event.getCode() == 200) {
            // The event code picks which tab's list receives the rows; a null or empty result
            // leaves that list empty.
            if (event.getEventCode() == eventItemType0) {//我的邀请
                List<InvitationRecordVo> recordVoList = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<InvitationRecordVo>>() {
                }.getType());
                listInvitRecord.clear();
                if (recordVoList != null && recordVoList.size() > 0) listInvitRecord.addAll(recordVoList);
                invitRecordAdapter.notifyDataSetChanged();
            } else if (event.getEventCode() == eventItemType1) {//邀请奖励
                List<InvitationRecordVo> recordVoList = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<InvitationRecordVo>>() {
                }.getType());
                listAwardRecord.clear();
                if (recordVoList != null && recordVoList.size() > 0) listAwardRecord.addAll(recordVoList);
                awardRecordAdapter.notifyDataSetChanged();
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * Clicks that UIUtils.isFastClick rejects are dropped with a toast before any case runs.
     */
    @Override
    public void onClick(View v) {
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_start_time:
                // Dates are only offered once a merchant is selected, that is, once merchantId is
                // above 0.
                if (merchantId > 0) {
                    isStartTimeFlag = true;
                    birthdayTime.show();
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.not_partnership_invitation));
                }
                break;
            case R.id.tv_end_time:
                if (merchantId > 0) {
                    isStartTimeFlag = false;
                    birthdayTime.show();
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.not_partnership_invitation));
                }
                break;
            case R.id.ll_item0://我的邀请
                // Switching tabs requests that tab's records without clearing the lists or showing
                // the dialog, so the old rows stay until the answer arrives.
                itemType = 0;
                initItemClick();
                MineRequest.getInvitionRecord(eventItemType0, Integer.valueOf(UserConfig.getUserId()), merchantId, couId, invId, startTime, endTime);
                break;
            case R.id.ll_item1://邀请奖励
                itemType = 1;
                initItemClick();
                MineRequest.getInvitionRecord(eventItemType1, Integer.valueOf(UserConfig.getUserId()), merchantId, couId, invId, startTime, endTime);
                break;
            case R.id.ll_select_shop:
                // The shop popup only opens once merchants have been loaded.
                if (listInvitationVO != null && listInvitationVO.size() > 0) {
                    if (selectShopPop != null && selectShopPop.isShowing())
                        selectShopPop.dismiss();
                    // The x offset scales 65 units of a 375-wide screen to the real width,
                    // multiplying before the integer division: a 1080-pixel screen gives
                    // -1080*65/375 = -187.
                    selectShopPop.showAsDropDown(iv_shop, -ScreenUtils.getScreenWidth(mContext) * 65 / 375, 15);
                    // The listener is set again on every opening; a picked position indexes
                    // listInvitationVO, whose order matches the popup names.
                    selectShopPop.setPopItem(new SelectShopPop.onClickPopItem() {
                        @Override
                        public void onPopImte(int position) {
                            MerchantInvitationVO vo = listInvitationVO.get(position);
                            tv_shop_name.setText(vo.getShopName());
                            merchantId = vo.getMerchantId();
                            if (loadingDialog != null && !loadingDialog.isShowing())
                                loadingDialog.show();
                            // Picking a shop reruns the chain from the ticket request, which then
                            // resets the tab and the ticket filter.
                            MineRequest.getInvitionByUser(eventMerchantId, merchantId, 0);
                        }
                    });
                }
                break;
            case R.id.ll_select_ticket:
                if (listMerchantId != null && listMerchantId.size() > 0) {
                    if (selectTicketPop != null && selectTicketPop.isShowing())
                        selectTicketPop.dismiss();
                    selectTicketPop.showAsDropDown(iv_ticket, -ScreenUtils.getScreenWidth(mContext) * 65 / 375, 15);
                    selectTicketPop.setPopItem(new SelectShopPop.onClickPopItem() {
                        @Override
                        public void onPopImte(int position) {
                            // Row 0 is the added "all" entry, so other rows map to listMerchantId
                            // at position - 1: row 2 picks listMerchantId.get(1).
                            if (position == 0) {
                                couId = 0;
                                invId = 0;
                                tv_ticket_name.setText(UIUtils.getString(R.string.all));
                            } else {
                                MerchantInvitationVO vo = listMerchantId.get(position - 1);
                                tv_ticket_name.setText(vo.getCouponName());
                                couId = vo.getCouId();
                                invId = vo.getInvId();
                            }
                            initRefreshAdapter();
                            if (itemType == 0) {
                                MineRequest.getInvitionRecord(eventItemType0, Integer.valueOf(UserConfig.getUserId()), merchantId, couId, invId, startTime, endTime);
                            } else {
                                MineRequest.getInvitionRecord(eventItemType1, Integer.valueOf(UserConfig.getUserId()), merchantId, couId, invId, startTime, endTime);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
