/*
 * Shows one tab of a paged list of shared configuration posts, fetched a page at a time from the
 * server and filtered by game class, configuration type, sort order and an optional author or name
 * search. Every list request goes through DynamicPublishRequest.getDynamicParam with the current
 * filter fields. Its reply arrives later as a DynamicParamEvent on EventBus, where
 * notifyDynamicParamEvent replaces the rows for page 1 or appends them for later pages. Row
 * actions such as like, follow, share, shield, hide, delete, comment and config download each send
 * a request, and a matching @Subscribe handler completes them by editing listParamData, the list
 * the adapter renders. Refresh, load-more and scroll-to-top arrive as Message events whose codes
 * are built from the tab index, so each tab answers only its own. initView has to run before
 * initData, which looks up every widget inside the inflated view.
 */
package com.vellevel.simulator.fragment.communityui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicParamDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishActivity;
import com.vellevel.simulator.activity.uiplayer.AtfhSearchActivity;
import com.vellevel.simulator.adapter.uidynamic.DynamicParamAdapter;
import com.vellevel.simulator.base.BaseFragment;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.event.bledevice.UserEquipConfSaveDownload;
import com.vellevel.simulator.event.dynamic.DynamicDislikeEvent;
import com.vellevel.simulator.event.dynamic.DynamicItemAddCommentEvent;
import com.vellevel.simulator.event.dynamic.DynamicNotInterestEvent;
import com.vellevel.simulator.event.dynamic.DynamicParamEvent;
import com.vellevel.simulator.event.dynamic.DynamicShieldEvent;
import com.vellevel.simulator.event.dynamic.GameListEvent;
import com.vellevel.simulator.event.dynamic.UserAttentionEvent;
import com.vellevel.simulator.event.mine.DeletePublishInfoEvent;
import com.vellevel.simulator.interfaces.AtfhAllSelectInfo;
import com.vellevel.simulator.interfaces.InterfacesManage;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.dynamicvo.ConfigVo;
import com.vellevel.simulator.model.dynamicvo.DynamicDetailsVo;
import com.vellevel.simulator.model.dynamicvo.DynamicListInfoVo;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.model.messagevo.ContactsUserVo;
import com.vellevel.simulator.model.playervo.AtfhInfoVo;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.network.bledevice.BleEquipConfRequest;
import com.vellevel.simulator.network.dynamic.DynamicPublishRequest;
import com.vellevel.simulator.network.dynamic.DynamicRequest;
import com.vellevel.simulator.network.userinfo.MineRequest;
import com.vellevel.simulator.utils.GsonUtil;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.StringUtils;
import com.vellevel.simulator.utils.ToastUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.utils.WifiUtil;
import com.vellevel.simulator.widget.dialog.BLEDownloadConfigDialog;
import com.vellevel.simulator.widget.dialog.VellevelShareDialog;
import com.vellevel.simulator.widget.dialog.GameMorePop;
import com.vellevel.simulator.widget.dialog.MoreTitlePop;
import com.vellevel.simulator.widget.dialog.PublishCommentDialog;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.wxapi.WRKShareUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * listParamData is shared between the adapter and the event handlers, so every handler that
 * changes it then notifies paramAdapter to keep the rendered rows in step with the list.
 */
public class DynamicParamFragment extends BaseFragment implements View.OnClickListener {
    LinearLayout ll_select_item;
    TextView tv_text1;
    TextView tv_text2;
    TextView tv_text3;
    RelativeLayout rl_search;
    LinearLayout ll_delete_view;
    ImageView iv_search;
    EditText et_search_text;
    ImageView iv_delete;
    TextView tv_search;

    LinearLayout ll_data_view;
    LinearLayout ll_no_data_view;
    ImageView iv_nodata_type;
    TextView tv_nodata_title;
    RecyclerView rlv_param_view;
    ImageView iv_line_data_end;
    NestedScrollView scroll_view;

    TextView tv_item0;
    LinearLayout ll_item1;
    LinearLayout ll_item2;
    LinearLayout ll_item3;

    /**
     * 1-based page number of the last request or reply. Each successful list reply overwrites it,
     * and any filter or search change resets it to 1 so that the reply replaces the rows.
     */
    private int currPage = 1;
    /**
     * Page count reported by the last successful reply; load-more requests go out only while
     * currPage is below it.
     */
    private int totalPage = 1;
    private int pageSize = 20;
    /**
     * Passed unchanged with every list request; nothing in this class reassigns it.
     */
    private int seachType = 4;
    /**
     * Also the index into listPopReality: initRealityPopView sets it straight from the picked row,
     * and initTopTitle uses it to label tv_text2.
     */
    private int confType = 0;//0全部参数、1休闲竞技、2真实赛车模拟、3硬核模拟
    /**
     * Cleared by notifyDynamicParamEvent after every list reply, so a typed term narrows only the
     * request made from the search button. A later refresh or load-more goes out without it.
     */
    private String seachName = "";
    /**
     * Set to the picked row index plus one in initNewestPopView.
     */
    private int sortType = 2;//1最热、2最新
    /**
     * Holds -1 only until initTopTitle sets it to the class id of the built-in first entry, which
     * is 0. initData calls initTopTitle before its first list request.
     */
    private int classId = -1;

