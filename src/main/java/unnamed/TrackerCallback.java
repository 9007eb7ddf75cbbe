/*
 * Logs under the application's tag whether the SDK reported its initialisation as successful, and
 * does nothing else.
 */
package unnamed;

import com.quameza.security.MyApplication;

public class TrackerCallback implements SdkInitCallback {

    private final MyApplication app;

    public TrackerCallback(MyApplication app) {
        this.app = app;
    }

    @Override
    public void onInitDone(boolean success) {
        Logger.log(app.tag, "TrackerCallback " + success);
    }
}
