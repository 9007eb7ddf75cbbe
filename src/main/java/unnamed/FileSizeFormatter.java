/*
 * Formats a byte count for display in 1024-based units.
 */
package unnamed;

import java.util.Locale;

public class FileSizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** 1024-based, e.g. "0 B", "12.3 MB". */
    public static String format(long bytes) {
        // Negative counts show as "0 B"; 2048 is divided once to 2.0, which gives "2.0 KB", and
        // the loop stops at TB.
        double value = Math.max(bytes, 0);
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? (long) value + " B" : String.format(Locale.US, "%.1f %s", value, UNITS[unit]);
    }
}
