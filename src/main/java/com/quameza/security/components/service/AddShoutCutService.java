package com.quameza.security.components.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ShortcutCheckTask;

/**
 * Started at app start: checks on a worker thread (ShortcutCheckTask) that the boost shortcut is on
 * the home screen, creating it when it is not.
 */
public class AddShoutCutService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new ShortcutCheckTask(this), "shortcut-check").start();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
