/*
 * Shows a browsing-history screen with six tabs and a search box; each tab is backed by its own
 * BrowsingHistoryFragment, built with its tab index 0 to 5. initView binds the views and routes
 * their clicks to onClick. initData then sets the title, watches the search text, adds all six
 * fragments to one frame and selects the tab held in itemIndex. A tab click stores a new itemIndex
 * and calls initItemView, which restyles the headers, asks the chosen fragment to load and shows
 * only that fragment. itemIndex is the only selection state, and the header views, fragment fields
 * and list positions all share the same 0 to 5 numbering.
 */
package com.vellevel.simulator.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.fragment.mineui.BrowsingHistoryFragment;
import com.vellevel.simulator.utils.ToastUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles every click itself through onClick, so each view registered in initView needs a matching
 * id case there or its taps do nothing.
 */
public class BrowsingHistoryActivity extends BaseActivity implements View.OnClickListener {

    FrameLayout mFragment;
    LinearLayout ll_back;
    TextView tv_title;
    ImageView iv_search;
    EditText et_search_text;
    LinearLayout ll_delete_view;

    TextView tv_item0;
    View ll_line_view0;
    TextView tv_item1;
    View ll_line_view1;
    TextView tv_item2;
    View ll_line_view2;
    TextView tv_item3;
    View ll_line_view3;
    TextView tv_item4;
    View ll_line_view4;
    TextView tv_item5;
    View ll_line_view5;

    TextView tv_search;
    ImageView iv_delete;


    RelativeLayout rl_item0;
    RelativeLayout rl_item1;
    RelativeLayout rl_item2;
    RelativeLayout rl_item3;
    RelativeLayout rl_item4;
    RelativeLayout rl_item5;

    private Context mContext;
    private Dialog loadingDialog;

