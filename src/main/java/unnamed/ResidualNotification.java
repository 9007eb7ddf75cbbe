package unnamed;

/**
 * Files an uninstalled app left behind.
 */
public class ResidualNotification extends BaseNotification {

    public static final int ID = 1009;

    public ResidualNotification() {
        super(ID);
    }
}
