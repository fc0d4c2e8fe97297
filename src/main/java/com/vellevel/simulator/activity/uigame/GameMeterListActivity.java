/*
 * Lists custom meter layouts, which GameCustomMeterRequest loads and this class receives back
 * through EventBus handlers. initData requests the list and builds the game picker from
 * GameParamDeal's name, type and port arrays. The chosen game's port and type are kept in fields
 * and passed on when a row is opened for viewing. A row's swipe menu can open the layout for
 * editing or delete it on the server; a loading dialog stays up until the delete result event
 * arrives. A refresh message re-requests the list.
 */
package com.vellevel.simulator.activity.uigame;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uigame.GameMeterListAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.config.game.GameParamDeal;
import com.vellevel.simulator.event.game.ViewMeterDeleteEvent;
import com.vellevel.simulator.event.game.ViewMeterListEvent;
import com.vellevel.simulator.model.gamevo.CustomMeterDTO;
import com.vellevel.simulator.model.playervo.ClassList;
import com.vellevel.simulator.network.meter.GameCustomMeterRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.dialog.GameMorePop;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.vellevel.simulator.widget.uiview.SlideRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class GameMeterListActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    TextView tv_title;
    TextView tv_right_view;
    TextView tv_game_name;
    RelativeLayout rl_select_game;
    SlideRecyclerView rl_meter_list;
    private Dialog loadingDialog;
    private Context mContext;
    private GameMeterListAdapter meterListAdapter;
    private List<CustomMeterDTO> listMeter;
    private GameMorePop moreGamePop;
    private List<ClassList> listGameName;
    private int[] gameType;
    private int[] gamePort;
    private String[] gameName;
    private int eventType = 100585;
    private String groupIp = "224.0.0.251";
    /**
     * receivePort and subscribeGameType start at the first game's values, change when another game
     * is picked in the popup, and are sent with groupIp when a row is opened.
     */
    private int receivePort;
    private int subscribeGameType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_meter_list;
    }

    @Override
    public void initData() {
        // The list arrives later in notifyViewMeterListEvent. initGameList appends to
        // listGameName, which only initView creates, so initView must already have run.
        GameCustomMeterRequest.getGameViewMeterList();
        initGameList();
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right_view = (TextView) findViewById(R.id.tv_right_view);
        tv_game_name = (TextView) findViewById(R.id.tv_game_name);
        rl_meter_list = (SlideRecyclerView) findViewById(R.id.rl_meter_list);
        rl_select_game = (RelativeLayout) findViewById(R.id.rl_select_game);
        ll_back.setOnClickListener(this);
        tv_right_view.setOnClickListener(this);
        rl_select_game.setOnClickListener(this);
        tv_title.setText(UIUtils.getString(R.string.meter_list));
        tv_right_view.setText(UIUtils.getString(R.string.make));
        tv_right_view.setVisibility(View.VISIBLE);
        tv_right_view.setTextColor(mContext.getResources().getColor(R.color.bg_0091ff));
        listGameName = new ArrayList<>();
        initAdapter();
    }

    private void initAdapter() {
        rl_meter_list.setLayoutManager(new LinearLayoutManager(mContext));
        listMeter = new ArrayList<>();
        // The adapter holds this same listMeter instance, so the event handlers edit listMeter in
        // place and then notify the adapter instead of replacing the list.
        meterListAdapter = new GameMeterListAdapter(R.layout.adapter_game_meter_list, listMeter, mContext);
        meterListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_edit_flag:
                        // Editing opens CustomViewEditActivity with both flags true and pageType
                        // 2; the game id and name come from the row itself, not from the game
                        // picked in the header.
                        Intent intent = new Intent(mContext, CustomViewEditActivity.class);
                        intent.putExtra("mId", listMeter.get(position).getMid());
                        intent.putExtra("gameId", listMeter.get(position).getGameId());
                        intent.putExtra("gameName", listMeter.get(position).getGameName());
                        intent.putExtra("pageType", 2);
                        intent.putExtra("layoutFalg", true);
                        intent.putExtra("editFlag", true);
                        startActivity(intent);
                        break;
                    case R.id.ll_delete_view:
                        // The dialog stays up until notifyViewMeterDeleteEvent dismisses it; the
                        // isShowing check keeps show from being called on a dialog already on
                        // screen.
                        if (loadingDialog != null && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        // Closes the open swipe menu before sending the delete; the row stays in
                        // listMeter until the delete event reports success.
                        rl_meter_list.closeMenu();
                        GameCustomMeterRequest.getGameViewMeterDelete(listMeter.get(position).getMid());
                        break;
                }
            }
        });
        meterListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A plain tap closes any open swipe menu and opens the read-only detail screen
                // with both flags false. It passes groupIp plus the port and type of the game
                // currently picked in the header.
                rl_meter_list.closeMenu();
                Intent intent = new Intent(mContext, CustomViewParamDetailsActivity.class);
                intent.putExtra("mId", listMeter.get(position).getMid());
                intent.putExtra("layoutFalg", false);
                intent.putExtra("editFlag", false);
                intent.putExtra("groupIp", groupIp);
                intent.putExtra("receivePort", receivePort);
                intent.putExtra("subscribeGameType", subscribeGameType);
                startActivity(intent);
            }
        });
        rl_meter_list.setAdapter(meterListAdapter);
    }

    /**
     * 通知数据
     */
    @Subscribe
    public void notifyViewMeterListEvent(ViewMeterListEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Only code 200 counts as success; any other code shows the event's message and leaves the
        // current rows untouched.
        if (event.getCode() == 200) {
            // The untyped result is serialized back to JSON and parsed with a TypeToken to get a
            // List<CustomMeterDTO>; gson is not declared in this class.
            List<CustomMeterDTO> list = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<CustomMeterDTO>>() {
            }.getType());
            // An empty result clears the list, as the user may have deleted every layout elsewhere.
            if (null != list) {
                // A null parse result keeps the old rows; otherwise the contents are replaced
                // wholesale.
                listMeter.clear();
                listMeter.addAll(list);
                meterListAdapter.notifyDataSetChanged();
            }
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }

    /**
     * 刪除通知数据
     */
    @Subscribe
    public void notifyViewMeterDeleteEvent(ViewMeterDeleteEvent event) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // On success the first row whose mid matches the deleted id is removed and the scan stops.
        // If no row matches, the list is unchanged, but the success toast still shows.
        if (event.getCode() == 200) {
            for (int i = 0; i < listMeter.size(); i++) {
                if (event.getmIds() == listMeter.get(i).getMid()) {
                    listMeter.remove(i);
                    meterListAdapter.notifyDataSetChanged();
                    break;
                }
            }
            UIUtils.showToastSafe(UIUtils.getString(R.string.game_save_9));
        } else {
            UIUtils.getToastCenter(mContext, event.getMessage());
        }
    }


    /**
     * 遊戲分類
     */
    private void initGameList() {
        // The three arrays are read in parallel by index: entry i of gameName, gameType and
        // gamePort describe one game, and i also becomes the ClassList id. gameName needs at least
        // one entry, because index 0 is read as the default.
        gameName = GameParamDeal.getGameName();
        gameType = GameParamDeal.getGameType();
        gamePort = GameParamDeal.getGamePort();
        for (int i = 0; i < gameName.length; i++) {
            // Every entry starts unchecked, including the first game shown as the default.
            listGameName.add(new ClassList(i, gameName[i], "", false));
        }
        tv_game_name.setText(gameName[0]);
        receivePort = gamePort[0];
        subscribeGameType = gameType[0];
    }

    /**
     * 遊戲下拉选择
     */
    private void initGamePopView(TextView view) {
        // Each call builds a fresh popup over listGameName; the dismiss listener sets the field
        // back to null when it closes.
        moreGamePop = new GameMorePop(GameMeterListActivity.this, listGameName);
        moreGamePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                moreGamePop = null;
            }
        });
        if (moreGamePop != null && !moreGamePop.isShowing()) {
            moreGamePop.showAsDropDown(view, 0, 50);
            moreGamePop.setPopItem(new GameMorePop.onClickPopItem() {
                @Override
                public void onPopImte(int position) {
                    // Clears every check mark and then sets only the picked one, so at most one
                    // game is marked. Position indexes gamePort and gameType directly. For
                    // example, picking position 1 sets receivePort to gamePort[1] and
                    // subscribeGameType to gameType[1] for later row taps.
                    for (int i = 0; i < listGameName.size(); i++) {
                        listGameName.get(i).setCheckFlag(false);
                    }
                    listGameName.get(position).setCheckFlag(true);
                    tv_game_name.setText(listGameName.get(position).getName());
                    receivePort = gamePort[position];
                    subscribeGameType = gameType[position];
                }
            });
        } else {
            moreGamePop.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // When UIUtils.isFastClick() returns false, the click is dropped with a toast and none of
        // the cases below run.
        if (!UIUtils.isFastClick()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.toast_click_tilte), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right_view:
                // The right-hand "make" text opens CustomSelectViewActivity.
                Intent intent = new Intent(mContext, CustomSelectViewActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_select_game:
                initGamePopView(tv_game_name);
                break;
        }
    }


    @Subscribe
    @Override
    public void onEventRefresh(Message received) {
        // Only what == 100583 is handled; it re-requests the list, and the reply comes back
        // through notifyViewMeterListEvent. Other messages are ignored.
        switch (received.what) {
            case 100583:
                GameCustomMeterRequest.getGameViewMeterList();
                break;
        }
    }
}
