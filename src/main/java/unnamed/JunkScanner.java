/*
 * Runs the junk scan and the clean on worker threads and reports every step through mainHandler to
 * the one listener. startScan builds a StorageScan that fills per-category lists in found, swaps
 * each into published when the category is done, and posts size and finish events as Delivery
 * objects; the getters read published of the current scan. clean gathers the checked items of all
 * six lists, splitting running apps from files, and hands them to a Cleaner. Stopping a scan only
 * sets its cancelled flag, which the walk and every queued Delivery check.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.quameza.security.manager.junk.type.BaseJunkInfo;
import com.quameza.security.manager.junk.type.RunningAppInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The junk engine. Scans external storage on a worker thread by category, with the rules of the
 * files-dir copy of the rubbish json: app caches (Android/data/&lt;package&gt;/cache), ad caches
 * (folders named in "ad_folders"), obsolete APKs, log and temp files ("log_extensions"), residual
 * folders of packages not installed ("residual": package to folders), then the running apps.
 * Every listener call arrives on the main thread; onScanFinished comes last.
 */
public class JunkScanner {

    // Categories in the order they are reported: a category's size event is its number, its
    // finish event its number + 6.
    private static final int CACHE = 0, AD = 1, APK = 2, LOG = 3, RESIDUAL = 4, RAM = 5;
    /**
     * Event codes past the twelve category codes 0 to 11; Delivery's default branch is what
     * handles CLEAN_MEMORY_DONE.
     */
    private static final int FOUND = 12, SCAN_DONE = 13, CLEAN_JUNK_DONE = 14, CLEAN_MEMORY_DONE = 15;

    /**
     * One scanner per process, created lazily under the class lock of getInstance.
     */
    private static JunkScanner instance;

    /**
     * Every Delivery is posted here, which is why listener calls never run on the worker threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private JunkScanListener listener;
    /**
     * The latest scan; kept after it ends or is stopped, so the getters still return its lists and
     * total.
     */
    private StorageScan current;
    /**
     * Set by clean on the caller's thread and cleared by the Cleaner thread, hence volatile.
     */
    private volatile boolean cleaning;

    public static synchronized JunkScanner getInstance(Context context) {
        if (instance == null) {
            instance = new JunkScanner();
        }
        // Each call replaces the stored context; keeping the application context holds no activity
        // alive through the singleton.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void setListener(JunkScanListener listener) {
        // Delivery reads this field when it runs, so a listener set later still receives reports
        // already queued, and null silences them.
        this.listener = listener;
    }

    /** Starts a new scan on a worker thread; a scan still running is stopped first. */
    public void startScan() {
        // The old scan is only flagged; its thread may go on, but Delivery drops everything it
        // posts.
        stopScan();
        current = new StorageScan();
        new Thread(current, "junk-scan").start();
    }

    /** Stops the scan; its reports not yet delivered are dropped. */
    public void stopScan() {
        // current is not cleared, so the getters keep returning lists published before the stop.
        if (current != null) {
            current.cancelled = true;
        }
    }

    /** True while a scan or a clean is under way. */
    public boolean isBusy() {
        // A cancelled scan counts as idle even while its thread is still finishing.
        return (current != null && current.running && !current.cancelled) || cleaning;
    }

    /**
     * Deletes the selected files and folders, then stops the selected running apps, on a worker
     * thread; reports onCleanJunkFinish, then onCleanMemoryFinish.
     */
    public void clean(Context context) {
        // Collected on the calling thread from the published lists, so only categories already
        // finished contribute; unfinished ones are still empty.
        List<BaseJunkInfo> files = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (int category = CACHE; category <= RAM; category++) {
            for (BaseJunkInfo info : list(category)) {
                // Checked running apps go to the stop list by package name; every other checked
                // item is a path to delete.
                if (info.checked && info instanceof RunningAppInfo) {
                    packages.add(info.packageName);
                } else if (info.checked) {
                    files.add(info);
                }
            }
        }
        // Set before the thread starts, so isBusy is true straight away.
        cleaning = true;
        new Thread(new Cleaner(files, packages), "junk-clean").start();
    }

