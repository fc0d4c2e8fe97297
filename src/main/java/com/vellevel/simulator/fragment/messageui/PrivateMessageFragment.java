/*
 * Shows the conversation list from the Tencent IM SDK in a swipeable recycler list, with
 * pull-to-refresh and paged loading. initData binds the views, builds the adapter, shows a loading
 * dialog, registers a conversation listener and fetches the first page. Fetched pages and pushed
 * updates both pass through updateConversation, which merges rows by conversation ID into
 * listData, sorts them newest first and refreshes the adapter and the empty view. listData,
 * currPage and isFinished are shared by the fetch, refresh, load-more, delete and listener paths.
 * Tapping a row opens IMChatDetailsActivity, and tapping the empty-state title opens
 * InterestPersonActivity.
 */
package com.vellevel.simulator.fragment.messageui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uimessage.IMChatDetailsActivity;
import com.vellevel.simulator.activity.uimessage.InterestPersonActivity;
import com.vellevel.simulator.adapter.uimessage.PrivateMessageAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.utils.LogUtils;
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
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 私聊
 */
public class PrivateMessageFragment extends BaseFragment implements View.OnClickListener {
    SmartRefreshLayout refreshFind;
    SlideRecyclerView rlv_private_message;
    LinearLayout ll_no_data_view;
    TextView tv_nodata_title;
    private PrivateMessageAdapter messageAdapter;
    private List<V2TIMConversation> listData;
    private int collectIndex;

    /**
     * Inflated once by initView and then reused, so initData's findViewById calls need initView to
     * have run first.
     */
    private View view;

    /**
     * A value of 0 makes the next successful fetch clear listData instead of appending to it.
     */
    private int currPage = 0;//会话当前游标,下次拉取从此位置开始
    /**
     * Starts as true, so a load-more before any fetch result only shows the no-more-data toast;
     * each successful fetch overwrites it with the SDK's flag.
     */
    private boolean isFinished = true;//会话列表是否拉取完毕
    private int pageSize = 20;

    private Dialog loadingDialog;
    /**
     * Holds the ID of the row whose delete was last requested; the delete callback finds the row
     * by this ID instead of by position.
     */
    private String conversationID;

    public PrivateMessageFragment(int collectIndex) {
        this.collectIndex = collectIndex;
    }

