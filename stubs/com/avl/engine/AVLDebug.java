package com.avl.engine;

/**
 * Stand-in for the AVL antivirus engine SDK's debug switch (not served; see README).
 */
public class AVLDebug {

    private static boolean logEnabled;

    public static void setLogEnable(boolean enabled) {
        logEnabled = enabled;
    }
}
