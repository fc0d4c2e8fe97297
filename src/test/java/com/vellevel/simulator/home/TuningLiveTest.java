package com.vellevel.simulator.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.home.SimulatorParamSettActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tuning screen reads the rig's parameters and writes the user's changes to it while connected. */
@RunWith(RobolectricTestRunner.class)
public class TuningLiveTest {

    @Test
    public void tuningShowsTheRigsValuesAndSetsNewOnes() {
        Tuning t = new Tuning("AA:BB:CC:DD:EE:20");
        SimulatorParamSettActivity screen = t.open();
        BleRig.elapse(1100); // the version answer starts the parameter poll after 1 s
        TextView wheel = screen.findViewById(R.id.tv_wheel_num);
        assertEquals("900", wheel.getText().toString());
        RecyclerView basics = screen.findViewById(R.id.rlv_basice_sett_data);
        assertEquals("60", Screens.text(Screens.row(basics, 0), R.id.tv_progress));
        assertEquals("40", Screens.text(Screens.row(basics, 1), R.id.tv_progress));

        // the user picks another wheel angle, and a preset torque
        screen.findViewById(R.id.tv_wheel_720).performClick();
        Screens.row(basics, 0).findViewById(R.id.tv_progress_num3).performClick();
        assertEquals(540, (int) t.rig.params.get(0x64));
        assertEquals(80, (int) t.rig.params.get(0x0a));
        BleRig.elapse(3100); // the next poll reads the rig back
        assertEquals("540", wheel.getText().toString());
        assertEquals("80", Screens.text(Screens.row(basics, 0), R.id.tv_progress));
        // the connection is on the user's device list
        TestServer.await(() -> "1".equals(t.server.db.first("userLink", l -> l.get("linkEquipId").getAsString().equals(t.rig.chipId)).get("linkStatus").getAsString()));
    }
}
