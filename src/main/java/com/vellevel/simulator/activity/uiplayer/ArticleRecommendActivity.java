/*
 * Shows a paged list of articles recommended for the question, article and user ids passed in the
 * intent. Requests go out through PlayerArticleRequest, and results come back as EventBus events
 * handled by the @Subscribe methods, which edit listData in place and refresh the adapter.
 * Pull-to-refresh restarts at page 1, and load-more asks for the next page while the server
 * reports more pages. Each row's more icon opens a popup with follow or unfollow, forward, block
 * author and not interested. Block and not-interested results are only applied when the event
 * carries this screen's eventType.
 */
package com.vellevel.simulator.activity.uiplayer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uiplayer.MoreArticleRecommendAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.playerevent.ArticleNotInterestEvent;
import com.vellevel.simulator.event.playerevent.ArticleShieldEvent;
import com.vellevel.simulator.event.playerevent.ArticleToRecommendListEvent;
import com.vellevel.simulator.model.playervo.ArticleDetailsVo;
import com.vellevel.simulator.model.playervo.PlayerArticleListVo;
import com.vellevel.simulator.network.dynamic.PlayerArticleRequest;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.MoreTitlePop;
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

public class ArticleRecommendActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private Dialog loadingDialog;
    private MoreTitlePop morePop;
    private List<String> listPopTitle;
    /**
     * Popup entries in the order the popup handler switches on: 0 follow, 1 forward, 2 block user,
     * 3 not interested. Entry 0 is swapped between follow and cancel follow for each row.
     */
    private String[] popTitle = {UIUtils.getString(R.string.player_attention), UIUtils.getString(R.string.player_transmit),
            UIUtils.getString(R.string.player_shield_user), UIUtils.getString(R.string.player_lose_interest_in)};
    private List<ArticleDetailsVo> listData;

    /**
     * Set only when this screen sends a follow request, so the follow result toast appears for its
     * own request. Follow events from elsewhere still update the rows, but silently.
     */
    private boolean isAttentionFlag;
    private int currPage = 1;
    /**
     * Both page counters are overwritten from each list response. totalPage starts at 1, so a
     * load-more before the first response only shows the no-more-data toast.
     */
    private int totalPage = 1;
    private int pageSize = 20;
    /**
     * Tag sent with block and not-interested requests and compared on their result events, so
     * results carrying another tag do not touch this list.
     */
    private int eventType = 115;

    private MoreArticleRecommendAdapter recommendAdapter;
    LinearLayout ll_back;
    TextView tv_title;
    /*查询条件*/
    private String questionId;
    private int articleId;
    private int userId;
    SmartRefreshLayout refreshFind;
    RecyclerView recycler_view;


    @Override
    public int getLayoutId() {
        return R.layout.activity_article_recommend;
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        refreshFind = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);

        ll_back.setOnClickListener(this);
        tv_title.setText(UIUtils.getString(R.string.related_recommendation));
        questionId = getIntent().getStringExtra("questionId");
        articleId = getIntent().getIntExtra("articleId", 0);
        userId = getIntent().getIntExtra("userId", 0);
    }

    @Override
    public void initData() {
        listPopTitle = new ArrayList<>();
        for (int i = 0; i < popTitle.length; i++) {
            listPopTitle.add(popTitle[i]);
        }
        // The adapter and refresh listeners are ready before the first request, so the list event
        // has a list and an adapter to fill.
        initArticleAdapter();
        initRefreshFind();
        PlayerArticleRequest.getArticleToRecommendList(currPage, pageSize, questionId, articleId, userId);
    }

    //相关推荐文章适配器
    private void initArticleAdapter() {
        listData = new ArrayList<>();
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
        recommendAdapter = new MoreArticleRecommendAdapter(R.layout.adapter_more_article_recommend, listData, mContext);
        recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageView ivImgMoreFlag;
                switch (view.getId()) {
                    case R.id.iv_img_more_flag:
                        // The clicked view carries this id itself, so the lookup returns the icon,
                        // which then anchors the popup.
                        ivImgMoreFlag = (ImageView) view.findViewById(R.id.iv_img_more_flag);
                        //更多操作弹窗
                        initPopView(ivImgMoreFlag, position);
                        break;
                    case R.id.iv_img_more_flag1:
                        ivImgMoreFlag = (ImageView) view.findViewById(R.id.iv_img_more_flag1);
                        //更多操作弹窗
                        initPopView(ivImgMoreFlag, position);
                        break;

                }
            }
        });

        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent(mContext, PlayerArticleDetailsActivity.class);
                // Opens the details screen for the tapped row's article id.
                mIntent.putExtra("articleId", listData.get(position).getArticleId());
                mContext.startActivity(mIntent);
            }
        });
        recycler_view.setAdapter(recommendAdapter);
    }

    /*更多*/
    private void initPopView(ImageView view, int position) {
        // The first popup entry follows the row's current state: 0 means not followed and offers
        // follow, anything else offers cancel follow.
        if (listData.get(position).getHasAttention() == 0) {
            listPopTitle.set(0, UIUtils.getString(R.string.player_attention));
        } else {
            listPopTitle.set(0, UIUtils.getString(R.string.cancel_attention));
        }

        morePop = new MoreTitlePop(this, listPopTitle);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                morePop = null;
            }
        });

        // The popup is shifted left in proportion to a 375-unit-wide design. For example, on a
        // 1080-px-wide screen, 1080 * 55 / 375 = 158 after integer division, so it drops 158 px to
        // the left of the icon.
        if (morePop != null && !morePop.isShowing()) {
            morePop.showAsDropDown(view, -(ScreenUtils.getScreenWidth(mContext) * 55 / 375), 0);
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int i) {
                    switch (i) {
                        case 0:
                            //0未关注，1已关注
                            if (Integer.valueOf(UserConfig.getUserId()) == listData.get(position).getUserId()) {
                                UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                                return;
                            }
                            isAttentionFlag = true;
                            // The current hasAttention value goes with the request, and the reply
                            // arrives as a UserAttentionEvent that flips the row.
                            PlayerArticleRequest.getArticleAttention(listData.get(position).getUserId(), listData.get(position).getHasAttention());
                            break;
                        case 1:
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.coming_soon));
                            break;
                        case 2:
                            // Blocks the row's author; on success the matching event removes every
                            // article by that author.
                            PlayerArticleRequest.getArticleShield(
                                    listData.get(position).getArticleId(),
                                    listData.get(position).getUserId(),
                                    eventType
                            );
                            break;
                        case 3:
                            // Marks only this article as not interesting; on success the matching
                            // event removes just this article.
                            PlayerArticleRequest.getArticleNotInterest(
                                    listData.get(position).getArticleId(),
                                    eventType,
                                    1
                            );
                            break;
                    }
                }
            });
        } else {
            morePop.dismiss();
        }
    }


    //下拉刷新与上拉加载
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the list handler clear old rows before adding the
                // fresh page.
                currPage = 1;
                PlayerArticleRequest.getArticleToRecommendList(currPage, pageSize, questionId, articleId, userId);
                // The spinner stops after a fixed delay rather than waiting for the response.
                refreshFind.finishRefresh(1000);
            }
        });

        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // More pages are requested only while the page from the last response is below the
                // server's total, for example page 2 of 3 asks for page 3.
                if (currPage < totalPage) {
                    currPage++;
                    PlayerArticleRequest.getArticleToRecommendList(currPage, pageSize, questionId, articleId, userId);
                } else {
                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
                }
                refreshlayout.finishLoadMore(500);
            }
        });
    }


    @Subscribe
    public void notifyArticleNotInterestEvent(ArticleNotInterestEvent event) {
        if (event.getEventType() == eventType) {
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // Only the first row with the article id is removed; the break keeps the loop from
                // running on with shifted indexes.
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getArticleId() == event.getArticleId()) {
                        listData.remove(i);
                        break;
                    }
                }
                recommendAdapter.notifyDataSetChanged();
                UIUtils.getToastCenter(mContext, event.getMessage());
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyArticleShieldEvent(ArticleShieldEvent event) {
        if (event.getEventType() == eventType) {
            if (null != loadingDialog && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                //移除被屏蔽用户的文章
                List<ArticleDetailsVo> list = new ArrayList<>();
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).getUserId() != event.getToUserId()) {
                        list.add(listData.get(i));
                    }
                }
                listData.clear();
                listData.addAll(list);
                recommendAdapter.notifyDataSetChanged();
                UIUtils.showToastSafe(UIUtils.getString(R.string.shield_succeed));
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyArticleToRecommendListEvent(ArticleToRecommendListEvent event) {
        if (event.getCode() == 200) {
            // The untyped result is turned into JSON and back to map it onto PlayerArticleListVo.
            PlayerArticleListVo vo = gson.fromJson(gson.toJson(event.getResult()), PlayerArticleListVo.class);
            currPage = vo.getCurrPage();
            totalPage = vo.getTotalPage();
            // A first page replaces the rows and any later page is appended; a null or empty page
            // leaves the rows unchanged.
            if (currPage == 1) {
                listData.clear();
            }
            if (vo.getList() != null) {
                if (vo.getList().size() > 0) {
                    listData.addAll(vo.getList());
                }
            }
            recommendAdapter.notifyDataSetChanged();
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    //关注用户
    @Subscribe
    public void notifyUserAttentionEvent(UserAttentionEvent event) {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            if (listData != null) {
                if (listData.size() > 0) {
                    // Every row by the author is flipped, since one author can have several
                    // recommended articles, and this event is handled whatever screen sent the
                    // request.
                    for (int i = 0; i < listData.size(); i++) {
                        if (event.getAuthorId() == listData.get(i).getUserId()) {
                            if (listData.get(i).getHasAttention() == 1) {
                                listData.get(i).setHasAttention(0);
                                // The flag is cleared at the first matching row, so a single toast
                                // is shown even when several rows change.
                                if (isAttentionFlag) {
                                    isAttentionFlag = false;
                                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                                }
                            } else {
                                listData.get(i).setHasAttention(1);
                                if (isAttentionFlag) {
                                    isAttentionFlag = false;
                                    UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                                }
                            }
                        }
                    }
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back control closes this screen.
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
