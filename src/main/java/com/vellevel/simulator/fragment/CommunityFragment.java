package com.vellevel.simulator.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishActivity;
import com.vellevel.simulator.activity.uidynamic.PublishConfigureActivity;
import com.vellevel.simulator.activity.uidynamic.PublishPunchCardActivity;
import com.vellevel.simulator.activity.uidynamic.PublishQuestionActivity;
import com.vellevel.simulator.activity.uiplayer.uiactivies.PublishActivitiesActivity;
import com.vellevel.simulator.adapter.uicommunity.CommunityTitleAdapter;
import com.vellevel.simulator.adapter.uiplayer.BasePagerAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.mine.MsgInformCountEvent;
import com.vellevel.simulator.fragment.communityui.DynamicFragment;
import com.vellevel.simulator.model.communityvo.CommunityTitleVo;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.dialog.DynamicPublishDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CommunityFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private List<Fragment> fragmentList;
    private BasePagerAdapter pagerAdapter;
    private Dialog loadingDialog;
    private int viewPageIndex = 0;
    private List<CommunityTitleVo> tabTitleList;
    private CommunityTitleAdapter titleAdapter;
    private DynamicPublishDialog publishDialog;

    private int playerMsgCont = 0;
    private long ImMsgCount = 0;

    private static CommunityFragment communityFragment;
    ImageView iv_search;
    ImageView iv_message;
    RelativeLayout rl_message;
    TextView tv_msg_count;
    RecyclerView rlv_title_view;
    ImageView iv_hover_icon;
    ViewPager viewPager;

    // 首页发布动态
    private void getDynamicPublish(int position) {
        // Positions follow the item order of the publish dialog. Position 5 only shows a "coming
        // soon" toast, and unknown positions do nothing.
        switch (position) {
            case 0: {
                Intent intent = new Intent(mContext, DynamicPublishActivity.class);
                intent.putExtra("shareType", 0);
                startActivity(intent);
                break;
            }
            case 1://配置
                startActivity(new Intent(mContext, PublishConfigureActivity.class));
                break;
            case 2://帖子
                startActivity(new Intent(mContext,PublishQuestionActivity.class));
                break;
            case 3://活动
                // Publishing an activity requires a merchant id above zero, and that id is passed
                // on together with pageType 1.
                if(UserConfig.getMerchantId() > 0){
                    Intent intent = new Intent(mContext, PublishActivitiesActivity.class);
                    intent.putExtra("merchantId",UserConfig.getMerchantId());
                    intent.putExtra("pageType",1);
                    startActivity(intent);

                }else {
                    UIUtils.showToastCenter(mContext, "暂无发布活动权限");
                }
                break;
            case 4://打卡
                startActivity(new Intent(mContext, PublishPunchCardActivity.class));
                break;
            case 5:
               UIUtils.showToastCenter(mContext,UIUtils.getString(R.string.coming_soon));
                break;
            default:
                break;
        }
    }

    /**
     * A double-checked lazy singleton, so callers share one fragment instance.
     */
    public static CommunityFragment getInstance() {
        if (communityFragment == null) {
            synchronized (CommunityFragment.class) {
                if (communityFragment == null) {
                    communityFragment = new CommunityFragment();
                }
            }
        }
        return communityFragment;
    }

    @Override
    public View initView() {
        // The root view is inflated once and the same view is returned on later calls.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_community, null);
        }
        return view;
    }


    @Override
    public void initData() {
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        rl_message = (RelativeLayout) view.findViewById(R.id.rl_message);
        tv_msg_count = (TextView) view.findViewById(R.id.tv_msg_count);
        rlv_title_view = (RecyclerView) view.findViewById(R.id.rlv_title_view);
        iv_hover_icon = (ImageView) view.findViewById(R.id.iv_hover_icon);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager_community);

        iv_search.setOnClickListener(this);
        rl_message.setOnClickListener(this);
        iv_hover_icon.setOnClickListener(this);
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        initTabTitle();
        initViewPage();


        // INVISIBLE hides the search icon but keeps its space in the layout.
        iv_search.setVisibility(View.INVISIBLE);
    }



    private void initTabTitle() {
        tabTitleList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_title_view.setLayoutManager(layoutManager);
        // There is one tab, selected from the start, to match the single page at index 0.
        tabTitleList.add(new CommunityTitleVo(getString(R.string.community_dynamic_title),true));
        titleAdapter = new CommunityTitleAdapter(R.layout.adapter_community_title_item, tabTitleList, mContext);
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps on tabs that have no matching page are ignored, which keeps setCurrentItem
                // within the pager's range.
                if(fragmentList.size() > position){
                    viewPageIndex = position;
                    viewPager.setCurrentItem(viewPageIndex);
                }
            }
        });
        rlv_title_view.setAdapter(titleAdapter);
    }

    private void initViewPage() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new DynamicFragment());

        pagerAdapter = new BasePagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Selection flags are reset so that only the tab at the new page index is marked,
                // and then the title list is redrawn.
                if(fragmentList.size() > position){
                    pagerAdapter.notifyDataSetChanged();
                    viewPageIndex = position;
                    if(tabTitleList.size() > viewPageIndex){
                        for (int i = 0; i < tabTitleList.size(); i++) {
                            if(i == viewPageIndex){
                                tabTitleList.get(i).setSelectFlag(true);
                            }else {
                                tabTitleList.get(i).setSelectFlag(false);
                            }
                        }
                        titleAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Up to two pages on each side of the current one stay alive instead of being destroyed.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(viewPageIndex);
    }


    @Subscribe
    public void notifyMsgInformCountEvent(MsgInformCountEvent informCountEvent){
        if(informCountEvent.getEventType() == 1002
                && informCountEvent.getCode() == 200){
            // The sticky event is removed once handled, so it is not delivered again when a
            // subscriber registers later.
            EventBus.getDefault().removeStickyEvent(informCountEvent);
            // The result arrives as a boxed Double and is truncated to int, so 3.0 becomes 3 and
            // 2.9 becomes 2.
            playerMsgCont = (int)((Double) informCountEvent.getResult()).doubleValue();
            // The badge shows the player notice count plus the IM count, so 3 and 5 give 8. The
            // sum is narrowed back to int.
            int total = (int) (playerMsgCont + ImMsgCount);
            if(total > 0 ){
                tv_msg_count.setVisibility(View.VISIBLE);
                tv_msg_count.setText(total + "");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps are dropped before anything else runs.
        if(!UIUtils.isFastClick()){
            return;
        }
        // Every button here needs the network, including the message entry. Without it a toast is
        // shown and nothing opens.
        if(!WifiUtil.getInstance().isNetworkAvailable()){
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
            return;
        }
        switch (v.getId()){
            case R.id.iv_hover_icon:
                // The publish dialog is gated on the location permission check for request code
                // 1001, and the tap is abandoned while it returns false.
                if(!PermissionUts.getAccessFineLocationDialog(getActivity(),1001)){
                    return;
                }
                // Tapping the hover icon toggles the dialog, closing it when it is already
                // showing.
                if (publishDialog != null && publishDialog.isShowing()) {
                    publishDialog.dismiss();
                } else {
                    // The dialog and its item listener are built only once, and later taps reuse
                    // that same instance.
                    if (null == publishDialog) {
                        publishDialog = new DynamicPublishDialog(mContext);
                        publishDialog.setClickShareItem(new DynamicPublishDialog.onClickShareItem() {
                            @Override
                            public void onShareItem(int position) {
                                getDynamicPublish(position);
                            }
                        });
                    } else {
                        publishDialog.show();
                    }
                }
                break;
            case R.id.rl_message:
                // Opening messages is delegated over the bus as what 100556 with pageType 1, and
                // this fragment starts no activity itself.
                Message rlmessage = Message.obtain();
                rlmessage.what = 100556;
                Bundle da = new Bundle();
                da.putInt("pageType",1);
                rlmessage.setData(da);
                EventBus.getDefault().post(rlmessage);
                break;
        }
    }

    @Subscribe
    @Override
    public void onEventRefresh(Message message) {
        switch (message.what) {
            case 100574:
                // The obj field must hold a Long for this unboxing cast. A different type throws
                // ClassCastException.
                ImMsgCount = (long) message.obj;
                // The badge is recomputed from both counts whenever the IM count changes, and it
                // is hidden when the sum is zero or less.
                int total = (int) (playerMsgCont + ImMsgCount);
                if(total > 0 ){
                    tv_msg_count.setVisibility(View.VISIBLE);
                    tv_msg_count.setText(total + "");
                }else {
                    tv_msg_count.setVisibility(View.GONE);
                }
                break;
            case 100579:
                // The obj field must hold an Integer here.
                int delMsgCont =(int) message.obj;
                // The read count is taken off the stored notice count, so later updates keep it.
                // A result of zero or less hides the badge.
                playerMsgCont = Math.max(0, playerMsgCont - delMsgCont);
                int resultCont = (int) (playerMsgCont + ImMsgCount);
                if(resultCont > 0 ){
                    tv_msg_count.setVisibility(View.VISIBLE);
                    tv_msg_count.setText(resultCont + "");
                }else {
                    tv_msg_count.setVisibility(View.GONE);
                }
                break;
        }
    }
}
