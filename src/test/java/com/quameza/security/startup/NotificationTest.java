/*
 * Posts notifications through NotificationHelper on Robolectric's notification manager and
 * inspects what was posted. The first test registers a package with a red icon, so the icon in the
 * custom view can be compared bitmap for bitmap. It then checks that cancelling all notifications
 * empties the manager. The second test sends the notification's content intent and idles the main
 * looper, then reads the started activity from the application shadow.
 */
package com.quameza.security.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quameza.security.R;
import com.quameza.security.components.view.CpuActivity;

import unnamed.CleanNotification;
import unnamed.CoolingNotification;
import unnamed.NotificationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A notification posted, tapped and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The manager the helper posts to; its shadow is queried by notification id.
     */
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void notificationShowsTextsAndAppIconAndCancelAllRemovesIt() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.junky";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // Registering the package lets the helper look up that package's icon by name.
        shadowOf(app.getPackageManager()).installPackage(info);
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // A solid red 8x8 bitmap, so that sameAs can match it against the icon the helper puts in
        // the view.
        icon.eraseColor(Color.RED);
        shadowOf(app.getPackageManager()).setApplicationIcon(info.packageName, new BitmapDrawable(app.getResources(), icon));

        // Passes title, content, notification id, null, the size text shown in the residue field
        // and the package whose icon to show.
        NotificationHelper.showNotification(app, manager, "Junk found", "Clean it now", CleanNotification.ID, null, "120 MB", info.packageName);

        Notification notification = shadowOf(manager).getNotification(CleanNotification.ID);
        assertEquals(NotificationHelper.PUSH_CHANNEL_ID, notification.getChannelId());
        assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
        // The RemoteViews are inflated into a real view so that their texts and icon can be read.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("Junk found", ((TextView) view.findViewById(R.id.noti_title)).getText().toString());
        assertEquals("Clean it now", ((TextView) view.findViewById(R.id.noti_content)).getText().toString());
        assertEquals("120 MB", ((TextView) view.findViewById(R.id.noti_residue)).getText().toString());
        ImageView iconView = view.findViewById(R.id.noti_icon);
        assertTrue(((BitmapDrawable) iconView.getDrawable()).getBitmap().sameAs(icon));

        // No manager is passed here; the call is expected to reach the same manager the
        // notification was posted to.
        NotificationHelper.cancelAllNotifications();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void tapOpensTheScreenTheNotificationIsAbout() throws Exception {
        NotificationHelper.showNotification(app, manager, "Phone is hot", "Cool it down", CoolingNotification.ID, null);

        // Sends the PendingIntent as a tap on the notification would.
        shadowOf(manager).getNotification(CoolingNotification.ID).contentIntent.send();
        // Runs pending main-looper work before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CpuActivity.class.getName(), opened.getComponent().getClassName());
        // NEW_TASK is required because the start comes from outside an activity.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
