/*
 * Shows all circles as three swipeable pages under a three-tab strip, with a search box and a
 * header button that opens the circle-creation screen. initView binds views and listeners and
 * reads the starting page index from the launching intent. initData then builds the tab strip
 * before the pager, because the page-selected callback writes into the tab list, which must
 * already exist. The strip and the ViewPager stay in step through viewPageIndex: a tab click moves
 * the pager, and the pager's page-selected callback sets the single selected flag in the tab list
 * and redraws it.
 */
package com.vellevel.simulator.activity.uicircles;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uicircles.AllCirclesTitleAdapter;
import com.vellevel.simulator.adapter.uiplayer.BasePagerAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.fragment.circlesui.HotCirclesFragment;
import com.vellevel.simulator.model.communityvo.CommunityTitleVo;
import com.vellevel.simulator.utils.ToastUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 全部圈子
 */
public class AllCirclesActivity extends BaseActivity implements View.OnClickListener {

    EditText et_search_text;
    ImageView iv_delete;
    ImageView iv_search;
    LinearLayout ll_back;
    RecyclerView rlv_title_view;
    TextView tv_right_view;
    TextView tv_title;
    ViewPager viewPager;

    private Context mContext;
    private Dialog loadingDialog;
    /**
     * Current page, 0 to 2; written by tab clicks and page swipes, and read to set the initial tab
     * flag and pager position.
     */
    private int viewPageIndex = 0;

    private List<CommunityTitleVo> tabTitleList;
    private AllCirclesTitleAdapter titleAdapter;
    private BasePagerAdapter pagerAdapter;
    private List<Fragment> fragmentList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_circles;
    }

    @Override
    public void initData() {
        //初始化Tab标题
        initTabTitle();
        //viewPager
        initViewPage();
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right_view = (TextView) findViewById(R.id.tv_right_view);
        //搜索框
        iv_search = (ImageView) findViewById(R.id.iv_search);
        et_search_text = (EditText) findViewById(R.id.et_search_text);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        //标题栏
        rlv_title_view = (RecyclerView) findViewById(R.id.rlv_title_view);
        //viewPager视图
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_title.setText(UIUtils.getString(R.string.all_circles));
        tv_right_view.setVisibility(View.VISIBLE);
        tv_right_view.setText(UIUtils.getString(R.string.add_circles));
        // Read here so that initTabTitle and initViewPage, which run later in initData, both start
        // on the same page; a missing extra gives page 0.
        viewPageIndex = getIntent().getIntExtra("circleIndex", 0);
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    //显示删除按钮
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 初始化标题tab
     */
    private void initTabTitle() {
        tabTitleList = new ArrayList<>();
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        rlv_title_view.setLayoutManager(manager);
        rlv_title_view.setNestedScrollingEnabled(false);//禁止滑动
        rlv_title_view.setLayoutManager(manager);
        String[] mTitle = {getString(R.string.hot_circle), getString(R.string.nearby_circle), getString(R.string.allcircles)};
        //设置值
        for (int m = 0; m < 3; m++) {
            // Flags the tab matching the starting page, so the strip is correct before any
            // page-change callback fires.
            if (m == viewPageIndex) {
                tabTitleList.add(new CommunityTitleVo(mTitle[m], true));
            } else {
                tabTitleList.add(new CommunityTitleVo(mTitle[m], false));
            }
        }
        titleAdapter = new AllCirclesTitleAdapter(R.layout.adapter_all_circles_title_item, tabTitleList, mContext);
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //设置当前页
                if (fragmentList.size() > position) {
                    viewPageIndex = position;
                    viewPager.setCurrentItem(viewPageIndex);
                }
            }
        });
        rlv_title_view.setAdapter(titleAdapter);
    }

    /**
     * 初始化视图
     */
    private void initViewPage() {
        fragmentList = new ArrayList<>();
        // One fragment per tab, in the same order as the three titles, so tab position and page
        // position match.
        fragmentList.add(new HotCirclesFragment());
        fragmentList.add(new HotCirclesFragment());
        fragmentList.add(new HotCirclesFragment());
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both size checks keep position inside the fragment and tab lists; with three of
                // each, any page from 0 to 2 sets exactly one flag and redraws the strip.
                if (fragmentList.size() > position) {
                    pagerAdapter.notifyDataSetChanged();
                    viewPageIndex = position;
                    if (tabTitleList.size() > viewPageIndex) {
                        for (int i = 0; i < tabTitleList.size(); i++) {
                            if (i == viewPageIndex) {
                                tabTitleList.get(i).setSelectFlag(true);
                            } else {
                                tabTitleList.get(i).setSelectFlag(false);
                            }
                        }
                        titleAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // A limit of 2 with three pages keeps every fragment alive on either side of the current
        // one, so switching tabs does not recreate pages.
        viewPager.setOffscreenPageLimit(2);
        // Opens on the page read from the intent; the tab strip was already flagged to match in
        // initTabTitle.
        viewPager.setCurrentItem(viewPageIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right_view:
                //添加圈子
                Intent intent = new Intent(mContext, ApplyCreateCircleActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_search:
                // The query is trimmed, so text made only of spaces counts as empty and shows the
                // prompt toast; non-empty text triggers nothing further here.
                String searchInfo = et_search_text.getText().toString().trim();
                if (TextUtils.isEmpty(searchInfo)) {
                    ToastUtils.showShort(UIUtils.getString(R.string.input_content));
                }
                break;
            case R.id.iv_delete:
                //清空搜索内容
                et_search_text.setText("");
                break;
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }
}
