package unnamed;

/**
 * One group of the junk list. Used as a map key while sizeText changes, so it keeps identity
 * equality.
 */
public class JunkGroup {

    public final String title;
    public final int iconResId;
    public String sizeText;

    public JunkGroup(String title, int iconResId, String sizeText) {
        this.title = title;
        this.iconResId = iconResId;
        this.sizeText = sizeText;
    }
}
