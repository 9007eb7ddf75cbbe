package unnamed;

import android.content.Context;

/**
 * Tells whether the junk engine is scanning or cleaning.
 */
public class ScanChecker {

    public static boolean isRunning(Context context) {
        return JunkScanner.getInstance(context).isBusy();
    }
}
