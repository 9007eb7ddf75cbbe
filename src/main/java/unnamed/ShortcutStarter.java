package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.quameza.security.R;
import com.quameza.security.components.view.BoostActivity;

/**
 * Creates the home-screen shortcut (labelled with the app name) that opens the phone boost: a pin
 * request through ShortcutManager on Android O and later, the launcher's INSTALL_SHORTCUT broadcast
 * before.
 */
public class ShortcutStarter {

    public static final String SHORTCUT_ID = "boost";
    /** Set once the INSTALL_SHORTCUT broadcast was sent (before O nothing else tells). */
    static final String KEY_SHORTCUT_SENT = "BOOST_SHORTCUT_SENT";

    public static void start(Context context) {
        String label = context.getString(R.string.app_name);
        Intent boost = new Intent(context, BoostActivity.class).setAction(Intent.ACTION_MAIN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            if (manager != null && manager.isRequestPinShortcutSupported()) {
                ShortcutInfo info = new ShortcutInfo.Builder(context, SHORTCUT_ID)
                        .setShortLabel(label)
                        .setIcon(Icon.createWithResource(context, R.mipmap.ic_launcher))
                        .setIntent(boost)
                        .build();
                manager.requestPinShortcut(info, null);
            }
        } else {
            Intent install = new Intent("com.android.launcher.action.INSTALL_SHORTCUT")
                    .putExtra(Intent.EXTRA_SHORTCUT_INTENT, boost)
                    .putExtra(Intent.EXTRA_SHORTCUT_NAME, label)
                    .putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                            Intent.ShortcutIconResource.fromContext(context, R.mipmap.ic_launcher))
                    .putExtra("duplicate", false);
            context.sendBroadcast(install);
            PreferenceUtil.putBoolean(context, KEY_SHORTCUT_SENT, true);
        }
    }

    /** The tools tab's quick-start row; from names the caller for the event log. */
    public static void start(Activity activity, String from) {
        EventTracker.getInstance().track(activity, Logger.TAG, "shortcut " + from);
        start(activity);
    }

    /** The me tab's shortcut row; from names the caller for the event log. */
    public static void createShortcut(Activity activity, String from) {
        start(activity, from);
    }
}