    private View view;
    private Dialog loadingDialog;
    private List<String> listPopTitle;
    private List<String> listDeletePop;
    private List<AtfhInfoVo> listAtfh;
    private MoreTitlePop morePop;
    private DynamicParamAdapter paramAdapter;
    private List<DynamicDetailsVo> listParamData;
    /**
     * Row order here is the item index handled in initPopView: 0 follow, 1 share, 2 shield, 3 not
     * interested. Entry 0 of the copied list is relabelled before each showing.
     */
    private String[] popTitle = {UIUtils.getString(R.string.player_attention),
            UIUtils.getString(R.string.share),
            UIUtils.getString(R.string.player_shield_user),
            UIUtils.getString(R.string.player_lose_interest_in)};
    /**
     * Backs the menu for the user's own posts; only index 0 leads to a request.
     */
    private String[] popTitles = {UIUtils.getString(R.string.delete),
            UIUtils.getString(R.string.cancel)};
    /**
     * Appended after the post id when checkShareItem builds the share link.
     */
    private String shareType = "/9";

    private List<String> listPopGame;
    private List<String> listPopReality;
    private List<String> listPopsort;
    private String[] realityTitle = {UIUtils.getString(R.string.all),
            UIUtils.getString(R.string.recreation),
            UIUtils.getString(R.string.real),
            UIUtils.getString(R.string.hardcore)};
    /**
     * Shared by the type menu and the sort menu. Each tap builds a new instance into it, and its
     * dismiss listener sets it back to null.
     */
    private MoreTitlePop playerMorePop;
    private GameMorePop moreGamePop;
    /**
     * Parallel to listPopGame. Index 0 is the built-in entry for all games with class id 0, and
     * notifyGameListEvent appends each game to both lists at the same position.
     */
    private List<ClassList> listTopTitle;
    private PublishCommentDialog commentDialog;
    private String shareLinkAddr;
    /**
     * Sent with the requests made here and compared in most reply handlers, so replies carrying a
     * different tag are ignored. The list, follow and delete handlers do not check it.
     */
    private int eventType = 1204;
    private int viewPageIndex = 0;
    private ClassList classList;

    /**
     * Message codes this tab reacts to in onEventRefresh. The constructor derives them from
     * viewPageIndex, and onCreate derives them again after a restore.
     */
    private int refreshFlag = 0;
    private int loadMoreFlag = 0;
    private int itemClickFlag = 0;

    public DynamicParamFragment() {
    }

