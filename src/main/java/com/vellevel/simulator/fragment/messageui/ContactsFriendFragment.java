/*
 * Shows one page of the contact list as a paged, searchable list of friends, with swipe-menu
 * actions to blacklist or unfollow a friend. initData binds the views, builds the adapter and
 * refresh layout, then requests page 1. Pull-to-refresh, load-more, the search box and the row
 * actions each send a request through MessageRequest or DynamicPublishRequest. The @Subscribe
 * handlers below then consume the list, blacklist and attention events: they update the shared
 * listUserInfo and paging fields, and notifyMsgAddressListEvent and initNoDataView choose between
 * the list and the empty view.
 */
package com.vellevel.simulator.fragment.messageui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.activity.uimessage.IMAddFriendActivity;
import com.vellevel.simulator.adapter.uimessage.ContactsFriendAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.message.CustomBlackUserEvent;
import com.vellevel.simulator.event.message.MsgAddressListEvent;
import com.vellevel.simulator.model.messagevo.ContactsInfoVo;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.message.MessageRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.SlideRecyclerView;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 信息列表联系人-好友
 */
public class ContactsFriendFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Inflated only on the first initView call; later calls return the same view, so initData's
     * lookups always run against this one layout.
     */
    private View view;
    SmartRefreshLayout refreshFind;
    SlideRecyclerView rlv_friend;
    LinearLayout ll_no_data_view, ll_delete_view;
    TextView tv_nodata_title, tv_search;
    ImageView iv_search, iv_delete;
    EditText et_search_text;
    private ContactsFriendAdapter friendAdapter;
    private Dialog loadingDialog;
    private List<ContactsUserVo> listUserInfo;
    /**
     * currPage and totalPage are overwritten from every successful list reply. seachType is never
     * changed here, so it acts as a fixed filter: list events with any other type are ignored.
     */
    private int currPage = 1, totalPage = 1, pageSize = 20, seachType = 1;
    private int viewPageIndex;
    private String seachName;
    // 是否是操作关注标志
    private boolean isAttentionFlag = false;
    // 是否开始搜索标志
    private boolean searchFlag = false;
    // 当前消息标志
    private int eventType;

    public ContactsFriendFragment() {
    }

    /**
     * eventType ties this instance to its page index. For example, index 2 gives 10203, and
     * onEventRefresh reacts only to messages whose what equals 10203.
     */
    public ContactsFriendFragment(int index) {
        this.viewPageIndex = index;
        eventType = 10201 + viewPageIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-arg constructor leaves viewPageIndex and eventType at 0, so after recreation both
        // are rebuilt from the saved index. The same formula is used as in the indexed
        // constructor.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewPageIndex")) {
            viewPageIndex = savedInstanceState.getInt("viewPageIndex");
            eventType = 10201 + viewPageIndex;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the index so onCreate can rebuild eventType when the fragment is recreated.
        outState.putInt("viewPageIndex", viewPageIndex);
    }

    @Override
    public View initView() {
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_contacts_friend, null);
        }
        return view;
    }

    @Override
    public void initData() {
        // The view must already be inflated by initView, because every lookup reads from the
        // cached view.
        refreshFind = (SmartRefreshLayout) view.findViewById(R.id.refresh_find);
        rlv_friend = (SlideRecyclerView) view.findViewById(R.id.rlv_friend);
        ll_no_data_view = (LinearLayout) view.findViewById(R.id.ll_no_data_view);
        tv_nodata_title = (TextView) view.findViewById(R.id.tv_nodata_title);
        ll_delete_view = (LinearLayout) view.findViewById(R.id.ll_delete_view);
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        et_search_text = (EditText) view.findViewById(R.id.et_search_text);
        iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        tv_nodata_title.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        // 初始化加载loading
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        // The adapter and list are created before the first request so the reply handler has a
        // list to fill. On the first call seachName is still null.
        initAdapter();
        initRefreshFind();
        // 初始化数据
        MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, "");
        initSearchView();
    }

    private void initAdapter() {
        rlv_friend.setLayoutManager(new LinearLayoutManager(mContext));
        listUserInfo = new ArrayList<>();
        friendAdapter = new ContactsFriendAdapter(R.layout.adapter_contacts_friend_item, listUserInfo, mContext);
        // Avatar taps open the user's homepage. Blacklist and cancel close the swipe menu, set
        // isAttentionFlag so the result handler shows its success toast, show the loading dialog,
        // and send the request. The row is removed only later, when the matching result event
        // arrives.
        friendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_icon:
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("userId", listUserInfo.get(position).getCustomId());
                        startActivity(intent);
                        break;
                    case R.id.tv_blacklist:
                        rlv_friend.closeMenu();
                        isAttentionFlag = true;
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        MessageRequest.getCustomBlackUser(listUserInfo.get(position).getCustomId(), listUserInfo.get(position).getUserNum());
                        break;
                    case R.id.tv_cancel:
                        rlv_friend.closeMenu();
                        isAttentionFlag = true;
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        DynamicPublishRequest.getUserAttention(listUserInfo.get(position).getCustomId(), 1);
                        break;
                }
            }
        });
        // Tapping a row opens a one-to-one chat, using the row's userNum as the peer and its
        // nickname as the title.
        friendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /*进入和某人的会话*/
                ContactUtils.startChatActivity(listUserInfo.get(position).getUserNum(), V2TIMConversation.V2TIM_C2C, listUserInfo.get(position).getNickName(),"Community");
            }
        });
        rlv_friend.setAdapter(friendAdapter);
    }

    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        // Refresh restarts at page 1 but keeps the current seachName, so an active search is
        // refreshed with the same filter. finishRefresh(1000) stops the spinner after a fixed
        // delay, whether or not the reply has arrived.
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 刷新
                currPage = 1;
                MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, "");
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 加载
                if (currPage < totalPage) {
                    currPage += 1;
                    MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, "");
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    private void initSearchView() {
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the box clears seachName, so the next refresh or load-more lists
                // without a filter. The visible list itself is not reloaded here.
                if (editable.toString().length() > 0) {
                    ll_delete_view.setVisibility(View.VISIBLE);
                } else {
                    seachName = "";
                    ll_delete_view.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        // A matching message triggers autoRefresh only when the list is loaded but empty; a
        // non-empty list keeps its contents, and a null list does nothing.
        if (msg.what == eventType) {
            // 切换界面刷新
            if (listUserInfo != null && listUserInfo.size() <= 0) {
                refreshFind.autoRefresh();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
            case R.id.tv_search:
                // A blank or whitespace-only query is rejected before any request is sent.
                // Otherwise searchFlag marks the request so an empty result gets its own toast.
                seachName = et_search_text.getText().toString().trim();
                if (TextUtils.isEmpty(seachName)) {
                    UIUtils.showToastCenter(mContext, "搜索名称不能为空");
                    return;
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                currPage = 1;
                searchFlag = true;
                MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, "");
                break;
            case R.id.tv_nodata_title:
                startActivity(new Intent(mContext, IMAddFriendActivity.class));
                break;
            case R.id.iv_delete:
                // setText("") also fires afterTextChanged, which clears seachName and hides the
                // delete button; the next line sets seachName to empty as well.
                et_search_text.setText("");
                seachName = "";
                break;
            default:
                break;
        }
    }

    /**
     * 刷新数据
     *
     * @param event
     */
    @Subscribe
    public void notifyMsgAddressListEvent(MsgAddressListEvent event) {
        // Events for another seachType return early, before the loading dialog is dismissed.
        if (event.getSeachType() != seachType) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // The result is serialised and parsed again with gson to turn the generic payload into
            // a ContactsInfoVo.
            ContactsInfoVo contactsInfoVo = gson.fromJson(gson.toJson(event.getResult()), ContactsInfoVo.class);
            if (contactsInfoVo != null) {
                this.currPage = contactsInfoVo.getCurrPage();
                this.totalPage = contactsInfoVo.getTotalPage();
                // Paging follows the server's currPage: page 1 replaces the list, and any later
                // page is appended.
                if (currPage == 1) {
                    listUserInfo.clear();
                }
                if (contactsInfoVo.getList() != null && contactsInfoVo.getList().size() > 0) {
                    listUserInfo.addAll(contactsInfoVo.getList());
                } else {
                    // The search toast appears only when a flagged search returns no rows, and the
                    // flag is cleared then. A search that returns rows leaves searchFlag set.
                    if (searchFlag) {
                        searchFlag = false;
                        UIUtils.showToastSafe("未能搜索到好友信息，请重试");
                    }
                }
            }
            // Runs even when the parsed object is null, so the view and empty state are redrawn
            // from the current list.
            friendAdapter.notifyDataSetChanged();
            initNoDataView();
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    private void initNoDataView() {
        if (listUserInfo.size() > 0) {
            rlv_friend.setVisibility(View.VISIBLE);
            ll_no_data_view.setVisibility(View.GONE);
        } else {
            rlv_friend.setVisibility(View.GONE);
            ll_no_data_view.setVisibility(View.VISIBLE);
            String txt = UIUtils.getString(R.string.unfriended_add_friends);
            SpannableString spString = new SpannableString(txt);
            // Colours the last four characters, for example characters 6 to 10 of a 10-character
            // string. The string must have at least four characters, or the negative start makes
            // setSpan throw.
            spString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color20)), (txt.length() - 4), txt.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_nodata_title.setText(spString);
        }
    }

    /**
     * 添加黑名单
     *
     * @param event
     */
    @Subscribe
    public void notifyCustomBlackUserEvent(CustomBlackUserEvent event) {
        // The dialog is dismissed for every blacklist event, including ones this fragment did not
        // request.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            if (listUserInfo != null && listUserInfo.size() > 0) {
                // Only the first row whose customId matches is removed, then the loop stops; any
                // duplicate rows for the same user stay. The success toast appears only if this
                // fragment set isAttentionFlag.
                for (int i = 0; i < listUserInfo.size(); i++) {
                    if (event.getUserId() == listUserInfo.get(i).getCustomId()) {
                        listUserInfo.remove(i);
                        if (isAttentionFlag) {
                            isAttentionFlag = false;
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.add_blacklist_succeed));
                        }
                        friendAdapter.notifyDataSetChanged();
                        initNoDataView();
                        break;
                    }
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * 取消关注回调
     *
     * @param event
     */

    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // Rows are removed only when the event's hasAttention is 1, the same value this
            // fragment sends on cancel. Other values leave the list unchanged, though the dialog
            // is still dismissed.
            if (listUserInfo != null && listUserInfo.size() > 0 && event.getHasAttention() == 1) {
                for (int i = 0; i < listUserInfo.size(); i++) {
                    if (event.getUserId() == listUserInfo.get(i).getCustomId()) {
                        listUserInfo.remove(i);
                        if (isAttentionFlag) {
                            isAttentionFlag = false;
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                        }
                        friendAdapter.notifyDataSetChanged();
                        initNoDataView();
                        break;
                    }
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }
}
