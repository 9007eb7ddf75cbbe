/*
 * SDK init callback that sets the application's ready flag to the init result, true or false.
 */
package unnamed;

import com.quameza.security.MyApplication;

public class ChannelCallback implements SdkInitCallback {

    private final MyApplication app;

    public ChannelCallback(MyApplication app) {
        this.app = app;
    }

    @Override
    public void onInitDone(boolean success) {
        app.setReadyFlag(success);
    }
}
