/*
 * Shows a paged list of followed users and friends, with a keyword search, and lets the user pick
 * contacts from it. initData wires the views and sends the first list request through
 * IMGroupRequest. Results do not come back from that call; they arrive later as EventBus events,
 * and the two subscriber methods rebuild the shared listUserInfo and refresh the adapter. The
 * fields currPage, totalCount and searchFlag are shared by pull-to-refresh, load-more and search,
 * and decide which page is asked for next and when the list is cleared. initView must run before
 * initData, and initData must run before settSelectState, because the list and adapter are only
 * created there.
 */
package com.vellevel.simulator.fragment.atfhui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.vellevel.simulator.adapter.uimessage.ContactsAtfhAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.event.message.IMContactsAddFriendEvent;
import com.vellevel.simulator.event.message.IMCustomsInterestEvent;
import com.vellevel.simulator.interfaces.AtfhSelectInfo;
import com.vellevel.simulator.interfaces.InterfacesManage;
import com.vellevel.simulator.model.BaseListResponse;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.network.message.IMGroupRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.SlideRecyclerView;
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

public class AtfhAllUserFragment extends BaseFragment implements View.OnClickListener {


    private View view;
    private int viewPageIndex;
    private int currPage = 1;//默认起始页面 搜索
    private int totalPage = 1;
    private int pageSize = 20;//默认每次数据20条
    private int totalCount = 0;
    private boolean searchFlag = false;

    SmartRefreshLayout refreshFind;//刷新控件
    SlideRecyclerView rlv_friend;//列表
    LinearLayout ll_no_data_view;//默认没数据界面显示
    TextView tv_nodata_title;//添加牛友等显示
    LinearLayout ll_delete_view;//搜索删除view
    ImageView iv_search;
    EditText et_search_text;//输入框 搜索
    ImageView iv_delete;//删除关键字
    TextView tv_search;//搜索
    private Dialog loadingDialog;

    private String seachName;//关键字
    private String userId;
    private int eventType = 1004;//关注与好友列表
    private List<ContactsUserVo> listUserInfo;
    private ContactsAtfhAdapter fansAdapter;
    private AtfhSelectInfo selectInfo;

    public AtfhAllUserFragment() {
    }

    public AtfhAllUserFragment(int viewPageIndex) {
        super();
        this.viewPageIndex = viewPageIndex;
    }

