package com.quameza.security;

import android.app.ActivityManager;
import android.os.Debug;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * Android's ActivityManager as every test sees it (robolectric.properties): a memory figure per
 * asked process, as Android gives (none measured here), and a record of every package stopped.
 */
@Implements(ActivityManager.class)
public class ActivityManagerShadow extends ShadowActivityManager {

    public static final Set<String> killed = new HashSet<>();

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
        }
        return infos;
    }

    @Implementation
    @Override
    protected void killBackgroundProcesses(String packageName) {
        killed.add(packageName);
        super.killBackgroundProcesses(packageName);
    }
}
