/*
 * Shows a paged list of chat groups filtered by a chosen category, with a category list beside it,
 * and lets the user open a group, join it, leave it or dissolve it. Requests go out through
 * IMGroupRequest, and results come back later as EventBus events; category and list results are
 * used only when their event type equals this fragment's groupType. getInitData loads the
 * categories first, then the category handler selects the first category and asks for the first
 * page of groups. Refresh, load-more, search messages and category taps all reload through the
 * shared currPage, pageSize, groupType, groupNum and typeId fields. Dissolve and leave results
 * remove or unmark the matching group by its group number.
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
import com.vellevel.simulator.adapter.uimessage.IMGroupNameAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.message.IMGroupDeleteUserEvent;
import com.vellevel.simulator.event.message.IMGroupDestroyEvent;
import com.vellevel.simulator.event.message.IMGroupListEvent;
import com.vellevel.simulator.event.message.IMGroupTypeEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.messagevo.IMGroupClassifyVo;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 全部界面
 */
public class IMAllGroupFragment extends BaseFragment {

    private View view;
    /**
     * Starts at 1 and is set to the server's page number on each list result; refresh, category
     * taps and searches reset it to 1.
     */
    private int currPage = 1;
    /**
     * Set from the last list response; load-more stops requesting once currPage reaches it.
     */
    private int totalPage = 1;
    private int pageSize = 20;
    private List<IMGroupClassifyVo> listGroupName;
    private List<IMGroupInfoVo> listGroup;
    private int viewPageIndex;
    private IMGroupAdapter groupAdapter;
    private IMGroupNameAdapter groupNameAdapter;
    /**
     * Id of the selected category; it stays 0 until categories arrive, and getInitData only
     * auto-refreshes when it is positive.
     */
    private int typeId;
    private int groupType = 3; // 筛选类型，3全部
    SmartRefreshLayout refreshFind;
    RecyclerView rlv_hot_group;
    RecyclerView rlv_group_name;
    /**
     * Search keyword sent with every list request; it is null until the first search message, and
     * message 100570 sets it to "".
     */
    private String groupNum;
    private ClassList classList;
    private GeneralDialog generalDialog;
    private Dialog loadingDialog;


    public IMAllGroupFragment(int viewPageIndex, ClassList classList) {
        this.viewPageIndex = viewPageIndex;
        this.classList = classList;
    }

    @Override
    public void initData() {

        // Uses the view built by initView, so initView must have run first or these lookups fail
        // on a null view.
        refreshFind = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        rlv_hot_group = (RecyclerView) view.findViewById(R.id.rlv_hot_group);
        rlv_group_name = (RecyclerView) view.findViewById(R.id.rlv_group_name);
        // Created once and reused: onSure shows it, and the destroy and delete-user handlers
        // dismiss it.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        initRefreshFind();
        initAdapter();
    }

