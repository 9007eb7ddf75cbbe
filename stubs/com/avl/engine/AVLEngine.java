package com.avl.engine;

import android.content.Context;

/**
 * Stand-in for the AVL antivirus engine SDK (not served; see README). The app's own ScanThread does
 * the scan against viruses.db.
 */
public class AVLEngine {

    private static boolean networkEnabled;

    public static void setNetworkEnabled(boolean enabled) {
        networkEnabled = enabled;
    }

    public static int init(Context context) {
        return 0;
    }
}
