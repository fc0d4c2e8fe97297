/*
 * Shows a paged, searchable list of the user's fans (search type 3) and lets the user pick from
 * it, either one person at once or several in a select mode. initData wires the views and asks
 * MessageRequest for page 1, and the answer arrives later as an EventBus event that
 * notifyMsgAddressListEvent either writes into listUserInfo fresh or adds to the end of it.
 * Pull-to-refresh, load-more and the search button all reuse that one request with different
 * currPage and seachName values. Block and follow events then remove or restyle the row whose user
 * id matches.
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
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.message.CustomBlackUserEvent;
import com.vellevel.simulator.event.message.MsgAddressListEvent;
import com.vellevel.simulator.interfaces.AtfhSelectInfo;
import com.vellevel.simulator.interfaces.InterfacesManage;
import com.vellevel.simulator.model.messagevo.ContactsInfoVo;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.network.message.MessageRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.SlideRecyclerView;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class AtfhFansFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    TextView tv_nodata_title;
    EditText et_search_text;
    ImageView iv_delete, iv_search;
    TextView tv_search;
    SmartRefreshLayout refreshFind;
    SlideRecyclerView rlv_friend;
    LinearLayout ll_no_data_view;
    private List<ContactsUserVo> listUserInfo;
    private ContactsAtfhAdapter fansAdapter;
    /**
     * Overwritten with the page number the server reports back, so the response, not the request,
     * decides the current page.
     */
    private int currPage = 1;//当前页数
    /**
     * Starts at 1, so a load-more before the first response arrives shows the no-more-data toast
     * instead of asking for page 2.
     */
    private int totalPage = 1;//总页数
    private int pageSize = 20;//每页数量
    private Dialog loadingDialog;
    /**
     * Holds the last submitted keyword, not the live box text, so refresh and load-more keep
     * filtering by it until the box is emptied.
     */
    private String seachName;//搜索关键字
    /**
     * Sent with every request and compared against each MsgAddressListEvent, so responses of any
     * other type are ignored here.
     */
    private int seachType = 3; //搜索类型 3.粉丝
    private String userId;
    LinearLayout ll_delete_view;
    private boolean isAttentionFlag = false;
    /**
     * Set by a search and cleared when an empty result shows the not-found toast, so that toast
     * appears once per search.
     */
    private boolean searchFlag = false; //是否点击了搜索刷新数据
    private AtfhSelectInfo selectInfo;
    private int viewPageIndex;

    public AtfhFansFragment() {
    }

    public AtfhFansFragment(int pageIndex) {
        this.viewPageIndex = pageIndex;
    }

    @Override
    public View initView() {
        // Inflated only once and reused, so initData, which looks up every child from this view,
        // must run after initView.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_contacts_friend, null);
        }
        return view;
    }

    /**
     * 初始化数据
     */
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

        tv_nodata_title.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        // Shown only by a search click and dismissed by each of the three event handlers below.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        // initAdapter creates listUserInfo, so it has to run before the request, whose response
        // and the refresh callbacks all write into that list.
        initAdapter();
        initRefreshFind();
        initSearchView();
        MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, userId);
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        rlv_friend.setLayoutManager(new LinearLayoutManager(mContext));
        listUserInfo = new ArrayList<>();
        fansAdapter = new ContactsAtfhAdapter(R.layout.adapter_atfh_item, listUserInfo, mContext);
        // Starts in single-pick mode; settSelectState switches it.
        fansAdapter.setSelectFlag(false);
        fansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_icon://跳转个人主页
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        // The adapter was built on this same list instance, so an adapter position
                        // indexes listUserInfo directly.
                        intent.putExtra("userId", listUserInfo.get(position).getUserId());
                        startActivity(intent);
                        break;
                    case R.id.iv_choice:
                        selectItem(position);
                        break;
                }
            }
        });

        fansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In single-pick mode the tapped user is wrapped in a one-item list, handed to the
                // shared selection callback, and the host activity is closed at once.
                if (!fansAdapter.isSelectFlag()) {
                    List<ContactsUserVo> selectList = new ArrayList<>();
                    selectList.add(listUserInfo.get(position));
                    InterfacesManage.getInterface().getAllSelectInfo().getAllSelectLstInfo(selectList);
                    getActivity().finish();
                } else {
                    selectItem(position);
                }
            }
        });
        rlv_friend.setAdapter(fansAdapter);
    }

    /**
     * 控制没有数据时候界面显示
     */
    private void initNoDataView() {
        // With an empty list the placeholder is shown, and its title doubles as the button that
        // opens the add-friend screen in onClick.
        if (listUserInfo.size() > 0) {
            ll_no_data_view.setVisibility(View.GONE);
            rlv_friend.setVisibility(View.VISIBLE);
        } else {
            rlv_friend.setVisibility(View.GONE);
            ll_no_data_view.setVisibility(View.VISIBLE);
            String str = UIUtils.getString(R.string.nofan_add_friends);
            SpannableString spannableString = new SpannableString(str);
            // Colours the last four characters of the resource string; for a 12-character string
            // the span covers indexes 8 to 12, and INCLUSIVE_EXCLUSIVE extends it over text
            // inserted at the start only.
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color20)), str.length() - 4, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_nodata_title.setText(spannableString);
        }
    }

    /**
     * 初始化刷新View
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);

        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the response handler clear the list before adding, so
                // refresh replaces rather than appends.
                currPage = 1;
                MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, userId);
                // The animation ends after a fixed second, independent of when the response
                // arrives.
                refreshFind.finishRefresh(1000);
            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With currPage 2 and totalPage 3 page 3 is requested; once currPage equals 3 only
                // the toast appears.
                if (currPage < totalPage) {
                    currPage += 1;
                    MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, userId);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    /**
     * 搜索框添加监听事件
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
                // The clear button tracks whether the box has text; emptying it also drops the
                // keyword, so the next refresh requests without the old filter.
                if (s.toString().length() > 0) {
                    ll_delete_view.setVisibility(View.VISIBLE);
                } else {
                    seachName = "";
                    ll_delete_view.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        // Message 10211 reloads only when nothing is loaded yet; autoRefresh fires the
        // OnRefreshListener above, resetting to page 1.
        if (msg.what == 10211) {
            if (listUserInfo != null && listUserInfo.size() <= 0) {
                refreshFind.autoRefresh();
            }
        }
    }

    /**
     * 服务器返回数据
     */
    @Subscribe
    public void notifyMsgAddressListEvent(MsgAddressListEvent event) {
        // Other search types share this event, so only type 3 responses touch this list or the
        // dialog.
        if (event.getSeachType() == seachType) {//粉丝
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // The untyped result is serialised back to JSON and parsed again to turn it into a
                // ContactsInfoVo.
                ContactsInfoVo contactsInfo = gson.fromJson(gson.toJson(event.getResult()), ContactsInfoVo.class);
                if (contactsInfo != null) {
                    currPage = contactsInfo.getCurrPage();
                    totalPage = contactsInfo.getTotalPage();
                    // A page-1 response, whether from refresh or a new search, clears old rows;
                    // later pages are appended in arrival order.
                    if (currPage == 1) {
                        listUserInfo.clear();
                    }
                    if (contactsInfo.getList() != null && contactsInfo.getList().size() > 0) {
                        listUserInfo.addAll(contactsInfo.getList());
                    } else {
                        if (searchFlag) {
                            searchFlag = false;
                            UIUtils.showToastSafe("未能搜索到粉丝信息，请重试");
                        }
                    }
                }
                // Runs even when the parsed result is null, so the empty view is recomputed on
                // every successful response.
                fansAdapter.notifyDataSetChanged();
                initNoDataView();
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }

    }

    /**
     * 拉黑
     */
    @Subscribe
    public void notifyCustomBlackUserEvent(CustomBlackUserEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // Only the first row with the matching user id is removed; the early return also skips
            // the refresh when nothing matches.
            if (listUserInfo != null && listUserInfo.size() > 0) {
                for (int i = 0; i < listUserInfo.size(); i++) {
                    if (event.getUserId() == listUserInfo.get(i).getUserId()) {
                        listUserInfo.remove(i);
                        if (isAttentionFlag) {
                            isAttentionFlag = false;
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.add_blacklist_succeed));
                        }
                        fansAdapter.notifyDataSetChanged();
                        initNoDataView();
                        return;
                    }
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * 关注
     */
    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            if (listUserInfo != null && listUserInfo.size() > 0) {
                for (int i = 0; i < listUserInfo.size(); i++) {
                    if (event.getUserId() == listUserInfo.get(i).getUserId()) {
                        // hasAttention 0 with status 1 gives 2, hasAttention 0 with status 2 gives
                        // 1, and any other hasAttention gives 1.
                        if (event.getHasAttention() == 0 && listUserInfo.get(i).getStatus() != 2) {
                            listUserInfo.get(i).setStatus(2);
                        } else {
                            listUserInfo.get(i).setStatus(1);
                        }
                        if (isAttentionFlag) {
                            isAttentionFlag = false;
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                        }
                        fansAdapter.notifyDataSetChanged();
                        initNoDataView();
                        return;
                    }
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nodata_title:
                startActivity(new Intent(mContext, IMAddFriendActivity.class));
                break;
            case R.id.iv_search://搜索
            case R.id.tv_search:
                // The trimmed text becomes the keyword; blank input only shows a toast and leaves
                // paging untouched.
                seachName = et_search_text.getText().toString().trim();
                if (TextUtils.isEmpty(seachName)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.search_name_cannot_empty));
                    return;
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                // A search always restarts at page 1 so its results replace the current list in
                // the response handler.
                currPage = 1;
                searchFlag = true;
                MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, userId);
                break;
            case R.id.iv_delete://清除搜索框的名字
                // setText fires afterTextChanged, which clears seachName and hides the clear
                // button, but no new request is sent.
                et_search_text.setText("");
                break;
        }
    }

    /**
     * Must be called before select mode is used, because selectItem reports every toggle to this
     * listener.
     */
    public void setSelectInfo(AtfhSelectInfo selectInfo) {
        this.selectInfo = selectInfo;
    }

    /**
     * 清空已选状态并切换选择模式
     *
     * @param selectFlag 是否进入选择模式
     */
    public void settSelectState(boolean selectFlag) {
        // Unchecks every loaded user before switching mode, so no old choice carries over into the
        // new mode.
        for (int i = 0; i < listUserInfo.size(); i++) {
            listUserInfo.get(i).setChoiceFlag(false);
        }
        fansAdapter.setSelectFlag(selectFlag);
        fansAdapter.notifyDataSetChanged();
    }

    /**
     * 选择item操作
     */
    private void selectItem(int position) {
        // Flips the row's choice flag in place, redraws just that row, and passes the user to
        // selectInfo whether it became checked or unchecked, leaving the listener to read
        // isChoiceFlag.
        ContactsUserVo userVo = listUserInfo.get(position);
        if (userVo.isChoiceFlag()) {//选中状态
            userVo.setChoiceFlag(false);
        } else {//非选中状态
            userVo.setChoiceFlag(true);
        }
        listUserInfo.set(position, userVo);
        fansAdapter.notifyItemChanged(position);
        selectInfo.getListAtfhInfo(userVo);
    }

}
