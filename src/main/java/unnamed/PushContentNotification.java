/*
 * Notification under the fixed ID 1010 that holds a pushed title and body; the context passed in
 * is not kept.
 */
package unnamed;

import android.content.Context;

/**
 * A message pushed to the app.
 */
public class PushContentNotification extends BaseNotification {

    public static final int ID = 1010;

    final String title;
    final String body;

    public PushContentNotification(String title, Context context, String body) {
        super(ID);
        this.title = title;
        this.body = body;
    }
}
