package com.vellevel.simulator.activity.uidynamic;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uidynamic.SearchCirclesAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Circle search, opened from the "join a circle" row of the video publish screen. The views come
 * from the ViewBinding. No request in the app lists circles yet, so the list stays empty and a
 * search only says so; the publish screen keeps its default circle.
 */
public class SearchCirclesActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    ImageView iv_search;
    EditText et_search_text;
    ImageView iv_delete;
    RecyclerView rlv_circles_view;

    private SearchCirclesAdapter circlesAdapter;
    private List<String> listData;

    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_circles;
    }

    @Override
    public void initView() {
        mContext = this;
        // This keeps the delete icon in step with the field on every edit, including typing,
        // pasting and clearing.
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete icon shows only while the field holds text.
                if (editable.toString().length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
        rlv_circles_view.setLayoutManager(new LinearLayoutManager(this));
        // This class never adds to listData, so the list shows no rows.
        listData = new ArrayList<>();
        // mContext was set in initView, which BaseActivity calls before initData, so the adapter
        // gets this activity.
        circlesAdapter = new SearchCirclesAdapter(R.layout.adapter_search_circles_item, listData, mContext);
        rlv_circles_view.setAdapter(circlesAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:// 返回
                finish();
                break;
            case R.id.iv_search:// 搜索
                // A blank or whitespace-only query does nothing, not even the notice.
                if (TextUtils.isEmpty(et_search_text.getText().toString().trim())) {
                    return;
                }
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.coming_soon));
                break;
            case R.id.iv_delete:// 删除
                // Emptying the field fires afterTextChanged, which hides the delete icon again.
                et_search_text.setText("");
                break;
        }
    }
}
