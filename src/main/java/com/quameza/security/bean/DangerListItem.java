/*
 * Immutable row data for the scan result list: all five fields are final and set only by the
 * constructor, and the id tells which kind of row it is.
 */
package com.quameza.security.bean;

import android.graphics.drawable.Drawable;

/**
 * One row of the scan result: id is "virus_item" (subTitle = its package), "permission",
 * "browser", "clip" or "memory".
 */
public class DangerListItem {

    private final String id;
    private final String title;
    private final String subTitle;
    private final String description;
    private final Drawable icon;

    /**
     * Nothing is checked here, so any argument may be null.
     */
    public DangerListItem(String id, String title, String subTitle, String description, Drawable icon) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.description = description;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDescription() {
        return description;
    }

    public Drawable getIcon() {
        return icon;
    }
}
