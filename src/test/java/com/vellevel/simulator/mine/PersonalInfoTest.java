/*
 * Edits the signed-in user's details through the personal info screens and checks each change both
 * on screen and on the server's user record. The first test goes from the Mine tab through the
 * nickname editor and the sex dialog. The second fakes the album pick and registers a system crop
 * activity, so the avatar path runs through cropping and upload. Steps wait with TestServer.await,
 * since the screens update only after the app's requests return.
 */
package com.vellevel.simulator.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.vellevel.simulator.Album;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.mine.personal.PersonalInfoActivity;
import com.vellevel.simulator.activity.mine.personal.PersonalInfoUpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Editing my details from the Mine tab: nickname and sex, and a new avatar from the album. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest extends MineTest {

    @Test
    public void nicknameAndSexAreSavedAndShown() {
        // The later checks on me read this same object, so they rely on the server's updates
        // reaching it.
        JsonObject me = TestServer.signIn();
        MainActivity main = Screens.mineTab();
        Screens.tap(main, R.id.tv_edit_info);
        Activity info = Screens.follow(main);
        assertEquals(PersonalInfoActivity.class, info.getClass());
        // The details load asynchronously; waiting for the user number shows they arrived before
        // the nickname is compared.
        TestServer.await(() -> Screens.text(info, R.id.tv_userid).equals(me.get("userNum").getAsString()));
        assertEquals(me.get("nickname").getAsString(), Screens.text(info, R.id.tv_nickname));

        Screens.tap(info, R.id.rl_nickname);
        Activity update = Screens.follow(info);
        assertEquals(PersonalInfoUpdateActivity.class, update.getClass());
        ((EditText) update.findViewById(R.id.edt_update_value)).setText("Flying Finn");
        Screens.tap(update, R.id.tv_right_view);
        TestServer.await(update::isFinishing);
        assertEquals("Flying Finn", Screens.text(info, R.id.tv_nickname));
        // The Mine tab's own name view must change too, not only the info screen.
        assertEquals("Flying Finn", Screens.text(main, R.id.tv_user_name));
        assertEquals("Flying Finn", me.get("nickname").getAsString());

        Screens.tap(info, R.id.rl_user_sex);
        // rl_item1 picks the option later shown as sex_girl, which the record stores as sex 1.
        Screens.tap(Screens.dialog().findViewById(R.id.rl_item1));
        Screens.tap(Screens.dialog().findViewById(R.id.tv_ensure));
        TestServer.await(() -> Screens.text(info, R.id.tv_user_sex).equals(info.getString(R.string.sex_girl)));
        assertEquals("1", me.get("sex").getAsString());
    }

    @Test
    public void avatarFromTheAlbumIsCroppedUploadedAndSaved() throws Exception {
        JsonObject me = TestServer.signIn();
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        // Both permissions are granted before the avatar popup is used.
        shadowApp.grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        Album.install();
        // The system's crop screen.
        ComponentName crop = new ComponentName("com.android.camera", "com.android.camera.CropActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(crop);
        IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(crop, filter);

        Intent start = new Intent(app, PersonalInfoActivity.class).putExtra("userId", me.get("customId").getAsLong());
        Activity info = Screens.open(PersonalInfoActivity.class, start);
        // The avatar tap waits until the user's details have loaded.
        TestServer.await(() -> !Screens.text(info, R.id.tv_userid).isEmpty());
        Screens.tap(info, R.id.rl_user_icon);
        Screens.tap(shadowApp.getLatestPopupWindow().getContentView().findViewById(R.id.low_pop_photo_album));
        Album.pickFirst(Screens::tap);

        ShadowActivity.IntentForResult cropping = shadowOf(info).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", cropping.intent.getAction());
        // The crop intent names, in EXTRA_OUTPUT, the place where the cropped picture must be
        // written.
        Uri output = cropping.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop screen writes the picture where the app's file provider points the output (external_files).
        File cropped = new File(app.getExternalFilesDir(null), output.getPath().substring("/external_files/".length()));
        // The cropped file is written at that path before the result is delivered.
        try (OutputStream out = new FileOutputStream(cropped)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The result carries no data, so the picture reaches the app only through the file at the
        // output Uri.
        shadowOf(info).receiveResult(cropping.intent, Activity.RESULT_OK, null);

        // handImg appears on the record once both the upload and the profile update have gone
        // through.
        TestServer.await(() -> me.has("handImg"));
        String url = me.get("handImg").getAsString();
        // The avatar URL lies under the server's cos/icon/ path.
        assertTrue(url, url.startsWith(TestServer.get().url("cos/icon/")));
        // The part after cos/ is the key of the stored object, which must exist.
        assertNotNull(TestServer.get().object(url.substring(TestServer.get().url("cos/").length())));
        TestServer.await(() -> info.getString(R.string.user_info_update_succeed).equals(ShadowToast.getTextOfLatestToast()));
    }
}
