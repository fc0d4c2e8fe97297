/*
 * Screen with a search box above a list. A text watcher shows a clear icon only while there is
 * text, the list shows ten fixed strings through AtfhSearchAdapter, and back, search and clear
 * clicks are handled in one onClick switch. The annotated view fields are filled by
 * PlayerAtfhSearchActivity_ViewBinding.
 */
package com.vellevel.simulator.activity.uiplayer;

import android.app.Dialog;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uiplayer.AtfhSearchAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.utils.ToastUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索车友
 */
public class PlayerAtfhSearchActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.et_search_text)
    EditText et_search_text;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.rlv_blogger)
    RecyclerView rlv_blogger;
    /**
     * Created once in initView and handed to the adapter, which renders one row per entry.
     */
    private List<String> listData;//加载列表数据
    private Context mContext;
    private Dialog loadingDialog;
    private AtfhSearchAdapter searchAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_atfh_search;
    }

    @Override
    public void initView() {
        // Keeps the activity itself as the context handed to the adapter.
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows iv_delete only while the box has text: typing "a" makes it visible, and
                // emptying the box hides it again.
                if (editable.toString().length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });
        rlv_blogger.setLayoutManager(new LinearLayoutManager(this));
        listData = new ArrayList<>();
        // Adds ten entries, "0" through "9", by joining each index with an empty string.
        for (int i = 0; i < 10; i++) {
            listData.add(i + "");
        }
        searchAdapter = new AtfhSearchAdapter(R.layout.adapter_atfh_search_item, listData, mContext);
        rlv_blogger.setAdapter(searchAdapter);
    }

    @Override
    public void initData() {

    }


    /**
     * Each id listed here is given a debounced listener by the binding class, so an id added to
     * this list needs its own case in the switch.
     */
    @OnClick({R.id.ll_back, R.id.iv_search, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_search:
                // trim makes whitespace-only input count as empty: "   " shows the name prompt
                // toast and returns early.
                if (TextUtils.isEmpty(et_search_text.getText().toString().trim())) {
                    ToastUtils.showShort(UIUtils.getString(R.string.input_vellevel_name));
                    return;
                }
                break;
            case R.id.iv_delete:
                // Setting empty text fires afterTextChanged, which hides this same clear icon.
                et_search_text.setText("");
                break;
        }
    }
}
