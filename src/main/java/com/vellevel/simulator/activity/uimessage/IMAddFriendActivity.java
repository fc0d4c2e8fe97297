/*
 * Provides the add-friends screen. It starts with a paged list of suggested users, and the user
 * can replace that list with a nickname search or with one profile found by scanning a code.
 * Requests go out through static request helpers, and their results come back as EventBus events
 * to the @Subscribe handlers below. Each handler rewrites the shared listFriendData and then
 * notifies the adapter. The integer tags (eventType 1002, event code 900905) let each handler skip
 * results that were not asked for by this screen's calls. One loading dialog is shown before each
 * request and dismissed by whichever handler finishes that flow.
 */
package com.vellevel.simulator.activity.uimessage;

import android.app.Activity;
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
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.home.QrCodeActivity;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.adapter.uimessage.InterestPersonAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.message.IMContactsAddFriendEvent;
import com.vellevel.simulator.event.message.IMCustomsInterestEvent;
import com.vellevel.simulator.event.message.QueryUserRelationEvent;
import com.vellevel.simulator.event.userinfo.PersonalInfoEvent;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.messagevo.MessageSettingVo;
import com.vellevel.simulator.model.messagevo.SearchFriendVo;
import com.vellevel.simulator.model.userinfo.UserInfoVo;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.message.IMGroupRequest;
import com.vellevel.simulator.network.message.MessageRequest;
import com.vellevel.simulator.network.userinfo.UserInfoRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Describe: 添加好友
 */
