package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import java.io.File;

/** The clean actions of DialogActivity: browser data (3), clipboard (4), background apps (5). */
public class AppActions {

    /**
     * Browser row: other browsers' history is closed to apps, so this deletes the app's own web
     * data (cookies, storage, cache).
     */
    public static void clearWebData(Activity activity) {
        JunkScanner.delete(new File(activity.getApplicationInfo().dataDir, "app_webview"));
        JunkScanner.delete(new File(activity.getCacheDir(), "WebView"));
    }

    /** Clip row: empties the clipboard. */
    public static void clearClipboard(Activity activity) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboard.clearPrimaryClip();
        } else {
            clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }

    /** Memory row: stops the other apps' background processes. */
    public static void stopBackgroundApps(Activity activity) {
        new CleanupHelper().clean();
    }
}
