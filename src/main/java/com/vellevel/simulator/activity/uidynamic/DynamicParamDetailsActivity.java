/*
 * Shows one published device-configuration post with its author, images, parameter grids and a
 * paged comment list, and lets the user like, follow, share, download and comment on it. initView
 * reads the post id from a deep link or an intent extra and finds the views; initData then asks
 * for the details and the first page of comments. All server results come back as EventBus events
 * to the @Subscribe handlers, which update the shared dynamicDetails and listCommentVo and redraw
 * the matching views. Most actions do nothing until the details event has filled dynamicDetails.
 * The paging fields and the refreshCommentFlag and isScrollFlag flags connect the request side to
 * the comment-list handler.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomeActivity;
import com.vellevel.simulator.activity.uiplayer.AtfhSearchActivity;
import com.vellevel.simulator.adapter.uidynamic.DynamicCommentAdapter;
import com.vellevel.simulator.adapter.uidynamic.DynamicParamInfoAdapter;
import com.vellevel.simulator.base.BaseWhiteActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.bledevice.ConfParamDownloadEvent;
import com.vellevel.simulator.event.dynamic.CommentLikeEvent;
import com.vellevel.simulator.event.dynamic.ConfPublishInfoEvent;
import com.vellevel.simulator.event.dynamic.DeleteChildCommentEvent;
import com.vellevel.simulator.event.dynamic.DeleteCommentEvent;
import com.vellevel.simulator.event.dynamic.DynamicAddCommentEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.dynamic.UserLikeEvent;
import com.vellevel.simulator.event.playerevent.ArticleCollectionEvent;
import com.vellevel.simulator.event.playerevent.ArticleCommentListEvent;
import com.vellevel.simulator.interfaces.AtfhAllSelectInfo;
import com.vellevel.simulator.interfaces.InterfacesManage;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.dynamicvo.ConfigVo;
import com.vellevel.simulator.model.dynamicvo.DynamicCommentChildVo;
import com.vellevel.simulator.model.dynamicvo.DynamicCommentListVo;
import com.vellevel.simulator.model.dynamicvo.DynamicCommentVo;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.DynamicParamInfo;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.model.playervo.AtfhInfoVo;
import com.vellevel.simulator.model.playervo.BannerInfoUrlVo;
import com.vellevel.simulator.network.bledevice.BleEquipConfRequest;
import com.vellevel.simulator.network.dynamic.CommentRequest;
import com.vellevel.simulator.network.dynamic.ParamCommunityRequest;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.img.GlideLoadUtils;
import com.vellevel.simulator.widget.dialog.BLEDownloadConfigDialog;
import com.vellevel.simulator.widget.dialog.VellevelReportDialog;
import com.vellevel.simulator.widget.dialog.VellevelShareCollectDialog;
import com.vellevel.simulator.widget.dialog.VellevelShareDialog;
import com.vellevel.simulator.widget.dialog.CommentDeleteOrReportDialog;
import com.vellevel.simulator.widget.dialog.PublishCommentDialog;
import com.vellevel.simulator.widget.uiview.refreshui.ClassicsHeader;
import com.vellevel.simulator.widget.uiview.refreshui.RefreshsFooter;
import com.vellevel.simulator.wxapi.WRKShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;

/**
 * 动态参数详情
 */
public class DynamicParamDetailsActivity extends BaseWhiteActivity implements View.OnClickListener {
    /**
     * View fields are bound once in initViewId and are read by every handler afterwards, so none
     * of them may be used before initView has run.
     */
    private LinearLayout ll_back, ll_like_view, ll_comment_info;
    private TextView tv_title, tv_share_num, tv_time, tv_attention, tv_user_name, tv_like_num, tv_msg_num,
            tv_item_0, tv_item_1, tv_item_2, tv_item_3, tv_item_4, tv_item_5, tv_item_6, tv_input_commnet, tv_download,
            tv_param_wheel, tv_game_direction, tv_hand_protect, tv_limit_strength, tv_speed_stability, temp_critical,
            tv_comment_count, tv_no_comment, tv_load_finish;
    private NestedScrollView scrollView;
    private ImageView iv_right_view, iv_user_icon, iv_like_state;
    private LinearLayout ll_item0, ll_item1, ll_item2, ll_item3, ll_item4, ll_item5, ll_item6;
    private LinearLayout ll_hand_protect, ll_limit_strength, ll_assist_sett2;
    private RecyclerView rlv_basics_param_info, rlv_game_param_info, rlv_dynamic_comment;
    private RelativeLayout rlv_parameters;
    private ImageView iv_dynamic_img;
    private XBanner xbanner_view;
    private SmartRefreshLayout refreshFind;
    private Context mContext;
    /**
     * Configuration block of the current post, taken from dynamicDetails each time the details are
     * drawn; null when the post carries no configuration.
     */
    private ConfigVo configBean;
    /**
     * Users picked through the Atfh search for the comment being written; sendCommentMessage trims
     * it to the names still present in the text and then empties it.
     */
    private List<AtfhInfoVo> listAtfh;
    private DynamicCommentAdapter commentAdapter;
    /**
     * Label arrays filled in initData; their order has to match the switch cases in
     * initParamInfoAdapter and the 1-based style codes used in initDetailsInfo.
     */
    private String[] basicsParamName, gameParamName, configType;
    /**
     * Paging state for the comment list: currPage and totalPage come from the last normal list
     * response, totalCount is the server's comment total, and pageSize is the page size used for
     * every normal request.
     */
    private int currPage = 1, totalPage = 1, totalCount = 0, pageSize = 20;
    /**
     * Tag sent with the like, add-comment and config-download requests;
     * notifyDynamicAddCommentEvent only shows an error toast for events that carry this same tag.
     */
    private int eventType = 1234;
    /**
     * refreshCommentFlag marks the next comment-list response as a full reload after posting a
     * comment, and isScrollFlag asks for one scroll to the comment header once comments arrive.
     */
    private boolean refreshCommentFlag = false, isScrollFlag = false;
    /**
     * dynamicId is the post id from the intent, and shareType is the path suffix added to the
     * share link in initView.
     */
    private String dynamicId, shareType = "/9";
    private String shareLinkAddr;
    private List<DynamicCommentVo> listCommentVo;
    /**
     * Latest post details parsed from ConfPublishInfoEvent; stays null until that event succeeds,
     * which is why most click paths check it first.
     */
    private DynamicDetailsVo dynamicDetails;
    private PublishCommentDialog commentDialog;
    private ClipboardManager cmCopy;
    private CommentDeleteOrReportDialog deleteOrReportDialog;
    private VellevelReportDialog reportDialog;
    private VellevelShareCollectDialog collectDialog;
    private VellevelShareDialog shareDialog;

