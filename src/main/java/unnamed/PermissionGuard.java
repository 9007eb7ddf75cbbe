package unnamed;

/**
 * Whether the app holds back the camera permission request that the main screen makes.
 */
public class PermissionGuard {

    /** Never: Android itself keeps the user's "don't ask again" and then answers without a dialog. */
    public static boolean isSuppressed() {
        return false;
    }
}
