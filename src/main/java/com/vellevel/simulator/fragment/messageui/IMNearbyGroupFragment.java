/*
 * Shows a paged, pull-to-refresh list of groups of type 2 and keeps it in step with results that
 * arrive as EventBus events. Refresh, load-more and search messages send list requests through
 * IMGroupRequest. The matching list event then replaces or extends listGroup, which the adapter
 * shares by reference. A row's tv_add_group button either opens the group main info screen or,
 * after a confirmation dialog, sends a destroy or delete-user request, and those result events
 * update the same list. initData relies on the view inflated by initView, and the handlers rely on
 * the list and adapter created in initData.
 */
package com.vellevel.simulator.fragment.messageui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uimessage.IMGroupInfoActivity;
import com.vellevel.simulator.activity.uimessage.IMGroupMainInfoActivity;
import com.vellevel.simulator.adapter.uimessage.IMGroupAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.message.IMGroupDeleteUserEvent;
import com.vellevel.simulator.event.message.IMGroupDestroyEvent;
import com.vellevel.simulator.event.message.IMGroupListEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.messagevo.IMGroupInfoVo;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.network.message.IMGroupRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.GeneralDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class IMNearbyGroupFragment extends BaseFragment {

    private View view;
    SmartRefreshLayout refreshFind;
    RecyclerView rlv_hot_group;

    /**
     * currPage and totalPage are overwritten from each successful list response, and load-more
     * compares them. With the starting values 1 and 1, load-more sends nothing until a response
     * reports more pages.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;
    private List<IMGroupInfoVo> listGroup;
    private IMGroupAdapter groupAdapter;
    private GeneralDialog generalDialog;

    /**
     * groupType is sent with every list and delete-user request, and it filters list events, so
     * list results of any other type are ignored here.
     */
    private int groupType = 2;
    private int viewPageIndex;
    private ClassList classList;
    /**
     * Search filter by group number, null until a search message arrives; it is passed with every
     * list request, including refresh and load-more.
     */
    private String groupNum;
    private Dialog loadingDialog;

    public IMNearbyGroupFragment(int viewPageIndex, ClassList classList) {
        this.viewPageIndex = viewPageIndex;
        this.classList = classList;
    }

    @Override
    public View initView() {
        // Inflating only on the first call means later calls return the same view, so the views
        // looked up in initData stay the ones on screen.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_im_hot_group, null);
        }
        return view;
    }

    /**
     * 初始数据
     */
    public void getInitData() {
        // Auto-refreshes only when the list exists and is empty; a null list (before initData) or
        // one already holding rows skips the reload.
        if (listGroup != null && listGroup.size() <= 0) {
            refreshFind.autoRefresh();
        }
    }

    @Override
    public void initData() {
        refreshFind = view.findViewById(R.id.refresh_layout);
        rlv_hot_group = view.findViewById(R.id.rlv_hot_group);
        // Created once here, shown by the dialog's onSure and dismissed by the destroy and
        // delete-user handlers.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        initRefreshFind();
        initAdapter();
    }

    //获取群组成功
    @Subscribe
    public void notifyIMGroupListEvent(IMGroupListEvent event) {
        if (event.getEventType() != groupType) return;
        if (event.getCode() == 200) {
            BaseListResponse groupInfoVo;
            // The untyped result is round-tripped through JSON into BaseListResponse, and its list
            // again with a TypeToken, so the elements become IMGroupInfoVo objects and not generic
            // maps.
            groupInfoVo = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
            if (groupInfoVo != null) {
                currPage = groupInfoVo.getCurrPage();
                totalPage = groupInfoVo.getTotalPage();
                List<IMGroupInfoVo> listGroupNew = gson.fromJson(gson.toJson(groupInfoVo.getList())
                        , new TypeToken<List<IMGroupInfoVo>>() {
                        }.getType());
                // Page 1 replaces the content and later pages append. For example, a refresh
                // clears 20 old rows and adds the new page, then a page 2 response adds 20 more to
                // make 40.
                if (currPage == 1) {
                    listGroup.clear();
                }
                if (listGroupNew != null && listGroupNew.size() > 0) {
                    listGroup.addAll(listGroupNew);
                }
                // Notified even when the new page is empty, so a list cleared for page 1 is
                // redrawn empty.
                groupAdapter.notifyDataSetChanged();
            }
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    //解散群组结果
    @Subscribe
    public void notifyIMGroupDestroyEvent(IMGroupDestroyEvent event) {
        // Dismissed before the code check so the loading dialog also closes on failure.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // Only event type 900934, the type onSure passes, triggers the TUICore notification
            // and toast; removal from the list below runs for any successful destroy event.
            if (event.getEventType() == 900934) {
                //解散群组成功
                HashMap<String, Object> param = new HashMap<>();
                param.put("groupId", event.getGroupNum());
                TUICore.notifyEvent("eventGroup", "eventMemberGroupDismiss", param);
                ToastUtil.toastLongMessage(mContext.getResources().getString(R.string.dissolve_grpup, event.getGroupNum()));
            }

            if (listGroup != null && listGroup.size() > 0) {
                // Removes only the first row with a matching number, and the break stops the loop
                // before indexes shift after the removal.
                for (int i = 0; i < listGroup.size(); i++) {
                    if (event.getGroupNum().equals(listGroup.get(i).getGroupNum())) {
                        listGroup.remove(i);
                        break;
                    }
                }
                groupAdapter.notifyDataSetChanged();
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    //退出群组结果
    @Subscribe
    public void notifyIMGroupDeleteUserEvent(IMGroupDeleteUserEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            if (listGroup != null && listGroup.size() > 0) {
                for (int i = 0; i < listGroup.size(); i++) {
                    // This compares group numbers by content, as the destroy and join handlers do.
                    if (event.getGroupNum().equals(listGroup.get(i).getGroupNum())) {
                        // Resetting hasAdd to 0 makes the next tap on tv_add_group open the main
                        // info screen instead of the dialog.
                        listGroup.get(i).setHasAdd(0);
                        break;
                    }
                }
            }
            groupAdapter.notifyDataSetChanged();
        } else {
            // Failure toasts are filtered by group type, while the success path above updates the
            // list whatever the type.
            if (groupType == event.getGroupType()) {
                UIUtils.showToastSafe(event.getMessage());
            }
        }
    }

    private void initAdapter() {
        rlv_hot_group.setLayoutManager(new LinearLayoutManager(mContext));
        listGroup = new ArrayList<>();
        // The adapter holds this same list instance; the handlers change listGroup in place and
        // call notifyDataSetChanged, so assigning a new list elsewhere would cut it off from the
        // adapter.
        groupAdapter = new IMGroupAdapter(R.layout.adapter_chat_group_item, listGroup, mContext, groupType);
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击事件
                Intent intent = new Intent(mContext, IMGroupInfoActivity.class);
                // position indexes listGroup directly because the adapter was built on it.
                intent.putExtra("groupId", listGroup.get(position).getGroupId());
                intent.putExtra("groupNum", listGroup.get(position).getGroupNum());
                startActivity(intent);
            }
        });
        groupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_add_group) {
                    // hasAdd 0 opens the main info screen; any other value opens the confirmation
                    // dialog for the group.
                    if (listGroup.get(position).getHasAdd() == 0) {
                        Intent intent = new Intent(mContext, IMGroupMainInfoActivity.class);
                        intent.putExtra("groupId", listGroup.get(position).getGroupId());
                        intent.putExtra("groupNum", listGroup.get(position).getGroupNum());
                        startActivity(intent);
                    } else {
                        showGeneralDialog(listGroup.get(position).getGroupId(), listGroup.get(position).getGroupNum(), listGroup.get(position).getUserNum());
                    }
                }
            }
        });
        rlv_hot_group.setAdapter(groupAdapter);
    }

    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response clear the list before adding rows.
                currPage = 1;
                //获取用户群组下拉
                IMGroupRequest.getIMGroupList(currPage, pageSize, groupType, groupNum, 0);
                // Ends the refresh animation after a fixed delay, independent of when the list
                // response arrives.
                refreshFind.finishRefresh(1000);
            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // currPage is raised before the request and later overwritten by the response. For
                // example, with totalPage 3 and currPage 3, the else branch shows the no-more-data
                // toast and sends nothing.
                if (currPage < totalPage) {
                    currPage += 1;
                    //获取用户群组加载更多
                    IMGroupRequest.getIMGroupList(currPage, pageSize, groupType, groupNum, 0);
                    refreshLayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    refreshLayout.finishLoadMore(300);
                }

            }
        });
    }

    private void showGeneralDialog(int groupId, String groupNum, String userNum) {
        // Ownership is decided by comparing the row's userNum with the current IM user number,
        // which picks both the dialog text and the request sent.
        boolean isOwner = userNum.equals(UserConfig.getImUserNum());
        generalDialog = new GeneralDialog(mContext, isOwner ? "是否解散群组":"是否取消加入");
        generalDialog.setGeneral(new GeneralDialog.onClickGeneral() {
            @Override
            public void onCancel() {
                generalDialog.dismiss();
            }

            @Override
            public void onSure() {
                generalDialog.dismiss();
                // Shown only when not already visible, so repeated confirmations do not show it
                // twice.
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                if (isOwner) {
                    //解散群组
                    IMGroupRequest.getIMGroupDestroy(groupNum, 900934);
                } else {
                    //删除群组成员
                    IMGroupRequest.getIMGroupDeleteUser(groupNum, UserConfig.getImUserNum(), groupType);
                }

            }
        });

    }

    // EventBus 接口
    @Override
    @Subscribe
    public void onEventRefresh(Message message) {
        // Other message codes fall through the switch and change nothing.
        switch (message.what){
            //刷新UI
            case 100570:
                //清空群号条件
                groupNum = "";
                break;
            case 100568:
                //按群号查询
                groupNum = (String) message.obj;
                // A search restarts at page 1 so its response replaces the current list.
                currPage = 1;
                //获取用户群组首次
                IMGroupRequest.getIMGroupList(currPage, pageSize, groupType, groupNum, 0);
                break;
            case 100576:
                //标记为已加入
                if (listGroup == null || listGroup.size() <= 0 || groupAdapter == null) {
                    return;
                }
                String addedGroupNum = (String) message.obj;
                for (int i = 0; i < listGroup.size(); i++) {
                    // Setting hasAdd to 1 makes the next tap on that row's button open the
                    // confirmation dialog.
                    if (addedGroupNum.equals(listGroup.get(i).getGroupNum())) {
                        listGroup.get(i).setHasAdd(1);
                        break;
                    }
                }
                groupAdapter.notifyDataSetChanged();
                break;
        }
    }
}
