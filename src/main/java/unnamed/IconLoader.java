package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.quameza.security.bean.AppInfo;

import java.util.Arrays;
import java.util.List;

/**
 * Installed-package helpers: icon, app info, and the system's uninstall prompt.
 */
public class IconLoader {

    /** The app's icon, or null when the package is not installed. */
    public static Drawable loadIcon(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Never null: an app that is not installed gives an empty AppInfo. */
    public static AppInfo getAppInfo(Context context, String packageName, boolean withPermissions) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(packageName, withPermissions ? PackageManager.GET_PERMISSIONS : 0);
            List<String> permissions = withPermissions && info.requestedPermissions != null
                    ? Arrays.asList(info.requestedPermissions) : null;
            return new AppInfo(info.applicationInfo.loadIcon(pm), info.applicationInfo.loadLabel(pm).toString(),
                    info.versionName, info.versionCode, permissions);
        } catch (PackageManager.NameNotFoundException e) {
            return new AppInfo();
        }
    }

    /** Asks the system to uninstall the package. */
    public static void uninstall(Activity activity, String packageName) {
        activity.startActivity(uninstallIntent(packageName));
    }

    /** Asks the system to uninstall the package; the answer comes back under requestCode. */
    public static void uninstallForResult(Activity activity, String packageName, int requestCode) {
        activity.startActivityForResult(uninstallIntent(packageName), requestCode);
    }

    private static Intent uninstallIntent(String packageName) {
        return new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
    }
}
