package com.quameza.security.components.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.quameza.security.components.view.UninstallActivity;

import unnamed.PrefSetUtil;
import unnamed.ScanThread;

/**
 * Offers UninstallActivity when an app that viruses.db lists, and that the user has not ignored,
 * is installed. Registered on the application context at start-up.
 */
public class InstallBroadcast extends BroadcastReceiver {

    public static void register(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(new InstallBroadcast(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getData().getSchemeSpecificPart();
        if (ScanThread.readDatabase(context).containsKey(packageName)
                && !PrefSetUtil.getStringSet(context, "SP_VIRUS_APP_IGNORE_LIST").contains(packageName)) {
            context.startActivity(new Intent(context, UninstallActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("name", packageName));
        }
    }
}