    /**
     * Layout resource that the base activity inflates for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_param_details;
    }

    /**
     * Relies on initView having run first, because mContext, dynamicId and every view field are
     * read here.
     */
    @Override
    public void initData() {
        tv_attention.setVisibility(View.GONE);
        // Labels for the configuration style codes: code n maps to configType[n - 1], so codes 1
        // to 5 are the only values with a label.
        configType = new String[]{
                getString(R.string.config_type1),
                getString(R.string.config_type2),
                getString(R.string.config_type3),
                getString(R.string.config_type4),
                getString(R.string.config_type5),};
        basicsParamName = new String[]{UIUtils.getString(R.string.help_text_5_1), UIUtils.getString(R.string.help_text_8), UIUtils.getString(R.string.help_text_10), UIUtils.getString(R.string.help_text_12), UIUtils.getString(R.string.help_text_14)};
        gameParamName = new String[]{UIUtils.getString(R.string.help_text_6), UIUtils.getString(R.string.basice_title7), UIUtils.getString(R.string.basice_title8), UIUtils.getString(R.string.basice_title6), UIUtils.getString(R.string.game_correction)};
        // Shows a count of zero until the comment-list or details event supplies the real number.
        tv_comment_count.setText(mContext.getResources().getString(R.string.comment_count, 0));
        // The adapter and the refresh listeners are set up before the requests go out, so the list
        // handler always finds commentAdapter and listCommentVo ready.
        initArticleComment();
        initRefreshFind();
        showLoading();
        // Two independent requests; their events may arrive in either order, and initDetailsInfo
        // and notifyArticleCommentListEvent each reconcile the comment count with whatever the
        // other has stored.
        ParamCommunityRequest.getConfPublishInfoDetails(dynamicId);
        CommentRequest.getConfigCommentList(dynamicId, currPage, pageSize);
    }

