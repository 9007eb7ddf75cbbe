/*
 * SDK init callback that only logs the result under the application's tag, whether it is true or
 * false.
 */
package unnamed;

import com.quameza.security.MyApplication;

public class AdInitCallback implements SdkInitCallback {

    private final MyApplication app;

    public AdInitCallback(MyApplication app) {
        this.app = app;
    }

    @Override
    public void onInitDone(boolean success) {
        Logger.log(app.tag, "AdInitCallback " + success);
    }
}
