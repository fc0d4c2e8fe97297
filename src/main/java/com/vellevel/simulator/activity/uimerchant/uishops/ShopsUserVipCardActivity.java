/*
 * Shows one customer's member cards at a merchant in two tabs: valid cards ("1") and invalid cards
 * ("2"). Each tab has its own list, adapter and page counters. Requests go out through static
 * MerchantVipCardRequest calls, and results come back as EventBus events to the @Subscribe
 * handlers, which use the event's card state to pick the list to update. The shared cardState
 * field decides which tab pull-to-refresh and load-more act on, and which list controls the empty
 * view. Gifting takes three round trips: the gift button fetches the merchant's card catalog, the
 * catalog event opens the gift dialog, and confirming sends a give request whose success reloads
 * the valid list.
 */
package com.vellevel.simulator.activity.uimerchant.uishops;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimerchant.ShopsUserVipCardAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.vipcard.CustomCardGiveEvent;
import com.vellevel.simulator.event.vipcard.CustomCardListEvent;
import com.vellevel.simulator.event.vipcard.CustomCardUsecardEvent;
import com.vellevel.simulator.event.vipcard.MerchantVipCardListEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.merchantvo.GiveCardDTO;
import com.vellevel.simulator.model.merchantvo.MerchantMemberCardVO;
import com.vellevel.simulator.network.merchant.MerchantVipCardRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.PresentedSucceedDialog;
import com.vellevel.simulator.widget.dialog.VipCardConsumeDialog;
import com.vellevel.simulator.widget.dialog.VipCardPresentedDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 店员身份下，用户的会员卡
 */

