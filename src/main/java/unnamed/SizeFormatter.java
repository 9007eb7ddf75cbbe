/*
 * Formats a byte count by handing it unchanged to FileSizeFormatter.
 */
package unnamed;

public class SizeFormatter {

    public static String format(long bytes) {
        return FileSizeFormatter.format(bytes);
    }
}
