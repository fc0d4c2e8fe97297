/*
 * Shows the circles tab of the contacts screen: a search bar, a pull-to-refresh list of strings
 * and a no-data panel. initView inflates the layout once and keeps it in view, and initData must
 * run after it because every findViewById call goes through that cached view. initData binds the
 * widgets, routes their clicks to onClick, builds the adapter over an empty list and wires the
 * refresh listeners. The refresh handlers only move the page counter and close their indicator
 * after 2000 ms, while an event-bus message with what 10206 starts a refresh when the list is
 * empty.
 */
package com.vellevel.simulator.fragment.messageui;

import android.app.Dialog;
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
import com.vellevel.simulator.adapter.uimessage.ContactsCirclesAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.utils.ToastUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 通讯录-->圈子
 */
public class ContactsCirclesFragment extends BaseFragment implements View.OnClickListener {

    SmartRefreshLayout refreshFind;
    ImageView iv_search;
    EditText et_search_text;
    ImageView iv_delete;
    TextView tv_search;

    LinearLayout ll_data_view;
    RecyclerView rlv_view;

    LinearLayout ll_no_data_view;
    TextView tv_nodata_title;
    TextView tv_add_circles;

    /**
     * Paging state: currPage starts at 1 and goes back to 1 on refresh, and load-more advances it
     * only while it is below totalPage.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 10;
    private List<String> listData;
    private ContactsCirclesAdapter circlesAdapter;
    private View view;

    private Dialog loadingDialog;
    /**
     * Last submitted search text, trimmed; set to an empty string when the delete icon clears the
     * box.
     */
    private String seachName;

    private int viewPageIndex;
    LinearLayout ll_delete_view;

    public ContactsCirclesFragment() {
    }

    public ContactsCirclesFragment(int viewPageIndex) {
        this.viewPageIndex = viewPageIndex;

    }

    /**
     * listData is created here, so it is null until this runs, and onEventRefresh relies on that
     * to ignore earlier events. The adapter is given this same list instance.
     */
    private void initAdapter() {
        rlv_view.setLayoutManager(new LinearLayoutManager(mContext));
        listData = new ArrayList<>();

        circlesAdapter = new ContactsCirclesAdapter(R.layout.adapter_contacts_circles_item, listData, mContext);

        rlv_view.setAdapter(circlesAdapter);
    }

    /**
     * Switches the visible panel to the empty state and colors the tail of the prompt.
     */
    private void initNoDataView() {
        ll_data_view.setVisibility(View.GONE);
        ll_no_data_view.setVisibility(View.VISIBLE);

        String textTemp = "你还没有加入圈子，去添加圈子";
        SpannableString s = new SpannableString(textTemp);
        // Characters 10 to 14 are the last four of the 14-character prompt. INCLUSIVE_EXCLUSIVE
        // means text inserted at index 10 would take the color, while text appended at the end
        // would not.
        s.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_color20)), 10, 14, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_nodata_title.setText(s);
    }

    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currPage = 1;
                // Closes the header only after a 2000 ms delay instead of at once.
                refreshFind.finishRefresh(2000);

            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // With the defaults currPage 1 and totalPage 1, the first pull already takes the
                // else branch and shows the no-more-data toast. The footer is closed after 2000 ms
                // in both branches.
                if (currPage < totalPage) {
                    currPage += 1;
                } else {
                    UIUtils.showToastCenter(mContext,UIUtils.getString(R.string.no_more_data_available));
                }

                refreshLayout.finishLoadMore(2000);

            }
        });
    }

    @Override
    public void initData() {

        // view is set by initView; if this ran before it, each lookup would throw a
        // NullPointerException.
        refreshFind = (SmartRefreshLayout) view.findViewById(R.id.refresh_find);
        ll_delete_view = (LinearLayout) view.findViewById(R.id.ll_delete_view);
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        et_search_text = (EditText) view.findViewById(R.id.et_search_text);
        iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        tv_search = (TextView) view.findViewById(R.id.tv_search);

        ll_data_view = (LinearLayout) view.findViewById(R.id.ll_data_view);
        rlv_view = (RecyclerView) view.findViewById(R.id.rlv_view);

        ll_no_data_view = (LinearLayout) view.findViewById(R.id.ll_no_data_view);
        tv_nodata_title = (TextView) view.findViewById(R.id.tv_nodata_title);
        tv_add_circles = (TextView) view.findViewById(R.id.tv_add_circles);


        tv_nodata_title.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_add_circles.setOnClickListener(this);

        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        initAdapter();

        initRefreshFind();

        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear-text container only while the box holds at least one character,
                // spaces included.
                if (s.toString().length() > 0) {
                    ll_delete_view.setVisibility(View.VISIBLE);
                } else {
                    ll_delete_view.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public View initView() {
        // Inflates only on the first call. Later calls return the same view, so listeners set on
        // its children stay attached.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_contacts_circles, null);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete://删除输入框的
                // Clearing the box also fires afterTextChanged, which hides ll_delete_view.
                et_search_text.setText("");
                seachName = "";
                break;
            case R.id.iv_search:
            case R.id.tv_search://搜索
                // Both search icons share this path. An empty or whitespace-only entry only shows
                // a toast, and seachName still ends up as the empty string.
                seachName = et_search_text.getText().toString().trim();
                if (TextUtils.isEmpty(seachName)) {
                    ToastUtils.showShort(UIUtils.getString(R.string.input_author_or_config_name));
                }
                break;

        }
    }

    @Subscribe
    @Override
    public void onEventRefresh(Message message) {
        switch (message.what) {
            case 10206://刷新通讯录圈子列表
                // Calls autoRefresh only when the list exists and has no items. An event before
                // initAdapter, or one that arrives while data is shown, does nothing.
                if (listData != null && listData.size() <= 0) {
                    refreshFind.autoRefresh();
                }
                break;
        }
    }
}
