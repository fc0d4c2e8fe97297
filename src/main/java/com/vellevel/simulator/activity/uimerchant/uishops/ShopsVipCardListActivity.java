/*
 * Shows a merchant's member cards in a paged list with pull-to-refresh and load-more, and lets the
 * user delete a card or open the edit screen to add or change one. Each list or delete call goes
 * out through MerchantVipCardRequest. The results come back as EventBus events to the @Subscribe
 * handlers, which update listVipCard in place and refresh the adapter. The refresh listener, the
 * load-more listener and the list handler all share currPage and totalPage. initData relies on the
 * views found in initView.
 */
package com.vellevel.simulator.activity.uimerchant.uishops;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimerchant.VipCardEditAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.vipcard.MerchantVipCardDeleteEvent;
import com.vellevel.simulator.event.vipcard.MerchantVipCardListEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.merchantvo.MerchantMemberCardVO;
import com.vellevel.simulator.network.merchant.MerchantVipCardRequest;
import com.vellevel.simulator.utils.UIUtils;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ShopsVipCardListActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_right_view;
    RecyclerView rlv_vip_card;
    LinearLayout ll_no_data_view;
    SmartRefreshLayout refreshFind;
    /**
     * The list response overwrites currPage and totalPage each time, and load-more asks for
     * another page only while currPage < totalPage. For example, with currPage 2 and totalPage 3
     * it requests page 3; at 3 of 3 it shows the no-more-data toast instead.
     */
    private int currPage = 1, totalPage = 1, pageSize = 20;
    /**
     * This is the same list instance handed to the adapter, so it is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    private List<MerchantMemberCardVO> listVipCard;
    private VipCardEditAdapter cardEditAdapter;
    private Dialog loadingDialog;
    private int merchantId;
    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shops_vip_card_list;
    }

    @Override
    public void initView() {
        mContext = this;
        // The dialog is shown only while a delete request is pending, and it is dismissed when the
        // delete event arrives.
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_right_view = findViewById(R.id.tv_right_view);

        refreshFind = findViewById(R.id.refresh_layout);
        rlv_vip_card = findViewById(R.id.rlv_vip_card);
        ll_no_data_view = findViewById(R.id.ll_no_data_view);

        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.vip_card));
        tv_right_view.setText(UIUtils.getString(R.string.pricing_add));
        tv_right_view.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // This defaults to 0 when the extra is absent. The value is passed to every list request
        // and to the edit screen.
        merchantId = intent.getIntExtra("merchantId", 0);

        initRefreshFind();
        initAdapter();
        // autoRefresh fires the refresh listener set up above, which sends the first-page request,
        // so the listener and adapter must already exist.
        refreshFind.autoRefresh();
    }

    // Pull-to-refresh reloads the first page, load-more fetches the next page
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setEnableLoadMore(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner closes after a fixed delay whether or not the response has arrived;
                // the list itself updates only when the list event is handled.
                refreshFind.finishRefresh(1000);
                // The list is cleared only when the response reports page 1, so refreshing
                // rebuilds it rather than appending duplicates.
                currPage = 1;
                MerchantVipCardRequest.getMerchantVipCardList(currPage, pageSize, merchantId);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (currPage < totalPage) {
                    currPage++;
                    MerchantVipCardRequest.getMerchantVipCardList(currPage, pageSize, merchantId);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                // The footer is closed in both branches, including when there is nothing more to
                // load.
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    private void initAdapter() {
        rlv_vip_card.setLayoutManager(new LinearLayoutManager(mContext));
        listVipCard = new ArrayList<>();
        cardEditAdapter = new VipCardEditAdapter(R.layout.adapter_card_edit_item, listVipCard, mContext);
        cardEditAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_delete_card) {
                    if (loadingDialog != null)
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                    // The card is not removed here. It leaves the list only when the delete event
                    // reports success, and it is matched there by mcId rather than by this
                    // position.
                    MerchantVipCardRequest.getMerchantVipCardDelete(listVipCard.get(position).getMcId());
                } else if (view.getId() == R.id.tv_edit_card) {
                    Intent intent = new Intent(mContext, ShopsVIPCardEditActivity.class);
                    intent.putExtra("merchantId", merchantId);
                    // pageType 2 opens the edit screen with the existing card, while the add
                    // button passes pageType 1 and no card.
                    intent.putExtra("memberCardVO", (Serializable) listVipCard.get(position));
                    intent.putExtra("pageType", 2);
                    startActivity(intent);
                }
            }
        });
        rlv_vip_card.setAdapter(cardEditAdapter);
    }

    @Subscribe
    public void notifyMerchantVipCardDeleteEvent(MerchantVipCardDeleteEvent merchantVipCardDeleteEvent) {
        // The dialog is dismissed before checking the result, so it closes on failure too.
        if (loadingDialog != null)
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

        if (merchantVipCardDeleteEvent.getCode() == 200) {
            // Remove the deleted card from the local list
            for (int i = 0; i < listVipCard.size(); i++) {
                if (listVipCard.get(i).getMcId() == merchantVipCardDeleteEvent.getMcId()) {
                    listVipCard.remove(i);
                    break;
                }
            }
            cardEditAdapter.notifyDataSetChanged();
            UIUtils.showToastSafe(UIUtils.getString(R.string.pricing_delete_succeed));
        } else {
            // When the server gives no message, a generic unknown-error text is shown instead. The
            // list handler does the same.
            if (TextUtils.isEmpty(merchantVipCardDeleteEvent.getMessage())) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.unknown_error));
            } else {
                UIUtils.showToastCenter(mContext, merchantVipCardDeleteEvent.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyMerchantVipCardListEvent(MerchantVipCardListEvent merchantVipCardListEvent) {
        if (merchantVipCardListEvent.getCode() == 200) {
            // The untyped result is serialized back to JSON and parsed as BaseListResponse. Its
            // list is then parsed the same way into MerchantMemberCardVO items, using a TypeToken
            // to keep the generic element type.
            BaseListResponse baseResponse = gson.fromJson(gson.toJson(merchantVipCardListEvent.getResult()), BaseListResponse.class);
            if (baseResponse != null) {
                currPage = baseResponse.getCurrPage();
                totalPage = baseResponse.getTotalPage();
                List<MerchantMemberCardVO> listBase = gson.fromJson(gson.toJson(baseResponse.getList()), new TypeToken<List<MerchantMemberCardVO>>() {
            }.getType());
                // Page 1 replaces the contents and later pages append. For example, a refresh
                // returning 20 cards gives 20 items, and a following page 2 with 5 cards gives 25.
                if (currPage == 1) {
                    listVipCard.clear();
                }
                if (listBase != null && listBase.size() > 0) {
                    listVipCard.addAll(listBase);
                }
                // The empty-state view is shown instead of the list whenever no cards remain after
                // merging.
                if (listVipCard != null && listVipCard.size() > 0) {
                    ll_no_data_view.setVisibility(View.GONE);
                    rlv_vip_card.setVisibility(View.VISIBLE);
                } else {
                    ll_no_data_view.setVisibility(View.VISIBLE);
                    rlv_vip_card.setVisibility(View.GONE);
                }
                cardEditAdapter.notifyDataSetChanged();
            }
        } else {
            if (TextUtils.isEmpty(merchantVipCardListEvent.getMessage())) {
                UIUtils.showToastCenter(mContext, mContext.getResources().getString(R.string.unknown_error));
            } else {
                UIUtils.showToastCenter(mContext, merchantVipCardListEvent.getMessage());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // When isFastClick returns false, the tap is ignored and a toast is shown, so neither
        // finishing nor opening the add screen happens.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right_view:
                Intent intent = new Intent(mContext, ShopsVIPCardEditActivity.class);
                intent.putExtra("merchantId", merchantId);
                // No card extra is sent here; pageType 1 distinguishes adding from the edit path,
                // which uses 2.
                intent.putExtra("pageType", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message message) {
        // Only a Message whose what equals 100564 triggers a reload; any other message is ignored.
        if (message.what == 100564) {
            refreshFind.autoRefresh();
        }
    }
}
