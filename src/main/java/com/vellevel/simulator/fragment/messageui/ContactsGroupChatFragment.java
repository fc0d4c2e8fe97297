/*
 * Shows a paged, searchable list of IM groups in a pull-to-refresh RecyclerView and opens the
 * group chat when a row is tapped. Requests go out through IMGroupRequest.getIMGroupList with
 * page, page size, group type and search text. Answers arrive later as IMGroupListEvent on the
 * event bus, where notifyIMGroupListEvent updates the page counters, replaces or extends listData
 * and switches between the data and empty views. initView must run before initData, which binds
 * the views that the click, refresh and event handlers use.
 */
package com.vellevel.simulator.fragment.messageui;

import android.app.Dialog;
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
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimessage.ContactsGroupChatAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.event.message.IMGroupListEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.messagevo.IMGroupInfoVo;
import com.vellevel.simulator.network.message.IMGroupRequest;
import com.vellevel.simulator.utils.ToastUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 群聊的好友列表
 */
public class ContactsGroupChatFragment extends BaseFragment implements View.OnClickListener {
    EditText et_search_text;
    ImageView iv_search;
    ImageView iv_delete;
    TextView tv_nodata_title;
    TextView tv_search;
    LinearLayout ll_data_view;
    LinearLayout ll_no_data_view;
    LinearLayout ll_delete_view;
    RecyclerView rlv_view;
    SmartRefreshLayout refreshFind;

    private View view;
    /**
     * Backing list handed to the adapter; it is changed in place so the adapter sees each update
     * after notifyDataSetChanged.
     */
    private List<IMGroupInfoVo> listData ;
    /**
     * currPage and totalPage are overwritten from each successful response, so the server's
     * numbers win over local increments.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;
    /**
     * Sent as the request type and also compared with the event type, so only answers for this
     * kind of group reach this list.
     */
    private int groupType = 4;
    /**
     * eventType is derived from viewPageIndex and matched against refresh messages; for index 2 it
     * is 10203.
     */
    private int viewPageIndex ;
    private int eventType ;
    private ContactsGroupChatAdapter groupChatAdapter;
    /**
     * Set only by a search click, and reset to an empty string when the search box is cleared;
     * refresh and load-more reuse it.
     */
    private String seachName;
    private Dialog loadingDialog;
    private V2TIMGroupListener groupListener;

    public ContactsGroupChatFragment() {
    }