public class IMAddFriendActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title;
    ImageView iv_right_view;

    LinearLayout ll_delete_view;
    ImageView iv_search;
    EditText et_search_text;
    ImageView iv_delete;
    TextView tv_search;

    SmartRefreshLayout refreshFind;
    RecyclerView rlv_friend;
    LinearLayout ll_no_data_view;
    private TextView tv_refresh;

    // 获取权限请求码
    public static final int REQUEST_CAMERA_PERMISSION = 1001;

    /**
     * Backing list handed to InterestPersonAdapter in initAdapter. Every handler mutates this same
     * instance and then calls notifyDataSetChanged, so it must never be reassigned after
     * initAdapter.
     */
    private List<SearchFriendVo> listFriendData;
    private InterestPersonAdapter personAdapter;
    /**
     * Holds the page to request next. notifyIMCustomsInterestEvent overwrites it from each
     * response, and the load-more listener reads it to decide whether another page exists.
     */
    private int currPage = 1;
    private int pageSize = 20;
    private int totalCount = 0;
    /**
     * Set only when this screen's follow button sends a request. The attention handler then shows
     * its success toast once and clears the flag, so follow results from other sources update the
     * row silently.
     */
    private boolean isAttentionFlag = false;  // 是否点击关注
    private String searchName;   //搜索昵称

    /**
     * Tag sent with the suggestion-list and personal-info requests. Their handlers return early
     * when an event carries a different tag.
     */
    private int eventType = 1002;
    /**
     * Selects append versus replace in notifyIMCustomsInterestEvent. Refresh paths set it to
     * false, so the list is cleared first. Load more sets it to true, so new rows are added after
     * the existing ones.
     */
    private boolean isloadFalg = false;  //是否是加载

    private Context mContext;
    private Dialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_imadd_friend;
    }

    @Override
    public void initData() {
        // Uses the views, mContext and loadingDialog that initView assigns, so initView has to run
        // before this method.
        tv_title.setText(UIUtils.getString(R.string.im_add_friends));
        iv_right_view.setVisibility(View.VISIBLE);
        initSearchView();
        initAdapter();
        // Assigns the launcher used by the scan button. Until this runs, launcher is null.
        initScanCodeLauncher();

        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The first page request goes out before the refresh listeners are attached. Its result
        // reaches notifyIMCustomsInterestEvent and fills the initially empty list.
        IMGroupRequest.getIMCustomsInterestList(currPage, pageSize, eventType);
        initRefreshFind();
    }

    @Override
    public void initView() {
        mContext = this;
        // The dialog is created once here and reused by every request on this screen. Each show
        // call is guarded by isShowing, so a second request while one is pending does not show it
        // twice.
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        iv_right_view = findViewById(R.id.iv_right_view);

        ll_delete_view = findViewById(R.id.ll_delete_view);
        iv_search = findViewById(R.id.iv_search);
        et_search_text = findViewById(R.id.et_search_text);
        iv_delete = findViewById(R.id.iv_delete);
        tv_search = findViewById(R.id.tv_search);

        refreshFind = findViewById(R.id.refresh_layout);
        rlv_friend = findViewById(R.id.rlv_friend);
        ll_no_data_view = findViewById(R.id.ll_no_data_view);
        tv_refresh = findViewById(R.id.tv_refresh);

        ll_back.setOnClickListener(this);
        iv_right_view.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick() returns false, the click is dropped with a toast before any
        // branch runs, so no request or navigation happens.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_right_view:    //扫码
                // When the permission helper returns false, the click ends here without opening
                // the scanner. The user has to tap again after the permission is granted.
                if (!PermissionUts.getPremissionCamera(this, REQUEST_CAMERA_PERMISSION))
                    return;
                Intent intent = new Intent(mContext, QrCodeActivity.class);
                launcher.launch(intent);//跳转扫码界面

                break;
            case R.id.iv_delete:
                et_search_text.setText("");
                break;
            case R.id.iv_search:   //搜索
            case R.id.tv_search:

                // The trimmed text is kept in searchName. An input made only of spaces trims to
                // empty, so it is rejected with a toast and no request is sent.
                searchName = et_search_text.getText().toString().trim();
                if (TextUtils.isEmpty(searchName)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.search_name_no_data));
                    return;
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // The result arrives in notifyIMContactsAddFriendEvent, which replaces the whole
                // list with the search hits.
                IMGroupRequest.getIMContactsAddFriend(searchName, 0);
                break;
            case R.id.tv_refresh:   //刷新
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // A manual refresh replaces the list rather than appending to it. It restarts
                // from page 1.
                currPage = 1;
                isloadFalg = false;
                IMGroupRequest.getIMCustomsInterestList(currPage, pageSize, eventType);
                break;
        }
    }

    @Subscribe
    public void notifyIMCustomsInterestEvent(IMCustomsInterestEvent event) {
        // Results tagged for other screens are ignored. This early return also means the loading
        // dialog is left for the matching event to dismiss.
        if (event.getEventType() != eventType) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // The result object is written back to JSON and read again to turn the generic payload
            // into a typed BaseListResponse. The same round trip converts the list on the
            // following lines.
            BaseListResponse baseListResponse = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
            if (baseListResponse != null) {
                currPage = baseListResponse.getCurrPage();
                totalCount = baseListResponse.getTotal();
                // This decides the page for the next load. While the pages received so far do not
                // cover the total, the next request asks for the server's page plus one. Otherwise
                // paging restarts at 1. For example, server page 2 with total 45 and pageSize 20
                // gives a next request for page 3. A total of 12 resets the page to 1.
                if (currPage * pageSize < totalCount) {
                    currPage++;
                } else {
                    currPage = 1;
                }
                // When isloadFalg is false (first load, pull-to-refresh or the refresh button),
                // old rows are dropped before the new page is added. When it is true (load more),
                // they are kept.
                if (!isloadFalg) {
                    listFriendData.clear();
                }
                List<SearchFriendVo> friendList = gson.fromJson(gson.toJson(baseListResponse.getList()), new TypeToken<List<SearchFriendVo>>() {
                }.getType());
                if (friendList != null && friendList.size() > 0) {
                    listFriendData.addAll(friendList);
                    ll_no_data_view.setVisibility(View.GONE);
                    rlv_friend.setVisibility(View.VISIBLE);
                } else if (listFriendData.isEmpty()) {
                    ll_no_data_view.setVisibility(View.VISIBLE);
                    rlv_friend.setVisibility(View.GONE);
                }
                personAdapter.notifyDataSetChanged();
            }
        } else {
            // On a non-200 code the list and currPage are left unchanged and only the server
            // message is shown.
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    @Subscribe
    public void notifyIMContactsAddFriendEvent(IMContactsAddFriendEvent event) {
        // Unlike the list and profile handlers, this one checks no tag, so any
        // IMContactsAddFriendEvent dismisses the dialog and, on code 200, replaces the list.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // Search results always replace the list. An empty hit list therefore switches to the
            // no-data view even if suggestions were shown before.
            listFriendData.clear();
            List<SearchFriendVo> friendList = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<SearchFriendVo>>() {
            }.getType());
            if (friendList != null && friendList.size() > 0) {
                listFriendData.addAll(friendList);
                ll_no_data_view.setVisibility(View.GONE);
                rlv_friend.setVisibility(View.VISIBLE);
            } else {
                ll_no_data_view.setVisibility(View.VISIBLE);
                rlv_friend.setVisibility(View.GONE);
            }
            personAdapter.notifyDataSetChanged();
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }

    private void initAdapter() {
        rlv_friend.setLayoutManager(new LinearLayoutManager(mContext));
        listFriendData = new ArrayList<>();
        personAdapter = new InterestPersonAdapter(R.layout.adapter_interest_person_item, listFriendData, mContext);
        // The position comes from the adapter and indexes listFriendData directly, which holds
        // because the adapter was built on this same list instance.
        personAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_usericon:
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("userId", listFriendData.get(position).getUserId());
                        startActivity(intent);
                        break;
                    case R.id.iv_attention:
                        // Only status "0" sends a follow request. Any other status value only
                        // shows the already-followed toast.
                        if (listFriendData.get(position).getStatus().equals("0")) {
                            isAttentionFlag = true;
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            // The outcome arrives in notifyDynamicAttentionEvent, which finds the
                            // row by user id rather than by position.
                            DynamicPublishRequest.getUserAttention(listFriendData.get(position).getUserId(), 0);
                        } else {
                            UIUtils.showToastSafe(UIUtils.getString(R.string.already_followed));
                        }
                        break;
                }
            }
        });
        rlv_friend.setAdapter(personAdapter);
    }


    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            if (listFriendData != null && listFriendData.size() > 0) {
                // The scan stops at the first row whose user id equals the event's id, so only
                // that row is updated and the adapter is notified once.
                for (int i = 0; i < listFriendData.size(); i++) {
                    if (event.getUserId() == listFriendData.get(i).getUserId()) {
                        // The status changes only when getHasAttention() is 0. A row at "0"
                        // becomes "1", and a row at any other value becomes "2". For example,
                        // following a user whose row shows "0" turns that row into "1".
                        if (event.getHasAttention() == 0) {
                            if (listFriendData.get(i).getStatus().equals("0")) {
                                listFriendData.get(i).setStatus("1");
                            } else {
                                listFriendData.get(i).setStatus("2");
                            }
                        }
                        // The success toast appears only when the flag was set by a tap on this
                        // screen. A matching event with the flag unset updates the row without a
                        // toast.
                        if (isAttentionFlag) {
                            isAttentionFlag = false;
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                        }
                        personAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));//设置 Header
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currPage = 1;
                isloadFalg = false;
                IMGroupRequest.getIMCustomsInterestList(currPage, pageSize, eventType);
                // The refresh header closes after a fixed 1000 ms delay whether or not the
                // response has arrived. The list itself changes only when
                // notifyIMCustomsInterestEvent runs.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // notifyIMCustomsInterestEvent advances currPage only while more pages remain.
                // Otherwise currPage is 1, and load more only shows the no-more-data toast and
                // sends no request.
                if (currPage > 1) {
                    isloadFalg = true;
                    IMGroupRequest.getIMCustomsInterestList(currPage, pageSize, eventType);
                    // The footer closes after a 500 ms delay, independent of the response.
                    refreshLayout.finishLoadMore(500);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                    refreshLayout.finishLoadMore(300);
                }
            }
        });
    }

    /**
     * Launches QrCodeActivity and receives its result through the callback registered in
     * initScanCodeLauncher.
     */
    private ActivityResultLauncher<Intent> launcher;

    private void initScanCodeLauncher() {
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {

            @Override
            public void onActivityResult(ActivityResult activityResult) {
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // The scanned text is read from the "SCAN_RESULT" extra. Only a RESULT_OK
                    // return reaches this line, and an empty or missing value stops the flow
                    // before the dialog is shown.
                    String result = activityResult.getData().getStringExtra("SCAN_RESULT");
                    LogUtils.i("扫码回调监听：            " + result);
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    // Starts the two-step scan lookup. The relation query is tagged 900905, and
                    // its handler follows up with a personal-info request, so the dialog stays up
                    // across both calls.
                    MessageRequest.getQueryUserRelation(result, 900905);
                }
            }
        });
    }

    @Subscribe
    public void notifyQueryUserRelationEvent(QueryUserRelationEvent queryUserRelationEvent) {
        // Only relation results tagged 900905, as sent by the scan callback, are handled here.
        if (queryUserRelationEvent.getEventCode() != 900905) {
            return;
        }
        if (queryUserRelationEvent.getCode() == 200) {   //扫码获取用户关系
            MessageSettingVo messageSettingVo = gson.fromJson(gson.toJson(queryUserRelationEvent.getResult()), MessageSettingVo.class);

            // A user id above 0 continues to the profile request tagged with eventType, and the
            // dialog stays open for notifyPersonalInfoEvent to dismiss. A null result or a
            // non-positive id ends the flow here with the scan-info toast.
            if (messageSettingVo != null && messageSettingVo.getUserId() > 0) {
                UserInfoRequest.getPersonalInfo(messageSettingVo.getUserId(), eventType);
            } else {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                UIUtils.showToastSafe(UIUtils.getString(R.string.scan_code_info));
            }
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            UIUtils.showToastSafe(UIUtils.getString(R.string.scan_code_info));
        }
    }

    @Subscribe
    public void notifyPersonalInfoEvent(PersonalInfoEvent personalInfoEvent) {
        // This shares the 1002 tag with the list requests, but it listens to a different event
        // type, so the two handlers do not overlap.
        if (personalInfoEvent.getEventType() != eventType) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (personalInfoEvent.getCode() == 200) {   //扫码获取用户信息
            UserInfoVo personalInfo = gson.fromJson(gson.toJson(personalInfoEvent.getResult()), UserInfoVo.class);

            if (personalInfo != null) {
                // A successful scan lookup replaces whatever was listed with a single row built
                // from the fetched profile.
                listFriendData.clear();
                SearchFriendVo searchFriendVo = new SearchFriendVo();
                searchFriendVo.setHandImg(personalInfo.getHandImg());
                // The profile's numeric attention value is stored as a string, so the follow
                // button and notifyDynamicAttentionEvent compare it against "0" the same way as
                // rows from the list and search.
                searchFriendVo.setStatus(personalInfo.getHasAttention() + "");
                searchFriendVo.setNickname(personalInfo.getNickname());
                searchFriendVo.setSex(personalInfo.getSex());
                searchFriendVo.setSignature(personalInfo.getSignature());
                searchFriendVo.setUserId(personalInfo.getCustomId().intValue());
                searchFriendVo.setFanNums(personalInfo.getFansNum());
                listFriendData.add(searchFriendVo);
                ll_no_data_view.setVisibility(View.GONE);
                rlv_friend.setVisibility(View.VISIBLE);
                personAdapter.notifyDataSetChanged();
            } else {
                UIUtils.showToastSafe(UIUtils.getString(R.string.scan_code_info));
            }
        } else {
            UIUtils.showToastSafe(UIUtils.getString(R.string.scan_code_info));
        }
    }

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
                // The clear-text control is shown while any text is present. Emptying the field,
                // whether by typing or by the delete button, hides it and resets searchName.
                if (s.toString().length() > 0) {
                    ll_delete_view.setVisibility(View.VISIBLE);
                } else {
                    searchName = "";
                    ll_delete_view.setVisibility(View.GONE);
                }
            }
        });
    }
}
