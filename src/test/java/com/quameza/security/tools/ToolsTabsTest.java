/*
 * Drives MainActivity's tools tab, its me tab and the shortcut service under Robolectric. The tool
 * list is fetched from a local ApiServer on port 18080, cached in preferences under the request
 * URL and shown as RecyclerView rows. Tests find a row by its texts and click it through `click`,
 * which drains earlier started intents, clicks, idles the looper and returns the next started
 * activity. Pinned shortcuts are read from the shortcut manager to check the quick-start row, the
 * me-tab row and the shortcut check.
 */
package com.quameza.security.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.components.fragment.MeFragment;
import com.quameza.security.components.fragment.ToolFragment;
import com.quameza.security.components.service.AddShoutCutService;
import com.quameza.security.components.view.AboutUsActivity;
import com.quameza.security.components.view.BatterySaverActivity;
import com.quameza.security.components.view.CpuActivity;
import com.quameza.security.components.view.MainActivity;
import com.quameza.security.components.view.SettingsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import unnamed.PreferenceUtil;
import unnamed.ShortcutCheckTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowShortcutManager;

/** The tools tab, the me tab and the shortcut check, as MainActivity shows them. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTabsTest {

    /**
     * The tools API URL, which also serves as the preference key for the cached list.
     */
    private static final String CACHE_KEY = "http://localhost:18080/api/tools";
    private final android.content.Context app = RuntimeEnvironment.getApplication();
    /**
     * Set only by tests that start a server; stopServer frees port 18080 for the next test.
     */
    private ApiServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void toolListFromServerShownAsRowsCachedAndOpened() throws Exception {
        server = ApiServer.start(18080, new File("stubs/apistub/data"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ToolFragment tools = fragment(activity, ToolFragment.class);
        // The list arrives off the main thread, so this polls until four rows show or about 5
        // seconds of real time pass.
        for (int i = 0; i < 100 && tools.mRvTools.getChildCount() < 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> rows = texts(tools.mRvTools, new ArrayList<String>());
        assertTrue(rows.toString(), rows.contains("Flash Light") && rows.contains("QR Scanner")
                && rows.contains("File Manager") && rows.contains("Free"));
        // The raw server answer is expected to be cached under the URL key.
        assertTrue(PreferenceUtil.getString(app, CACHE_KEY).contains("com.example.qrscanner"));

        // an installed tool opens its app, another its link
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new android.content.ComponentName("com.example.qrscanner", "com.example.qrscanner.Main"));
        // A launcher activity for the scanner package makes it look installed, so its row opens
        // the app. File Manager has no such activity, so its row opens its link.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(
                new android.content.ComponentName("com.example.qrscanner", "com.example.qrscanner.Main"),
                launcherFilter());
        assertEquals("com.example.qrscanner", click(activity, row(tools, "QR Scanner")).getComponent().getPackageName());
        Intent link = click(activity, row(tools, "File Manager"));
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/file-manager", link.getDataString());
    }

    @Test
    public void cachedListShownWhileServerDown() throws Exception {
        // A one-tool JSON list is stored under the cache key before the screen starts; no server
        // runs in this test.
        String cached = "[{\"title\":\"Cached Tool\",\"packageName\":\"a.b\",\"link\":\"https://a.b\"}]";
        PreferenceUtil.putString(app, CACHE_KEY, cached);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ToolFragment tools = fragment(activity, ToolFragment.class);
        // Gives the fetch, which cannot succeed, about half a second and ten looper passes to
        // finish.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(texts(tools.mRvTools, new ArrayList<String>()).contains("Cached Tool"));
        // The failed fetch must leave the cached text untouched.
        assertEquals(cached, PreferenceUtil.getString(app, CACHE_KEY));
    }

    @Test
    public void fixedToolRowsAct() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View view = fragment(activity, ToolFragment.class).getView();
        click(activity, view.findViewById(R.id.id_tool_from_quick_start_rl));
        // The quick-start row is expected to pin a shortcut labelled with the app name.
        assertEquals(app.getString(R.string.app_name), pinned().get(0).getShortLabel().toString());
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS,
                click(activity, view.findViewById(R.id.id_tool_from_notification_rl)).getAction());
        assertEquals(BatterySaverActivity.class.getName(),
                click(activity, view.findViewById(R.id.id_tool_from_power_rl)).getComponent().getClassName());
        assertEquals(CpuActivity.class.getName(),
                click(activity, view.findViewById(R.id.id_tool_from_cpu_rl)).getComponent().getClassName());
    }

    @Test
    public void meHeaderCountsDaysAndRowsAct() {
        // The first run is set 60 hours back, two and a half days, and the header is expected to
        // show "3".
        PreferenceUtil.putLong(app, "FIRST_INTER_TIME", System.currentTimeMillis() - 60 * 60 * 60 * 1000L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeFragment me = fragment(activity, MeFragment.class);
        assertEquals(app.getString(R.string.me_title, app.getString(R.string.app_name), "3"),
                me.mTitleContent.getText().toString());
        assertEquals("Channel: gp", me.mVarusContent.getText().toString());

        View view = me.getView();
        Intent share = click(activity, view.findViewById(R.id.layout_share_app));
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share row opens a chooser that wraps an intent carrying the share URL as its text.
        assertEquals(app.getString(R.string.share_app_url),
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(SettingsActivity.class.getName(),
                click(activity, view.findViewById(R.id.layout_settings)).getComponent().getClassName());
        assertEquals(AboutUsActivity.class.getName(),
                click(activity, view.findViewById(R.id.layout_about_us)).getComponent().getClassName());
        click(activity, view.findViewById(R.id.layout_shortcut));
        // The shortcut row pins exactly one shortcut.
        assertEquals(1, pinned().size());
    }

    @Test
    public void shortcutCheckCreatesShortcutOnlyWhenNoneExists() throws Exception {
        ServiceController<AddShoutCutService> service = Robolectric.buildService(AddShoutCutService.class).create();
        // Pinning happens off the test thread, so the next loop polls for up to about 5 seconds.
        service.startCommand(0, 1);
        for (int i = 0; i < 100 && pinned().isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("boost", pinned().get(0).getId());

        // one labelled with the app name exists: nothing new is pinned
        ShadowShortcutManager.reset();
        // After the reset, a shortcut labelled with the app name is pinned first. Running the
        // check directly must then leave it as the only one.
        app.getSystemService(ShortcutManager.class).requestPinShortcut(new ShortcutInfo.Builder(app, "mine")
                .setShortLabel(app.getString(R.string.app_name)).setIntent(new Intent(Intent.ACTION_MAIN)).build(), null);
        new ShortcutCheckTask(service.get()).run();
        assertEquals(1, pinned().size());
        assertEquals("mine", pinned().get(0).getId());
    }

    private List<ShortcutInfo> pinned() {
        return app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
    }

    private static android.content.IntentFilter launcherFilter() {
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        return filter;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Clicks view and returns the activity that it started. */
    private static Intent click(Activity activity, View view) {
        // The condition does the draining, so the returned intent belongs to this click only.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Searches only the rows the RecyclerView has laid out as children, and fails the test if none
     * contains the title.
     */
    private static View row(ToolFragment tools, String title) {
        for (int i = 0; i < tools.mRvTools.getChildCount(); i++) {
            View child = tools.mRvTools.getChildAt(i);
            if (texts(child, new ArrayList<String>()).contains(title)) {
                return child;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Collects the texts of every TextView under the view, depth first, into the given list.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }
}
