/*
 * Exercises two picture uploads against TestServer. In the first, an avatar taken by the camera
 * and cropped ends up as an object-storage URL on the user's record. In the second, a screenshot
 * picked from the album for feedback ends up as a file record of type "4". The `@Before` setup
 * grants the camera and image permissions. It registers an activity that answers the crop intent
 * and clears FileProvider's static folder cache. `answer` plays the outside app: it finds the
 * started request by action, writes the picture where its output URI points, and returns
 * RESULT_OK. Each test then waits on the server's database and compares the stored object's bytes
 * with the bytes that were sent.
 */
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
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.models.album.AlbumModel;
import com.vellevel.simulator.Album;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.mine.personal.PersonalInfoActivity;
import com.vellevel.simulator.activity.mine.setting.FeedBackActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/** Uploads: a new avatar through the object storage (COS), a feedback screenshot through file/upload. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    private Application app;

    @After
    public void closeScreens() {
        CoreUi.closeAll();
    }

    @Before
    public void phone() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The media permission is passed as a string rather than a Manifest constant.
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
        // sCache is a private static field, so it is reached by reflection.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The other app (camera, cropper) writes the picture where the request's output URI points, and answers OK. */
    private static void answer(Activity screen, String action, byte[] picture, String folder) throws Exception {
        TestServer.await(() -> true);
        ShadowActivity.IntentForResult request;
        do {
            // Requests with other actions are skipped. For example, the camera request is passed
            // over when the crop request is wanted.
            request = shadowOf(screen).getNextStartedActivityForResult();
        } while (request != null && !action.equals(request.intent.getAction()));
        // Fails with the action's name when the queue ends without a match.
        assertTrue(action + " not asked for", request != null);
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the output URI's last path segment is used. The file is placed in the screen's
        // external files folder for the given folder name: "Pictures" for the camera, "image" for
        // the crop.
        try (FileOutputStream out = new FileOutputStream(new File(screen.getExternalFilesDir(folder), output.getLastPathSegment()))) {
            out.write(picture);
        }
        // The result Intent is empty; the app has to read the picture from the file it named
        // itself.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void newAvatarIsStoredInObjectStorageAndItsUrlSaved() throws Exception {
        JsonObject me = TestServer.signIn();
        UserConfig.setSplashFlag(true);
        MainActivity main = CoreUi.open(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.tv_tab_me));
        // The profile must have loaded, shown by a non-empty user name, before the edit button is
        // tapped.
        TestServer.await(() -> text(main, R.id.tv_user_name).length() > 0);
        tap(main.findViewById(R.id.tv_edit_info));
        Activity info = CoreUi.follow(main);
        assertEquals(PersonalInfoActivity.class, info.getClass());
        TestServer.await(() -> text(info, R.id.tv_userid).length() > 0);

        tap(info.findViewById(R.id.rl_user_icon));
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.low_pop_photo));
        // Camera first, then crop. The camera's bytes differ from the cropped bytes, so the final
        // comparison shows which file was uploaded.
        answer(info, MediaStore.ACTION_IMAGE_CAPTURE, "photo".getBytes(StandardCharsets.UTF_8), "Pictures");
        byte[] cropped = "cropped avatar".getBytes(StandardCharsets.UTF_8);
        answer(info, "com.android.camera.action.CROP", cropped, "image");

        StandInServer server = TestServer.get();
        JsonObject user = server.db.byId("user", "customId", me.get("customId").getAsString());
        // Waits for both the saved URL on the user record and the success toast, so the assertions
        // below see the finished update.
        TestServer.await(() -> user.has("handImg") && ShadowToast.showedToast(app.getString(R.string.user_info_update_succeed)));
        String url = user.get("handImg").getAsString();
        assertTrue(url, url.startsWith(server.url("cos/icon/")) && url.endsWith(".jpg"));
        // Removing the server's "cos/" prefix leaves the object key; the stored bytes must equal
        // the cropped picture, not the camera's.
        assertArrayEquals(cropped, server.object(url.substring(server.url("cos/").length())));
    }

    @Test
    public void feedbackScreenshotGoesUpThroughFileUpload() throws Exception {
        String me = TestServer.signIn().get("customId").getAsString();
        byte[] screenshot = "screenshot of the lap timer".getBytes(StandardCharsets.UTF_8);
        Album.install();
        // The screenshot's bytes go into the album's photo file, which the picker lists and the
        // upload sends.
        Files.write(Album.photo().toPath(), screenshot);
        // the album keeps what an earlier screen of this JVM read from another test's gallery
        Field albums = AlbumModel.class.getDeclaredField("cache");
        albums.setAccessible(true);
        // A null cache makes the album read the gallery again instead of reusing another test's
        // results.
        albums.set(null, null);

        // reached from the legacy settings page (MeSettingActivity), which no screen opens any more
        Activity feedback = CoreUi.open(FeedBackActivity.class, new Intent());
        ((EditText) feedback.findViewById(R.id.feedback_ed)).setText("The timer stops after the first lap");
        RecyclerView pictures = feedback.findViewById(R.id.feedback_rcv);
        // laid out at its full height, as when the user scrolls to it
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        // Without a layout the RecyclerView has no child views, and getChildAt(0) would return
        // null.
        pictures.layout(0, 0, 1080, pictures.getMeasuredHeight());
        // The first cell's select button opens the album picker.
        pictures.getChildAt(0).findViewById(R.id.item_feedback_select_img).performClick();
        Album.pickFirst(CoreUi::tap);
        assertEquals(2, pictures.getAdapter().getItemCount());

        StandInServer server = TestServer.get();
        // Sends the feedback, which starts the screenshot's upload.
        feedback.findViewById(R.id.feedback_tv_6).performClick();
        // Waits until the server holds a file record for this user, then reads that record again
        // to check it.
        TestServer.await(() -> server.db.first("file", f -> Db.eq(f, "customId", me)) != null);
        JsonObject file = server.db.first("file", f -> Db.eq(f, "customId", me));
        assertEquals("4", file.get("type").getAsString());
        String url = file.get("url").getAsString();
        assertTrue(url, url.endsWith("/lap.jpg"));
        // Same key derivation as for the avatar: the URL minus the server's "cos/" prefix.
        assertArrayEquals(screenshot, server.object(url.substring(server.url("cos/").length())));
    }
}
