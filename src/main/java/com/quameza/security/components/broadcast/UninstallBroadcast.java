/*
 * Keeps one receiver for package removals in a static field. register replaces any earlier
 * receiver with a new one bound to the given listener, and onReceive passes the removed package
 * name to that listener.
 */
package com.quameza.security.components.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells one listener when an app is uninstalled (not when it is only replaced by an update). One
 * receiver at a time, registered on the application context.
 */
public class UninstallBroadcast extends BroadcastReceiver {

    /**
     * The registered instance, or null when none is registered; it is static so that unregister
     * can find it from any caller.
     */
    private static UninstallBroadcast receiver;

    private final OnAppRemovedListener listener;

    public UninstallBroadcast(OnAppRemovedListener listener) {
        this.listener = listener;
    }

    public static void register(Context context, OnAppRemovedListener listener) {
        // Unregistering first stops an earlier listener from still hearing removals after a second
        // registration.
        unregister(context);
        receiver = new UninstallBroadcast(listener);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(receiver, filter);
    }

    public static void unregister(Context context) {
        if (receiver != null) {
            context.getApplicationContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        listener.onAppRemoved(intent.getData().getSchemeSpecificPart());
    }

    public interface OnAppRemovedListener {
        void onAppRemoved(String packageName);
    }
}
