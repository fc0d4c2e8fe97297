/*
 * Shows one user's activities as a list that loads in pages. DynamicActivitiesRequest sends each
 * page request, and the reply comes back as an ActivityListEvent. The event handler fills listData
 * behind the adapter and switches between the data view and the no-data view. Message events whose
 * what matches this instance's refresh or load-more flag trigger new requests, and another message
 * removes an entry by id. While any entry's application end time has not passed, a Handler
 * repaints the list once a second. initView must run before initData, because initData looks up
 * its widgets in the cached view.
 */
package com.vellevel.simulator.fragment.mineui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uiplayer.uiactivies.ActiviteitscontroleActivity;
import com.vellevel.simulator.activity.uiplayer.uiactivies.PlayerSpecialDetailsActivity;
import com.vellevel.simulator.adapter.uimine.MyActivitesListAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.merchant.activities.ActivityListEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.merchantvo.activitiesvo.ActivitesDetailsVo;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.network.dynamic.DynamicActivitiesRequest;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description：个人活动
 */
public class PersonalActivitiesFragment extends BaseFragment {
    /**
     * Inflated once and reused, so repeated initView calls return the same hierarchy that initData
     * bound its widgets to.
     */
    private View view;
    private Dialog loadingDialog;
    /**
     * Taken from the server reply, so these always describe the last page that loaded
     * successfully.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;
    private String seachName = "";
    private int eventType = 32005;
    private List<ActivitesDetailsVo> listData;
    private MyActivitesListAdapter listAdapter;
    /**
     * The two flags are message ids unique to this tab, so several instances on the same event bus
     * each react only to their own refresh and load-more messages.
     */
    private int viewPageIndex, userId, refreshFlag, loadMoreFlag;
    private boolean isOneself;
    private ClassList classList;
    private Handler myHandler;
    RecyclerView rlv_activities_data;
    ImageView iv_nodata_type;
    TextView tv_nodata_title;
    LinearLayout ll_data_view;
    LinearLayout ll_no_data_view;

    public PersonalActivitiesFragment() {
    }

    /**
     * Used when the pager creates the tab. The system recreates a fragment through the empty
     * constructor, so onCreate restores these same fields from the saved bundle.
     */
    public PersonalActivitiesFragment(int viewPageIndex, int userId, boolean isOneself) {
        this.viewPageIndex = viewPageIndex;
        this.userId = userId;
        this.isOneself = isOneself;
        // The tab index is appended as digits to a fixed prefix. For example, viewPageIndex 2
        // gives "38882", which parses to 38882, and load-more gives 38892.
        refreshFlag = Integer.valueOf("3888" + viewPageIndex);
        loadMoreFlag = Integer.valueOf("3889" + viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The containsKey check skips a fresh start, where the constructor already set the fields.
        // The flags are rebuilt from the restored index the same way the constructor builds them.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewPageIndex")) {
            viewPageIndex = savedInstanceState.getInt("viewPageIndex");
            userId = savedInstanceState.getInt("userId");
            isOneself = savedInstanceState.getBoolean("isOneself");
            refreshFlag = Integer.valueOf("3888" + viewPageIndex);
            loadMoreFlag = Integer.valueOf("3889" + viewPageIndex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("viewPageIndex", viewPageIndex);
        outState.putInt("userId", userId);
        outState.putBoolean("isOneself", isOneself);
    }

    @Override
    public View initView() {
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_personal_activities, null);
        }
        return view;
    }

    @Override
    public void initData() {
        // The no-data view stays visible until the first successful reply with rows swaps it out.
        ll_data_view = view.findViewById(R.id.ll_data_view);
        ll_no_data_view = view.findViewById(R.id.ll_no_data_view);
        iv_nodata_type = view.findViewById(R.id.iv_nodata_type);
        tv_nodata_title = view.findViewById(R.id.tv_nodata_title);
        rlv_activities_data = view.findViewById(R.id.rlv_activities_data);
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        ll_data_view.setVisibility(View.GONE);
        ll_no_data_view.setVisibility(View.VISIBLE);
        // The handler and adapter must exist before the request goes out, because the reply
        // handler uses both listData and myHandler.
        initHandler();
        initAdapter();
        DynamicActivitiesRequest.getActivityList(currPage, pageSize, seachName, userId);
    }

