/*
 * Builds, shows and clears the app's status-bar notifications. The showNotification overloads all
 * end in the full form, which builds a click broadcast to NotiStatusChangeReceiver and logs a
 * push_show event. It then uses the platform Notification.Builder with a channel on Android O and
 * later, or NotificationCompat before that, and attaches the RemoteViews layout from
 * buildCustomView. highlightText and createRedHighlight color one substring of a text, and
 * cancelAllNotifications removes the ids of several notification types.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RemoteViews;

import com.quameza.security.R;
import com.quameza.security.manager.notification.NotiStatusChangeReceiver;

public class NotificationHelper
{
    /**
     * Serves as both the id and the user-visible name of the channel created on Android O and
     * later.
     */
    public static String PUSH_CHANNEL_ID = "channel_push";
    /**
     * Extra keys put on the click intent, carrying the notification id and the package name passed
     * to showNotification.
     */
    public static String EXTRA_PUSH_ID = "NOTI_PUSH_ID";
    public static String EXTRA_PACKAGE_NAME = "EXAT_PACKAGE_NAME";

    public static SpannableString createRedHighlight(String text, String highlight)
    {
        String colorRed = "#E52626";
        return highlightText(text, highlight, colorRed);
    }

    public static SpannableString highlightText(String text, String highlight, String color)
    {
        // Only the first occurrence is colored, and highlight must occur in text, since indexOf
        // gives -1 otherwise. For text "Free 30 MB" and highlight "30 MB", start is 5 and the span
        // covers indices 5 to 10, end exclusive.
        int start = text.indexOf(highlight);
        SpannableString spannable = new SpannableString(text);
        // Color.parseColor throws IllegalArgumentException when color is not a format it accepts,
        // such as "#RRGGBB".
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, start
                + highlight.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }


    public static RemoteViews buildCustomView(Context context, CharSequence title, String body, String residualSize, PendingIntent pendingIntent, String packageName, boolean is24H){
        // The layout starts with the app's own notification icon, which is replaced by the target
        // package's icon only when that icon loads and converts to a bitmap.
        RemoteViews remoteViews = new RemoteViews(AppContext.get().getPackageName(), R.layout.layout_notification);
        remoteViews.setImageViewResource(R.id.noti_icon, R.drawable.ic_notification);
        remoteViews.setTextViewText(R.id.noti_residue, residualSize);
        remoteViews.setTextViewText(R.id.noti_title, title);
        // An empty or null residual size hides its text view instead of showing it blank.
        if(TextUtils.isEmpty(residualSize)){
            remoteViews.setViewVisibility(R.id.noti_residue, View.GONE);
        }
        if(!TextUtils.isEmpty (packageName)){
            Drawable drawable = IconLoader.loadIcon(AppContext.get(), packageName);
            if(drawable != null){
                Bitmap bitmap = DrawableConverter.toBitmap(drawable);
                if (bitmap != null) {
                    remoteViews.setImageViewBitmap(R.id.noti_icon, bitmap);
                    // The 24-hour badge is shown only together with the package icon, so is24H has
                    // no effect when that icon is not applied.
                    if(is24H){
                        remoteViews.setViewVisibility(R.id.noti_badge_24h, View.VISIBLE);
                    }
                }
            }
        }
        remoteViews.setTextViewText(R.id.noti_content, body);
        return remoteViews;
    }

    public static void cancelAllNotifications(){
        NotificationManager notificationManager = (NotificationManager) AppContext.get().getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager == null){
            return;
        }
        // Each block builds one notification type only to read its id and count, and cancels that
        // id only when count is above zero; if the manager lookup fails, nothing is cancelled.
        BaseNotification baseNotification = new CleanNotification(20);
        if(baseNotification.count>0){
            notificationManager.cancel(baseNotification.id);
        }

        baseNotification = new BoostNotification(20);
        if(baseNotification.count>0){
            notificationManager.cancel(baseNotification.id);
        }

        baseNotification = new CoolingNotification(10);
        if(baseNotification.count>0){
            notificationManager.cancel(baseNotification.id);
        }

        baseNotification = new PowerSaveNotification(20);
        if(baseNotification.count>0){
            notificationManager.cancel(baseNotification.id);
        }

        baseNotification = new NetworkNotification(AppContext.get(), "", "");
        if(baseNotification.count>0){
            notificationManager.cancel(baseNotification.id);
        }

        baseNotification = new AntivirusNotification();
        if(baseNotification.count>0){
            notificationManager.cancel(baseNotification.id);
        }

        baseNotification = new ScanResultNotification();
        if(baseNotification.count>0){
            notificationManager.cancel(baseNotification.id);
        }

        baseNotification = new UpdateNotification();
        if(baseNotification.count>0){
            notificationManager.cancel(baseNotification.id);
        }

        baseNotification = new ResidualNotification();
        if(baseNotification.count>0){
            notificationManager.cancel(baseNotification.id);
        }

        baseNotification = new PushContentNotification("", AppContext.get(), "");
        if(baseNotification.count>0){
            notificationManager.cancel(baseNotification.id);
        }
    }



    /**
     * The shorter forms fill in what they lack: an empty residual size, a null package name, false for is24H.
     */
    public static void showNotification(Context context, NotificationManager manager, CharSequence title, String body, int notifyId, PendingIntent pendingIntent){
        showNotification(context, manager, title, body, notifyId, pendingIntent, "", null);
    }
    public static void showNotification(Context context, NotificationManager manager, CharSequence title, String body, int notifyId, PendingIntent pendingIntent, String residualSize){
        showNotification(context, manager, title, body, notifyId, pendingIntent, residualSize, null);
    }
    public static void showNotification(Context context, NotificationManager manager, CharSequence title, String body, int notifyId, PendingIntent pendingIntent, String residualSize, String packageName){
        showNotification(context, manager, title, body, notifyId, pendingIntent, residualSize, packageName, false);
    }
    public static void showNotification(Context context, NotificationManager manager, CharSequence title, String body, int notifyId, PendingIntent pendingIntent, String residualSize, String packageName, boolean is24H){
        // The pendingIntent argument is replaced below by a broadcast of this intent. Clicking or
        // dismissing the notification then both reach NotiStatusChangeReceiver with action
        // ACTION_NOTIFICATION_ONCLICK and the id and package extras.
        Intent clickIntent = new Intent(AppContext.get(), NotiStatusChangeReceiver.class);
        clickIntent.putExtra("from", "RunningProcessNotification");
        clickIntent.setAction("ACTION_NOTIFICATION_ONCLICK");
        clickIntent.putExtra(EXTRA_PUSH_ID, notifyId);
        clickIntent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        EventTracker.getInstance().logEvent(AppContext.get(), "NotificationHelper", "push_show", "", notifyId);
        // The request code is notifyId + 1000, for example 1005 for id 5, so each id gets its own
        // PendingIntent; FLAG_CANCEL_CURRENT drops an earlier one with the same code so the new
        // extras take effect.
        pendingIntent = PendingIntent.getBroadcast(AppContext.get(), notifyId + 1000, clickIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every call; creating a channel whose id already exists does not add a second
            // channel.
            NotificationChannel channel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            notification = new Notification.Builder(context, PUSH_CHANNEL_ID)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.drawable.ic_notification).setLargeIcon(BitmapFactory.decodeResource(AppContext.get().getResources(), R.mipmap.ic_launcher))
                    .setTicker(title)
                    .setCustomContentView(buildCustomView(context, title, body, residualSize, pendingIntent, packageName, is24H))
                    .setAutoCancel(true)
                    .setDeleteIntent(pendingIntent)
                    .setContentIntent(pendingIntent)
                    .build();
        }else{
            // Before Android O there is no channel, and the compat builder also turns on the
            // default vibration.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(title);
            builder.setContentText(body);
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setLargeIcon(BitmapFactory.decodeResource(AppContext.get().getResources(), R.mipmap.ic_launcher));
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
            builder.setTicker(title);
            builder.setAutoCancel(true);
            builder.setDeleteIntent(pendingIntent);
            builder.setContentIntent(pendingIntent);
            builder.setCustomContentView(buildCustomView(context, title, body, residualSize, pendingIntent, packageName, is24H));
            notification = builder.build();
        }

        // Posting with an id that is already shown replaces that notification.
        manager.notify(notifyId, notification);
    }

}
