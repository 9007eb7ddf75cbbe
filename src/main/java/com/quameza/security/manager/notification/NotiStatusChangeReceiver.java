/*
 * Accepts only the notification-click action, reads the push id and package name from the extras
 * and logs the click. It then maps the id to a screen and starts that screen in a new task.
 */
package com.quameza.security.manager.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quameza.security.components.view.BatterySaverActivity;
import com.quameza.security.components.view.BoostActivity;
import com.quameza.security.components.view.CpuActivity;
import com.quameza.security.components.view.JunkFilesActivity;
import com.quameza.security.components.view.MainActivity;
import com.quameza.security.components.view.VarusSaverActivity;

import unnamed.AntivirusNotification;
import unnamed.BoostNotification;
import unnamed.CleanNotification;
import unnamed.CoolingNotification;
import unnamed.EventTracker;
import unnamed.NotificationHelper;
import unnamed.PowerSaveNotification;
import unnamed.ResidualNotification;
import unnamed.ScanResultNotification;

/**
 * Hears a tap on one of the app's notifications (NotificationHelper's broadcast) and opens the
 * screen that the notification is about.
 */
public class NotiStatusChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"ACTION_NOTIFICATION_ONCLICK".equals(intent.getAction())) {
            return;
        }
        // A missing id reads as 0 and goes to the default case, unless one of the notification IDs
        // is itself 0.
        int notifyId = intent.getIntExtra(NotificationHelper.EXTRA_PUSH_ID, 0);
        String packageName = intent.getStringExtra(NotificationHelper.EXTRA_PACKAGE_NAME);
        EventTracker.getInstance().logEvent(context, "NotiStatusChangeReceiver", "push_click", packageName, notifyId);
        Intent open = new Intent(context, screenFor(notifyId));
        // The receiver's context is not an activity, so starting an activity from it needs a new
        // task.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(open);
    }

    private static Class<?> screenFor(int notifyId) {
        switch (notifyId) {
            case CleanNotification.ID:
                return JunkFilesActivity.class;
            case BoostNotification.ID:
                return BoostActivity.class;
            case CoolingNotification.ID:
                return CpuActivity.class;
            case PowerSaveNotification.ID:
                return BatterySaverActivity.class;
            case AntivirusNotification.ID:
            // These three ids fall through to the same return.
            case ScanResultNotification.ID:
            case ResidualNotification.ID:
                return VarusSaverActivity.class;
            // Any unlisted id, including an unknown or missing one, opens the main screen.
            default:
                return MainActivity.class;
        }
    }
}
