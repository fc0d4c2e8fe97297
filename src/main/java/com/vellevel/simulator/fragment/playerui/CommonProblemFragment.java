/*
 * Shows a "common problems" page whose horizontal category titles come from one request and whose
 * grouped question entries come from a second request keyed by the selected category. initData
 * binds the views, builds the adapters and asks for the titles; the title event selects the first
 * category and requests its entries; the entries event refills the question list. Two title strips
 * share one list, so selection state stays identical in both, and a scroll listener decides which
 * strip is visible. Refresh messages are told apart by per-page codes derived from the page index.
 */
package com.vellevel.simulator.fragment.playerui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uiplayer.CommonProblemAdapter;
import com.vellevel.simulator.adapter.uiplayer.CommonProblemTitleAdapter;
import com.vellevel.simulator.base.PlayerBaseFragment;
import com.vellevel.simulator.event.playerevent.QuestionClassTitleEvent;
import com.vellevel.simulator.event.playerevent.QuestionInfoListEvent;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.model.playervo.CommonProblemClassifyVo;
import com.vellevel.simulator.network.dynamic.PlayerRequest;
import com.vellevel.simulator.utils.Constants;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Player界面-->常见问题Fragment
 */
public class CommonProblemFragment extends PlayerBaseFragment {

    /**
     * Position of this page; it is the suffix of the three message codes below and is restored
     * from saved state.
     */
    private int viewPageIndex;
    private ClassList classList;
    /**
     * Message codes built by appending the page index to a fixed prefix, e.g. index 2 gives 18882,
     * 18892 and 18872, so pages with different indexes react to different messages. A negative
     * index, or one long enough to overflow int, makes Integer.valueOf throw
     * NumberFormatException.
     */
    private int refreshFlag;
    private int loadMoreFlag;
    private int itemClickFlag;

    public CommonProblemFragment() {
    }