    /**
     * Appends the tab index to fixed digit prefixes and parses the result, so each tab gets its
     * own codes. For example, index 2 gives refreshFlag 28882, loadMoreFlag 28892 and
     * itemClickFlag 28872.
     */
    public DynamicParamFragment(int viewPageIndex, ClassList classList) {
        this.viewPageIndex = viewPageIndex;
        this.classList = classList;
        this.refreshFlag = Integer.valueOf("2888" + viewPageIndex);
        this.loadMoreFlag = Integer.valueOf("2889" + viewPageIndex);
        this.itemClickFlag = Integer.valueOf("2887" + viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system recreates a fragment it uses the no-argument constructor, which leaves
        // the tab index, class and message codes at their defaults. They are restored here from
        // the keys written in onSaveInstanceState, using the same formula as the constructor.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewPageIndex")) {
            viewPageIndex = savedInstanceState.getInt("viewPageIndex");
            classList = (ClassList) savedInstanceState.getSerializable("classList");
            refreshFlag = Integer.valueOf("2888" + viewPageIndex);
            loadMoreFlag = Integer.valueOf("2889" + viewPageIndex);
            itemClickFlag = Integer.valueOf("2887" + viewPageIndex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These two keys are the ones onCreate reads back; renaming one here leaves a restored tab
        // without its message codes.
        outState.putInt("viewPageIndex", viewPageIndex);
        outState.putSerializable("classList", classList);
    }

    /**
     * Set just before this fragment sends a follow or delete request. The attention and delete
     * handlers show a toast only while it is set and then clear it, so results of requests started
     * elsewhere update rows without a toast.
     */
    private boolean isAttentionFlag = false;
    /**
     * The item each like request was sent for, by the row index that comes back with its reply.
     */
    private Map<Integer, DynamicDetailsVo> likeItems = new HashMap<>();
    /**
     * Number of like requests sent and not yet answered; a like reply that arrives while it is 0
     * is ignored.
     */
    private int pendingLikeCount = 0;
    /**
     * Set right before the game list request in initData and cleared by the first matching reply,
     * so later game list events with the same tag add nothing.
     */
    private boolean isGameListRequested = false;

    @Override
    public View initView() {
        // The inflated tree is kept in a field and handed back on later calls, so the widgets
        // found in initData stay the same objects.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_dynamic_param, null);
        }
        return view;
    }

    private void getAtfhSearchInfo() {
        Intent intent = new Intent(mContext, AtfhSearchActivity.class);
        mContext.startActivity(intent);
        InterfacesManage.getInterface().setAllSelectInfo(new AtfhAllSelectInfo() {
            @Override
            public void getAllSelectLstInfo(List<ContactsUserVo> datas) {
                StringBuilder sbNickName = new StringBuilder();
                for (int i = 0; i < datas.size(); i++) {
                    ContactsUserVo friendsVo = datas.get(i);
                    listAtfh.add(new AtfhInfoVo(friendsVo.getNickName(), friendsVo.getCustomId(), friendsVo.getUserNum()));
                    sbNickName.append("@").append(datas.get(i).getNickName());
                }
                // Runs even for an empty pick, so the dialog then receives a lone space.
                sbNickName.append(" ");
                commentDialog.setEdtCommentIfno(sbNickName.toString());
            }
        });
    }

    @Override
    public void initData() {
        scroll_view = (NestedScrollView) view.findViewById(R.id.scroll_view);
        ll_select_item = (LinearLayout) view.findViewById(R.id.ll_select_item);
        tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
        tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
        tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
        rl_search = (RelativeLayout) view.findViewById(R.id.rl_search);
        ll_delete_view = (LinearLayout) view.findViewById(R.id.ll_delete_view);
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        et_search_text = (EditText) view.findViewById(R.id.et_search_text);
        iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        ll_data_view = (LinearLayout) view.findViewById(R.id.ll_data_view);
        ll_no_data_view = (LinearLayout) view.findViewById(R.id.ll_no_data_view);
        iv_nodata_type = (ImageView) view.findViewById(R.id.iv_nodata_type);
        tv_nodata_title = (TextView) view.findViewById(R.id.tv_nodata_title);
        rlv_param_view = (RecyclerView) view.findViewById(R.id.rlv_param_view);
        iv_line_data_end = (ImageView) view.findViewById(R.id.iv_line_data_end);
        tv_item0 = (TextView) view.findViewById(R.id.tv_item0);
        ll_item1 = (LinearLayout) view.findViewById(R.id.ll_item1);
        ll_item2 = (LinearLayout) view.findViewById(R.id.ll_item2);
        ll_item3 = (LinearLayout) view.findViewById(R.id.ll_item3);
        iv_search.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_item0.setOnClickListener(this);
        ll_item1.setOnClickListener(this);
        ll_item2.setOnClickListener(this);
        ll_item3.setOnClickListener(this);
        // One loading dialog is reused for all requests. Each show is guarded by isShowing, and
        // most reply handlers dismiss it.
        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        listPopTitle = new ArrayList<>();
        listAtfh = new ArrayList<>();
        // The menu labels are copied into mutable lists because initPopView overwrites entry 0 of
        // listPopTitle each time.
        for (int i = 0; i < popTitle.length; i++) {
            listPopTitle.add(popTitle[i]);
        }
        listDeletePop = new ArrayList<>();
        for (int i = 0; i < popTitles.length; i++) {
            listDeletePop.add(popTitles[i]);
        }

        //编辑监听
        et_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button shows only while the box holds text. Clearing through iv_delete
                // also hides it, through this callback.
                if (editable.toString().length() > 0) {
                    ll_delete_view.setVisibility(View.VISIBLE);
                } else {
                    ll_delete_view.setVisibility(View.GONE);
                }
            }
        });
        // Order matters: initParamAdapter creates listParamData before any reply can touch it, and
        // initTopTitle sets classId to 0 before the first list request uses it.
        initParamAdapter();
        initTopTitle();
        // The flag is raised before the request so that notifyGameListEvent accepts the reply.
        isGameListRequested = true;
        DynamicRequest.getGameList(eventType);
        // The first request asks for page 1 with the defaults: class 0, confType 0, sortType 2 and
        // no search term.
        DynamicPublishRequest.getDynamicParam(currPage, pageSize, classId, seachType, confType, seachName, sortType);
    }

    @Override
    public void onClick(View v) {
        // While the network is down, every click here, including clearing the search box, is
        // refused with a toast.
        if (!WifiUtil.getInstance().isNetworkAvailable()) {
            UIUtils.showToastSafe(UIUtils.getString(R.string.network_error));
            return;
        }
        switch (v.getId()) {
            case R.id.iv_search:
            case R.id.tv_search://开始搜索该作者所有参数或该参数名称的参数
                // The term is trimmed; blank input only shows a hint and sends nothing.
                seachName = et_search_text.getText().toString().trim();
                if (TextUtils.isEmpty(seachName)) {
                    ToastUtils.showShort(UIUtils.getString(R.string.input_author_or_config_name));
                    return;
                }
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                ll_delete_view.setVisibility(View.GONE);
                // currPage goes back to 1 so the reply replaces the rows instead of being appended
                // to them.
                currPage = 1;
                DynamicPublishRequest.getDynamicParam(currPage, pageSize, classId, seachType, confType, seachName, sortType);
                break;
            case R.id.iv_delete:
                // Clearing the text also clears seachName, so the next refresh is not narrowed by
                // it.
                et_search_text.setText("");
                seachName = "";
                break;
            case R.id.tv_item0://查找作者或参数名称
                // Swaps the filter bar for the search box; notifyDynamicParamEvent shows the
                // filter bar again on the next list reply.
                rl_search.setVisibility(View.VISIBLE);
                ll_select_item.setVisibility(View.GONE);
                et_search_text.setText("");
                et_search_text.requestFocus();
                break;
            case R.id.ll_item1://游戏分类
                initGamePopView(tv_text1);
                break;
            case R.id.ll_item2://全部、休闲竞技、真实赛车模拟、硬核模拟
                initRealityPopView(tv_text2);
                break;
            case R.id.ll_item3://最热、最新
                initNewestPopView(tv_text3);
                break;

            default:
                break;
        }

    }

    @Subscribe
    @Override
    public void onEventRefresh(Message msg) {
        // A refresh asks for page 1 again with the current filters. Load-more moves one page ahead
        // while pages remain: at currPage 2 of 3 it requests page 3, and at 3 of 3 it shows the
        // end marker and a no-more-data toast instead.
        if (msg.what == refreshFlag) {
            currPage = 1;
            DynamicPublishRequest.getDynamicParam(currPage, pageSize, classId, seachType, confType, seachName, sortType);
        } else if (msg.what == loadMoreFlag) {
            if (currPage < totalPage) {
                currPage = currPage + 1;
                DynamicPublishRequest.getDynamicParam(currPage, pageSize, classId, seachType, confType, seachName, sortType);
            } else {
                iv_line_data_end.setVisibility(View.VISIBLE);
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.no_more_data_available));
            }
        } else if (msg.what == itemClickFlag) {
            // Scrolls the outer NestedScrollView back to its top.
            scroll_view.scrollTo(0, 0);
        }
    }

    /**
     * Creates listParamData and the adapter over it, and routes taps on row children by view id.
     */
    private void initParamAdapter() {
        rlv_param_view.setLayoutManager(new LinearLayoutManager(mContext));
        listParamData = new ArrayList<>();
        paramAdapter = new DynamicParamAdapter(R.layout.adapter_dynamic_param_item, listParamData, mContext);
        paramAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_share_menu:
                        ImageView iv_share_menu = view.findViewById(R.id.iv_share_menu);
                        // The menu depends on who posted the row. The current user gets the delete
                        // menu, and any other poster's row gets the follow, share, shield and
                        // not-interested menu.
                        if (listParamData.get(position).getUserId() == Integer.valueOf(UserConfig.getUserId())) {
                            initDeletePopView(iv_share_menu, position);
                        } else {
                            initPopView(iv_share_menu, position);
                        }
                        break;
                    case R.id.iv_user_icon:
                        Intent intent = new Intent(mContext, PersonalHomepageActivity.class);
                        intent.putExtra("userId", listParamData.get(position).getUserId());
                        mContext.startActivity(intent);
                        break;
                    case R.id.ll_comment_view:
                        publishComment(listParamData.get(position));
                        break;
                    case R.id.tv_download:
                        downloadConfig(listParamData.get(position).getTextContent());
                        break;
                    case R.id.ll_like_view:
                        // notifyDynamicDislikeEvent consumes the count and the item stored under
                        // this row index. The current hasLiked value goes with the request, and
                        // the handler flips it locally on success.
                        pendingLikeCount++;
                        likeItems.put(position, listParamData.get(position));
                        DynamicPublishRequest.getDynamicDislike(1, 2, listParamData.get(position).getId(), listParamData.get(position).getUserId(),
                                listParamData.get(position).getHasLiked(), position, eventType);
                        break;
                    default:
                        break;
                }
            }
        });
        paramAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A plain row tap opens the details screen for that post id.
                Intent intent = new Intent(mContext, DynamicParamDetailsActivity.class);
                intent.putExtra("dynamicId", listParamData.get(position).getId());
                startActivity(intent);
            }
        });
        rlv_param_view.setAdapter(paramAdapter);
    }

    /**
     * The row text is JSON holding a confJson field, which is itself JSON for a CustomEquipConfVO.
     * If either parse yields null or confJson is empty, the tap does nothing. Otherwise a dialog
     * prefilled with the config name lets the user rename it before the download.
     */
    private void downloadConfig(String paramContent) {
        ConfigVo configVo = GsonUtil.parseJsonToBean(paramContent, ConfigVo.class);
        if (configVo != null && !TextUtils.isEmpty(configVo.getConfJson())) {
            CustomEquipConfVO customEquipConfVO = GsonUtil.parseJsonToBean(configVo.getConfJson(), CustomEquipConfVO.class);
            if (customEquipConfVO != null) {
                BLEDownloadConfigDialog mBleDownloadConfigDialog = new BLEDownloadConfigDialog(mContext, mContext.getResources().getString(R.string.configure_save_as),
                        customEquipConfVO.getConfName());
                BLEDownloadConfigDialog finalMBleDownloadConfigDialog = mBleDownloadConfigDialog;
                mBleDownloadConfigDialog.setSaveConfig(new BLEDownloadConfigDialog.onClickSaveConfig() {
                    @Override
                    public void onCancel() {
                        finalMBleDownloadConfigDialog.dismiss();
                    }

                    @Override
                    public void onSure(String configName) {
                        finalMBleDownloadConfigDialog.dismiss();
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        // The chosen name replaces the parsed one before the request. The outcome
                        // comes back in notifyUserEquipConfSaveDownload, which closes the loading
                        // dialog.
                        customEquipConfVO.setConfName(configName);
                        BleEquipConfRequest.getUserEquipConfDownload(customEquipConfVO, eventType);
                    }
                });
            }
        }
    }

    /**
     * Labels entry 0 as follow when hasAttention is 0 and as unfollow otherwise. It then opens a
     * new menu beside the tapped icon, and taps on that menu act on the row at itemPosition.
     */
    private void initPopView(ImageView iv_share_menu, int itemPosition) {
        if (listParamData.get(itemPosition).getHasAttention() == 0) {
            listPopTitle.set(0, UIUtils.getString(R.string.player_attention));
        } else {
            listPopTitle.set(0, UIUtils.getString(R.string.cancel_attention));
        }
        morePop = new MoreTitlePop(getActivity(), listPopTitle);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Dropping the reference on dismiss lets the next tap build a fresh menu.
                morePop = null;
            }
        });
        if (morePop != null && !morePop.isShowing()) {
            // The left shift scales with screen width at 55 of 375 units. On a 1080 px wide screen
            // it is 1080 * 55 / 375 = 158 px after integer division.
            int width = ScreenUtils.getScreenWidth(mContext) * 55 / 375;
            morePop.showAsDropDown(iv_share_menu, -width, 0);
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int itemIndex) {
                    switch (itemIndex) {
                        case 0://关注好友
                            // Following oneself is refused with a toast. Otherwise the row's
                            // current hasAttention is sent, and on success
                            // notifyDynamicAttentionEvent flips it on every row by that user.
                            if (listParamData.get(itemPosition).getUserId() != Integer.valueOf(UserConfig.getUserId())) {
                                if (loadingDialog != null && !loadingDialog.isShowing()) {
                                    loadingDialog.show();
                                }
                                isAttentionFlag = true;
                                DynamicPublishRequest.getUserAttention(listParamData.get(itemPosition).getUserId(),
                                        listParamData.get(itemPosition).getHasAttention());
                            } else {
                                UIUtils.showToastSafe(UIUtils.getString(R.string.not_follow));
                            }
                            break;
                        case 1:// 分享
                            // The index picked in the share dialog goes to checkShareItem,
                            // together with the row captured when the menu opened.
                            new VellevelShareDialog(mContext).setClickShareItem(new VellevelShareDialog.onClickShareItem() {
                                @Override
                                public void onShareItem(int shareIndex) {
                                    checkShareItem(shareIndex, listParamData.get(itemPosition));
                                }
                            });
                            break;
                        case 2:// 屏蔽用户
                            // Shielding targets the poster, so notifyDynamicShieldEvent removes
                            // all of that user's rows.
                            DynamicPublishRequest.getDynamicShield(listParamData.get(itemPosition).getUserId(), eventType);
                            break;
                        case 3:// 不感兴趣
                            // Hides this one post; notifyDynamicNotInterestEvent removes the row
                            // with the same id.
                            DynamicPublishRequest.getDynamicNotInterest(listParamData.get(itemPosition).getId(), eventType, 2);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            morePop.dismiss();
        }
    }

    /**
     * Same popup handling as initPopView, but over listDeletePop, and only item index 0 sends a
     * request.
     */
    private void initDeletePopView(ImageView iv_share_menu, int itemPosition) {
        morePop = new MoreTitlePop(getActivity(), listDeletePop);
        morePop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                morePop = null;
            }
        });
        if (morePop != null && !morePop.isShowing()) {
            int width = ScreenUtils.getScreenWidth(mContext) * 55 / 375;
            morePop.showAsDropDown(iv_share_menu, -width, 0);
            morePop.setPopItem(new MoreTitlePop.onClickPopItem() {

                @Override
                public void onPopImte(int itemIndex) {
                    switch (itemIndex) {
                        case 0:
                            //删除
                            isAttentionFlag = true;
                            MineRequest.getDeletePublishInfo(1, listParamData.get(itemPosition).getId());
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            morePop.dismiss();
        }
    }

    /**
     * Builds the share link from the post id plus shareType, then acts on the picked share target.
     * Index 0 opens the publish screen with the link, and 1 posts a Message for another screen.
     * Indices 2 and 3 call shareUrlToWx with the same title, text and image, differing only in the
     * last argument. Index 4 copies the link and shows a toast.
     */
    private void checkShareItem(int shareIndex, DynamicDetailsVo dynamicDetailsVo) {
        shareLinkAddr = "https://www.share-host.example/detailHtml/#/parameter/" + dynamicDetailsVo.getId() + shareType;
        LogUtils.e("分享事件下标：" + shareIndex);
        switch (shareIndex) {
            case 0:
                // 发表动态
                if (!PermissionUts.getAccessFineLocationDialog(getActivity(), 1001)) {
                    return;
                }
                Intent intentP = new Intent(mContext, DynamicPublishActivity.class);
                intentP.putExtra("shareLinkAddr", shareLinkAddr);
                intentP.putExtra("shareType", 1);
                startActivity(intentP);
                break;
            case 1:
                // Hands the share to another screen through EventBus. pageType 3 and shareType
                // "9" go with the post id.
                Message message = Message.obtain();
                message.what = 100556;
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 3);
                bundle.putString("shareMsgId", dynamicDetailsVo.getId() + "");
                bundle.putString("shareText", getString(R.string.share_parameter));
                bundle.putString("shareType", "9");
                message.setData(bundle);
                EventBus.getDefault().post(message);
                break;
            case 2:// 微信好友
                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, "参数详情", dynamicDetailsVo.getTextContent(), dynamicDetailsVo.getHandImg(), 1);
                break;
            case 3:// 微信朋友圈
                WRKShareUtil.getInstance().shareUrlToWx(shareLinkAddr, "参数详情", dynamicDetailsVo.getTextContent(), dynamicDetailsVo.getHandImg(), 2);
                break;
            case 4:// 复制连接
                StringUtils.getClipboardManager(mContext, shareLinkAddr);
                UIUtils.showToastSafe(UIUtils.getString(R.string.copy_succeed));
                break;
            default:
                break;
        }
    }

    //游戏分类
    private void initGamePopView(TextView tv_item1) {
        moreGamePop = new GameMorePop(getActivity(), listTopTitle);
        moreGamePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moreGamePop = null;
            }
        });
        if (moreGamePop != null && !moreGamePop.isShowing()) {
            moreGamePop.showAsDropDown(tv_item1, 0, 50);
            moreGamePop.setPopItem(new GameMorePop.onClickPopItem() {
                @Override
                public void onPopImte(int itemIndex) {
                    for (int i = 0; i < listTopTitle.size(); i++) {
                        listTopTitle.get(i).setCheckFlag(false);
                    }
                    listTopTitle.get(itemIndex).setCheckFlag(true);
                    classId = listTopTitle.get(itemIndex).getClassId();
                    currPage = 1;
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    DynamicPublishRequest.getDynamicParam(currPage, pageSize, classId, seachType, confType, seachName, sortType);
                }
            });
        } else {
            moreGamePop.dismiss();
        }
    }

    //全部、休闲竞技、真实赛车模拟、硬核模拟
    private void initRealityPopView(TextView tv_item) {
        playerMorePop = new MoreTitlePop(getActivity(), listPopReality);
        playerMorePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                playerMorePop = null;
            }
        });
        if (playerMorePop != null && !playerMorePop.isShowing()) {
            playerMorePop.showAsDropDown(tv_item, -105, 0);
            playerMorePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int itemIndex) {
                    tv_text2.setText(listPopReality.get(itemIndex));
                    confType = itemIndex;
                    currPage = 1;
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    DynamicPublishRequest.getDynamicParam(currPage, pageSize, classId, seachType, confType, seachName, sortType);
                }
            });
        } else {
            playerMorePop.dismiss();
        }
    }

    //最热、最新
    private void initNewestPopView(TextView tv_item) {
        playerMorePop = new MoreTitlePop(getActivity(), listPopsort);
        playerMorePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                playerMorePop = null;
            }
        });
        if (playerMorePop != null && !playerMorePop.isShowing()) {
            playerMorePop.showAsDropDown(tv_item, -105, 0);
            playerMorePop.setPopItem(new MoreTitlePop.onClickPopItem() {
                @Override
                public void onPopImte(int itemIndex) {
                    tv_text3.setText(listPopsort.get(itemIndex));
                    sortType = itemIndex + 1;
                    currPage = 1;
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    DynamicPublishRequest.getDynamicParam(currPage, pageSize, classId, seachType, confType, seachName, sortType);
                }
            });
        } else {
            playerMorePop.dismiss();
        }
    }

    /**
     * Seeds the menus. Both game lists start with the all entry only, until notifyGameListEvent
     * appends games, and tv_text2 shows the label for the current confType, which is 0 at start.
     */
    private void initTopTitle() {
        //游戏
        listPopGame = new ArrayList<>();
        listPopGame.add(UIUtils.getString(R.string.all));
        listTopTitle = new ArrayList<>();
        listTopTitle.add(new ClassList(0, UIUtils.getString(R.string.all), "", true));
        classId = listTopTitle.get(0).getClassId();
        //现实类型
        listPopReality = new ArrayList<>();
        for (int i = 0; i < realityTitle.length; i++) {
            listPopReality.add(realityTitle[i]);
        }
        tv_text2.setText(listPopReality.get(confType));
        //排序
        listPopsort = new ArrayList<>();
        listPopsort.add(UIUtils.getString(R.string.hottest));
        listPopsort.add(UIUtils.getString(R.string.newest));
    }

    /**
     * 1、发表评论
     */
    private void publishComment(DynamicDetailsVo dynamicDetailsVo) {
        commentDialog = new PublishCommentDialog(mContext, dynamicDetailsVo.getId() + "", "");
        commentDialog.setPublishComment(new PublishCommentDialog.onClickPublishComment() {
            @Override
            public void onPublish(String commentInfo, String commentImgUrl) {
                LogUtils.e("评论信息：" + commentInfo);
                sendCommentMessage(dynamicDetailsVo, commentInfo, commentImgUrl, 1);
            }

            @Override
            public void onAtfh() {
                getAtfhSearchInfo();
            }
        });
    }

    /**
     * 2、发送评论信息
     */
    private void sendCommentMessage(DynamicDetailsVo dynamicDetailsVo, String commentInfo, String commentImgUrl, int flag) {
        hideSoftInput();
        String atfhLstJson = "";
        if (commentInfo.contains("@") && listAtfh.size() > 0) {
            Iterator<AtfhInfoVo> iterator = listAtfh.iterator();
            while (iterator.hasNext()) {
                if (!commentInfo.contains("@" + iterator.next().getNickname())) {
                    iterator.remove();
                }
            }
            if (listAtfh.size() > 0) {
                atfhLstJson = GsonUtil.objToStr(listAtfh);
            }
        }
        listAtfh.clear();
        DynamicPublishRequest.getDynamicItemAddComment(dynamicDetailsVo.getUserId(), commentImgUrl, commentInfo, flag, 1, eventType, dynamicDetailsVo.getId(), atfhLstJson);
    }

    //通知参数数据变化
    @Subscribe
    public void notifyDynamicParamEvent(DynamicParamEvent dynamicParamEvent) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        ll_select_item.setVisibility(View.VISIBLE);
        seachName = "";

        if (dynamicParamEvent.getCode() == 200) {
            // The result is round-tripped through JSON to turn the generic result object into a
            // DynamicListInfoVo.
            DynamicListInfoVo dynamicListInfoVo = gson.fromJson(gson.toJson(dynamicParamEvent.getResult()), DynamicListInfoVo.class);
            currPage = dynamicListInfoVo.getCurrPage();
            totalPage = dynamicListInfoVo.getTotalPage();
            int mListSize = 0;
            if (dynamicListInfoVo.getList() == null || dynamicListInfoVo.getList().size() <= 0) {
                //没有数据
                if (currPage == 1) {
                    iv_line_data_end.setVisibility(View.GONE);
                    mListSize = 0;
                    listParamData.clear();
                    ll_data_view.setVisibility(View.GONE);
                    ll_no_data_view.setVisibility(View.VISIBLE);
                }
            } else {
                //有数据
                if (currPage == 1) {
                    iv_line_data_end.setVisibility(View.GONE);
                    mListSize = 0;
                    listParamData.clear();
                    paramAdapter.notifyDataSetChanged();
                    ll_no_data_view.setVisibility(View.GONE);
                    ll_data_view.setVisibility(View.VISIBLE);
                } else {
                    // For later pages, mListSize is the old row count, taken before the
                    // new rows are appended. A value of zero falls through to a full
                    // notifyDataSetChanged below.
                    mListSize = listParamData.size();
                }
                listParamData.addAll(dynamicListInfoVo.getList());
            }
            if (mListSize == 0) {
                paramAdapter.notifyDataSetChanged();
            } else {
                // With 20 rows already shown and page 2 bringing 20 more, this notifies an insert
                // of 20 rows starting at position 20.
                paramAdapter.notifyItemRangeInserted(mListSize, listParamData.size() - mListSize);
            }
        } else {
            //没有数据
            if (currPage == 1 && listParamData.size() <= 0) {
                iv_line_data_end.setVisibility(View.GONE);
                ll_data_view.setVisibility(View.GONE);
                ll_no_data_view.setVisibility(View.VISIBLE);
                // Both branches show the same image; only the text differs between a 404 and other
                // failures.
                if (dynamicParamEvent.getCode() == 404) {
                    iv_nodata_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pic_network_exception));
                    tv_nodata_title.setText(UIUtils.getString(R.string.network_anomaly));
                } else {
                    iv_nodata_type.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.pic_network_exception));
                    tv_nodata_title.setText(UIUtils.getString(R.string.refresh_failure));
                }
            } else {
                UIUtils.getToastCenter(mContext, dynamicParamEvent.getMessage());
            }
        }
    }

    //通知配置下载结果
    @Subscribe
    public void notifyUserEquipConfSaveDownload(UserEquipConfSaveDownload configDownload) {
        // Only replies tagged with this screen's eventType are handled, and both success and
        // failure close the loading dialog first.
        if (eventType == configDownload.getEventType()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (configDownload.getCode() == 200) {
                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.download_succeeded));
            } else {
                UIUtils.showToastCenter(mContext, configDownload.getMessage());
            }
        }
    }

    //通知赞与踩数据变化
    @Subscribe
    public void notifyDynamicDislikeEvent(DynamicDislikeEvent dynamicDislikeEvent) {
        // A like reply counts only when it carries this tag and a request is still pending.
        if (dynamicDislikeEvent.getEventType() == eventType && pendingLikeCount > 0) {
            pendingLikeCount--;
            // The index sent with the request may be stale once rows were refreshed or removed, so
            // the item is looked up again; one no longer in the list (-1) is left alone.
            int itemIndex = listParamData.indexOf(likeItems.remove(dynamicDislikeEvent.getItemIndex()));
            if (dynamicDislikeEvent.getCode() == 200 && itemIndex >= 0) {
                // The toggle works from the local hasLiked value. 0 becomes 1 with one more like,
                // and any other value becomes 0 with one fewer like, never below 0, so a row
                // showing 0 likes stays at 0.
                int likeCount = listParamData.get(itemIndex).getLikeCount();
                if (listParamData.get(itemIndex).getHasLiked() == 0) {
                    //没有赞,点赞
                    listParamData.get(itemIndex).setHasLiked(1);
                    listParamData.get(itemIndex).setLikeCount(likeCount + 1);
                } else {
                    //取消赞
                    listParamData.get(itemIndex).setHasLiked(0);
                    if (likeCount > 0) {
                        likeCount = likeCount - 1;
                    }
                    listParamData.get(itemIndex).setLikeCount(likeCount);
                }
                // Only the changed row is rebound.
                paramAdapter.notifyItemChanged(itemIndex);
            } else if (dynamicDislikeEvent.getCode() != 200) {
                UIUtils.getToastCenter(mContext, dynamicDislikeEvent.getMessage());
            }
        }
    }

    //通知评论回复
    @Subscribe
    public void notifyDynamicItemAddCommentEvent(DynamicItemAddCommentEvent commentEvent) {
        // On success the details screen opens for the commented post with isScrollFlag set, after
        // the soft keyboard is hidden.
        if (eventType == commentEvent.getEventType()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (commentEvent.getCode() == 200) {
                hideSoftInput();
                Intent intent = new Intent(mContext, DynamicParamDetailsActivity.class);
                intent.putExtra("dynamicId", commentEvent.getDynamicId());
                intent.putExtra("isScrollFlag", true);
                mContext.startActivity(intent);
            } else {
                UIUtils.showToastCenter(mContext, commentEvent.getMessage());
            }
        }
    }

    //通知不感兴趣
    @Subscribe
    public void notifyDynamicNotInterestEvent(DynamicNotInterestEvent notInterestEvent) {
        // On success only the first row whose id equals the event's id is removed, then the whole
        // list is redrawn. The server message is shown as a toast in both outcomes.
        if (notInterestEvent.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (notInterestEvent.getCode() == 200) {
                for (int i = 0; i < listParamData.size(); i++) {
                    if (listParamData.get(i).getId().equals(notInterestEvent.getDynamicId())) {
                        listParamData.remove(i);
                        break;
                    }
                }
                paramAdapter.notifyDataSetChanged();
                UIUtils.showToastCenter(mContext, notInterestEvent.getMessage());
            } else {
                UIUtils.showToastCenter(mContext, notInterestEvent.getMessage());
            }
        }
    }

    //通知屏蔽他人
    @Subscribe
    public void notifyDynamicShieldEvent(DynamicShieldEvent shieldEvent) {
        // On success every row posted by the shielded user is dropped by rebuilding the list from
        // the remaining rows, which keeps their order.
        if (shieldEvent.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (shieldEvent.getCode() == 200) {
                List<DynamicDetailsVo> listData = new ArrayList<>();
                for (int i = 0; i < listParamData.size(); i++) {
                    if (listParamData.get(i).getUserId() != shieldEvent.getToUserId()) {
                        listData.add(listParamData.get(i));
                    }
                }
                listParamData.clear();
                listParamData.addAll(listData);
                paramAdapter.notifyDataSetChanged();
                UIUtils.showToastSafe(UIUtils.getString(R.string.shield_succeed));
            } else {
                UIUtils.showToastCenter(mContext, shieldEvent.getMessage());
            }
        }
    }

    //通知关注状态变化
    @Subscribe
    public void notifyDynamicAttentionEvent(UserAttentionEvent attentionEvent) {
        // Handles every follow reply without a tag check, so follows made on other screens also
        // update rows here. On success hasAttention flips on every row by that user, and at most
        // one toast is shown, only while isAttentionFlag is set.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (attentionEvent.getCode() == 200) {
            if (listParamData != null && listParamData.size() > 0) {
                for (int i = 0; i < listParamData.size(); i++) {
                    if (attentionEvent.getUserId() == listParamData.get(i).getUserId()) {
                        if (listParamData.get(i).getHasAttention() == 1) {
                            listParamData.get(i).setHasAttention(0);
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.cancel_attention));
                            }
                        } else {
                            listParamData.get(i).setHasAttention(1);
                            if (isAttentionFlag) {
                                isAttentionFlag = false;
                                UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.attention_succeed));
                            }
                        }
                    }
                }
            }
        } else {
            if (isAttentionFlag) {
                isAttentionFlag = false;
                UIUtils.showToastCenter(mContext, attentionEvent.getMessage());
            }
        }
    }

    //删除发布信息
    @Subscribe
    public void notifyDeletePublishInfoEvent(DeletePublishInfoEvent deletePublishInfoEvent) {
        // Removes the first row whose id equals the deleted id and redraws the list. The success
        // or failure toast appears only for a delete started from this fragment.
        if (deletePublishInfoEvent.getCode() == 200) {
            if (listParamData != null && listParamData.size() > 0) {
                for (int i = 0; i < listParamData.size(); i++) {
                    if (deletePublishInfoEvent.getDeleteId().equals(listParamData.get(i).getId())) {
                        listParamData.remove(i);
                        if (isAttentionFlag) {
                            isAttentionFlag = false;
                            UIUtils.showToastCenter(mContext, UIUtils.getString(R.string.pricing_delete_succeed));
                        }
                        break;
                    }
                }
                paramAdapter.notifyDataSetChanged();
            }
        } else {
            if (isAttentionFlag) {
                isAttentionFlag = false;
                UIUtils.showToastCenter(mContext, deletePublishInfoEvent.getMessage());
            }
        }
    }

    //通知游戏名称和分类
    @Subscribe
    public void notifyGameListEvent(GameListEvent gameListEvent) {
        // Accepted once per request with this tag. Games are appended in reply order to
        // listPopGame and listTopTitle, unchecked, after the all entry.
        if (gameListEvent.getEventType() == eventType && isGameListRequested) {
            isGameListRequested = false;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (gameListEvent.getCode() == 200) {
                // Games are appended only for the reply this tab is waiting for, so the lists
                // get each entry once.
                List<GameListVo> listGame = gson.fromJson(gson.toJson(gameListEvent.getResult()), new TypeToken<List<GameListVo>>() {
                }.getType());
                if (listGame != null && listGame.size() > 0) {
                    for (int i = 0; i < listGame.size(); i++) {
                        listPopGame.add(listGame.get(i).getGameName());
                        listTopTitle.add(new ClassList(listGame.get(i).getGameId(), listGame.get(i).getGameName(), listGame.get(i).getGameImg(), false));
                    }
                }
            } else {
                UIUtils.getToastCenter(mContext, gameListEvent.getMessage());
            }
        }
    }
}
