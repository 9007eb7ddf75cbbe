package unnamed;

import com.quameza.security.MyApplication;

/**
 * The start-up work that MyApplication could run on its initThread: the antivirus engine and the
 * device readings.
 */
public class StartupRunnable implements Runnable {

    private final MyApplication application;

    public StartupRunnable(MyApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        MyApplication.callInitAvlEngine(application);
        MyApplication.callRunStartupTasks(application);
    }
}
