/*
 * Shows one customer's membership card and its paged usage history, and lets the merchant switch
 * the card between active and disabled. initView reads the card id, title and page style from the
 * launching Intent, and initData then sends two requests whose replies arrive as events handled by
 * the @Subscribe methods. The details handler fills memberCardVO and redraws the card panel
 * through initViewData. The record handler merges each page into listUseRecord, which the adapter
 * shares. Tapping the status button sends an update request, and its success handler fetches the
 * details again so the panel redraws with the new state.
 */
package com.vellevel.simulator.activity.uimerchant.uishops;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimerchant.VipCardUseRecordAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.vipcard.CustomCardDetailsEvent;
import com.vellevel.simulator.event.vipcard.CustomCardRecordEvent;
import com.vellevel.simulator.event.vipcard.CustomCardUpdateEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.merchantvo.MerchantMemberCardVO;
import com.vellevel.simulator.model.merchantvo.MerchantVipCardRecordVo;
import com.vellevel.simulator.network.merchant.MerchantVipCardRequest;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户会员卡详情页面
 */
public class ShopsUserVipCardDetailsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_back;
    private TextView tv_title;
    private RelativeLayout rlv_data_view;
    private TextView tv_card_name;
    private TextView tv_card_price;
    private TextView tv_explain;
    private TextView tv_card_count;
    private TextView tv_usable_time;
    private TextView tv_valid_itme;
    private TextView tv_card_type;
    private TextView tv_card_price1;
    private SmartRefreshLayout refreshFind;
    private RecyclerView rlv_card_use_record;

    private String userName;

    private Dialog loadingDialog;
    private Context mContext;

    /**
     * Card id from the Intent extra "ccId". It defaults to 0 when the extra is absent, and every
     * request on this page is keyed by it.
     */
    private int ccId;
    /**
     * Style switch from the Intent, defaulting to 1. Only the value 2 changes anything: it swaps
     * in the alternate card background before the details load.
     */
    private int pageType;
    /**
     * Null until the first successful details event. onClick checks it, so a tap before that reply
     * does nothing.
     */
    private MerchantMemberCardVO memberCardVO;


    /**
     * Owned by this activity and handed to recordAdapter by reference. It is therefore changed in
     * place and followed by notifyDataSetChanged rather than replaced.
     */
    private List<MerchantVipCardRecordVo> listUseRecord;
    private VipCardUseRecordAdapter recordAdapter;
    private int pageSize = 20;
    /**
     * currPage and totalPage are overwritten by each record response, so load-more compares
     * against what the server last reported. Before any reply, totalPage of 1 makes load-more show
     * only the no-more toast.
     */
    private int totalPage = 1;
    private int currPage = 1;//当前页

    @Override
    public int getLayoutId() {
        return R.layout.activity_shops_user_vip_card_details;
    }

    @Override
    public void initData() {
        // Reads ccId, so this has to run after initView has read the extras; otherwise both
        // requests go out for card 0. The two replies are handled independently and may arrive in
        // either order.
        MerchantVipCardRequest.getCustomCardDetails(ccId);
        MerchantVipCardRequest.getCustomCardRecord(ccId, currPage, pageSize);
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(ShopsUserVipCardDetailsActivity.this, true);
        initViewId();

        userName = getIntent().getStringExtra("userName");
        ccId = getIntent().getIntExtra("ccId", 0);
        pageType = getIntent().getIntExtra("pageType", 1);

        tv_title.setText(userName);

        // Sets only the initial background. Once the details arrive, initViewData replaces it for
        // states 1 and 5 but leaves it unchanged for states 2 to 4.
        if (pageType == 2) {
            rlv_data_view.setBackground(mContext.getResources().getDrawable(R.mipmap.vip_card_bgs));
        }

        initAdapter();
        initRefreshFind();
        df = new DecimalFormat("0.00");
    }

    private void initViewId() {
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        rlv_data_view = findViewById(R.id.rlv_data_view);
        tv_card_name = findViewById(R.id.tv_card_name);
        tv_card_price = findViewById(R.id.tv_card_price);
        tv_card_price1 = findViewById(R.id.tv_card_price1);
        tv_explain = findViewById(R.id.tv_explain);
        tv_card_count = findViewById(R.id.tv_card_count);
        tv_usable_time = findViewById(R.id.tv_usable_time);
        tv_valid_itme = findViewById(R.id.tv_valid_itme);
        tv_card_type = findViewById(R.id.tv_card_ytpe);
        refreshFind = findViewById(R.id.refresh_layout);
        rlv_card_use_record = findViewById(R.id.rlv_card_use_record);
        ll_back.setOnClickListener(this);
        tv_card_price.setOnClickListener(this);
    }

    private void initAdapter() {
        rlv_card_use_record.setLayoutManager(new LinearLayoutManager(mContext));
        listUseRecord = new ArrayList<>();
        recordAdapter = new VipCardUseRecordAdapter(R.layout.adapter_vipcrad_use_record_item, listUseRecord, mContext);
        rlv_card_use_record.setAdapter(recordAdapter);
    }

    /**
     * 下拉刷新
     */
    private void initRefreshFind() {
        ClassicsHeader classicsHeader = new ClassicsHeader(mContext);
        refreshFind.setRefreshHeader(classicsHeader);
        RefreshsFooter refreshsFooter = new RefreshsFooter(mContext);
        refreshFind.setRefreshFooter(refreshsFooter);
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the record handler clear the list when the reply comes
                // back, instead of appending a duplicate first page.
                currPage = 1;
                MerchantVipCardRequest.getCustomCardRecord(ccId, currPage, pageSize);
                // Closes the header after a fixed 1000 ms, whether or not the reply has arrived.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load-more requests page 2 and then page 3; at
                // currPage 3 it shows only the no-more-data toast. The footer closes after 500 ms
                // in both branches.
                if (currPage < totalPage) {
                    currPage++;
                    MerchantVipCardRequest.getCustomCardRecord(ccId, currPage, pageSize);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    private void initViewData() {
        tv_card_name.setText(memberCardVO.getCardName());
        // Colors are reset to grey first because this method runs again after every status update.
        // Without the reset, black text from an earlier active state would remain after the card
        // is disabled.
        tv_card_name.setTextColor(mContext.getResources().getColor(R.color.color_bdbdbd));
        tv_explain.setTextColor(mContext.getResources().getColor(R.color.color_bdbdbd));

        if (memberCardVO.getState() == 1) {//1:正常 2:未生效 3:已用完 4:已过期 5:已停用
            tv_card_name.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_explain.setTextColor(mContext.getResources().getColor(R.color.black));
            // An active card turns the clickable tv_card_price into the disable button, and state
            // 5 turns it into the enable button. States 2 to 4 show the non-clickable
            // tv_card_price1 label instead.
            tv_card_price.setVisibility(View.VISIBLE);
            tv_card_price.setText(UIUtils.getString(R.string.vipcard_disable));
            rlv_data_view.setBackground(mContext.getResources().getDrawable(R.mipmap.vip_card_bg));
        } else if (memberCardVO.getState() == 2) {
            tv_card_price1.setVisibility(View.VISIBLE);
            tv_card_price1.setText(UIUtils.getString(R.string.vipcard_nonactivated));
        } else if (memberCardVO.getState() == 3) {
            tv_card_price1.setVisibility(View.VISIBLE);
            tv_card_price1.setText(UIUtils.getString(R.string.use_up));
        } else if (memberCardVO.getState() == 4) {
            tv_card_price1.setVisibility(View.VISIBLE);
            tv_card_price1.setText(UIUtils.getString(R.string.vipcard_expired));
        } else if (memberCardVO.getState() == 5) {
            tv_card_price.setVisibility(View.VISIBLE);
            tv_card_price.setText(UIUtils.getString(R.string.vipcard_undisable));
            rlv_data_view.setBackground(mContext.getResources().getDrawable(R.mipmap.vip_card_bgs));
        }

        tv_explain.setText(UIUtils.getString(R.string.vip_explain) + memberCardVO.getCardExplain());
        // The count line depends on the card type. For example, a type 1 card with 3 of 10 uses
        // left shows "3/10" followed by the card_next1 text, while type 3 shows the remaining
        // balance plus the unit text.
        if (memberCardVO.getCardType() == 1) {
            tv_card_count.setText(memberCardVO.getUsableUseNum() + "/" + memberCardVO.getUseNum() + mContext.getResources().getString(R.string.card_next1));
            tv_card_type.setText(UIUtils.getString(R.string.vip_card1));
        } else if (memberCardVO.getCardType() == 2) {
            tv_card_count.setText(mContext.getResources().getString(R.string.card_nexts));
            tv_card_type.setText(UIUtils.getString(R.string.vip_card2));
        } else if (memberCardVO.getCardType() == 3) {
            tv_card_count.setText(memberCardVO.getUsableBalancePrice() + UIUtils.getString(R.string.unit));
            tv_card_type.setText(UIUtils.getString(R.string.vip_card3));
        } else if (memberCardVO.getCardType() == 4) {
            // Discount cards pick the rate by dayType: "1" shows the normal discount, "2" the
            // holiday one, and any other value shows both. For example, 8 and 9 give "8/9" plus
            // the discount text.
            if (memberCardVO.getDayType().equals("1")) {
                tv_card_count.setText(memberCardVO.getDiscount() + UIUtils.getString(R.string.discount));
            } else if (memberCardVO.getDayType().equals("2")) {
                tv_card_count.setText(memberCardVO.getHolidayDiscount() + UIUtils.getString(R.string.discount));
            } else {//3
                tv_card_count.setText(memberCardVO.getDiscount() + "/" + memberCardVO.getHolidayDiscount() + UIUtils.getString(R.string.discount));
            }
            tv_card_type.setText(UIUtils.getString(R.string.vip_card4));
        }

        //dayType 1:仅平时 2:仅节假日 3:平时和节假日
        if (memberCardVO.getDayType().equals("1")) {
            tv_usable_time.setText(mContext.getResources().getString(R.string.card_usable_time1));
        } else if (memberCardVO.getDayType().equals("2")) {
            tv_usable_time.setText(mContext.getResources().getString(R.string.card_usable_time2));
        } else {//3
            // Any dayType other than "1" or "2" lands here, not only "3".
            tv_usable_time.setText(mContext.getResources().getString(R.string.card_usable_time3));
        }

        // A positive haveMonth is a duration in months; for example, 6 is passed as the string "6"
        // into expiry_date_month. Zero or a negative value falls back to the explicit start and
        // end times.
        if (memberCardVO.getHaveMonth() > 0) {
            tv_valid_itme.setText(mContext.getResources().getString(R.string.expiry_date_month, memberCardVO.getHaveMonth() + ""));
        } else {
            try {
                // Each time string is parsed to a date and formatted back for display. If either
                // parse throws, the exception is only printed and tv_valid_itme keeps its previous
                // text.
                String start_time = GetTimeUtils.stampToDate(GetTimeUtils.timeStrToDate(memberCardVO.getHaveStartTime()));
                String end_time = GetTimeUtils.stampToDate(GetTimeUtils.timeStrToDate(memberCardVO.getHaveEndTime()));
                tv_valid_itme.setText(mContext.getResources().getString(R.string.expiry_date, start_time + UIUtils.getString(R.string.to) + end_time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick() returns false, the click is dropped with a toast before the
        // back and status handlers are reached.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_card_price:
                // Only states 1 and 5 toggle; for states 2 to 4 the tap sends nothing. The new
                // state is not set locally but comes back through the update event and the refetch
                // it triggers.
                if (memberCardVO != null) {
                    if (memberCardVO.getState() == 1) {
                        MerchantVipCardRequest.getCustomCardUpdate(memberCardVO.getCcId(), 5);//1:正常 2:未生效 3:已用完 4:已过期 5:停用
                    } else if (memberCardVO.getState() == 5) {
                        MerchantVipCardRequest.getCustomCardUpdate(memberCardVO.getCcId(), 1);//1:正常 2:未生效 3:已用完 4:已过期 5:停用
                    }
                }
                break;
        }
    }

    /**
     * 用户会员卡详情
     *
     * @param event
     */
    @Subscribe
    public void notifyCustomCardDetailsEvent(CustomCardDetailsEvent event) {
        if (event.getCode() == 200) {
            // The result is serialized to JSON and parsed again to turn the generic payload into a
            // MerchantMemberCardVO.
            memberCardVO = gson.fromJson(gson.toJson(event.getResult()), MerchantMemberCardVO.class);
            if (memberCardVO != null) {
                initViewData();
            }
        } else {
            // On a non-200 code the message is toasted, and the panel keeps whatever it showed
            // before.
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    /**
     * 用户会员卡消费记录
     *
     * @param event
     */
    @Subscribe
    public void notifyCustomCardRecordEvent(CustomCardRecordEvent event) {
        if (event.getCode() == 200) {
            BaseListResponse response = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
            if (response != null) {
                // The page number comes from the response rather than the request. A reply for
                // page 1 therefore clears the list, whether it came from the first load or from a
                // pull-to-refresh.
                currPage = response.getCurrPage();
                totalPage = response.getTotalPage();
                if (currPage == 1) {
                    listUseRecord.clear();
                }
                // The TypeToken keeps the element type, so Gson builds MerchantVipCardRecordVo
                // objects. A null or empty page appends nothing but still refreshes the adapter.
                List<MerchantVipCardRecordVo> list = gson.fromJson(gson.toJson(response.getList()), new TypeToken<List<MerchantVipCardRecordVo>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    listUseRecord.addAll(list);
                }
                recordAdapter.notifyDataSetChanged();
            }
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    /**
     * 用户会员卡修改
     *
     * @param event
     */
    @Subscribe
    public void notifyCustomCardUpdateEvent(CustomCardUpdateEvent event) {
        // After a successful update a message with what = 100565 goes out on EventBus, then the
        // details are fetched again, so the card's new state reaches this page only through that
        // refetch.
        if (event.getCode() == 200) {
            Message message = new Message();
            message.what = 100565;
            EventBus.getDefault().post(message);
            MerchantVipCardRequest.getCustomCardDetails(ccId);
        } else {
            // A failed update only shows a toast; no refetch happens, so the panel keeps the old
            // state.
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    private DecimalFormat df;
}
