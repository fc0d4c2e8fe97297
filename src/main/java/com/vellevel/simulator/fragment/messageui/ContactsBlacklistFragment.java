/*
 * Shows a paged list of blacklisted contacts and lets the user search it, open a contact's
 * homepage, or take a contact off the blacklist. Page requests go out through
 * MessageRequest.getMsgAddressList, and the results come back on the event bus as
 * MsgAddressListEvent, filtered by seachType, which fill listUserInfo. Removal is two-stage: the
 * swipe menu asks the server first, and only a CustomCancelBlackUserEvent with code 200 leads to
 * the Tencent IM blacklist removal, a friend request and the row being dropped. The adapter and
 * the handlers share listUserInfo, and server replies overwrite currPage and totalPage. initView
 * must run before initData, because initData finds every widget inside the inflated view.
 */
package com.vellevel.simulator.fragment.messageui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.adapter.uimessage.ContactsBlacklistAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.event.message.CustomCancelBlackUserEvent;
import com.vellevel.simulator.event.message.MsgAddressListEvent;
import com.vellevel.simulator.model.messagevo.ContactsInfoVo;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.network.message.MessageRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.SlideRecyclerView;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMFriendshipListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ContactsBlacklistFragment extends BaseFragment implements View.OnClickListener {

    SmartRefreshLayout refreshFind;
    SlideRecyclerView rlv_friend;
    LinearLayout ll_no_data_view;
    TextView tv_nodata_title;
    ImageView iv_search;
    EditText et_search_text;
    ImageView iv_delete;
    TextView tv_search;
    LinearLayout ll_delete_view;

    private Dialog loadingDialog;
    private ContactsBlacklistAdapter blacklistAdapter;
    /**
     * currPage and totalPage start at 1 and are overwritten by each list response, so a load-more
     * before the first reply only shows the no-more-data toast.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;
    /**
     * Sent with every list request and compared with each incoming MsgAddressListEvent, so replies
     * carrying any other type are ignored here.
     */
    private int seachType = 4;
    private String seachName;
    /**
     * The adapter is built on this same list instance, so rows are changed in place and followed
     * by notifyDataSetChanged rather than replacing the list.
     */
    private List<ContactsUserVo> listUserInfo;
    /**
     * Derived as 10201 + viewPageIndex, e.g. index 1 gives 10202, and onEventRefresh reacts only
     * to a Message whose what equals it.
     */
    private int eventType;
    /**
     * Set true by a search click and cleared only when a reply has no rows, so the "nothing found"
     * toast appears once per search.
     */
    private boolean searchFlag = false;//默认false 非搜索状态
    private View view;
    private String userId;
    private int viewPageIndex;
    private V2TIMFriendshipListener friendListener;

    public ContactsBlacklistFragment() {
    }

    /**
     * The page index picks which refresh message this instance answers to.
     */
    public ContactsBlacklistFragment(int viewPageIndex) {
        this.viewPageIndex = viewPageIndex;
        eventType = 10201 + viewPageIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment recreated by the system through the no-arg constructor gets its index and
        // eventType back from the bundle written in onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewPageIndex")) {
            viewPageIndex = savedInstanceState.getInt("viewPageIndex");
            eventType = 10201 + viewPageIndex;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("viewPageIndex", viewPageIndex);
    }

    @Override
    public View initView() {
        // The inflated layout is cached, so repeated calls return the same view and the widgets
        // found in initData stay attached.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_contacts_friend, null);
        }
        return view;
    }

    @Override
    public void initData() {
        refreshFind = (SmartRefreshLayout) view.findViewById(R.id.refresh_find);
        rlv_friend = (SlideRecyclerView) view.findViewById(R.id.rlv_friend);
        ll_no_data_view = (LinearLayout) view.findViewById(R.id.ll_no_data_view);
        tv_nodata_title = (TextView) view.findViewById(R.id.tv_nodata_title);
        ll_delete_view =  (LinearLayout) view.findViewById(R.id.ll_delete_view);
        iv_search =  (ImageView) view.findViewById(R.id.iv_search);
        et_search_text =  (EditText) view.findViewById(R.id.et_search_text);
        iv_delete =  (ImageView) view.findViewById(R.id.iv_delete);
        tv_search =  (TextView) view.findViewById(R.id.tv_search);

        tv_nodata_title.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        //创建等待框
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        //初始化Adapter
        initAdapter();
        //设置刷新和加载相关操作
        initRefreshFind();
        //搜索事件
        initSearchView();
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        rlv_friend.setLayoutManager(new LinearLayoutManager(mContext));
        listUserInfo = new ArrayList<>();
        blacklistAdapter = new ContactsBlacklistAdapter(R.layout.adapter_contacts_blacklist_item, listUserInfo, mContext);
        // Tapping the avatar opens that contact's homepage, and the cancel button closes the swipe
        // menu, shows the wait dialog and asks the server to lift the block.
        blacklistAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_icon:
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("userId", listUserInfo.get(position).getUserId());
                        startActivity(intent);
                        break;
                    case R.id.tv_cancel://取消黑名单
                        rlv_friend.closeMenu();
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        // Only the server call happens here, and the IM blacklist change waits for
                        // the matching CustomCancelBlackUserEvent.
                        MessageRequest.getCustomCancelBlackUser(listUserInfo.get(position).getCustomId());
                        break;

                }
            }
        });
        rlv_friend.setAdapter(blacklistAdapter);
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message message) {
        // Auto-refreshes only when the list exists and is empty, so returning to a loaded page
        // does not reload it.
        if (message.what == eventType) {
            if (listUserInfo!=null && listUserInfo.size()<=0){
                refreshFind.autoRefresh();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search://搜索
            case R.id.tv_search:
                // The input is trimmed, so blank or space-only text shows a toast and sends no
                // request.
                seachName = et_search_text.getText().toString().trim();
                if (TextUtils.isEmpty(seachName)) {
                    UIUtils.showToastCenter(mContext, "搜索名称不能为空");
                    return;
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // Resetting to page 1 makes the reply handler clear the old rows instead of
                // appending the search results to them.
                currPage = 1;
                searchFlag = true;//为搜索状态
                MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, userId);
                break;
            case R.id.iv_delete://删除搜索框内容
                // Clearing the box fires afterTextChanged, which blanks seachName, so later
                // refreshes and load-mores stop sending the old search term.
                et_search_text.setText("");
                break;
        }
    }

    /**
     * 监听搜索框输入
     */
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
                // The delete button shows only while the box holds text, and an empty box also
                // resets seachName.
                if (s.toString().length() > 0) {
                    ll_delete_view.setVisibility(View.VISIBLE);
                } else {
                    seachName = "";
                    ll_delete_view.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 设置刷新和加载
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //加载刷新最新的数据
                currPage = 1;
                // A refresh reuses the current seachName, so pulling after a search stays filtered
                // until the box is cleared, and the header closes after a fixed one-second delay
                // rather than on the reply.
                MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, userId);
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载下一页最新的数据
                if (currPage < totalPage) {
                    // With currPage 1 and totalPage 3 this asks for page 2, and once the server
                    // reports currPage equal to totalPage the toast shows instead.
                    currPage = currPage + 1;
                    MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, userId);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                // The footer closes after a fixed 500 ms whether or not a page was requested.
                refreshlayout.finishLoadMore(500);

            }
        });
    }

    /**
     * 黑名单列表接收到取消消息
     */
    @Subscribe
    public void notifyCustomCancelBlackUserEvent(CustomCancelBlackUserEvent event) {
        // The wait dialog opened by the cancel click is dismissed whatever the outcome.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // On success the search text is cleared (which also resets seachName), the row is found by
        // customId, and only the first match goes on to the IM removal. If no row matches, nothing
        // further happens.
        if (event.getCode() == 200) {
            et_search_text.setText("");
            if (listUserInfo!=null && listUserInfo.size()>0) {
                for (int i = 0; i < listUserInfo.size(); i++) {
                    if (event.getItemId() == listUserInfo.get(i).getCustomId()) {
                        //IM加好友取消黑名单
                        IMCancelBlackUser(listUserInfo.get(i).getUserNum(), i);
                        break;
                    }
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * 移出黑名单
     */
    private void IMCancelBlackUser(final String imUserId, final int position) {
        // The IM SDK takes a list, so a one-element list of the contact's user number is sent.
        List<String> userIDList = new ArrayList<>();
        userIDList.add(imUserId);
        //黑名单
        V2TIMManager.getFriendshipManager().deleteFromBlackList(userIDList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                //加好友
                addFriendship(imUserId);
                // The row is removed only after the IM removal succeeds, using the index found
                // when the event arrived. On error the row stays and a failure toast shows.
                listUserInfo.remove(position);
                blacklistAdapter.notifyDataSetChanged();
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.blacklist_succeed));
                //更新显示无数据页面
                initNoDataView();
            }

            @Override
            public void onError(int i, String s) {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.blacklist_fail));
            }
        });

        // The previous cancel's listener is removed before the new one is added, and onDestroy
        // removes the last, so one listener at most holds this fragment.
        V2TIMManager.getFriendshipManager().removeFriendListener(friendListener);
        // This listener only logs blacklist-deleted notices and does not touch the list.
        friendListener = new V2TIMFriendshipListener() {
            @Override
            public void onBlackListDeleted(List<String> list) {
                //移除黑名单列表 通知
                LogUtils.e("黑名单列表删除通知");

            }
        };
        V2TIMManager.getFriendshipManager().addFriendListener(friendListener);

    }
    /*
     *加好友
     * */
    private void addFriendship(String userId) {
        // Sends a friend request for the contact just unblocked, and its result is only logged, so
        // a failure here leaves the list and toasts unchanged.
        V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(userId);
        application.setAddType(2);
        V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult result) {
                LogUtils.e("添加好友请求成功");
            }

            @Override
            public void onError(int code, String info) {
                LogUtils.e("添加好友失败");
            }
        });
    }

    /**
     * 显示无数据页面
     */
    private void initNoDataView() {
        // Runs after each list reply and each removal, so removing the last row swaps the list for
        // the "no blacklist" placeholder.
        if (listUserInfo.size() > 0) {
            ll_no_data_view.setVisibility(View.GONE);
            rlv_friend.setVisibility(View.VISIBLE);
        } else {
            rlv_friend.setVisibility(View.GONE);
            ll_no_data_view.setVisibility(View.VISIBLE);
            tv_nodata_title.setText(UIUtils.getString(R.string.no_blacklist));
        }
    }

    /**
     * 消息列表数据请求完成后事件
     */
    @Subscribe
    public void notifyMsgAddressListEvent(MsgAddressListEvent event) {
        // Replies whose type differs from seachType are dropped without dismissing the dialog.
        if (event.getSeachType() == seachType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // The generic result is turned back into JSON and parsed as ContactsInfoVo to get
                // typed fields.
                ContactsInfoVo contactsInfoVo = gson.fromJson(gson.toJson(event.getResult()), ContactsInfoVo.class);
                if (contactsInfoVo != null) {
                    // Server page numbers drive merging: page 1 replaces the list (refresh or
                    // search), and a later page appends, e.g. page 2 adds up to 20 more rows after
                    // the first 20.
                    currPage = contactsInfoVo.getCurrPage();
                    totalPage = contactsInfoVo.getTotalPage();
                    if (currPage == 1) {
                        listUserInfo.clear();
                    }
                    if (contactsInfoVo.getList() != null && contactsInfoVo.getList().size() > 0) {
                        listUserInfo.addAll(contactsInfoVo.getList());
                    } else {
                        // An empty page outside a search just leaves the list as it is, and
                        // initNoDataView then decides which view shows.
                        if (searchFlag) {//为搜索状态，并且返回没有数据
                            searchFlag = false;
                            UIUtils.showToastSafe("未能搜索到黑名单信息，请重试");
                        }
                    }
                }
                //显示或隐藏无数据页面
                initNoDataView();
                // The adapter is notified even when the reply held no rows, so a cleared page-1
                // list shows as empty.
                blacklistAdapter.notifyDataSetChanged();
            } else {
                // A failed reply shows the server message and leaves the list and paging values
                // untouched.
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener from the most recent cancel, so the IM SDK holds no reference
        // to this fragment after it is destroyed.
        V2TIMManager.getFriendshipManager().removeFriendListener(friendListener);
        super.onDestroy();
    }
}
