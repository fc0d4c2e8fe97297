/*
 * Shows a merchant's orders on three pages (awaiting use, verified, refunded), with a horizontal
 * tab strip kept in step with a ViewPager and a keyword search bar that can be toggled. initView
 * finds the views, reads merchantId, builds the tab list and then calls initViewPage, which
 * creates one fragment per tab with that merchantId. A tab click moves the pager, and a page
 * change updates the checked tab and asks the verified or refunded fragment to load its data.
 * Searching and clearing are not done here: they post android.os.Message objects on the default
 * EventBus, whose what code picks the action and the page.
 */
package com.vellevel.simulator.activity.uimerchant.uishops;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uiplayer.BasePagerAdapter;
import com.vellevel.simulator.adapter.uiplayer.PlayerTabTitleAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.fragment.shopsui.ShopsOrderRefundedFragment;
import com.vellevel.simulator.fragment.shopsui.ShopsOrderUseFragment;
import com.vellevel.simulator.fragment.shopsui.ShopsOrderVerificationFragment;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.utils.ToastUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopsOrderCenterActivity extends BaseActivity implements View.OnClickListener {
    private Context mContext;
    private Dialog loadingDialog;

    private LinearLayout ll_back;
    private TextView tv_title, tv_right_view;
    private LinearLayout ll_search_view;
    private EditText et_search_text;
    private LinearLayout ll_delete_view;

    private RecyclerView rlvTabTitleView;
    private PlayerTabTitleAdapter tabTitleAdapter;
    private List<ClassList> tabTitleList;
    private ViewPager viewPager;
    private BasePagerAdapter pagerAdapter;
    private List<Fragment> fragmentList;
    private ShopsOrderUseFragment useFragment;//待使用
    private ShopsOrderVerificationFragment verificationFragment;//已核销
    private ShopsOrderRefundedFragment refundedFragment;        //已退款

    private ImageView iv_search;
    private TextView tv_search;
    private ImageView iv_delete;

    /**
     * The current page and tab position, starting at 0. The tab listener, page listener,
     * selectViewPageTitle and the search branch all read it, and the search code picks its message
     * from it.
     */
    private int viewPageIndex = 0;
    /**
     * Defaults to 0 when the intent lacks it; it is passed to every fragment's constructor.
     */
    private int merchantId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shops_order_center;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        initViewId();
        tv_title.setText(UIUtils.getString(R.string.shops_order_center));
        tv_right_view.setVisibility(View.VISIBLE);
        tv_right_view.setText(UIUtils.getString(R.string.inquery));
        // Must be read before initViewPage runs below, because the fragments receive merchantId
        // when they are built.
        merchantId = getIntent().getIntExtra("merchantId", 0);

        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete button shows only while the box has text; INVISIBLE instead of GONE
                // keeps its space in the layout.
                if (s.toString().length() > 0) {
                    ll_delete_view.setVisibility(View.VISIBLE);
                } else {
                    ll_delete_view.setVisibility(View.INVISIBLE);
                }
            }
        });
        // initTabTitle must run first, because initViewPage reads tabTitleList and
        // tabTitleAdapter.
        initTabTitle();
        initViewPage();
    }

    /**
     *初始化状态
     */
    private void initTabTitle() {
        tabTitleList = new ArrayList<>();
        // The ids 0, 1 and 2 match the page positions, and every tab starts unchecked;
        // initViewPage checks the first one.
        tabTitleList.add(new ClassList(0, UIUtils.getString(R.string.await_use), false));
        tabTitleList.add(new ClassList(1, UIUtils.getString(R.string.cancel_verification), false));
        tabTitleList.add(new ClassList(2, UIUtils.getString(R.string.refunded), false));
        LinearLayoutManager categoryLineLayoutManager = new LinearLayoutManager(mContext);
        categoryLineLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvTabTitleView.setLayoutManager(categoryLineLayoutManager);
        tabTitleAdapter = new PlayerTabTitleAdapter(R.layout.shops_order_center_tabtitle_item, tabTitleList, mContext);
        tabTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions with no fragment are ignored, and clicking the current tab does
                // nothing. Changing the pager's item fires onPageSelected, which updates the
                // checked tab and loads data.
                if (fragmentList.size() > position) {
                    if (viewPageIndex != position) {
                        viewPageIndex = position;
                        viewPager.setCurrentItem(viewPageIndex);
                    }
                }
            }
        });
        rlvTabTitleView.setAdapter(tabTitleAdapter);
    }

    /**
     *初始化控件
     */
    private void initViewId() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right_view = (TextView) findViewById(R.id.tv_right_view);

        ll_search_view = (LinearLayout) findViewById(R.id.ll_search_view);

        et_search_text = (EditText) findViewById(R.id.et_search_text);
        ll_delete_view = (LinearLayout) findViewById(R.id.ll_delete_view);

        rlvTabTitleView = (RecyclerView) findViewById(R.id.rlv_tabtitle_view);
        viewPager = (ViewPager) findViewById(R.id.view_pager_order);
        iv_search = (ImageView) findViewById(R.id.iv_search);
        tv_search = (TextView) findViewById(R.id.tv_search);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);

        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);

    }

    /**
     *初始化内容ViewPage
     */
    private void initViewPage() {
        fragmentList = new ArrayList<>();
        // The initial tab is checked here, so the strip shows a selection before any page change
        // happens.
        if (tabTitleList.size() > viewPageIndex) {
            tabTitleList.get(viewPageIndex).setCheckFlag(true);
        }
        tabTitleAdapter.notifyDataSetChanged();
        //================创建Fragment==========
        for (int i = 0; i < tabTitleList.size(); i++) {
            // The fragment type is chosen by position. A tab beyond index 2 would get no fragment,
            // leaving fragmentList shorter, and the size guards in both listeners then ignore that
            // position.
            if (i == 0) {
                useFragment = new ShopsOrderUseFragment(i, tabTitleList.get(i), merchantId);
                fragmentList.add(useFragment);
            } else if (i == 1) {
                verificationFragment = new ShopsOrderVerificationFragment(i, tabTitleList.get(i), merchantId);
                fragmentList.add(verificationFragment);
            } else if (i == 2) {
                refundedFragment = new ShopsOrderRefundedFragment(i, tabTitleList.get(i), merchantId);
                fragmentList.add(refundedFragment);
            }
        }
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps viewPageIndex within the created fragments before the title and data
                // refresh.
                if (fragmentList.size() > position) {
                    viewPageIndex = position;
                    selectViewPageTitle();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps one page on each side of the current page alive; with three pages, all of them
        // stay alive while the middle page is shown.
        viewPager.setOffscreenPageLimit(1);
        // viewPageIndex is still 0 here. selectViewPageTitle has no branch for page 0, so the
        // first page is never asked to reload from this class.
        viewPager.setCurrentItem(viewPageIndex);
    }

    /**
     *选中当前颜色
     */
    private void selectViewPageTitle() {
        // Clearing every flag and then setting one leaves exactly one checked tab; scrolling keeps
        // that tab visible in the strip.
        if (tabTitleList.size() > viewPageIndex) {
            for (int i = 0; i < tabTitleList.size(); i++) {
                tabTitleList.get(i).setCheckFlag(false);
            }
            tabTitleList.get(viewPageIndex).setCheckFlag(true);
            rlvTabTitleView.scrollToPosition(viewPageIndex);
            tabTitleAdapter.notifyDataSetChanged();
            // Only pages 1 and 2 are asked for getInitData on selection. The null checks skip
            // fragments that were never created.
            if (viewPageIndex == 1) {
                if (verificationFragment != null) {
                    verificationFragment.getInitData();
                }
            } else if (viewPageIndex == 2) {
                if (refundedFragment != null) {
                    refundedFragment.getInitData();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // When UIUtils.isFastClick() returns false, the click is rejected with a toast and no
        // branch runs. Every button here shares this check.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.tv_right_view:
                // Toggles the search bar, and switches the right label between the query text and
                // the cancel text.
                if (ll_search_view.getVisibility() == View.VISIBLE) {
                    tv_right_view.setText(UIUtils.getString(R.string.inquery));
                    ll_search_view.setVisibility(View.GONE);
                } else {
                    tv_right_view.setText(UIUtils.getString(R.string.game_cancel));
                    ll_search_view.setVisibility(View.VISIBLE);
                }
                // Opening or closing the bar clears the text and posts what=100559. Delete and
                // empty searches post the same code, so subscribers get one reset signal for all
                // of them.
                et_search_text.setText("");
                Message message1 = Message.obtain();
                message1.what = 100559;
                EventBus.getDefault().post(message1);
                break;
            case R.id.iv_delete:
                et_search_text.setText("");
                Message message2 = Message.obtain();
                message2.what = 100559;
                EventBus.getDefault().post(message2);
                break;
            case R.id.iv_search:
            case R.id.tv_search:
                // The keyword is trimmed, so input made only of spaces counts as empty and takes
                // the reset path.
                String keyWord = et_search_text.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtils.showShort(UIUtils.getString(R.string.input_content));
                    Message message3 = Message.obtain();
                    message3.what = 100559;
                    EventBus.getDefault().post(message3);
                    return;
                }

                Message message = Message.obtain();
                // The what code picks the page: 0 gives 100560, 1 gives 100561 and 2 gives 100562,
                // and the keyword goes in obj. On the verified page, searching "abc" posts
                // what=100561 with obj="abc". An index outside 0–2 would leave what at 0.
                if (viewPageIndex == 0) {
                    //待使用
                    message.what = 100560;
                } else if (viewPageIndex == 1) {
                    //已核销
                    message.what = 100561;
                } else if (viewPageIndex == 2) {
                    //已退款
                    message.what = 100562;
                }
                message.obj = keyWord;
                EventBus.getDefault().post(message);
                break;
        }
    }
}
