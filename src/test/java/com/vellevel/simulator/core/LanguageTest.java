/*
 * Checks that the language picked in the system settings' dialog is saved through UserConfig and
 * shows only after the app restarts through LaunchActivity into MainActivity. `text` reads a
 * label, `english` resolves a string in English whatever the app shows, and `languageDialog` taps
 * the language row and takes the dialog it opened. The first test switches from English to Chinese
 * and follows the restart. The second seeds a saved "zh" and re-runs the application's start. It
 * then shows that Cancel keeps the choice and that OK with English saves "en" and restarts in
 * English.
 */
package com.vellevel.simulator.core;

import static com.vellevel.simulator.core.CoreUi.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.LaunchActivity;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.mine.setting.SystemSettingActivity;
import com.vellevel.simulator.config.UserConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** The language chosen in the system settings' dialog, applied by restarting at the launch screen. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void closeScreens() {
        CoreUi.closeAll();
    }

    private static String text(Activity screen, int id) {
        // Throws ClassCastException if the id is no TextView, and NullPointerException if the
        // screen has no such view.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The English text of a string, whatever language the app shows now. */
    private static String english(int id) {
        // Copies the current configuration so that only the locale differs and the other resource
        // qualifiers stay as they are.
        Configuration english = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        english.setLocale(Locale.ENGLISH);
        // createConfigurationContext returns a separate context, so this lookup leaves the
        // language of the app's own resources unchanged.
        return RuntimeEnvironment.getApplication().createConfigurationContext(english).getString(id);
    }

    private static Dialog languageDialog(Activity settings) {
        tap(settings.findViewById(R.id.rl_language_setting));
        // getLatestDialog gives the most recently shown dialog, so it must be read right after the
        // tap, before any other dialog appears.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void chineseChosenInTheSettingsShowsAfterTheRestart() {
        Activity main = CoreUi.signedInMain();
        // English is the starting language, so the tab label must match its English resource.
        assertEquals(english(R.string.fragment_tab_device), text(main, R.id.tv_tab_device));
        Activity settings = CoreUi.openSettings(main);
        assertEquals(SystemSettingActivity.class, settings.getClass());
        assertEquals(english(R.string.english), text(settings, R.id.tv_language));

        Dialog dialog = languageDialog(settings);
        // The check mark sits on the language currently in force before anything is picked.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_english).getVisibility());
        dialog.findViewById(R.id.rl_chinese).performClick();
        // Choosing a row alone saves nothing; the choice is applied only when OK is pressed.
        dialog.findViewById(R.id.tv_ensure).performClick();

        assertEquals("zh", UserConfig.getLanguageFlag());
        // Both screens finish because the app restarts instead of recreating them in place.
        assertTrue(main.isFinishing() && settings.isFinishing());
        Activity launch = CoreUi.follow(settings);
        assertEquals(LaunchActivity.class, launch.getClass());
        Activity home = CoreUi.follow(launch);
        assertEquals(MainActivity.class, home.getClass());
        // After the restart the tabs must show the Chinese texts, so literal strings are compared
        // instead of english().
        assertEquals("设备", text(home, R.id.tv_tab_device));
        assertEquals("我的", text(home, R.id.tv_tab_me));
        Activity settingsAgain = CoreUi.openSettings(home);
        assertEquals("系统设置", text(settingsAgain, R.id.tv_title));
        assertEquals("简体中文", text(settingsAgain, R.id.tv_language));
    }

    @Test
    public void savedChoiceRulesTheNextStartAndCancelKeepsIt() {
        // The flag is saved first, and the application's onCreate is then run again, so the saved
        // choice is read as it would be at a fresh start.
        UserConfig.setLanguageFlag("zh");
        RuntimeEnvironment.getApplication().onCreate();
        Activity settings = CoreUi.openSettings(CoreUi.signedInMain());
        assertEquals("简体中文", text(settings, R.id.tv_language));

        Dialog dialog = languageDialog(settings);
        // The check mark now follows the saved "zh".
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_chinese).getVisibility());
        dialog.findViewById(R.id.rl_english).performClick();
        // Cancel after choosing English must close the dialog without saving or restarting.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("zh", UserConfig.getLanguageFlag());
        assertFalse(settings.isFinishing());

        // A new dialog is opened, since the cancelled one is closed.
        dialog = languageDialog(settings);
        dialog.findViewById(R.id.rl_english).performClick();
        dialog.findViewById(R.id.tv_ensure).performClick();
        assertEquals("en", UserConfig.getLanguageFlag());
        // Two follows: settings starts the launch screen, and the launch screen starts the main
        // screen.
        Activity home = CoreUi.follow(CoreUi.follow(settings));
        assertEquals(english(R.string.fragment_tab_device), text(home, R.id.tv_tab_device));
    }
}
