/*
 * Shows a paged, pull-to-refresh list of chat groups of type 1 and keeps it in step with group
 * changes. Refresh, paging and dialog actions send requests through IMGroupRequest, and the
 * replies come back as EventBus events to the @Subscribe methods, which edit listGroup and redraw
 * the adapter. The handlers and listeners share currPage, totalPage and the groupNum search
 * filter. initView must run before initData, because initData looks its views up inside the
 * inflated view. Tapping a row opens the group's info screen, and the row's add button either
 * opens the join screen or asks to leave or dismiss the group.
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

public class IMHotGroupFragment extends BaseFragment {


    RecyclerView rlv_hot_group;

    SmartRefreshLayout refreshFind;
    private View view;

    private IMGroupAdapter groupAdapter;
    private List<IMGroupInfoVo> listGroup;
    private Dialog loadingDialog;
    private GeneralDialog generalDialog;
    private String groupNum;
    /**
     * Page state: currPage is the last page asked for or returned, and totalPage is taken from
     * each list reply; load-more compares the two.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;
    /**
     * Fixed group type, sent with every list and leave request and used to ignore list events
     * meant for other types.
     */
    private int groupType = 1;
    private int viewPageIndex;
    private ClassList classList;

    public IMHotGroupFragment(int viewPageIndex, ClassList classList) {
        this.viewPageIndex = viewPageIndex;
        this.classList = classList;
    }


    @Override
    public View initView() {
        // The inflated view is kept and reused, so a fragment whose view is rebuilt does not
        // inflate the layout again.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_im_hot_group, null);
        }
        return view;
    }


    @Override
    public void initData() {
        refreshFind = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        rlv_hot_group = (RecyclerView) view.findViewById(R.id.rlv_hot_group);

        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        initRefreshFind();
        initAdapter();

        // Runs after initAdapter, which creates listGroup; before that listGroup is null and the
        // check in getInitData would skip loading.
        getInitData();
    }


    /**
     * Starts a refresh only when the list exists and is still empty; autoRefresh fires onRefresh,
     * which requests page 1.
     */
    public void getInitData() {
        if (listGroup != null && listGroup.size() <= 0) {
            refreshFind.autoRefresh();
        }
    }


    private void initAdapter() {
        rlv_hot_group.setLayoutManager(new LinearLayoutManager(mContext));

        listGroup = new ArrayList<>();
        groupAdapter = new IMGroupAdapter(R.layout.adapter_chat_group_item, listGroup, mContext, groupType);
        groupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, IMGroupInfoActivity.class);
                // Position indexes listGroup directly, since the adapter was built on this same
                // list object.
                intent.putExtra("groupId", listGroup.get(position).getGroupId());
                intent.putExtra("groupNum", listGroup.get(position).getGroupNum());
                startActivity(intent);
            }
        });
        groupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_add_group:
                        // hasAdd 0 sends the user to the join screen; any other value offers the
                        // leave or dismiss confirmation.
                        if (listGroup.get(position).getHasAdd() == 0) {
                            Intent intent = new Intent(mContext, IMGroupMainInfoActivity.class);
                            intent.putExtra("groupId", listGroup.get(position).getGroupId());
                            intent.putExtra("groupNum", listGroup.get(position).getGroupNum());
                            startActivity(intent);
                        } else {
                            showGeneralDialog(listGroup.get(position).getGroupId(), listGroup.get(position).getGroupNum(), listGroup.get(position).getUserNum());
                        }


                        break;
                    default:
                        break;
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
                // A refresh always restarts from page 1, and the reply handler clears the old rows
                // when it sees page 1.
                currPage = 1;
                IMGroupRequest.getIMGroupList(currPage, pageSize, groupType, groupNum, 0);
                // The header closes after a fixed delay, whether or not the reply has arrived yet.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with currPage 2 and totalPage 3, page 3 is requested; with both at
                // 3, only the no-more-data toast is shown.
                if (currPage < totalPage) {
                    currPage += 1;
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
        // The user counts as the owner when the group's userNum matches the current IM user
        // number; a null userNum would throw here.
        boolean isSelf = userNum.equals(UserConfig.getImUserNum());
        generalDialog = new GeneralDialog(mContext, isSelf ? "是否解散群组" : "是否取消加入");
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
                if (isSelf) {
                    // The same number comes back as the destroy event's type, and
                    // notifyIMGroupDestroyEvent checks for it before notifying TUICore and showing
                    // the dismissed toast.
                    IMGroupRequest.getIMGroupDestroy(groupNum, 900924);

                } else {
                    // Leaving passes groupType so that the reply event can be matched to this
                    // list.
                    IMGroupRequest.getIMGroupDeleteUser(groupNum, UserConfig.getImUserNum(), groupType);
                }


            }
        });
    }


    @Subscribe
    public void notifyIMGroupDeleteUserEvent(IMGroupDeleteUserEvent event) {
        // On success, only the first row with the same group number is marked as not joined; other
        // rows are untouched.
        if (event.getCode() == 200) {
            if (listGroup != null && listGroup.size() > 0) {
                for (int i = 0; i < listGroup.size(); i++) {
                    if (event.getGroupNum().equals(listGroup.get(i).getGroupNum())) {
                        listGroup.get(i).setHasAdd(0);
                        break;
                    }
                }
            }
            groupAdapter.notifyDataSetChanged();
        } else {
            // Failure toasts are shown only for this fragment's group type, so replies to other
            // lists stay silent here.
            if (groupType == event.getGroupType()) {
                UIUtils.showToastSafe(event.getMessage());
            }

        }
    }


    @Subscribe
    public void notifyIMGroupDestroyEvent(IMGroupDestroyEvent event) {
        if (event.getCode() == 200) {
            // The group number is sent to TUICore under the key groupId, for listeners of the
            // dismiss event.
            if (event.getEventType() == 900924) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("groupId", event.getGroupNum());
                TUICore.notifyEvent("eventGroup", "eventMemberGroupDismiss", map);
                ToastUtil.toastLongMessage(mContext.getResources().getString(R.string.dissolve_grpup, event.getGroupNum()));
            }
            if (listGroup != null && listGroup.size() > 0) {
                for (int i = 0; i < listGroup.size(); i++) {
                    // Only the first matching row is removed, and the loop stops at once, so the
                    // shifting indexes after remove are never read.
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


    @Subscribe
    public void notifyIMGroupListEvent(IMGroupListEvent event) {
        // Events for other group types are dropped before any page state changes.
        if (event.getEventType() != groupType) {
            return;
        }
        if (event.getCode() == 200) {
            // The result is serialized and parsed again to turn its untyped content into
            // BaseListResponse, and then, through a TypeToken, into a typed list.
            BaseListResponse listResponse = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
            if (listResponse != null) {
                currPage = listResponse.getCurrPage();
                totalPage = listResponse.getTotalPage();
                List<IMGroupInfoVo> listTemp = (List<IMGroupInfoVo>) gson.fromJson(gson.toJson(listResponse.getList()), new TypeToken<List<IMGroupInfoVo>>() {
                }.getType());
                // Page 1 replaces the rows and later pages append; for example, page 1 loads 20
                // rows and page 2 adds up to 20 more after them.
                if (currPage == 1) {
                    listGroup.clear();
                }
                if (listTemp != null && listTemp.size() > 0) {
                    listGroup.addAll(listTemp);
                }

                groupAdapter.notifyDataSetChanged();
            }
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }


    @Override
    @Subscribe
    public void onEventRefresh(Message event) {
        switch (event.what) {
            case 100567:
                // Sets the search filter from the message object, which must be a String, and
                // reloads from page 1 with it.
                groupNum = (String) event.obj;
                currPage = 1;
                IMGroupRequest.getIMGroupList(currPage, pageSize, groupType, groupNum, 0);
                break;
            case 100570:
                // Clears the filter without a new request; the next refresh or page load uses the
                // empty filter.
                groupNum = "";
                break;
            case 100576:
                if (listGroup != null && listGroup.size() > 0 && groupAdapter != null) {
                    // Marks the first row whose group number matches the message object as joined,
                    // so its add button changes state after a join elsewhere.
                    String tempNum = (String) event.obj;

                    for (int i = 0; i < listGroup.size(); i++) {
                        if (tempNum.equals(listGroup.get(i).getGroupNum())) {
                            listGroup.get(i).setHasAdd(1);
                            break;
                        }
                    }

                    groupAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }


}
