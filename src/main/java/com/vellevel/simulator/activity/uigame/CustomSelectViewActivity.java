/*
 * Lets the user build a custom dashboard. They search for a game parameter, preview one or more
 * meter styles for it, and tap previews to collect them into listAddParamView. A chosen search
 * result becomes an index into listSearchName. selectParamName then rebuilds fl_single_view either
 * from the six generic templates at the start of listParamBean (single mode) or from the fixed
 * slice of template beans for the parameter's type (template mode). Each preview's add callback
 * copies its template into a new bean through getSelectAddView. Before saving or previewing,
 * layoutCustomView places every bean not yet positioned, using the leftNum and topNum cursors,
 * which initAddNewViewData and onEventRefresh derive from beans already laid out. The finished
 * list goes either to a save request, whose reply comes back through EventBus, or to
 * CustomViewEditActivity.
 */
package com.vellevel.simulator.activity.uigame;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uigame.ColorSelectAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.game.GameCustomViewData;
import com.vellevel.simulator.config.game.GameParamDeal;
import com.vellevel.simulator.event.dynamic.GameListEvent;
import com.vellevel.simulator.event.game.AddViewMeterSaveEvent;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.model.gamevo.GameParamBean;
import com.vellevel.simulator.model.gamevo.GameSearchNameBean;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.network.dynamic.DynamicRequest;
import com.vellevel.simulator.network.meter.GameCustomMeterRequest;
import com.vellevel.simulator.utils.LogUtils;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.GameMorePop;
import com.vellevel.simulator.widget.dialog.GameScreaNamePop;
import com.vellevel.simulator.widget.dialog.GeneralEdit3Dialog;
import com.vellevel.simulator.widget.uigame.MeterFuelViewType;
import com.vellevel.simulator.widget.uigame.MeterGearViewType;
import com.vellevel.simulator.widget.uigame.MeterLAPSViewType;
import com.vellevel.simulator.widget.uigame.MeterLAPViewType;
import com.vellevel.simulator.widget.uigame.MeterPedalsViewType;
import com.vellevel.simulator.widget.uigame.MeterPositionViewType;
import com.vellevel.simulator.widget.uigame.MeterRotateSpeedViewType;
import com.vellevel.simulator.widget.uigame.MeterSpeedViewType;
import com.vellevel.simulator.widget.uigame.MeterTyreTempViewType;
import com.vellevel.simulator.widget.uigame.MeterViewBase;
import com.vellevel.simulator.widget.uigame.MeterViewType;
import com.vellevel.simulator.widget.uigame.VerticalScrollView;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CustomSelectViewActivity  extends BaseActivity implements View.OnClickListener {

    EditText edt_param_name;
    ImageView iv_cancel, iv_preview,iv_add_view, iv_sleect_color;
    RelativeLayout rl_data_view, rl_add_view, rl_search;
    TextView tv_single_view, tv_template_view;
    RecyclerView rlv_select_color;
    private ColorSelectAdapter colorAdapter;
    /**
     * Colour keys from GameParamDeal; a tap applies the same key string both to the preview view
     * and to its template bean.
     */
    private List<String> listColorBg;

    FrameLayout fl_single_view;
    VerticalScrollView scrollView;
    private Dialog loadingDialog;
    /**
     * True for single mode, where the six generic templates are shown and colour choice is
     * allowed; false for template mode, where selectParamName dispatches on the parameter type.
     */
    private boolean singleUiFlag = true;
    /**
     * Acquired in systemUiVisibility and released in onStop.
     */
    private PowerManager.WakeLock wakeLock;
    private Context mContext;
    /**
     * Read from the intent only when addNewView is set, then handed on unchanged to
     * CustomViewEditActivity; outside add mode both stay 0.
     */
    private int mId,gameId;
    private String meterName,gameName;
    private int screenW, screenH;
    private GameMorePop selectGamePop;
    private GameScreaNamePop moreGamePop;
    /**
     * Index into listSearchName of the last chosen parameter; while it is -1 the mode buttons do
     * not rebuild a preview.
     */
    private int selectItemIndex = -1;
    /**
     * Canonical name of the last chosen parameter; mode switches rebuild the preview only when
     * this is non-empty and selectItemIndex is at least 0.
     */
    private String itemParamName = "";
    /**
     * Size of rl_data_view captured on each preview rebuild; the LAP, tyre and rotate-speed
     * builders may enlarge the height so the container can scroll.
     */
    private int parentViewW, parentViewH;
    /**
     * listClass holds two search entries per listSearchName item. listGameName starts with a
     * checked 'not distinguish' entry with id 0 and then grows with games from the server.
     */
    private List<ClassList> listClass,listGameName;
    /**
     * Preview views currently in fl_single_view, in insertion order; in single mode index i
     * matches template index i in listParamBean, which the colour click relies on.
     */
    private List<MeterViewBase> listMeterView;
    /**
     * Template beans from GameCustomViewData. The preview builders read fixed index ranges from 0
     * up to 56, so the list needs at least 57 entries. Its beans are changed in place, so a
     * position stored on one visit is still there on the next.
     */
    private List<GameParamBean> listParamBean;
    /**
     * Passed as a parcelable list to the edit activity and to the save request; layoutCustomView
     * writes positions into its beans in place.
     */
    private ArrayList<GameParamBean> listAddParamView;//已添加的参数
    private List<GameSearchNameBean> listSearchName;
    /**
     * When true, this screen adds items to an existing meter: it reads the meter and game from the
     * intent and hands the result to CustomViewEditActivity instead of saving it.
     */
    private boolean addNewView;//是否新增
    /**
     * Horizontal cursor in design units; layoutCustomView scales it with ScreenUtils.getViewWidth,
     * resets it to 20 on each wrap and advances it by 20 plus the view width.
     */
    private int leftNum = 20;// 每个view左边间距
    /**
     * Top of the next row in design units; starts at 26, may be replaced from already placed beans
     * by initAddNewViewData or afreshReckonTopNum, and grows on each wrap in layoutCustomView.
     */
    private int topNum = 26;// 每个view顶部间距

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_select_view;
    }

    @Override
    public void initData() {
        // The lists are created here. initColorAdapter below uses rlv_select_color and mContext,
        // which are only assigned in initView, so initView has to have run before this.
        listMeterView = new ArrayList<>();
        listParamBean = new ArrayList<>();
        listAddParamView = new ArrayList<>();
        screenW = ScreenUtils.getScreenWidth(mContext);
        screenH = ScreenUtils.getScreenHeight(mContext);
        initColorAdapter();

        // The four meter and game extras are read only in add mode; otherwise mId and gameId stay
        // 0 and both names stay null.
        addNewView = getIntent().getBooleanExtra("addNewView",false);
        if (addNewView){
            mId = getIntent().getIntExtra("mId",0);
            meterName = getIntent().getStringExtra("meterName");
            gameId = getIntent().getIntExtra("gameId",0);
            gameName = getIntent().getStringExtra("gameName");
        }
        ////////////////接收已添加的参数  计算坐标///////////////////////////
        initAddNewViewData();

        // Templates are loaded after the added list is read; their order fixes the index ranges
        // each preview builder uses.
        listParamBean.addAll(GameCustomViewData.getAllCustomView());
        initSearchData();
        // The game picker always offers 'not distinguish' with id 0 first; notifyGameListEvent
        // appends the server's games once the request below answers with the same event type
        // 100586.
        listGameName = new ArrayList<>();
        listGameName.add(new ClassList(0,getString(R.string.not_distinguish),true));
        DynamicRequest.getGameList(100586);
    }

    @Override
    public void initView() {
        // Hides the system bars and acquires the screen wake lock before any view is bound.
        systemUiVisibility();
        // mContext is set here, so every helper that reads it must run after initView.
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        iv_sleect_color = (ImageView) findViewById(R.id.iv_sleect_color);
        edt_param_name = (EditText) findViewById(R.id.edt_param_name);
        tv_single_view = (TextView) findViewById(R.id.tv_single_view);
        tv_template_view = (TextView) findViewById(R.id.tv_template_view);
        iv_add_view = (ImageView) findViewById(R.id.iv_add_view);
        rlv_select_color = (RecyclerView) findViewById(R.id.rlv_select_color);

        scrollView = (VerticalScrollView) findViewById(R.id.scroll_view);
        rl_data_view = (RelativeLayout) findViewById(R.id.rl_data_view);
        rl_add_view = (RelativeLayout) findViewById(R.id.rl_add_view);
        fl_single_view = (FrameLayout) findViewById(R.id.fl_single_view);
        rl_search = (RelativeLayout) findViewById(R.id.rl_search);

        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        iv_preview = (ImageView) findViewById(R.id.iv_preview);

        // Six views route their clicks to onClick, which dispatches on the view id.
        iv_sleect_color.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        tv_single_view.setOnClickListener(this);
        tv_template_view.setOnClickListener(this);
        iv_cancel.setOnClickListener(this);
        iv_preview.setOnClickListener(this);
    }

    /**选择颜色*/
    private void initColorAdapter() {
        // The adapter shares listColorBg, so the clicked position indexes the same key list used
        // below.
        rlv_select_color.setLayoutManager(new LinearLayoutManager(mContext));
        listColorBg = GameParamDeal.getListColorBg();
        colorAdapter = new ColorSelectAdapter(R.layout.adapter_select_color_item, listColorBg,mContext);
        colorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Colour goes only to generic MeterViewType previews, which only initCustomView
                // creates. Index i is reused for listParamBean because initCustomView adds
                // template i as view i, so the choice is stored on the shared template and
                // survives a rebuild.
                for (int i = 0; i < listMeterView.size(); i++) {
                    if (listMeterView.get(i) instanceof MeterViewType){
                        listMeterView.get(i).setTypeBgColor(listColorBg.get(position));
                        listParamBean.get(i).setBgColorKey(listColorBg.get(position));
                    }
                }
            }
        });
        rlv_select_color.setAdapter(colorAdapter);
    }

    /**
     * 接收 已添加的参数数据*/
    private void initAddNewViewData(){
        // Only in add mode does the intent carry the previously added beans.
        if (addNewView){
             ArrayList<GameParamBean> list = getIntent().getParcelableArrayListExtra("listAddParamView");
            // A null or empty list leaves topNum at its default of 26.
            if (list!=null && list.size()>0){

                listAddParamView.addAll(list);

                int height = 0;
                for (int i = 0; i < listAddParamView.size(); i++) {
                    GameParamBean paramBean = listAddParamView.get(i);
                    // Stops at the first bean not yet laid out, so only the leading run of placed
                    // beans is considered.
                    if (paramBean.getRedrawState() < 1) {
                        break;
                    }
                    // With <=, a later bean that ties the highest top wins, so its height sets the
                    // next row. Example: two placed beans with top 50 and heights 30 and 40 give
                    // topNum = getViewWidthDp(50) + 40 + 6.
                    if (height <= paramBean.getTopNum()) {
                        height = paramBean.getTopNum();
                        topNum = ScreenUtils.getViewWidthDp(height) + paramBean.getHeight() + 6;
                    }
                }
            }
        }
    }

    /**
     * 重新计算高度*/
    private void afreshReckonTopNum(){
        // Same scan as in initAddNewViewData. If no placed bean leads the list, topNum keeps
        // whatever value it already had.
        int height = 0;
        for (int i = 0; i < listAddParamView.size(); i++) {
            GameParamBean paramBean = listAddParamView.get(i);
            if (paramBean.getRedrawState() < 1) {
                break;
            }
            // Strict < means a tie keeps the earlier bean, unlike the <= used in
            // initAddNewViewData.
            if (height < paramBean.getTopNum()) {
                height = paramBean.getTopNum();
                topNum = ScreenUtils.getViewWidthDp(height) + paramBean.getHeight() + 6;
            }
        }
    }
    /**
     * 获取点击添加的view*/
    private void getSelectAddView(GameParamBean selectParamBean, GameSearchNameBean searchBean, String itemParamNameTag) {

        // A new bean is built rather than reusing the template, so position and colour changes
        // made to the template later do not carry into the added entry.
        GameParamBean bean = new GameParamBean();
        bean.setViewType(selectParamBean.getViewType());
        bean.setWidth(selectParamBean.getWidth());
        bean.setHeight(selectParamBean.getHeight());
        bean.setRound(selectParamBean.getRound());
        bean.setBgColorKey(selectParamBean.getBgColorKey());
        bean.setParamData(selectParamBean.getParamData());
        bean.setTextSize(selectParamBean.getTextSize());
        // The parent size is the full screen, not rl_data_view; layoutCustomView may raise the
        // height later.
        bean.setParentViewW(screenW);
        bean.setParentViewH(screenH);

        // The label is the chosen search name; code, none-value, explanation and unit come from
        // the search bean.
        bean.setParamName(itemParamNameTag);
        bean.setParamCode(searchBean.getParamCode());
        bean.setParamNone(searchBean.getParamNone());
        bean.setExplain(searchBean.getExplain());
        bean.setParamUnit(searchBean.getParamUnit());

        // No position is set here; layoutCustomView places the bean later if its redraw state is
        // below 1.
        listAddParamView.add(bean);
        // Hiding rl_add_view closes the preview once one item is taken.
        rl_add_view.setVisibility(View.GONE);
    }

    private void initSearchData() {
        // Each search item yields two ClassList entries, name then alias, both with id i, so
        // either text leads back to the same listSearchName index.
        listSearchName = GameParamDeal.getGameSearchName();
        listClass = new ArrayList<>();
        for (int i = 0; i < listSearchName.size(); i++) {
            listClass.add(new ClassList(i,listSearchName.get(i).getParamName(),false));
            listClass.add(new ClassList(i,listSearchName.get(i).getParamAlias(),false));
        }
    }

    private void initGamePopView(EditText edtContent) {
        // Reads edt_param_name regardless of the edtContent argument, which serves only as the
        // popup anchor.
        String searchName = edt_param_name.getText().toString().trim();
        // Empty input shows a toast asking for a parameter name and stops.
        if (TextUtils.isEmpty(searchName)){
            UIUtils.showToastSafe("请输入参数名");
            return;
        }
        List<ClassList> list = new ArrayList<>();
        // Case-sensitive substring match over both names and aliases; a parameter whose name and
        // alias both match appears twice in the popup.
        for (int i = 0; i < listClass.size(); i++) {
            if (listClass.get(i).getName().contains(searchName)){
                list.add(listClass.get(i));
            }
        }
        // No match shows a 'parameter name not found' toast and no popup.
        if (list.size()<=0){
            UIUtils.showToastSafe("未搜索到参数名");
            return;
        }
        hideSoftInput();
        // A popup still showing is closed before a new one is built.
        if (moreGamePop != null &&moreGamePop.isShowing()){
            moreGamePop.dismiss();
        }
        moreGamePop = new GameScreaNamePop(this,list);
        // Clearing the field on dismiss marks that no popup is open.
        moreGamePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moreGamePop = null;
            }
        });
        if (moreGamePop != null &&!moreGamePop.isShowing()){
            // The offsets -50 and 20 are pixels relative to the anchor's bottom-left corner.
            moreGamePop.showAsDropDown(edtContent, -50, 20);
            moreGamePop.setPopItem(new GameScreaNamePop.onClickPopItem() {
                @Override
                public void onPopImte(int position, String name) {
                    edt_param_name.setText(name);
                    setSelection(edt_param_name);
                    // The value is stored as the listSearchName index that selectParamName and the
                    // mode buttons both use.
                    selectItemIndex = position;
                    moreGamePop.dismiss();
                    selectParamName(selectItemIndex);
                }
            });
        }else {
            moreGamePop.dismiss();
        }
    }
    private void selectParamName(int position) {
        // The stored name is the canonical name even when the alias was tapped; it becomes the
        // label on every preview and on each added bean.
        itemParamName = listSearchName.get(position).getParamName();
        LogUtils.e(itemParamName +"  ParamCode: "+listSearchName.get(position).getExplain());
        // Single mode ignores the parameter type and always shows the six generic templates.
        if (singleUiFlag) {
            initCustomView(listSearchName.get(position), itemParamName);
        } else {
            // Template mode maps the type string to one builder; each builder clears the previous
            // preview first.
            if (listSearchName.get(position).getParamType().equals("Gear")){
                initMeterGearView(listSearchName.get(position), itemParamName);
            }else if (listSearchName.get(position).getParamType().equals("Speed")){
                initMeterSpeedView(listSearchName.get(position), itemParamName);
            } else if (listSearchName.get(position).getParamType().equals("LAP_Time")){
                initMeterLAPView(listSearchName.get(position), itemParamName);
            } else if (listSearchName.get(position).getParamType().equals("LAPS")){
                initMeterLAPSView(listSearchName.get(position), itemParamName);
            } else if (listSearchName.get(position).getParamType().equals("Position")){
                initMeterPositionView(listSearchName.get(position), itemParamName);
            } else if (listSearchName.get(position).getParamType().equals("Pedals")){
                initMeterPedalsView(listSearchName.get(position), itemParamName);
            } else if (listSearchName.get(position).getParamType().equals("FUEL")){
                initMeterFuelView(listSearchName.get(position), itemParamName);
            } else if (listSearchName.get(position).getParamType().equals("Tire1") || listSearchName.get(position).getParamType().equals("Tire2")
                    || listSearchName.get(position).getParamType().equals("Tire3") || listSearchName.get(position).getParamType().equals("Tire4")
                    || listSearchName.get(position).getParamType().equals("Tire5")){
                // All five tyre types share one template set.
                initMeterTyreTempView(listSearchName.get(position), itemParamName);
            } else if (listSearchName.get(position).getParamType().equals("RotateSpeed")){
                initMeterRotateSpeedView(listSearchName.get(position), itemParamName);
            } else {
                // Any other type hides the preview area and shows a 'template not found' toast.
                rl_add_view.setVisibility(View.GONE);
                UIUtils.showToastSafe("未找到模板");
            }
        }
    }

    /**创建自定义仪表 单个view*/
    private void initCustomView(GameSearchNameBean gameSearchName,String paramName) {
        // Clears both the view list and the container so listMeterView indexes match the views
        // shown.
        listMeterView.clear();
        fl_single_view.removeAllViews();
        fl_single_view.invalidate();
        rl_add_view.setVisibility(View.VISIBLE);
        // rl_data_view must already be laid out, because before layout Android reports its size as
        // 0.
        parentViewW = rl_data_view.getWidth();
        parentViewH = rl_data_view.getHeight();

        // The container is forced to rl_data_view's size on every rebuild.
        fl_single_view.setLayoutParams(new RelativeLayout.LayoutParams(parentViewW, parentViewH));
        // Templates 0 to 5 are used at their stored positions, with no coordinates computed here.
        for (int i = 0; i < 6; i++) {
            final GameParamBean bean = listParamBean.get(i);
            bean.setParentViewW(parentViewW);
            bean.setParentViewH(parentViewH);

            MeterViewType matrixViewType = new MeterViewType(mContext,bean);

            // WRAP_CONTENT lets each view size itself; only the margins position it inside the
            // FrameLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = bean.getTopNum();
            params.leftMargin = bean.getLeftNum();
            matrixViewType.setRecoverFlag(true);
            matrixViewType.setLayoutFlag(true);
            matrixViewType.setParamName(paramName);
            // Each preview's sample value is the template data combined with i through +, so the
            // six previews show different values.
            matrixViewType.setParamNum(bean.getParamData()+i);
            matrixViewType.initTypeBgView(bean.getWidth(),bean.getRound(),bean.getBgColorKey());
            // Tapping a preview's add control sends its bean, the search bean and the name to
            // getSelectAddView.
            matrixViewType.setAddViewListener(new MeterViewBase.onSelectAddViewListener() {
                @Override
                public void selectAddView(GameParamBean selectParamBean) {
                    getSelectAddView(selectParamBean,gameSearchName,paramName);
                }
            });

            fl_single_view.addView(matrixViewType, params);
            listMeterView.add(matrixViewType);
        }
    }

    /**创建单圈时间表*/
    private void initMeterLAPView(GameSearchNameBean gameSearchName,String paramName) {
        listMeterView.clear();
        fl_single_view.removeAllViews();
        fl_single_view.invalidate();
        rl_add_view.setVisibility(View.VISIBLE);
        parentViewW = rl_data_view.getWidth();
        parentViewH = rl_data_view.getHeight();
        // The first pass only measures. viewH picks up bean 17's height; at bean 19 the sum plus
        // 110 plus bean 19's height is scaled, and it enlarges parentViewH if it exceeds
        // rl_data_view.
        int viewH = 0;

        for (int i = 16; i < 20; i++) {
            final GameParamBean bean = listParamBean.get(i);
            if (i==18) viewH += listParamBean.get(17).getHeight();
            if (i==19) {
                int vh = ScreenUtils.getViewWidth( viewH + 110 + bean.getHeight());
                if (vh > parentViewH) parentViewH = vh;
            }
        }
        fl_single_view.setLayoutParams(new RelativeLayout.LayoutParams(parentViewW, parentViewH));
        // These locals shadow the fields and restart at 10 and 5 on every call, so LAP beans are
        // repositioned each time.
        int topNum = 10;
        int leftNum = 5;
        for (int i = 16; i < 20; i++) {
            final GameParamBean bean = listParamBean.get(i);
            bean.setParentViewW(parentViewW);
            bean.setParentViewH(parentViewH);

            // Design units are scaled from a 375-wide layout. With screenWidth 1080, top 10 gives
            // 1080*10/375 = 28 and left 5 gives 14, by integer division.
            bean.setTopNum(ScreenUtils.screenWidth*topNum/375);
            bean.setLeftNum(ScreenUtils.screenWidth*leftNum/375);

            // The cursor moves right by width plus 15. The row breaks after bean 18 is placed, so
            // 16 to 18 share the first row and 19 starts a second at left 5, top 20 plus bean 17's
            // height.
            leftNum = leftNum + bean.getWidth() + 15;
            if (i==18) {topNum += listParamBean.get(i-1).getHeight()+10;leftNum = 5;}

            MeterLAPViewType matrixViewType = new MeterLAPViewType(mContext,bean);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = bean.getTopNum();
            params.leftMargin = bean.getLeftNum();

            matrixViewType.setRecoverFlag(true);
            matrixViewType.setLayoutFlag(true);

            matrixViewType.setParamName(paramName);
            matrixViewType.setParamNum(bean.getParamData());
            matrixViewType.setAddViewListener(new MeterViewBase.onSelectAddViewListener() {
                @Override
                public void selectAddView(GameParamBean selectParamBean) {
                    getSelectAddView(selectParamBean,gameSearchName,paramName);
                }
            });
            // When a view reports its layout size, the scroll view jumps down by twice that
            // height.
            matrixViewType.setLayoutViewListener(new MeterViewBase.onLayoutViewListener() {
                @Override
                public void layoutView(int layoutW, int layoutH) {
                    scrollView.scrollBy(0,layoutH*2);
                }
            });
            matrixViewType.setLayoutParams(params);
            fl_single_view.addView(matrixViewType);
            listMeterView.add(matrixViewType);
        }
    }

    /**创建赛车位置*/
    private void initMeterPositionView(GameSearchNameBean gameSearchName,String paramName) {
        listMeterView.clear();
        fl_single_view.removeAllViews();
        fl_single_view.invalidate();
        rl_add_view.setVisibility(View.VISIBLE);
        parentViewW = rl_data_view.getWidth();
        parentViewH = rl_data_view.getHeight();

        fl_single_view.setLayoutParams(new RelativeLayout.LayoutParams(parentViewW, parentViewH));
        // Only beans whose stored left is 0 are positioned, from left 20 with a 24-unit gap;
        // positions stored earlier on the shared beans are kept.
        int leftNum = 20;
        for (int i = 23; i < 26; i++) {
            final GameParamBean bean = listParamBean.get(i);
            bean.setParentViewW(parentViewW);
            bean.setParentViewH(parentViewH);

            if (bean.getLeftNum() == 0) {
                bean.setTopNum(ScreenUtils.screenWidth*5/375);
                bean.setLeftNum(ScreenUtils.screenWidth*leftNum/375);

                leftNum = leftNum + bean.getWidth() + 24;
            }

            MeterPositionViewType matrixViewType = new MeterPositionViewType(mContext,bean);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = bean.getTopNum();
            params.leftMargin = bean.getLeftNum();

            matrixViewType.setRecoverFlag(true);
            matrixViewType.setLayoutFlag(true);

            matrixViewType.setParamName(paramName);
            matrixViewType.setParamNum(bean.getParamData());
            // Only view type 24 gets a background sized from its bean.
            if (bean.getViewType() == 24) {
                matrixViewType.initTypeBgView(bean.getWidth(),bean.getHeight(),bean.getRound(),bean.getBgColorKey(),bean.getTextSize());
            }
            matrixViewType.setAddViewListener(new MeterViewBase.onSelectAddViewListener() {
                @Override
                public void selectAddView(GameParamBean selectParamBean) {
                    getSelectAddView(selectParamBean,gameSearchName,paramName);
                }
            });

            fl_single_view.addView(matrixViewType, params);
            listMeterView.add(matrixViewType);
        }
    }

    /**创建车速表*/
    private void initMeterSpeedView(GameSearchNameBean gameSearchName,String paramName) {
        listMeterView.clear();
        fl_single_view.removeAllViews();
        fl_single_view.invalidate();
        rl_add_view.setVisibility(View.VISIBLE);
        parentViewW = rl_data_view.getWidth();
        parentViewH = rl_data_view.getHeight();

        fl_single_view.setLayoutParams(new RelativeLayout.LayoutParams(parentViewW, parentViewH));
        // Speed beans are repositioned on every call, with the cursor starting at left 5, top 15.
        int leftNum = 5;
        int topNum = 15;
        for (int i = 9; i < 16; i++) {
            final GameParamBean bean = listParamBean.get(i);
            bean.setParentViewW(parentViewW);
            bean.setParentViewH(parentViewH);

            bean.setTopNum(ScreenUtils.screenWidth*topNum/375);
            bean.setLeftNum(ScreenUtils.screenWidth*leftNum/375);

            leftNum = leftNum + bean.getWidth() + 15;
            // After bean 11 is placed the row breaks by bean 9's height, so 9 to 11 form the first
            // row and 12 to 15 the second, starting again at left 5.
            if (i==11) {topNum += listParamBean.get(9).getHeight();leftNum = 5;}

            MeterSpeedViewType matrixViewType = new MeterSpeedViewType(mContext,bean);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = bean.getTopNum();
            params.leftMargin = bean.getLeftNum();

            matrixViewType.setRecoverFlag(true);
            matrixViewType.setLayoutFlag(true);

            matrixViewType.setParamName(paramName);
            matrixViewType.setParamNum(bean.getParamData());
            matrixViewType.setAddViewListener(new MeterViewBase.onSelectAddViewListener() {
                @Override
                public void selectAddView(GameParamBean selectParamBean) {
                    getSelectAddView(selectParamBean,gameSearchName,paramName);
                }
            });

            matrixViewType.setLayoutParams(params);
            fl_single_view.addView(matrixViewType);
            listMeterView.add(matrixViewType);
        }
    }

    /**创建档位*/
    private void initMeterGearView(GameSearchNameBean gameSearchName,String paramName) {
        listMeterView.clear();
        fl_single_view.removeAllViews();
        fl_single_view.invalidate();
        rl_add_view.setVisibility(View.VISIBLE);
        parentViewW = rl_data_view.getWidth();
        parentViewH = rl_data_view.getHeight();

        fl_single_view.setLayoutParams(new RelativeLayout.LayoutParams(parentViewW, parentViewH));
        int leftNum = 20;
        for (int i = 6; i < 9; i++) {
            final GameParamBean bean = listParamBean.get(i);
            bean.setParentViewW(parentViewW);
            bean.setParentViewH(parentViewH);

            // Beans placed on an earlier visit keep their positions; new ones go on one row at top
            // 5, spaced by width plus 24.
            if (bean.getLeftNum() == 0) {
                bean.setTopNum(ScreenUtils.screenWidth*5/375);
                bean.setLeftNum(ScreenUtils.screenWidth*leftNum/375);

                if (i>=6) leftNum = leftNum + bean.getWidth() + 24;
            }

            MeterGearViewType matrixViewType = new MeterGearViewType(mContext,bean);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = bean.getTopNum();
            params.leftMargin = bean.getLeftNum();

            matrixViewType.setRecoverFlag(true);
            matrixViewType.setLayoutFlag(true);

            matrixViewType.setParamName(paramName);
            matrixViewType.setParamNum(bean.getParamData());
            // Only view type 9 gets a background.
            if (bean.getViewType() == 9) {
                matrixViewType.initTypeBgView(bean.getWidth(),bean.getHeight(),bean.getRound(),bean.getBgColorKey(),bean.getTextSize());
            }
            matrixViewType.setAddViewListener(new MeterViewBase.onSelectAddViewListener() {
                @Override
                public void selectAddView(GameParamBean selectParamBean) {
                    getSelectAddView(selectParamBean,gameSearchName,paramName);
                }
            });

            fl_single_view.addView(matrixViewType, params);
            listMeterView.add(matrixViewType);
        }
    }

    /**创建油箱表*/
    private void initMeterFuelView(GameSearchNameBean gameSearchName,String paramName) {
        listMeterView.clear();
        fl_single_view.removeAllViews();
        fl_single_view.invalidate();
        rl_add_view.setVisibility(View.VISIBLE);
        parentViewW = rl_data_view.getWidth();
        parentViewH = rl_data_view.getHeight();

        fl_single_view.setLayoutParams(new RelativeLayout.LayoutParams(parentViewW, parentViewH));
        int leftNum = 20;
        int topNum = 5;
        for (int i = 29; i < 35; i++) {
            final GameParamBean bean = listParamBean.get(i);
            bean.setParentViewW(parentViewW);
            bean.setParentViewH(parentViewH);

            // Beans are placed only while their stored left is 0, so a second visit keeps the
            // first positions.
            if (bean.getLeftNum() == 0) {
                bean.setTopNum(ScreenUtils.screenWidth*topNum/375);
                bean.setLeftNum(ScreenUtils.screenWidth*leftNum/375);

                leftNum = leftNum + bean.getWidth() + 24;
            }
            // This break runs after bean 31 whether or not it was placed: beans 32 onward start at
            // left 5, one row lower by bean 29's height plus 20.
            if (i==31) {leftNum = 5;
                topNum += listParamBean.get(i-2).getHeight()+20;
            }

            MeterFuelViewType matrixViewType = new MeterFuelViewType(mContext,bean);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = bean.getTopNum();
            // Bean 31 is drawn 60 units right of its stored left. Bean 34 sits 40 units below its
            // own top and 40 right of bean 33's left. These offsets change only the margins, not
            // the stored bean.
            if (i==31) {
                params.leftMargin = ScreenUtils.screenWidth*60/375+bean.getLeftNum();
            }else if (i==34) {
                params.topMargin = ScreenUtils.screenWidth*40/375+bean.getTopNum();
                params.leftMargin = ScreenUtils.screenWidth*40/375+listParamBean.get(i-1).getLeftNum();
            }else {
                params.leftMargin = bean.getLeftNum();
            }

            matrixViewType.setRecoverFlag(true);
            matrixViewType.setLayoutFlag(true);

            matrixViewType.setParamName(paramName);
            matrixViewType.setParamNum(bean.getParamData());
            // Only view types 30, 31 and 33 get a background.
            if (bean.getViewType() == 30 ||bean.getViewType()==31||bean.getViewType()==33) {
                matrixViewType.initTypeBgView(bean.getWidth(),bean.getHeight(),bean.getRound(),bean.getBgColorKey(),bean.getTextSize());
            }
            matrixViewType.setAddViewListener(new MeterViewBase.onSelectAddViewListener() {
                @Override
                public void selectAddView(GameParamBean selectParamBean) {
                    getSelectAddView(selectParamBean,gameSearchName,paramName);
                }
            });

            fl_single_view.addView(matrixViewType, params);
            listMeterView.add(matrixViewType);
        }
    }

    /**创建踏板表*/
    private void initMeterPedalsView(GameSearchNameBean gameSearchName,String paramName) {
        listMeterView.clear();
        fl_single_view.removeAllViews();
        fl_single_view.invalidate();
        rl_add_view.setVisibility(View.VISIBLE);
        parentViewW = rl_data_view.getWidth();
        parentViewH = rl_data_view.getHeight();

        fl_single_view.setLayoutParams(new RelativeLayout.LayoutParams(parentViewW, parentViewH));
        int leftNum = 20;
        for (int i = 26; i < 29; i++) {
            final GameParamBean bean = listParamBean.get(i);
            bean.setParentViewW(parentViewW);
            bean.setParentViewH(parentViewH);

            // New pedal beans go on one row at top 5 from left 20; this set gets no background
            // call.
            if (bean.getLeftNum() == 0) {
                bean.setTopNum(ScreenUtils.screenWidth*5/375);
                bean.setLeftNum(ScreenUtils.screenWidth*leftNum/375);

                leftNum = leftNum + bean.getWidth() + 24;
            }

            MeterPedalsViewType matrixViewType = new MeterPedalsViewType(mContext,bean);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = bean.getTopNum();
            params.leftMargin = bean.getLeftNum();

            matrixViewType.setRecoverFlag(true);
            matrixViewType.setLayoutFlag(true);

            matrixViewType.setParamName(paramName);
            matrixViewType.setParamNum(bean.getParamData());
            matrixViewType.setAddViewListener(new MeterViewBase.onSelectAddViewListener() {
                @Override
                public void selectAddView(GameParamBean selectParamBean) {
                    getSelectAddView(selectParamBean,gameSearchName,paramName);
                }
            });

            fl_single_view.addView(matrixViewType, params);
            listMeterView.add(matrixViewType);
        }
    }

    /**创建单圈圈数*/
    private void initMeterLAPSView(GameSearchNameBean gameSearchName,String paramName) {
        listMeterView.clear();
        fl_single_view.removeAllViews();
        fl_single_view.invalidate();
        rl_add_view.setVisibility(View.VISIBLE);
        parentViewW = rl_data_view.getWidth();
        parentViewH = rl_data_view.getHeight();

        fl_single_view.setLayoutParams(new RelativeLayout.LayoutParams(parentViewW, parentViewH));
        int leftNum = 20;
        for (int i = 20; i < 23; i++) {
            final GameParamBean bean = listParamBean.get(i);
            bean.setParentViewW(parentViewW);
            bean.setParentViewH(parentViewH);

            // New lap-count beans go on one row at top 5 from left 20; stored positions are kept.
            if (bean.getLeftNum() == 0) {
                bean.setTopNum(ScreenUtils.screenWidth*5/375);
                bean.setLeftNum(ScreenUtils.screenWidth*leftNum/375);

                leftNum = leftNum + bean.getWidth() + 24;
            }

            MeterLAPSViewType matrixViewType = new MeterLAPSViewType(mContext,bean);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = bean.getTopNum();
            params.leftMargin = bean.getLeftNum();

            matrixViewType.setRecoverFlag(true);
            matrixViewType.setLayoutFlag(true);

            matrixViewType.setParamName(paramName);
            matrixViewType.setParamNum(bean.getParamData());
            // Only view type 21 gets a background.
            if (bean.getViewType() == 21) {
                matrixViewType.initTypeBgView(bean.getWidth(),bean.getHeight(),bean.getRound(),bean.getBgColorKey(),bean.getTextSize());
            }
            matrixViewType.setAddViewListener(new MeterViewBase.onSelectAddViewListener() {
                @Override
                public void selectAddView(GameParamBean selectParamBean) {
                    getSelectAddView(selectParamBean,gameSearchName,paramName);
                }
            });

            fl_single_view.addView(matrixViewType, params);
            listMeterView.add(matrixViewType);
        }
    }

    /**创建胎温*/
    private void initMeterTyreTempView(GameSearchNameBean gameSearchName,String paramName) {
        listMeterView.clear();
        fl_single_view.removeAllViews();
        fl_single_view.invalidate();
        rl_add_view.setVisibility(View.VISIBLE);
        parentViewW = rl_data_view.getWidth();
        // Container height is rl_data_view's plus 620 scaled units, so the tall tyre set fits and
        // can scroll.
        parentViewH = rl_data_view.getHeight() +ScreenUtils.getViewWidth(620);

        fl_single_view.setLayoutParams(new RelativeLayout.LayoutParams(parentViewW, parentViewH));
        int leftNum = 20;
        int topNum = 5;
        for (int i = 35; i < 44; i++) {
            final GameParamBean bean = listParamBean.get(i);
            bean.setParentViewW(parentViewW);
            bean.setParentViewH(parentViewH);

            if (bean.getLeftNum() == 0) {
                bean.setTopNum(ScreenUtils.screenWidth*topNum/375);
                bean.setLeftNum(ScreenUtils.screenWidth*leftNum/375);

                // Bean 39 does not move the cursor right, so bean 40 sits directly below it after
                // the row change at 39.
                if (i!=39)leftNum = leftNum + bean.getWidth() + 24;
            }
            // After bean 36 a new row starts at left 5. After 39 and after 40 the top moves down
            // by that bean's own height plus 20, with left reset to 5 after 40. After 41 it moves
            // down 50 units and keeps its left.
            if (i==36) {topNum = topNum + listParamBean.get(i-1).getHeight() +20; leftNum = 5;
            }else if (i==39) { topNum = topNum + listParamBean.get(i).getHeight() +20;
            }else if (i==40) { topNum = topNum + listParamBean.get(i).getHeight() +20; leftNum = 5;
            }else if (i==41) { topNum = topNum +50;}

            MeterTyreTempViewType matrixViewType = new MeterTyreTempViewType(mContext,bean);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = bean.getTopNum();
            params.leftMargin = bean.getLeftNum();

            matrixViewType.setRecoverFlag(true);
            matrixViewType.setLayoutFlag(true);

            matrixViewType.setParamName(paramName);
            matrixViewType.setParamNum(bean.getParamData());
            // Only view types 36, 37, 40 and 41 get a background.
            if (bean.getViewType() == 36 ||bean.getViewType()==37||bean.getViewType()==40||bean.getViewType()==41) {
                matrixViewType.initTypeBgView(bean.getWidth(),bean.getHeight(),bean.getRound(),bean.getBgColorKey(),bean.getTextSize());
            }
            matrixViewType.setAddViewListener(new MeterViewBase.onSelectAddViewListener() {
                @Override
                public void selectAddView(GameParamBean selectParamBean) {
                    getSelectAddView(selectParamBean,gameSearchName,paramName);
                }
            });
            matrixViewType.setLayoutViewListener(new MeterViewBase.onLayoutViewListener() {
                @Override
                public void layoutView(int layoutW, int layoutH) {
                    // Tyre views scroll smoothly by the reported height, unlike the double jump
                    // used for LAP views.
                    scrollView.smoothScrollBy(0,layoutH);
                }
            });

            fl_single_view.addView(matrixViewType, params);
            listMeterView.add(matrixViewType);
        }
    }

    /**创建转速表*/
    private void initMeterRotateSpeedView(GameSearchNameBean gameSearchName,String paramName) {
        listMeterView.clear();
        fl_single_view.removeAllViews();
        fl_single_view.invalidate();
        rl_add_view.setVisibility(View.VISIBLE);
        parentViewW = rl_data_view.getWidth();
        // Container height is rl_data_view's plus 530 scaled units to hold the long column of
        // beans.
        parentViewH = rl_data_view.getHeight() + ScreenUtils.getViewWidth(530);

        fl_single_view.setLayoutParams(new RelativeLayout.LayoutParams(parentViewW, parentViewH));
        // Beans 44 to 54 stack in one column at left 0, and each of 44 to 53 pushes the top down
        // by its own height plus 5.
        int topNum = 5;
        for (int i = 44; i < 57; i++) {
            final GameParamBean bean = listParamBean.get(i);
            bean.setParentViewW(parentViewW);
            bean.setParentViewH(parentViewH);

            if (bean.getLeftNum() == 0) {
                bean.setTopNum(ScreenUtils.screenWidth*topNum/375);
                bean.setLeftNum(ScreenUtils.screenWidth*0/375);

            }
            if (i>=44 && i<54) topNum += listParamBean.get(i).getHeight()+5;
            // Beans 55 and 56 always move to fixed spots 230 units from the left, at tops 250 and
            // 440, overriding any stored or computed position.
            if (i==55) {bean.setTopNum(ScreenUtils.screenWidth*250/375);bean.setLeftNum(ScreenUtils.screenWidth*230/375);
            }else if (i==56) {bean.setTopNum(ScreenUtils.screenWidth*440/375);bean.setLeftNum(ScreenUtils.screenWidth*230/375);}

            MeterRotateSpeedViewType matrixViewType = new MeterRotateSpeedViewType(mContext,bean);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = bean.getTopNum();
            params.leftMargin = bean.getLeftNum();

            matrixViewType.setRecoverFlag(true);
            matrixViewType.setLayoutFlag(true);

            matrixViewType.setParamName(paramName);
            matrixViewType.setParamNum(bean.getParamData());
            matrixViewType.setAddViewListener(new MeterViewBase.onSelectAddViewListener() {
                @Override
                public void selectAddView(GameParamBean selectParamBean) {
                    getSelectAddView(selectParamBean,gameSearchName,paramName);
                }
            });
            matrixViewType.setLayoutViewListener(new MeterViewBase.onLayoutViewListener() {
                @Override
                public void layoutView(int layoutW, int layoutH) {
                    scrollView.smoothScrollBy(0,layoutH);
                }
            });

            fl_single_view.addView(matrixViewType, params);
            listMeterView.add(matrixViewType);
        }
    }


    private void selectGamePopView(GeneralEdit3Dialog generalDialog,TextView tvGameName) {
        selectGamePop = new GameMorePop(this,listGameName,180);
        selectGamePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                selectGamePop = null;
            }
        });
        if (selectGamePop != null &&!selectGamePop.isShowing()){
            selectGamePop.showAsDropDown(tvGameName, -350, -20);
            selectGamePop.setPopItem(new GameMorePop.onClickPopItem() {
                @Override
                public void onPopImte(int position) {
                    // Single selection: every entry is unchecked, then the tapped one is checked
                    // and its name and id go to the dialog; id 0 is the 'not distinguish' entry.
                    for (int i = 0; i < listGameName.size(); i++) {
                        listGameName.get(i).setCheckFlag(false);
                    }
                    listGameName.get(position).setCheckFlag(true);
                    int id = listGameName.get(position).getClassId();
                    String name = listGameName.get(position).getName();
                  if (generalDialog!=null)  generalDialog.setTvGameName(name,id);
                }
            });
        }else {
            selectGamePop.dismiss();
        }
    }

    /**
     * 为未布局的新增参数计算坐标*/
    private void layoutCustomView(){
        // Places only beans whose redraw state is below 1, continuing from the field cursors, so
        // new items follow those already laid out on earlier calls.
        for (int i = 0; i < listAddParamView.size(); i++) {
            GameParamBean paramBean = listAddParamView.get(i);
            if (paramBean.getRedrawState()<1){
                // width includes a 20-unit gap. Example: with leftNum 20 and a view width of 100,
                // width is 120; if getViewWidth(140) reaches screenW, the item wraps to left 20,
                // one row lower by its own height.
                int width = 20 + paramBean.getWidth();
                if (ScreenUtils.getViewWidth(leftNum + width) >= screenW) {
                    leftNum = 20;
                    topNum += paramBean.getHeight();
                }
                paramBean.setLeftNum(ScreenUtils.getViewWidth(leftNum));
                paramBean.setTopNum(ScreenUtils.getViewWidth(topNum));

                // State 1 keeps this bean from being moved by this or any later call.
                paramBean.setRedrawState(1);
                LogUtils.e("leftNum:  "+paramBean.getLeftNum() +"   topNum:  "+paramBean.getTopNum()+"   "+paramBean.getRedrawState());

                // The cursor advances in design units after the bean is placed.
                leftNum +=width;
                // The height check runs only when the last bean was placed in this call: if its
                // scaled bottom exceeds screenH, every added bean gets that value as its parent
                // height.
                if (i == listAddParamView.size()-1) {
                    int screenHCount = ScreenUtils.getViewWidth(topNum+paramBean.getHeight());
                    LogUtils.e("screenHCount:  "+screenHCount+"   screenH:  "+screenH);

                    if (screenHCount > screenH) {
                        for (int j = 0; j < listAddParamView.size(); j++) {
                            listAddParamView.get(j).setParentViewH(screenHCount);
                        }
                    }
                }
            }
        }
    }

    /**保存数据*/
    private boolean saveCustomView() {
        // Returns true only on the dialog path, when something was added outside add mode; callers
        // then keep the screen open.
        if (listAddParamView.size()>0 && !addNewView){
            final GeneralEdit3Dialog dialog = new GeneralEdit3Dialog(mContext, 1,"保存仪表", "仪表名称");
            dialog.setGeneral(new GeneralEdit3Dialog.onClickGeneral() {
                @Override
                public void onCancel() {
                    // Cancel drops the added items and closes the screen.
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onSure(String name, String renewalTime, int gameId) {
                    // The loading dialog stays up until notifyAddViewMeterSaveEvent dismisses it.
                    if (null != loadingDialog && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    // Positions are assigned before sending so the saved beans carry coordinates.
                    layoutCustomView();
                    // Name, renewal time and game id all come from the dialog's inputs.
                    GameCustomMeterRequest.getAddViewMeterSave(listAddParamView,name,renewalTime,gameId);
                }

                @Override
                public void onSelectGameName(TextView tvGameName) {
                    // The game popup is anchored to the dialog's game name text, which it updates
                    // on selection.
                    selectGamePopView(dialog,tvGameName);
                }
            });
            return true;
        }else if (addNewView){
            layoutCustomView();
            Intent intent = new Intent(mContext,CustomViewEditActivity.class);
            intent.putParcelableArrayListExtra("listAddParamView", listAddParamView);
            intent.putExtra("layoutFalg",true);
            intent.putExtra("editFlag",true);
            intent.putExtra("pageType", 2);
            intent.putExtra("mId",mId);
            intent.putExtra("meterName",meterName);
            intent.putExtra("gameId",gameId);
            intent.putExtra("gameName",gameName);
            startActivity(intent);
        }
        // An empty list outside add mode also returns false, so the screen simply closes.
        return false;
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick() returns false, a toast is shown and the click is ignored.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.iv_cancel:
                // Closes only when saveCustomView did not show its dialog.
                if (!saveCustomView()) finish();
                break;
            case R.id.iv_preview:
                // Layout runs first so the preview screen gets positioned beans.
                layoutCustomView();
                Intent intent = new Intent(mContext,CustomViewEditActivity.class);
                intent.putParcelableArrayListExtra("listAddParamView", listAddParamView);
                // Add mode opens page type 3 with the layout and edit flags off; otherwise page
                // type 1 with both on.
                if (addNewView){
                    intent.putExtra("layoutFalg",false);
                    intent.putExtra("editFlag",false);
                    intent.putExtra("pageType", 3);
                }else {
                    intent.putExtra("layoutFalg",true);
                    intent.putExtra("editFlag",true);
                    intent.putExtra("pageType", 1);
                }

                startActivity(intent);
                break;
             case R.id.iv_sleect_color:
                 // The colour list toggles only in single mode and only while iv_add_view is
                 // visible; otherwise a toast asks the user to choose a parameter.
                 if (singleUiFlag) {
                     if (iv_add_view.getVisibility()==View.GONE){
                         UIUtils.showToastSafe("请选择参数");
                         return;
                     }
                     if (rlv_select_color.getVisibility() == View.VISIBLE) {
                         rlv_select_color.setVisibility(View.INVISIBLE);
                     } else {
                         rlv_select_color.setVisibility(View.VISIBLE);
                     }
                 }
                break;

            case R.id.rl_search:
                initGamePopView(edt_param_name);
                break;

            case R.id.tv_single_view:
                // Switching mode clears the preview and hides the colour list, then rebuilds the
                // preview for the last chosen parameter if there is one.
                singleUiFlag = true;
                tv_single_view.setBackground(mContext.getResources().getDrawable(R.drawable.button_round_93c31b_bg));
                tv_template_view.setBackground(mContext.getResources().getDrawable(R.drawable.button_round_93c31b_line_30_bg));
                listMeterView.clear();
                fl_single_view.removeAllViews();
                rl_add_view.setVisibility(View.GONE);
                fl_single_view.invalidate();
                rlv_select_color.setVisibility(View.INVISIBLE);

                if (selectItemIndex >= 0 && !TextUtils.isEmpty(itemParamName)) selectParamName(selectItemIndex);
                break;

            case R.id.tv_template_view:
                // Template mode makes any rebuild use the type-based builders.
                singleUiFlag = false;
                tv_single_view.setBackground(mContext.getResources().getDrawable(R.drawable.button_round_93c31b_line_30_bg));
                tv_template_view.setBackground(mContext.getResources().getDrawable(R.drawable.button_round_93c31b_bg));
                listMeterView.clear();
                fl_single_view.removeAllViews();
                rl_add_view.setVisibility(View.GONE);
                fl_single_view.invalidate();
                rlv_select_color.setVisibility(View.INVISIBLE);

                if (selectItemIndex >= 0 && !TextUtils.isEmpty(itemParamName)) selectParamName(selectItemIndex);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the wake lock taken in systemUiVisibility; any error is logged, not thrown.
        if (wakeLock != null && wakeLock.isHeld()) {
            try {
                wakeLock.release();
            } catch (Throwable th) {
                LogUtils.e("屏幕常亮异常：" + th.getMessage());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, with no repeat, is checked; if the save dialog is shown the
        // key is consumed, otherwise default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (saveCustomView())   return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**屏幕常亮*/
    @SuppressLint("InvalidWakeLockTag")
    private void systemUiVisibility() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Flags are set only when they differ from the current ones.
        if (decorView.getSystemUiVisibility() != uiOptions) {
            decorView.setSystemUiVisibility(uiOptions);
        }
        // 获取PowerManager.WakeLock对象,最后的是调试用的Tag
        PowerManager mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (mPowerManager != null) {
            // FULL_WAKE_LOCK keeps the screen on and bright until onStop releases it; acquire is
            // called with no timeout.
            wakeLock = mPowerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
            wakeLock.acquire(); //点亮屏幕
        }
    }

    @Subscribe
    public void notifyAddViewMeterSaveEvent(AddViewMeterSaveEvent event) {
        // Save reply: the loading dialog is dismissed first, whatever the result.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Code 200 counts as success: a Message with what 100583 is posted on the default
        // EventBus, a saved toast is shown and the screen closes. Any other code shows the event's
        // message and leaves the screen open.
        if (event.getCode() == 200) {
            Message msg = Message.obtain();
            msg.what = 100583;
            EventBus.getDefault().post(msg);
            UIUtils.showToastSafe(UIUtils.getString(R.string.dialog_save));
            finish();
        } else {
            UIUtils.getToastCenter(mContext,event.getMessage());
        }
    }

    @Subscribe
    public void notifyGameListEvent(GameListEvent event) {
        // Ignores events whose type is not the 100586 passed to the request in initData.
        if (event.getEventType() != 100586) {
            return;
        }
        if (event.getCode() == 200) {
            // The result is serialized and parsed back with gson to get typed GameListVo objects.
            List<GameListVo> list = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<GameListVo>>() {
            }.getType());
            if (list != null && list.size()>0){
                for (int i = 0; i < list.size(); i++) {
                    // Each successful event appends after the existing entries and nothing removes
                    // earlier ones, so a repeated event adds duplicates.
                    listGameName.add(new ClassList(list.get(i).getGameId(),list.get(i).getGameName(),false));
                }
            }
        } else {
            UIUtils.getToastCenter(mContext,event.getMessage());
        }
    }

    /**
     * 接收已添加参数列表的更新
     * */
    @Override
    @Subscribe
    public void onEventRefresh(Message msg) {
        // Only what 100582 is handled: a bundle list named listAddParamView replaces the added
        // list and the next row top is recomputed; a missing list leaves both unchanged.
        switch (msg.what) {
            case 100582:
                ArrayList<GameParamBean> list = msg.getData().getParcelableArrayList("listAddParamView");
                if (list != null) {
                    listAddParamView.clear();
                    listAddParamView.addAll(list);
                    afreshReckonTopNum();
                }
                break;
        }
    }



}