    @Override
    public void initData() {
        refreshFind = (SmartRefreshLayout) view.findViewById(R.id.refresh_find);
        rlv_private_message = (SlideRecyclerView) view.findViewById(R.id.rlv_private_message);
        ll_no_data_view = (LinearLayout) view.findViewById(R.id.ll_no_data_view);
        tv_nodata_title = (TextView) view.findViewById(R.id.tv_nodata_title);

        tv_nodata_title.setOnClickListener(this);


        // Created once here; the checks before show and dismiss keep repeated calls from stacking
        // or failing on an unshown dialog.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        //初始化会话适配器
        initMessageAdapter();

        //初始化无数据视图
        initNoDataView();

        //初始化刷新控件
        initRefreshFind();

        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        //会话监听
        V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                super.onConversationChanged(conversationList);
                //收到会话更新的回调
                LogUtils.e("IMonConversationChanged  收到会话更新的回调");
                updateConversation(conversationList, true);
            }

            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                super.onNewConversation(conversationList);
                //收到新会话的回调
                LogUtils.e("onNewConversation  收到会话新增的回调");
                updateConversation(conversationList, true);
            }
        });
        getListConversation();
    }

    /**
     * 拉取会话列表
     */
    private void getListConversation() {
        // Requests up to pageSize conversations starting at the currPage cursor; the callbacks
        // update the shared paging state.
        V2TIMManager.getConversationManager().getConversationList(currPage,pageSize, new V2TIMSendCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (v2TIMConversationResult != null) {
                    // A cursor of 0 means a first load or a pull-to-refresh, so old rows are
                    // dropped before this page is merged; later pages merge on top.
                    if (currPage == 0) {
                        listData.clear();
                    }

                    isFinished = v2TIMConversationResult.isFinished();
                    // For example, a result with nextSeq 20 and isFinished false makes the next
                    // load-more start at 20.
                    currPage = (int) v2TIMConversationResult.getNextSeq();//更新游标

                    LogUtils.e("获取会话数据成功    " + isFinished);

                    if (v2TIMConversationResult.getConversationList() != null && v2TIMConversationResult.getConversationList().size() > 0) {
                        updateConversation(v2TIMConversationResult.getConversationList(), true);
                    } else {
                        // An empty page still refreshes the adapter, so a refresh that cleared
                        // listData shows the empty view instead of stale rows.
                        initNoDataView();
                        messageAdapter.notifyDataSetChanged();
                    }
                }

            }

            // Only the dialog closes here; currPage and isFinished keep their old values, so the
            // next load-more retries the same cursor.
            @Override
            public void onError(int code, String desc) {
                LogUtils.e("获取会话数据失败");
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onProgress(int i) {

            }
        });
    }


    /**
     * 初始化会话适配器
     */
    private void initMessageAdapter() {
        rlv_private_message.setLayoutManager(new LinearLayoutManager(mContext));
        listData = new ArrayList<>();
        messageAdapter = new PrivateMessageAdapter(R.layout.adapter_private_message_item, listData, mContext);
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, final int i) {
                if (view.getId() == R.id.tv_delete) {//删除
                    // Closes the open swipe menu before the row goes away.
                    rlv_private_message.closeMenu();
                    conversationID = listData.get(i).getConversationID();
                    V2TIMManager.getConversationManager().deleteConversation(listData.get(i).getConversationID(), new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            // Searches by the saved ID because listData may have been re-sorted or
                            // refilled before the server answers.
                            for (int i = 0; i < listData.size(); i++) {
                                if (listData.get(i).getConversationID().equals(conversationID)) {
                                    listData.remove(i);
                                    messageAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                            // Runs whether or not a row matched, so deleting the last row switches
                            // to the empty view.
                            initNoDataView();
                        }

                        @Override
                        public void onError(int i, String s) {
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.delete_fail));
                        }
                    });
                }
            }
        });

        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                rlv_private_message.closeMenu();
                Intent intent = new Intent(mContext, IMChatDetailsActivity.class);
                // Type 1 sends the peer's user ID; every other type sends the group ID.
                intent.putExtra("V2TIMType", listData.get(i).getType());//会话的类型
                if (listData.get(i).getType() == 1) {
                    intent.putExtra("C2CUserID", listData.get(i).getUserID());//单聊对方用户的 userID
                } else {
                    intent.putExtra("groupID", listData.get(i).getGroupID());//群聊群的 groupID
                }
                try {
                    // The show name is URL-decoded; if decoding throws, for example on a malformed
                    // sequence like "a%zz" or a null name, the raw name is passed instead.
                    intent.putExtra("nickname", URLDecoder.decode(listData.get(i).getShowName(), "UTF-8"));//会话的显示名
                } catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException e) {
                    e.printStackTrace();
                    intent.putExtra("nickname", listData.get(i).getShowName());//会话的显示名
                }
                startActivity(intent);
            }
        });
        rlv_private_message.setAdapter(messageAdapter);
    }

    /**
     * 初始化无数据视图
     */
    private void initNoDataView() {
        // Toggles between the list and the empty view on each call, so every path that changes
        // listData calls this to keep the two in step.
        if (listData.size() <= 0) {//0条数据
            ll_no_data_view.setVisibility(View.VISIBLE);
            rlv_private_message.setVisibility(View.GONE);
            tv_nodata_title.setText(UIUtils.getString(R.string.no_message_add_friend));
        } else {//大于0条数据
            ll_no_data_view.setVisibility(View.GONE);
            rlv_private_message.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 初始化刷新控件
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor to 0 makes the fetch replace listData, and isFinished stays
                // true so load-more is refused until the result reports more pages.
                currPage = 0;
                isFinished = true;
                getListConversation();
                // The spinner closes after a fixed delay, whenever the fetch actually answers.
                refreshFind.finishRefresh(1000);//延时1秒后关闭刷新
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Paging goes on while the last result reported more conversations; the next
                // request starts at the cursor that result returned.
                if (!isFinished) {
                    getListConversation();
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                // Load-more also ends after a fixed delay, whether or not a request was sent.
                refreshLayout.finishLoadMore(500);//延时500毫秒后结束加载
            }
        });
    }


    //刷新或主动拉取会话列表时更新会话到页面
    private void updateConversation(List<V2TIMConversation> conversationList, boolean needSort) {
        // Each incoming conversation replaces the row with the same ID or is appended, so IDs
        // never repeat in listData; an update for the ID at row 3 overwrites row 3 before sorting.
        for (int i = 0; i < conversationList.size(); i++) {
            V2TIMConversation conversation = conversationList.get(i);
            boolean isExit = false;
            for (int j = 0; j < listData.size(); j++) {
                if (listData.get(j).getConversationID().equals(conversation.getConversationID())) {
                    listData.set(j, conversation);
                    isExit = true;
                    break;
                }
            }
            if (!isExit) {
                listData.add(conversation);
            }
        }
        // Every caller in this class passes true, so the list is always re-sorted after a merge.
        if (needSort) {
            Collections.sort(listData, new Comparator<V2TIMConversation>() {
                @Override
                public int compare(V2TIMConversation o1, V2TIMConversation o2) {
                    // Rows without a last message sort after the others; rows with equal
                    // timestamps keep their relative order.
                    long t1 = (o1 != null && o1.getLastMessage() != null) ? o1.getLastMessage().getTimestamp() : Long.MIN_VALUE;
                    long t2 = (o2 != null && o2.getLastMessage() != null) ? o2.getLastMessage().getTimestamp() : Long.MIN_VALUE;
                    // For example, t1 = 200 and t2 = 100 return -1, which puts o1 first, so the
                    // most recent conversation ends up at the top.
                    return t1 > t2 ? -1 : (t1 < t2 ? 1 : 0);
                }
            });
        }
        // Updates the empty view before the adapter redraws, matching the merged and sorted
        // listData.
        initNoDataView();
        messageAdapter.notifyDataSetChanged();

        if (listData.size() > 0) {
            for (int index = 0; index < listData.size(); index++) {
                listData.get(index).getUnreadCount();
            }
        }
    }

    @Override
    public View initView() {
        //为fragment设置布局
        if (view == null) {
            // Inflated only on the first call; later calls return the same view, so the bound
            // widgets and adapter stay attached.
            view = View.inflate(mContext, R.layout.fragment_private_message, null);
        }
        return view;
    }


    @Override
    public void onClick(View view) {
        // Only the empty-state title is registered with this listener, in initData.
        switch (view.getId()) {
            case R.id.tv_nodata_title://添加好友跳转到添加好友页
                startActivity(new Intent(mContext, InterestPersonActivity.class));
                break;
        }
    }
}
