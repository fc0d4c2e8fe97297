/*
 * Shows one user's published dynamics as a paged list and keeps their like and follow state in
 * step with server replies. Requests go out through static request helpers. The replies this
 * fragment handles come back as EventBus events, which the @Subscribe methods filter by eventType
 * where the event carries one before changing listDynamic, the list the adapter reads. The first
 * page is fetched in initData. Later pages are fetched on Message events whose what matches the
 * refresh or load-more flag built from viewPageIndex. Row taps open the details screen, the like
 * icon toggles a like, and the share icon opens a popup for following, sharing or reporting the
 * author.
 */
package com.vellevel.simulator.fragment.circlesui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uidynamic.DynamicDetailsActivity;
import com.vellevel.simulator.adapter.uimine.DynamicInfoAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.dynamic.DynamicDislikeEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.mine.MyPublishEvent;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.DynamicListInfoVo;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.userinfo.MineRequest;
import com.vellevel.simulator.network.dynamic.PlayerArticleRequest;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.VellevelReportDialog;
import com.vellevel.simulator.widget.dialog.PlayerMorePop;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class NewsDynamicFragment extends BaseFragment {
    RecyclerView rlv_dynamic_view;
    LinearLayout ll_no_data_view;
    LinearLayout ll_data_view;
    private View view;
    private List<DynamicDetailsVo> listDynamic;
    /**
     * Page counters are overwritten from each server reply; currPage starts at 1, and load-more
     * only advances it while it is below totalPage.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private int pageSize = 10;
    private Dialog loadingDialog;
    private int publishType = 1;
    private DynamicInfoAdapter dynamicInfoAdapter;
    private List<String> listPopTitle;
    private PlayerMorePop morePop;
    private String[] popTitle = {UIUtils.getString(R.string.player_attention), UIUtils.getString(R.string.share), UIUtils
            .getString(R.string.shart_item6), UIUtils.getString(R.string.cancel)};
    private String[] popTitles = {UIUtils.getString(R.string.top), UIUtils.getString(R.string.delete), UIUtils
            .getString(R.string.cancel)};
    /**
     * Tag sent with the publish and like requests; replies carrying a different tag belong to
     * other screens and are ignored.
     */
    private int eventType = 100540;
    private int viewPageIndex;
    private int userId;
    private boolean isOneself;
    /**
     * Set only when this fragment's popup sends a follow request, so the attention handler shows
     * its toast once, for that reply only; attention events from elsewhere update rows without a
     * toast.
     */
    private boolean isAttentionFlag;
    /**
     * The item each like request was sent for, by the row index that comes back with its reply.
     */
    private Map<Integer, DynamicDetailsVo> likeItems = new HashMap<>();
    private int refreshFlag;
    private int loadMoreFlag;

    public NewsDynamicFragment() {
    }

    public NewsDynamicFragment(int viewPageIndex, int userId, boolean isOneself) {
        this.viewPageIndex = viewPageIndex;
        this.userId = userId;
        this.isOneself = isOneself;
        // Each flag is the digits of viewPageIndex appended to a fixed prefix, e.g. index 2 gives
        // 48882 for refresh and 48892 for load-more, so each pager page answers only its own
        // Message; a negative index would make the string unparsable and throw
        // NumberFormatException.
        refreshFlag = Integer.valueOf("4888" + viewPageIndex);
        loadMoreFlag = Integer.valueOf("4889" + viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system recreates fragments through the no-argument constructor, so the arguments and
        // the flags derived from them are restored here from the bundle written in
        // onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewPageIndex")) {
            viewPageIndex = savedInstanceState.getInt("viewPageIndex");
            userId = savedInstanceState.getInt("userId");
            isOneself = savedInstanceState.getBoolean("isOneself");
            refreshFlag = Integer.valueOf("4888" + viewPageIndex);
            loadMoreFlag = Integer.valueOf("4889" + viewPageIndex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putInt("viewPageIndex", viewPageIndex);
        outState.putInt("userId", userId);
        outState.putBoolean("isOneself", isOneself);
    }

    private void initDynamicAdapter() {
        rlv_dynamic_view.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter keeps this very list, so every later change is made in place on listDynamic
        // and followed by a notify call; assigning a new list here would detach the data from the
        // view.
        listDynamic = new ArrayList<>();
        rlv_dynamic_view.setNestedScrollingEnabled(false);
        dynamicInfoAdapter = new DynamicInfoAdapter(R.layout.adapter_dynamic_ifno_item, listDynamic, mContext);
        dynamicInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, DynamicDetailsActivity.class);
                // The position indexes listDynamic directly, because the adapter shows that list
                // in the same order.
                intent.putExtra("dynamicId", listDynamic.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        dynamicInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the current liked state so the server can toggle it; the position travels
                // with the request and comes back as the item index in the event, which finds the
                // item kept here.
                if (view.getId() == R.id.iv_like_state) { //点赞或取消点赞
                    likeItems.put(position, listDynamic.get(position));
                    DynamicPublishRequest.getDynamicDislike(1, 2, listDynamic.get(position).getId(),
                            listDynamic.get(position).getUserId(), listDynamic.get(position).getHasLiked(), position,
                            eventType);
                } else if (view.getId() == R.id.iv_share_menu) { //分享弹窗
                    // View.findViewById returns the view itself when its id matches, so this is
                    // the tapped share icon as an ImageView, used as the popup anchor.
                    ImageView shareView = view.findViewById(R.id.iv_share_menu);
                    initPopView(shareView, position);
                }
            }
        });
        rlv_dynamic_view.setAdapter(dynamicInfoAdapter);
    }

    private void initPopView(ImageView view, int position) {
        // Slot 0 of the shared title list is rewritten for every row, so the popup offers follow
        // or unfollow according to that author's current state.
        if (listDynamic.get(position).getHasAttention() == 0) {
            listPopTitle.set(0, UIUtils.getString(R.string.player_attention));
        } else {
            listPopTitle.set(0, UIUtils.getString(R.string.cancel_attention));
        }
        morePop = new PlayerMorePop(getActivity(), listPopTitle);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });
        if (morePop != null && !morePop.isShowing()) {
            // Shifts the popup left by 55 units of a 375-wide design, scaled to the screen; on a
            // 1080 px screen that is -1080 * 55 / 375 = -158 px, because the multiply runs first
            // and the division then drops the fraction.
            morePop.showAsDropDown(view, -ScreenUtils.getScreenWidth(mContext) * 55 / 375, 0);
            morePop.setPopItem(new PlayerMorePop.onClickPopItem() {
                @Override
                public void onPopImte(int item) {
                    switch (item) {
                        case 0://关注
                            // The logged-in id is held as a string and parsed here; for the user's
                            // own posts a toast is shown instead of a follow request.
                            if (listDynamic.get(position).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                                if (loadingDialog != null && !loadingDialog.isShowing()) {
                                    loadingDialog.show();
                                }
                                isAttentionFlag = true;
                                // The current attention state is sent with the request, and the
                                // reply handler then flips the local state of every row by that
                                // author.
                                DynamicPublishRequest.getUserAttention(listDynamic.get(position).getUserId(),
                                        listDynamic.get(position).getHasAttention());
                            } else {
                                UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                            }
                            break;
                        case 1://分享
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.coming_soon));
                            break;
                        case 2://举报
                            VellevelReportDialog reportDialog = new VellevelReportDialog(mContext);
                            reportDialog.setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                                @Override
                                public void onShareItem(int type) {
                                    // The report type chosen in the dialog is sent together with
                                    // the post id and the author id.
                                    PlayerArticleRequest.getArticleReport(type, listDynamic.get(position).getId(),
                                            listDynamic.get(position).getUserId(), 3);
                                }
                            });
                            break;
                        case 3://取消
                            break;
                    }
                }
            });
        } else {
            morePop.dismiss();
        }
    }

    private void initPopViews(ImageView view, int position) {
        morePop = new PlayerMorePop(getActivity(), listPopTitle);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });
        if (morePop != null && !morePop.isShowing()) {
            morePop.showAsDropDown(view, -ScreenUtils.getScreenWidth(mContext) * 55 / 375, 0);
            morePop.setPopItem(new PlayerMorePop.onClickPopItem() {
                @Override
                public void onPopImte(int item) {
                    switch (item) {
                        case 0:
                            if (loadingDialog != null && !loadingDialog.isShowing()) {
                                loadingDialog.show();
                            }
                            break;
                        case 1:
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.coming_soon));
                            break;
                        case 2:
                            break;
                    }
                }
            });
        } else {
            morePop.dismiss();
        }
    }

    @Override
    public void initData() {
        // This relies on initView having already inflated view.
        rlv_dynamic_view = view.findViewById(R.id.rlv_dynamic_view);
        ll_data_view = view.findViewById(R.id.ll_data_view);
        ll_no_data_view = view.findViewById(R.id.ll_no_data_view);
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        listPopTitle = new ArrayList<>();
        // The titles are copied into a mutable list because initPopView replaces its first entry
        // for each row.
        for (int i = 0; i < popTitle.length; i++) {
            listPopTitle.add(popTitle[i]);
        }
        initDynamicAdapter();
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Requests the page held in currPage; the reply arrives as a MyPublishEvent tagged with
        // eventType.
        MineRequest.getMyPublish(currPage, pageSize, userId, publishType, eventType);
    }

    @Override
    public View initView() {
        // The layout is inflated once and reused, so later calls return the same view with its
        // state.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_topic_news_dynamic, null);
        }
        return view;
    }

    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        // The dialog is closed for any attention reply, since this event carries no eventType to
        // match against.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            if (listDynamic != null && listDynamic.size() > 0) {
                // Every row by the matching author is toggled, as one user may have several posts
                // in the list; the toast fires only for the first match because the flag is
                // cleared there.
                for (int i = 0; i < listDynamic.size(); i++) {
                    if (event.getUserId() == listDynamic.get(i).getUserId()) {
                        if (listDynamic.get(i).getHasAttention() == 1) {
                            listDynamic.get(i).setHasAttention(0);
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                            }
                        } else {
                            listDynamic.get(i).setHasAttention(1);
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                            }
                        }
                    }
                }
            }
        } else {
            // A failure message is shown only when the request came from this fragment's popup.
            if (isAttentionFlag) {
                isAttentionFlag = false;
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyDynamicDislikeEvent(DynamicDislikeEvent event) {
        if (event.getEventType() == eventType) {
            // The index sent with the request may be stale once rows were refreshed or removed, so
            // the item is looked up again; one no longer in the list (-1) is left alone.
            int itemIndex = listDynamic.indexOf(likeItems.remove(event.getItemIndex()));
            if (event.getCode() == 200 && itemIndex >= 0) {
                // Applies the toggle locally: e.g. a post not yet liked with 7 likes becomes liked
                // with 8, and toggling it back returns it to unliked with 7.
                int likeCount = listDynamic.get(itemIndex).getLikeCount();
                if (listDynamic.get(itemIndex).getHasLiked() == 0) {
                    listDynamic.get(itemIndex).setHasLiked(1);
                    listDynamic.get(itemIndex).setLikeCount(likeCount + 1);
                } else {
                    listDynamic.get(itemIndex).setHasLiked(0);
                    listDynamic.get(itemIndex).setLikeCount(likeCount - 1);
                }
                dynamicInfoAdapter.notifyItemChanged(itemIndex);
            } else if (event.getCode() != 200) {
                // A failure is reported even when the row is gone, while a success for a missing
                // row is dropped without a message.
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyMyPublishEvent(MyPublishEvent event) {
        if (event.getEventType() != eventType) {
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // Round-trips the event result through JSON to map the untyped payload onto
            // DynamicListInfoVo.
            DynamicListInfoVo modle = gson.fromJson(gson.toJson(event.getResult()), DynamicListInfoVo.class);
            // The server's page numbers replace the local ones, so the next load-more continues
            // from the page that was actually returned.
            currPage = modle.getCurrPage();
            totalPage = modle.getTotalPage();
            if (modle.getList() != null && modle.getList().size() > 0) {
                // Page 1 replaces the whole list and shows the data view; any later page is
                // appended to the rows already shown.
                if (currPage == 1) {
                    listDynamic.clear();
                    ll_no_data_view.setVisibility(View.GONE);
                    ll_data_view.setVisibility(View.VISIBLE);
                }
                listDynamic.addAll(modle.getList());
            } else {
                // An empty first page switches to the no-data view only when nothing is listed
                // yet; an empty later page leaves the rows as they are.
                if (currPage == 1 && listDynamic.size() <= 0) {
                    ll_data_view.setVisibility(View.GONE);
                    ll_no_data_view.setVisibility(View.VISIBLE);
                }
            }
            dynamicInfoAdapter.notifyDataSetChanged();
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    @Override
    @Subscribe
    public void onEventRefresh(Message event) {
        // Refresh resets to page 1, so the reply clears and refills the list.
        if (event.what == refreshFlag) {
            currPage = 1;
            MineRequest.getMyPublish(currPage, pageSize, userId, publishType, eventType);
        } else if (event.what == loadMoreFlag) {
            // E.g. with currPage 3 and totalPage 3 nothing is requested, and the no-more-data
            // toast is shown instead.
            if (currPage < totalPage) {
                currPage += 1;
                MineRequest.getMyPublish(currPage, pageSize, userId, publishType, eventType);
            } else {
                dynamicInfoAdapter.notifyDataSetChanged();
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.msg_notging));
            }
        }
    }
}
