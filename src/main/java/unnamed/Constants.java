package unnamed;

public class Constants {

    /** A battery clean within this time of the last one goes straight to the result page. */
    public static final long CLEAN_INTERVAL = 5 * 60 * 1000L;

    /** RAM use in percent from which the boost screen turns and frees all free memory. */
    public static final int HIGH_PERCENT = 70;

    /** CPU use in percent from which the cooler reduces more. */
    public static final int CPU_HIGH_THRESHOLD = 70;
}
