/*
 * Hosts two leaderboard fragments in one container and switches between them with a pair of tab
 * headers. initData adds both fragments once; afterwards they are only hidden and shown, so each
 * keeps its state between switches. fragmentIndex tracks the visible one and starts at 0. Tapping
 * a tab restyles both headers and swaps the fragment; for the second tab it also asks
 * MatchLeaderboardFragment to reload its ranking.
 */
package com.vellevel.simulator.activity.uigame;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vellevel.simulator.R;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.fragment.matchui.AllLeaderboardFragment;
import com.vellevel.simulator.fragment.matchui.MatchLeaderboardFragment;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class GameRankingListActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_back;
    FrameLayout mFragment;
    TextView tv_item0;
    View line_view0;
    TextView tv_item1;
    View line_view1;
    RelativeLayout rl_item0;
    RelativeLayout rl_item1;
    private Dialog loadingDialog;
    private Context mContext;
    private int fragmentIndex = 0;
    private FragmentManager supportFragmentManager;
    private List<Fragment> mFragmentList;
    private AllLeaderboardFragment allFragment;
    private MatchLeaderboardFragment matchFragment;
    private float boldSize, normalSize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_ranking_list;
    }

    @Override
    public void initData() {
        // mContext is assigned only in initView, so initView must run first. getDimension returns
        // pixels, which onClick converts with UIUtils.px2sp, since one-argument setTextSize takes
        // sp.
        boldSize = mContext.getResources().getDimension(R.dimen.qb_px_16);
        normalSize = mContext.getResources().getDimension(R.dimen.qb_px_14);
        mFragmentList = new ArrayList<>();
        supportFragmentManager = getSupportFragmentManager();
        allFragment = new AllLeaderboardFragment();
        matchFragment = new MatchLeaderboardFragment();
        // The list order fixes the tab index: 0 is allFragment and 1 is matchFragment, matching
        // the values onClick passes to switchFragment.
        mFragmentList.add(allFragment);
        mFragmentList.add(matchFragment);
        AddFragment();
        switchFragment(fragmentIndex);
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        mFragment = (FrameLayout) findViewById(R.id.mframe_view);
        tv_item0 = (TextView) findViewById(R.id.tv_item0);
        line_view0 = findViewById(R.id.line_view0);
        tv_item1 = (TextView) findViewById(R.id.tv_item1);
        line_view1 = findViewById(R.id.line_view1);
        rl_item0 = (RelativeLayout) findViewById(R.id.rl_item0);
        rl_item1 = (RelativeLayout) findViewById(R.id.rl_item1);
        ll_back.setOnClickListener(this);
        rl_item0.setOnClickListener(this);
        rl_item1.setOnClickListener(this);
    }

    /**
     * 添加碎片
     */
    private void AddFragment() {
        // Every fragment is added to mframe_view in a single commit; they stack there, and
        // switchFragment decides which one is visible.
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        for (int i = 0; i < mFragmentList.size(); i++) {
            transaction.add(R.id.mframe_view, mFragmentList.get(i));
        }
        transaction.commit();
    }

    /**
     * 碎片切換
     */
    private void switchFragment(int position) {
        // Hides every fragment and shows only the one at position in the same transaction, so
        // exactly one is visible; position must be 0 or 1.
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        for (int i = 0; i < mFragmentList.size(); i++) {
            transaction.hide(mFragmentList.get(i));
        }
        transaction.show(mFragmentList.get(position)).commit();
        fragmentIndex = position;
    }

    @Override
    public void onClick(View v) {
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_item0:
                // The selected tab gets black, bold text at the larger size and its underline. The
                // other tab goes back to text_color23, normal weight and the smaller size, and its
                // underline is hidden.
                tv_item0.setTextColor(mContext.getResources().getColor(R.color.black));
                tv_item0.setTextSize(UIUtils.px2sp(boldSize));
                tv_item0.setTypeface(null, Typeface.BOLD);
                tv_item1.setTextColor(mContext.getResources().getColor(R.color.text_color23));
                tv_item1.setTextSize(UIUtils.px2sp(normalSize));
                tv_item1.setTypeface(null, Typeface.NORMAL);
                line_view0.setVisibility(View.VISIBLE);
                line_view1.setVisibility(View.GONE);
                fragmentIndex = 0;
                switchFragment(fragmentIndex);
                break;
            case R.id.rl_item1:
                tv_item1.setTextColor(mContext.getResources().getColor(R.color.black));
                tv_item1.setTextSize(UIUtils.px2sp(boldSize));
                tv_item1.setTypeface(null, Typeface.BOLD);
                tv_item0.setTextColor(mContext.getResources().getColor(R.color.text_color23));
                tv_item0.setTextSize(UIUtils.px2sp(normalSize));
                tv_item0.setTypeface(null, Typeface.NORMAL);
                line_view1.setVisibility(View.VISIBLE);
                line_view0.setVisibility(View.GONE);
                fragmentIndex = 1;
                switchFragment(fragmentIndex);
                // The match ranking is requested again every time this tab is chosen, not only the
                // first time; the first tab has no such reload.
                matchFragment.gameRankingList();
                break;
        }
    }
}
