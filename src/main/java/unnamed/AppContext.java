package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has none of its own.
 */
public class AppContext {

    private static Context context;
    private static Application application;
    private static int lastResultCode;

    public static void setContext(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Context get() {
        return context != null ? context : application;
    }

    public static Context getContext() {
        return get();
    }

    /** Marks which result page was shown last (1001 junk, 1002 virus). */
    public static void record(int code) {
        lastResultCode = code;
        Logger.log(Logger.TAG, "result page " + code);
    }

    public static void report(int code) {
        record(code);
    }

    public static int getLastResultCode() {
        return lastResultCode;
    }
}
