package com.vellevel.simulator.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.gtble.gtactivity.GTAcceleratorInitActivity;
import com.vellevel.simulator.gtble.gtactivity.SelectModeActivity;
import com.vellevel.simulator.gtble.gtconfig.UserConfig;
import com.vise.baseble.model.BluetoothLeDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The throttle accelerator (gtble): entered with a scanned WIND BOOSTER, it connects and takes the booster's state. */
@RunWith(RobolectricTestRunner.class)
public class AcceleratorTest {

    /** The booster's power-on state (0xF1): skill 0, mode 3 at level 5, English, unlocked, the dial style. */
    static final String POWER_ON = "fafbf10a0100" + "0000" + "0" + "0" + "3" + "5" + "000000" + "1" + "0" + "0" + "0" + "0" + "2" + "0000" + "fcfd";

    @Test
    public void theAcceleratorConnectsAndTakesTheBoostersState() {
        TestServer.get();
        BleRig.phoneReady();
        BleRig booster = new BleRig("WIND BOOSTER", "AA:BB:CC:DD:EE:5A");
        // the booster answers the app's power-on request (fafb 01 01 ...) with its state
        booster.responder = f -> f.length > 3 && f[2] == 0x01 ? POWER_ON : null;

        BluetoothLeDevice scanned = new BluetoothLeDevice(booster.device, -50, null, System.currentTimeMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GTAcceleratorInitActivity.class).putExtra("BLEDevice", scanned);
        Activity init = Robolectric.buildActivity(GTAcceleratorInitActivity.class, intent).setup().get();
        assertEquals("0090", UserConfig.getMacAddress());
        Intent next = shadowOf(init).getNextStartedActivity();
        assertEquals(SelectModeActivity.class.getName(), next.getComponent().getClassName());
        // the screen's window gets the focus, which plays the dial's opening, after which it connects
        Robolectric.buildActivity(SelectModeActivity.class, next).setup().windowFocusChanged(true);

        BleRig.until(booster::connected);
        BleRig.until(() -> UserConfig.getNowAccMode() == 3);
        assertEquals(1, UserConfig.getLanguage());
        assertEquals(2, UserConfig.getStyle());
        assertEquals(0, UserConfig.getLock());
        assertEquals("fafb0101", booster.writes.get(0).substring(0, 8));
    }
}
