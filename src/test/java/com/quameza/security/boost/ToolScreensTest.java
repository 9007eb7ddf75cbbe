/*
 * Drives the boost, CPU cooler and battery saver screens under Robolectric on a staged device
 * state: running processes, installed packages, memory figures, a temporary processor counter file
 * and saved clean times. Each tool is followed from its scanning screen, through the intent it
 * starts, to its result page. The screens hand off through background work, so waitForNext and
 * waitForText poll the main looper with short sleeps instead of asserting at once. The last three
 * tests call the figure methods directly and repeat them many times, because their results are
 * random within a band.
 */
package com.quameza.security.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quameza.security.ActivityManagerShadow;
import com.quameza.security.components.view.BatteryResultActivity;
import com.quameza.security.components.view.BatteryResultAdActivity;
import com.quameza.security.components.view.BatterySaverActivity;
import com.quameza.security.components.view.BoostActivity;
import com.quameza.security.components.view.BoostResultAdActivity;
import com.quameza.security.components.view.CpuActivity;
import com.quameza.security.components.view.CpuResultAdActivity;
import com.quameza.security.components.view.MainActivity;
import com.quameza.security.manager.junk.type.RunningAppInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BatteryItemInfo;
import unnamed.FileSizeFormatter;
import unnamed.PreferenceUtil;
import unnamed.ResidueUtil;
import unnamed.RunningAppManager;