    public CommonProblemFragment(int viewPageIndex, ClassList classList) {
        this.viewPageIndex = viewPageIndex;
        this.classList = classList;
        refreshFlag = Integer.valueOf("1888" + viewPageIndex);
        loadMoreFlag = Integer.valueOf("1889" + viewPageIndex);
        itemClickFlag = Integer.valueOf("1887" + viewPageIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores fields only when a saved state holds the key, which covers recreation through
        // the no-argument constructor; the codes must be rebuilt because they are not saved
        // themselves.
        if (savedInstanceState != null && savedInstanceState.containsKey("viewPageIndex")) {
            viewPageIndex = savedInstanceState.getInt("viewPageIndex");
            classList = (ClassList) savedInstanceState.getSerializable("classList");
            refreshFlag = Integer.valueOf("1888" + viewPageIndex);
            loadMoreFlag = Integer.valueOf("1889" + viewPageIndex);
            itemClickFlag = Integer.valueOf("1887" + viewPageIndex);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putInt("viewPageIndex", viewPageIndex);
        outState.putSerializable("classList", classList);
    }

    private Dialog loadingDialog;
    private View view;
    NestedScrollView scrollView;
    LinearLayout ll_title_view0;
    LinearLayout ll_title_view1;
    RecyclerView rlv_problem_title;
    RecyclerView rlv_problem_title1;
    RecyclerView rlv_problem_info;

    private CommonProblemTitleAdapter problemTitleAdapter;
    private CommonProblemTitleAdapter problemTitleAdapter1;
    private CommonProblemAdapter problemAdapter;

    /**
     * Category titles shared by both title adapters, so a check flag set through either strip
     * shows in both.
     */
    private List<ClassList> listTilte;
    private List<ClassList> listTilte1;
    private List<CommonProblemClassifyVo> listProblemInfo;
    /**
     * Class id of the category currently selected; refresh messages reload this id.
     */
    private int questionId;

    @Override
    public View initView() {
        // Inflates once and returns the cached view on later calls.
        if (view == null) {
            view = View.inflate(mContext, R.layout.fragment_player_common_problem, null);
        }
        return view;
    }

    /**
     * 适配器初始化
     */
    private void initAdapter() {
        listTilte = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_problem_title.setLayoutManager(linearLayoutManager);

        problemTitleAdapter = new CommonProblemTitleAdapter(R.layout.adapter_common_problem_title, listTilte, mContext);
        // Clears every check flag, then sets only the tapped one, so exactly one title is checked.
        // Both adapters are notified because they render the same list, and the loading dialog is
        // shown before the request so the info event can dismiss it.
        problemTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < listTilte.size(); i++) {
                    listTilte.get(i).setCheckFlag(false);
                }
                listTilte.get(position).setCheckFlag(true);
                problemTitleAdapter.notifyDataSetChanged();
                // problemTitleAdapter1 is assigned further down in this method, which runs before
                // any click can arrive.
                problemTitleAdapter1.notifyDataSetChanged();
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                questionId = listTilte.get(position).getClassId();
                initReloadData(questionId);
            }
        });
        rlv_problem_title.setAdapter(problemTitleAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_problem_title1.setLayoutManager(linearLayoutManager1);

        problemTitleAdapter1 = new CommonProblemTitleAdapter(R.layout.adapter_common_problem_title, listTilte, mContext);
        problemTitleAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < listTilte.size(); i++) {
                    listTilte.get(i).setCheckFlag(false);
                }
                listTilte.get(position).setCheckFlag(true);
                problemTitleAdapter1.notifyDataSetChanged();
                problemTitleAdapter.notifyDataSetChanged();
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                questionId = listTilte.get(position).getClassId();
                initReloadData(questionId);
            }
        });
        rlv_problem_title1.setAdapter(problemTitleAdapter1);
    }

    /**
     * 常见问题信息初始化
     */
    private void initProblemInfo() {
        // Vertical scrolling is turned off so the list lays out fully and the enclosing
        // NestedScrollView does all the scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rlv_problem_info.setLayoutManager(linearLayoutManager);

        listProblemInfo = new ArrayList<>();
        problemAdapter = new CommonProblemAdapter(R.layout.adapter_common_problem_item, listProblemInfo, mContext);
        problemAdapter.setOnItemClick(new CommonProblemAdapter.OnItemClick() {
            @Override
            public void itemClick(int position, int detailPosition) {
                // Tapping a checked entry only unchecks it; tapping an unchecked one clears every
                // entry in every group first, so at most one entry across all groups is checked.
                if (listProblemInfo.get(position).getList().get(detailPosition).isCheckFlag()) {
                    listProblemInfo.get(position).getList().get(detailPosition).setCheckFlag(false);
                    problemAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < listProblemInfo.size(); i++) {
                        for (int j = 0; j < listProblemInfo.get(i).getList().size(); j++) {
                            listProblemInfo.get(i).getList().get(j).setCheckFlag(false);
                        }
                    }
                    listProblemInfo.get(position).getList().get(detailPosition).setCheckFlag(true);
                    problemAdapter.notifyDataSetChanged();
                }
            }
        });
        rlv_problem_info.setAdapter(problemAdapter);
    }

    private void initReloadData(int questionId) {
        PlayerRequest.getQuestionInfoList(questionId);
    }

    @Override
    public void initData() {
        // Views are looked up before initAdapter and initProblemInfo, which attach layout managers
        // and adapters to them.
        scrollView = view.findViewById(R.id.scrollView);
        ll_title_view0 = view.findViewById(R.id.ll_title_view0);
        ll_title_view1 = view.findViewById(R.id.ll_title_view1);
        rlv_problem_title = view.findViewById(R.id.rlv_problem_title);
        rlv_problem_title1 = view.findViewById(R.id.rlv_problem_title1);
        rlv_problem_info = view.findViewById(R.id.rlv_problem_info);

        loadingDialog = DialogUtils.createLoadDialog(mContext, true);
        final int screenWidth = ScreenUtils.getScreenWidth(mContext);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold scales with screen width, e.g. a width of 750 px gives 130 * 750 /
                // 375 = 260 px of scroll. Past it one title container is shown and the other
                // hidden; at or below it the reverse. This runs on every scroll change.
                if (scrollY > (130 * screenWidth / 375)) {
                    ll_title_view0.setVisibility(View.VISIBLE);
                    ll_title_view1.setVisibility(View.INVISIBLE);
                } else {
                    ll_title_view0.setVisibility(View.GONE);
                    ll_title_view1.setVisibility(View.VISIBLE);
                }
            }
        });

        // Adapters and their lists are built before the titles are requested, so the event
        // handlers find non-null lists.
        initAdapter();
        initProblemInfo();
        PlayerRequest.getPlayerQuestionClassTitle();
    }

    @Subscribe
    public void notifyQuestionClassTitleEvent(QuestionClassTitleEvent event) {
        // Any showing loading dialog is dismissed first, whatever the result code.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            // The result is serialized back to JSON and parsed as a list of ClassList to get typed
            // objects.
            List<ClassList> classList = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<ClassList>>() {
            }.getType());
            // An empty or null list leaves the current titles untouched and sends no info request.
            if (classList != null && classList.size() > 0) {
                listTilte.clear();
                listTilte.addAll(classList);
                // The first category is checked by default and its entries are requested
                // immediately.
                listTilte.get(0).setCheckFlag(true);
                problemTitleAdapter.notifyDataSetChanged();
                problemTitleAdapter1.notifyDataSetChanged();

                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                questionId = listTilte.get(0).getClassId();
                initReloadData(questionId);
            }
        }
    }

    @Subscribe
    public void notifyQuestionInfoListEvent(QuestionInfoListEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (event.getCode() == 200) {
            List<CommonProblemClassifyVo> commonProblemClassifyVos = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<CommonProblemClassifyVo>>() {
            }.getType());

            // The list is cleared even when the new result is empty, so entries of the previously
            // selected category do not linger.
            listProblemInfo.clear();
            if (commonProblemClassifyVos != null && commonProblemClassifyVos.size() > 0) {
                listProblemInfo.addAll(commonProblemClassifyVos);
            }
            problemAdapter.notifyDataSetChanged();
        } else if (event.getCode() == Constants.errorFlag) {
            UIUtils.showToastCenter(mContext, event.getMessage());
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    @Subscribe
    @Override
    public void onEventRefresh(Message message) {
        // The item-click and refresh codes take the same path: with no titles loaded yet the
        // titles are fetched again, which then chains into the info request; otherwise only the
        // current category is reloaded.
        if (message.what == itemClickFlag) {
            if (listTilte.size() <= 0) {
                PlayerRequest.getPlayerQuestionClassTitle();
            } else {
                initReloadData(questionId);
            }
        } else if (message.what == refreshFlag) {
            if (listTilte.size() <= 0) {
                PlayerRequest.getPlayerQuestionClassTitle();
            } else {
                initReloadData(questionId);
            }
        } else if (message.what == loadMoreFlag) {
            // The load-more code only writes a log line and starts no request.
            LogUtils.e("Player页面加载更多" + loadMoreFlag);
        }
    }
}
