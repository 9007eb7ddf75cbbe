package unnamed;

/**
 * Stand-in: the init callback of the ad / channel / tracker SDK (not served; see README).
 */
public interface SdkInitCallback {

    void onInitDone(boolean success);
}