    /** Size of the selected items: what a clean removes. */
    public long getTotalSize() {
        long total = 0;
        for (int category = CACHE; category <= RAM; category++) {
            for (BaseJunkInfo info : list(category)) {
                // Only checked items count; for example a checked 4096-byte cache and an unchecked
                // 1000-byte log give 4096.
                total += info.checked ? info.getSize() : 0;
            }
        }
        return total;
    }

    /** Size of everything found so far. */
    public long getScannedSize() {
        // Updated on the worker thread before each report is posted, so it can be ahead of the
        // sizes the listener has seen.
        return current == null ? 0 : current.scanned;
    }

    public long getSize(List<? extends BaseJunkInfo> list) {
        long size = 0;
        // A null list gives 0.
        for (int i = 0; list != null && i < list.size(); i++) {
            size += list.get(i).getSize();
        }
        return size;
    }

    public List<BaseJunkInfo> getAppCacheList() {
        return list(CACHE);
    }

    public List<BaseJunkInfo> getAdCacheList() {
        return list(AD);
    }

    public List<BaseJunkInfo> getObsoleteApkList() {
        return list(APK);
    }

    public List<BaseJunkInfo> getLogList() {
        return list(LOG);
    }

    public List<BaseJunkInfo> getResidualList() {
        return list(RESIDUAL);
    }

    /** Running apps other than this one; the elements are RunningAppInfo. */
    public List<BaseJunkInfo> getRunningAppList() {
        return list(RAM);
    }

    /** A category's list; empty until the category is done. */
    private List<BaseJunkInfo> list(int category) {
        // Before any scan this is an empty list; during a scan each slot holds an empty list until
        // publish swaps in the found list.
        return current == null ? Collections.<BaseJunkInfo>emptyList() : current.published[category];
    }

    private void post(StorageScan scan, int event, long value) {
        // scan is null for clean events, so stopScan never drops those.
        mainHandler.post(new Delivery(scan, event, value));
    }

    static long sizeOf(File file) {
        File[] children = file.listFiles();
        // A file gives its length, a folder the sum of its children; an empty, missing or
        // unreadable folder gives 0, and two files of 100 and 200 bytes give 300.
        long size = children == null && file.isFile() ? file.length() : 0;
        for (int i = 0; children != null && i < children.length; i++) {
            size += sizeOf(children[i]);
        }
        return size;
    }