    /**
     * For example, index 1 gives eventType 10202.
     */
    public ContactsGroupChatFragment(int index){
        this.viewPageIndex = index;
        this.eventType = 10201 + index;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the no-argument constructor leaves the index at 0, so the saved index
        // is restored and eventType derived again.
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
        // Inflated once and reused, so later calls return the same view with its bound state.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_contacts_group_chat, null);
        }
        return view;
    }


    @Override
    public void initData() {
        refreshFind = (SmartRefreshLayout) view.findViewById(R.id.refresh_find);
        ll_delete_view = (LinearLayout) view.findViewById(R.id.ll_delete_view);
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        et_search_text = (EditText) view.findViewById(R.id.et_search_text);
        iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        ll_data_view = (LinearLayout) view.findViewById(R.id.ll_data_view);
        rlv_view = (RecyclerView) view.findViewById(R.id.rlv_view);
        ll_no_data_view = (LinearLayout) view.findViewById(R.id.ll_no_data_view);
        tv_nodata_title = (TextView) view.findViewById(R.id.tv_nodata_title);

        tv_nodata_title.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        // Shown on search and dismissed when any group list event arrives.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        initAdapter();
        initRefreshFind();

        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing only toggles the clear button; the search text takes effect on a search
                // click. Emptying the box drops the filter for later refresh and load-more.
                if (editable.toString().length() > 0) {
                    ll_delete_view.setVisibility(View.VISIBLE);
                } else {
                    ll_delete_view.setVisibility(View.GONE);
                    seachName = "";
                }
            }
        });

        // Initial load: page 1 with no name filter.
        IMGroupRequest.getIMGroupList(currPage,pageSize,groupType,"",0);
    }

    private void initAdapter() {
        rlv_view.setLayoutManager(new LinearLayoutManager(mContext));
        listData = new ArrayList<>();

        groupChatAdapter = new ContactsGroupChatAdapter(R.layout.adapter_contacts_group_chat_item, listData, mContext);
        groupChatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Works because the adapter shares listData, so the position maps straight to the
                // tapped group; its group number is used as the chat ID.
                ContactUtils.startChatActivity(listData.get(position).getGroupNum(), V2TIMConversation.V2TIM_GROUP, listData.get(position).getGroupName(),
                        "Public");
            }
        });
        rlv_view.setAdapter(groupChatAdapter);
    }
    private void initNoDataView() {
        ll_data_view.setVisibility(View.GONE);
        ll_no_data_view.setVisibility(View.VISIBLE);
    }

    private void initRefreshFind() {
        initRefreshHeader(refreshFind);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the answer clear the list instead of appending. The
                // animation ends after a fixed delay, not when the answer arrives.
                currPage = 1;
                IMGroupRequest.getIMGroupList(currPage,pageSize,groupType,seachName,0);
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with currPage 2 and totalPage 3, page 3 is requested; at page 3 a toast
                // says there is no more data.
                if (currPage < totalPage) {
                    currPage++;
                    IMGroupRequest.getIMGroupList(currPage,pageSize,groupType,seachName,0);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                refreshlayout.finishLoadMore(500);
            }
        });
    }

    /**
     * 退群
     * @param groupID
     */
    private void quitGroup(String groupID){
        V2TIMManager.getInstance().quitGroup(groupID, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });

        // The previous call's group listener is removed before the new one is added, and
        // onDestroy removes the last.
        V2TIMManager.getInstance().removeGroupListener(groupListener);
        groupListener = new V2TIMGroupListener() {
            @Override
            public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
            }
        };
        V2TIMManager.getInstance().addGroupListener(groupListener);
    }
    @Subscribe
    public void notifyIMGroupListEvent(IMGroupListEvent event) {
        // Dismissed before the type check, so an answer for another group type also closes the
        // dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if(event.getEventType()==groupType){
            if (event.getCode() == 200) {

                // The result is serialized and parsed again to turn the generic payload into a
                // BaseListResponse.
                BaseListResponse baseListResponse = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
                if (baseListResponse == null) {
                    return;
                }
                currPage = baseListResponse.getCurrPage();
                totalPage = baseListResponse.getTotalPage();
                // Converted the same way with a TypeToken so the elements become IMGroupInfoVo
                // objects.
                List<IMGroupInfoVo> list = gson.fromJson(gson.toJson(baseListResponse.getList()), new TypeToken<List<IMGroupInfoVo>>() {}.getType());
                // Page 1 replaces the rows and later pages append. For example, a search answer
                // for page 1 with 5 groups leaves exactly those 5.
                if(currPage == 1){
                    listData.clear();
                }
                if (list != null && list.size() > 0) {
                    listData.addAll(list);
                }
                // An empty result on page 1 shows the empty view; later pages keep earlier rows
                // visible.
                if (listData.size() <= 0) {
                    initNoDataView();
                }else{
                    ll_data_view.setVisibility(View.VISIBLE);
                    ll_no_data_view.setVisibility(View.GONE);
                }
                groupChatAdapter.notifyDataSetChanged();
            }else{
                // Any code other than 200 only shows the server message and leaves the list
                // unchanged.
                UIUtils.showToastSafe(event.getMessage());
            }
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clearing the text fires afterTextChanged, which hides the clear button and
                // resets the search text.
                et_search_text.setText("");
                break;
            case R.id.tv_search:
            case R.id.iv_search:
                seachName = et_search_text.getText().toString().trim();
                // A blank or whitespace-only query shows a toast and sends no request.
                if(TextUtils.isEmpty(seachName)){
                    ToastUtils.showShort(UIUtils.getString(R.string.input_group_name));
                }else{
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    // A new search starts again from page 1, so its answer replaces the rows.
                    currPage = 1;
                    IMGroupRequest.getIMGroupList(currPage,pageSize,groupType,seachName,0);
                }
                break;

        }
    }

    /**
     * 刷新
     * @param msg 刷新参数
     */
    @Subscribe
    @Override
    public void onEventRefresh(Message msg) {
        // Reloads only when the message targets this page and nothing has loaded yet; autoRefresh
        // runs the refresh listener, which requests page 1.
        if(msg.what == eventType){
            if(listData!=null && listData.size() <= 0){
                refreshFind.autoRefresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the group listener kept in groupListener before the fragment goes away.
        V2TIMManager.getInstance().removeGroupListener(groupListener);
        super.onDestroy();
    }
}
