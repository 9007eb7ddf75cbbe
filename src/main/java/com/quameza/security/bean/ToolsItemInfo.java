package com.quameza.security.bean;

/**
 * One tool of the API's tool list; the field names are the JSON keys.
 */
public class ToolsItemInfo {

    private String title;
    private String iconURL;
    private boolean showMore;
    private String moreText;
    private String packageName;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getIconURL() {
        return iconURL;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public String getMoreText() {
        return moreText;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLink() {
        return link;
    }
}
