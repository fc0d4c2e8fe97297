/*
 * Shows a circle's member list: a title, a search box with a clear button, and two vertical lists,
 * one for managers and one for members, each with its own CirclesUserListAdapter over a String
 * list that starts empty. initView finds the views and routes back, search and clear taps to
 * onClick. initData then sets the title, attaches the text watcher and builds both lists. The
 * clear button's visibility follows the search text through that watcher.
 */
package com.vellevel.simulator.activity.uicircles;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uicircles.CirclesUserListAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.utils.ToastUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子所有用户列表
 */
public class CirclesUserListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this in initView and used for resources, toasts, layout managers and adapters.
     */
    private Context mContext;
    private Dialog loadingDialog;

    //关闭页面
    LinearLayout ll_back;

    //标题
    TextView tv_title;

    //搜索按钮
    ImageView iv_search;
    //输入框
    EditText et_search_text;
    //清除搜索文字
    ImageView iv_delete;

    //圈子所有管理员
    RecyclerView rlv_manager;
    /**
     * Starts empty; manager and member lists share one item layout and differ only in their
     * backing list.
     */
    private List<String> listManagerData;
    private CirclesUserListAdapter managerListAdapter;
    //圈子所有成员
    RecyclerView rlv_member;
    private List<String> listMemberData;
    private CirclesUserListAdapter memberListAdapter;

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        iv_search = findViewById(R.id.iv_search);
        et_search_text = findViewById(R.id.et_search_text);
        iv_delete = findViewById(R.id.iv_delete);
        rlv_manager = findViewById(R.id.rlv_manager);
        rlv_member = findViewById(R.id.rlv_member);

        ll_back.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.circle_member));

        //设置输入框监听
        initSearchText();

        //初始化圈子管理员列表
        initRlvManager();

        //初始化圈子成员列表
        initRlvMember();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circles_user_list;
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick returns false the tap is refused with a toast and nothing else
        // runs.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_search:
                // The text is trimmed first, so input of only spaces counts as empty and gets the
                // input_content toast.
                String search = et_search_text.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    ToastUtils.showShort(UIUtils.getString(R.string.input_content));
                    return;
                }
                break;
            case R.id.iv_delete:
                // Setting empty text fires afterTextChanged, which hides iv_delete again.
                et_search_text.setText("");
                break;
        }
    }

    /**
     * 设置输入框监听
     */
    private void initSearchText() {
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the untrimmed length, so a single space already shows the delete button
                // even though onClick refuses it as a search.
                if (s.toString().length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 初始化圈子管理员列表
     */
    private void initRlvManager() {
        // Default vertical orientation, one manager per row.
        rlv_manager.setLayoutManager(new LinearLayoutManager(mContext));
        listManagerData = new ArrayList<>();
        managerListAdapter = new CirclesUserListAdapter(R.layout.adapter_circles_user_list_item, listManagerData, mContext);
        rlv_manager.setAdapter(managerListAdapter);
    }

    /**
     * 初始化圈子成员列表
     */
    private void initRlvMember() {
        // Its own list and adapter, so members can be filled separately from managers.
        rlv_member.setLayoutManager(new LinearLayoutManager(mContext));
        listMemberData = new ArrayList<>();
        memberListAdapter = new CirclesUserListAdapter(R.layout.adapter_circles_user_list_item, listMemberData, mContext);
        rlv_member.setAdapter(memberListAdapter);
    }

}
