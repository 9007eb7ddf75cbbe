/*
 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
 */
package unnamed;

public class TimeUtil {

    public static final long ONE_DAY = 24 * 60 * 60 * 1000L;
}
