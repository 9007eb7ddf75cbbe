package unnamed;

/**
 * Marks the phone boost screen; it asks nothing of it.
 */
public interface BoostCallback {
}