public class ShopsUserVipCardActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in initView. All resource lookups, dialogs and toasts go through it, so
     * it must be set before the other init steps run.
     */
    private Context mContext;
    private LinearLayout ll_back, ll_item0, ll_item1, ll_no_data_view;//空数据

    private TextView tv_title, tv_user_phone, tv_presented, tv_item0, tv_item1;
    private View line_view0, line_view1;
    private RecyclerView rlv_valid_card, rlv_unvalid_card;//有效卡 ，失效卡
    private SmartRefreshLayout refreshFind;
    /**
     * The refresh, load-more and tab-styling branches only test equals("1"), so they treat any
     * other value as the invalid tab.
     */
    private String cardState = "1";//"1"=有效的会员卡 ，"2"=失效的会员卡
    /**
     * Both values are overwritten from each valid-list response, so load-more stays within the
     * server's page count. For example, currPage 2 of totalPage 3 asks for page 3, while 3 of 3
     * shows the no-more toast instead.
     */
    private int currPage = 1, totalPage = 1;//有效会员卡的分页
    /**
     * Kept apart from the valid counters so that paging one tab never shifts the other.
     */
    private int currPageIn = 1, totalPageIn = 1;//无效会员卡的分页
    /**
     * Every list request uses this size, so first-page loads and load-more requests line up.
     */
    private int pageSize = 20;
    private Dialog loadingDialog;//进度条
    private String userName, mobile;
    /**
     * customId is read from the intent in initView and merchantId in initData. Both default to 0
     * when the extra is missing.
     */
    private int customId, merchantId;//用户id
    /**
     * The adapters are built over these same list objects, so the handlers clear and refill them
     * in place and call notifyDataSetChanged instead of replacing the references.
     */
    private List<MerchantMemberCardVO> listValidCard;//有效期内的会员卡--数据
    private List<MerchantMemberCardVO> listInvalidCard;//已失效的会员卡--数据
    /**
     * Refilled with the merchant's card catalog each time it arrives, and handed to the gift
     * dialog.
     */
    private List<MerchantMemberCardVO> listVipCardData;//赠送会员卡--数据
    /**
     * Kept so an open dialog can be dismissed before a new one is built, and so the give result
     * can close it.
     */
    private VipCardPresentedDialog presentedDialog;
    private ShopsUserVipCardAdapter cardAdapter, cardInvalidAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shops_user_vip_card;
    }

    /**
     * Requests the first page of both lists at once. Each response arrives as its own
     * CustomCardListEvent tagged with its card state, so the order in which they arrive does not
     * matter.
     */
    @Override
    public void initData() {//有效卡 ，失效卡
        merchantId = getIntent().getIntExtra("merchantId", 0);
        listVipCardData = new ArrayList<>();
        MerchantVipCardRequest.getCustomCardList(currPage, pageSize, customId, merchantId, "1");
        MerchantVipCardRequest.getCustomCardList(currPageIn, pageSize, customId, merchantId, "2");
    }

    /**
     * Views must be bound before any text is set. initItemView runs before initAdapter, so both
     * card lists are still null at that point and the empty view keeps its layout visibility; the
     * null checks in initItemView cover this.
     */
    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(ShopsUserVipCardActivity.this, true);
        initViewId();
        userName = getIntent().getStringExtra("userName");
        customId = getIntent().getIntExtra("customId", 0);
        mobile = getIntent().getStringExtra("mobile");
        // The phone number is passed as a format argument of the string resource.
        tv_user_phone.setText(mContext.getResources().getString(R.string.vip_user_phone,mobile));
        tv_title.setText(userName);
        // Both tab labels show 0 until the first list response replaces them with the server's
        // total.
        tv_item0.setText(mContext.getResources().getString(R.string.vip_card_state1, "0"));//有效卡
        tv_item1.setText(mContext.getResources().getString(R.string.vip_card_state2, "0"));//失效卡
        initItemView();
        initAdapter();
        initRefreshFind();
    }

    private void initViewId() {
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_user_phone = findViewById(R.id.tv_user_phone);
        tv_presented = findViewById(R.id.tv_presented);
        tv_item0 = findViewById(R.id.tv_item0);
        line_view0 = findViewById(R.id.line_view0);
        tv_item1 = findViewById(R.id.tv_item1);
        line_view1 = findViewById(R.id.line_view1);
        refreshFind = findViewById(R.id.refresh_layout);
        rlv_valid_card = findViewById(R.id.rlv_valid_card);
        rlv_unvalid_card = findViewById(R.id.rlv_unvalid_card);
        ll_no_data_view = findViewById(R.id.ll_no_data_view);
        ll_item0 = findViewById(R.id.ll_item0);
        ll_item1 = findViewById(R.id.ll_item1);

        // All four clickable views share onClick, which dispatches on the view id.
        ll_back.setOnClickListener(this);
        ll_item0.setOnClickListener(this);
        ll_item1.setOnClickListener(this);
        tv_presented.setOnClickListener(this);
    }

    /**
     * Both listeners act only on the tab chosen by cardState and leave the other tab's list and
     * counters alone.
     */
    private void initRefreshFind() {
        //设置 Header
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        //设置 Footer
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);

        //刷新
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (cardState.equals("1")) {
                    // Resetting the page to 1 makes the response handler clear the list before
                    // adding the fresh first page.
                    currPage = 1;
                    MerchantVipCardRequest.getCustomCardList(currPage, pageSize, customId, merchantId, "1");
                } else {
                    currPageIn = 1;
                    MerchantVipCardRequest.getCustomCardList(currPageIn, pageSize, customId, merchantId, "2");
                }
                // The header closes after a fixed delay, not when the response arrives.
                refreshFind.finishRefresh(1000);
            }
        });

        //加载
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (cardState.equals("1")) {
                    if (currPage < totalPage) {
                        // The counter is advanced before the request is sent. The response then
                        // sets it again from the server's currPage.
                        currPage = currPage + 1;
                        MerchantVipCardRequest.getCustomCardList(currPage, pageSize, customId, merchantId, "1");
                        refreshlayout.finishLoadMore(500);
                    } else {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                        refreshlayout.finishLoadMore(300);
                    }
                } else {
                    if (currPageIn < totalPageIn) {
                        currPageIn = currPageIn + 1;
                        MerchantVipCardRequest.getCustomCardList(currPageIn, pageSize, customId, merchantId, "2");
                        refreshlayout.finishLoadMore(500);
                    } else {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                        refreshlayout.finishLoadMore(300);
                    }
                }
            }
        });
    }

    /**
     * Both RecyclerViews use the same adapter class. Valid rows get their own item layout and
     * true; invalid rows get a different layout and false.
     */
    private void initAdapter() {
        rlv_valid_card.setLayoutManager(new LinearLayoutManager(mContext));
        listValidCard = new ArrayList<>();
        cardAdapter = new ShopsUserVipCardAdapter(R.layout.adapter_shops_uservip_card_item, listValidCard, true, mContext);
        cardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_card_price) {//消耗次数
                    // position indexes listValidCard directly, because cardAdapter is built over
                    // that list.
                    MerchantMemberCardVO vo = listValidCard.get(position);
                    // Taps on cards of any other type do nothing.
                    if (vo.getCardType() == 1) {//"会员卡类型 只有 1=次卡 才可以选择
                        // The consume dialog is only built while uses remain. At zero, a toast
                        // reports a remaining count of 0 instead.
                        if (vo.getUsableUseNum() > 0) {
                            VipCardConsumeDialog consumeDialog = new VipCardConsumeDialog(mContext, vo);
                            consumeDialog.setClickUseVipCard(new VipCardConsumeDialog.onClickUseVipCard() {
                                @Override
                                public void onCancel() {
                                    consumeDialog.dismiss();
                                }

                                @Override
                                public void onSure(int useNum, MerchantMemberCardVO vo) {
                                    consumeDialog.dismiss();
                                    MerchantVipCardRequest.getCustomCardUsecard(vo.getCcId(), useNum);
                                }
                            });
                        } else {
                            UIUtils.showToastCenter(mContext,
                                    mContext.getResources().getString(R.string.residue_degree, 0));
                        }
                    }
                } else if (view.getId() == R.id.rl_check_details) {//查看详情
                    Intent intent = new Intent(mContext, ShopsUserVipCardDetailsActivity.class);
                    intent.putExtra("ccId", listValidCard.get(position).getCcId());
                    intent.putExtra("userName", userName);
                    // pageType tells the details screen which list opened it: 1 for valid here, 2
                    // for invalid below.
                    intent.putExtra("pageType", 1);
                    startActivity(intent);
                }
            }
        });
        rlv_valid_card.setAdapter(cardAdapter);


        rlv_unvalid_card.setLayoutManager(new LinearLayoutManager(mContext));
        listInvalidCard = new ArrayList<>();
        // Invalid rows only wire the details link and have no consume action.
        cardInvalidAdapter = new ShopsUserVipCardAdapter(R.layout.adapter_shops_uservip_card_invalid_item, listInvalidCard, false, mContext);
        cardInvalidAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_check_details) {//查看详情
                    Intent intent = new Intent(mContext, ShopsUserVipCardDetailsActivity.class);
                    intent.putExtra("ccId", listInvalidCard.get(position).getCcId());
                    intent.putExtra("userName", userName);
                    intent.putExtra("pageType", 2);
                    startActivity(intent);
                }
            }
        });
        rlv_unvalid_card.setAdapter(cardInvalidAdapter);
    }

    /**
     * Resets both tabs to plain text and hidden underlines, then highlights only the selected one.
     * Switching tabs swaps which RecyclerView is visible without reloading any data.
     */
    private void initItemView() {
        tv_item0.setTextColor(mContext.getResources().getColor(R.color.text_color23));
        tv_item1.setTextColor(mContext.getResources().getColor(R.color.text_color23));
        tv_item0.setTypeface(null, Typeface.NORMAL);//取消正常粗体
        tv_item1.setTypeface(null, Typeface.NORMAL);
        line_view0.setVisibility(View.INVISIBLE);
        line_view1.setVisibility(View.INVISIBLE);
        if (cardState.equals("1")) {
            tv_item0.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_item0.setTypeface(null, Typeface.BOLD);//变成粗体
            line_view0.setVisibility(View.VISIBLE);
            rlv_valid_card.setVisibility(View.VISIBLE);
            rlv_unvalid_card.setVisibility(View.GONE);
            if (listValidCard != null) {
                if (listValidCard.size() > 0) {
                    ll_no_data_view.setVisibility(View.GONE);
                } else {
                    ll_no_data_view.setVisibility(View.VISIBLE);
                }
            }
        } else {
            tv_item1.setTextColor(mContext.getResources().getColor(R.color.black));
            tv_item1.setTypeface(null, Typeface.BOLD);//变成粗体
            line_view1.setVisibility(View.VISIBLE);
            rlv_valid_card.setVisibility(View.GONE);
            rlv_unvalid_card.setVisibility(View.VISIBLE);
            if (listInvalidCard != null) {
                if (listInvalidCard.size() > 0) {
                    ll_no_data_view.setVisibility(View.GONE);
                } else {
                    ll_no_data_view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        // Any other message value is ignored. A match resets both page counters and reloads page 1
        // of both lists, which rebuilds both lists and both tab counts.
        if (msg.what == 100565) {
            currPage = 1;
            currPageIn = 1;
            MerchantVipCardRequest.getCustomCardList(currPage, pageSize, customId, merchantId, "1");
            MerchantVipCardRequest.getCustomCardList(currPageIn, pageSize, customId, merchantId, "2");
        }
    }


    @Override
    public void onClick(View v) {
        // When isFastClick returns false, the click is dropped with a toast. Every case below,
        // including back, passes through this check.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.tv_presented://赠送会员卡
                // The loading dialog stays up until notifyMerchantVipCardListEvent dismisses it on
                // any result.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // Fetches only page 1 with up to 50 entries, so the gift dialog offers at most
                // that many cards.
                MerchantVipCardRequest.getMerchantVipCardList(1, 50, merchantId);
                break;
            case R.id.ll_item0://有效的会员卡
                // A tab switch only changes the state and restyles the tabs; it sends no request.
                cardState = "1";
                initItemView();
                break;
            case R.id.ll_item1://失效的会员卡
                cardState = "2";
                initItemView();
                break;
        }
    }

    /**
     * 赠送会员卡弹框
     */
    private void initShowDialog() {
        // An open dialog is closed before the reference is replaced, so at most one gift dialog is
        // tracked.
        if (presentedDialog != null && presentedDialog.isShowing()) {
            presentedDialog.dismiss();
        }
        presentedDialog = new VipCardPresentedDialog(mContext, listVipCardData);
        presentedDialog.setClickPresented(new VipCardPresentedDialog.onClickVipCardPresented() {
            @Override
            public void onCancel() {
                presentedDialog.dismiss();
            }

            @Override
            public void onSure(List<MerchantMemberCardVO> list, int estimateNum) {
                // Each catalog card with a positive presentedNum becomes one GiveCardDTO for this
                // customer. For example, counts 2, 0 and 1 produce two DTOs.
                if (estimateNum > 0) {//至少要赠送1张会员卡
                    List<GiveCardDTO> giveCards = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getPresentedNum() > 0) {
                            giveCards.add(new GiveCardDTO(list.get(i).getMcId(), list.get(i).getPresentedNum(), customId));
                        }
                    }
                    // If no card ends up with a positive count, the dialog simply closes and
                    // nothing is sent.
                    if (giveCards.size() > 0) {//赠送列表不为0 才可以向后台传
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        // The outcome arrives in notifyCustomCardGiveEvent.
                        MerchantVipCardRequest.getCustomCardGive(giveCards);
                    } else {
                        presentedDialog.dismiss();
                    }
                } else {
                    presentedDialog.dismiss();
                }
            }
        });
    }

    /*********************************************请求后的返回数据************************************************************/
    //赠送会员卡的 成功失败状态
    @Subscribe
    public void notifyCustomCardGiveEvent(CustomCardGiveEvent event) {
        // Both dialogs are closed before the result code is checked, so a failure does not leave
        // them open.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (presentedDialog != null && presentedDialog.isShowing()) {
            presentedDialog.dismiss();
        }

        if (event.getCode() == 200) {
            // A successful gift reloads the valid list from page 1, then shows the success
            // dialog.
            currPage = 1;
            MerchantVipCardRequest.getCustomCardList(currPage, pageSize, customId, merchantId, "1");
            new PresentedSucceedDialog(mContext);
        } else {
            // A null or empty server message falls back to the generic unknown-error text.
            if (TextUtils.isEmpty(event.getMessage())) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.unknown_error));
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    //用户的会员信息返回
    @Subscribe
    public void notifyCustomCardListEvent(CustomCardListEvent event) {
        if (event.getCode() == 200) {
            // The result is serialized back to JSON and parsed as BaseListResponse. Its list is
            // then parsed again with a TypeToken into MerchantMemberCardVO items. A non-200 code
            // only shows a toast and leaves the lists and counters unchanged.
            BaseListResponse response = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
            if (response != null) {
                // The event's own card state, not cardState, picks the list. A response for the
                // hidden tab therefore still updates that tab's data.
                if (event.getCardState().equals("1")) {
                    currPage = response.getCurrPage();
                    totalPage = response.getTotalPage();
                    List<MerchantMemberCardVO> list = gson.fromJson(gson.toJson(response.getList()), new TypeToken<List<MerchantMemberCardVO>>() {
                    }.getType());
                    // Page 1 replaces the list and later pages append to it. For example, a page 2
                    // response adds its rows after the 20 already loaded.
                    if (currPage == 1) {
                        listValidCard.clear();
                    }
                    if (list != null && list.size() > 0) {
                        listValidCard.addAll(list);
                    }
                    cardAdapter.notifyDataSetChanged();

                    // The tab label shows the server's total, not the number of rows loaded so
                    // far.
                    tv_item0.setText(mContext.getResources().getString(R.string.vip_card_state1, "" + response.getTotal()));
                    // The empty view reflects this list only while its tab is on screen.
                    if (cardState.equals("1")) {
                        if (listValidCard.size() > 0) {
                            ll_no_data_view.setVisibility(View.GONE);
                        } else {
                            ll_no_data_view.setVisibility(View.VISIBLE);
                        }
                    }
                } else {//无效的会员卡
                    currPageIn = response.getCurrPage();
                    totalPageIn = response.getTotalPage();
                    List<MerchantMemberCardVO> list = gson.fromJson(gson.toJson(response.getList()), new TypeToken<List<MerchantMemberCardVO>>() {
                    }.getType());
                    if (currPageIn == 1) {
                        listInvalidCard.clear();
                    }
                    if (list != null && list.size() > 0) {
                        listInvalidCard.addAll(list);
                    }
                    cardInvalidAdapter.notifyDataSetChanged();

                    // Mirrors the valid branch above, using the invalid counters, list and label.
                    tv_item1.setText(mContext.getResources().getString(R.string.vip_card_state2, "" + response.getTotal()));
                    if (cardState.equals("2")) {
                        if (listInvalidCard.size() > 0) {
                            ll_no_data_view.setVisibility(View.GONE);
                        } else {
                            ll_no_data_view.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(event.getMessage())) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.unknown_error));
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    //消卡的次数
    @Subscribe
    public void notifyCustomCardUsecardEvent(CustomCardUsecardEvent event) {
        // Only the valid list is reloaded; the invalid list is left as it is.
        if (event.getCode() == 200) {
            currPage = 1;
            // Reloads from page 1 with the normal page size, so the paging counters stay in step
            // with later load-more requests. Because currPage is 1, the handler clears the list and
            // the updated usage counts replace the old rows.
            MerchantVipCardRequest.getCustomCardList(currPage, pageSize, customId, merchantId, "1");
        } else {
            // Unlike the other handlers, this shows the server message as is, with no
            // unknown-error fallback.
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    //赠送会员卡的信息列表
    @Subscribe
    public void notifyMerchantVipCardListEvent(MerchantVipCardListEvent event) {
        // Dismissed first, whatever the result, since onClick showed it before the catalog
        // request.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            BaseListResponse response = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
            if (response != null) {
                List<MerchantMemberCardVO> list = gson.fromJson(gson.toJson(response.getList()), new TypeToken<List<MerchantMemberCardVO>>() {
                }.getType());
                // A non-empty catalog fully replaces listVipCardData before the dialog opens. An
                // empty catalog shows a toast and opens no dialog. A null response does nothing
                // beyond closing the loading dialog.
                if (list != null && list.size() > 0) {
                    listVipCardData.clear();
                    listVipCardData.addAll(list);
                    initShowDialog();
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.not_vipcard));
                }
            }
        } else {
            if (TextUtils.isEmpty(event.getMessage())) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.unknown_error));
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }
}
