/*
 * Robolectric tests of the settings, language, feedback, about, update, installer, exit-dialog and
 * test screens. Each screen is built through `start` and judged by the activity, toast or view
 * state it produces. Screens that use the network talk to a local ApiServer on port 18080 that
 * serves stubs/apistub/data. Their answers come back off the main thread, so `waitFor` polls while
 * advancing the main looper. `next` takes started-activity intents in order, so each check reads
 * the intent of the click just before it.
 */
package com.quameza.security.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quameza.security.MyApplication;
import com.quameza.security.R;
import com.quameza.security.components.service.DownloadApkService;
import com.quameza.security.components.view.*;
import com.quameza.security.http.dto.UpgradeDTO;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import unnamed.LanguageItemClickListener;
import unnamed.PreferenceUtil;
import unnamed.SettingsPrefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * The application Robolectric created; its preferences and shadow are shared by every screen
     * started within one test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 100 times, sleeping 50 ms of real time and idling 100 ms of looper time per
     * round. It then asserts the condition, so a timeout fails instead of passing silently.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out and clickable.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static ApiServer server() {
        // Each call binds port 18080, so a server must be stopped before the next one starts; the
        // tests do this in finally blocks.
        return ApiServer.start(18080, new File("stubs/apistub/data"));
    }

    @Test
    public void settingsToggleIsKeptAndRowsOpenTheirScreens() {
        click(start(SettingsActivity.class, null), R.id.settings_iv_bg_toggle);
        // One click is expected to store the toggle as off.
        assertFalse(SettingsPrefs.isToggleOn(app));
        SettingsActivity settings = start(SettingsActivity.class, null);
        // A fresh screen must read the stored value and show the off icon, which proves the state
        // outlives the screen.
        assertEquals(R.drawable.toggle_off, shadowOf(settings.toggleIcon.getDrawable()).getCreatedFromResId());
        int[] rows = {R.id.settings_ll_language, R.id.settings_ll_feedback, R.id.settings_rl_team};
        Class<?>[] opens = {LanguageSettingActivity.class, FeedbackActivity.class, AboutUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            // Each row must start exactly its matching screen, checked by the class name of the
            // started intent.
            assertEquals(opens[i].getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void languageChoiceTurnsTheTextsSpanishNowAndAtTheNextStart() {
        LanguageSettingActivity screen = start(LanguageSettingActivity.class, null);
        assertEquals(2, screen.languageList.getCount());
        // Item 1 of the two entries is expected to store "es" and restart the app.
        shadowOf(screen.languageList).performItemClick(1);
        assertEquals("es", PreferenceUtil.getString(app, LanguageItemClickListener.KEY_LANGUAGE));
        Intent main = next();
        // Both flags clear the task so that no screen with the old language text remains.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
        assertTrue(screen.isFinishing());
        MainActivity restarted = start(MainActivity.class, main);
        TextView homeTab = restarted.homeBottom.getTabAt(0).getCustomView().findViewById(R.id.text);
        assertEquals("Inicio", homeTab.getText().toString());

        // a new process starts in the device's language; the app applies the stored choice
        LanguageItemClickListener.applyLanguage(app, "en");
        ((MyApplication) app).onCreate();
        // applyLanguage set English again. Calling onCreate is expected to reapply the stored
        // "es", so the settings title reads Spanish.
        assertEquals("Ajustes", start(SettingsActivity.class, null).toolbar.getTitle().toString());
    }

    @Test
    public void feedbackNeedsContentAndAnEmailWithAt() {
        FeedbackActivity screen = start(FeedbackActivity.class, null);
        // Cases in order: empty content, empty email, email without "@", and "a@". The last case
        // passes, so only the presence of "@" is required of the email.
        String[][] inputs = {{"", "a@b"}, {"slow", ""}, {"slow", "ab.c"}, {"slow", "a@"}};
        int[] tips = {R.string.feedback_tip_content, R.string.feedback_tip_email, R.string.feedback_tip_email,
                R.string.feedback_tip_success};
        for (int i = 0; i < tips.length; i++) {
            screen.mContentInput.setText(inputs[i][0]);
            screen.mEmailInput.setText(inputs[i][1]);
            click(screen, R.id.bt_feedback);
            assertEquals(app.getString(tips[i]), ShadowToast.getTextOfLatestToast());
            // Only the successful fourth submission finishes the screen.
            assertEquals(i == 3, screen.isFinishing());
        }
        // Each click shows exactly one toast.
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void aboutShowsVersionAndChannelAndOpensLinks() {
        AboutUsActivity screen = start(AboutUsActivity.class, null);
        assertEquals("1.0.10", screen.versionText.getText().toString());
        assertEquals("gp", screen.channelText.getText().toString());
        click(screen, R.id.id_about_us_fisrt_link_rl);
        // Each link row opens a view intent whose data is the matching URL string resource.
        assertEquals(app.getString(R.string.app_boost_oficial_website), next().getDataString());
        click(screen, R.id.id_about_us_second_link_rl);
        assertEquals(app.getString(R.string.app_boost_cool_policy_url), next().getDataString());
    }

    @Test
    public void updateOffersOnlyANewerReleaseAndReportsFailure() throws Exception {
        SettingsActivity settings = start(SettingsActivity.class, null);
        Intent upgrade;
        ApiServer server = server();
        try {
            click(settings, R.id.settings_rl_check_update);
            // The check runs off the main thread; the served answer is expected to offer a newer
            // release, which starts the upgrade screen.
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            upgrade = next();
            // Raising the installed versionCode to 11 is expected to make the same answer not
            // newer, so this check only shows the "latest" toast.
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 11;
            click(settings, R.id.settings_iv_check_version);
            waitFor(() -> ShadowToast.shownToastCount() == 1);
            assertEquals(app.getString(R.string.update_latest), ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
        // With the server stopped the request fails, which must show the failure toast and start
        // no upgrade screen.
        click(settings, R.id.settings_rl_check_update);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(app.getString(R.string.update_failed), ShadowToast.getTextOfLatestToast());
        assertNull(next());

        // The intent kept from the first check is replayed after the server is gone, so the offer
        // works from its extras alone.
        AppUpgradeActivity offer = start(AppUpgradeActivity.class, upgrade);
        assertEquals("New version 1.0.11", offer.titleText.getText().toString());
        click(offer, R.id.id_app_upgrade_update);
        // The update button opens a Play Store link and closes the offer.
        assertTrue(next().getDataString().startsWith("https://play.google.com/"));
        assertTrue(offer.isFinishing());
    }

    @Test
    public void forcedUpgradeDownloadsTheReleaseForTheInstaller() throws Exception {
        // The payload is built by hand; the "###" in the message is expected to be replaced by the
        // version name.
        UpgradeDTO dto = new UpgradeDTO();
        dto.version_name = "1.0.11";
        dto.activity_message = "Version ### is out";
        dto.download_url = "http://localhost:18080/api/download/phone-guard-1.0.11.apk";
        AppUpgradeActivity offer = start(AppUpgradeActivity.class,
                new Intent(app, AppUpgradeActivity.class).putExtra("extra_upgrade", dto));
        assertEquals("Version 1.0.11 is out", offer.messageText.getText().toString());
        // The cancel button is hidden and back does not finish the screen, so updating is the only
        // way out.
        assertEquals(View.INVISIBLE, offer.cancelButton.getVisibility());
        offer.onBackPressed();
        assertFalse(offer.isFinishing());
        click(offer, R.id.id_app_upgrade_update);
        List<Intent> services = shadowOf(app).getAllStartedServices();
        // The last started service is the download request; its "url" extra must carry the
        // payload's link.
        Intent download = services.get(services.size() - 1);
        assertEquals(dto.download_url, download.getStringExtra("url"));
        ApiServer server = server();
        try {
            ServiceController<DownloadApkService> service =
                    Robolectric.buildService(DownloadApkService.class, download).create().startCommand(0, 1);
            waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        } finally {
            server.stop();
        }
        // The service then starts the installer with a file in the app's files directory, whose
        // bytes must equal the served file.
        Intent installer = next();
        File apk = new File(installer.getData().getPath());
        assertEquals(app.getFilesDir().getPath(), apk.getParent());
        assertArrayEquals(Files.readAllBytes(new File("stubs/apistub/data/phone-guard-1.0.11.apk").toPath()),
                Files.readAllBytes(apk.toPath()));

        // the stand-in's release file is no APK: no package, install does nothing
        InstallerActivity screen = start(InstallerActivity.class, installer);
        // The installer reads the file off the main thread; its buttons appear once reading ends.
        waitFor(() -> screen.mButtonLayout.getVisibility() == View.VISIBLE);
        assertNull(screen.mPackageName);
        // With no package name, the install button starts nothing and leaves the screen open.
        click(screen, R.id.tv_check_install);
        assertNull(next());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void installerShowsThePackageAndHandsItToTheSystem() throws Exception {
        // sample.apk: aapt-packed manifest (com.example.sample 2.5 "Sample App")
        File apk = new File(app.getFilesDir(), "sample.apk");
        // The file is copied into the app's files directory, the place the FileProvider URI below
        // points to.
        Files.copy(new File("src/test/resources/settings/sample.apk").toPath(), apk.toPath());
        InstallerActivity screen = start(InstallerActivity.class,
                new Intent(app, InstallerActivity.class).setData(Uri.fromFile(apk)));
        waitFor(() -> screen.mButtonLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.mAnimView.getVisibility());
        assertEquals("Sample App", screen.mAppNameText.getText().toString());
        // The line is "v", the version name, four spaces and the file size with two decimals and a
        // "B" unit.
        assertEquals("v 2.5    552.00B", screen.mVersionText.getText().toString());
        assertEquals(app.getString(R.string.installer_status_ready), screen.mTitleText.getText().toString());
        click(screen, R.id.tv_check_install);
        Intent install = next();
        // The install intent carries the app's FileProvider content URI instead of the file URI.
        // It has the package-archive MIME type and read permission, so the system installer can
        // open the file.
        assertEquals("content://security.super.mi.booster.red.fileprovider/files/sample.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backOpensTheExitDialogWhoseExitControlsCleanUpAndLeave() {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // A single running process of another package is what the exit path is expected to stop.
        shadowOf(am).setProcesses(Collections.singletonList(new ActivityManager.RunningAppProcessInfo(
                "com.example.other", 42, new String[] {"com.example.other"})));
        // Cancel and close only dismiss the dialog. The exit text and exit button also finish
        // MainActivity.
        int[] ids = {R.id.cancel, R.id.exit_close, R.id.exit_text, R.id.exit_button};
        for (int i = 0; i < ids.length; i++) {
            // Protection is switched on only for the exit-button round, the only round expected to
            // stop background packages.
            SettingsPrefs.setToggleOn(app, i == 3);
            MainActivity main = start(MainActivity.class, null);
            // Back on the main screen is expected to open the exit dialog as an activity, not to
            // finish the screen.
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(ExitAppDialogActivity.class.getName(), opened.getComponent().getClassName());
            ExitAppDialogActivity dialog = start(ExitAppDialogActivity.class, opened);
            click(dialog, ids[i]);
            assertTrue(dialog.isFinishing());
            assertEquals(i >= 2, main.isFinishing());
            // only leaving with Background protection on stops the running apps
            assertEquals(i == 3 ? "com.example.other" : null, shadowOf(am).getBackgroundPackage());
        }
        // Clears the static instance the dialog keeps, so it does not reach later tests.
        ExitAppDialogActivity.instance = null;
    }

    @Test
    public void testScreenHeaderTurnsColouredPast200dp() {
        TestActivity screen = start(TestActivity.class, null);
        ScrollView scroll = screen.findViewById(R.id.my_scroll_view);
        // 200dp converted to pixels with this screen's density.
        int threshold = screen.dpToPx(screen, 200);
        // Only a scroll strictly past the threshold colours the header; exactly at it, the header
        // is transparent. The sequence also checks that the colour changes back in both
        // directions.
        int[] ys = {threshold + 1, threshold, threshold + 1, 0};
        int[] colours = {R.color.colorPrimary, R.color.transparent, R.color.colorPrimary, R.color.transparent};
        for (int i = 0; i < ys.length; i++) {
            scroll.scrollTo(0, ys[i]);
            assertEquals(app.getColor(colours[i]),
                    ((ColorDrawable) TestActivity.getHeaderLayout(screen).getBackground()).getColor());
        }
    }
}
