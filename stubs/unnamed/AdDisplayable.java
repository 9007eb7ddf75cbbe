package unnamed;

/**
 * Stand-in: a full-screen ad of the ad vendor's SDK (not served; see README).
 */
public interface AdDisplayable {

    void show();
}
