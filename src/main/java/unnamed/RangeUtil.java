package unnamed;

import java.util.Arrays;
import java.util.Random;

/**
 * Ten-step value series for the count animations.
 */
public class RangeUtil {

    public static final int STEPS = 10;

    private static final Random RANDOM = new Random();

    /** Ten evenly spaced values after from, the last one to. */
    public static int[] range(int from, int to) {
        int[] values = new int[STEPS];
        for (int i = 0; i < STEPS; i++) {
            values[i] = from + (to - from) * (i + 1) / STEPS;
        }
        return values;
    }

    /** Ten ascending random values in [from, to], the last one to. */
    public static int[] randomArray(int from, int to) {
        int[] values = new int[STEPS];
        for (int i = 0; i < STEPS - 1; i++) {
            values[i] = randomInt(Math.min(from, to), Math.max(from, to));
        }
        values[STEPS - 1] = to;
        Arrays.sort(values, 0, STEPS - 1);
        return values;
    }

    /** A random int in [min, max]. */
    public static int randomInt(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
