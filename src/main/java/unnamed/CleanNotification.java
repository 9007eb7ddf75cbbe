package unnamed;

/**
 * Junk files to clean.
 */
public class CleanNotification extends BaseNotification {

    public static final int ID = 1001;

    /** The junk level (percent) past which it is due. */
    final int threshold;

    public CleanNotification(int threshold) {
        super(ID);
        this.threshold = threshold;
    }
}
