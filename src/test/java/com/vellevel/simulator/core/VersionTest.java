/*
 * Tests the app's update flow against releases published into the test server's version table.
 * setUp mounts shared storage and grants media access, and publish stores a release with its apk
 * bytes. downloadReadsAs makes the package manager report the download path as a chosen package
 * signed like the app, and installerStarted looks for the apk viewer among started intents. The
 * after-method closes screens, removes this test's releases and resets AppConfig's static update
 * fields so they do not carry into the next test. The tests cover the offer at start, the
 * already-latest case, an apk URL that appears only after start, a foreign package and the install
 * permission.
 */
package com.vellevel.simulator.core;

import static com.vellevel.simulator.core.CoreUi.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.mine.setting.VersionActivity;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.network.UpdateApkUtils;
import com.vellevel.simulator.utils.PermissionUts;
import com.vellevel.simulator.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The version screens, the update check on start and the download of a newer release. */
@RunWith(RobolectricTestRunner.class)
public class VersionTest {
    /**
     * The MIME type an intent must carry for installerStarted to count it as the installer.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    /**
     * The releases this test instance published, so that cleanup removes only these from the
     * shared version table.
     */
    private final List<JsonObject> published = new ArrayList<>();
    private Application app;
    /**
     * Started intents are kept across installerStarted calls, because each call drains the queue
     * and later calls still need the intents found earlier.
     */
    private final List<Intent> started = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // a phone with its shared storage mounted, whose user has allowed media access before
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
    }

    @After
    public void closeAndUnpublish() {
        CoreUi.closeAll();
        // Removes only the version rows equal to ones this test published, leaving other rows in
        // place.
        TestServer.get().db.remove("version", published::contains);
        // AppConfig's update fields are static, so they are reset to 0 and null for the next test.
        AppConfig.updateApKFlag = 0;
        AppConfig.lastedVersion = null;
        AppConfig.updateAPKUrl = null;
    }

    /** A release as the backend's admin side publishes it, its apk stored on the stand-in. */
    private byte[] publish(String versionNum) {
        StandInServer server = TestServer.get();
        // The apk body is just text naming the version, enough for the byte-for-byte comparison
        // after download.
        byte[] apk = ("apk of " + versionNum).getBytes(StandardCharsets.UTF_8);
        JsonObject v = new JsonObject();
        v.addProperty("classify", "1");
        v.addProperty("versionNum", versionNum);
        // versionBackage holds the value putObject returns for the stored apk.
        v.addProperty("versionBackage", server.putObject("apk/simulator-" + versionNum + ".apk", apk));
        v.addProperty("versionContent", "新赛道\n修复问题");
        v.addProperty("versionContentEnglish", "New tracks\nFixes");
        // The inserted object is kept both for cleanup and for the test that later removes and
        // restores its versionBackage.
        published.add(server.db.insert("version", "vid", v));
        return apk;
    }

    /** Where UpdateApkUtils saves the download (named after the installed version). */
    private File download() {
        // A fixed path: the app's external Download folder with the file name used for installed
        // version 1.0.0.
        return new File(app.getExternalFilesDir("Download"), "1.0.0_ACME.apk");
    }

    /** Makes the package manager read the downloaded file as a package of the given name, signed like this app. */
    private void downloadReadsAs(String packageName) {
        // The same signature goes on both the app and the archive, so only the package name
        // differs between the matching and foreign cases.
        Signature signer = new Signature("30820122");
        PackageManager pm = app.getPackageManager();
        // The installed package's info is changed in place to carry that signer.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{signer};
        PackageInfo archive = new PackageInfo();
        archive.packageName = packageName;
        archive.signatures = new Signature[]{signer};
        // Archive info is keyed by the download path, so it applies to whatever bytes end up
        // there.
        shadowOf(pm).setPackageArchiveInfo(download().getPath(), archive);
    }

    private boolean installerStarted() {
        Intent next;
        // Moves every intent started on the application so far into started, emptying the queue.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            started.add(next);
        }
        for (Intent intent : started) {
            // Only a VIEW intent with the apk MIME type counts; other started intents are kept but
            // ignored.
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && APK_TYPE.equals(intent.getType())) {
                return true;
            }
        }
        return false;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Opens the version info dialog of the version screen and returns its text. */
    private static String versionInfo(Activity version) {
        // Opens a fresh info dialog and dismisses it on each call, so an await can call this
        // repeatedly; the result joins the content and right-hand text with " / ".
        version.findViewById(R.id.rl_version_info).performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        String shown = text(info, R.id.tv_content) + " / " + text(info, R.id.tv_right_text);
        info.dismiss();
        return shown;
    }

    @Test
    public void newerReleaseIsOfferedOnStartAndDownloadedFromTheVersionScreen() throws Exception {
        byte[] apk = publish("1.1.0");
        downloadReadsAs(app.getPackageName());

        Activity main = CoreUi.signedInMain();
        // Flag 1 is what these tests see when the published version is newer than the installed
        // one; the test waits for it before reading the latest dialog.
        TestServer.await(() -> AppConfig.updateApKFlag == 1);
        Dialog offer = ShadowDialog.getLatestDialog();
        // The start dialog shows the version with a V prefix and no space, together with the
        // English release notes.
        assertEquals("V1.1.0", text(offer, R.id.tv_version_code));
        assertEquals("New tracks\nFixes", text(offer, R.id.tv_update_content));
        // Closing hides the dialog, but the reference is kept because its progress text is checked
        // at the end.
        offer.findViewById(R.id.rl_close).performClick();
        assertFalse(offer.isShowing());

        Activity settings = CoreUi.openSettings(main);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_update_flag).getVisibility());
        // The settings row shows the installed version, 1.0.0.
        assertEquals(app.getString(R.string.version_1_s, "1.0.0"), ((TextView) settings.findViewById(R.id.tv_versions_info)).getText().toString());
        tap(settings.findViewById(R.id.rl_versions_info));
        Activity version = CoreUi.follow(settings);
        assertEquals(VersionActivity.class, version.getClass());
        assertEquals("Version 1.0.0", ((TextView) version.findViewById(R.id.tv_version_code)).getText().toString());
        assertEquals(View.VISIBLE, version.findViewById(R.id.iv_update_flag).getVisibility());
        // The version screen gets its release info from the server, so this is awaited; its dialog
        // writes "V 1.1.0" with a space, unlike the start dialog.
        TestServer.await(() -> versionInfo(version).equals("New tracks\nFixes / V 1.1.0"));

        version.findViewById(R.id.rl_update_version).performClick();
        // Waiting for the installer intent covers the whole download, since the installer starts
        // only after it.
        TestServer.await(this::installerStarted);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.start_updating_version, "1.1.0")));
        assertArrayEquals(apk, Files.readAllBytes(download().toPath()));
        // The start dialog, though closed earlier, still shows the finished progress 100/100%.
        assertEquals("100/100%", text(offer, R.id.tv_end_progress));
    }

    @Test
    public void installedReleaseIsTheLatestAndRatingOpensTheStorePage() {
        publish("1.0.0");
        Activity main = CoreUi.signedInMain();
        // Flag 2 together with the latest-version toast means no newer release; toasts are then
        // reset so the latest-version toast asserted after the tap comes from the tap.
        TestServer.await(() -> AppConfig.updateApKFlag == 2 && ShadowToast.showedToast(app.getString(R.string.latest_version)));
        ShadowToast.reset();

        Activity settings = CoreUi.openSettings(main);
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.iv_update_flag).getVisibility());
        tap(settings.findViewById(R.id.rl_versions_info));
        Activity version = CoreUi.follow(settings);
        TestServer.await(() -> versionInfo(version).equals("New tracks\nFixes / V 1.0.0"));
        version.findViewById(R.id.rl_update_version).performClick();
        assertTrue(ShadowToast.showedToast(app.getString(R.string.latest_version)));
        // rating: with no app store on this phone, the store's web page opens
        version.findViewById(R.id.rl_go_rate).performClick();
        // The web address carries this app's package name as its id parameter.
        assertEquals("https://play.google.com/store/apps/details?id=com.vellevel.simulator&pcampaignid=web_share",
                shadowOf(version).getNextStartedActivity().getDataString());
    }

    /** A newer release's apk comes only after start (so no update dialog), and the user updates from the version screen. */
    @Test
    public void releaseWhoseApkCameAfterStartIsDownloadedFromTheVersionScreen() throws Exception {
        // Clears the static updateApkUtils field by reflection, so this test starts without an
        // instance held over from an earlier test.
        Field instance = UpdateApkUtils.class.getDeclaredField("updateApkUtils");
        instance.setAccessible(true);
        instance.set(null, null);
        byte[] apk = publish("1.1.0");
        JsonObject release = published.get(0);
        // With no versionBackage at start, the check still sets flag 1 but shows no dialog.
        JsonElement apkUrl = release.remove("versionBackage");
        downloadReadsAs(app.getPackageName());
        Activity main = CoreUi.signedInMain();
        TestServer.await(() -> AppConfig.updateApKFlag == 1);
        assertNull(ShadowDialog.getLatestDialog());
        // The published object gets its URL back before the user taps update, and the download
        // from the version screen then succeeds.
        release.add("versionBackage", apkUrl);

        Activity settings = CoreUi.openSettings(main);
        tap(settings.findViewById(R.id.rl_versions_info));
        Activity version = CoreUi.follow(settings);
        version.findViewById(R.id.rl_update_version).performClick();
        TestServer.await(this::installerStarted);
        assertTrue(ShadowToast.showedToast(app.getString(R.string.start_updating_version, "1.1.0")));
        assertArrayEquals(apk, Files.readAllBytes(download().toPath()));
    }

    @Test
    public void downloadOfAnotherPackageIsDeletedNotInstalled() {
        publish("2.0");
        // The archive reads as another package, so after the download the file must be deleted, an
        // error toast shown and no installer started.
        downloadReadsAs("com.example.other");
        CoreUi.signedInMain();
        TestServer.await(() -> AppConfig.updateApKFlag == 1);
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.tv_update_apk).performClick();
        // Progress, deletion and the error toast all follow the download, so the test waits for
        // the three together.
        TestServer.await(() -> "100/100%".equals(text(offer, R.id.tv_end_progress)) && !download().exists()
                && ShadowToast.showedToast(app.getString(R.string.unknown_error)));
        assertFalse(installerStarted());
    }

    /** Installing follows the phone's "install unknown apps" setting for this app, which its settings screen grants. */
    @Test
    public void installPermissionIsTheUnknownAppsSetting() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // With installs allowed getInstallPackages returns true; with them refused it returns
        // false and starts the unknown-sources settings screen for a result.
        assertTrue(PermissionUts.getInstallPackages(screen, 7));
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        assertFalse(PermissionUts.getInstallPackages(screen, 7));
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }
}
