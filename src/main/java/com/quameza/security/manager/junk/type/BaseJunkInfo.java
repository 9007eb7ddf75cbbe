package com.quameza.security.manager.junk.type;

/**
 * One item that the junk clean can remove; checked items are cleaned.
 */
public class BaseJunkInfo {

    public String name;
    public String path;
    public String packageName;
    public long size;
    public boolean checked = true;

    public long getSize() {
        return size;
    }
}
