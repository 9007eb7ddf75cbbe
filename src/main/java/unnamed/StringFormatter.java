package unnamed;

import java.util.Locale;

public final class StringFormatter {

    private StringFormatter() {
    }

    /** Formats in Locale.US, so the text does not change with the device's language. */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
