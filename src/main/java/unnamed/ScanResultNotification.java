package unnamed;

/**
 * What the last virus scan found.
 */
public class ScanResultNotification extends BaseNotification {

    public static final int ID = 1007;

    public ScanResultNotification() {
        super(ID);
    }
}
