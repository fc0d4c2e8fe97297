/*
 * Shows a paged list of users to follow, loaded by a server list request, with a search that swaps
 * the list for one page of matches and a follow button on each row. Requests go out through static
 * request helpers, and their replies come back as EventBus events in the @Subscribe methods. Those
 * methods filter by eventType, dismiss the loading dialog, rewrite listFriendData and then notify
 * the adapter. currPage and totalPage are shared between the refresh listeners and the list reply
 * handler, which overwrites them from each reply.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.adapter.uidynamic.AttentionFriendAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.message.IMContactsAddFriendEvent;
import com.vellevel.simulator.event.message.IMCustomsInterestEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.messagevo.SearchFriendVo;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.message.IMGroupRequest;
import com.vellevel.simulator.utils.ToastUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AttentionMoreFriendActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private Dialog loadingDialog;
    private ImageView iv_search, iv_delete;
    private EditText et_search_text;
    private TextView tv_title, tv_search;
    private LinearLayout ll_back, ll_delete_view;
    private RecyclerView rcv_more_friend;
    private SmartRefreshLayout refreshFind;
    /**
     * Backing list handed to the adapter; replies clear and refill this same list, so the adapter
     * shows changes only after a notify call.
     */
    private List<SearchFriendVo> listFriendData;
    private AttentionFriendAdapter friendAdapter;
    /**
     * Paging state: currPage is the page last requested or last reported by the server, and
     * totalPage is the server's page count. Both start at 1, so load-more asks for nothing before
     * the first reply arrives.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;
    /**
     * Sent with each list and search request and compared on each reply, so only replies carrying
     * this value are handled by this screen.
     */
    private int eventType = 1003;
    private String searchName;
    /**
     * Set just before a follow request sent from a row tap, so the success toast in the follow
     * reply appears only for those taps, and only once.
     */
    private boolean isAttentionFlag = false;

    private void initMoreFriendAdapter() {
        rcv_more_friend.setLayoutManager(new LinearLayoutManager(mContext));
        listFriendData = new ArrayList<>();
        friendAdapter = new AttentionFriendAdapter(R.layout.adapter_attention_friend_item, listFriendData, mContext);
        friendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_attentiond_flag:
//                        如果未关注，调接口进行关注否则关注成功提示toast“已关注过”
                        if (listFriendData.get(position).getStatus().equals("0")) {
                            isAttentionFlag = true;
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            // The reply arrives later in notifyDynamicAttentionEvent, which finds
                            // the row by userId rather than by position, since the list can be
                            // reloaded in the meantime.
                            DynamicPublishRequest.getUserAttention(listFriendData.get(position).getUserId(), 0);
                        } else {
                            UIUtils.showToastSafe(UIUtils.getString(R.string.already_followed));
                        }
                        break;
                    case R.id.iv_user_icon:
                        // Opens the tapped user's homepage, passing the id under the "userId"
                        // extra.
                        Intent it = new Intent(mContext, PersonalHomepageActivity.class);
                        it.putExtra("userId", listFriendData.get(position).getUserId());
                        startActivity(it);
                        break;
                }
            }
        });
        rcv_more_friend.setAdapter(friendAdapter);
    }

    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1; that reply clears the list before adding,
                // which also replaces any search results on screen.
                currPage = 1;
                IMGroupRequest.getIMCustomsInterestList(currPage, pageSize, eventType);
                // The spinner closes after a fixed delay, whether or not the reply has arrived.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // More pages are requested only while the last reply's page is before its last page.
                if (currPage < totalPage) {
                    // Example: with currPage 2 and totalPage 3 this asks for page 3; once that
                    // reply sets currPage to 3, the next pull shows the no-more-data toast.
                    currPage += 1;
                    IMGroupRequest.getIMCustomsInterestList(currPage, pageSize, eventType);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                refreshlayout.finishLoadMore(500);
            }
        });
    }

    //    搜索框监听
    private void initSearchView() {
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text hides the clear button and resets searchName but does not
                // reload the list, so search results stay until a refresh.
                if (s.toString().length() > 0) {
                    ll_delete_view.setVisibility(View.VISIBLE);
                } else {
                    searchName = "";
                    ll_delete_view.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.iv_search://搜索
            case R.id.tv_search://搜索
                // The text is trimmed, so blank or whitespace-only input shows a hint toast and
                // sends nothing.
                searchName = et_search_text.getText().toString().trim();
                if (TextUtils.isEmpty(searchName)) {
                    ToastUtils.showShort(UIUtils.getString(R.string.nickname_or_phone));
                    return;
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                IMGroupRequest.getIMContactsAddFriend(searchName, eventType);
                break;
            case R.id.iv_delete://清空搜索框
                // Setting empty text fires afterTextChanged, which hides the clear button and
                // resets searchName.
                et_search_text.setText("");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attention_more_friend;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.more_friend));
        initSearchView();
        initMoreFriendAdapter();
        // Loads page 1 before the refresh listeners are attached; the adapter and its list must
        // already exist, because the reply handler writes into them.
        IMGroupRequest.getIMCustomsInterestList(currPage, pageSize, eventType);
        initRefreshFind();
    }

    @Override
    public void initView() {
        // initData reads the views assigned here, such as tv_title and the refresh layout, so it
        // depends on this method having run first.
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        ll_delete_view = findViewById(R.id.ll_delete_view);
        iv_search = findViewById(R.id.iv_search);
        et_search_text = findViewById(R.id.et_search_text);
        iv_delete = findViewById(R.id.iv_delete);
        tv_search = findViewById(R.id.tv_search);
        refreshFind = findViewById(R.id.refresh_find);
        rcv_more_friend = findViewById(R.id.rcv_more_friend);

        ll_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

    }

    /**
     * 页面关注用户事件处理
     */
    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        // Unlike the other handlers, this one applies no eventType filter, so every
        // UserAttentionEvent received dismisses the dialog and is processed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (event.getCode() == 200) {
            if (listFriendData != null && listFriendData.size() > 0) {
                for (int i = 0; i < listFriendData.size(); i++) {
                    // The scan stops at the first row with a matching userId; if no row matches,
                    // nothing changes and no toast is shown.
                    if (event.getUserId() == listFriendData.get(i).getUserId()) {
                        // Only hasAttention 0 changes the status: "0" becomes "1" and any other
                        // value becomes "2". The row is redrawn either way.
                        if (event.getHasAttention() == 0) {
                            if (listFriendData.get(i).getStatus().equals("0")) {
                                listFriendData.get(i).setStatus("1");
                            } else {
                                listFriendData.get(i).setStatus("2");
                            }
                        }
                        if (isAttentionFlag) {
                            isAttentionFlag = false;
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                        }
                        friendAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }

        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }

    }

    @Subscribe
    public void notifyIMContactsAddFriendEvent(IMContactsAddFriendEvent event) {
        if (event.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // A successful search replaces the whole list with its matches.
                listFriendData.clear();
                // Search results are a single page, so loading more stops until the next refresh.
                totalPage = currPage;
                // The untyped result is serialised back to JSON and parsed with a TypeToken, which
                // turns it into a typed list.
                List<SearchFriendVo> searchFriendVoList = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<SearchFriendVo>>() {
                }.getType());
                if (searchFriendVoList != null && searchFriendVoList.size() > 0) {
                    listFriendData.addAll(searchFriendVoList);
                } else {
                    // A null or empty result leaves the list empty and shows a not-found toast.
                    UIUtils.showToastSafe(UIUtils.getString(R.string.not_found_user));
                }
                friendAdapter.notifyDataSetChanged();
            } else {
                UIUtils.showToastSafe(event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyIMCustomsInterestEvent(IMCustomsInterestEvent event) {
        if (event.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {

                BaseListResponse listResponse = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
                if (listResponse != null) {
                    // Paging values come from the reply, not from the request, so afterwards
                    // currPage matches the page the server actually returned.
                    currPage = listResponse.getCurrPage();
                    totalPage = listResponse.getTotalPage();
                    // Page 1 replaces the list, while later pages are appended to it.
                    if (currPage == 1) {
                        listFriendData.clear();
                    }
                    List<SearchFriendVo> searchFriendVoList = gson.fromJson(gson.toJson(listResponse.getList()), new TypeToken<List<SearchFriendVo>>() {
                    }.getType());
                    if (searchFriendVoList != null && searchFriendVoList.size() > 0) {
                        listFriendData.addAll(searchFriendVoList);
                    }
                    // The full notify runs even when nothing was appended, so a cleared page 1
                    // with no items shows an empty list.
                    friendAdapter.notifyDataSetChanged();
                }

            } else {
                UIUtils.showToastSafe(event.getMessage());
            }
        }
    }

}
