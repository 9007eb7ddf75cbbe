/*
 * Starts the tool activities, either from a home-card state or by a direct call, and also opens
 * the notification settings or the main screen. openByState maps each state to a screen. VIRUS,
 * SAFE and any unknown value all fall through to the virus scan. Only the junk path can be held
 * back by a permission request, and it reports that to the caller as 1.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.quameza.security.components.view.BatterySaverActivity;
import com.quameza.security.components.view.BoostActivity;
import com.quameza.security.components.view.CpuActivity;
import com.quameza.security.components.view.JunkFilesActivity;
import com.quameza.security.components.view.MainActivity;
import com.quameza.security.components.view.VarusSaverActivity;

/**
 * Opens the tool screens. The states are HomeData's: the card that needs care most.
 */
public class ToolNavigator {

    /**
     * Six states start at 2001; only JUNK, BOOST, CPU and BATTERY have their own case in
     * openByState.
     */
    public static final int STATE_JUNK = 2001;
    public static final int STATE_VIRUS = 2002;
    public static final int STATE_BOOST = 2003;
    public static final int STATE_CPU = 2004;
    public static final int STATE_BATTERY = 2005;
    public static final int STATE_SAFE = 2006;

    /** Returns 1 when the screen is to open on the next resume (see openJunkClean), else 0. */
    public static int openByState(int state, Activity activity) {
        switch (state) {
            case STATE_JUNK:
                return openJunkClean(activity);
            case STATE_BOOST:
                openBooster(activity);
                return 0;
            case STATE_CPU:
                openCpuCooler(activity);
                return 0;
            case STATE_BATTERY:
                openBattery(activity);
                return 0;
            // STATE_VIRUS, STATE_SAFE and any other value, for example 0, open the virus scan
            // screen.
            default:
                open(activity, VarusSaverActivity.class);
                return 0;
        }
    }

    public static void openBattery(Activity activity) {
        open(activity, BatterySaverActivity.class);
    }

    /**
     * Opens the same screen as openCpuCooler: both start CpuActivity.
     */
    public static void openCpuScan(Activity activity) {
        open(activity, CpuActivity.class);
    }

    public static void openBooster(Activity activity) {
        open(activity, BoostActivity.class);
    }

    public static void openCpuCooler(Activity activity) {
        open(activity, CpuActivity.class);
    }

    /**
     * The junk scan reads the storage: without that permission it is asked for first, and 1 tells
     * the caller to open the screen when the user comes back.
     */
    public static int openJunkClean(Activity activity) {
        // Example: on the first tap with no grant, the permission is requested with request code 1
        // and 1 is returned with nothing opened; once it is granted, the next call opens
        // JunkFilesActivity and returns 0.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return 1;
        }
        open(activity, JunkFilesActivity.class);
        return 0;
    }

    /** The app's notification settings. */
    public static void openNotificationSettings(Activity activity) {
        Intent intent;
        // From O the app's own notification page takes the package as an extra; before O the app
        // details page, addressed by a package: URI, is opened instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }

    public static void toHome(Activity activity) {
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity: the activities above it are
        // finished and the intent goes to its onNewIntent instead of creating a new instance.
        activity.startActivity(new Intent(activity, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * A plain explicit intent with no extras or flags, so the calling activity stays on the back
     * stack.
     */
    private static void open(Activity activity, Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }
}
