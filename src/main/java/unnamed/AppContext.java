package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has none of its own.
 */
public class AppContext {

    private static Context context;
    private static Application application;

    public static void setContext(Context c) {
        context = c.getApplicationContext();
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static Context get() {
        return context;
    }

    public static Context getContext() {
        return get();
    }

    /** Marks which result page was shown last (1001 junk, 1002 virus). */
    public static void record(int code) {
        Logger.log(Logger.TAG, "result page " + code);
    }

    public static void report(int code) {
        record(code);
    }
}