/** Boost, CPU cooler and battery saver: each tool from its screen to its result page on a set device state; the figures' rules. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

    @Before
    public void resetSingletons() {
        RunningAppManager.instance = null;
        ResidueUtil.instance = null;
    }

    /** Runs this app's process and these; installed unless "gone.*", system if "sys.*". */
    private void runProcesses(String... names) {
        // The whole list is handed to the shadow and replaces any earlier process list; this app's
        // own process always comes first with pid 1, and each named process gets pid 100 plus its
        // position.
        List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<>();
        list.add(new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, new String[] {app.getPackageName()}));
        for (int i = 0; i < names.length; i++) {
            // The package is the part before any colon, so "a.two:remote" is a second process of
            // package a.two; this lets tests check that one package is stopped or counted once.
            String pkg = names[i].split(":")[0];
            list.add(new ActivityManager.RunningAppProcessInfo(names[i], 100 + i, new String[] {pkg}));
            if (!pkg.startsWith("gone")) {
                PackageInfo info = new PackageInfo();
                info.packageName = pkg;
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = pkg;
                info.applicationInfo.nonLocalizedLabel = "label " + pkg;
                info.applicationInfo.flags = pkg.startsWith("sys") ? ApplicationInfo.FLAG_SYSTEM : 0;
                shadowOf(app.getPackageManager()).installPackage(info);
            }
        }
        // A "gone" name still appears here as a running process, even though no package is
        // installed for it.
        shadowOf(am).setProcesses(list);
    }

    /** Waits for the screen to open the next one, and returns its intent. */
    private static Intent waitForNext(Activity a, Class<?> next) throws InterruptedException {
        // Polls up to 400 times with 50 ms sleeps, about 20 seconds. Each pass first runs the main
        // looper's queued work. It then only peeks, so a start is taken off the queue only once it
        // matches the wanted class. The sleep gives background threads time to post their results.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(a).peekNextStartedActivity();
            if (intent != null && intent.getComponent().getClassName().equals(next.getName())) {
                return shadowOf(a).getNextStartedActivity();
            }
            Thread.sleep(50);
        }
        throw new AssertionError(next.getSimpleName() + " not opened");
    }

    private static void waitForText(TextView view, String text) throws InterruptedException {
        // Polls up to 100 times, about 5 seconds; the final assert runs even after a timeout, so a
        // failure reports the text the view last showed.
        for (int i = 0; i < 100 && !text.equals(view.getText().toString()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, view.getText().toString());
    }

    private static void clickBack(Toolbar toolbar) {
        // Clicks every ImageButton child of the toolbar, which is how the navigation (back) button
        // is reached without an id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void boostStopsTheRunningAppsAndFreesSizeFromMemoryUse() throws Exception {
        // Six processes: this app, three installed user packages with a.two running twice, and
        // gone.four with no installed package.
        runProcesses("a.one", "a.two", "a.two:remote", "a.three", "gone.four");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 20 GB total with 5 GB free leaves 15 GB, or 75 %, in use.
        memory.totalMem = 20000000000L;
        memory.availMem = 5000000000L;
        shadowOf(am).setMemoryInfo(memory);
        ResidueUtil.getInstance(app).size = 20000000000L;
        // killed is static, so it is emptied before the screen starts stopping processes.
        ActivityManagerShadow.killed.clear();

        BoostActivity boost = Robolectric.buildActivity(BoostActivity.class).setup().get();
        Intent result = waitForNext(boost, BoostResultAdActivity.class);
        assertTrue(boost.isFinishing());
        // Every package except this app's own is stopped, gone.four included, and a.two's two
        // processes give a single entry in the set.
        assertEquals(new HashSet<>(Arrays.asList("a.one", "a.two", "a.three", "gone.four")), ActivityManagerShadow.killed);
        assertEquals("75", boost.progressText.getText().toString());
        assertNotNull(boost.iconView5.getDrawable());
        // 15 GB in use over 6 processes: each gets a positive share of 2.5 GB
        for (RunningAppInfo info : RunningAppManager.getInstance(app).getRunningApps()) {
            assertEquals(2500000000L, info.memorySize);
        }
        // 75 % used: the free quarter plus 5..10 % of the used 15 GB
        long freed = result.getLongExtra("value", 0);
        // 5 % of 15 GB is 750000000 and 10 % is 1500000000, while 150000000 is 1 %, so the share
        // must be a whole number of percent. 75 % lands in the same band as 80 % in
        // cleanSizeBandsByMemoryUse: free size plus 5 to 10 % of the used size.
        long share = freed - 5000000000L;
        assertTrue(freed + "", share % 150000000L == 0 && share >= 750000000L && share <= 1500000000L);

        // The page is built from the very intent the boost screen started, so it reads the freed
        // size from its "value" extra.
        BoostResultAdActivity page = Robolectric.buildActivity(BoostResultAdActivity.class, result).setup().get();
        assertEquals("Freed", page.mHeadText.getText().toString());
        waitForText(page.mAnimText, FileSizeFormatter.format(freed));
        // Back from the result page opens MainActivity rather than returning to the finished boost
        // screen.
        clickBack(page.mToolbar);
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void cpuCoolerShowsDropFromProcessorCounters() throws Exception {
        File stat = File.createTempFile("stat", "");
        stat.deleteOnExit();
        // Statpath below points the util at this file in place of the processor counter file; the
        // aggregate cpu line sums to 1000 ticks.
        Files.write(stat.toPath(), "cpu  600 50 200 120 30 0 0 0 0 0\ncpu0 1 1 1 1\n".getBytes());
        ResidueUtil.getInstance(app).statPath = stat.getPath();

        CpuActivity cpu = Robolectric.buildActivity(CpuActivity.class).setup().get();
        // In /proc/stat column order, idle 120 and iowait 30 leave 850 busy ticks of 1000, giving
        // 85. The cpu0 line alone would give 75, so the figure comes from the aggregate line.
        assertEquals(85, cpu.cpuUsage);
        Intent result = waitForNext(cpu, CpuResultAdActivity.class);
        assertTrue(cpu.isFinishing());
        int drop = result.getIntExtra("value", 0);
        // 16 to 20 is the reduction band for 85 % that cpuReductionBands checks.
        assertTrue(drop + "", drop >= 16 && drop <= 20);

        CpuResultAdActivity page = Robolectric.buildActivity(CpuResultAdActivity.class, result).setup().get();
        // The result page counts up to the drop shown with a minus sign, for example "-18".
        waitForText(page.mAnimText, "-" + drop);
    }

    @Test
    public void batterySaverListsUserAppsThenSkipsWithinCleanInterval() throws Exception {
        // Among the other apps, only b.game and b.mail are installed user packages: b.game:push
        // shares b.game's package, sys.phone is a system app and gone.app is not installed. The
        // count of 2 below rests on all of this.
        runProcesses("b.game", "b.game:push", "b.mail", "sys.phone", "gone.app");
        // A clean time of 0 lies far outside the clean interval, so the screen scans instead of
        // skipping.
        PreferenceUtil.putLong(app, "LAST_BATTERY_CLEAN_TIME", 0L);

        BatterySaverActivity saver = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        Intent next = waitForNext(saver, BatteryResultActivity.class);
        assertEquals("100", saver.mTvResidue.getText().toString());

        BatteryResultActivity result = Robolectric.buildActivity(BatteryResultActivity.class, next).setup().get();
        assertEquals("Apps draining battery(2)", result.countText.getText().toString());
        assertEquals(2, result.appGrid.getAdapter().getCount());
        // Two apps fall in the lowest minutes band, 30 to 39, shown for example as "34mins".
        assertTrue(result.timeLabel, result.timeLabel.matches("3[0-9]mins"));
        result.cleanButton.performClick();
        // The click stamps the current time, and the second run below relies on that stamp to
        // skip.
        assertTrue(PreferenceUtil.getLong(app, "LAST_BATTERY_CLEAN_TIME", 0L) > 0);
        Intent ad = shadowOf(result).getNextStartedActivity();
        // The ad page receives the same minute count that the label shows.
        assertEquals(result.estimatedMinutes, ad.getIntExtra("value", 0));

        BatteryResultAdActivity adPage = Robolectric.buildActivity(BatteryResultAdActivity.class, ad).setup().get();
        assertEquals(result.timeLabel + " extended", adPage.mHeadText.getText().toString());
        waitForText(adPage.mAnimText, result.timeLabel);

        // a second run within the clean interval goes straight to the ad page with nothing to count
        BatterySaverActivity again = Robolectric.buildActivity(BatterySaverActivity.class).setup().get();
        Intent skipped = waitForNext(again, BatteryResultAdActivity.class);
        // Checked against a default of -1, so a missing extra fails rather than passing as 0.
        assertEquals(0, skipped.getIntExtra("value", -1));
        BatteryResultAdActivity optimal = Robolectric.buildActivity(BatteryResultAdActivity.class, skipped).setup().get();
        assertEquals("Battery is optimal now", optimal.mHeadText.getText().toString());
    }

    @Test
    public void cleanSizeBandsByMemoryUse() {
        // Built but not set up, so no scan runs and the three fields set below are the only inputs
        // to calculateCleanSize.
        BoostActivity a = Robolectric.buildActivity(BoostActivity.class).get();
        a.totalSize = 1000000;
        a.junkSize = 800000;
        // percent, base, lowest and highest share of the used size in percent
        int[][] bands = {{80, 200000, 5, 10}, {70, 0, 3, 7}, {41, 0, 2, 5}, {40, 0, 0, 2}};
        for (int[] band : bands) {
            a.percent = band[0];
            // 40 draws per band, since each call picks a random percent within its band.
            for (int i = 0; i < 40; i++) {
                long size = a.calculateCleanSize() - band[1];
                assertTrue(band[0] + ": " + size, size % 8000 == 0 && size >= band[2] * 8000 && size <= band[3] * 8000);
            }
        }
    }

    @Test
    public void cpuReductionBands() {
        CpuActivity a = Robolectric.buildActivity(CpuActivity.class).get();
        // usage, lowest and highest reduction
        int[][] bands = {{29, 0, 0}, {70, 1, 5}, {85, 16, 20}};
        for (int[] band : bands) {
            a.cpuUsage = band[0];
            // Cleared before each call, so the check sees only what this call sets.
            a.reduceValue = 0;
            a.calculateRandomPercents();
            assertTrue(band[0] + ": " + a.reduceValue, a.reduceValue >= band[1] && a.reduceValue <= band[2]);
            // Index 9 holds the current usage, and index 0 holds usage minus the reduction plus a
            // tenth of it by integer division: for 85 and 20 that is 85 - 20 + 2 = 67; for 29 with
            // no reduction both ends are 29.
            assertEquals(band[0], a.randomPercents[9]);
            assertEquals(band[0] - a.reduceValue + a.reduceValue / 10, a.randomPercents[0]);
        }
    }

    private static List<BatteryItemInfo> apps(int count) {
        List<BatteryItemInfo> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Only the count and the names p0 upward matter here; the other two arguments stay
            // null.
            list.add(new BatteryItemInfo("p" + i, null, null));
        }
        return list;
    }

    @Test
    public void batteryEstimateTextAndUniqueApps() {
        BatteryResultActivity a = Robolectric.buildActivity(BatteryResultActivity.class).setup().get();
        // app count, lowest and highest minutes, label pattern
        Object[][] bands = {{5, 30, 39, "3\\dmins"}, {10, 50, 59, "5\\dmins"}, {25, 110, 119, "1h 5\\dmins"},
                {26, 111, 120, "1h 5[1-9]mins|2h"}};
        boolean fullHours = false;
        for (Object[] band : bands) {
            BatteryResultActivity.results = apps((Integer) band[0]);
            // 100 draws per band because the minutes are random; each label must also be the text
            // placed in timeText.
            for (int i = 0; i < 100; i++) {
                a.updateTimeText();
                assertTrue(a.timeLabel, a.estimatedMinutes >= (Integer) band[1] && a.estimatedMinutes <= (Integer) band[2]
                        && a.timeLabel.matches((String) band[3]) && a.timeLabel.equals(a.timeText.getText().toString()));
                fullHours |= a.timeLabel.equals("2h");
            }
        }
        // At least one of the 100 draws for 26 apps must give exactly 2 hours, so that label is
        // actually reached and not merely allowed by the pattern.
        assertTrue(fullHours);
        List<BatteryItemInfo> list = apps(3);
        // The list becomes p0, p2, p1, p2, p0. Later repeats are dropped and first occurrences
        // keep their order, leaving p0, p2, p1.
        list.add(1, new BatteryItemInfo("p2", null, null));
        list.add(new BatteryItemInfo("p0", null, null));
        List<BatteryItemInfo> unique = a.removeDuplicates(list);
        assertEquals(list.subList(0, 3), unique);
        // A null list yields an empty list rather than an exception.
        assertEquals(0, a.removeDuplicates(null).size());
    }
}