    @Override
    public View initView() {
        // The inflated layout is cached, so a later call returns the same view instead of
        // inflating a new one.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_contacts_friend, null);
        }
        return view;
    }

    /**
     * 设置选择回调
     *
     * @param selectInfo
     */
    public void setSelectInfo(AtfhSelectInfo selectInfo) {
        this.selectInfo = selectInfo;
    }

    /**
     * 清除所有选中状态并设置是否为选择模式
     *
     * @param status
     */
    public void settSelectState(boolean status) {
        // Needs initData to have run first, since listUserInfo and fansAdapter are only created in
        // initAdapter. Every row is unchecked before the mode changes, so switching modes never
        // keeps old choices.
        for (int i = 0; i < listUserInfo.size(); i++) {
            listUserInfo.get(i).setChoiceFlag(false);
        }
        fansAdapter.setSelectFlag(status);
        fansAdapter.notifyDataSetChanged();
    }


    @Override
    public void initData() {
        refreshFind = (SmartRefreshLayout) view.findViewById(R.id.refresh_find);
        rlv_friend = (SlideRecyclerView) view.findViewById(R.id.rlv_friend);
        ll_no_data_view = (LinearLayout) view.findViewById(R.id.ll_no_data_view);
        tv_nodata_title = (TextView) view.findViewById(R.id.tv_nodata_title);
        ll_delete_view = (LinearLayout) view.findViewById(R.id.ll_delete_view);
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        et_search_text = (EditText) view.findViewById(R.id.et_search_text);
        iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        tv_search = (TextView) view.findViewById(R.id.tv_search);

        //添加点击事件
        tv_nodata_title.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        initAdapter();
        initRefreshFind();
        initSearchView();
        /** 默认 关注与好友列表 */
        IMGroupRequest.getIMCustomsInterestList(currPage, pageSize, eventType);
    }

    private void initAdapter() {
        rlv_friend.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is built on this same list object, so later clear and addAll calls on
        // listUserInfo change what it shows once notified.
        listUserInfo = new ArrayList<>();
        fansAdapter = new ContactsAtfhAdapter(R.layout.adapter_atfh_item, listUserInfo, mContext);
        fansAdapter.setSelectFlag(false);
        fansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //多种点击,用switch方式
                int id = view.getId();
                switch (id) {
                    case R.id.iv_choice://选择头像
                        selectItem(position);
                        break;
                    case R.id.iv_icon://进入牛的信息界面
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        // The row position indexes listUserInfo directly, which holds because the
                        // adapter was built on that list.
                        intent.putExtra("userId", listUserInfo.get(position).getUserId());
                        startActivity(intent);
                        break;
                }
            }
        });
        fansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside select mode, a tap returns only the tapped user, wrapped in a one-item
                // list, to the shared select callback and closes the host activity. In select mode
                // the tap toggles that row instead.
                if (!fansAdapter.isSelectFlag()) {
                    List<ContactsUserVo> listUserConstInfo = new ArrayList<>();
                    listUserConstInfo.add(listUserInfo.get(position));
                    InterfacesManage.getInterface().getAllSelectInfo().getAllSelectLstInfo(listUserConstInfo);
                    getActivity().finish();
                } else {
                    selectItem(position);
                }
            }
        });
        rlv_friend.setAdapter(fansAdapter);
    }

    /**
     * 选择项
     *
     * @param position
     */
    private void selectItem(int position) {
        // The callback receives the same object after its flag flips, so its choice flag tells the
        // receiver whether the user was just picked or dropped. Only this one row is redrawn.
        ContactsUserVo userVo = listUserInfo.get(position);
        if (userVo.isChoiceFlag()) {
            userVo.setChoiceFlag(false);
        } else {
            userVo.setChoiceFlag(true);
        }
        listUserInfo.set(position, userVo);

        fansAdapter.notifyItemChanged(position);

        selectInfo.getListAtfhInfo(userVo);
    }

    private void initNoDataView() {
        // With rows, the list shows and the empty view hides. With no rows, the empty view shows a
        // prompt that opens the add-friend screen when tapped.
        if (listUserInfo.size() > 0) {
            ll_no_data_view.setVisibility(View.GONE);
            rlv_friend.setVisibility(View.VISIBLE);
        } else {
            rlv_friend.setVisibility(View.GONE);
            ll_no_data_view.setVisibility(View.VISIBLE);
            String string = UIUtils.getString(R.string.nofan_add_friends);
            SpannableString spannableString = new SpannableString(string);
            // The colour span covers the last four characters of the prompt. For a 10-character
            // string it runs from index 6 to 10.
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color20)), (string.length() - 4), string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_nodata_title.setText(spannableString);
        }
    }

    /**
     * 上下拉更新界面
     */
    private void initRefreshFind() {
        //设置刷新控件
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        //设置加载更多（底部样式）
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        //打开上啦加载
        refreshFind.setEnableRefresh(true);

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新  页码归零
                currPage = 1;
                IMGroupRequest.getIMCustomsInterestList(currPage, pageSize, eventType);
                refreshFind.finishRefresh(1000);//刷新结束
            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载
                if (totalCount >= pageSize && searchFlag == false) {
                    IMGroupRequest.getIMCustomsInterestList(currPage, pageSize, eventType);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                refreshLayout.finishLoadMore(500);//加载完成
            }
        });

    }

    /**
     * 设置搜索栏是否显示关键词删除view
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
                // Emptying the box drops the keyword and clears searchFlag, so load-more works
                // again. The shown rows stay until the next refresh.
                if (s.toString().length() > 0) {
                    ll_delete_view.setVisibility(View.VISIBLE);
                } else {
                    seachName = "";
                    searchFlag = false;
                    ll_delete_view.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 关注与好友列表查询
     *
     * @param event
     */
    @Subscribe()
    public void notifyIMCustomsInterestEvent(IMCustomsInterestEvent event) {
        // Only events tagged with this fragment's eventType are handled. Other screens can use the
        // same event class without changing this list.
        if (event.getEventType() == eventType) {//关注与好友列表界面
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            if (event.getCode() == 200) {
                // The result is written to JSON and read back to turn it into the typed response
                // class.
                BaseListResponse response = gson.fromJson(gson.toJson(event.getResult()), BaseListResponse.class);
                if (response != null) {
                    // Worked example: the reply says page 1 with a total of 25. The list is
                    // cleared, and because 25 is at least 20, currPage becomes 2 for the next
                    // load-more. With a total of 15, currPage goes back to 1 and the list is
                    // cleared, so each reply replaces the rows instead of adding to them.
                    currPage = response.getCurrPage();//获取页码
                    if (currPage == 1) {
                        listUserInfo.clear();
                    }
                    totalCount = response.getTotal();//获取总条关注
                    if (totalCount >= pageSize) {//如果总数不少于每页条数
                        currPage++;//由于是上啦加载 页码应该增加
                    } else {
                        currPage = 1;
                        listUserInfo.clear();
                    }

                    // A list reply that comes in while a search is on screen replaces the search
                    // rows and ends search mode. This happens, for example, when the user pulls to
                    // refresh after searching.
                    if (searchFlag == true) {
                        currPage = 1;
                        searchFlag = false;
                        listUserInfo.clear();
                    }
                    // The page's rows are converted through a generic type token. An empty or
                    // missing list adds nothing, but still updates the empty view.
                    List<ContactsUserVo> list = gson.fromJson(gson.toJson(response.getList()), new TypeToken<List<ContactsUserVo>>() {
                    }.getType());
                    if (list != null && list.size() > 0) {
                        listUserInfo.addAll(list);
                    }
                    initNoDataView();
                    fansAdapter.notifyDataSetChanged();
                }
            } else {
                UIUtils.showToastSafe(event.getMessage());
            }
        }
    }


    /**
     * 联系人添加好友
     *
     * @param event
     */
    @Subscribe()
    public void notifyIMContactsAddFriendEvent(IMContactsAddFriendEvent event) {
        // The loading dialog is shown only by a search, so this dismiss matches the show in
        // onClick.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        if (event.getCode() == 200) {
            // Search results always replace the whole list. There is no paging for them, and
            // searchFlag stays true, which blocks load-more until the keyword is cleared.
            listUserInfo.clear();
            List<ContactsUserVo> list = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<ContactsUserVo>>() {
            }.getType());
            if (list != null && list.size() > 0) {
                listUserInfo.addAll(list);
            }
            initNoDataView();
            fansAdapter.notifyDataSetChanged();
        } else {
            UIUtils.showToastSafe(event.getMessage());
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_search://搜索
            case R.id.iv_search:
                // The keyword is trimmed, so input made only of spaces counts as empty and is
                // refused with a message.
                seachName = et_search_text.getText().toString().trim();
                if (TextUtils.isEmpty(seachName)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.search_name_cannot_empty));
                    return;
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // currPage and searchFlag are set before the request is sent, so the next list
                // reply starts again from page 1 and drops the search rows.
                currPage = 1;
                searchFlag = true;
                IMGroupRequest.getIMContactsAddFriend(seachName, 1);
                break;
            case R.id.iv_delete://删除搜索关键字
                // Setting empty text fires afterTextChanged, which clears the keyword and
                // searchFlag and hides the delete button.
                et_search_text.setText("");
                break;
            case R.id.tv_nodata_title://添加牛友点击
                intent = new Intent(mContext, IMAddFriendActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    @Subscribe()
    public void onEventRefresh(Message msg) {
        // An auto refresh starts only when the list exists and is empty. A filled list is left
        // alone, and autoRefresh leads to the pull-to-refresh listener, which asks for page 1
        // again.
        if (msg.what == 10211) {
            if (listUserInfo != null) {
                if (listUserInfo.size() <= 0) {
                    refreshFind.autoRefresh();//开始刷新
                }
            }
        }
    }
}
