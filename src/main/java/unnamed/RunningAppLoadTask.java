package unnamed;

/**
 * Reloads the running apps of a {@link RunningAppManager} off the main thread.
 */
public class RunningAppLoadTask implements Runnable {

    private final RunningAppManager manager;

    public RunningAppLoadTask(RunningAppManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        RunningAppManager.reload(manager);
    }
}