    @Override
    public void initView() {
        // mContext must be set before initViewId and all later code, since dialogs, resources and
        // intents are created from it.
        mContext = this;
        initViewId();
        tv_title.setText(UIUtils.getString(R.string.dynamic_parameters));
        iv_right_view.setVisibility(View.VISIBLE);
        iv_right_view.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_white_more));
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // A deep link carries the post id in the "tool_id" query parameter; a normal start passes
        // it as the "dynamicId" extra.
        if (uri != null) {
            dynamicId = uri.getQueryParameter("tool_id");
            LogUtils.e("参数ID跳转解析数据：" + uri.toString());
        } else {
            dynamicId = getIntent().getStringExtra("dynamicId");
        }
        // When the caller asks to open at the comments, the flag stays set so
        // notifyArticleCommentListEvent scrolls again after the list has loaded and clears it.
        isScrollFlag = getIntent().getBooleanExtra("isScrollFlag", false);
        if (isScrollFlag) {
            scrollView.scrollTo(0, tv_comment_count.getTop());
        }
        // Created here rather than at declaration; getAtfhSearchInfo and sendCommentMessage both
        // need it non-null.
        listAtfh = new ArrayList<>();
        cmCopy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Built once from dynamicId, so it must come after dynamicId is read above; the link does
        // not change on refresh.
        shareLinkAddr = "https://www.share-site.example/detailHtml/#/parameter/" + dynamicId + shareType;
    }

    /**
     * Finds every view used by the screen and routes the tappable ones to onClick in this
     * activity.
     */
    private void initViewId() {
        ll_back = findViewById(R.id.ll_back);
        tv_title = findViewById(R.id.tv_title);
        iv_right_view = findViewById(R.id.iv_right_view);
        tv_share_num = findViewById(R.id.tv_share_num);
        tv_like_num = findViewById(R.id.tv_like_num);
        iv_like_state = findViewById(R.id.iv_like_state);
        ll_like_view = findViewById(R.id.ll_like_view);
        tv_msg_num = findViewById(R.id.tv_msg_num);
        scrollView = findViewById(R.id.scroll_view);
        refreshFind = findViewById(R.id.refresh_layout);
        iv_user_icon = findViewById(R.id.iv_user_icon);
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_time = findViewById(R.id.tv_time);
        tv_attention = findViewById(R.id.tv_attention);
        tv_item_0 = findViewById(R.id.tv_item_0);
        tv_item_1 = findViewById(R.id.tv_item_1);
        tv_item_2 = findViewById(R.id.tv_item_2);
        tv_item_3 = findViewById(R.id.tv_item_3);
        tv_item_4 = findViewById(R.id.tv_item_4);
        tv_item_5 = findViewById(R.id.tv_item_5);
        tv_item_6 = findViewById(R.id.tv_item_6);
        ll_item0 = findViewById(R.id.ll_item0);
        ll_item1 = findViewById(R.id.ll_item1);
        ll_item2 = findViewById(R.id.ll_item2);
        ll_item3 = findViewById(R.id.ll_item3);
        ll_item4 = findViewById(R.id.ll_item4);
        ll_item5 = findViewById(R.id.ll_item5);
        ll_item6 = findViewById(R.id.ll_item6);
        rlv_basics_param_info = findViewById(R.id.rlv_basics_param_info);
        rlv_game_param_info = findViewById(R.id.rlv_game_param_info);
        rlv_parameters = findViewById(R.id.rlv_parameters);
        xbanner_view = findViewById(R.id.xbanner_view);
        iv_dynamic_img = findViewById(R.id.iv_dynamic_img);
        tv_comment_count = findViewById(R.id.tv_comment_count);
        tv_no_comment = findViewById(R.id.tv_no_comment);
        ll_comment_info = findViewById(R.id.ll_comment_info);
        rlv_dynamic_comment = findViewById(R.id.rlv_dynamic_comment);
        tv_load_finish = findViewById(R.id.tv_load_finish);
        tv_input_commnet = findViewById(R.id.tv_input_commnet);
        tv_download = findViewById(R.id.tv_download);
        tv_param_wheel = findViewById(R.id.tv_param_wheel);
        tv_game_direction = findViewById(R.id.tv_game_direction);
        tv_hand_protect = findViewById(R.id.tv_hand_protect);
        tv_limit_strength = findViewById(R.id.tv_limit_strength);
        tv_speed_stability = findViewById(R.id.tv_speed_stability);
        temp_critical = findViewById(R.id.temp_critical);
        ll_hand_protect = findViewById(R.id.ll_hand_protect);
        ll_limit_strength = findViewById(R.id.ll_limit_strength);
        ll_assist_sett2 = findViewById(R.id.ll_assist_sett2);

        iv_right_view.setOnClickListener(this);
        tv_input_commnet.setOnClickListener(this);
        tv_share_num.setOnClickListener(this);
        tv_msg_num.setOnClickListener(this);
        ll_like_view.setOnClickListener(this);
        tv_user_name.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        iv_user_icon.setOnClickListener(this);
        tv_attention.setOnClickListener(this);
        tv_download.setOnClickListener(this);
        iv_dynamic_img.setOnClickListener(this);
    }

    /**
     * 详情信息
     */
    private void initDetailsInfo() {
        // Tells the adapter who wrote the post so comment rows can be drawn against the author,
        // then redraws rows already loaded.
        if (commentAdapter != null) {
            commentAdapter.setAuthorId(dynamicDetails.getUserId());
            commentAdapter.notifyDataSetChanged();
        }
        if (!TextUtils.isEmpty(dynamicDetails.getHandImg())) {
            GlideLoadUtils.getInstance().glideLoadFace(mContext, dynamicDetails.getHandImg(), iv_user_icon);
        }
        // The follow button is hidden on the user's own post; onClick also refuses a follow
        // request in that case.
        if (dynamicDetails.getUserId() == UserConfig.getLongUserId()) {
            tv_attention.setVisibility(View.GONE);
        } else {
            tv_attention.setVisibility(View.VISIBLE);
        }

        // hasAttention, hasDownload and hasLiked are 0 for "not yet" and any other value for
        // "done"; the button styles here must stay in step with the toggles in the event handlers.
        if (dynamicDetails.getHasAttention() == 0) {
            tv_attention.setText(getString(R.string.add_attention));
            tv_attention.setTextColor(getColor(R.color.color_0c3300));
            tv_attention.setBackground(mContext.getResources().getDrawable(R.mipmap.button_green_bg));
        } else {
            tv_attention.setText(getString(R.string.followed));
            tv_attention.setTextColor(getColor(R.color.color_e5e5e5));
            tv_attention.setBackground(mContext.getResources().getDrawable(R.mipmap.button_gray_bg));
        }
        if (dynamicDetails.getHasDownload() == 0) {
            tv_download.setBackground(mContext.getResources().getDrawable(R.drawable.but_91cb00_4_bg));
            tv_download.setTextColor(mContext.getResources().getColor(R.color.color_0c3300));
            tv_download.setText(mContext.getResources().getString(R.string.download));
        } else {
            tv_download.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_4_bg));
            tv_download.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
            tv_download.setText(mContext.getResources().getString(R.string.downloader));
        }

        tv_user_name.setText(dynamicDetails.getNickname());
        tv_time.setText(dynamicDetails.getTime());
        // The total from the comment-list response overrides the count in the details. If the
        // details arrive first, totalCount is still 0, and the list handler later writes the real
        // total back into dynamicDetails and tv_comment_count.
        if (totalCount != dynamicDetails.getCommentCount()) {
            dynamicDetails.setCommentCount(totalCount);
        }
        tv_comment_count.setText(mContext.getResources().getString(R.string.comment_count, dynamicDetails.getCommentCount()));
        if (dynamicDetails.getHasLiked() == 0) {
            iv_like_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_r_like0));
        } else {
            iv_like_state.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_r_like1));
        }
        tv_like_num.setText("" + dynamicDetails.getLikeCount());
        tv_msg_num.setText("" + dynamicDetails.getCommentCount());
        // The share count is always shown as 0 here, whatever the details hold.
        tv_share_num.setText("0");
        configBean = dynamicDetails.getConfigVo();
        if (configBean != null) {
            // Each optional row below is hidden when its value is empty, so a post keeps only the
            // rows it has data for.
            tv_item_0.setText(configBean.getConfName());
            if (!TextUtils.isEmpty(configBean.getGameName())) {
                tv_item_1.setText(configBean.getGameName());
            } else {
                ll_item1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(configBean.getTrack())) {
                tv_item_2.setText(configBean.getTrack());
            } else {
                ll_item2.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(configBean.getCarType())) {
                tv_item_3.setText(configBean.getCarType());
            } else {
                ll_item3.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(configBean.getExplain())) {
                tv_item_4.setText(configBean.getExplain());
            } else {
                ll_item4.setVisibility(View.GONE);
            }
            // Joins the style labels with "、". Example: styles [1, 3] give configType[0] + "、" +
            // configType[2] + "、", and the substring drops the final character to leave two labels
            // joined by one separator.
            if (configBean.getStyle() != null && configBean.getStyle().size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < configBean.getStyle().size(); i++) {
                    sb.append(configType[configBean.getStyle().get(i) - 1]);
                    sb.append("、");
                }
                // Removing exactly one character works because "、" is a single char; the loop
                // above always appends at least one label, so the string is never empty here.
                String moodExplain = sb.toString().substring(0, sb.toString().length() - 1);
                tv_item_6.setText(moodExplain);
            } else {
                ll_item6.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(configBean.getAlias())) {
                tv_item_5.setText(configBean.getAlias());
            } else {
                ll_item5.setVisibility(View.GONE);
            }
            //配置json
            CustomEquipConfVO confVO = GsonUtil.parseJsonToBean(configBean.getConfJson(), CustomEquipConfVO.class);
            if (confVO != null) {
                initParamInfoAdapter(confVO);
            }
        }


        // One image goes into the single ImageView, whose tap is handled in onClick; two or more
        // go into the auto-playing banner; with no images both views keep their layout visibility.
        if (dynamicDetails.getMedias() != null && dynamicDetails.getMedias().size() > 0) {
            if (dynamicDetails.getMedias().size() == 1) {
                iv_dynamic_img.setVisibility(View.VISIBLE);
                iv_dynamic_img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                GlideLoadUtils.getInstance().glideLoadAR(mContext, dynamicDetails.getMedias().get(0), iv_dynamic_img, 5);
            } else {
                xbanner_view.setVisibility(View.VISIBLE);
                List<BannerInfoUrlVo> bannerInfoUrlVo = new ArrayList<>();
                for (int i = 0; i < dynamicDetails.getMedias().size(); i++) {
                    // Each image URL is wrapped with an empty second value, because the banner
                    // loader below reads only getBannerUrl.
                    bannerInfoUrlVo.add(new BannerInfoUrlVo(dynamicDetails.getMedias().get(i), ""));
                }
                xbanner_view.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        BannerInfoUrlVo banner1 = (BannerInfoUrlVo) model;
                        ImageView imageView = (ImageView) view;
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        GlideLoadUtils.getInstance().glideLoadAR(mContext, banner1.getBannerUrl(), imageView, 5);
                    }
                });
                xbanner_view.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                        Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                        intent.putExtra("pageType", 0);
                        // The cast requires the media list held by the details to be an ArrayList;
                        // the image viewer receives the full list with pageType 0.
                        intent.putStringArrayListExtra("listImageData", (ArrayList<String>) dynamicDetails.getMedias());
                        mContext.startActivity(intent);
                    }
                });
                xbanner_view.setAutoPlayAble(true);
                xbanner_view.setBannerData(bannerInfoUrlVo);
            }
        }
    }

    /**
     * 展示参数信息
     */
    private void initParamInfoAdapter(CustomEquipConfVO confVO) {
        tv_param_wheel.setText(confVO.getAngle() + "°");
        //禁止GridLayoutManager滚动
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlv_basics_param_info.setLayoutManager(layoutManager);
        List<DynamicParamInfo> paramInfoList = new ArrayList<>();
        // Index i pairs basicsParamName[i] with one setting: 0 torque, 1 damp, 2 friction, 3
        // inertia, 4 speed, each shown with a "%" suffix.
        for (int i = 0; i < basicsParamName.length; i++) {
            switch (i) {
                case 0:
                    paramInfoList.add(new DynamicParamInfo(basicsParamName[i], confVO.getTorque() + "%"));
                    break;
                case 1:
                    paramInfoList.add(new DynamicParamInfo(basicsParamName[i], confVO.getDamp() + "%"));
                    break;
                case 2:
                    paramInfoList.add(new DynamicParamInfo(basicsParamName[i], confVO.getFriction() + "%"));
                    break;
                case 3:
                    paramInfoList.add(new DynamicParamInfo(basicsParamName[i], confVO.getInertia() + "%"));
                    break;
                case 4:
                    paramInfoList.add(new DynamicParamInfo(basicsParamName[i], confVO.getSpeed() + "%"));
                    break;
            }
        }
        DynamicParamInfoAdapter paramInfoAdapter = new DynamicParamInfoAdapter(R.layout.adapter_grid_dynamic_param_info, paramInfoList, mContext);
        rlv_basics_param_info.setAdapter(paramInfoAdapter);

        //禁止GridLayoutManager滚动
        GridLayoutManager layoutManager2 = new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlv_game_param_info.setLayoutManager(layoutManager2);
        List<DynamicParamInfo> gameParamInfoList = new ArrayList<>();
        // The same pairing for the game grid: 0 feedback, 1 filter, 2 filter strength, 3 game
        // friction, 4 game spring.
        for (int i = 0; i < gameParamName.length; i++) {
            switch (i) {
                case 0:
                    gameParamInfoList.add(new DynamicParamInfo(gameParamName[i], confVO.getFeedback() + "%"));
                    break;
                case 1:
                    gameParamInfoList.add(new DynamicParamInfo(gameParamName[i], confVO.getFilter() + "%"));
                    break;
                case 2:
                    gameParamInfoList.add(new DynamicParamInfo(gameParamName[i], confVO.getFilterStrength() + "%"));
                    break;
                case 3:
                    gameParamInfoList.add(new DynamicParamInfo(gameParamName[i], confVO.getGameFriction() + "%"));
                    break;
                case 4:
                    gameParamInfoList.add(new DynamicParamInfo(gameParamName[i], confVO.getGameSpring() + "%"));
                    break;
            }
        }
        DynamicParamInfoAdapter paramInfoAdapter2 = new DynamicParamInfoAdapter(R.layout.adapter_grid_dynamic_param_info, gameParamInfoList, mContext);
        rlv_game_param_info.setAdapter(paramInfoAdapter2);

        if (confVO.isInvert()) {
            tv_game_direction.setText(getString(R.string.switch_on));
        } else {
            tv_game_direction.setText(getString(R.string.switchoff));
        }

        // Settings below version 5 carry no hand-off protection, end-stop or speed-damping values,
        // so those rows are hidden; the two hand-protect rows keep their space as INVISIBLE while
        // the second settings block is removed with GONE.
        if (confVO.getVersion() >= 5) {
            if (confVO.getHandoffProtection() == 1) {
                tv_hand_protect.setText(getString(R.string.anti_offload_mode));
            } else {
                tv_hand_protect.setText(getString(R.string.drifting_mode));
            }
            // Only 10, 128 and 255 have their own labels; every other end-stop value is shown with
            // the 128 label.
            if (confVO.getEndstopStrength() == 10) {
                tv_limit_strength.setText(getString(R.string.strength1));
            } else if (confVO.getEndstopStrength() == 128) {
                tv_limit_strength.setText(getString(R.string.strength2));
            } else if (confVO.getEndstopStrength() == 255) {
                tv_limit_strength.setText(getString(R.string.strength3));
            } else {
                tv_limit_strength.setText(getString(R.string.strength2));
            }
            // The resource string is formatted with the maximum speed and the maximum damping, and
            // " %" is appended after the formatted text.
            tv_speed_stability.setText(mContext.getResources().getString(R.string.speed_damping_value, confVO.getSpeedDampingMaxSpeed(), confVO.getSpeedDampingMaxDamping()) + " %");
            temp_critical.setText(confVO.getBaseHotTempNum() + "°C");
        } else {
            ll_hand_protect.setVisibility(View.INVISIBLE);
            ll_limit_strength.setVisibility(View.INVISIBLE);
            ll_assist_sett2.setVisibility(View.GONE);
        }
    }

    /**
     * 评论
     */
    private void initArticleComment() {
        rlv_dynamic_comment.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // The adapter holds this same list object, so the handlers change listCommentVo in place
        // and then notify the adapter instead of replacing the list.
        listCommentVo = new ArrayList<>();
        commentAdapter = new DynamicCommentAdapter(R.layout.adapter_article_comment_item, listCommentVo, mContext);
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // When isFastClick() returns false the tap is rejected with a toast, which stops a
                // double tap from sending the same request twice.
                if (!UIUtils.isFastClick()) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_commend:
                        if (dynamicDetails != null) {
                            // Sends the row position and item type 1 (top-level comment);
                            // CommentLikeEvent returns both so notifyCommentLikeEvent can find the
                            // row to change.
                            CommentRequest.getCommentLike(listCommentVo.get(position).getCommentId(), position, 1);
                        }
                        break;
                    case R.id.iv_img_more_flag:
                        // The dialog receives the comment author's id; choice 2 opens the report
                        // dialog.
                        deleteOrReportDialog = new CommentDeleteOrReportDialog(mContext, listCommentVo.get(position).getUserId());
                        deleteOrReportDialog.setClickShareItem(new CommentDeleteOrReportDialog.onClickShareItem() {
                            @Override
                            public void onShareItem(int shareItem) {
                                if (shareItem == 1) {
                                } else if (shareItem == 2) { //举报
                                    reportDialog = new VellevelReportDialog(mContext);
                                    reportDialog.setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                                        @Override
                                        public void onShareItem(int shareItem) {
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case R.id.iv_usericon:
                        Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                        intent.putExtra("userId", listCommentVo.get(position).getUserId());
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (dynamicDetails != null) {
                    // Tapping a row opens a reply to that comment, addressed to its author and
                    // sent with type 2 by CommentPublish.
                    CommentPublish(listCommentVo.get(position).getNickname(), listCommentVo.get(position).getUserId(), listCommentVo.get(position).getCommentId());
                }
            }
        });
        commentAdapter.setPublishComment(new DynamicCommentAdapter.onClickPublishComment() {
            @Override
            public void onChildPublish(String nickname, long userId, String commentId) {
                if (dynamicDetails != null) {
                    CommentPublish(nickname, userId, commentId);
                }
            }

            @Override
            public void onChildCommentDelete(String commentId, String childCommentId, long userId) {
            }

            @Override
            public void onChildCommentLike(String id, long userId, String commentId, int itemIndex) {
                // Child likes use item type 2 with the parent row index; the handler then finds
                // the reply inside that row by the comment id carried in the event.
                CommentRequest.getCommentLike(commentId, itemIndex, 2);
            }

        });
        rlv_dynamic_comment.setAdapter(commentAdapter);
    }

    /**
     * 下拉刷新和加载更多
     */
    private void initRefreshFind() {
        refreshFind.setRefreshHeader(new ClassicsHeader(mContext));
        refreshFind.setRefreshFooter(new RefreshsFooter(mContext));
        refreshFind.setEnableRefresh(true);
        refreshFind.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                tv_load_finish.setVisibility(View.GONE);
                // Resets the page so the page-1 response clears the list in
                // notifyArticleCommentListEvent instead of appending to it.
                currPage = 1;
                ParamCommunityRequest.getConfPublishInfoDetails(dynamicId);
                CommentRequest.getConfigCommentList(dynamicId, currPage, pageSize);
                // The refresh animation ends after a fixed delay, independent of when the
                // responses arrive.
                refreshFind.finishRefresh(1000);
            }
        });
        refreshFind.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // currPage and totalPage are the values from the last normal list response.
                // Example: page 2 of 3 asks for page 3; on page 3 of 3 the else branch runs.
                if (currPage < totalPage) {
                    currPage++;
                    CommentRequest.getConfigCommentList(dynamicId, currPage, pageSize);
                    refreshLayout.finishLoadMore(500);
                } else {
                    // The visibility of tv_load_finish doubles as a "told once" marker, so the
                    // no-more toast appears only the first time until a pull-down hides it again.
                    if (tv_load_finish.getVisibility() == View.GONE) {
                        UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_comment));
                        tv_load_finish.setVisibility(View.VISIBLE);
                    }
                    refreshLayout.finishLoadMore(300);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Same fast-click guard as the comment rows; all buttons on the screen share it.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_right_view:
                if (dynamicDetails != null) {
                    collectDialog = new VellevelShareCollectDialog(mContext);
                    collectDialog.setClickShareItem(new VellevelShareCollectDialog.onClickShareItem() {
                        @Override
                        public void onShareItem(int shareItem) {
                            checkShareItem(shareItem);
                        }
                    });
                }
                break;
            case R.id.tv_attention:
                // Sends the current follow state with the request; notifyDynamicAttentionEvent
                // flips the local state only after a success code.
                if (dynamicDetails != null && dynamicDetails.getUserId() != UserConfig.getLongUserId()) {
                    showLoading();
                    ParamCommunityRequest.getUserFollow(dynamicDetails.getUserId(), dynamicDetails.getHasAttention());
                } else {
                    UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                }
                break;
            case R.id.tv_download:
                if (dynamicDetails != null) {
                    showLoading();
                    // The request uses the post id; on success notifyConfParamDownloadEvent marks
                    // the post as downloaded and opens the save-as dialog.
                    ParamCommunityRequest.getBleConfParamDownload(dynamicDetails.getId());
                }
                break;
            case R.id.tv_user_name:
            case R.id.iv_user_icon:
                if (dynamicDetails != null) {
                    Intent intent = new Intent(mContext, PersonalHomeActivity.class);
                    intent.putExtra("userId", dynamicDetails.getUserId());
                    mContext.startActivity(intent);
                }
                break;
            case R.id.ll_like_view: // 点赞帖子
                if (dynamicDetails != null) {
                    showLoading();
                    // On success notifyUserLikeEvent toggles hasLiked and the count locally rather
                    // than re-reading them from the server.
                    ParamCommunityRequest.getUserLike(dynamicDetails.getId(), eventType);
                }
                break;
            case R.id.tv_share_num: // 分享帖子
                // Unlike the more menu, the share dialog opens even before the details have
                // loaded; checkShareItem then skips the steps that need them.
                shareDialog = new VellevelShareDialog(mContext);
                shareDialog.setClickShareItem(new VellevelShareDialog.onClickShareItem() {
                    @Override
                    public void onShareItem(int shareItem) {
                        checkShareItem(shareItem);
                    }
                });
                break;
            case R.id.iv_dynamic_img: // 跳转图片详情
                if (dynamicDetails != null && dynamicDetails.getMedias().size() > 0) {
                    Intent intent = new Intent(mContext, DynamicPublishImgDetailsActivity.class);
                    intent.putExtra("pageType", 0);
                    intent.putStringArrayListExtra("listImageData", (ArrayList<String>) dynamicDetails.getMedias());
                    mContext.startActivity(intent);
                }
                break;
            case R.id.tv_msg_num:
                // Scrolls the outer scroll view so the comment header sits at the top.
                scrollView.scrollTo(0, tv_comment_count.getTop());
                break;
            case R.id.tv_input_commnet:
                if (dynamicDetails != null) {
                    // A top-level comment: the dialog is keyed by the post id with no reply
                    // target, and onPublish sends type 1 addressed to the post author.
                    commentDialog = new PublishCommentDialog(mContext, "" + dynamicId, "");
                    commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Closes the soft keyboard that the comment input opened.
                            hideSoftInput();
                        }
                    });
                    commentDialog.setPublishComment(new PublishCommentDialog.onClickPublishComment() {
                        @Override
                        public void onAtfh() {
                            getAtfhSearchInfo();
                        }

                        @Override
                        public void onPublish(String content, String atFlag) {
                            // Set so the list reload that follows a successful comment scrolls
                            // back to the comments.
                            isScrollFlag = true;
                            sendCommentMessage(content, dynamicDetails.getUserId(), atFlag, 1);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Handles a choice from the share or more dialog: 0 copies the link, 1 and 2 share the link
     * with target 1 or 2, and 3 opens the report dialog. The share count request is sent first for
     * every choice, as long as the details are loaded.
     */
    private void checkShareItem(int shareItem) {
        if (dynamicDetails != null) {
            ParamCommunityRequest.getAddShareCount(dynamicDetails.getId());
        }
        switch (shareItem) {
            case 0://复制链接
                cmCopy.setPrimaryClip(ClipData.newPlainText(null, shareLinkAddr));
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                break;
            case 1://分享到微信好友
                if (dynamicDetails != null) {
                    // The share description is the configuration explanation when present,
                    // otherwise the configuration name, and for a post without configuration the
                    // post's own text.
                    String explain = "";
                    if (dynamicDetails.getConfigVo() != null) {
                        if (!TextUtils.isEmpty(dynamicDetails.getConfigVo().getExplain())) {
                            explain = getString(R.string.explain) + "：" + dynamicDetails.getConfigVo().getExplain();
                        } else {
                            explain = getString(R.string.config_name_t) + "：" + dynamicDetails.getConfigVo().getConfName();
                        }
                    } else {
                        explain = dynamicDetails.getTextContent();
                    }
                    WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, tv_title.getText().toString(), explain, dynamicDetails.getHandImg(), 1);
                }
                break;
            case 2://分享到朋友圈
                if (dynamicDetails != null) {
                    String explain = "";
                    if (dynamicDetails.getConfigVo() != null) {
                        if (!TextUtils.isEmpty(dynamicDetails.getConfigVo().getExplain())) {
                            explain = getString(R.string.explain) + "：" + dynamicDetails.getConfigVo().getExplain();
                        } else {
                            explain = getString(R.string.config_name_t) + "：" + dynamicDetails.getConfigVo().getConfName();
                        }
                    } else {
                        explain = dynamicDetails.getTextContent();
                    }
                    WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, tv_title.getText().toString(), explain, dynamicDetails.getHandImg(), 2);
                }
                break;
            case 3://举报
                if (dynamicDetails != null) {
                    reportDialog = new VellevelReportDialog(mContext);
                    reportDialog.setClickShareItem(new VellevelReportDialog.onClickShareItem() {
                        @Override
                        public void onShareItem(int shareItem) {
                        }
                    });
                }
                break;
        }
    }

    /**
     * Takes the download result as JSON, reads the nested configuration JSON, and asks the user
     * for a name before saving the settings through the device-configuration request. A result
     * without configuration JSON, or JSON that does not parse, opens no dialog.
     */
    private void downloadConfig(String json) {
        ConfigVo configVo = GsonUtil.parseJsonToBean(json, ConfigVo.class);
        if (configVo != null && !TextUtils.isEmpty(configVo.getConfJson())) {
            CustomEquipConfVO confVO = GsonUtil.parseJsonToBean(configVo.getConfJson(), CustomEquipConfVO.class);
            if (confVO != null) {
                BLEDownloadConfigDialog downloadDialog = new BLEDownloadConfigDialog(mContext, mContext.getResources().getString(R.string.configure_save_as), confVO.getConfName());
                downloadDialog.setSaveConfig(new BLEDownloadConfigDialog.onClickSaveConfig() {
                    @Override
                    public void onCancel() {
                        downloadDialog.dismiss();
                    }

                    @Override
                    public void onSure(String confName) {
                        // The chosen name replaces the configuration's own name before it is sent,
                        // tagged with eventType.
                        downloadDialog.dismiss();
                        showLoading();
                        confVO.setConfName(confName);
                        BleEquipConfRequest.getUserEquipConfDownload(confVO, eventType);
                    }
                });
            }
        }
    }

    /**
     * Opens the user search screen and registers a callback that receives the selected users when
     * the search finishes. The callback writes into commentDialog, so it fills whichever comment
     * dialog was opened last.
     */
    private void getAtfhSearchInfo() {
        Intent intent = new Intent(mContext, AtfhSearchActivity.class);
        mContext.startActivity(intent);
        InterfacesManage.getInterface().setAllSelectInfo(new AtfhAllSelectInfo() {
            @Override
            public void getAllSelectLstInfo(List<ContactsUserVo> listUser) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < listUser.size(); i++) {
                    ContactsUserVo userinfo = listUser.get(i);
                    // Each pick is stored for sendCommentMessage, and "@name" is added to the
                    // text. Example: picking users X and Y inserts "@X@Y " into the input box.
                    listAtfh.add(new AtfhInfoVo(userinfo.getNickName(), userinfo.getCustomId(), userinfo.getUserNum()));
                    sb.append("@");
                    sb.append(listUser.get(i).getNickName());
                }
                sb.append(" ");
                commentDialog.setEdtCommentIfno(sb.toString());
            }
        });
    }

    /**
     * 评论
     */
    public void CommentPublish(String nickName, long userId, String commentId) {
        commentDialog = new PublishCommentDialog(mContext, commentId, nickName);
        commentDialog.setPublishComment(new PublishCommentDialog.onClickPublishComment() {
            @Override
            public void onAtfh() {
                getAtfhSearchInfo();
            }

            @Override
            public void onPublish(String content, String atFlag) {
                sendCommentMessage(content, userId, atFlag, 2);
            }
        });
    }

    private void sendCommentMessage(String content, long userId, String atFlag, int type) {
        String listAtfhJson = "";
        if (content.contains("@") && listAtfh.size() > 0) {
            // Uses the iterator's own remove because removing from listAtfh directly inside this
            // loop would throw ConcurrentModificationException.
            Iterator<AtfhInfoVo> iterator = listAtfh.iterator();
            while (iterator.hasNext()) {
                AtfhInfoVo userinfo = iterator.next();
                if (!(content.contains("@" + userinfo.getNickname()))) {
                    iterator.remove();
                }
            }
            if (listAtfh.size() > 0) {
                listAtfhJson = GsonUtil.objToStr(listAtfh);
            }
        }
        // Always emptied, so mentions picked for this comment never carry over to the next one.
        listAtfh.clear();
        CommentRequest.getDynamicAddComment(dynamicDetails.getId(), userId, atFlag, content, type, listAtfhJson, eventType);
    }


    /**
     * EventBus 事件接受的方法
     */
    @Subscribe
    public void notifyConfParamDownloadEvent(ConfParamDownloadEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            if (dynamicDetails != null) {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.download_succeeded));
                dynamicDetails.setHasDownload(1);
                tv_download.setBackground(mContext.getResources().getDrawable(R.drawable.but_545557_4_bg));
                tv_download.setTextColor(mContext.getResources().getColor(R.color.color_e5e5e5));
                tv_download.setText(mContext.getResources().getString(R.string.downloader));
                // The result object is turned back into JSON so downloadConfig can parse it as
                // ConfigVo; the downloaded style set just above matches the one in
                // initDetailsInfo.
                downloadConfig(gson.toJson(event.getResult()));
            }
        }
    }

    @Subscribe
    public void notifyConfPublishInfoEvent(ConfPublishInfoEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            // The result is serialised and parsed again to turn the generic result into
            // DynamicDetailsVo; this replaces the whole dynamicDetails object, so local toggles
            // since the last load are overwritten.
            dynamicDetails = gson.fromJson(gson.toJson(event.getResult()), DynamicDetailsVo.class);
            if (dynamicDetails != null) {
                initDetailsInfo();
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyUserLikeEvent(UserLikeEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            int likeCount = dynamicDetails.getLikeCount();
            if (dynamicDetails.getHasLiked() == 1) {
                dynamicDetails.setHasLiked(0);
                iv_like_state.setImageDrawable(mContext.getDrawable(R.mipmap.icon_r_like0));
                // Unliking never takes the count below zero. Example: a count of 0 stays 0 while
                // the flag still turns to 0.
                if (likeCount > 0) {
                    likeCount = likeCount - 1;
                }
            } else {
                dynamicDetails.setHasLiked(1);
                iv_like_state.setImageDrawable(mContext.getDrawable(R.mipmap.icon_r_like1));
                likeCount = likeCount + 1;
            }
            dynamicDetails.setLikeCount(likeCount);
            tv_like_num.setText("" + dynamicDetails.getLikeCount());
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            if (dynamicDetails.getHasAttention() == 1) {
                dynamicDetails.setHasAttention(0);
                tv_attention.setText(getString(R.string.add_attention));
                tv_attention.setTextColor(getColor(R.color.color_0c3300));
                tv_attention.setBackground(mContext.getResources().getDrawable(R.mipmap.button_green_bg));
            } else {
                dynamicDetails.setHasAttention(1);
                tv_attention.setText(getString(R.string.followed));
                tv_attention.setTextColor(getColor(R.color.color_e5e5e5));
                tv_attention.setBackground(mContext.getResources().getDrawable(R.mipmap.button_gray_bg));
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyDynamicAddCommentEvent(DynamicAddCommentEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            // The count is raised locally by one, whatever the comment type.
            dynamicDetails.setCommentCount(dynamicDetails.getCommentCount() + 1);
            tv_comment_count.setText(mContext.getResources().getString(R.string.comment_count, dynamicDetails.getCommentCount()));
            UIUtils.getToastCenter(getString(R.string.review_success));
            // The flag makes the next list response replace listCommentVo in full instead of being
            // treated as a normal page.
            refreshCommentFlag = true;
            // Reloads everything shown so far plus a margin in one request. Example: with currPage
            // 2 and pageSize 20 it asks page 1 with size 45, so the new comment and all loaded
            // rows come back together.
            CommentRequest.getConfigCommentList(dynamicId, 1, currPage * pageSize + 5);
        } else {
            if (event.getEventType() == eventType) {
                UIUtils.showToastCenter(mContext, event.getMessage());
            }
        }
    }

    @Subscribe
    public void notifyCommentLikeEvent(CommentLikeEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            if (!TextUtils.isEmpty(event.getCommentId())) {
                // Type 1 toggles the top-level comment at the index; any other type looks up the
                // reply with the event's comment id inside that row's child list.
                if (event.getItemType() == 1) { //评论点赞
                    int likeCount = listCommentVo.get(event.getItemIndex()).getLikeCount();
                    if (listCommentVo.get(event.getItemIndex()).getHasLiked() == 0) {
                        listCommentVo.get(event.getItemIndex()).setHasLiked(1);
                        likeCount = likeCount + 1;
                    } else {
                        listCommentVo.get(event.getItemIndex()).setHasLiked(0);
                        // The count is clamped at 0 so unliking can never make it negative.
                        likeCount = likeCount > 0 ? likeCount - 1 : 0;
                    }
                    listCommentVo.get(event.getItemIndex()).setLikeCount(likeCount);
                } else {
                    for (int i = 0; i < listCommentVo.get(event.getItemIndex()).getVoList().size(); i++) {
                        DynamicCommentChildVo childCommenVo = listCommentVo.get(event.getItemIndex()).getVoList().get(i);
                        if (event.getCommentId().equals(childCommenVo.getCommentId())) {
                            int likeCount = childCommenVo.getLikeCount();
                            if (childCommenVo.getHasLiked() == 0) {
                                childCommenVo.setHasLiked(1);
                                likeCount = likeCount + 1;
                            } else {
                                childCommenVo.setHasLiked(0);
                                likeCount = likeCount > 0 ? likeCount - 1 : 0;
                            }
                            childCommenVo.setLikeCount(likeCount);
                            listCommentVo.get(event.getItemIndex()).getVoList().get(i).setLikeCount(likeCount);
                            break;
                        }
                    }
                }
                // Only the parent row is redrawn, which also redraws its replies.
                commentAdapter.notifyItemChanged(event.getItemIndex());
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyArticleCollectionEvent(ArticleCollectionEvent event) {
        dismissLoading();
        if (event.getCode() == 200) {
            int hasCollention = 0;
            if (dynamicDetails != null) {
                hasCollention = dynamicDetails.getHasCollection();
                if (hasCollention == 0) {
                    UIUtils.showToastSafe(getString(R.string.collection_succeed));
                    dynamicDetails.setHasCollection(1);
                } else {
                    UIUtils.showToastSafe(getString(R.string.cancel_collect));
                    dynamicDetails.setHasCollection(0);
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyArticleCommentListEvent(ArticleCommentListEvent event) {
        if (event.getCode() == 200) {
            DynamicCommentListVo articleCommentListVo = gson.fromJson(gson.toJson(event.getResult()), DynamicCommentListVo.class);
            if (articleCommentListVo != null) {
                // A full reload replaces the list but leaves currPage, totalPage and totalCount
                // unchanged, because its page size is not pageSize and its page numbers would not
                // match later load-more requests.
                if (refreshCommentFlag) {
                    refreshCommentFlag = false;
                    listCommentVo.clear();
                    if (articleCommentListVo.getList() != null && articleCommentListVo.getList().size() > 0) {
                        listCommentVo.addAll(articleCommentListVo.getList());
                    }
                } else {
                    // A normal page sets the paging fields from the response; page 1 clears the
                    // list first, so a pull-down refresh replaces old rows instead of duplicating
                    // them.
                    currPage = articleCommentListVo.getCurrPage();
                    totalPage = articleCommentListVo.getTotalPage();
                    totalCount = articleCommentListVo.getTotal();
                    if (dynamicDetails != null && dynamicDetails.getCommentCount() != totalCount) {
                        dynamicDetails.setCommentCount(totalCount);
                        tv_comment_count.setText(mContext.getResources().getString(R.string.comment_count, dynamicDetails.getCommentCount()));
                    }
                    if (currPage == 1) {
                        listCommentVo.clear();
                    }
                    if (articleCommentListVo.getList() != null && articleCommentListVo.getList().size() > 0) {
                        listCommentVo.addAll(articleCommentListVo.getList());
                    }
                }
                // Switches between the empty message and the comment block. The first branch runs
                // only when the empty message is still showing, so a list that stays non-empty
                // leaves the views as they are.
                if (listCommentVo != null && listCommentVo.size() > 0 && tv_no_comment.getVisibility() == View.VISIBLE) {
                    tv_no_comment.setVisibility(View.GONE);
                    ll_comment_info.setVisibility(View.VISIBLE);
                } else if (listCommentVo == null || listCommentVo.size() <= 0) {
                    tv_no_comment.setVisibility(View.VISIBLE);
                    ll_comment_info.setVisibility(View.GONE);
                }
                commentAdapter.notifyDataSetChanged();
                // The one-time scroll requested by the intent or by posting a comment runs after
                // the adapter holds the new rows, so the header has its final position.
                if (isScrollFlag) {
                    isScrollFlag = false;
                    scrollView.scrollTo(0, tv_comment_count.getTop());
                }
            }
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyDeleteCommentEvent(DeleteCommentEvent event) {
        if (event.getCode() == 200) {
            int deCommentCount = 1;
            // A stale position past the end of the list removes nothing and changes no count.
            if (event.getPosition() < listCommentVo.size()) {
                if (listCommentVo.get(event.getPosition()).getVoList() != null && listCommentVo.get(event.getPosition()).getVoList().size() > 0) {
                    // The comment and all its replies leave the count together. Example: a comment
                    // with 3 replies subtracts 4, turning 10 into 6; a stored count of 2 would
                    // give -2, which is stored as 0.
                    deCommentCount = deCommentCount + listCommentVo.get(event.getPosition()).getVoList().size();
                }
                listCommentVo.remove(event.getPosition());
                if (dynamicDetails != null) {
                    deCommentCount = dynamicDetails.getCommentCount() - deCommentCount;
                    if (deCommentCount >= 0) {
                        dynamicDetails.setCommentCount(deCommentCount);
                    } else {
                        dynamicDetails.setCommentCount(0);
                    }
                    tv_comment_count.setText(mContext.getResources().getString(R.string.comment_count, dynamicDetails.getCommentCount()));
                }
                UIUtils.showToastSafe(getString(R.string.delete_comment_succeed));
            }
            if (listCommentVo == null || listCommentVo.size() <= 0) {
                tv_no_comment.setVisibility(View.VISIBLE);
                ll_comment_info.setVisibility(View.GONE);
            }
            commentAdapter.notifyDataSetChanged();
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    public void notifyDeleteChildCommentEvent(DeleteChildCommentEvent event) {
        if (event.getCode() == 200) {
            for (int i = 0; i < listCommentVo.size(); i++) {
                // Only the first parent with a matching id is handled; the loop stops after it.
                if (listCommentVo.get(i).getCommentId().equals(event.getCommentId())) {
                    if (listCommentVo.get(i).getVoList() != null && listCommentVo.get(i).getVoList().size() > 0) {
                        for (int j = 0; j < listCommentVo.get(i).getVoList().size(); j++) {
                            DynamicCommentChildVo articleCommentChildVos = listCommentVo.get(i).getVoList().get(j);
                            if (articleCommentChildVos.getCommentId().equals(event.getChildCommentId())) {
                                // Removing inside the index loop is fine here because the loop
                                // breaks right after it.
                                listCommentVo.get(i).getVoList().remove(j);
                                UIUtils.showToastSafe(getString(R.string.delete_comment_succeed));
                                break;
                            }
                        }
                    }
                    // The parent's reply count is set to the size of its remaining reply list,
                    // whether or not a matching reply was found.
                    listCommentVo.get(i).setCommentCount(listCommentVo.get(i).getVoList().size());
                    break;
                }
            }
            if (listCommentVo == null || listCommentVo.size() <= 0) {
                tv_no_comment.setVisibility(View.VISIBLE);
                ll_comment_info.setVisibility(View.GONE);
            }
            commentAdapter.notifyDataSetChanged();
        } else {
            UIUtils.showToastCenter(mContext, event.getMessage());
        }
    }
}
