/*
 * Tests the privacy dialog of the login choice screen. The licence and privacy texts can be opened
 * from it; accepting sets the splash flag and marks the agree icon, while declining closes the
 * screen. Once accepted, the dialog stays away on later openings, and the phone option replaces
 * the choice screen with the phone login.
 */
package com.vellevel.simulator.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.login.LoginPhoneActivity;
import com.vellevel.simulator.activity.login.LoginSelectActivity;
import com.vellevel.simulator.activity.login.LoginStatementActivity;
import com.vellevel.simulator.config.UserConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The login choice, with the privacy statement accepted once. */
@RunWith(RobolectricTestRunner.class)
public class LoginSelectTest {

    private static Activity select() {
        return Ui.open(LoginSelectActivity.class);
    }

    @After
    public void closeScreens() {
        Ui.closeAll();
    }

    @Test
    public void privacyStatementIsReadAndAcceptedThenPhoneLoginOpens() {
        UserConfig.setLanguageFlag("zh");
        Activity select = select();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        // tv_text2 opens the statement screen titled login_statement4, whose Chinese text starts
        // with the licence heading.
        Ui.tap(privacy.findViewById(R.id.tv_text2));
        Activity licence = Ui.follow(select);
        assertEquals(LoginStatementActivity.class, licence.getClass());
        assertEquals(select.getString(R.string.login_statement4), ((TextView) licence.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) licence.findViewById(R.id.tv_data)).getText().toString().startsWith("软件许可协议"));

        Ui.tap(privacy.findViewById(R.id.tv_sure));
        assertFalse(privacy.isShowing());
        assertTrue(UserConfig.getSplashFlag());
        // The agree icon switches to the icon_b_choice image once the statement is accepted.
        assertEquals(R.mipmap.icon_b_choice, shadowOf(((ImageView) select.findViewById(R.id.iv_agree)).getDrawable()).getCreatedFromResId());

        Ui.tap(select, R.id.rl_phone_login);
        assertTrue(select.isFinishing());
        assertEquals(LoginPhoneActivity.class, Ui.follow(select).getClass());
    }

    @Test
    public void decliningThePrivacyStatementClosesTheScreenUntilItIsAccepted() {
        Activity select = select();
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        // Declining finishes the screen without setting the splash flag, so the next opening asks
        // again.
        assertTrue(select.isFinishing());
        assertFalse(UserConfig.getSplashFlag());

        select = select();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Outside Chinese the English privacy text is offered.
        Ui.tap(privacy.findViewById(R.id.tv_text6));
        TextView text = Ui.follow(select).findViewById(R.id.tv_data);
        assertTrue(text.getText().toString().startsWith("Privacy Policy"));
        Ui.tap(privacy.findViewById(R.id.tv_sure));

        // Clearing the recorded dialogs lets the null check below prove that the third opening
        // showed no dialog.
        ShadowDialog.reset();
        select();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
