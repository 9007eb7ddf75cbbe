/*
 * Sends plain text to whichever app the user picks from the system chooser.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a text through the system's chooser.
 */
public class ShareHelper {

    public static void share(Activity activity, String text) {
        // EXTRA_TEXT carries the text, and the text/plain type offers it only to apps that accept
        // plain text.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
