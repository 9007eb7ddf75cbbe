package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quameza.security.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The virus scan: installed apps are matched against viruses.db (which MyApplication copies into
 * the files dir), and installed apps that request dangerous permissions are collected. Apps in
 * either ignore set and this app are left out. The results reach the callback on the main thread.
 */
public class ScanThread extends Thread {

    /** The permissions that reach private data or cost money. */
    private static final List<String> DANGEROUS = Arrays.asList("android.permission.READ_SMS",
            "android.permission.SEND_SMS", "android.permission.READ_CONTACTS", "android.permission.READ_CALL_LOG",
            "android.permission.CALL_PHONE", "android.permission.RECORD_AUDIO", "android.permission.CAMERA",
            "android.permission.ACCESS_FINE_LOCATION");

    private final Context context;
    private final ScanCallback callback;
    private final int delayMs;

    /** delayMs is the scan's time budget: apps not reached by then are not scanned. */
    public ScanThread(Context context, ScanCallback callback, int delayMs) {
        this.context = context.getApplicationContext();
        this.callback = callback;
        this.delayMs = delayMs;
    }

    @Override
    public void run() {
        long deadline = System.currentTimeMillis() + delayMs;
        PackageManager pm = context.getPackageManager();
        Map<String, String> viruses = readDatabase(context);
        Set<String> ignored = PrefSetUtil.getStringSet(context, "SP_VIRUS_APP_IGNORE_LIST");
        ignored.addAll(PrefSetUtil.getStringSet(context, "SP_DANGER_APP_IGNORE_LIST"));
        ignored.add(context.getPackageName());
        List<ScanItem> virusList = new ArrayList<>();
        List<ScanItem> dangerList = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if (System.currentTimeMillis() > deadline) {
                break;
            }
            if (ignored.contains(info.packageName)) {
                continue;
            }
            String label = info.applicationInfo.loadLabel(pm).toString();
            String virusName = viruses.get(info.packageName);
            if (virusName != null) {
                virusList.add(new ScanItem(info.packageName, label, virusName));
            } else if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                String risks = dangerInfo(context, info);
                if (risks != null) {
                    dangerList.add(new ScanItem(info.packageName, label, risks));
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Report(callback, virusList, dangerList, countBrowsers(pm)));
    }

    /** viruses.db from the files dir: package name to virus name. */
    public static Map<String, String> readDatabase(Context context) {
        Map<String, String> viruses = new HashMap<>();
        File file = new File(context.getFilesDir(), "viruses.db");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int tab = line.indexOf('\t');
                if (tab > 0) {
                    viruses.put(line.substring(0, tab).trim(), line.substring(tab + 1).trim());
                }
            }
        } catch (IOException e) {
            Logger.e(Logger.TAG, "viruses.db: " + e.getMessage());
        }
        return viruses;
    }

    /** What is wrong with an app: its virus name, else its dangerous permissions, else null. */
    public static String describe(Context context, String packageName) {
        String virusName = readDatabase(context).get(packageName);
        if (virusName != null) {
            return virusName;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            return dangerInfo(context, info);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** A sentence naming the app's dangerous permissions, or null when it requests none. */
    public static String dangerInfo(Context context, PackageInfo info) {
        if (info.requestedPermissions == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        List<String> labels = new ArrayList<>();
        for (String permission : info.requestedPermissions) {
            if (DANGEROUS.contains(permission)) {
                labels.add(permissionLabel(pm, permission));
            }
        }
        return labels.isEmpty() ? null : context.getString(R.string.virus_danger_info, TextUtils.join(", ", labels));
    }

    /** The permission's readable label, or its name when the system has none. */
    public static String permissionLabel(PackageManager pm, String permission) {
        try {
            return pm.getPermissionInfo(permission, 0).loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return permission;
        }
    }

    /** Installed apps that open web links. */
    private static int countBrowsers(PackageManager pm) {
        Set<String> browsers = new HashSet<>();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0)) {
            browsers.add(info.activityInfo.packageName);
        }
        return browsers.size();
    }

    /** Hands the results to the callback on the main thread. */
    private static class Report implements Runnable {
        final ScanCallback callback;
        final List<ScanItem> virusList;
        final List<ScanItem> dangerList;
        final int browserCount;

        Report(ScanCallback callback, List<ScanItem> virusList, List<ScanItem> dangerList, int browserCount) {
            this.callback = callback;
            this.virusList = virusList;
            this.dangerList = dangerList;
            this.browserCount = browserCount;
        }

        @Override
        public void run() {
            callback.setBrowserCount(browserCount);
            callback.setScanResults(dangerList, dangerList.size());
            // last: the scan screen takes a virus list as "the scan has reported"
            callback.setVirusList(virusList);
        }
    }
}
