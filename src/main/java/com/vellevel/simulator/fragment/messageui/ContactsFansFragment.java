/*
 * Shows a paged, searchable list of fans for one view pager page, and lets the user follow or
 * unfollow each fan or open their home page. Requests go out through static request helpers tagged
 * with an event type built from the page index, and results arrive in @Subscribe handlers that
 * filter on that type before merging pages into the list behind the adapter. Search,
 * pull-to-refresh, load-more and getRefreshData share currPage, totalPage and seachName, so every
 * request reuses the last submitted search term. A follow tap sets isAttentionFlag so the next
 * attention event shows a toast.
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
import com.vellevel.simulator.adapter.uimessage.ContactsFansAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.mine.FansListEvent;
import com.vellevel.simulator.model.messagevo.ContactsInfoVo;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.network.dynamic.ParamCommunityRequest;
import com.vellevel.simulator.network.userinfo.PersonalInfoRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ContactsFansFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private SmartRefreshLayout refreshFind;
    private RecyclerView rlv_fans;
    private LinearLayout ll_data_view, ll_no_data_view, ll_delete_view;
    private ImageView iv_search, iv_delete;
    private EditText et_search_text;
    private TextView tv_my_fans, tv_search, tv_nodata_title;
    private ContactsFansAdapter fansAdapter;
    /**
     * Both start at 1 and are overwritten from each list response, so the server's page numbers
     * win over local increments.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;
    private boolean isAttentionFlag = false;
    private boolean searchFlag = false;
    /**
     * Null until a search runs or the box is cleared, and passed as is to getFansList on refresh.
     */
    private String seachName;
    /**
     * The same list instance is handed to the adapter, so rows change only through edits here plus
     * a notify call, and it must not be reassigned.
     */
    private List<ContactsUserVo> listUserInfo;
    /**
     * eventType is 10201 plus the page index, e.g. index 2 gives 10203, so each page's fragment
     * picks out only its own list responses and refresh messages.
     */
    private int eventType, viewPageIndex;

    /**
     * Android recreates fragments through this constructor, leaving the index and eventType at 0
     * until onCreate restores them from saved state.
     */
    public ContactsFansFragment() {
    }

    public ContactsFansFragment(int viewPageIndex) {
        this.viewPageIndex = viewPageIndex;
        eventType = 10201 + viewPageIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("viewPageIndex")) {
            viewPageIndex = savedInstanceState.getInt("viewPageIndex");
            eventType = 10201 + viewPageIndex;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so onCreate can rebuild eventType after recreation.
        outState.putInt("viewPageIndex", viewPageIndex);
    }

    @Override
    public View initView() {
        // Inflated once and reused, so later initView calls return the same hierarchy.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_contacts_friend, null);
        }
        return view;
    }

    @Override
    public void initData() {
        // Relies on initView having run first, since every lookup reads view.
        refreshFind = view.findViewById(R.id.refresh_find);
        rlv_fans = view.findViewById(R.id.rlv_fans);
        ll_data_view = view.findViewById(R.id.ll_data_view);
        tv_my_fans = view.findViewById(R.id.tv_my_fans);
        ll_no_data_view = view.findViewById(R.id.ll_no_data_view);
        tv_nodata_title = view.findViewById(R.id.tv_nodata_title);
        ll_delete_view = view.findViewById(R.id.ll_delete_view);
        iv_search = view.findViewById(R.id.iv_search);
        et_search_text = view.findViewById(R.id.et_search_text);
        iv_delete = view.findViewById(R.id.iv_delete);
        tv_search = view.findViewById(R.id.tv_search);

        iv_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

        initAdapter();
        initRefreshFind();
        initSearchView();

        // The header reads zero until the first list response supplies the total.
        tv_my_fans.setText(mContext.getResources().getString(R.string.my_fans, 0));


    }

    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        // Loading is dismissed for every attention event, including ones not started here.
        dismissLoading();
        if (event.getCode() == 200) {
            if (listUserInfo != null && listUserInfo.size() > 0) {
                for (int i = 0; i < listUserInfo.size(); i++) {
                    if (event.getUserId() == listUserInfo.get(i).getCustomId()) {
                        // A hasAttention of 0 means a follow happened, so the row becomes followed
                        // (rela 1); any other value marks it not followed (rela 0).
                        if (event.getHasAttention() == 0) {
                            listUserInfo.get(i).setRela(1);
                        } else {
                            listUserInfo.get(i).setRela(0);
                        }
                        fansAdapter.notifyItemChanged(i);
                    }


                }
                String text;
                if (event.getHasAttention() == 0) {
                    text = UIUtils.getString(R.string.attention_succeed);
                } else {
                    text = UIUtils.getString(R.string.cancel_attention);
                }
                // The toast shows only when the list has rows and a follow tap here set the flag;
                // resetting it keeps later unrelated events silent.
                if (isAttentionFlag) {
                    isAttentionFlag = false;
                    UIUtils.showToastCenter(mContext, text);
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    private void initAdapter() {
        //粉丝列表
        rlv_fans.setLayoutManager(new LinearLayoutManager(mContext));
        listUserInfo = new ArrayList<>();
        fansAdapter = new ContactsFansAdapter(R.layout.adapter_contacts_fans_item, listUserInfo, mContext);
        fansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes listUserInfo directly because the adapter shares that list.
                ContactsUserVo user = listUserInfo.get(position);
                switch (view.getId()) {
                    case R.id.tv_follow_state:
                        // A rela of 1 means already followed, so unfollowing asks for confirmation
                        // first; the request then passes the current relation 1, while the follow
                        // branch passes 0.
                        if (user.getRela() == 1) {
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
                                    isAttentionFlag = true;
                                    ParamCommunityRequest.getUserFollow(user.getCustomId(), user.getRela());
                                }
                            });
                            dialog.show();
                        } else {
                            isAttentionFlag = true;
                            ParamCommunityRequest.getUserFollow(user.getCustomId(), 0);
                        }
                        break;
                    case R.id.iv_icon:
                        //进入个人主页;
                        Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                        // The profile screen receives the fan's id under the "userId" extra.
                        intent.putExtra("userId", user.getCustomId());
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
        rlv_fans.setAdapter(fansAdapter);
    }

    @Subscribe
    public void notifyFansListEvent(FansListEvent event) {
        // Responses tagged for other pages are ignored, and their loading state is left alone.
        if (event.getEventType() == eventType) {
            dismissLoading();
            if (event.getCode() == 200) {
                // The generic result is serialized and parsed again with gson to turn it into a
                // ContactsInfoVo.
                ContactsInfoVo vo = gson.fromJson(gson.toJson(event.getResult()), ContactsInfoVo.class);
                if (vo != null) {
                    currPage = vo.getCurrPage();
                    totalPage = vo.getTotalPage();
                    tv_my_fans.setText(mContext.getResources().getString(R.string.my_fans, vo.getTotal()));
                    // Page 1 replaces the list while later pages append, e.g. a response for page
                    // 2 adds its rows after page 1's.
                    if (currPage == 1) {
                        listUserInfo.clear();
                    }

                    if (vo.getList() != null && vo.getList().size() > 0) {
                        listUserInfo.addAll(vo.getList());
                    } else {
                        // The empty-result toast shows once after an explicit search; empty pages
                        // from refresh or load-more stay silent.
                        if (searchFlag) {
                            searchFlag = false;
                            UIUtils.showToastSafe(getString(R.string.not_search_fans_info));
                        }
                    }
                }
                // Runs even when parsing gave null, leaving the current rows in place.
                fansAdapter.notifyDataSetChanged();
            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }

        }
    }

    private void initNoDataView() {
        if (listUserInfo.size() > 0) {
            ll_no_data_view.setVisibility(View.GONE);
            ll_data_view.setVisibility(View.VISIBLE);
        } else {
            ll_data_view.setVisibility(View.GONE);
            ll_no_data_view.setVisibility(View.VISIBLE);
            String content = UIUtils.getString(R.string.nofan_add_friends);
            SpannableString sp = new SpannableString(content);
            // Colours the last four characters of the string, so the string must be at least four
            // characters long.
            sp.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color20)), content.length() - 4, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_nodata_title.setText(sp);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
            case R.id.tv_search:
                // The term is trimmed, and an all-space entry counts as empty and sends no
                // request.
                seachName = et_search_text.getText().toString().trim();
                if (TextUtils.isEmpty(seachName)) {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.search_name_cannot_empty));
                } else {
                    hideSoftInput();
                    showLoading();
                    // Starting again at page 1 makes the response clear the old rows instead of
                    // appending.
                    currPage = 1;
                    searchFlag = true;
                    PersonalInfoRequest.getFansList(currPage, pageSize, seachName, eventType);
                }
                break;
            case R.id.iv_delete:
                // Clearing the text triggers afterTextChanged, which blanks seachName so the next
                // refresh loads the unfiltered list.
                et_search_text.setText("");
                break;
        }
    }

    private void initRefreshFind() {

        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reuses the last search term, so after a search it reloads the filtered
                // list; finishRefresh(1000) stops the header after a fixed delay whether or not a
                // response has come.
                currPage = 1;
                PersonalInfoRequest.getFansList(currPage, pageSize, seachName, eventType);
                refreshFind.finishRefresh(1000);
            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With currPage 2 and totalPage 3, page 3 is requested; at page 3 the no-more-data
                // toast shows and nothing is sent.
                if (currPage < totalPage) {
                    currPage++;
                    PersonalInfoRequest.getFansList(currPage, pageSize, seachName, eventType);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                // The footer stops after 500 ms in both branches.
                refreshlayout.finishLoadMore(500);
            }
        });

    }

    /**
     * 搜索输入框的监听
     */
    private void initSearchView() {

        et_search_text.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Typing only toggles the delete button; seachName changes when a search is
                // submitted or the box is emptied.
                if (content.length() > 0) {
                    ll_delete_view.setVisibility(View.VISIBLE);
                } else {
                    seachName = "";
                    ll_delete_view.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        // Only a Message whose what equals this page's eventType counts, and it auto-refreshes
        // only while the list is empty, so revisiting a filled page does not reload it.
        if (msg.what == eventType) {
            if (listUserInfo != null && listUserInfo.size() <= 0) {
                refreshFind.autoRefresh();
            }
        }
    }

    public void getRefreshData() {
        // Uses the current page rather than resetting it, so if currPage is 3 the response for
        // page 3 is appended instead of replacing the list.
        PersonalInfoRequest.getFansList(currPage, pageSize, seachName, eventType);
    }
}
