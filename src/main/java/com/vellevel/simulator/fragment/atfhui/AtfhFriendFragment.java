/*
 * Fragment that shows the user's paged contact list and lets them pick entries from it. initView
 * inflates the layout once, and initData then binds the widgets, attaches the adapter and refresh
 * listeners, and asks MessageRequest for page 1. Results arrive later as EventBus events:
 * notifyMsgAddressListEvent fills listUserInfo, which is the same list the adapter draws, and then
 * refreshes the adapter and the empty view. Attention and blacklist events remove one user from
 * that list. In single-pick mode a tap returns the user through InterfacesManage and closes the
 * activity; in multi-select mode each tap toggles a flag and is reported to selectInfo.
 */
package com.vellevel.simulator.fragment.atfhui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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

/**
 * 我的好友的页面
 */

public class AtfhFriendFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated once in initView and reused on later calls; initData reads every widget from it, so
     * initView must run first.
     */
    private View view;
    private ContactsAtfhAdapter friendAdapter;
    /**
     * The adapter draws this same list instance, so every change here must be followed by a notify
     * call on friendAdapter.
     */
    private List<ContactsUserVo> listUserInfo;
    SmartRefreshLayout refreshFind;
    LinearLayout ll_no_data_view;
    SlideRecyclerView rlv_friend;
    // ====================搜索区域================
    LinearLayout ll_delete_view;
    ImageView iv_search;
    EditText et_search_text;
    ImageView iv_delete;
    TextView tv_search;
    TextView tv_nodata_title;
    /**
     * Search filter sent with every request. It is null until the first search, and it becomes ""
     * when the search box is emptied.
     */
    private String seachName;
    private Dialog loadingDialog;
    /**
     * Overwritten from each server response. It controls both clearing the list on page 1 and the
     * load-more check against totalPage.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;
    /**
     * Sent with each request and compared with the incoming event's type, so responses carrying
     * another type are ignored.
     */
    private int seachType = 1;
    private int viewPageIndex;

    private boolean isAttentionFlag = false;
    //============标识位================
    private boolean searchFlag = false;
    /**
     * Receives every toggled contact in multi-select mode; it must be set through setSelectInfo
     * before a row can be toggled.
     */
    private AtfhSelectInfo selectInfo;

    public AtfhFriendFragment() {
    }

    public AtfhFriendFragment(int viewPageIndex) {
        this.viewPageIndex = viewPageIndex;
    }

    /**
     * Sets up the list, refresh layout and search box, then requests page 1. The request comes
     * after initAdapter because the response handler writes into listUserInfo and friendAdapter.
     */
    @Override
    public void initData() {
        refreshFind = view.findViewById(R.id.refresh_find);
        rlv_friend = view.findViewById(R.id.rlv_friend);
        ll_no_data_view = view.findViewById(R.id.ll_no_data_view);
        tv_nodata_title = view.findViewById(R.id.tv_nodata_title);
        ll_delete_view = view.findViewById(R.id.ll_delete_view);
        iv_search = view.findViewById(R.id.iv_search);
        et_search_text = view.findViewById(R.id.et_search_text);
        iv_delete = view.findViewById(R.id.iv_delete);
        tv_search = view.findViewById(R.id.tv_search);
        // ======================点击事件============================
        tv_nodata_title.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        // Created here but shown only when a search is sent. Each response handler dismisses it.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        initAdapter();
        initRefreshFind();
        // 请求数据
        MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, "");
        // 监听输入框文字的改变
        initSearchView();
    }

    private void initAdapter() {
        rlv_friend.setLayoutManager(new LinearLayoutManager(mContext));
        listUserInfo = new ArrayList<>();
        friendAdapter = new ContactsAtfhAdapter(R.layout.adapter_atfh_item, listUserInfo, mContext);
        // Starts in single-pick mode; settSelectState switches to multi-select.
        friendAdapter.setSelectFlag(false);
        friendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping the avatar opens that user's homepage, keyed by userId.
                    case R.id.iv_icon:
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("userId", listUserInfo.get(position).getUserId());
                        startActivity(intent);
                        break;
                    case R.id.iv_choice:
                        selectItem(position);
                        break;
                    default:
                        break;
                }
            }
        });

        friendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // In single-pick mode the tapped user is wrapped in a one-item list, handed to the
                // shared select callback, and the host activity finishes. In multi-select mode the
                // tap only toggles the row.
                if (!friendAdapter.isSelectFlag()) {
                    List<ContactsUserVo> selectedList = new ArrayList<>();
                    selectedList.add(listUserInfo.get(position));
                    InterfacesManage.getInterface().getAllSelectInfo().getAllSelectLstInfo(selectedList);
                    getActivity().finish();
                } else {
                    selectItem(position);
                }
            }
        });
        rlv_friend.setAdapter(friendAdapter);
    }

    /**
     * Flips choiceFlag on the contact and redraws only that row. The contact is passed to
     * selectInfo on both select and unselect, so the receiver must read choiceFlag to tell which
     * one happened.
     */
    private void selectItem(int position) {
        /**
         * 点击选中两种状态的改变
         */
        ContactsUserVo contactBean = listUserInfo.get(position);
        if (contactBean.isChoiceFlag()) {
            contactBean.setChoiceFlag(false);
        } else {
            contactBean.setChoiceFlag(true);
        }
        listUserInfo.set(position, contactBean);
        friendAdapter.notifyItemChanged(position);
        selectInfo.getListAtfhInfo(contactBean);
    }

    @Override
    public View initView() {
        // Reuses the cached view, so any state kept in its widgets survives when the view is
        // requested again.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_contacts_friend, null);
        }
        return view;
    }

    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh goes back to page 1 and keeps the current search name. The
                // response for page 1 clears the list. finishRefresh(1000) ends the animation
                // after a fixed delay, without waiting for the response.
                currPage = 1;
                MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, "");
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: currPage 2 and totalPage 3 request page 3. With currPage 3 and
                // totalPage 3, only the no-more-data toast is shown.
                if (currPage < totalPage) {
                    currPage++;
                    MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, "");
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                refreshLayout.finishLoadMore(500);
            }
        });

    }

    /**
     * Shows the list when it has items. Otherwise it shows the empty view, whose title opens the
     * add-friend screen when clicked.
     */
    private void initNoDataView() {
        if (listUserInfo.size() > 0) {
            rlv_friend.setVisibility(View.VISIBLE);
            ll_no_data_view.setVisibility(View.GONE);
        } else {
            rlv_friend.setVisibility(View.GONE);
            ll_no_data_view.setVisibility(View.VISIBLE);
            String str = UIUtils.getString(R.string.unfriended_add_friends);
            SpannableString spannableString = new SpannableString(str);
            ForegroundColorSpan textSpanBlue = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color20));
            // Colors the last four characters of the localized text, so the string must be at
            // least four characters long.
            spannableString.setSpan(textSpanBlue, str.length() - 4, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_nodata_title.setText(spannableString);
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
                // Only the delete button depends on the text. Emptying the box resets seachName
                // but does not reload; the next refresh or page request goes out without a filter.
                String seachStr = s.toString();
                if (seachStr.length() > 0) {
                    ll_delete_view.setVisibility(View.VISIBLE);
                } else {
                    seachName = "";
                    ll_delete_view.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nodata_title:
                startActivity(new Intent(mContext, IMAddFriendActivity.class));
                break;
            case R.id.iv_search:
            case R.id.tv_search:
                // An empty trimmed name shows a toast and sends nothing. Otherwise the search
                // restarts at page 1 and sets searchFlag.
                seachName = et_search_text.getText().toString().trim();
                if (TextUtils.isEmpty(seachName)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.search_name_cannot_empty));
                    return;
                }
                if (null != loadingDialog) {
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                }
                currPage = 1;
                searchFlag = true;
                MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, "");
                break;
            case R.id.iv_delete:
                // Clearing the text fires the watcher, which hides the delete button and resets
                // seachName.
                et_search_text.setText("");
                break;
            default:
                break;
        }
    }

    @Subscribe
    @Override
    public void onEventRefresh(Message event) {

        // For this message code, the list reloads only while it is still empty, so loaded data is
        // not reset.
        if (event.what == 10213) {
            if (null != listUserInfo && listUserInfo.size() <= 0) {
                refreshFind.autoRefresh();
            }
        }
    }

    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        // A non-200 code only shows the server message. On success with hasAttention equal to 1,
        // the first matching user is removed. The break stops the loop right after the remove, so
        // the shifted indexes are never read.
        if (event.getCode() == 200) {
            if (null != listUserInfo && listUserInfo.size() > 0) {
                if (event.getHasAttention() == 1) {
                    for (int i = 0; i < listUserInfo.size(); i++) {
                        if (event.getUserId() == listUserInfo.get(i).getUserId()) {
                            listUserInfo.remove(i);
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                            }
                            friendAdapter.notifyDataSetChanged();// 刷新数据
                            initNoDataView();
                            break;
                        }
                    }
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyCustomBlackUserEvent(CustomBlackUserEvent event) {
        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        // On success the first matching user is removed whatever their attention state, and the
        // empty view is updated.
        if (event.getCode() == 200) {
            if (null != listUserInfo && listUserInfo.size() > 0) {
                for (int i = 0; i < listUserInfo.size(); i++) {
                    if (event.getUserId() == listUserInfo.get(i).getUserId()) {
                        listUserInfo.remove(i);
                        if (isAttentionFlag) {
                            isAttentionFlag = false;
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.add_blacklist_succeed));
                        }
                        friendAdapter.notifyDataSetChanged();// 刷新数据
                        initNoDataView();
                        break;
                    }
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyMsgAddressListEvent(MsgAddressListEvent event) {
        // Checked before the dialog is dismissed, so an event for another type leaves a pending
        // search dialog open.
        if (event.getSeachType() != seachType) {
            return;
        }

        if (null != loadingDialog) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        if (event.getCode() == 200) {
            // The untyped result is serialized and then parsed again, to map it onto
            // ContactsInfoVo.
            ContactsInfoVo infoVo = gson.fromJson(gson.toJson(event.getResult()), ContactsInfoVo.class);
            if (null != infoVo) {
                currPage = infoVo.getCurrPage();
                totalPage = infoVo.getTotalPage();
                // A page 1 response replaces the list and later pages append. Example: after page
                // 1 with 20 users, a page 2 response adds its users after them.
                if (currPage == 1) {
                    listUserInfo.clear();// 下拉刷新
                }
                // An empty page during a search shows the not-found toast once. An empty page
                // outside a search adds nothing and shows no toast.
                if (null != infoVo.getList() && infoVo.getList().size() > 0) {
                    listUserInfo.addAll(infoVo.getList());
                } else if (searchFlag) {
                    searchFlag = false;
                    UIUtils.showToastSafe("未能搜索到好友信息，请重试");
                }
            }
            // Runs even when infoVo is null, so the adapter and empty view always match the list.
            friendAdapter.notifyDataSetChanged();// 刷新数据
            initNoDataView();
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    public void setSelectInfo(AtfhSelectInfo selectInfo) {
        this.selectInfo = selectInfo;
    }

    /**
     * Clears every choice flag, then switches the adapter's mode and redraws all rows, so no old
     * selection carries over into either mode.
     */
    public void settSelectState(boolean isShow) {
        /** 取消选中状态 */
        for (int i = 0; i < listUserInfo.size(); i++) {
            listUserInfo.get(i).setChoiceFlag(false);
        }
        friendAdapter.setSelectFlag(isShow);
        friendAdapter.notifyDataSetChanged();
    }
}
