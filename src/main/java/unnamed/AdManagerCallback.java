/*
 * SDK init callback that runs the application's post-init step only when init succeeded. On
 * failure it does nothing.
 */
package unnamed;

import com.quameza.security.MyApplication;

public class AdManagerCallback implements SdkInitCallback {

    private final MyApplication app;

    public AdManagerCallback(MyApplication app) {
        this.app = app;
    }

    @Override
    public void onInitDone(boolean success) {
        if (success) {
            app.onPostInit();
        }
    }
}
