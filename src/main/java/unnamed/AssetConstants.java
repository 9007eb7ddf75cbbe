package unnamed;

/**
 * Names of the app's assets.
 */
public class AssetConstants {

    /** The junk rules JunkScanner reads; copied into the files dir at start. */
    public static final String RUBBISH_JSON = "rubbish.json";
}
