package com.vellevel.simulator;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import com.google.gson.Gson;
import com.vellevel.simulator.model.messagevo.SearchFriendVo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The build's resources reach Robolectric, and a server answer decodes into the app's own model. */
@RunWith(RobolectricTestRunner.class)
public class PipelineTest {
    @Test
    public void appResourcesAndModelLoad() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Simulator", context.getString(R.string.app_name));
        SearchFriendVo vo = new Gson().fromJson("{}", SearchFriendVo.class);
        assertEquals("0", vo.getSex());
    }
}
