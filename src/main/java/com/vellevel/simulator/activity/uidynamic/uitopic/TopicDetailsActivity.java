/*
 * Shows one topic's detail screen. initView reads userId and topicId from the launching Intent and
 * binds the views. initData shows zero counts, sets up the avatar strip and the refresh layout,
 * and requests the topic info. A TopicInfoEvent for the same topicId with code 200 becomes
 * topicVO, which fills the header, builds two category tabs and builds a ViewPager with one
 * TopicNewsDynamicFragment per tab. viewPageIndex is shared by the tab clicks, the page listener
 * and the refresh callbacks, so the checked tab, the shown page and the posted refresh codes all
 * follow the same index.
 */
package com.vellevel.simulator.activity.uidynamic.uitopic;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uidynamic.HeadIconListAdapter;
import com.vellevel.simulator.adapter.uimine.PersoalHomePageTitleAdapter;
import com.vellevel.simulator.adapter.uiplayer.BasePagerAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.topic.TopicInfoEvent;
import com.vellevel.simulator.fragment.communityui.TopicNewsDynamicFragment;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.model.dynamicvo.TopicVO;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.network.dynamic.DynamicRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 话题详情
 */

public class TopicDetailsActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout ll_back;
    ImageView iv_topic_icon;
    TextView tv_topic_title;
    TextView tv_topic_type;
    TextView tv_participation;
    TextView tv_circusee_count;
    TextView tv_dynamic_count;
    private ImageView iv_share0;
    private LinearLayout ll_topic_user;
    ImageView iv_user_icon;
    TextView tv_user_name;
    RecyclerView rlv_topic_icon;
    RecyclerView rlvTabTitleView;
    ViewPager viewPager;
    private Context mContext;

    private long userId; //用户id
    private int topicId; //话题id
    private TopicVO topicVO;
    private BasePagerAdapter pagerAdapter;
    private List<Fragment> fragmentList; // viewpage数据源
    private PersoalHomePageTitleAdapter tabTitleAdapter;  //不同类型适配器
    private List<ClassList> tabTitleList;  //不同类型分类集合类
    SmartRefreshLayout refreshFind; //上拉加载
    private Dialog loadingDialog;
    private int viewPageHeight;
    /**
     * Index of the shown page. It is also the tab marked as checked and the last digit of the
     * message codes posted on refresh and load-more.
     */
    private int viewPageIndex = 0;  //默认第一个
    /**
     * Set in initView and handed to every page fragment created in initViewPage.
     */
    private boolean isOneself = false;
    /**
     * initTopView clears and refills this same list and then notifies the adapter that received it
     * in initTopicIcon.
     */
    private List<String> listUserIcon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic_details;
    }

    @Override
    public void initData() {
        // Uses mContext, so initView must already have run. These zero counts stay until a
        // successful info event replaces them.
        tv_participation.setText(mContext.getResources().getString(R.string.participation_count, 0));
        tv_circusee_count.setText(mContext.getResources().getString(R.string.circusee_count, 0));
        tv_dynamic_count.setText(mContext.getResources().getString(R.string.dynamic_count, 0));
        // initTopicIcon runs before the info request so that listUserIcon already exists when
        // initTopView clears it.
        initTopicIcon();
        initRefreshFind();
        // 动态话题详情
        DynamicRequest.getTopicInfo(topicId);
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        // Both ids fall back to 0 when the Intent lacks the extra. topicId also filters incoming
        // TopicInfoEvents.
        userId = getIntent().getLongExtra("userId", 0);
        topicId = getIntent().getIntExtra("topicId", 0);
        // The logged-in user id string is parsed to an Integer, unboxed and widened to compare
        // with the long userId.
        isOneself = userId == Integer.valueOf(UserConfig.getUserId());

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        iv_topic_icon = (ImageView) findViewById(R.id.iv_topic_icon);
        tv_topic_title = (TextView) findViewById(R.id.tv_topic_title);
        tv_topic_type = (TextView) findViewById(R.id.tv_topic_type);
        tv_participation = (TextView) findViewById(R.id.tv_participation);
        tv_circusee_count = (TextView) findViewById(R.id.tv_circusee_count);
        tv_dynamic_count = (TextView) findViewById(R.id.tv_dynamic_count);
        iv_user_icon = (ImageView) findViewById(R.id.iv_user_icon);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        rlv_topic_icon = (RecyclerView) findViewById(R.id.rlv_topic_icon);
        rlvTabTitleView = (RecyclerView) findViewById(R.id.rlv_tabtitle_view);
        viewPager = (ViewPager) findViewById(R.id.view_pager_dynamic);
        refreshFind = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        iv_share0 = (ImageView) findViewById(R.id.iv_share0);
        ll_topic_user = (LinearLayout) findViewById(R.id.ll_topic_user);
        ll_back.setOnClickListener(this);
        iv_share0.setOnClickListener(this);
        ll_topic_user.setOnClickListener(this);
    }

    private void initRefreshFind() {
        //设置 Header
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        //设置 Footer
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        //刷新数据
        setRefreshFlag(true);
        //加载更多
        setLoadMoreFlag(true);
        //下拉刷新
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The info is requested again only while no successful info event has set topicVO.
                if (topicVO == null) {
                    DynamicRequest.getTopicInfo(topicId);
                }
                //通知当前显示页面刷新
                Message msg = new Message();
                // The code is the decimal string "5001" followed by the page index, so page 0
                // gives 50010 and page 1 gives 50011. It is posted on the default EventBus.
                msg.what = Integer.valueOf("5001" + viewPageIndex);
                EventBus.getDefault().post(msg);
                // The header animation is ended after 1000 ms, whether or not any data has
                // arrived.
                refreshFind.finishRefresh(1000);
            }
        });

        //加载更多
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                //调用当前显示页面的加载更多方法
                Message msg = new Message();
                // Same scheme as refresh with prefix "5002": page 0 gives 50020 and page 1 gives
                // 50021.
                msg.what = Integer.valueOf("5002" + viewPageIndex);
                EventBus.getDefault().post(msg);
                refreshLayout.finishLoadMore(500);
            }
        });
    }

    // 话题参与人员头像
    private void initTopicIcon() {
        // Horizontal list, so the avatars sit in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_topic_icon.setLayoutManager(manager);

        listUserIcon = new ArrayList<>();
        rlv_topic_icon.setAdapter(new HeadIconListAdapter(R.layout.adapter_head_icon_item, listUserIcon, mContext));
    }

    //动态分类标签
    private void initTabTitle() {
        // Both tabs start unchecked. initViewPage marks the one at viewPageIndex.
        tabTitleList = new ArrayList<>();
        tabTitleList.add(new ClassList(0, UIUtils.getString(R.string.newest), false));
        tabTitleList.add(new ClassList(1, UIUtils.getString(R.string.choiceness), false));

        // Five columns, so both tabs fit in one row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 5); //最大每行5
        rlvTabTitleView.setLayoutManager(manager);
        rlvTabTitleView.setNestedScrollingEnabled(false);
        tabTitleAdapter = new PersoalHomePageTitleAdapter(R.layout.homepage_tabtitle_item, tabTitleList, mContext);
        tabTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on a position with no page are ignored. When the page changes,
                // setCurrentItem fires onPageSelected, which updates the check marks.
                if (fragmentList.size() > position) {
                    viewPageIndex = position;
                    viewPager.setCurrentItem(viewPageIndex);
                }
            }
        });
        rlvTabTitleView.setAdapter(tabTitleAdapter);
    }

    /**
     * Needs topicVO to be set and listUserIcon to exist, which notifyTopicInfoEvent and
     * initTopicIcon guarantee.
     */
    private void initTopView() {
        listUserIcon.clear();
        if (null != topicVO.getHangImgList()) {
            // At most the first five images are copied. For example, seven images give indices 0
            // to 4. A null list leaves the strip empty.
            if (topicVO.getHangImgList().size() <= 5) { //最大允许5个头像
                listUserIcon.addAll(topicVO.getHangImgList());
            } else {
                for (int i = 0; i < topicVO.getHangImgList().size(); i++) {
                    if (i < 5) {
                        listUserIcon.add(topicVO.getHangImgList().get(i));
                    }
                }
            }
        }
        rlv_topic_icon.getAdapter().notifyDataSetChanged();
        // The topic image and the starter's face are loaded only for a non-empty URL. Otherwise
        // the views keep their current image.
        if (!android.text.TextUtils.isEmpty(topicVO.getTopicImg())) {
            GlideLoadUtils.getInstance().glideLoad(mContext, topicVO.getTopicImg(), iv_topic_icon);
        }
        // The name is wrapped in hash marks. For example, "abc" is shown as "#abc#".
        tv_topic_title.setText("#" + topicVO.getTopicName() + "#");
        tv_topic_type.setText(topicVO.getTopicIntro());
        tv_participation.setText(mContext.getResources().getString(R.string.participation_count, topicVO.getJoinNum()));
        tv_circusee_count.setText(mContext.getResources().getString(R.string.circusee_count, topicVO.getOnlookerNum()));
        tv_dynamic_count.setText(mContext.getResources().getString(R.string.dynamic_count, topicVO.getDynamicNum()));
        if (!android.text.TextUtils.isEmpty(topicVO.getStartHandImg())) {
            GlideLoadUtils.getInstance().glideLoadFace(mContext, topicVO.getStartHandImg(), iv_user_icon);
        }
    }

    private void initViewPage() {
        //设置viewPage高度
        if (ScreenUtils.getScreenHeight() <= 1920) { //1080*1920
            viewPageHeight = ScreenUtils.getScreenHeight() - ((ScreenUtils.getScreenWidth() * 120) / 375);
        } else {
            viewPageHeight = ScreenUtils.getScreenHeight() - ((ScreenUtils.getScreenWidth() * 60) / 375);
        }
        //设置viewPage高度
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewPageHeight);
        viewPager.setLayoutParams(layoutParams);
        fragmentList = new ArrayList<>();
        // Marks the tab for the current index before the adapter is refreshed.
        if (tabTitleList.size() > viewPageIndex) {
            tabTitleList.get(viewPageIndex).setCheckFlag(true);
        }
        tabTitleAdapter.notifyDataSetChanged();
        // Only indices 0 and 1 create a page, one per tab. The two fragments differ in their index
        // and their last two constructor arguments.
        for (int i = 0; i < tabTitleList.size(); i++) {
            if (i == 0) {
                fragmentList.add(new TopicNewsDynamicFragment(i, userId, isOneself, topicId, 6, 2, 100538));
            }
            if (i == 1) {
                fragmentList.add(new TopicNewsDynamicFragment(i, userId, isOneself, topicId, 6, 1, 100539));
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
                // A selection past the fragment list is ignored. Otherwise the index moves and the
                // tab strip follows.
                if (fragmentList.size() > position) {
                    viewPageIndex = position;
                    selectViewPageTitle();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //缓存当前页面的兄弟页面
        viewPager.setOffscreenPageLimit(1);
        // viewPageIndex keeps its value across info events, so a rebuilt pager reopens the page
        // that was last shown.
        viewPager.setCurrentItem(viewPageIndex);
    }

    // 选择viewpage的状态
    private void selectViewPageTitle() {
        // Clears every flag before setting one, so exactly one tab is checked. The strip then
        // scrolls to keep that tab in view.
        if (tabTitleList.size() > viewPageIndex) {
            for (int i = 0; i < tabTitleList.size(); i++) {
                tabTitleList.get(i).setCheckFlag(false);
            }
            tabTitleList.get(viewPageIndex).setCheckFlag(true);
            //页面切换跟随移动
            rlvTabTitleView.scrollToPosition(viewPageIndex);
            tabTitleAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void notifyTopicInfoEvent(TopicInfoEvent topicInfoEvent) {
        // Events for other topics are ignored.
        if (topicInfoEvent.getTopicId() == topicId) {
            if (topicInfoEvent.getCode() == 200) {
                // The result is serialized back to JSON and parsed into a TopicVO, which converts
                // whatever object type the event carries.
                topicVO = gson.fromJson(gson.toJson(topicInfoEvent.getResult()), TopicVO.class);
                // These three calls run in this order on every successful info event. initTabTitle
                // and initViewPage build new lists and a new adapter each time. initTopView refills
                // listUserIcon.
                initTopView();
                initTabTitle();
                initViewPage();
            } else {
                // On a non-200 code only the message is toasted. topicVO and the screen stay as
                // they were.
                UIUtils.getToastCenter(mContext, topicInfoEvent.getMessage());
            }
        }
    }

    /**
     * Guarded because refreshFind is null until initView binds it.
     */
    public void setRefreshFlag(boolean isFlag) {
        if (refreshFind != null) {
            refreshFind.setEnableRefresh(isFlag);
        }
    }

    public void setLoadMoreFlag(boolean isFlag) {
        if (refreshFind != null) {
            refreshFind.setEnableLoadMore(isFlag);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back view's id is handled, and it closes the activity.
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
