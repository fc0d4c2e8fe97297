/*
 * Runs a screen with a title, a "copy invite" action in the top bar, and a search box with a clear
 * button. Below it is a pull-to-refresh, load-more list backed by listData through
 * InterestPersonAdapter. initView binds the views and click listeners, and initData then sets the
 * texts, the clipboard, the text watcher, the adapter and the refresh handlers. Paging state lives
 * in currPage and totalPage, and the search term in seachName. Every click on the screen goes
 * through onClick.
 */
package com.vellevel.simulator.activity.uimessage;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uimessage.InterestPersonAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.model.messagevo.SearchFriendVo;
import com.vellevel.simulator.utils.ToastUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 想认识的人
 */
public class InterestPersonActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back, ll_delete_view;
    TextView tv_title, tv_right_view, tv_search, tv_refresh;
    ImageView iv_search, iv_delete;
    SmartRefreshLayout refreshFind;
    RecyclerView rlv_view;
    EditText et_search_text;
    /**
     * Fetched from mContext in initData, so it is set only after initView has assigned mContext.
     */
    private ClipboardManager cmCopy;

    private Context mContext;
    private Dialog loadingDialog;
    private InterestPersonAdapter personAdapter;
    /**
     * The same list instance is handed to personAdapter, so it must be changed in place for the
     * adapter to see updates.
     */
    private List<SearchFriendVo> listData;
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 20;
    /**
     * Copied to the clipboard only when non-empty; while it is null or "" the copy button does
     * nothing.
     */
    private String inviteLink;
    /**
     * Holds the trimmed search box text. It is set on search and cleared to "" with the delete
     * button.
     */
    private String seachName;


    @Override
    public int getLayoutId() {
        return R.layout.activity_interest_person;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.interest_person));
        // The right-hand title view is hidden by default in the layout logic, so it is made
        // visible here and given the copy label.
        tv_right_view.setVisibility(View.VISIBLE);
        tv_right_view.setText(UIUtils.getString(R.string.copy_invite));

        cmCopy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is shown whenever the box holds at least one character,
                // including spaces, and hidden when it is empty.
                if (editable.toString().length() > 0) {
                    ll_delete_view.setVisibility(View.VISIBLE);
                } else {
                    ll_delete_view.setVisibility(View.GONE);
                }
            }
        });
        // initAdapter must run before initRefreshFind and before any paging, since both rely on
        // rlv_view having personAdapter attached.
        initAdapter();
        initRefreshFind();
    }

    @Override
    public void initView() {
        // mContext must be assigned before initData, which uses it for the clipboard service, the
        // adapter and the refresh header and footer.
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_right_view = findViewById(R.id.tv_right_view);
        ll_delete_view = findViewById(R.id.ll_delete_view);
        iv_search = findViewById(R.id.iv_search);
        et_search_text = findViewById(R.id.et_search_text);
        iv_delete = findViewById(R.id.iv_delete);
        tv_search = findViewById(R.id.tv_search);
        refreshFind = findViewById(R.id.refresh_find);
        rlv_view = findViewById(R.id.rlv_view);
        tv_refresh = findViewById(R.id.tv_refresh);
        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
    }


    private void initAdapter() {
        rlv_view.setLayoutManager(new LinearLayoutManager(mContext));
        listData = new ArrayList<>();
        personAdapter = new InterestPersonAdapter(R.layout.adapter_interest_person_item, listData, mContext);
        personAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
        rlv_view.setAdapter(personAdapter);
    }

    private void initRefreshFind() {
        //头部
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        //尾部
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        // Pull-to-refresh is enabled explicitly; load-more keeps the SmartRefreshLayout setting.
        refreshFind.setEnableRefresh(true);
        //刷新
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging to the first page and closes the refresh spinner after 1000 ms.
                currPage = 1;
                refreshFind.finishRefresh(1000);
            }
        });
        //加载更多
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances one page while below totalPage, for example from 1 to 2 when totalPage
                // is 2. Otherwise it shows a toast, and in both cases it closes the footer after
                // 500 ms.
                if (currPage < totalPage) {
                    currPage++;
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
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right_view:
                if (!TextUtils.isEmpty(inviteLink)) {
                    // The clip is placed with a null label and the plain invite text, followed by
                    // a success toast.
                    cmCopy.setPrimaryClip(ClipData.newPlainText(null, inviteLink));
                    UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                }
                break;
            case R.id.iv_delete:
                // Clearing the text also fires afterTextChanged, which hides the clear button.
                et_search_text.setText("");
                seachName = "";
                break;
            case R.id.iv_search:
            case R.id.tv_search:
                // A term made only of spaces trims to empty, shows a toast and returns before
                // anything else happens.
                seachName = et_search_text.getText().toString().trim();
                if (TextUtils.isEmpty(seachName)) {
                    ToastUtils.showShort(UIUtils.getString(R.string.input_author_or_config_name));
                    return;
                }
                break;
            case R.id.tv_refresh://重新加载数据
                // autoRefresh plays the pull animation and then calls the refresh listener,
                // resetting to page 1 as a manual pull does.
                refreshFind.autoRefresh();
                break;
        }

    }

}
