package com.vellevel.simulator.core;

import static com.vellevel.simulator.core.CoreUi.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.mine.personal.PersonalInfoActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Job 3: uploads; here the object-storage (COS) one, as a new avatar goes up and into the profile. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    private Application app;

    @Before
    public void phone() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES");
        // a phone with a gallery app that crops pictures
        ComponentName cropper = new ComponentName("com.example.gallery", "com.example.gallery.CropActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cropper);
        IntentFilter crop = new IntentFilter("com.android.camera.action.CROP");
        crop.addCategory(Intent.CATEGORY_DEFAULT);
        crop.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(cropper, crop);
        // FileProvider keeps the folders of the first test's app for the whole JVM; this test has its own
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The other app (camera, cropper) writes the picture where the request's output URI points, and answers OK. */
    private static void answer(Activity screen, String action, byte[] picture, String folder) throws Exception {
        TestServer.await(() -> true);
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(screen).getNextStartedActivityForResult();
        } while (request != null && !action.equals(request.intent.getAction()));
        assertTrue(action + " not asked for", request != null);
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(screen.getExternalFilesDir(folder), output.getLastPathSegment()))) {
            out.write(picture);
        }
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void newAvatarIsStoredInObjectStorageAndItsUrlSaved() throws Exception {
        JsonObject me = TestServer.signIn();
        UserConfig.setSplashFlag(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_tab_me));
        TestServer.await(() -> text(main, R.id.tv_user_name).length() > 0);
        tap(main.findViewById(R.id.tv_edit_info));
        Activity info = TestServer.follow(main);
        assertEquals(PersonalInfoActivity.class, info.getClass());
        TestServer.await(() -> text(info, R.id.tv_userid).length() > 0);

        tap(info.findViewById(R.id.rl_user_icon));
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.low_pop_photo));
        answer(info, MediaStore.ACTION_IMAGE_CAPTURE, "photo".getBytes(StandardCharsets.UTF_8), "Pictures");
        byte[] cropped = "cropped avatar".getBytes(StandardCharsets.UTF_8);
        answer(info, "com.android.camera.action.CROP", cropped, "image");

        StandInServer server = TestServer.get();
        JsonObject user = server.db.byId("user", "customId", me.get("customId").getAsString());
        TestServer.await(() -> user.has("handImg") && ShadowToast.showedToast(app.getString(R.string.user_info_update_succeed)));
        String url = user.get("handImg").getAsString();
        assertTrue(url, url.startsWith(server.url("cos/icon/")) && url.endsWith(".jpg"));
        assertArrayEquals(cropped, server.object(url.substring(server.url("cos/").length())));
    }
}
