package unnamed;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the ad vendor's background-task scheduler (not served; see README): no job runs.
 */
public class TaskScheduler {

    public static void schedule(Context context, int jobId, Bundle extras) {
    }
}
