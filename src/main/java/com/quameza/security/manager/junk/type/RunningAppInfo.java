/*
 * Wraps one process's name, pid and uid, derives its package from the name, and reports memorySize
 * as its size to the junk code.
 */
package com.quameza.security.manager.junk.type;

import android.graphics.drawable.Drawable;

/**
 * A running process; its memory is what a boost frees.
 */
public class RunningAppInfo extends BaseJunkInfo {

    public final String processName;
    public final int pid;
    public final int uid;
    public Drawable icon;
    public String label;
    public boolean packageMissing;
    public long memorySize;

    public RunningAppInfo(String processName, int pid, int uid) {
        this.processName = processName;
        this.pid = pid;
        this.uid = uid;
        // A secondary process is named package:suffix, so "app:remote" gives "app"; a name with no
        // colon is used whole.
        int colon = processName.indexOf(':');
        this.packageName = colon < 0 ? processName : processName.substring(0, colon);
        this.name = processName;
    }

    public Drawable getIcon() {
        return icon;
    }

    @Override
    public long getSize() {
        return memorySize;
    }
}
