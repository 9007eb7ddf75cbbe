package unnamed;

/**
 * Memory to free.
 */
public class BoostNotification extends BaseNotification {

    public static final int ID = 1002;

    /** The memory use (percent) past which it is due. */
    final int threshold;

    public BoostNotification(int threshold) {
        super(ID);
        this.threshold = threshold;
    }
}
