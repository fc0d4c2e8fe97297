/*
 * Exercises the meter layout screens from start to finish. A layout is made from a parameter
 * search and a dragged preview, saved with a name and a game, watched live while a GamePc streams
 * values, edited by moving its meter, and deleted. Further tests cover a refresh after every
 * layout is gone and the live screen carrying on after a pause. Most screens are reached by
 * tapping and following started activities. The live screen is built from its recorded Intent so
 * that its lifecycle can be driven by hand. Later steps rely on the layout that earlier steps
 * saved.
 */
package com.vellevel.simulator.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.uigame.CustomSelectViewActivity;
import com.vellevel.simulator.activity.uigame.CustomViewEditActivity;
import com.vellevel.simulator.activity.uigame.CustomViewParamDetailsActivity;
import com.vellevel.simulator.activity.uigame.GameMeterListActivity;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.utils.ScreenUtils;
import com.vellevel.simulator.widget.uigame.MeterViewType;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Making a dashboard layout of meters, and showing it live with the game PC's telemetry. */
@RunWith(RobolectricTestRunner.class)
public class MeterLayoutTest {

    /** Drags the preview of a meter onto the "add" corner of the screen, as a user adds it to the layout. */
    private static void dragToAdd(View meter, View area) {
        // All three events share downTime t and carry times t, t+50 and t+100, so they read as one
        // gesture.
        long t = SystemClock.uptimeMillis();
        // The target is right of the area's centre by getViewWidth(150) and 2 px above its bottom
        // edge.
        float x = area.getWidth() / 2f + ScreenUtils.getViewWidth(150), y = area.getHeight() - 2;
        // The events go straight to the preview, so their coordinates are taken in its frame, not
        // the area's.
        meter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        meter.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        meter.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void makeAMeterLayoutAndWatchIt() throws Exception {
        Seed.fresh("game", "meter");
        Seed.row("game", "gameId", "{'gameName':'Assetto Corsa','sort':1}");
        TestServer.signIn();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Seed.tap(main.findViewById(R.id.tv_list));
        Activity list = TestServer.follow(main);
        assertEquals(GameMeterListActivity.class, list.getClass());
        RecyclerView meters = list.findViewById(R.id.rl_meter_list);

        // make one: find the speed parameter, drag its first meter view in, save it with a name and a game
        Seed.tap(list.findViewById(R.id.tv_right_view));
        Activity make = TestServer.follow(list);
        assertEquals(CustomSelectViewActivity.class, make.getClass());
        ((EditText) make.findViewById(R.id.edt_param_name)).setText("Speed");
        Seed.tap(make.findViewById(R.id.rl_search));
        RecyclerView found = Seed.popup().getContentView().findViewById(R.id.rlv_player_more);
        // The first search result is the parameter whose previews then fill fl_single_view.
        Seed.clickRow(found, 0);
        ViewGroup previews = make.findViewById(R.id.fl_single_view);
        assertEquals(6, previews.getChildCount());
        dragToAdd(previews.getChildAt(0), make.findViewById(R.id.rl_data_view));
        // iv_cancel opens the save dialog here; the screen only finishes once saving succeeds.
        Seed.tap(make.findViewById(R.id.iv_cancel));
        Dialog save = ShadowDialog.getLatestDialog();
        // a layout needs a name, then a game
        save.findViewById(R.id.tv_sure).performClick();
        assertEquals(make.getString(R.string.input_meter_name), ShadowToast.getTextOfLatestToast());
        ((EditText) save.findViewById(R.id.et_text)).setText("My speed");
        save.findViewById(R.id.tv_sure).performClick();
        assertEquals(make.getString(R.string.select_game), ShadowToast.getTextOfLatestToast());
        save.findViewById(R.id.tv_game_name).performClick();
        RecyclerView games = Seed.popup().getContentView().findViewById(R.id.rlv_player_more);
        // Row 1 is chosen even though only one game was seeded, so the popup shows a row ahead of
        // that game.
        Seed.clickRow(games, 1);
        save.findViewById(R.id.tv_sure).performClick();
        // Saving finishes the screen, and the row is read only after that.
        TestServer.await(make::isFinishing);
        JsonObject meter = TestServer.get().db.first("meter", o -> Db.eq(o, "meterName", "My speed"));
        // One entry per dragged meter, so only the one added is stored.
        assertEquals(1, meter.getAsJsonArray("customMeterInfoVOList").size());
        assertEquals(215, meter.getAsJsonArray("customMeterInfoVOList").get(0).getAsJsonObject().get("paramCode").getAsInt());
        TestServer.await(() -> Seed.rows(meters) == 1);
        assertTrue(Seed.texts(Seed.row(meters, 0)).contains("My speed"));

        // watch it: the game PC answers the app's subscription, then streams the speed
        Seed.clickRow(meters, 0);
        // Robolectric records the Intent instead of starting it, so the live screen is built from
        // it with its own controller.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(CustomViewParamDetailsActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<CustomViewParamDetailsActivity> screen = Robolectric.buildActivity(CustomViewParamDetailsActivity.class, open).setup();
        Activity live = screen.get();
        ViewGroup dashboard = live.findViewById(R.id.fl_single_view);
        TestServer.await(() -> dashboard.getChildCount() == 1);
        TextView speed = dashboard.getChildAt(0).findViewById(R.id.tv_param_num);
        // try-with-resources closes the GamePc before the screen is torn down below.
        try (GamePc pc = new GamePc()) {
            // A value is sent on every poll, so the sending repeats until the shown text matches,
            // even if early values arrive before the screen is listening.
            TestServer.await(() -> {
                pc.streamSpeed(123.5f);
                return "123.5".contentEquals(speed.getText());
            });
        }
        // leaving the dashboard ends the subscription
        screen.pause().stop().destroy();

        // move the meter in the editor and save the layout
        Seed.clickChild(meters, 0, R.id.rl_edit_flag);
        Activity edit = TestServer.follow(list);
        assertEquals(CustomViewEditActivity.class, edit.getClass());
        ViewGroup canvas = edit.findViewById(R.id.fl_single_view);
        TestServer.await(() -> canvas.getChildCount() == 1);
        // Read from the object fetched before the edit, so it is the position from before the
        // drag.
        double before = meter.getAsJsonArray("customMeterInfoVOList").get(0).getAsJsonObject().get("leftNum").getAsDouble();
        View moved = canvas.getChildAt(0);
        // Runs the tasks the main looper has queued for up to one second ahead, before the drag
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        // pressed beside its name field, away from the delete button
        float x = 4, y = moved.getHeight() - 5;
        // Same gesture shape as dragToAdd: one downTime and a 60 px move to the right, so leftNum
        // is expected to grow.
        moved.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        moved.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + 60, y, 0));
        moved.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + 60, y, 0));
        Seed.tap(edit.findViewById(R.id.iv_cancel));
        TestServer.await(edit::isFinishing);
        JsonObject saved = TestServer.get().db.first("meter", o -> Db.eq(o, "meterName", "My speed"));
        assertTrue(saved.getAsJsonArray("customMeterInfoVOList").get(0).getAsJsonObject().get("leftNum").getAsDouble() > before);

        // delete it
        Seed.clickChild(meters, 0, R.id.ll_delete_view);
        // Deleting removes both the list row and every stored meter row.
        TestServer.await(() -> Seed.rows(meters) == 0);
        assertEquals(0, TestServer.get().db.find("meter", o -> true).size());
    }

    @Test
    public void aRefreshWithNoLayoutsLeftEmptiesTheList() {
        Seed.fresh("game", "meter");
        JsonObject me = TestServer.signIn();
        // customMeterInfoVOList is empty because the list only needs a named row.
        Seed.row("meter", "mid", "{'customId':" + me.get("customId") + ",'meterName':'My speed','gameId':1,'customMeterInfoVOList':[]}");
        RecyclerView meters = Robolectric.buildActivity(GameMeterListActivity.class).setup().get().findViewById(R.id.rl_meter_list);
        TestServer.await(() -> Seed.rows(meters) == 1);
        // deleted elsewhere; the list's refresh message comes
        TestServer.get().db.remove("meter", o -> true);
        Message refresh = Message.obtain();
        refresh.what = 100583;
        // The Message goes out on EventBus's default bus with the what code this test expects the
        // list to react to. The reload then finds no rows and must clear the one still shown.
        EventBus.getDefault().post(refresh);
        TestServer.await(() -> Seed.rows(meters) == 0);
    }

    @Test
    public void theLiveDashboardGoesOnAfterTheUserComesBack() throws Exception {
        Seed.fresh("game", "meter");
        JsonObject me = TestServer.signIn();
        // The stored screen size is built from ScreenUtils.screenWidth, with a height of twice the
        // width, so it follows whatever width the test runtime reports.
        JsonObject layout = Seed.row("meter", "mid", "{'customId':" + me.get("customId") + ",'meterName':'My speed','gameId':1,'gameName':'Assetto Corsa',"
                + "'customMeterInfoVOList':[{'viewType':1,'paramCode':215,'paramName':'Speed','bgColor':'#FFB10DC9','leftNum':20,'topNum':26,"
                + "'scrnWidth':" + ScreenUtils.screenWidth + ",'scrnHight':" + ScreenUtils.screenWidth * 2 + "}]}");
        // mId is the seeded layout's id; the other extras are passed the way the screen reads
        // them.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CustomViewParamDetailsActivity.class)
                .putExtra("mId", layout.get("mid").getAsInt()).putExtra("groupIp", "224.0.0.251")
                .putExtra("receivePort", 6551).putExtra("subscribeGameType", 1);
        ActivityController<CustomViewParamDetailsActivity> screen = Robolectric.buildActivity(CustomViewParamDetailsActivity.class, open).setup();
        ViewGroup dashboard = screen.get().findViewById(R.id.fl_single_view);
        TestServer.await(() -> dashboard.getChildCount() == 1);
        TextView speed = dashboard.getChildAt(0).findViewById(R.id.tv_param_num);
        try (GamePc pc = new GamePc()) {
            TestServer.await(() -> {
                pc.streamSpeed(123.5f);
                return "123.5".contentEquals(speed.getText());
            });
            // the user switches to another app for a moment, then comes back
            screen.pause().stop();
            // Lets one second of real time pass while the screen is stopped; the main looper is
            // not advanced by it.
            Thread.sleep(1000);
            screen.restart().start().resume();
            TestServer.await(() -> {
                // A different value from before, so the stale 123.5 can't satisfy the wait and the
                // update has to come after the restart.
                pc.streamSpeed(88.5f);
                return "88.5".contentEquals(speed.getText());
            });
        }
        // Destroyed only after the GamePc is closed, which ends the screen's lifecycle.
        screen.pause().stop().destroy();
    }
}
