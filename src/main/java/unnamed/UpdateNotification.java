package unnamed;

/**
 * A newer version of the app.
 */
public class UpdateNotification extends BaseNotification {

    public static final int ID = 1008;

    public UpdateNotification() {
        super(ID);
    }
}
