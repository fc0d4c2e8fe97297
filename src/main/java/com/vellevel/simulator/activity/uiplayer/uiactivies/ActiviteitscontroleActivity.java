/*
 * Shows the sign-ups for one activity, filtered by review status, and lets the user approve or
 * reject each applicant. The activity id comes from the "acId" intent extra. Each list request and
 * each approve or reject call goes out through DynamicActivitiesRequest, and its reply comes back
 * as an event to one of the two @Subscribe methods, which update the shared applyUserInfoVos list
 * and redraw the adapter. Paging state (currPage, totalPage) and the status filter are shared by
 * the refresh listeners, the arrow clicks and the list handler.
 */
package com.vellevel.simulator.activity.uiplayer.uiactivies;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimerchant.ActiviteitscontroleAdater;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.merchant.activities.ActivitiesUserCheckEvent;
import com.vellevel.simulator.event.merchant.activities.ApplyUserListEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesApplyUserInfoVo;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesInfoJson;
import com.vellevel.simulator.network.dynamic.DynamicActivitiesRequest;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ActiviteitscontroleActivity extends BaseActivity implements View.OnClickListener{
    private Context mContext;
    private Dialog loadingDialog;
    /**
     * Set on request but overwritten by the page number in each list reply, so the reply is the
     * final word on which page is loaded.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;

    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_state;
    ImageView iv_up_flag;
    ImageView iv_down_flag;
    SmartRefreshLayout  refreshFind;
    RecyclerView rlv_player;
    private ActiviteitscontroleAdater scontroleAdater;
    private List<ActivitesApplyUserInfoVo> applyUserInfoVos;
    private int acId;
    private String[] stateTitle = {UIUtils.getString(R.string.check_pending),UIUtils.getString(R.string.already_passed),UIUtils.getString(R.string.refused)};
    /**
     * Index into stateTitle, kept in 0..2 by the arrow handlers; status is always statusIndex + 1
     * once an arrow has changed it.
     */
    private int statusIndex = 0;//0：待审核  1：已通过  2：已拒绝
    private int status = 1;//1：待审核  2：已通过  3：已拒绝

    @Override
    public int getLayoutId() {
        return R.layout.activity_activiteitscontrole;
    }
    /**
     * Must run after initView, since it writes to tv_title and tv_state, which initView binds. The
     * list and adapter are built before the first request because the reply handler writes into
     * them.
     */
    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.apply_player));
        acId = getIntent().getIntExtra("acId", 0);
        tv_state.setText(stateTitle[statusIndex]);
        initRefreshFind();
        initAdapter();
        DynamicActivitiesRequest.getActivityApplyUserList(currPage , pageSize , acId ,status+"");
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_state = findViewById(R.id.tv_state);
        iv_up_flag = findViewById(R.id.iv_up_flag);
        iv_down_flag = findViewById(R.id.iv_down_flag);
        refreshFind = findViewById(R.id.refresh_layout);
        rlv_player = findViewById(R.id.rlv_player);

        ll_back.setOnClickListener(this);
        iv_up_flag.setOnClickListener(this);
        iv_down_flag.setOnClickListener(this);

    }

    private void initAdapter() {
        rlv_player.setLayoutManager(new LinearLayoutManager(mContext));
        applyUserInfoVos = new ArrayList<>();
        scontroleAdater = new ActiviteitscontroleAdater(R.layout.adapter_activiteitscontrole, applyUserInfoVos , mContext);
        scontroleAdater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The item is read before the switch so all three buttons act on the row that was
                // tapped.
                final ActivitesApplyUserInfoVo vo = applyUserInfoVos.get(position);
                switch (view.getId()) {
                    case R.id.tv_get_by://通过
                        // The applicant's infoJson string is parsed only to pull out its info
                        // field; both the raw string and that field go with the check request.
                        ActivitesInfoJson json = GsonUtil.parseJsonToBean(vo.getInfoJson(), ActivitesInfoJson.class);
                        // "2" marks approval and "3" rejection, matching the states tested in
                        // notifyActivitiesUserCheckEvent.
                        DynamicActivitiesRequest.getActivitiesUserCheck(vo.getAcId() , vo.getApId() , vo.getUserId() , "2" ,vo.getInfoJson(), json.getInfo());
                        break;
                    case R.id.tv_reject://拒绝
                        ActivitesInfoJson rejectjson = GsonUtil.parseJsonToBean(vo.getInfoJson(), ActivitesInfoJson.class);
                        DynamicActivitiesRequest.getActivitiesUserCheck(vo.getAcId() , vo.getApId() , vo.getUserId() , "3" ,vo.getInfoJson(), rejectjson.getInfo());
                        break;
                    case R.id.iv_check_flag://切换展开状态
                        // Inverts the row's expand flag; the whole list is then redrawn rather
                        // than the single item.
                        if (vo.isSwitchFlag()){
                            applyUserInfoVos.get(position).setSwitchFlag(false);
                        }else {
                            applyUserInfoVos.get(position).setSwitchFlag(true);
                        }
                        scontroleAdater.notifyDataSetChanged();
                        break;
                }
            }
        });
        rlv_player.setAdapter(scontroleAdater);
    }


    private void initRefreshFind(){
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the reply handler clear the list instead of appending
                // to it.
                currPage = 1;
                DynamicActivitiesRequest.getActivityApplyUserList(currPage , pageSize , acId ,status+"");
                // The spinner is closed after a fixed delay, whether or not the reply has arrived.
                refreshFind.finishRefresh(1000);
            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {//上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with currPage 2 and totalPage 3 this requests page 3; with currPage
                // 3 and totalPage 3 it only shows the no-more-data toast.
                if (currPage < totalPage) {
                    currPage++;
                    DynamicActivitiesRequest.getActivityApplyUserList(currPage , pageSize , acId ,status+"");
                    refreshLayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    refreshLayout.finishLoadMore(300);
                }
            }
        });
    }

    @Subscribe
    public void notifyActivitiesUserCheckEvent(ActivitiesUserCheckEvent listEvent) {
        // On success the reviewed applicant is removed locally instead of reloading the list.
        if (listEvent.getCode() == 200) {
            if (listEvent.getCheckState().equals("2")){
                UIUtils.showToastSafe("审核已通过");
            }else if (listEvent.getCheckState().equals("3")){
                UIUtils.showToastSafe("审核已拒绝");
            }
            // Only the first row whose apId matches is removed; the break stops the loop right
            // after removal, so shifted indices are never visited.
            for (int i = 0 ; i < applyUserInfoVos.size();i++){
                if (applyUserInfoVos.get(i).getApId() ==listEvent.getCheckApId()){
                    applyUserInfoVos.remove(i);
                    break;
                }
            }
            scontroleAdater.notifyDataSetChanged();
        } else {
            UIUtils.showToastSafe(listEvent.getMessage());
        }
    }

    /**
    报名列表
     */
    @Subscribe
    public void notifyApplyUserListEvent(ApplyUserListEvent listEvent) {
        if (listEvent.getCode() == 200) {
            // The result is serialized and parsed again so the untyped payload can be read as a
            // BaseListResponse; the list inside gets the same round trip through a TypeToken to
            // become typed items.
            BaseListResponse response = gson.fromJson(gson.toJson(listEvent.getResult()), BaseListResponse.class);
            if (response != null) {
                currPage = response.getCurrPage();
                totalPage = response.getTotalPage();
                List<ActivitesApplyUserInfoVo> playerinfoids = gson.fromJson(gson.toJson(response.getList()), new TypeToken<List<ActivitesApplyUserInfoVo>>() {
                }.getType());
                // Page 1 replaces the list and later pages append. A page-1 reply with no items
                // therefore leaves an empty list.
                if (currPage == 1) {
                    applyUserInfoVos.clear();
                }
                if (playerinfoids != null && playerinfoids.size() > 0) {
                    applyUserInfoVos.addAll(playerinfoids);
                }
                scontroleAdater.notifyDataSetChanged();
            }
        } else {
            UIUtils.showToastSafe(listEvent.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // The buttons act only when UIUtils.isFastClick() returns true; otherwise a toast is shown
        // and nothing else happens.
        if (UIUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.ll_back:
                    finish();
                    break;
                case R.id.iv_up_flag:
                    // Moves toward the first status and stops at index 0; for example, index 1
                    // becomes 0, sending status "1".
                    if (statusIndex>0) {
                        statusIndex--;
                        tv_state.setText(stateTitle[statusIndex]);
                        // Resetting to page 1 makes the reply replace the rows from the previous
                        // status instead of appending to them.
                        currPage =1;
                        status = statusIndex+1;
                        DynamicActivitiesRequest.getActivityApplyUserList(currPage , pageSize , acId ,status+"");
                    }
                    break;
                case R.id.iv_down_flag:
                    // Moves toward the last status and stops at index 2; for example, index 1
                    // becomes 2, sending status "3".
                    if (statusIndex<2) {
                        statusIndex++;
                        tv_state.setText(stateTitle[statusIndex]);
                        currPage =1;
                        status = statusIndex+1;
                        DynamicActivitiesRequest.getActivityApplyUserList(currPage , pageSize , acId ,status+"");
                    }
                    break;
            }
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
        }
    }

}
