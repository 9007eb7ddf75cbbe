package unnamed;

import android.content.Context;

/**
 * Keeps the running totals of the junk cleans in the app's preferences.
 */
public class StatsReporter {

    private static StatsReporter instance;
    private Context context;

    public static synchronized StatsReporter getInstance(Context context) {
        if (instance == null) {
            instance = new StatsReporter();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** Adds one clean: the bytes cleaned and the second figure the screen reports with them. */
    public void recordClean(long size, long share) {
        PreferenceUtil.putLong(context, "JUNK_CLEANED_TOTAL", PreferenceUtil.getLong(context, "JUNK_CLEANED_TOTAL") + size);
        PreferenceUtil.putLong(context, "JUNK_CLEANED_SHARE", PreferenceUtil.getLong(context, "JUNK_CLEANED_SHARE") + share);
    }
}
