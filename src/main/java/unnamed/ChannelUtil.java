/*
 * Reads the manifest's CHANNEL meta-data as a string and falls back to "gp" when it is missing or
 * the package lookup fails.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtil {

    /** The distribution channel from the manifest's CHANNEL meta-data. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                // String.valueOf turns meta-data that Android parsed as a number or boolean into
                // text as well.
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only logs the failure, then falls through to the default.
            Logger.log(Logger.TAG, e.getMessage());
        }
        return "gp";
    }
}
