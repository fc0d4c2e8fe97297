/*
 * Search screen that turns a typed or tapped keyword into a launch of SearchParamDetailsActivity,
 * passing the keyword in the "searchValue" extra. Two non-scrolling three-column grids show four
 * fixed suggestions and the saved history. Tapping either grid writes the tag into the search box
 * and runs the same searchSkipPage path as the search button. onResume rebuilds the history from
 * UserConfig each time the screen becomes visible, splitting the stored string on ">,<" and
 * keeping at most 12 non-empty entries. onResume uses listSearchHistory and searchHistoryAdapter,
 * which exist only after initAdapter has run from initView.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uidynamic.SearchContentAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.model.TextTagVo;
import com.vellevel.simulator.utils.UIUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchDynamicParamActivity extends BaseWhiteActivity implements View.OnClickListener {
    private LinearLayout ll_back;
    private EditText edt_search;
    private TextView tv_search;
    private RecyclerView rlv_searching;
    private RecyclerView rlv_search_history;
    private TextView tv_history_title;


    private SearchContentAdapter searchingAdapter;
    private SearchContentAdapter searchHistoryAdapter;
    private Context mContext;
    private List<TextTagVo> listSearching;
    private List<TextTagVo> listSearchHistory;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_dynamic_param;
    }

    private void initAdapter(){
        // Overriding canScrollVertically to return false stops the grid scrolling on its own. For
        // example, the four fixed tags lay out as one row of three and a second row of one.
        rlv_searching.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        listSearching = new ArrayList<>();
        listSearching.add(new TextTagVo("WB15",false));
        listSearching.add(new TextTagVo("LP8",false));
        listSearching.add(new TextTagVo("C5",false));
        listSearching.add(new TextTagVo("C12",false));
        searchingAdapter = new SearchContentAdapter(R.layout.adapter_search_history_item, listSearching);
        searchingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every flag is cleared before the tapped one is set. setText
                // then puts the tag into the box, because searchSkipPage reads the keyword from
                // there.
                for (int i = 0; i < listSearching.size(); i++) {
                    listSearching.get(i).setSelectFlag(false);
                }
                listSearching.get(position).setSelectFlag(true);
                searchingAdapter.notifyDataSetChanged();
                edt_search.setText(listSearching.get(position).getTextTag());
                searchSkipPage();
            }
        });
        rlv_searching.setAdapter(searchingAdapter);

        rlv_search_history.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        listSearchHistory = new ArrayList<>();
        searchHistoryAdapter = new SearchContentAdapter(R.layout.adapter_search_history_item, listSearchHistory);
        searchHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same single-selection and search flow as the suggestion grid, applied to the
                // history list.
                for (int i = 0; i < listSearchHistory.size(); i++) {
                    listSearchHistory.get(i).setSelectFlag(false);
                }
                listSearchHistory.get(position).setSelectFlag(true);
                searchHistoryAdapter.notifyDataSetChanged();
                edt_search.setText(listSearchHistory.get(position).getTextTag());
                searchSkipPage();
            }
        });
        rlv_search_history.setAdapter(searchHistoryAdapter);
    }


    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mContext = this;
        ll_back = findViewById(R.id.ll_back);
        edt_search = findViewById(R.id.edt_search);
        tv_search = findViewById(R.id.tv_search);
        rlv_searching = findViewById(R.id.rlv_searching);
        rlv_search_history = findViewById(R.id.rlv_search_history);
        tv_history_title = findViewById(R.id.tv_history_title);

        ll_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        initAdapter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_search:
                searchSkipPage();
                break;
            default:
                break;
        }
    }

    private void searchSkipPage(){
        // Hides the keyboard before validating, so it closes even when the keyword turns out to be
        // empty.
        hideKeyboard();
        String keywordStr = edt_search.getText().toString().trim();
        // Empty or whitespace-only input shows a centred toast and opens nothing.
        if (TextUtils.isEmpty(keywordStr)) {
            UIUtils.getToastCenter(getString(R.string.input_config_name));
            return;
        }
        Intent intent = new Intent(mContext, SearchParamDetailsActivity.class);
        intent.putExtra("searchValue", keywordStr);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When no history is stored, nothing changes: the title's visibility and any entries from
        // an earlier resume stay as they were.
        if(!TextUtils.isEmpty(UserConfig.getsearchHistory())){
            tv_history_title.setVisibility(View.VISIBLE);
            // Clearing first stops each resume from appending the same entries again.
            if(listSearchHistory.size() > 0){
                listSearchHistory.clear();
            }
            // For example, a stored "a>,<b>,<" splits into ["a", "b"], because String.split drops
            // trailing empty strings. That yields the entries a and b.
            String[] historyStr = UserConfig.getsearchHistory().split(">,<");
            // sb rebuilds the kept entries in the stored format, with each entry followed by
            // ">,<".
            StringBuffer sb = new StringBuffer();
            for(int i = 0;i < historyStr.length;i++){
                if(!TextUtils.isEmpty(historyStr[i]) && listSearchHistory.size() <= 12){
                    sb.append(historyStr[i]).append(">,<");
                    // The entry's index in the split array is passed along. For ">,<a", the empty
                    // first part is skipped and "a" is stored with index 1.
                    listSearchHistory.add(new TextTagVo(historyStr[i],i,false));
                    if(listSearchHistory.size() == 12){
                        // At 12 entries the stored history is trimmed to the entries kept in sb.
                        UserConfig.setsearchHistory(sb.toString());
                        break;
                    }
                }
            }
            // A single notify after the loop redraws the whole history grid.
            searchHistoryAdapter.notifyDataSetChanged();
        }
    }
}
