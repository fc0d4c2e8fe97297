/*
 * Shows a list of games and returns the chosen game's id and name to subscribers of the default
 * EventBus. initData builds the list with a fixed first entry, attaches the adapter and requests
 * the game list tagged with eventType. The matching GameListEvent appends the fetched games after
 * that entry. Tapping a row posts a Message carrying gameId and gameName, then finishes the
 * screen.
 */
package com.vellevel.simulator.activity.uidynamic;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.adapter.uidynamic.BleSimulatorGameAdapter;
import com.vellevel.simulator.base.BaseActivity;
import com.vellevel.simulator.event.dynamic.GameListEvent;
import com.vellevel.simulator.model.dynamicvo.GameListVo;
import com.vellevel.simulator.network.dynamic.DynamicRequest;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.DialogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择游戏
 */
public class SelectGameActivity extends BaseActivity {

    LinearLayout ll_back;
    TextView tv_title;
    RecyclerView rlv_game_view;
    private Dialog loadingDialog;

    private BleSimulatorGameAdapter gameAdapter;
    private List<GameListVo> listData;

    private Context mContext;
    /**
     * This tag is sent with the game request and compared with each GameListEvent, so replies with
     * any other type are ignored.
     */
    private int eventType = 100529;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_game;
    }

    @Override
    public void initData() {
        // tv_title and rlv_game_view are found in initView, so initView must have run before this.
        tv_title.setText(R.string.game_list);
        rlv_game_view.setLayoutManager(new LinearLayoutManager(this));
        listData = new ArrayList<>();
        // The seed entry takes position 0 with id 0, and fetched games are appended after it; a
        // reply with three games therefore shows four rows.
        listData.add(new GameListVo(getString(R.string.not_distinguish), 0, true));
        gameAdapter = new BleSimulatorGameAdapter(R.layout.adapter_simulator_game_item, listData, mContext);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The payload is a plain Message; receivers identify it by its what value and read
                // gameId and gameName from its bundle.
                Message message = new Message();
                message.what = 100528;
                Bundle bundle = new Bundle();
                bundle.putInt("gameId", listData.get(position).getGameId());
                bundle.putString("gameName", listData.get(position).getGameName());
                message.setData(bundle);
                EventBus.getDefault().post(message);// 发送消息
                finish();
            }
        });
        rlv_game_view.setAdapter(gameAdapter);
        DynamicRequest.getGameList(eventType);
    }

    @Override
    public void initView() {
        mContext = this;
        loadingDialog = DialogUtils.createLoadDialog(this, true);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rlv_game_view = (RecyclerView) findViewById(R.id.rlv_game_view);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Subscribe
    public void notifyGameListEvent(GameListEvent event) {
        // Only events tagged with this screen's eventType are handled, including dismissal of the
        // loading dialog.
        if (event.getEventType() == eventType) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            if (event.getCode() == 200) {
                // The result is serialised to JSON and parsed back with a TypeToken to obtain
                // typed GameListVo items.
                List<GameListVo> list = gson.fromJson(gson.toJson(event.getResult()), new TypeToken<List<GameListVo>>() {
                }.getType());
                // A null or empty list leaves only the seed entry, but the adapter is still
                // refreshed; a non-200 code shows the event message instead.
                if (list != null && list.size() > 0) {
                    listData.addAll(list);
                }
                gameAdapter.notifyDataSetChanged();
            } else {
                UIUtils.getToastCenter(mContext, event.getMessage());
            }
        }
    }
}
