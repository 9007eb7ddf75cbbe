/*
 * Passes a tag and a message through to Logger.log unchanged.
 */
package unnamed;

public class DebugLog {

    public static void log(String tag, String msg) {
        Logger.log(tag, msg);
    }
}
