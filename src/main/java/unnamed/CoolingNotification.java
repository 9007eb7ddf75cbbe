package unnamed;

/**
 * The CPU is hot.
 */
public class CoolingNotification extends BaseNotification {

    public static final int ID = 1003;

    /** The temperature rise (degrees) past which it is due. */
    final int threshold;

    public CoolingNotification(int threshold) {
        super(ID);
        this.threshold = threshold;
    }
}
