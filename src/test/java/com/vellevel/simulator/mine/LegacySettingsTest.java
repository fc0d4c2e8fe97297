/*
 * Works MeSettingActivity and the screens it leads to against the test server. It approves a
 * merchant application on the server, switches the user to the merchant side and checks the
 * EventBus message that follows. It changes the bound phone in two steps, each needing a code sent
 * to one number. It also submits feedback with a picked picture. Screens and Album drive each
 * step, and the server's Db is read for codes and saved records.
 */
package com.vellevel.simulator.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.google.gson.JsonObject;
import com.vellevel.simulator.Album;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.mine.setting.FeedBackActivity;
import com.vellevel.simulator.activity.mine.setting.MeSettingActivity;
import com.vellevel.simulator.activity.mine.setting.ModifyPhoneActivity;
import com.vellevel.simulator.activity.mine.setting.ModifyPhoneConfirmActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.standin.LoginApi;
import com.vellevel.simulator.standin.MerchantApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The older settings page (opened only from the older Mine page, which the app keeps without a view): switching
 * between player and merchant, changing the bound phone, and the feedback screen (whose entry that page hides).
 */
@RunWith(RobolectricTestRunner.class)
public class LegacySettingsTest extends MineTest {
    /**
     * Holds the what of each Message posted on the default EventBus while this test is registered.
     */
    private final List<Integer> bus = new ArrayList<>();

    /**
     * Called by EventBus for each posted Message once register(this) has run.
     */
    @Subscribe
    public void onMessage(Message m) {
        bus.add(m.what);
    }

