/*
 * Drives the circles screens in one Robolectric test: from the circles screen it reaches the
 * all-circles list and opens the first hot circle's detail. It then checks that detail's empty
 * news tab and members link, recreates it, opens the add screen and steps through the
 * create-circle application's field checks. Later steps reuse screens opened by earlier ones, so
 * the order matters: the application is launched from the all-circles screen opened near the
 * start, not from the add screen.
 */
package com.vellevel.simulator.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.Album;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uicircles.AddCirclesActivity;
import com.vellevel.simulator.activity.uicircles.AllCirclesActivity;
import com.vellevel.simulator.activity.uicircles.ApplyCreateCircleActivity;
import com.vellevel.simulator.activity.uicircles.CirclesActivity;
import com.vellevel.simulator.activity.uicircles.CirclesInfoDetailsActivity;
import com.vellevel.simulator.activity.uicircles.CirclesUserListActivity;
import com.vellevel.simulator.fragment.circlesui.HotCirclesFragment;
import com.vellevel.simulator.fragment.circlesui.NewsDynamicFragment;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The circles screens, which no current screen opens and for which the backend has no endpoints of
 * their own: started by their own intents, they show their rows, the detail lists its owner's posts, and
 * the application checks its fields.
 */
@RunWith(RobolectricTestRunner.class)
public class CirclesTest extends Screens {

    @Test
    public void browseACircleAndApplyForOne() {
        // Sign-in, album and camera grant are all set before any screen opens, since the logo
        // picker near the end picks from the album through the photo popup.
        TestServer.signIn();
        Album.install();
        Ui.grant(Manifest.permission.CAMERA);

        Activity circles = Ui.open(CirclesActivity.class, new Intent());
        Ui.tap(circles.findViewById(R.id.tv_hot_circle));
        FragmentActivity all = (FragmentActivity) Ui.started(circles);
        assertEquals(AllCirclesActivity.class, all.getClass());
        // The hot-circle link must carry circleIndex 1; the -1 default makes a missing extra fail
        // this check instead of passing as 0.
        assertEquals(1, all.getIntent().getIntExtra("circleIndex", -1));
        RecyclerView hot = Ui.fragment(all, HotCirclesFragment.class).getView().findViewById(R.id.rlv_data_view);
        Ui.tap(Ui.row(hot, 0));
        FragmentActivity circle = (FragmentActivity) Ui.started(all);
        assertEquals(CirclesInfoDetailsActivity.class, circle.getClass());
        // its news tab asks the backend for the owner's posts; the owner has none here
        NewsDynamicFragment news = Ui.fragment(circle, NewsDynamicFragment.class);
        // The posts arrive asynchronously from the test server, so the test waits for the
        // empty-data view to become visible rather than checking it at once.
        TestServer.await(() -> news.getView().findViewById(R.id.ll_no_data_view).getVisibility() == View.VISIBLE);
        Ui.tap(circle.findViewById(R.id.ll_all_user));
        assertEquals(CirclesUserListActivity.class, Ui.started(circle).getClass());
        // after a rotation Android makes the pages again from their saved state
        NewsDynamicFragment turned = Ui.fragment((FragmentActivity) Ui.recreate(circle), NewsDynamicFragment.class);
        TestServer.await(() -> turned.getView().findViewById(R.id.ll_no_data_view).getVisibility() == View.VISIBLE);

        Activity add = Ui.open(AddCirclesActivity.class, new Intent());
        assertTrue(add.findViewById(R.id.ll_back).isShown());

        // applying for a circle: each field is asked for in turn
        Ui.tap(all.findViewById(R.id.tv_right_view));
        Activity apply = Ui.started(all);
        assertEquals(ApplyCreateCircleActivity.class, apply.getClass());
        // Tapping submit with nothing filled in must toast the logo prompt, which shows the logo
        // is checked before any text field.
        Ui.tap(apply.findViewById(R.id.tv_sure));
        assertEquals(UIUtils.getString(R.string.circle_logo), Ui.toast());
        Ui.tap(apply.findViewById(R.id.iv_logo_img));
        Ui.tap(Ui.popup().getContentView().findViewById(R.id.low_pop_photo_album));
        Album.pickFirst(Ui::tap);
        // With a logo picked, the next missing field reported is the name.
        Ui.tap(apply.findViewById(R.id.tv_sure));
        assertEquals(UIUtils.getString(R.string.circle_name), Ui.toast());
        ((EditText) apply.findViewById(R.id.etv_circle_name)).setText("Wet weather club");
        ((EditText) apply.findViewById(R.id.etv_circle_intro)).setText("We race in the rain");
        ((EditText) apply.findViewById(R.id.etv_apply_user_name)).setText("Rita");
        ((EditText) apply.findViewById(R.id.etv_apply_user_phone)).setText("13800002222");
        // With every text field filled, the area is the only field left, so the toast asks for it;
        // the test stops here without sending a complete application.
        Ui.tap(apply.findViewById(R.id.tv_sure));
        assertEquals(UIUtils.getString(R.string.select_area), Ui.toast());
    }
}
