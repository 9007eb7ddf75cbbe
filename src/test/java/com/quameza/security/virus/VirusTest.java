/*
 * Runs the virus scan and its follow-up screens under Robolectric, against a faked package
 * manager, clipboard and process list, and checks what the screens store and which screens they
 * start. Each test first sets up installed packages, ignore lists or saved scan lists, then builds
 * an activity. When it waits on background work, it idles the main looper. It then follows the
 * Intent that the activity started into the next screen through start(). Dialog and detail screens
 * are really built and clicked, and their result codes are passed back with receiveResult, so each
 * test also checks how the calling screen reacts.
 */
package com.quameza.security.virus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.quameza.security.R;
import com.quameza.security.bean.DangerListItem;
import com.quameza.security.components.broadcast.UninstallBroadcast;
import com.quameza.security.components.view.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HomeDataProvider;
import unnamed.PrefSetUtil;
import unnamed.ScanItem;
import unnamed.ScanListStore;

/** The virus scan, its result rows, dialogs and danger apps; the uninstall prompt. */
@RunWith(RobolectricTestRunner.class)
public class VirusTest {

    /**
     * LISTED is reported by the scan and raises the uninstall prompt when installed. LISTED_TOO is
     * only seen after LISTED has been ignored or removed, or while it sits on the virus ignore
     * list in the first test.
     */
    static final String LISTED = "com.freeflash.torchlight.pro";
    static final String LISTED_TOO = "com.hotgames.puzzle.unlocker";
    /**
     * Holding this permission is what puts an app on the danger list in the first test:
     * "com.example.notes" has it and is listed, while "com.example.plain", with INTERNET alone, is
     * not.
     */
    static final String CAMERA = "android.permission.CAMERA";
    final Application app = RuntimeEnvironment.getApplication();

    /** The result screens stay open: their receiver must not outlive the test. */
    @After
    public void unregister() {
        UninstallBroadcast.unregister(app);
    }

