/*
 * Shows three group-list pages (hot, nearby, all) in a ViewPager, with a three-column RecyclerView
 * tab strip, a search box and a button that opens IMNewGroupActivity. initData writes to views
 * bound in initView, so initView must have run first. Within initData, the tab list is built
 * before the pages because initViewPage indexes and checks tabTitleList. viewPageIndex is shared
 * by tab taps, page swipes and search: it decides which tab is checked, which fragment reloads,
 * and which EventBus code a search posts. Search text and clearing reach the fragments only as
 * Message objects posted on the EventBus.
 */
package com.vellevel.simulator.activity.uimessage;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uiplayer.BasePagerAdapter;
import com.vellevel.simulator.adapter.uiplayer.PlayerTabTitleAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.fragment.messageui.IMAllGroupFragment;
import com.vellevel.simulator.fragment.messageui.IMHotGroupFragment;
import com.vellevel.simulator.fragment.messageui.IMNearbyGroupFragment;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.ToastUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IMChatGroupActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private Dialog loadingDialog;

    /**
     * Views bound by findViewById in initView; they are null before that call.
     */
    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_right_view;
    LinearLayout ll_search_view;
    EditText et_search_text;
    ImageView iv_search;
    TextView tv_search;
    LinearLayout ll_delete_view;
    ImageView iv_delete;

    RecyclerView rlvTabTitleView;
    ViewPager viewPager;

    private List<Fragment> fragmentList;
    private BasePagerAdapter pagerAdapter;
    private List<ClassList> tabTitleList;
    private PlayerTabTitleAdapter tabTitleAdapter;
    /**
     * Index of the current page and checked tab, from 0 to 2; tab taps and page swipes both update
     * it.
     */
    private int viewPageIndex = 0;
    private IMHotGroupFragment hotGroupFragment;
    private IMNearbyGroupFragment nearbyGroupFragment;
    private IMAllGroupFragment allGroupFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_imchat_group;
    }

    @Override
    public void initData() {
        tv_title.setText(UIUtils.getString(R.string.vellevel_group));
        tv_right_view.setVisibility(View.VISIBLE);
        tv_right_view.setText(UIUtils.getString(R.string.new_group));
        // Only afterTextChanged does work; the other two callbacks are required by the interface
        // and left empty.
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text shows the clear button. When the box becomes empty, whether typed away
                // or cleared by iv_delete, the button hides and what 100570 is posted with no obj.
                if (editable.toString().length() > 0) {
                    ll_delete_view.setVisibility(View.VISIBLE);
                } else {
                    ll_delete_view.setVisibility(View.INVISIBLE);
                    Message message = Message.obtain();
                    message.what = 100570;
                    EventBus.getDefault().post(message);
                }
            }
        });
        // Order matters: initViewPage reads tabTitleList and tabTitleAdapter, which initTabTitle
        // creates.
        initTabTitle();
        initViewPage();


    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);

        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        tv_right_view = findViewById(R.id.tv_right_view);

        ll_search_view = findViewById(R.id.ll_search_view);
        et_search_text = findViewById(R.id.et_search_text);
        ll_delete_view = findViewById(R.id.ll_delete_view);

        rlvTabTitleView = findViewById(R.id.rlv_tabtitle_view);
        viewPager = (ViewPager) findViewById(R.id.view_pager_order);
        iv_search = findViewById(R.id.iv_search);
        tv_search = findViewById(R.id.tv_search);
        iv_delete = findViewById(R.id.iv_delete);

        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);


    }

    private void initTabTitle() {
        tabTitleList = new ArrayList<>();
        tabTitleList.add(new ClassList(0, UIUtils.getString(R.string.im_hot_group), false));
        tabTitleList.add(new ClassList(1, UIUtils.getString(R.string.im_nearby_group), false));
        tabTitleList.add(new ClassList(2, UIUtils.getString(R.string.im_all_group), false));
        // Three columns, one per tab, so all three titles sit in a single row.
        GridLayoutManager linearLayoutManager1 = new GridLayoutManager(mContext, 3);
        rlvTabTitleView.setLayoutManager(linearLayoutManager1);
        tabTitleAdapter = new PlayerTabTitleAdapter(R.layout.adapter_im_group_tabtitle_item, tabTitleList, mContext);

        tabTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {


            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps before the pages exist and taps on the page already shown.
                // setCurrentItem then fires onPageSelected, which updates the check marks and
                // reloads the page.
                if (fragmentList.size() > position && viewPageIndex != position) {
                    viewPageIndex = position;
                    viewPager.setCurrentItem(viewPageIndex);
                }

            }
        });

        rlvTabTitleView.setAdapter(tabTitleAdapter);


    }


    /**
     * 初始化ViewPage数据
     */
    private void initViewPage() {
        fragmentList = new ArrayList<>();


        // The first tab is checked here directly, not through selectViewPageTitle, so no
        // getInitData call is made for the first page.
        if (tabTitleList.size() > viewPageIndex) {
            tabTitleList.get(viewPageIndex).setCheckFlag(true);
        }
        tabTitleAdapter.notifyDataSetChanged();


        // Fragments are created by index, so fragmentList order matches tab order; each one gets
        // its index and its ClassList. The typed references are kept so selectViewPageTitle can
        // reload them.
        for (int i = 0; i < tabTitleList.size(); i++) {
            if (i == 0) {
                hotGroupFragment = new IMHotGroupFragment(i, tabTitleList.get(i));
                fragmentList.add(hotGroupFragment);
            } else if (i == 1) {
                nearbyGroupFragment = new IMNearbyGroupFragment(i, tabTitleList.get(i));
                fragmentList.add(nearbyGroupFragment);
            } else if (i == 2) {
                allGroupFragment = new IMAllGroupFragment(i, tabTitleList.get(i));
                fragmentList.add(allGroupFragment);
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
                // The bounds check keeps viewPageIndex within fragmentList before the titles and
                // data are refreshed.
                if (fragmentList.size() > position) {
                    viewPageIndex = position;
                    selectViewPageTitle();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Keeps one page on each side of the current one alive, so neighbouring fragments are not
        // torn down on every swipe.
        viewPager.setOffscreenPageLimit(1);
        // viewPageIndex is still 0 here, so the hot page is shown first.
        viewPager.setCurrentItem(viewPageIndex);
    }

    /**
     * 更新页面标题效果
     */
    private void selectViewPageTitle() {
        // Every flag is cleared and then one is set, so exactly one tab is checked. The strip then
        // scrolls to that tab and getInitData is called on the page's fragment. For example,
        // swiping to page 1 unchecks tabs 0 and 2, checks tab 1 and calls
        // nearbyGroupFragment.getInitData().
        if (tabTitleList.size() > viewPageIndex) {
            for (int i = 0; i < tabTitleList.size(); i++) {
                tabTitleList.get(i).setCheckFlag(false);
            }
            tabTitleList.get(viewPageIndex).setCheckFlag(true);
            rlvTabTitleView.scrollToPosition(viewPageIndex);

            tabTitleAdapter.notifyDataSetChanged();

            if (viewPageIndex == 0) {
                if (hotGroupFragment != null) {
                    hotGroupFragment.getInitData();
                }
            }
            if (viewPageIndex == 1) {
                if (nearbyGroupFragment != null) {
                    nearbyGroupFragment.getInitData();
                }
            }
            if (viewPageIndex == 2) {
                if (allGroupFragment != null) {
                    allGroupFragment.getInitData();
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // When isFastClick returns false the tap is dropped with a toast, which blocks rapid
        // repeats such as opening the new-group screen twice.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_delete:
                // Setting empty text fires afterTextChanged, which hides the clear button and
                // posts the 100570 message.
                et_search_text.setText("");
                break;
            case R.id.iv_search:
            case R.id.tv_search:
                String searchText = et_search_text.getText().toString().trim();
                // Empty or space-only input shows a toast and posts nothing.
                if (TextUtils.isEmpty(searchText)) {
                    ToastUtils.showShort(UIUtils.getString(R.string.input_content));
                    return;
                }
                Message message = Message.obtain();
                // The code follows the current page, with the trimmed text in obj. For example,
                // page 0 posts 100567, page 1 posts 100568 and page 2 posts 100569.
                if (viewPageIndex == 0) {
                    message.what = 100567;
                } else if (viewPageIndex == 1) {
                    message.what = 100568;
                } else if (viewPageIndex == 2) {
                    message.what = 100569;
                }
                message.obj = searchText;
                EventBus.getDefault().post(message);


                break;
            case R.id.tv_right_view:
                // Only userType 2 may create a group; every other type gets a no-permission toast.
                if (UserConfig.userType != 2) {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.no_permission_create_group));
                    return;
                }
                // Proceeds only when getAccessFineLocationDialog returns true, passing request
                // code 1001. When it returns false, the tap does nothing further and the user must
                // tap again.
                if (!PermissionUts.getAccessFineLocationDialog(this, 1001)) {
                    return;
                }
                startActivity(new Intent(mContext, IMNewGroupActivity.class));
                break;
        }
    }
}