    /**
     * Index of the selected tab, from 0 to 5. It starts at 0, so the first tab is selected on
     * entry. It must stay a valid index into mFragmentList because replese looks the fragment up
     * by it.
     */
    private int itemIndex = 0;
    /**
     * Holds the six fragments in tab order, so list position i belongs to header rl_item i and to
     * historyFragment i.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private FragmentManager supportFragmentManager = getSupportFragmentManager();
    /**
     * Also kept as separate fields so that initItemView can call getLoadData on the chosen
     * fragment without going through the list.
     */
    private BrowsingHistoryFragment historyFragment0, historyFragment1, historyFragment2, historyFragment3, historyFragment4, historyFragment5;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browsing_history;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.browsing_history));

        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length()>0){
                    ll_delete_view.setVisibility(View.VISIBLE);
                }else {
                    ll_delete_view.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The fragments must be added before initItemView runs, because initItemView ends in
        // replese, which hides and shows entries of mFragmentList.
        initFramgnet();
        initItemView();
    }

    @Override
    public void initView() {
        mContext = this;

        loadingDialog = DialogUtils.createLoadDialog(this, true);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        et_search_text = (EditText) findViewById(R.id.et_search_text);
        ll_delete_view = (LinearLayout) findViewById(R.id.ll_delete_view);

        tv_item0 = (TextView) findViewById(R.id.tv_item0);
        ll_line_view0 = findViewById(R.id.ll_line_view0);
        tv_item1 = (TextView) findViewById(R.id.tv_item1);
        ll_line_view1 = findViewById(R.id.ll_line_view1);
        tv_item2 = (TextView) findViewById(R.id.tv_item2);
        ll_line_view2 = findViewById(R.id.ll_line_view2);
        tv_item3 = (TextView) findViewById(R.id.tv_item3);
        ll_line_view3 = findViewById(R.id.ll_line_view3);
        tv_item4 = (TextView) findViewById(R.id.tv_item4);
        ll_line_view4 = findViewById(R.id.ll_line_view4);
        tv_item5 = (TextView) findViewById(R.id.tv_item5);
        ll_line_view5 = findViewById(R.id.ll_line_view5);

        tv_search = (TextView) findViewById(R.id.tv_search);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);

        rl_item0 = (RelativeLayout) findViewById(R.id.rl_item0);
        rl_item1 = (RelativeLayout) findViewById(R.id.rl_item1);
        rl_item2 = (RelativeLayout) findViewById(R.id.rl_item2);
        rl_item3 = (RelativeLayout) findViewById(R.id.rl_item3);
        rl_item4 = (RelativeLayout) findViewById(R.id.rl_item4);
        rl_item5 = (RelativeLayout) findViewById(R.id.rl_item5);


        mFragment = (FrameLayout) findViewById(R.id.mframe);


        // Each view registered here is dispatched by its id in onClick. The tab labels and
        // underline views get no listener, so a tab is chosen by tapping its whole rl_item row.
        ll_back.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        rl_item0.setOnClickListener(this);
        rl_item1.setOnClickListener(this);
        rl_item2.setOnClickListener(this);
        rl_item3.setOnClickListener(this);
        rl_item4.setOnClickListener(this);
        rl_item5.setOnClickListener(this);

    }

    /**
     * Builds one fragment per tab and lists them in the same order. AddFragment then attaches all
     * six at once, so a later tab switch only toggles visibility and keeps each fragment instance
     * alive.
     */
    private void initFramgnet() {
        historyFragment0 = new BrowsingHistoryFragment(0);
        historyFragment1 = new BrowsingHistoryFragment(1);
        historyFragment2 = new BrowsingHistoryFragment(2);
        historyFragment3 = new BrowsingHistoryFragment(3);
        historyFragment4 = new BrowsingHistoryFragment(4);
        historyFragment5 = new BrowsingHistoryFragment(5);

        mFragmentList.add(historyFragment0);
        mFragmentList.add(historyFragment1);
        mFragmentList.add(historyFragment2);
        mFragmentList.add(historyFragment3);
        mFragmentList.add(historyFragment4);
        mFragmentList.add(historyFragment5);
        AddFragment();
    }


    /**
     * Clears every header first, setting grey text, normal weight and a hidden underline, and then
     * highlights only the selected one, so the previous selection needs no tracking. For example,
     * with itemIndex 2, tv_item2 turns bold in scan_item color, ll_line_view2 shows,
     * historyFragment2.getLoadData() runs and replese(2) shows mFragmentList.get(2).
     */
    private void initItemView() {
        tv_item0.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        tv_item0.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ll_line_view0.setVisibility(View.GONE);

        tv_item1.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        tv_item1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ll_line_view1.setVisibility(View.GONE);

        tv_item2.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        tv_item2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ll_line_view2.setVisibility(View.GONE);

        tv_item3.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        tv_item3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ll_line_view3.setVisibility(View.GONE);

        tv_item4.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        tv_item4.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ll_line_view4.setVisibility(View.GONE);

        tv_item5.setTextColor(mContext.getResources().getColor(R.color.text_color_999999));
        tv_item5.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ll_line_view5.setVisibility(View.GONE);

        // There is no default case. With an itemIndex outside 0 to 5, all headers would stay
        // reset, and replese would then throw IndexOutOfBoundsException on the list lookup.
        switch (itemIndex) {
            case 0:
                tv_item0.setTextColor(mContext.getResources().getColor(R.color.scan_item));
                tv_item0.setTypeface(Typeface.DEFAULT_BOLD);
                ll_line_view0.setVisibility(View.VISIBLE);

                // Runs on every selection, including a tap on the tab that is already selected, so
                // data is requested again each time.
                historyFragment0.getLoadData();

                break;
            case 1:
                tv_item1.setTextColor(mContext.getResources().getColor(R.color.scan_item));
                tv_item1.setTypeface(Typeface.DEFAULT_BOLD);
                ll_line_view1.setVisibility(View.VISIBLE);

                historyFragment1.getLoadData();

                break;

            case 2:
                tv_item2.setTextColor(mContext.getResources().getColor(R.color.scan_item));
                tv_item2.setTypeface(Typeface.DEFAULT_BOLD);
                ll_line_view2.setVisibility(View.VISIBLE);

                historyFragment2.getLoadData();

                break;
            case 3:
                tv_item3.setTextColor(mContext.getResources().getColor(R.color.scan_item));
                tv_item3.setTypeface(Typeface.DEFAULT_BOLD);
                ll_line_view3.setVisibility(View.VISIBLE);

                historyFragment3.getLoadData();

                break;
            case 4:
                tv_item4.setTextColor(mContext.getResources().getColor(R.color.scan_item));
                tv_item4.setTypeface(Typeface.DEFAULT_BOLD);
                ll_line_view4.setVisibility(View.VISIBLE);

                historyFragment4.getLoadData();

                break;
            case 5:
                tv_item5.setTextColor(mContext.getResources().getColor(R.color.scan_item));
                tv_item5.setTypeface(Typeface.DEFAULT_BOLD);
                ll_line_view5.setVisibility(View.VISIBLE);

                historyFragment5.getLoadData();

                break;
        }
        replese(itemIndex);
    }


    /**
     * Adds all fragments to the mframe container in one transaction, and each starts out shown.
     * The replese transaction, committed right after from initItemView, runs later in commit order
     * and hides all but the selected fragment.
     */
    private void AddFragment() {
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        for (int i = 0; i < mFragmentList.size(); i++) {
            transaction.add(R.id.mframe, mFragmentList.get(i));
        }
        transaction.commit();
    }

    // Hides every tab fragment, then shows the one at the given position
    private void replese(int pos) {
        // Hides every fragment, including the target, and then shows the target. The operations
        // apply in order, so show wins, and the method never needs to know which fragment was
        // visible before.
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        for (int i = 0; i < mFragmentList.size(); i++) {
            Fragment fragment = mFragmentList.get(i);
            transaction.hide(fragment);
        }
        // pos must be between 0 and the list size minus 1. Callers pass only itemIndex.
        Fragment fp = mFragmentList.get(pos);
        transaction.show(fp).commit();
    }

    @Override
    public void onClick(View view) {
        // When UIUtils.isFastClick() returns false, the tap is dropped with a toast and none of
        // the cases below run, not even back.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        switch (view.getId()) {
            case R.id.ll_back: //返回
                finish();

                break;
            case R.id.rl_item0:

                itemIndex = 0;

                initItemView();

                break;
            case R.id.rl_item1:
                itemIndex = 1;
                initItemView();

                break;
            case R.id.rl_item2:

                itemIndex = 2;
                initItemView();

                break;
            case R.id.rl_item3:

                itemIndex = 3;
                initItemView();

                break;
            case R.id.rl_item4:

                itemIndex = 4;

                initItemView();
                break;
            case R.id.rl_item5:

                itemIndex = 5;

                initItemView();
                break;
            case R.id.iv_search://搜索
            case R.id.tv_search:
                // The search icon and the search text share this case. The input is trimmed, so a
                // box holding only spaces counts as empty and gets the prompt toast.
                String content = et_search_text.getText().toString().trim();

                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(UIUtils.getString(R.string.input_content));
                    return;
                }

                break;
            case R.id.iv_delete: //删除搜索输入框内容
                // Setting empty text fires afterTextChanged with length 0, which hides
                // ll_delete_view, so the clear button disappears along with the text.
                et_search_text.setText("");


                break;
        }
    }

}