    /**
     * Installs a package in the shadow package manager. With no permissions passed,
     * requestedPermissions becomes an empty array rather than null.
     */
    void install(String packageName, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.requestedPermissions = permissions;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Idles the main looper while the condition holds (at most 60 s). */
    static void idleWhile(BooleanSupplier waiting) throws InterruptedException {
        // 1200 rounds of 50 ms gives the 60 s bound. The sleep lets the screens' background
        // threads move on, and idle() runs what they posted to the main looper. The check runs
        // before each round, so a condition that is already false costs nothing. On timeout it
        // returns silently and the caller's next assertion fails.
        for (int i = 0; i < 1200 && waiting.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Keeps the stored order, so the assertions also check order. A null list, which load gives
     * once a store is emptied, would throw here.
     */
    static List<String> packages(List<ScanItem> items) {
        List<String> names = new ArrayList<>();
        for (ScanItem item : items) {
            names.add(item.packageName);
        }
        return names;
    }

    /**
     * setup() drives the activity through create, start, resume and visible, so the extras on the
     * intent are read just as they would be on a real launch.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void scanReportsListedAndRiskyAppsAndOpensTheResult() throws Exception {
        // Five apps, five cases. LISTED goes to the virus list and notes, with CAMERA, goes to the
        // danger list. Plain, with INTERNET only, goes nowhere. LISTED_TOO and quiet are each kept
        // out by one of the two ignore lists set just below.
        install(LISTED);
        install("com.example.notes", CAMERA, "android.permission.INTERNET");
        install("com.example.plain", "android.permission.INTERNET");
        install(LISTED_TOO, CAMERA);
        install("com.example.quiet", CAMERA);
        PrefSetUtil.putStringSet(app, "SP_VIRUS_APP_IGNORE_LIST", Collections.singleton(LISTED_TOO));
        PrefSetUtil.putStringSet(app, "SP_DANGER_APP_IGNORE_LIST", Collections.singleton("com.example.quiet"));
        // A browser that resolves http, text on the clipboard and another running process are what
        // the result screen's "browser", "clip" and "memory" rows are expected from.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "pin"));
        ActivityManager.RunningAppProcessInfo running = new ActivityManager.RunningAppProcessInfo("com.other", 7, null);
        running.pkgList = new String[] {"com.other"};
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(running));

        VarusSaverActivity scan = Robolectric.buildActivity(VarusSaverActivity.class).setup().get();
        idleWhile(() -> !scan.isFinishing());
        // Taken before the result screen is built, because start() would otherwise leave this
        // intent unread in the queue.
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals("100%", scan.percentText.getText().toString());
        assertEquals(Arrays.asList(LISTED), packages(ScanListStore.load("SP_SCAN_VIRUS_LIST")));
        assertEquals(Arrays.asList("com.example.notes"), packages(ScanListStore.load("SP_SCAN_DANGER_LIST")));
        assertTrue(HomeDataProvider.getInstance(app).getHomeData().contactText.startsWith("Last virus scan "));

        VarusSaverResultActivity result = start(VarusSaverResultActivity.class, next);
        List<String> ids = new ArrayList<>();
        for (DangerListItem item : result.items) {
            ids.add(item.getId());
        }
        // Virus and danger findings come first, then the browser, clipboard and memory rows, in
        // this fixed order.
        assertEquals(Arrays.asList("virus_item", "permission", "browser", "clip", "memory"), ids);
        // The count text matches the five rows above and carries a trailing space.
        assertEquals("5 ", result.countText.getText().toString());
    }

    @Test
    public void nothingFoundOpensTheDoneScreen() throws Exception {
        // With nothing to report, the scan goes straight to VarusSaveAdActivity and its "safe"
        // heading. mHeadRoot becomes visible only after background work, hence the second wait.
        install("com.example.plain", "android.permission.INTERNET");
        VarusSaverActivity scan = Robolectric.buildActivity(VarusSaverActivity.class).setup().get();
        idleWhile(() -> !scan.isFinishing());
        VarusSaveAdActivity done = start(VarusSaveAdActivity.class, shadowOf(scan).getNextStartedActivity());
        assertEquals("Your phone is safe", done.mHeadText.getText().toString());
        idleWhile(() -> done.mHeadRoot.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, done.mHeadRoot.getVisibility());
    }

    @Test
    public void rowsAreIgnoredAndUninstalled() {
        // Filling the store directly skips the scan, so the screen builds its rows from these two
        // saved items.
        ScanListStore.save(Arrays.asList(new ScanItem(LISTED, "Torch", "Trojan"),
                new ScanItem(LISTED_TOO, "Puzzle", "Dropper")), "SP_SCAN_VIRUS_LIST");
        VarusSaverResultActivity screen = start(VarusSaverResultActivity.class,
                new Intent(app, VarusSaverResultActivity.class));

        // getView builds a fresh row for position 0, which is LISTED. Its ignore button drops the
        // row from items, removes it from the saved list and adds it to the virus ignore set.
        screen.adapter.getView(0, null, screen.listView).findViewById(R.id.virus_row_ignore).performClick();
        assertEquals(1, screen.items.size());
        assertEquals(Collections.singleton(LISTED), PrefSetUtil.getStringSet(app, "SP_VIRUS_APP_IGNORE_LIST"));
        assertEquals(Arrays.asList(LISTED_TOO), packages(ScanListStore.load("SP_SCAN_VIRUS_LIST")));
        // an app that was not listed goes: the count and the screen stay
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.plain")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());

        // Row 0 is now LISTED_TOO. Uninstall starts a delete request whose data is the "package:"
        // URI, which is reused below as the broadcast's data.
        screen.adapter.getView(0, null, screen.listView).findViewById(R.id.virus_row_uninstall).performClick();
        Intent delete = shadowOf(screen).getNextStartedActivity();
        assertEquals("package:" + LISTED_TOO, delete.getDataString());
        Intent removed = new Intent(Intent.ACTION_PACKAGE_REMOVED, delete.getData());
        // an update only replaces the app: the row stays
        app.sendBroadcast(new Intent(removed).putExtra(Intent.EXTRA_REPLACING, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.items.size());
        // A plain removal of the last listed app empties items. The screen then finishes and
        // starts the done screen with "2 issues", and the saved virus list is gone entirely: load
        // gives null, not an empty list.
        app.sendBroadcast(removed);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        Intent done = shadowOf(screen).getNextStartedActivity();
        assertEquals(VarusSaveAdActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("2 issues", done.getStringExtra("content"));
        assertEquals(null, ScanListStore.load("SP_SCAN_VIRUS_LIST"));
    }

    /** Clicks the row, presses the dialog's button, hands the result back; gives the dialog's id. */
    static int runDialog(VarusSaverResultActivity screen, String rowId, int button) {
        // Finds the row by id in a linear search. An id that is missing runs past the end and
        // throws IndexOutOfBoundsException.
        int row = 0;
        while (!rowId.equals(screen.items.get(row).getId())) {
            row++;
        }
        // Clicks with a null view, using the row's position as both position and id.
        screen.listView.performItemClick(null, row, row);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        DialogActivity dialog = start(DialogActivity.class, opened);
        dialog.findViewById(button).performClick();
        assertTrue(dialog.isFinishing());
        // Passes the dialog's result code to the screen's result handling, the way the system
        // would after the dialog finishes. The returned id is the dialog intent's "id" extra, or 0
        // if there is none.
        shadowOf(screen).receiveResult(opened, shadowOf(dialog).getResultCode(), null);
        return opened.getIntExtra("id", 0);
    }

    @Test
    public void dialogsCleanTheirRows() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "secret"));
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("com.other", 7, null);
        other.pkgList = new String[] {"com.other"};
        shadowOf(am).setProcesses(Collections.singletonList(other));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // launch(caller, 1, 1, 1) builds the start intent the way other screens do, and the result
        // screen is then built from that intent.
        VarusSaverResultActivity.launch(caller, 1, 1, 1);
        VarusSaverResultActivity screen = start(VarusSaverResultActivity.class,
                shadowOf(caller).getNextStartedActivity());

        assertEquals(4, runDialog(screen, "clip", R.id.tv_clean));
        assertFalse(clipboard.hasPrimaryClip());
        // Cancel leaves the browser row in place: after the clipboard row was cleaned, the two
        // rows left are browser and memory.
        assertEquals(3, runDialog(screen, "browser", R.id.tv_cancel));
        assertEquals(2, screen.items.size());
        assertEquals(3, runDialog(screen, "browser", R.id.tv_clean));
        // Cleaning the memory row asks ActivityManager to kill the other process's package.
        // Because it was the last row, the screen finishes.
        assertEquals(5, runDialog(screen, "memory", R.id.tv_clean));
        assertEquals("com.other", shadowOf(am).getBackgroundPackage());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void permissionRowListsTheDangerAppsUntilAllAreHandled() throws Exception {
        // Both apps are installed and saved to the danger list. The first has a description and
        // the second has an empty one.
        install("com.example.notes", CAMERA);
        install("com.example.maps", CAMERA);
        ScanListStore.save(Arrays.asList(new ScanItem("com.example.notes", "Notes", "uses camera"),
                new ScanItem("com.example.maps", "Maps", "")), "SP_SCAN_DANGER_LIST");
        VarusSaverResultActivity screen = start(VarusSaverResultActivity.class,
                new Intent(app, VarusSaverResultActivity.class));
        // Row 0 is the permission row. Clicking it opens the danger app list, which shows both
        // saved apps.
        screen.listView.performItemClick(null, 0, 0);
        Intent listIntent = shadowOf(screen).getNextStartedActivity();
        VirusItemResultActivity list = start(VirusItemResultActivity.class, listIntent);
        ListView rows = list.findViewById(R.id.virus_danger_list);
        assertEquals(2, rows.getAdapter().getCount());

        // Opening the first app shows its saved description. Ignore finishes with code 100 and
        // adds the app to the danger ignore set. Passing 100 back to the list leaves one saved
        // app.
        rows.performItemClick(null, 0, 0);
        Intent itemIntent = shadowOf(list).getNextStartedActivity();
        VarusItemActivity item = start(VarusItemActivity.class, itemIntent);
        assertEquals("uses camera", item.descriptionView.getText().toString());
        item.findViewById(R.id.vii_btn_ignore_app).performClick();
        assertEquals(100, shadowOf(item).getResultCode());
        assertTrue(PrefSetUtil.getStringSet(app, "SP_DANGER_APP_IGNORE_LIST").contains("com.example.notes"));
        shadowOf(list).receiveResult(itemIntent, 100, null);
        assertEquals(1, ScanListStore.load("SP_SCAN_DANGER_LIST").size());

        // no description given: the detail screen finds one
        rows.performItemClick(null, 0, 0);
        itemIntent = shadowOf(list).getNextStartedActivity();
        VarusItemActivity maps = start(VarusItemActivity.class, itemIntent);
        // An empty saved description is filled in later by the detail screen, so wait until the
        // text view has content.
        idleWhile(() -> maps.descriptionView.length() == 0);
        assertTrue(maps.descriptionView.getText().toString().startsWith("Uses sensitive permissions"));
        maps.findViewById(R.id.vii_btn_uninstall).performClick();
        assertEquals("package:com.example.maps", shadowOf(maps).getNextStartedActivity().getDataString());
        // Once the last app is handled, the list also finishes with 100. Passing that up makes the
        // result screen finish, since that was its only row.
        shadowOf(list).receiveResult(itemIntent, 100, null);
        assertEquals(100, shadowOf(list).getResultCode());
        shadowOf(screen).receiveResult(listIntent, 100, null);
        assertTrue(screen.isFinishing());

        // A null description makes the detail screen look one up for LISTED.
        VarusItemActivity.start(screen, LISTED, null, 1);
        VarusItemActivity listed = start(VarusItemActivity.class, shadowOf(screen).getNextStartedActivity());
        idleWhile(() -> listed.descriptionView.length() == 0);
        assertEquals("Trojan.SMSPay.a", listed.descriptionView.getText().toString());
    }

    @Test
    public void installingAListedAppBringsUpTheUninstallPrompt() {
        // Installing an app that is not listed starts nothing. Installing LISTED starts
        // UninstallActivity from the application context.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.plain")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + LISTED)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UninstallActivity.class.getName(), intent.getComponent().getClassName());
        UninstallActivity prompt = start(UninstallActivity.class, intent);
        // Ignore finishes the prompt and stores LISTED in the virus ignore set, so a later install
        // of it starts nothing.
        prompt.findViewById(R.id.tv_ignore_btn).performClick();
        assertTrue(prompt.isFinishing());
        assertEquals(Collections.singleton(LISTED), PrefSetUtil.getStringSet(app, "SP_VIRUS_APP_IGNORE_LIST"));
        // ignored now: installing it again asks nothing
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + LISTED)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // The same prompt intent is reused. Uninstall starts a delete request for LISTED and
        // closes the prompt.
        prompt = start(UninstallActivity.class, intent);
        prompt.findViewById(R.id.tv_uninstall_btn).performClick();
        assertEquals("package:" + LISTED, shadowOf(prompt).getNextStartedActivity().getDataString());
        assertTrue(prompt.isFinishing());
    }
}
