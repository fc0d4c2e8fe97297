/*
 * Shows a same-city screen with a pull-to-refresh layout over three lists: nearby-friend icons,
 * shop entries and a feed of posts. initView inflates and caches the layout, and initData then
 * finds the widgets and builds each list with its adapter. Taps on a post open its details, send a
 * like or unlike request, or open a more menu that sends follow, shield or not-interested
 * requests. The replies arrive as EventBus events in the @Subscribe methods, which edit
 * listDynamicData in place and refresh the feed adapter. The page counters currPage and totalPage
 * are set from feed replies and moved by the refresh and load-more listeners.
 */
package com.vellevel.simulator.fragment.communityui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.uidynamic.MapNearbyFriendActivity;
import com.vellevel.simulator.activity.uiplayer.PlayerArticleDetailsActivity;
import com.vellevel.simulator.adapter.uidynamic.HeadIconListAdapter;
import com.vellevel.simulator.adapter.uidynamic.SameCityDynamicAdapter;
import com.vellevel.simulator.adapter.uidynamic.ShopInfoAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.dynamic.SameCityDynamicEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.playerevent.ArticleCommentLikeEvent;
import com.vellevel.simulator.event.playerevent.ArticleNotInterestEvent;
import com.vellevel.simulator.event.playerevent.ArticleShieldEvent;
import com.vellevel.simulator.model.playervo.ArticleDetailsVo;
import com.vellevel.simulator.model.playervo.PlayerArticleListVo;
import com.vellevel.simulator.network.dynamic.PlayerArticleRequest;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.PlayerMorePop;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/****
 *
 *
 * 同城动态
 *
 *
 */
