/*
 * Drives the phone login from the login choice to the country list and back, checking that the
 * default area code 86 is replaced by the code picked from the list. The country screen's result
 * reaches the phone screen by hand: the request intent captured on the way out is delivered back
 * with the country screen's result code and data.
 */
package com.vellevel.simulator.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.activity.login.CountryCodeActivity;
import com.vellevel.simulator.activity.login.LoginSelectActivity;
import com.vellevel.simulator.config.UserConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pick a country calling code for the phone login. */
@RunWith(RobolectricTestRunner.class)
public class CountryCodeTest {

    @After
    public void closeScreens() {
        Ui.closeAll();
    }

    @Test
    public void pickedCodeReplacesTheAreaCodeOfThePhoneLogin() {
        // With the statement flag already true, the login choice opens without the privacy dialog.
        UserConfig.setLanguageFlag("zh");
        UserConfig.setSplashFlag(true);
        Activity select = Ui.open(LoginSelectActivity.class);
        Ui.tap(select, R.id.rl_phone_login);
        Activity phone = Ui.follow(select);
        TextView areaCode = phone.findViewById(R.id.tv_area_code);
        assertEquals("86", areaCode.getText().toString());

        Ui.tap(phone, R.id.rl_area_code);
        // The request is captured before the country screen is opened, so the same request can be
        // matched when the result is delivered below.
        Intent request = shadowOf(phone).peekNextStartedActivityForResult().intent;
        Activity countries = Ui.follow(phone);
        assertEquals(CountryCodeActivity.class, countries.getClass());
        RecyclerView list = countries.findViewById(R.id.rl_item_view);
        TextView name = list.getChildAt(1).findViewById(R.id.tv_name);
        TextView number = list.getChildAt(1).findViewById(R.id.tv_number);
        assertEquals("中国香港", name.getText().toString());
        assertEquals("+852", number.getText().toString());

        // Picking row 1 must close the country screen, and its result then turns the field's text
        // from 86 into 852.
        list.getChildAt(1).performClick();
        assertTrue(countries.isFinishing());
        shadowOf(phone).receiveResult(request, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("852", areaCode.getText().toString());
    }
}
