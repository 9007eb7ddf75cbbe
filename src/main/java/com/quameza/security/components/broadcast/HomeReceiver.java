package com.quameza.security.components.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.EventTracker;

/**
 * Hears ACTION_CLOSE_SYSTEM_DIALOGS while the main screen lives and reports why the system closed
 * them ("homekey", "recentapps", ...).
 */
public class HomeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        EventTracker.getInstance().track(context, "HomeReceiver", intent.getStringExtra("reason"));
    }
}