public class SameCityFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root layout, inflated once by initView; initData reads every widget from it, so initView
     * must run before initData.
     */
    private View view;

    SmartRefreshLayout refreshFind;

    TextView tv_nakayo_count,tv_check_shop;

    RecyclerView rlv_nakayo_more, rlv_shop_info, rlv_same_dynamic;

    RelativeLayout rl_all_nakayo;

    private HeadIconListAdapter iconListAdapter;

    private ShopInfoAdapter shopInfoAdapter;

    private SameCityDynamicAdapter cityDynamicAdapter;

    /*附近朋友图标,店铺，动态*/
    private List<String> listIconData, listShopData;
    /**
     * Backs cityDynamicAdapter. The handlers keep this same list object, clearing and refilling it
     * rather than replacing it, and then call notifyDataSetChanged on the adapter that was built
     * with it.
     */
    private List<ArticleDetailsVo> listDynamicData;

    //more的弹窗PopView
    private PlayerMorePop morePop;

    /**
     * Copy of popTitle that can be changed; initPopView rewrites index 0 before each popup so it
     * reads either follow or unfollow.
     */
    private List<String> listPopTitle;

    private Dialog loadingDialog;

    private int pageSize = 10;

    //默认当前第一页
    private int currPage = 1, totalPage = 1;

    /**
     * Tag sent with the shield and not-interested requests; their handlers ignore events with any
     * other eventType, so only replies tagged with this value change the feed.
     */
    private int eventType = 1403;

    /**
     * Set only when this screen sends a follow request; notifyUserAttentionEvent does nothing
     * while it is false and clears it at the first matching item, so each request shows one toast.
     */
    private boolean isAttentionFlag;
    //more的标题
    private String[] popTitle = {UIUtils.getString(R.string.player_attention),
            UIUtils.getString(R.string.player_transmit),
            UIUtils.getString(R.string.player_shield_user),
            UIUtils.getString(R.string.player_lose_interest_in)};

    @Override
    public View initView() {
        // Inflates only on the first call and returns the cached view afterwards.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_same_city, null);
        }
        return view;
    }

    @Override
    public void initData() {
        refreshFind = view.findViewById(R.id.refresh_layout);

        tv_nakayo_count = view.findViewById(R.id.tv_nakayo_count);

        rlv_nakayo_more = view.findViewById(R.id.rlv_nakayo_more);

        rlv_shop_info = view.findViewById(R.id.rlv_shop_info);

        rlv_same_dynamic = view.findViewById(R.id.rlv_same_dynamic);

        rl_all_nakayo = view.findViewById(R.id.rl_all_nakayo);

        tv_check_shop = view.findViewById(R.id.tv_check_shop);

        rl_all_nakayo.setOnClickListener(this);
        tv_check_shop.setOnClickListener(this);


        // Created once here; each event handler dismisses it if it is showing.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);

        listPopTitle = new ArrayList<>();
        // Fills listPopTitle in popTitle order, so indexes 0 to 3 line up with the switch cases in
        // initPopView.
        for (int i = 0; i <popTitle.length; i++) {
            listPopTitle.add(popTitle[i]);
        }

        int count = 0;
        // The header text is formatted with a count of 0.
        tv_nakayo_count.setText(mContext.getResources().getString(R.string.nakayo_count_nearby, count));

        initRefreshFind();
        initNakayoMore();
        initShopInfo();
        initSameDynamic();
    }


    private void initNakayoMore() {
        LinearLayoutManager managers = new LinearLayoutManager(mContext);
        // Makes the friend icons scroll as one horizontal row.
        managers.setOrientation(RecyclerView.HORIZONTAL);
        rlv_nakayo_more.setLayoutManager(managers);


        listIconData = new ArrayList<>();
        iconListAdapter = new HeadIconListAdapter(R.layout.adapter_head_icon_item, listIconData, mContext);

        rlv_nakayo_more.setAdapter(iconListAdapter);

    }

    private void initShopInfo() {
        rlv_shop_info.setLayoutManager(new LinearLayoutManager(mContext));

        listShopData = new ArrayList<>();
        shopInfoAdapter = new ShopInfoAdapter(R.layout.adapter_shop_info_item, listShopData, mContext);

        shopInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rlv_shop_info.setAdapter(shopInfoAdapter);

    }

    private void initSameDynamic() {
        rlv_same_dynamic.setLayoutManager(new LinearLayoutManager(mContext));
        listDynamicData = new ArrayList<>();

        cityDynamicAdapter = new SameCityDynamicAdapter(R.layout.adapter_same_city_dynamic_item, listDynamicData, mContext);

        cityDynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, PlayerArticleDetailsActivity.class);
                // The adapter position is used directly as an index into listDynamicData, so the
                // list and the adapter must stay in step through notifyDataSetChanged.
                intent.putExtra("articleId", listDynamicData.get(position).getArticleId());
                mContext.startActivity(intent);
            }
        });

        cityDynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Child clicks are told apart by view id: the share icon opens the more menu, and
                // the like area toggles the like.
                if (view.getId() == R.id.iv_share_menu) {

                    ImageView share_menu = (ImageView) view.findViewById(R.id.iv_share_menu);
                    initPopView(share_menu, position);

                } else if (view.getId() == R.id.ll_like_view) {

                    // A hasLike of 0 sends a like, and any other value sends an unlike. Both
                    // requests pass the article id, the author id, the article id as a string,
                    // target type 1 and the position, which notifyArticleCommentLikeEvent reads
                    // back as targetType and commentIndex.
                    if (listDynamicData.get(position).getHasLike() == 0) {
                        //点赞文章
                        PlayerArticleRequest.getArticleCommentLike(listDynamicData.get(position).getArticleId(), listDynamicData.get(position).getUserId(), "" + listDynamicData.get(position).getArticleId(), 1, position);
                    } else {
                        //取消点赞文章
                        PlayerArticleRequest.getArticleCommentDislike(listDynamicData.get(position).getArticleId(), listDynamicData.get(position).getUserId(), "" + listDynamicData.get(position).getArticleId(), 1, position);

                    }

                }

            }
        });
        rlv_same_dynamic.setAdapter(cityDynamicAdapter);

    }


    /**
     * 点击more的弹窗
     *
     * @param view 当前view
     */
    private void initPopView(ImageView view, int position) {

        // The first menu entry follows the tapped post's hasAttention: 0 shows follow, anything
        // else shows cancel_attention.
        if (listDynamicData.get(position).getHasAttention() == 0) {
            listPopTitle.set(0, UIUtils.getString(R.string.player_attention));
        } else {
            listPopTitle.set(0, UIUtils.getString(R.string.cancel_attention));
        }

        // Builds a new popup on every tap; the dismiss listener sets the field back to null when
        // it closes.
        morePop = new PlayerMorePop(getActivity(), listPopTitle);

        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });

        if (morePop != null && !morePop.isShowing()) {
            // Shifts the popup left by a width-scaled amount using integer math; on a 1080 px
            // screen, 1080*55/375 = 158, so it opens 158 px left of the icon.
            morePop.showAsDropDown(view, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);
            morePop.setPopItem(new PlayerMorePop.onClickPopItem() {
                @Override
                public void onPopImte(int itemPop) {
                    switch (itemPop) {
                        case 0:
                            // Parses the stored user id string and compares it with the post's
                            // author; on the user's own post a not_follow toast is shown and no
                            // request is sent.
                            if (Integer.valueOf(UserConfig.getUserId()).intValue() == listDynamicData.get(position).getUserId()) {
                                UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                            } else {
                                //关注
                                isAttentionFlag = true;

                                // Sends the author id together with the item's current
                                // hasAttention value; the reply is handled in
                                // notifyUserAttentionEvent.
                                PlayerArticleRequest.getArticleAttention(listDynamicData.get(position).getUserId(), listDynamicData.get(position).getHasAttention());

                            }
                            break;
                        case 1:
                            //转发
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.coming_soon));
                            break;
                        case 2:
                            //屏蔽作者
                            PlayerArticleRequest.getArticleShield(listDynamicData.get(position).getArticleId(), listDynamicData.get(position).getUserId(), eventType);

                            break;
                        case 3:
                            //不感兴趣
                            PlayerArticleRequest.getArticleNotInterest(listDynamicData.get(position).getArticleId(), eventType, 1);
                            break;
                    }
                }
            });

        } else {
            morePop.dismiss();
        }
    }


    private void initRefreshFind() {

        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));

        refreshFind.setEnableRefresh(true);
        refreshFind.setEnableLoadMore(true);

        //设置刷新
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh header after a 2000 ms delay and resets the page counter to
                // the first page.
                refreshFind.finishRefresh(2000);
                currPage = 1;
            }
        });
        //设置加载
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page only while pages remain, for example 2 of 3 becomes 3; at
                // 3 of 3 the counter stays and a no-more-data toast is shown.
                if (currPage < totalPage) {
                    currPage++;
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                // The footer is closed after 2000 ms in both branches.
                refreshLayout.finishLoadMore(2000);
            }
        });

    }


    @Subscribe
    public void notifySameCityDynamic(SameCityDynamicEvent event) {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (event.getCode() == 200) {

            // Turns the event result back into JSON and parses it as PlayerArticleListVo, so the
            // fields are mapped by name whatever object type the event carries.
            PlayerArticleListVo articleListVo = gson.fromJson(gson.toJson(event.getResult()), PlayerArticleListVo.class);

            // The reply's own page numbers replace the local counters, and the load-more check
            // uses them.
            currPage = articleListVo.getCurrPage();
            totalPage = articleListVo.getTotalPage();

            //如果是第一页则清空
            if (listDynamicData.size() > 0 && currPage == 1) {
                listDynamicData.clear();
            }

            if (articleListVo.getList() != null && articleListVo.getList().size() > 0) {
                // Pages after the first are appended: a first page of 10 followed by a second page
                // of 10 leaves 20 items. A first-page reply with a null or empty list clears the
                // feed and adds nothing.
                listDynamicData.addAll(articleListVo.getList());
            }

            cityDynamicAdapter.notifyDataSetChanged();

        } else {

            // On a non-200 code the feed is left unchanged and only the message is shown.
            UIUtils.getToastCenter(mContext, event.getMessage());

        }
    }

    @Subscribe
    public void notifyUserAttentionEvent(UserAttentionEvent event) {

        // Attention events are handled only after this screen's own follow request, see
        // isAttentionFlag.
        if (isAttentionFlag) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (event.getCode() == 200) {

                if (listDynamicData != null && listDynamicData.size() > 0) {

                    // Collects the items to keep while toggling the attention state of every item
                    // by the replied author.
                    List<ArticleDetailsVo> attentionList = new ArrayList<>();
                    for (int i = 0; i < listDynamicData.size(); i++) {
                        if (event.getAuthorId() == listDynamicData.get(i).getUserId()) {
                            if (listDynamicData.get(i).getHasAttention() == 1) {
                                listDynamicData.get(i).setHasAttention(0);
                                if (isAttentionFlag) {
                                    isAttentionFlag = false;
                                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                                }
                            } else {
                                listDynamicData.get(i).setHasAttention(1);
                                if (isAttentionFlag) {
                                    isAttentionFlag = false;
                                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                                }
                            }
                        }

                        // After toggling, unfollowing an author removes all of that author's items
                        // at once; the other authors' items stay.
                        if (event.getAuthorId() != listDynamicData.get(i).getUserId() || listDynamicData.get(i).getHasAttention() == 1) {
                            attentionList.add(listDynamicData.get(i));
                        }

                    }
                    // The kept items replace the contents of the same list object, which keeps the
                    // adapter's list in step.
                    listDynamicData.clear();
                    listDynamicData.addAll(attentionList);

                    cityDynamicAdapter.notifyDataSetChanged();
                }

            } else {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }

        }

    }

    @Subscribe
    public void notifyArticleShieldEvent(ArticleShieldEvent event) {

        // Replies tagged with a different eventType are ignored here, and the dialog stays as it
        // is for them.
        if (event.getEventType() == eventType) {

            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (event.getCode() == 200) {
                List<ArticleDetailsVo> shieldList = new ArrayList<>();
                for (int i = 0; i < listDynamicData.size(); i++) {
                    // Keeps only items whose author differs from the shielded user, so every post
                    // by that author is removed, not only the tapped one.
                    if (listDynamicData.get(i).getUserId() != event.getToUserId()) {
                        shieldList.add(listDynamicData.get(i));
                    }
                }
                listDynamicData.clear();
                listDynamicData.addAll(shieldList);
                cityDynamicAdapter.notifyDataSetChanged();
                UIUtils.showToastSafe(UIUtils.getString(R.string.shield_succeed));
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());

            }
        }
    }


    @Subscribe
    public void notifyArticleNotInterestEvent(ArticleNotInterestEvent event) {
        if (event.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            if (event.getCode() == 200) {
                for (int i = 0; i < listDynamicData.size(); i++) {
                    // Removes only the first item with a matching article id and then stops, since
                    // an article is expected to appear once.
                    if (listDynamicData.get(i).getArticleId() == event.getArticleId()) {
                        listDynamicData.remove(i);
                        break;
                    }
                }
                cityDynamicAdapter.notifyDataSetChanged();
                UIUtils.getToastCenter(mContext, event.getMessage());
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }


    @Subscribe
    public void notifyArticleCommentLikeEvent(ArticleCommentLikeEvent event) {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (event.getCode() == 200) {

            // Only target type 1 is handled, which is the type sent by the like area of this feed;
            // other targets are ignored.
            if (event.getTargetType() == 1) {
                if (listDynamicData != null) {
                    // The position saved when the request was sent may be past the end if the list
                    // has shrunk since then; in that case the event is dropped.
                    if (event.getCommentIndex() < listDynamicData.size()) {

                        // Flips the item's like state instead of reading it from the reply.
                        if (listDynamicData.get(event.getCommentIndex()).getHasLike() == 1) {
                            listDynamicData.get(event.getCommentIndex()).setHasLike(0);
                        } else {
                            listDynamicData.get(event.getCommentIndex()).setHasLike(1);
                        }
                        // The reply result is cast to Double, so a count such as 12.0 is stored as
                        // 12.
                        listDynamicData.get(event.getCommentIndex()).setLikeCount(new Double((Double) event.getResult()).intValue());

                        cityDynamicAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the nearby-friends row has a branch here; it opens the map of nearby friends.
        if (view.getId() == R.id.rl_all_nakayo) {
            startActivity(new Intent(mContext, MapNearbyFriendActivity.class));
        }
    }
}
