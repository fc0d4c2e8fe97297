/*
 * Shows the paged list of users that the current user follows, with search by name, a two-option
 * sort and unfollowing from the list. Every list request goes through
 * PersonalInfoRequest.getFollowList and carries this instance's eventType. The reply comes back on
 * the event bus as a FollowListEvent, and only the instance with the matching eventType handles
 * it. Pull-to-refresh, load-more, search, sort and the refresh message all share currPage,
 * totalPage, seachName and sort, so each request uses whatever values the others last left.
 * initView must run before initData, because initData looks up every widget inside the inflated
 * view.
 */
package com.vellevel.simulator.fragment.messageui;

import android.content.Intent;
import android.os.Bundle;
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
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomeActivity;
import com.vellevel.simulator.adapter.uimessage.ContactsAttentionAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.mine.FollowListEvent;
import com.vellevel.simulator.model.messagevo.ContactsInfoVo;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.network.dynamic.ParamCommunityRequest;
import com.vellevel.simulator.network.userinfo.PersonalInfoRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;
import com.vellevel.simulator.widget.dialog.SortSelectPop;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * One instance is created per pager page; viewPageIndex keeps its list replies apart from those of
 * sibling instances that share the same event bus.
 */
public class ContactsAttentionFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    /**
     * 下拉刷新控件
     */
    private SmartRefreshLayout refreshFind;
    private RecyclerView rlv_follow;
    private ContactsAttentionAdapter attentionAdapter;
    /**
     * 当前页
     */
    private int currPage = 1;
    /**
     * 总页数
     */
    private int totalPage = 1;
    /**
     * 每页显示的数量
     */
    private int pageSize = 20;

    /**
     * 我的关注数量
     */
    private int total = 0;
    private SortSelectPop followSortPop;
    private List<ClassList> listPopTitle;
    private TextView tv_my_attention, tv_lately_follow;
    private LinearLayout ll_sort;
    private ImageView iv_sort;

    private List<ContactsUserVo> listUserInfo;
    //搜索名字
    private String seachName;
    private int sort = 1;
    // 点击图标取消关注
    private boolean isAttentionFlag = false;
    private int eventType;
    private LinearLayout ll_data_view;
    private LinearLayout ll_no_data_view;
    private TextView tv_nodata_title;
    //搜索
    private LinearLayout ll_delete_view;
    private ImageView iv_search;
    private EditText et_search_text;
    private ImageView iv_delete;
    private TextView tv_search;
    private Boolean searchFlag = false;
    private int viewPageIndex;

    public ContactsAttentionFragment() {
    }

    public ContactsAttentionFragment(int viewPageIndex) {
        this.viewPageIndex = viewPageIndex;
        // Offsets a base code by the page index, so index 0 gives 10201 and index 1 gives 10202,
        // and each instance only accepts replies tagged with its own number.
        eventType = 10201 + viewPageIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-arg constructor leaves viewPageIndex and eventType at 0, so after the system
        // recreates the fragment the saved index is needed to rebuild the same eventType.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewPageIndex")) {
            viewPageIndex = savedInstanceState.getInt("viewPageIndex");
            eventType = 10201 + viewPageIndex;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the index that onCreate reads back when the fragment is recreated.
        outState.putInt("viewPageIndex", viewPageIndex);
    }

    @Override
    public View initView() {
        // Inflates only once and returns the same view on later calls, so widgets and listeners
        // set in initData stay attached.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_contacts_follow, null);
        }
        return view;
    }

    @Override
    public void initData() {
        refreshFind = view.findViewById(R.id.refresh_find);
        rlv_follow = view.findViewById(R.id.rlv_follow);
        tv_my_attention = view.findViewById(R.id.tv_my_attention);
        tv_lately_follow = view.findViewById(R.id.tv_lately_follow);
        ll_sort = (LinearLayout) view.findViewById(R.id.ll_sort);
        iv_sort = view.findViewById(R.id.iv_sort);
        ll_data_view = (LinearLayout) view.findViewById(R.id.ll_data_view);
        ll_no_data_view = (LinearLayout) view.findViewById(R.id.ll_no_data_view);
        tv_nodata_title = (TextView) view.findViewById(R.id.tv_nodata_title);
        ll_delete_view = (LinearLayout) view.findViewById(R.id.ll_delete_view);
        iv_search = view.findViewById(R.id.iv_search);
        et_search_text = view.findViewById(R.id.et_search_text);
        iv_delete = view.findViewById(R.id.iv_delete);
        tv_search = view.findViewById(R.id.tv_search);
        iv_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        ll_sort.setOnClickListener(this);
        // The adapter and listUserInfo must exist before any reply arrives, because
        // notifyFollowListEvent fills that list and notifies this adapter.
        initAdapter();
        initRefreshFind();
        initSearchView();
        // The heading shows 0 until the first successful reply supplies the real total.
        tv_my_attention.setText(mContext.getResources().getString(R.string.my_attention, 0));

        // The classId of each option becomes the sort value sent to the server; option 1 is
        // preselected, which matches the initial sort = 1.
        listPopTitle = new ArrayList<>();
        listPopTitle.add(new ClassList(1, getString(R.string.sort_2), true));
        listPopTitle.add(new ClassList(2, getString(R.string.sort_3), false));
        tv_lately_follow.setText(getString(R.string.sort_2));
    }

    /**
     * Reuses the current page, search text and sort without resetting currPage, so it reloads
     * whichever page was last reported.
     */
    public void getRefreshData() {
        PersonalInfoRequest.getFollowList(currPage, pageSize, seachName, sort, eventType);
    }

    private void initAdapter() {
        rlv_follow.setLayoutManager(new LinearLayoutManager(mContext));
        listUserInfo = new ArrayList<>();
        attentionAdapter = new ContactsAttentionAdapter(R.layout.adapter_contacts_attention_item, listUserInfo, mContext);
        attentionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes listUserInfo directly because that same list object backs the
                // adapter.
                ContactsUserVo contactsUserVo = listUserInfo.get(position);
                switch (view.getId()) {
                    case R.id.tv_follow_state:
                        GeneralBlackDialog dialog = new GeneralBlackDialog(mContext);
                        dialog.getTv_content().setText(getString(R.string.no_more_attention));
                        dialog.getTv_cancel().setVisibility(View.VISIBLE);
                        dialog.setGeneral(new GeneralBlackDialog.onClickGeneral() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onSure() {
                                dialog.dismiss();
                                // Marks this unfollow as started from this screen, so
                                // notifyDynamicAttentionEvent shows its toast only for this tap
                                // and then clears the flag.
                                isAttentionFlag = true;
                                // The result comes back as a UserAttentionEvent; the row is
                                // removed there, not here.
                                ParamCommunityRequest.getUserFollow(contactsUserVo.getCustomId(), 1);
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.iv_icon:
                        //进入个人首页
                        Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                        // The profile screen receives the followed user's id under the "userId"
                        // key.
                        intent.putExtra("userId", contactsUserVo.getCustomId());
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
        rlv_follow.setAdapter(attentionAdapter);
    }

    /**
     * 初始化下拉刷新和加载更多
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the reply handler clear the list before adding, so a
                // refresh replaces the data instead of appending to it.
                currPage = 1;
                PersonalInfoRequest.getFollowList(currPage, pageSize, seachName, sort, eventType);
                // Ends the header animation after a fixed delay, whether or not the reply has
                // arrived yet.
                refreshFind.finishRefresh(1000);
            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With currPage 2 and totalPage 3, page 3 is requested; once currPage equals
                // totalPage, no request is sent and a no-more-data toast appears.
                if (currPage < totalPage) {
                    currPage += 1;
                    PersonalInfoRequest.getFollowList(currPage, pageSize, seachName, sort, eventType);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                refreshlayout.finishLoadMore(500);
            }
        });

    }

    @Subscribe
    public void notifyFollowListEvent(FollowListEvent followListEvent) {
        // Replies for other instances are ignored entirely, including their loading dialogs.
        if (followListEvent.getEventType() == eventType) {
            dismissLoading();
            if (followListEvent.getCode() == 200) {
                // The result has no fixed type, so it is serialized back to JSON and parsed into
                // ContactsInfoVo to get typed fields.
                ContactsInfoVo contactsInfoVo = gson.fromJson(gson.toJson(followListEvent.getResult()), ContactsInfoVo.class);
                if (contactsInfoVo != null) {
                    // The server's page numbers overwrite the local counters, so the next
                    // load-more continues from the page the server reports.
                    currPage = contactsInfoVo.getCurrPage();
                    totalPage = contactsInfoVo.getTotalPage();
                    total = contactsInfoVo.getTotal();
                    tv_my_attention.setText(mContext.getResources().getString(R.string.my_attention, total));
                    // Page 1 replaces the list; any later page is appended to it.
                    if (currPage == 1) {
                        listUserInfo.clear();
                    }
                    if (contactsInfoVo.getList() != null && contactsInfoVo.getList().size() > 0) {
                        listUserInfo.addAll(contactsInfoVo.getList());
                    } else {
                        // An empty result after a search shows the not-found toast once, since the
                        // flag is cleared here; empty refresh or load-more replies stay silent.
                        if (searchFlag) {
                            searchFlag = false;
                            UIUtils.showToastSafe(getString(R.string.not_search_attention_info));
                        }
                    }
                }
                // Runs even if parsing returned null, which redraws the unchanged list.
                attentionAdapter.notifyDataSetChanged();
            } else {
                UIUtils.showToastCenter(mContext, followListEvent.getMessage());
            }
        }
    }

    /**
     * 关注选择排序
     */
    private void initFollowSort(ImageView iv_sort) {
        // Created on first use and reused afterward, so the selected option stays marked between
        // openings.
        if (followSortPop == null) {
            followSortPop = new SortSelectPop(getActivity(), listPopTitle);
        }
        // Acts as a toggle: a tap while the popup is open dismisses it instead of opening it
        // again.
        if (followSortPop != null && !followSortPop.isShowing()) {
            // Shifts the popup left by 145/375 of the screen width; for example, on a 1080-pixel
            // screen, -1080*145/375 truncates to -417 pixels.
            followSortPop.showAsDropDown(iv_sort, -ScreenUtils.getScreenWidth(mContext) * 145 / 375, 0);
            followSortPop.setPopItem(new SortSelectPop.onClickPopItem() {
                @Override
                public void onPopImte(int position, String psiderNo) {
                    LogUtils.e(position + "     " + psiderNo);
                    tv_lately_follow.setText(psiderNo);
                    // The chosen position maps to classId 1 or 2 in listPopTitle, and the first
                    // page is then reloaded with that sort.
                    sort = listPopTitle.get(position).getClassId();
                    showLoading();
                    currPage = 1;
                    PersonalInfoRequest.getFollowList(currPage, pageSize, seachName, sort, eventType);
                }
            });
        } else {
            followSortPop.dismiss();
        }
    }

    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent userAttentionEvent) {
        // Not filtered by eventType, so a successful follow change for any user in this list,
        // wherever it was started, updates this screen.
        if (userAttentionEvent.getCode() == 200) {
            if (listUserInfo != null && listUserInfo.size() > 0) {
                for (int i = 0; i < listUserInfo.size(); i++) {
                    if (userAttentionEvent.getUserId() == listUserInfo.get(i).getCustomId()) {
                        // Only hasAttention == 1 removes the row; any other value leaves it in
                        // place but still ends the search.
                        if (userAttentionEvent.getHasAttention() == 1) {
                            listUserInfo.remove(i);
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                            }
                            attentionAdapter.notifyDataSetChanged();
                            // The guard keeps the displayed count from going below zero when local
                            // removals run ahead of the server total.
                            if (total > 0) {
                                total--;
                                tv_my_attention.setText(mContext.getResources().getString(R.string.my_attention, total));
                            }
                        }
                        // Stops at the first matching user, which also avoids continuing the loop
                        // over indices that shifted after remove(i).
                        return;
                    }
                }
            }
        } else {
            // Failure messages are only shown for unfollows started from this screen; other
            // failures pass silently.
            if (isAttentionFlag) {
                isAttentionFlag = false;
                UIUtils.showToastCenter(mContext, userAttentionEvent.getMessage());
            }
        }
    }

    /**
     * 初始化搜索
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
                // Typing does not change seachName; it is set only when a search is submitted.
                // Clearing the box resets it, so later refreshes and load-more calls list every
                // followed user again.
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
    public void onClick(View v) {
        switch (v.getId()) {
            //删除
            case R.id.iv_delete:
                // Setting empty text triggers afterTextChanged, which clears seachName and hides
                // the delete button.
                et_search_text.setText("");
                break;
            //搜索
            case R.id.iv_search:
            case R.id.tv_search:
                // The text is trimmed, so whitespace-only input counts as empty and is rejected
                // before any request is sent.
                seachName = et_search_text.getText().toString().trim();
                if (TextUtils.isEmpty(seachName)) {
                    UIUtils.showToastCenter(mContext, getString(R.string.search_info_be_empty));
                    return;
                }
                hideSoftInput();
                showLoading();
                currPage = 1;
                // Lets the reply handler tell a search with no matches apart from an ordinary
                // empty page.
                searchFlag = true;
                PersonalInfoRequest.getFollowList(currPage, pageSize, seachName, sort, eventType);
                break;
            case R.id.ll_sort:
                // The sort icon is passed as the anchor the popup drops down from.
                initFollowSort(iv_sort);
                break;
            default:
                break;
        }
    }

    private void initNoDataView() {
        if (listUserInfo.size() > 0) {
            ll_data_view.setVisibility(View.VISIBLE);
            ll_no_data_view.setVisibility(View.GONE);
        } else {
            ll_data_view.setVisibility(View.GONE);
            ll_no_data_view.setVisibility(View.VISIBLE);
            String contText = UIUtils.getString(R.string.not_followed_add_friends);
            SpannableString speSearchCont = new SpannableString(contText);
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color20));
            // Colors the last four characters of the message; the string must be at least four
            // characters long, or setSpan throws an IndexOutOfBoundsException.
            speSearchCont.setSpan(blueSpan, contText.length() - 4, contText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_nodata_title.setText(speSearchCont);
        }
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message message) {
        // Auto-refreshes only while the list is empty, so a list that is already loaded is not
        // reloaded by every matching message.
        if (message.what == eventType) {
            if (listUserInfo != null && listUserInfo.size() <= 0) {
                refreshFind.autoRefresh();
            }
        }
    }
}