    @Override
    public View initView() {

        // Inflates only once, so later calls return the same view and its state.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_im_all_group, null);
        }
        return view;
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {

        rlv_group_name.setLayoutManager(new LinearLayoutManager(mContext));
        listGroupName = new ArrayList<>();
        groupNameAdapter = new IMGroupNameAdapter(R.layout.adapter_chat_group_name_item, listGroupName, mContext);
        groupNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Keeps the selection single: clears every flag, then sets only the tapped
                // category.
                for (int i = 0; i < listGroupName.size(); i++) {
                    listGroupName.get(i).setSelectFlag(false);
                }
                listGroupName.get(position).setSelectFlag(true);
                groupNameAdapter.notifyDataSetChanged();
                currPage = 1;
                // Empties the old category's groups before page 1 is requested, so they do not
                // stay visible while the new page loads.
                listGroup.clear();
                typeId = listGroupName.get(position).getTypeId();
                // Reuses the current search keyword, so a category switch keeps any active search.
                IMGroupRequest.getIMGroupList(currPage, pageSize, groupType, groupNum, typeId);
                groupAdapter.notifyDataSetChanged();
            }
        });
        rlv_group_name.setAdapter(groupNameAdapter);

        rlv_hot_group.setLayoutManager(new LinearLayoutManager(mContext));
        listGroup = new ArrayList<>();
        groupAdapter = new IMGroupAdapter(R.layout.adapter_chat_group_item, listGroup, mContext, groupType);
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(mContext, IMGroupInfoActivity.class);
                intent.putExtra("groupId", listGroup.get(position).getGroupId());
                intent.putExtra("groupNum", listGroup.get(position).getGroupNum());
                startActivity(intent);
            }
        });
        groupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only taps on the tv_add_group child are handled; other child clicks do nothing.
                if (view.getId() == R.id.tv_add_group) {

                    // A hasAdd of 0 opens the group's main info page; any other value leads to the
                    // leave or dissolve confirmation.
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

    private void showGeneralDialog(int groupId, String groupNum, String userNum) {

        // Calls equals on userNum, so the group's userNum must not be null; a match with the
        // current IM user number makes this a dissolve, otherwise a leave.
        boolean authIdAndCode = (userNum.equals(UserConfig.getImUserNum()));
        generalDialog = new GeneralDialog(mContext, authIdAndCode ? "是否解散群组" : "是否取消加入");
        generalDialog.setGeneral(new GeneralDialog.onClickGeneral() {
            @Override
            public void onCancel() {
                generalDialog.dismiss();
            }

            @Override
            public void onSure() {
                generalDialog.dismiss();
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                if (authIdAndCode) {
                    // The value 900944 is the same event type that notifyIMGroupDestroyEvent
                    // checks before it notifies TUICore and shows the dissolved toast.
                    IMGroupRequest.getIMGroupDestroy(groupNum, 900944);

                } else {
                    // Passes groupType so that, on failure, only the fragment with a matching
                    // groupType shows the error toast.
                    IMGroupRequest.getIMGroupDeleteUser(groupNum, UserConfig.getImUserNum(), groupType);
                }
            }
        });
    }

    /**
     * 初始化刷新数据
     */
    private void initRefreshFind() {

        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currPage = 1;
                IMGroupRequest.getIMGroupList(currPage, pageSize, groupType, groupNum, typeId);
                // Ends the refresh animation after a fixed 1000 ms, not when the list result
                // arrives.
                refreshFind.finishRefresh(1000);
            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, load-more from page 1 asks for page 2, and from page
                // 2 asks for page 3; on page 3 it only shows the no-more-data toast.
                if (currPage < totalPage) {
                    currPage = currPage + 1;
                    IMGroupRequest.getIMGroupList(currPage, pageSize, groupType, groupNum, typeId);
                    refreshLayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    refreshLayout.finishLoadMore(300);
                }
            }
        });
    }

    /**
     * 订阅信息
     */
    @Override
    @Subscribe
    public void onEventRefresh(Message message) {
        // Message 100570 clears the keyword without a request; 100569 stores the keyword and
        // reloads page 1; 100576 marks a joined group.
        if (message.what == 100570) { // 不用请求数据

            groupNum = "";

        } else if (message.what == 100569) { // 请求数据

            groupNum = (String) message.obj;
            currPage = 1;
            // The list is not cleared here; the list handler clears it when the response reports
            // page 1.
            IMGroupRequest.getIMGroupList(currPage, pageSize, groupType, groupNum, typeId);
        } else if (message.what == 100576) { // 加入群组

            if (listGroup != null && listGroup.size() > 0 && groupAdapter != null) {

                // This local variable hides the groupNum field, so the search keyword is left
                // unchanged; only the first group with this number is marked joined.
                String groupNum = (String) message.obj;
                for (int i = 0; i < listGroup.size(); i++) {
                    if (groupNum.equals(listGroup.get(i).getGroupNum())) {
                        listGroup.get(i).setHasAdd(1);
                        break;
                    }
                }
                groupAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 用来加载数据，初始话列表和分类用的
     */
    public void getInitData() {

        // 初始化列表
        if (listGroupName != null && listGroupName.size() <= 0) {
            // Categories are requested only while that list is empty. When categories exist but no
            // groups are shown, autoRefresh runs the onRefresh listener above. If initAdapter has
            // not yet created the lists, nothing happens.
            IMGroupRequest.getIMGroupType(groupType);
        } else if (listGroup != null && listGroup.size() <= 0) {
            if (typeId > 0) {
                refreshFind.autoRefresh();
            }
        }
    }

    @Subscribe
    public void notifyIMGroupTypeEvent(IMGroupTypeEvent event) {
        if (event.getEventType() == groupType) {
            if (event.getCode() == 200) {
                // Sends the untyped result back through Gson to turn it into a typed list of
                // IMGroupClassifyVo.
                List<IMGroupClassifyVo> list = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<IMGroupClassifyVo>>() {
                }.getType());
                listGroupName.clear();
                if (list != null && list.size() > 0) {
                    listGroupName.addAll(list);
                    // The first category is selected by default and its typeId is used; an empty
                    // result leaves typeId at its previous value.
                    listGroupName.get(0).setSelectFlag(true);
                    typeId = listGroupName.get(0).getTypeId();
                }
                groupNameAdapter.notifyDataSetChanged();
                // Groups are requested only if none are shown, using the current currPage, so an
                // existing list is not reloaded.
                if (listGroup != null && listGroup.size() <= 0) {
                    IMGroupRequest.getIMGroupList(currPage, pageSize, groupType, groupNum, typeId);
                }
            } else {
                UIUtils.showToastSafe(event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyIMGroupListEvent(IMGroupListEvent event) {
        if (event.getEventType() == groupType) {
            if (event.getCode() == 200) {
                BaseListResponse list = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
                if (list != null) {
                    // Takes the page numbers from the server. A response for page 1 replaces the
                    // list, and any later page is appended; for example, page 2 adds its 20 items
                    // to the first 20, giving 40.
                    currPage = list.getCurrPage();
                    totalPage = list.getTotalPage();
                    List<IMGroupInfoVo> infoVo = gson.fromJson(gson.toJson(list.getList()), new TypeToken<List<IMGroupInfoVo>>() {
                    }.getType());
                    if (currPage == 1) {
                        listGroup.clear();
                    }
                    if (infoVo != null && infoVo.size() > 0) {
                        listGroup.addAll(infoVo);
                    }
                    groupAdapter.notifyDataSetChanged();
                }
            } else {
                UIUtils.showToastSafe(event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyIMGroupDestroyEvent(IMGroupDestroyEvent event) {

        // Dismisses the loading dialog whether the request succeeded or failed; unlike the list
        // handlers, this one does not check groupType.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {

            // Only results with event type 900944 send the dismiss event to TUICore, with the
            // group number under the key "groupId", and show the dissolved toast.
            if (event.getEventType() == 900944) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("groupId", event.getGroupNum());
                TUICore.notifyEvent("eventGroup", "eventMemberGroupDismiss", params);
                ToastUtil.toastLongMessage(mContext.getResources().getString(R.string.dissolve_grpup, event.getGroupNum()));
            }

            if (listGroup != null && listGroup.size() > 0) {

                // Finds the first group with the dissolved number and removes it; the adapter is
                // refreshed even when no group matches.
                int position = -1;
                for (int i = 0; i < listGroup.size(); i++) {
                    if (event.getGroupNum().equals(listGroup.get(i).getGroupNum())) {
                        position = i;
                        break;
                    }
                }
                if (position >= 0) {
                    listGroup.remove(position);
                }
                groupAdapter.notifyDataSetChanged();
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyIMGroupDeleteUserEvent(IMGroupDeleteUserEvent event) {

        // Dismisses the loading dialog whether leaving succeeded or failed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {

            if (listGroup != null && listGroup.size() > 0) {

                int position = -1;
                for (int i = 0; i < listGroup.size(); i++) {
                    if (event.getGroupNum().equals(listGroup.get(i).getGroupNum())) {
                        position = i;
                        break;
                    }
                }
                if (position >= 0) {
                    // Setting hasAdd back to 0 makes a later tap on the button open the main info
                    // page again instead of the leave dialog.
                    listGroup.get(position).setHasAdd(0);
                }
            }
            groupAdapter.notifyDataSetChanged();
        } else {
            // A failure toast appears only in the fragment whose groupType sent the leave request,
            // so other tabs stay silent.
            if (groupType == event.getGroupType()) {
                UIUtils.showToastSafe(event.getMessage());
            }
        }
    }
}
