package unnamed;

/** One app found by the scan; stored as JSON by ScanListStore. */
public class ScanItem {

    public String packageName;
    public String appName;
    /** The virus name for a listed app, the risky permissions for a danger app. */
    public String description;

    public ScanItem(String packageName, String appName, String description) {
        this.packageName = packageName;
        this.appName = appName;
        this.description = description;
    }
}
