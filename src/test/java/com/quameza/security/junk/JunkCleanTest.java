/*
 * Writes files into Robolectric's external storage and runs JunkFilesActivity's scan until
 * isScanFinished. It then checks the size each category shows, the grouped list, the running
 * total, and what the clean deletes or keeps. The flow is scan, optional unticking of single
 * items, then clean, which runs until ScanChecker reports it has stopped and passes the cleaned
 * byte count to JunkAdActivity. The second test runs the same scan on empty storage.
 */
package com.quameza.security.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.components.view.JunkAdActivity;
import com.quameza.security.components.view.JunkFilesActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FileSizeFormatter;
import unnamed.RunningAppManager;
import unnamed.ScanChecker;

/** The junk scan over external storage, the selection, the clean and its result page. */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final File storage = Environment.getExternalStorageDirectory();

    @Before
    public void freshRunningApps() {
        // Cleared so the running-app list is built from this test's own process list.
        RunningAppManager.instance = null;
    }

    /**
     * Creates any missing parent folders and a zero-filled file of the given length; only the
     * length matters to the scan.
     */
    private File write(String path, int size) throws Exception {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JunkFilesActivity scan() throws InterruptedException {
        JunkFilesActivity a = Robolectric.buildActivity(JunkFilesActivity.class).setup().get();
        // Polls up to 100 times, about 5 seconds, for the scan to finish.
        for (int i = 0; i < 100 && !a.isScanFinished; i++) {
            idle();
        }
        assertTrue(a.isScanFinished);
        return a;
    }

    @Test
    public void scanFindsEachCategoryAndCleansTheSelection() throws Exception {
        // One file per category: app cache under Android/data, an AdCache folder, an APK, a .log
        // and a .tmp file, and a leftover app folder. For the ad and residual entries, the folders
        // themselves are what the clean must delete.
        File cache = write("Android/data/com.example.game/cache/img.bin", 1000);
        File ad = write("Download/AdCache/banner.bin", 2000).getParentFile();
        File apk = write("Download/old.apk", 3000);
        File log = write("logs/app.log", 400);
        File tmp = write("logs/x.tmp", 100);
        File residual = write("WhatsApp/Media/a.jpg", 5000).getParentFile().getParentFile();
        // keep.dat and the music file are not junk, and both must survive the clean.
        File installedApps = write("tencent/MicroMsg/keep.dat", 700);
        File music = write("Music/song.mp3", 800);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4000000000L;
        memory.availMem = 3800000000L;
        // 200 MB in use out of 4 GB.
        shadowOf(am).setMemoryInfo(memory);
        // This app's process and one other; only the other is expected in the running list.
        shadowOf(am).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null),
                new ActivityManager.RunningAppProcessInfo("com.example.player", 2, null)));

        JunkFilesActivity a = scan();
        assertEquals("1000 B", text(a, R.id.tv_appcache));
        assertEquals(FileSizeFormatter.format(2000), text(a, R.id.tv_junkunits_number));
        assertEquals(FileSizeFormatter.format(3000), text(a, R.id.tv_apk_number));
        // The .log (400) and .tmp (100) files make one log figure of 500 B.
        assertEquals("500 B", text(a, R.id.tv_log_number));
        assertEquals(FileSizeFormatter.format(5000), text(a, R.id.tv_residual_number));
        assertEquals(1, a.scanner.getRunningAppList().size());
        assertEquals("com.example.player", a.scanner.getRunningAppList().get(0).packageName);
        long ram = a.scanner.getRunningAppList().get(0).getSize();
        assertTrue(ram > 0);
        assertEquals(FileSizeFormatter.format(ram), text(a, R.id.tv_junkunits_number5));
        assertEquals(2, a.scanner.getLogList().size());
        // Groups 0 to 4 are cache, ad folder, APK, residual and running apps; the log files count
        // toward the total but belong to none of these groups.
        String[] groupSizes = {"1000 B", FileSizeFormatter.format(2000), FileSizeFormatter.format(3000),
                FileSizeFormatter.format(5000), FileSizeFormatter.format(ram)};
        for (int g = 0; g < 5; g++) {
            assertEquals(1, a.adapter.getChildrenCount(g));
            assertEquals(groupSizes[g], a.junkGroups.get(g).sizeText);
        }
        // 1000 + 2000 + 3000 + 500 + 5000 = 11500 bytes of files, plus the running app's memory
        // size.
        long all = 11500 + ram;
        assertEquals(FileSizeFormatter.format(all), text(a, R.id.head_term));
        assertTrue(a.findViewById(R.id.clean_button).isClickable());

        // the user unticks the APK: the total drops by its size
        CheckBox box = a.adapter.getChildView(2, 0, true, null, a.listView).findViewById(R.id.junk_child_check);
        box.performClick();
        idle();
        assertEquals(FileSizeFormatter.format(all - 3000), text(a, R.id.head_term));

        a.findViewById(R.id.clean_button).performClick();
        for (int i = 0; i < 100 && ScanChecker.isRunning(app); i++) {
            idle();
        }
        assertFalse(ScanChecker.isRunning(app));
        for (File gone : new File[] {cache, ad, log, tmp, residual}) {
            assertFalse(gone.getPath(), gone.exists());
        }
        // The APK was unticked, and the other two files were never junk.
        for (File kept : new File[] {apk, installedApps, music}) {
            assertTrue(kept.getPath(), kept.exists());
        }
        // The clean also stops the running app.
        assertEquals("com.example.player", shadowOf(am).getBackgroundPackage());
        assertTrue(a.isFinishing());

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(JunkAdActivity.class.getName(), next.getComponent().getClassName());
        // The count handed on is the total after the untick.
        assertEquals(all - 3000, next.getLongExtra("content", 0));
        JunkAdActivity result = Robolectric.buildActivity(JunkAdActivity.class, next).setup().get();
        String cleaned = FileSizeFormatter.format(all - 3000);
        assertEquals(cleaned + " Cleaned", text(result, R.id.anim_head_text));
        // The result page animates its counter up to the cleaned size, hence the polling.
        for (int i = 0; i < 100 && !cleaned.equals(text(result, R.id.anim_text)); i++) {
            idle();
        }
        assertEquals(cleaned, text(result, R.id.anim_text));
    }

    @Test
    public void emptyStorageEndsAtZeroWithTheCleanButtonOff() throws Exception {
        JunkFilesActivity a = scan();
        assertEquals("0 B", text(a, R.id.head_term));
        // With nothing found the button is not clickable and keeps its default label.
        assertFalse(a.findViewById(R.id.clean_button).isClickable());
        assertEquals(a.getString(R.string.junk_clean_now), text(a, R.id.clean_button));
        for (int g = 0; g < 5; g++) {
            assertEquals(0, a.adapter.getChildrenCount(g));
        }
    }
}
