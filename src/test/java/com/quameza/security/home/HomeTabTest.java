/*
 * Checks MainActivity's home tab against a staged device state: RAM from the shadowed activity
 * manager, storage from registered StatFs figures, battery temperature from a sticky broadcast,
 * and processor temperature from files in a temporary thermal directory. Saved clean and scan
 * times decide which suggestion wins. homeData refreshes DeviceStats before each read of the
 * provider, so changes a test makes between reads are picked up. The tests cover the texts shown,
 * the screen each click opens, the order in which states win, and a junk open held back until the
 * storage permission request.
 */
package com.quameza.security.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.components.fragment.HomeFragment;
import com.quameza.security.components.view.BatterySaverActivity;
import com.quameza.security.components.view.BoostActivity;
import com.quameza.security.components.view.CpuActivity;
import com.quameza.security.components.view.JunkFilesActivity;
import com.quameza.security.components.view.MainActivity;
import com.quameza.security.components.view.VarusSaverActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.DeviceStats;
import unnamed.HomeData;
import unnamed.HomeDataProvider;
import unnamed.PreferenceUtil;
import unnamed.TimeUtil;
import unnamed.ToolNavigator;

/** The home tab's figures, texts and clicks, and the rules under them. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Binary gigabyte, matching the one-decimal sizes shown: 4 * GB displays as 4.0 GB.
     */
    private static final long GB = 1L << 30;
    private final Application app = RuntimeEnvironment.getApplication();
    private File thermal;

    @Before
    public void deviceState() throws Exception {
        thermal = Files.createTempDirectory("thermal").toFile();
        // A fresh empty directory per test, so no thermal zone exists until a test writes one.
        DeviceStats.thermalDir = thermal;
        // 4 GB with 1 GB free is 75 % in use, shown as 3.0 GB/4.0 GB.
        setRam(4 * GB, GB);
        // 1000000 blocks with 400000 free is 60 % used; with the shadow's 4096-byte blocks that is
        // 2.3 GB of 3.8 GB in binary gigabytes.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 400000, 400000);
        // Battery temperature is in tenths of a degree, so 385 is 38.5 °C, shown as 38℃.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 385));
    }

    private void setRam(long total, long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = available;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    private void setAgo(String key, long millis) {
        PreferenceUtil.putLong(app, key, System.currentTimeMillis() - millis);
    }

    private HomeData homeData() {
        DeviceStats.getInstance(app).refresh();
        return HomeDataProvider.getInstance(app).getHomeData();
    }

    private static String texts(View v) {
        // Depth-first, with each TextView's text followed by a bar, so a percent label and a size
        // label give "60%|2.3 GB/3.8 GB|".
        String all = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all += texts(((ViewGroup) v).getChildAt(i));
        }
        return all;
    }

    private static HomeFragment homeFragment(MainActivity a) {
        // Runs queued work so the fragment transaction has committed before the first fragment is
        // taken.
        shadowOf(Looper.getMainLooper()).idle();
        return (HomeFragment) a.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void homeShowsFiguresOfDeviceState() {
        // Both times set to now, so neither the junk nor the virus suggestion wins and the 75 %
        // RAM picks the boost texts.
        setAgo("LAST_JUNK_CLEAN_TIME", 0);
        setAgo("LAST_SCAN_TIME", 0);
        HomeFragment f = homeFragment(Robolectric.buildActivity(MainActivity.class).setup().get());

        assertEquals("60%|2.3 GB/3.8 GB|", texts(f.mStorageView));
        assertEquals("75%|3.0 GB/4.0 GB|", texts(f.mRamView));
        assertEquals("38℃|38℃|", texts(f.mCpuView));
        assertEquals("Memory is running high|RAM 75% used|", texts(f.mHomeTitleIconView));
        assertEquals("Boost now", ((TextView) f.mHomeTitleBtnView).getText().toString());
        assertEquals(View.GONE, f.mAdView.getVisibility());

        // The toolbar starts fully transparent (colour 0) and takes colorPrimary once the scroll
        // view has moved far enough down.
        assertEquals(0, ((ColorDrawable) f.mToolbarView.getBackground()).getColor());
        f.myScrollView.scrollTo(0, 10000);
        assertEquals(app.getColor(R.color.colorPrimary), ((ColorDrawable) f.mToolbarView.getBackground()).getColor());
    }

    @Test
    public void eachClickOpensItsScreen() {
        // Granted up front so the junk clicks open their screen at once, instead of waiting on a
        // permission request as in the last test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        setAgo("LAST_JUNK_CLEAN_TIME", 0);
        HomeFragment f = homeFragment(Robolectric.buildActivity(MainActivity.class).setup().get());
        View root = f.getView();
        View[] views = {f.mHomeTitleBtnView, f.mMainJunkLayout, f.mMainBatteryLayout, f.mMainCpuLayout, f.mMainBoosterLayout,
                root.findViewById(R.id.cpu_scan_btn), root.findViewById(R.id.ram_scan_btn), f.mStorageView, f.mRamView, f.mCpuView};
        Class<?>[] screens = {VarusSaverActivity.class, JunkFilesActivity.class, BatterySaverActivity.class,
                CpuActivity.class, BoostActivity.class, CpuActivity.class, BatterySaverActivity.class,
                JunkFilesActivity.class, BoostActivity.class, CpuActivity.class};
        for (int i = 0; i < views.length; i++) {
            views[i].performClick();
            // views[i] must open screens[i]; the two arrays are paired by position.
            assertEquals(screens[i].getName(), shadowOf(f.getActivity()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void homeDataProviderPicksStateByPriority() throws Exception {
        // Junk cleaned 25 hours ago together with a 4-day-old scan: the junk state wins.
        setAgo("LAST_JUNK_CLEAN_TIME", 25 * 3600 * 1000L);
        setAgo("LAST_SCAN_TIME", 4 * TimeUtil.ONE_DAY);
        assertEquals(ToolNavigator.STATE_JUNK, homeData().state);

        // At 23 hours junk no longer counts, so the old scan gives the virus state; the junk limit
        // lies between 23 and 25 hours.
        setAgo("LAST_JUNK_CLEAN_TIME", 23 * 3600 * 1000L);
        assertEquals(ToolNavigator.STATE_VIRUS, homeData().state);

        // A 2-day-old scan no longer counts either, so the 75 % RAM gives boost; the scan limit
        // lies between 2 and 4 days.
        setAgo("LAST_SCAN_TIME", 2 * TimeUtil.ONE_DAY);
        assertEquals(ToolNavigator.STATE_BOOST, homeData().state);

        // 10 GB with 3 GB free is 70 %, which no longer gives boost, so the zone temperature
        // decides. The zone file holds millidegrees, so 45000 shows as 45℃.
        setRam(10 * GB, 3 * GB);
        File temp = new File(thermal, "thermal_zone0/temp");
        // The zone folder must exist inside the temporary directory before the file can be
        // written.
        temp.getParentFile().mkdir();
        Files.write(temp.toPath(), "45000\n".getBytes());
        HomeData data = homeData();
        assertEquals(ToolNavigator.STATE_CPU, data.state);
        assertEquals("45℃", data.cpuContent);

        // 39 in the zone file no longer gives the CPU state, and with nothing else due the state
        // is safe.
        Files.write(temp.toPath(), "39\n".getBytes());
        assertEquals(ToolNavigator.STATE_SAFE, (data = homeData()).state);
        assertEquals("RAM 70% used", data.boosterContent);
    }

    @Test
    public void pendingJunkOpenWaitsForNextResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment f = homeFragment(controller.get());
        f.mMainJunkLayout.performClick();
        // Without the storage permission, the click only records pending action 1 and asks for the
        // permission.
        assertEquals(1, f.pendingAction);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
        // Cleared so the assertion below sees only what is started after pause and resume.
        shadowOf(controller.get()).clearNextStartedActivities();

        controller.pause().resume();
        assertEquals(JunkFilesActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // Once the held-back screen has opened, the pending action is back to 0.
        assertEquals(0, f.pendingAction);
    }
}
