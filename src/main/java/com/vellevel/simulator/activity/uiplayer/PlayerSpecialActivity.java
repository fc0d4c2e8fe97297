/*
 * Titled list screen with a search box and a list of ten fixed entries shown by
 * PlayerSpecialAdapter; tapping any row opens PlayerSpecialDetailsActivity. The search box behaves
 * as it does on PlayerAtfhSearchActivity: a clear icon follows the text, and pressing search with
 * empty input shows a toast. Back, right-icon, search and clear clicks all arrive at one onClick
 * switch.
 */
package com.vellevel.simulator.activity.uiplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uiplayer.PlayerSpecialAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.utils.ToastUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayerSpecialActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_right_view)
    ImageView iv_right_view;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.et_search_text)
    EditText et_search_text;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.rlv_blogger)
    RecyclerView rlv_blogger;
    /**
     * Created once in initView and passed to the adapter; the list is not replaced later, so the
     * rows stay the same ten entries.
     */
    private List<String> listData;//加载列表数据
    private Context mContext;
    private Dialog loadingDialog;
    private PlayerSpecialAdapter specialAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_special;
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        // Sets the title from a string resource, then makes the right-hand icon visible and gives
        // it a search image.
        tv_title.setText(UIUtils.getString(R.string.player_menu_title1));
        iv_right_view.setVisibility(View.VISIBLE);
        iv_right_view.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_venue_search));
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows iv_delete while the box holds text and hides it once the box is empty,
                // including when the clear icon empties it.
                if (editable.toString().length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });
        rlv_blogger.setLayoutManager(new LinearLayoutManager(this));
        listData = new ArrayList<>();
        // Fills the list with ten entries, "0" through "9".
        for (int i = 0; i < 10; i++) {
            listData.add("" + i);
        }
        specialAdapter = new PlayerSpecialAdapter(R.layout.adapter_player_special_item, listData, mContext);
        // Every row opens the same details screen: neither position nor the row's data is put into
        // the intent, so the details screen cannot tell which row was tapped.
        specialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, PlayerSpecialDetailsActivity.class);
                // mContext is this activity, so starting the new screen needs no new-task flag.
                mContext.startActivity(intent);
            }
        });
        rlv_blogger.setAdapter(specialAdapter);
    }

    @Override
    public void initData() {

    }

    /**
     * Every id here is wired to onClick by PlayerSpecialActivity_ViewBinding; the switch selects
     * the action by the id of the clicked view.
     */
    @OnClick({R.id.ll_back, R.id.iv_right_view, R.id.iv_search, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_search:
                // trim treats whitespace-only input as empty: "  " shows the name prompt toast and
                // returns.
                if (TextUtils.isEmpty(et_search_text.getText().toString().trim())) {
                    ToastUtils.showShort(UIUtils.getString(R.string.input_vellevel_name));
                    return;
                }
                break;
            case R.id.iv_delete:
                // Clearing the text fires the watcher, which hides the clear icon again.
                et_search_text.setText("");
                break;
        }
    }
}
