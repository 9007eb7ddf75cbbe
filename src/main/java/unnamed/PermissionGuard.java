package unnamed;

/**
 * The user's "don't ask again" for the camera permission that the main screen asks for.
 */
public class PermissionGuard {

    public static final String KEY_SUPPRESSED = "CAMERA_PERMISSION_SUPPRESSED";

    public static boolean isSuppressed() {
        return PreferenceUtil.getBoolean(AppContext.get(), KEY_SUPPRESSED, false);
    }
}