    static void delete(File file) {
        // Children go first, so each folder is already emptied when its own delete runs; a path
        // that cannot be removed is left and the walk goes on.
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    /** Hands one report to the listener on the main thread; a stopped scan's are dropped. */
    private final class Delivery implements Runnable {

        private final StorageScan scan;
        private final int event;
        private final long value;

        Delivery(StorageScan scan, int event, long value) {
            this.scan = scan;
            this.event = event;
            this.value = value;
        }

        @Override
        public void run() {
            JunkScanListener l = listener;
            // The check happens at delivery time, so a scan stopped after posting still has its
            // queued reports dropped.
            if (l == null || (scan != null && scan.cancelled)) {
                return;
            }
            // Codes 0 to 5 are running category sizes, 6 to 11 category finishes, 12 to 15 totals
            // and ends; publish(APK) posts 2 + 6 = 8, which calls onObsoleteApkFinish.
            switch (event) {
                case CACHE: l.onCacheSizeFound(value); break;
                case AD: l.onAdCacheSize(value); break;
                case APK: l.onApkSizeFound(value); break;
                case LOG: l.onLogSizeFound(value); break;
                case RESIDUAL: l.onResidualSizeFound(value); break;
                case RAM: l.onRamSizeFound(value); break;
                case CACHE + 6: l.onCacheFinish(); break;
                case AD + 6: l.onAdCacheFinish(); break;
                case APK + 6: l.onObsoleteApkFinish(); break;
                case LOG + 6: l.onLogFinish(); break;
                case RESIDUAL + 6: l.onResidualFinish(); break;
                case RAM + 6: l.onRamJunkFinish(); break;
                case FOUND: l.onCleanSizeFound(value); break;
                case SCAN_DONE: l.onScanFinished(); break;
                case CLEAN_JUNK_DONE: l.onCleanJunkFinish(); break;
                default: l.onCleanMemoryFinish(); break;
            }
        }
    }

    /** One scan, category after category. */
    private final class StorageScan implements Runnable {

        /**
         * Written by stopScan on the main thread and read by the walk and by each Delivery.
         */
        volatile boolean cancelled;
        /**
         * True from construction, so isBusy counts the scan as busy even before its thread starts.
         */
        volatile boolean running = true;
        /**
         * Sum over all categories, written only by this scan's thread.
         */
        volatile long scanned;
        /**
         * What the getters see; each slot changes once, in publish, from the empty list to that
         * category's found list.
         */
        @SuppressWarnings("unchecked")
        final List<BaseJunkInfo>[] published = new List[RAM + 1];
        /**
         * Filled by the worker thread while a category is in progress.
         */
        @SuppressWarnings("unchecked")
        private final List<BaseJunkInfo>[] found = new List[RAM + 1];
        /**
         * Running total per category, posted with each size event.
         */
        private final long[] sizes = new long[RAM + 1];
        /**
         * Captured when the scan is built, so a later getInstance call does not change this scan's
         * context.
         */
        private final Context context = JunkScanner.this.context;
        private final File storage = Environment.getExternalStorageDirectory();
        /**
         * Folders the walk must not enter: the chosen residual folders and Android.
         */
        private final Set<File> skipped = new HashSet<>();
        /**
         * Both rule sets hold lower-cased entries, matched against lower-cased file names.
         */
        private final Set<String> adFolders = new HashSet<>();
        private final Set<String> logExtensions = new HashSet<>();

        StorageScan() {
            // Every slot starts non-null, so list and add never meet a null.
            for (int category = CACHE; category <= RAM; category++) {
                published[category] = Collections.emptyList();
                found[category] = new ArrayList<>();
            }
        }

        @Override
        public void run() {
            try {
                scan();
            } finally {
                // Cleared even when scan throws, so isBusy cannot stay true.
                running = false;
            }
        }

        private void scan() {
            // With unreadable rules, ad, log and residual find nothing, while caches, APKs and
            // running apps do not depend on the rules.
            JSONObject rules = readRules();
            addAll(adFolders, rules.optJSONArray("ad_folders"));
            addAll(logExtensions, rules.optJSONArray("log_extensions"));
            File[] apps = new File(storage, "Android/data").listFiles();
            for (int i = 0; apps != null && i < apps.length; i++) {
                // The package folder's name serves as both item name and package; a missing or
                // empty cache sizes 0 and is left out.
                add(CACHE, new File(apps[i], "cache"), apps[i].getName(), apps[i].getName());
            }
            publish(CACHE);

            // Residual folders are picked before the walk, which leaves them (and Android/) alone.
            Map<File, String> residualFolders = new LinkedHashMap<>();
            JSONObject residual = rules.optJSONObject("residual");
            Iterator<String> packages = residual == null ? Collections.<String>emptyIterator() : residual.keys();
            while (packages.hasNext()) {
                String packageName = packages.next();
                JSONArray folders = residual.optJSONArray(packageName);
                // isInstalled sits in the loop condition and is checked per folder, so an
                // installed package contributes no folders.
                for (int i = 0; folders != null && i < folders.length() && !isInstalled(packageName); i++) {
                    // Folder paths in the rules are relative to external storage.
                    File folder = new File(storage, folders.optString(i));
                    if (folder.exists()) {
                        residualFolders.put(folder, packageName);
                    }
                }
            }
            // Skipping them keeps the walk from listing their contents as ads, APKs or logs as
            // well.
            skipped.addAll(residualFolders.keySet());
            skipped.add(new File(storage, "Android"));
            // One pass fills ads, APKs and logs together, which is why those three publish
            // together after it.
            walk(storage);
            publish(AD);
            publish(APK);
            publish(LOG);
            // The LinkedHashMap keeps the rules' order; a folder named by two packages keeps its
            // first position but the last package's name.
            for (Map.Entry<File, String> entry : residualFolders.entrySet()) {
                add(RESIDUAL, entry.getKey(), entry.getKey().getName(), entry.getValue());
            }
            publish(RESIDUAL);

            RunningAppManager manager = RunningAppManager.getInstance(context);
            manager.loadRunningApps();
            for (RunningAppInfo info : new ArrayList<>(manager.getRunningApps())) {
                // this app itself is not offered for stopping
                if (!context.getPackageName().equals(info.packageName)) {
                    add(RAM, info);
                }
            }
            publish(RAM);
            // Posted after the last publish on the same handler, so it reaches the listener after
            // every other event of the scan.
            post(this, SCAN_DONE, 0);
        }

        private void walk(File dir) {
            File[] files = dir.listFiles();
            // The cancelled check stops the walk between entries; scan then still goes on
            // publishing the partial lists.
            for (int i = 0; files != null && i < files.length && !cancelled; i++) {
                File file = files[i];
                // A fixed locale keeps matching independent of the device language.
                String name = file.getName().toLowerCase(Locale.US);
                // File equality compares paths, so this matches only paths built the same way from
                // storage, as both the residual folders and Android are.
                if (skipped.contains(file)) {
                    continue;
                }
                // A directory with an ad name is taken whole and not entered; for example, with
                // "ads" in ad_folders, a folder named Ads becomes one AD item.
                if (file.isDirectory() && adFolders.contains(name)) {
                    add(AD, file, file.getName(), null);
                } else if (file.isDirectory()) {
                    walk(file);
                } else if (name.endsWith(".apk")) {
                    add(APK, file, file.getName(), null);
                } else if (name.contains(".") && logExtensions.contains(name.substring(name.lastIndexOf('.') + 1))) {
                    add(LOG, file, file.getName(), null);
                }
            }
        }

        /** Lists a file or folder that holds something. */
        private void add(int category, File file, String name, String packageName) {
            BaseJunkInfo info = new BaseJunkInfo();
            info.name = name;
            info.path = file.getPath();
            info.packageName = packageName;
            info.size = sizeOf(file);
            // Items of zero bytes, missing paths included, are not listed.
            if (info.size > 0) {
                add(category, info);
            }
        }

        private void add(int category, BaseJunkInfo info) {
            found[category].add(info);
            // Both values are running sums: items of 100 and 50 bytes in one category post 100,
            // then 150, for it.
            post(this, FOUND, scanned += info.getSize());
            post(this, category, sizes[category] += info.getSize());
        }

        private void publish(int category) {
            // The same list object becomes visible to the getters, and the finish event (category
            // + 6) follows the size events already queued.
            published[category] = found[category];
            post(this, category + 6, 0);
        }

        private JSONObject readRules() {
            File file = new File(context.getFilesDir(), AssetConstants.RUBBISH_JSON);
            // The buffer is sized from the file's length; a missing file fails to open and falls
            // to the empty rules below.
            byte[] data = new byte[(int) file.length()];
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                in.readFully(data);
                return new JSONObject(new String(data, "UTF-8"));
            } catch (IOException | JSONException e) {
                Logger.e(Logger.TAG, "junk rules unreadable: " + e);
                // Any read or parse failure gives empty rules, and the scan goes on.
                return new JSONObject();
            }
        }

        private boolean isInstalled(String packageName) {
            try {
                // Flag 0 asks only whether the package exists; NameNotFoundException means it is
                // not installed.
                context.getPackageManager().getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        private void addAll(Set<String> set, JSONArray values) {
            for (int i = 0; values != null && i < values.length(); i++) {
                // Lower-cased so the set matches walk's lower-cased names.
                set.add(values.optString(i).toLowerCase(Locale.US));
            }
        }
    }

    /** Deletes the selected files, then stops the selected apps. */
    private final class Cleaner implements Runnable {

        private final List<BaseJunkInfo> files;
        private final List<String> packages;

        Cleaner(List<BaseJunkInfo> files, List<String> packages) {
            this.files = files;
            this.packages = packages;
        }

        @Override
        public void run() {
            // Deletion uses the stored path; a path already gone just yields nothing to delete.
            for (BaseJunkInfo info : files) {
                delete(new File(info.path));
            }
            // Files finish before apps are stopped, so onCleanJunkFinish always comes before
            // onCleanMemoryFinish.
            post(null, CLEAN_JUNK_DONE, 0);
            CleanupHelper.stop(context, packages);
            // Cleared before the last event is posted, so isBusy is already false when
            // onCleanMemoryFinish arrives.
            cleaning = false;
            post(null, CLEAN_MEMORY_DONE, 0);
        }
    }
}
