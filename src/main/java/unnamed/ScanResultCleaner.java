package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/** After the result screen's clean: the scan-result notification goes and no result is pending. */
public class ScanResultCleaner {

    public static void clean(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(new ScanResultNotification().id);
        ScanStateUtil.setPopulating(context, false);
    }
}