    @Test
    public void approvedMerchantSwitchesToTheMerchantSide() {
        UserConfig.setLanguageFlag("zh");
        JsonObject me = TestServer.signIn();
        // The admin side approves the application.
        JsonObject merchant = MerchantApi.newMerchant(TestServer.get(), me, new JsonObject());
        // The merchant and user objects are edited directly; since currentType is later read from
        // me, these are the records the server keeps and updates.
        merchant.addProperty("checkType", "2");
        me.addProperty("userType", "2");
        // Registering before the screen opens lets bus catch the message posted when the user
        // switches side.
        EventBus.getDefault().register(this);

        MeSettingActivity settings = Screens.open(MeSettingActivity.class);
        // The label becomes setting_user_switch1 only once the screen has loaded the user's state,
        // so the tap waits for it.
        TestServer.await(() -> Screens.text(settings, R.id.tv_user_swtich).equals(settings.getString(R.string.setting_user_switch1)));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_user_switch).getVisibility());
        Screens.tap(settings, R.id.rl_user_switch);
        TestServer.await(settings::isFinishing);
        // The switch stores currentType "2" on the user record before the screen closes.
        assertEquals("2", me.get("currentType").getAsString());
        assertTrue(bus.contains(100512));
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void boundPhoneChangesWithCodesFromBothNumbers() {
        UserConfig.setLanguageFlag("zh");
        JsonObject me = TestServer.signIn();
        String old = me.get("mobile").getAsString();
        Db db = TestServer.get().db;
        // This account holds 8613911112222, which is the first new number tried below once "86" is
        // put in front of it.
        LoginApi.newUser(TestServer.get(), "8613911112222", "pass1234");

        MeSettingActivity settings = Screens.open(MeSettingActivity.class);
        TestServer.await(() -> Screens.text(settings, R.id.tv_commercia_tenant).equals(settings.getString(R.string.setting_commercia_tenant)));
        Screens.tap(settings, R.id.ll_modify_phone);
        ModifyPhoneActivity step1 = Screens.next(settings, ModifyPhoneActivity.class);
        // The old number is shown masked: its first three characters, four stars, then everything
        // from index 7 on, so the characters at indexes 3 to 6 are hidden.
        assertEquals(old.substring(0, 3) + "****" + old.substring(7), Screens.text(step1, R.id.modify_phone));
        Screens.tap(step1, R.id.modify_phone_get_vc);
        // The outbox holds the code for the old number once the server has sent it.
        TestServer.await(() -> db.outbox.containsKey(old));
        Screens.type(step1, R.id.modify_phone_ed, "9999");
        Screens.tap(step1, R.id.modify_phone_next);
        TestServer.await(() -> "Wrong code".equals(ShadowToast.getTextOfLatestToast()));
        Screens.type(step1, R.id.modify_phone_ed, db.outbox.get(old));
        Screens.tap(step1, R.id.modify_phone_next);
        // A right code closes the first step, which starts the confirm screen.
        TestServer.await(step1::isFinishing);

        // A number that another account holds is refused; a free one is bound.
        ModifyPhoneConfirmActivity step2 = Screens.next(step1, ModifyPhoneConfirmActivity.class);
        // "13911112222" becomes "8613911112222", the other account's number, so the server answers
        // "Account exists".
        bind(step2, "13911112222");
        TestServer.await(() -> "Account exists".equals(ShadowToast.getTextOfLatestToast()));
        // The refused bind leaves the user's mobile as it was.
        assertEquals(old, me.get("mobile").getAsString());
        // the user waits out the minute before another code can be asked for
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        bind(step2, "13933334444");
        TestServer.await(step2::isFinishing);
        assertEquals(step2.getString(R.string.pay_reset_pwd_4), ShadowToast.getTextOfLatestToast());
        // The new mobile is stored with "86" in front of the number typed.
        assertEquals("8613933334444", me.get("mobile").getAsString());
    }

    /**
     * Types the number and requests a code for it, then waits until the outbox holds that code
     * under "86" plus the number. It types the code and taps next, leaving the caller to wait for
     * the outcome.
     */
    private static void bind(Activity confirm, String number) {
        Db db = TestServer.get().db;
        Screens.type(confirm, R.id.modify_phone_confirm_ed, number);
        // The toast count before the request, so the wait below needs a toast shown after this
        // tap.
        int toasts = ShadowToast.shownToastCount();
        Screens.tap(confirm, R.id.modify_phone_confirm_get_vc);
        // the code request's own toast is awaited too, so a late one can't replace the bind's toast
        TestServer.await(() -> db.outbox.containsKey("86" + number) && ShadowToast.shownToastCount() > toasts);
        Screens.type(confirm, R.id.modify_phone_confirm_ed_vc, db.outbox.get("86" + number));
        Screens.tap(confirm, R.id.modify_phone_confirm_next);
    }

    @Test
    public void feedbackGoesOutWithItsScreenshot() {
        TestServer.signIn();
        Album.install();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        FeedBackActivity feedback = Screens.open(FeedBackActivity.class);
        // Submitting before any content is typed shows the feedback_content toast.
        Screens.tap(feedback, R.id.feedback_tv_6);
        assertEquals(feedback.getString(R.string.feedback_content), ShadowToast.getTextOfLatestToast());

        // Tapping the first row's image opens the picker that Album serves, and pickFirst chooses
        // its first picture.
        Screens.tap(Screens.rows(feedback.findViewById(R.id.feedback_rcv)).get(0).findViewById(R.id.item_feedback_select_img));
        Album.pickFirst(Screens::tap);
        Screens.type(feedback, R.id.feedback_ed, "The wheel drifts left");
        ((android.widget.RadioButton) feedback.findViewById(R.id.feedback_rb2)).setChecked(true);
        // The form now has text, a picture and the second type chosen, and goes out on this tap.
        Screens.tap(feedback, R.id.feedback_tv_6);
        Db db = TestServer.get().db;
        TestServer.await(() -> !db.table("advice").isEmpty());
        JsonObject advice = db.table("advice").get(0);
        assertEquals("The wheel drifts left", advice.get("adviceContent").getAsString());
        // The second radio button is stored as adviceType "2".
        assertEquals("2", advice.get("adviceType").getAsString());
        // adviceFile holds a URL under the server's cos/upload/ path, so the picture was uploaded
        // before the advice was saved.
        assertTrue(advice.get("adviceFile").getAsString().contains(TestServer.get().url("cos/upload/")));
    }
}
