/*
 * Holds an app's icon, name, version and permission list, set once by the full constructor and
 * read back by getters. There are no setters, so an instance from the empty constructor keeps null
 * fields and a zero version code.
 */
package com.quameza.security.bean;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * An installed app as the virus screens show it.
 */
public class AppInfo {

    private Drawable appIcon;
    private String appName;
    private String versionName;
    private int versionCode;
    private List<String> permissionList;

    public AppInfo() {
    }

    public AppInfo(Drawable appIcon, String appName, String versionName, int versionCode, List<String> permissionList) {
        this.appIcon = appIcon;
        this.appName = appName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.permissionList = permissionList;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Returns the very list that was passed to the constructor, so changes made through it show in
     * this object.
     */
    public List<String> getPermissionList() {
        return permissionList;
    }
}
