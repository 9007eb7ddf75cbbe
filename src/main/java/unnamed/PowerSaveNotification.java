package unnamed;

/**
 * Apps draining the battery.
 */
public class PowerSaveNotification extends BaseNotification {

    public static final int ID = 1004;

    /** The battery use (percent) past which it is due. */
    final int threshold;

    public PowerSaveNotification(int threshold) {
        super(ID);
        this.threshold = threshold;
    }
}
