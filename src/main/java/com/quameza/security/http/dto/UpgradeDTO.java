package com.quameza.security.http.dto;

import java.io.Serializable;

/**
 * A release offered by the server's upgrade answer (parsed with Gson, field names as sent).
 */
public class UpgradeDTO implements Serializable {

    public int version_code;
    public String version_name;
    /** False for a forced upgrade: the page hides its cancel button and blocks back. */
    public boolean cancel_update;
    public String download_url;
    public String gp_link;
    public String activity_title;
    /** "###" in it stands for the version name. */
    public String activity_message;
}
