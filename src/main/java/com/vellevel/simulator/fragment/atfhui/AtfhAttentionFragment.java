/*
 * Shows a paged, pull-to-refresh list of contacts (search type 2) and lets the user pick from it,
 * either one user at a time or several in a selection mode. Pages are requested through
 * MessageRequest, and results arrive asynchronously as EventBus events that fill listUserInfo, the
 * list the adapter shows. currPage and totalPage are overwritten from each response and drive
 * load-more. A tap outside selection mode hands the tapped user to the InterfacesManage selection
 * callback and finishes the host activity. In selection mode each toggle is reported to
 * selectInfo, which must be set before the first toggle.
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

public class AtfhAttentionFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cached so initView inflates the layout only once and returns the same view on later calls.
     */
    private View view;
    private int viewPageIndex;

    public AtfhAttentionFragment() {
    }

    public AtfhAttentionFragment(int viewPageIndex) {
        this.viewPageIndex = viewPageIndex;
    }

    SmartRefreshLayout refreshFind;
    SlideRecyclerView rlv_friend;
    private ContactsAtfhAdapter attentionAdapter;
    /**
     * Page numbers start at 1; a response for page 1 replaces the list, and later pages are
     * appended.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;
    /**
     * Sent with every request and also compared against each MsgAddressListEvent, so responses for
     * other search types are ignored here.
     */
    private int seachType = 2;
    /**
     * The adapter holds this same list instance, so it is changed in place and then the adapter is
     * notified; assigning a new list would detach it from the adapter.
     */
    private List<ContactsUserVo> listUserInfo;
    private Dialog loadingDialog;
    private boolean isAttentionFlag = false;
    LinearLayout ll_no_data_view, ll_delete_view;
    TextView tv_nodata_title, tv_search;
    ImageView iv_search, iv_delete;
    EditText et_search_text;
    private AtfhSelectInfo selectInfo;


    @Override
    public View initView() {
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_contacts_friend, null);
        }
        return view;
    }

    @Override
    public void initData() {
        // Requires initView to have run first, because view is dereferenced here.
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

        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        // initAdapter runs first so listUserInfo exists before any refresh or search callback can
        // touch it.
        initAdapter();
        initRefreshFind();
        initSearchView();
    }

    /**
     * Null until a search is made or the box is cleared, and passed unchanged to every request,
     * including refresh and load-more.
     */
    private String seachName;
    /**
     * Set by an explicit search and cleared only when an empty result arrives, so the no-result
     * toast appears at most once per search.
     */
    private Boolean searchFlag = false;

    private void initSearchView() {
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing does not update seachName; only the search button does. Emptying the box
                // resets it to "", so the next refresh or load-more runs without a name filter.
                if (editable.toString().length() > 0) {
                    ll_delete_view.setVisibility(View.VISIBLE);
                } else {
                    seachName = "";
                    ll_delete_view.setVisibility(View.GONE);
                }
            }
        });
    }

    private String userId;

    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);


        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the response handler clear the list before adding
                // rows.
                currPage = 1;
                MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, userId);


                // The spinner is closed after a fixed delay, whether or not the response has
                // arrived yet.
                refreshFind.finishRefresh(1000);

            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Example: currPage 2 and totalPage 3 requests page 3; at page 3 of 3 only a toast
                // is shown. The response sets currPage again.
                if (currPage < totalPage) {
                    ++currPage;
                    MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, userId);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_nodata_title:
                Intent intent = new Intent(mContext, IMAddFriendActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_delete:
                // Clearing the text fires afterTextChanged, which resets seachName and hides the
                // delete button.
                et_search_text.setText("");
                break;
            case R.id.tv_search:
            case R.id.iv_search:
                // The text is trimmed, so input made only of spaces counts as empty and shows a
                // toast instead of searching.
                seachName = et_search_text.getText().toString().trim();
                if (TextUtils.isEmpty(seachName)) {
                    UIUtils.showToastCenter(mContext, "搜索名称不能为空");
                } else {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }

                    currPage = 1;
                    searchFlag = true;
                    MessageRequest.getMsgAddressList(currPage, pageSize, seachType, seachName, userId);
                }
                break;


        }
    }

    private void initAdapter() {
        rlv_friend.setLayoutManager(new LinearLayoutManager(mContext));
        listUserInfo = new ArrayList<>();
        attentionAdapter = new ContactsAtfhAdapter(R.layout.adapter_atfh_item, listUserInfo, mContext);
        attentionAdapter.setSelectFlag(false);
        attentionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_choice:
                        selectItem(position);
                        break;
                    case R.id.iv_icon:
                        Intent intent0 = new Intent(mContext, PersonalHomepageActivity.class);
                        // The profile screen is opened with the userId of the row whose icon was
                        // tapped.
                        intent0.putExtra("userId", listUserInfo.get(position).getUserId());
                        startActivity(intent0);
                        break;
                }
            }
        });
        attentionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside selection mode, the tapped user is wrapped in a one-element list, passed
                // to the global selection callback, and the host activity is closed.
                if (!attentionAdapter.isSelectFlag()) {
                    List<ContactsUserVo> listInfo = new ArrayList<>();
                    listInfo.add(listUserInfo.get(position));
                    InterfacesManage.getInterface().getAllSelectInfo().getAllSelectLstInfo(listInfo);
                    getActivity().finish();
                } else {
                    selectItem(position);
                }
            }
        });
        rlv_friend.setAdapter(attentionAdapter);
    }

    private void selectItem(int position) {
        // The toggle changes the shared row object in place; notifyItemChanged redraws that row
        // only, and selectInfo then receives the user with its new choice flag.
        ContactsUserVo userModel = listUserInfo.get(position);
        if (userModel.isChoiceFlag()) {
            userModel.setChoiceFlag(false);
        } else {
            userModel.setChoiceFlag(true);
        }
        listUserInfo.set(position, userModel);
        attentionAdapter.notifyItemChanged(position);
        selectInfo.getListAtfhInfo(userModel);
    }

    /**
     * Every row's choice flag is cleared whatever selectFlag is, so switching mode in either
     * direction starts with nothing selected.
     */
    public void settSelectState(boolean selectFlag) {
        for (int i = 0; i < listUserInfo.size(); i++) {
            ContactsUserVo userModel = listUserInfo.get(i);
            userModel.setChoiceFlag(false);
        }
        attentionAdapter.setSelectFlag(selectFlag);
        attentionAdapter.notifyDataSetChanged();
    }

    public void setSelectInfo(AtfhSelectInfo selectInfo) {
        this.selectInfo = selectInfo;
    }


    private void initNoDataView() {
        // Either the list or the empty-state view is visible, never both.
        if (listUserInfo.size() > 0) {
            rlv_friend.setVisibility(View.VISIBLE);
            ll_no_data_view.setVisibility(View.GONE);
        } else {
            rlv_friend.setVisibility(View.GONE);
            ll_no_data_view.setVisibility(View.VISIBLE);
            String myTuoguan = UIUtils.getString(R.string.not_followed_add_friends);
            SpannableString myAttention = new SpannableString(myTuoguan);
            // The last four characters of the string are colored, so the string must be at least
            // four characters long or setSpan throws.
            myAttention.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color20)), myTuoguan.length() - 4, myTuoguan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_nodata_title.setText(myAttention);
        }
    }


    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        // Only an empty list triggers an automatic refresh, so rows already shown are not reloaded
        // by this message.
        if (msg.what == 10212) {
            if (listUserInfo != null && listUserInfo.size() <= 0) {
                refreshFind.autoRefresh();
            }
        }
    }

    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent msg) {
        // The loading dialog is closed for every result, including failures.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (msg.getCode() == 200) {
            if (listUserInfo != null && listUserInfo.size() > 0) {
                // Only events with hasAttention equal to 1 remove a row; the first row with a
                // matching userId is removed, and the loop stops there because the indexes shift
                // after a removal.
                if (msg.getHasAttention() == 1) {
                    for (int i = 0; i < listUserInfo.size(); i++) {
                        if (msg.getUserId() == listUserInfo.get(i).getUserId()) {
                            listUserInfo.remove(i);
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                            }
                            attentionAdapter.notifyDataSetChanged();
                            initNoDataView();
                            break;
                        }
                    }
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, msg.getMessage());
        }
    }

    @Subscribe
    public void notifyMsgAddressListEvent(MsgAddressListEvent msg) {
        // The type is checked first, so the dialog is not closed and the list is not touched for
        // responses to other search types.
        if (msg.getSeachType() == seachType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (msg.getCode() == 200) {
                // The result is serialized to JSON and parsed back to convert it into
                // ContactsInfoVo.
                ContactsInfoVo vo = gson.fromJson(gson.toJson(msg.getResult()), ContactsInfoVo.class);
                if (vo != null) {
                    currPage = vo.getCurrPage();
                    totalPage = vo.getTotalPage();
                    // Example: a refresh returns page 1 with 20 rows, which replace the list;
                    // load-more then returns page 2, and its 20 rows are appended for 40 in total.
                    if (currPage == 1) {
                        listUserInfo.clear();
                    }
                    if (vo.getList() != null && vo.getList().size() > 0) {
                        listUserInfo.addAll(vo.getList());
                    } else {
                        if (searchFlag) {
                            searchFlag = false;
                            UIUtils.showToastSafe("未能搜索到关注信息，请重试");
                        }
                    }
                }
                // The adapter and the empty-state view are refreshed even when the parsed result
                // is null, so whatever the list holds stays on screen.
                attentionAdapter.notifyDataSetChanged();
                initNoDataView();
            } else {
                // On a failed request the server message is shown and the list is left unchanged.
                UIUtils.showToastCenter(mContext, msg.getMessage());
            }
        }

    }


}
