package unnamed;

/**
 * Time for a virus scan.
 */
public class AntivirusNotification extends BaseNotification {

    public static final int ID = 1006;

    public AntivirusNotification() {
        super(ID);
    }
}
