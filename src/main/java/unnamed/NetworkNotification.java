/*
 * Network-state notification that holds a title and body; every instance passes the fixed ID 1005
 * to BaseNotification.
 */
package unnamed;

import android.content.Context;

/**
 * The network's state.
 */
public class NetworkNotification extends BaseNotification {

    public static final int ID = 1005;

    final String title;
    final String body;

    public NetworkNotification(Context context, String title, String body) {
        super(ID);
        this.title = title;
        this.body = body;
    }
}