    /**
     * 初始化Handler
     */
    private void initHandler() {
        // Each tick repaints every row and re-posts itself after one second. The loop ends once
        // the adapter's refresh flag is false or the pending tick is removed.
        myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10088:
                        if (listAdapter != null && listAdapter.isRefreshFlag()) {
                            listAdapter.notifyDataSetChanged();
                            myHandler.sendEmptyMessageDelayed(10088, 1000);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    private void initAdapter() {
        rlv_activities_data.setLayoutManager(new LinearLayoutManager(mContext));
        listData = new ArrayList<>();
        listAdapter = new MyActivitesListAdapter(R.layout.adapter_my_activites_list, listData, mContext);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, PlayerSpecialDetailsActivity.class);
                // The position indexes listData directly, because the adapter was built on this
                // same list.
                intent.putExtra("acId", listData.get(position).getAcId());
                intent.putExtra("pageType", 2);
                mContext.startActivity(intent);
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_apply_count:
                        // The management screen opens only for entries with an application end
                        // time, and only when the logged-in user id, parsed to an int, equals the
                        // user this tab shows.
                        if (!TextUtils.isEmpty(listData.get(position).getApplyEndTime())) {
                            if (Integer.valueOf(UserConfig.getUserId()) == userId) {
                                Intent intent = new Intent(mContext, ActiviteitscontroleActivity.class);
                                intent.putExtra("acId", listData.get(position).getAcId());
                                mContext.startActivity(intent);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        rlv_activities_data.setAdapter(listAdapter);
    }


    @Subscribe
    public void notifyActivityListEvent(ActivityListEvent msg) {
        // The dialog is dismissed on every reply, whether it succeeded or failed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (msg.getCode() == 200) {
            // Serializing the loosely typed result and parsing it again maps it onto
            // BaseListResponse, and the same round trip then turns the raw list into typed
            // ActivitesDetailsVo objects.
            BaseListResponse listResponse = gson.fromJson(gson.toJson(msg.getResult()), BaseListResponse.class);
            if (listResponse != null) {
                currPage = listResponse.getCurrPage();
                totalPage = listResponse.getTotalPage();
                // Page 1 replaces what is held, and later pages append. This is how a refresh and
                // a load-more share one handler.
                if (currPage == 1) {
                    listData.clear();
                }
                List<ActivitesDetailsVo> list = gson.fromJson(gson.toJson(listResponse.getList()), new TypeToken<List<ActivitesDetailsVo>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    ll_no_data_view.setVisibility(View.GONE);
                    ll_data_view.setVisibility(View.VISIBLE);
                    listData.addAll(list);
                    // The flag is reset, then set true at the first entry whose end time is still
                    // at or after now. For example, now 1000 against an end of 1500 counts as open
                    // and stops the scan. An end time that fails to parse is skipped.
                    listAdapter.setRefreshFlag(false);
                    for (int i = 0; i < listData.size(); i++) {
                        if (!TextUtils.isEmpty(listData.get(i).getApplyEndTime())) {
                            try {
                                Long finishTime = GetTimeUtils.dateToStamp(listData.get(i).getApplyEndTime());
                                Long times = Long.valueOf(GetTimeUtils.getTimestamp());
                                if (times <= finishTime) {
                                    listAdapter.setRefreshFlag(true);
                                    break;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // An empty page only shows the placeholder when nothing is held, so an empty
                    // later page leaves the existing rows visible.
                    if (currPage == 1 && listData.size() <= 0) {
                        ll_data_view.setVisibility(View.GONE);
                        ll_no_data_view.setVisibility(View.VISIBLE);
                    }
                }
                listAdapter.notifyDataSetChanged();
                // Removing before posting keeps at most one pending tick, so repeated replies do
                // not stack several repaint loops.
                myHandler.removeMessages(10088);
                myHandler.sendEmptyMessageDelayed(10088, 1000);
            }
        } else {
            // When the failure hits an empty first page, the placeholder explains it, with
            // network-anomaly text for 404 and refresh-failure text for any other code. Otherwise
            // the rows stay and the server's message appears as a toast.
            if (currPage == 1 && listData.size() <= 0) {
                ll_data_view.setVisibility(View.GONE);
                ll_no_data_view.setVisibility(View.VISIBLE);
                if (msg.getCode() == 404) {
                    iv_nodata_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pic_network_exception));
                    tv_nodata_title.setText(UIUtils.getString(R.string.network_anomaly));
                } else {
                    iv_nodata_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pic_network_exception));
                    tv_nodata_title.setText(UIUtils.getString(R.string.refresh_failure));
                }
            } else {
                UIUtils.getToastCenter(mContext, msg.getMessage());
            }
        }
    }

    @Subscribe
    @Override
    public void onEventRefresh(Message msg) {
        if (msg.what == refreshFlag) {
            // Refresh always asks for page 1, and that reply's currPage of 1 clears the old rows.
            DynamicActivitiesRequest.getActivityList(1, pageSize, seachName, userId);
        } else if (msg.what == loadMoreFlag) {
            // Load-more stops at the last page reported by the server; it asks for the page after
            // currPage, and only a successful reply moves currPage.
            if (currPage < totalPage) {
                DynamicActivitiesRequest.getActivityList(currPage + 1, pageSize, seachName, userId);
            } else {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
            }
        } else if (msg.what == 100558) {
            // msg.obj carries the activity id. Only the first entry with that acId is removed, and
            // no request is sent.
            Integer noticeId = (Integer) msg.obj;
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).getAcId() == noticeId) {
                    listData.remove(i);
                    break;
                }
            }
            // The open-entry check runs again over what remains. If the list is now empty, the
            // pending tick is cancelled and not re-posted, so the repaint loop stops.
            if (listData.size() > 0) {
                listAdapter.setRefreshFlag(false);
                for (int i = 0; i < listData.size(); i++) {
                    try {
                        Long finishTime = GetTimeUtils.dateToStamp(listData.get(i).getApplyEndTime());
                        Long times = Long.valueOf(GetTimeUtils.getTimestamp());
                        if (times <= finishTime) {
                            listAdapter.setRefreshFlag(true);
                            break;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                listAdapter.notifyDataSetChanged();
                myHandler.removeMessages(10088);
                myHandler.sendEmptyMessageDelayed(10088, 1000);
            } else {
                listAdapter.notifyDataSetChanged();
                myHandler.removeMessages(10088);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending tick here means no repaint runs after the view is destroyed.
        if (myHandler != null) {
            myHandler.removeMessages(10088);
        }
    }
}
