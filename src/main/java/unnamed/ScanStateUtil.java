package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Scan-state flags and times in the app's preferences. */
public class ScanStateUtil {

    private static final String LAST_SCAN_TIME = "LAST_SCAN_TIME";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static long getLastScanTime(Context context) {
        return PreferenceUtil.getLong(context, LAST_SCAN_TIME);
    }

    public static void setLastScanTime(Context context, long time) {
        PreferenceUtil.putLong(context, LAST_SCAN_TIME, time);
    }

    /** True until a scan has finished once. */
    public static boolean isFirstScan(Context context) {
        return getLastScanTime(context) == 0;
    }

    /** The result screen is showing a scan's results. */
    public static void setPopulating(Context context, boolean populating) {
        PreferenceUtil.putBoolean(context, "SCAN_POPULATING", populating);
    }

    /** A scan result waits to be seen. */
    public static void setResultReady(Context context, boolean ready) {
        PreferenceUtil.putBoolean(context, "SCAN_RESULT_READY", ready);
    }

    public static void setCleanDone(Context context, boolean done) {
        PreferenceUtil.putBoolean(context, "SCAN_CLEAN_DONE", done);
    }
}
