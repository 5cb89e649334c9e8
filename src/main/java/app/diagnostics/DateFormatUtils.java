package app.diagnostics;

import java.util.TimeZone;

/** Helpers of {@link Iso8601DateFormat}: the UTC zone, zero-padded numbers and fixed-position parsing. */
public final class DateFormatUtils {
    public static final TimeZone utc = TimeZone.getTimeZone("UTC");

    private DateFormatUtils() {
    }

    /** Appends value left-padded with zeros to length digits. */
    public static void appendPadded(StringBuilder buffer, int value, int length) {
        String digits = Integer.toString(value);
        for (int i = length - digits.length(); i > 0; i--) {
            buffer.append('0');
        }
        buffer.append(digits);
    }

    /** The decimal number in text[begin, end); NumberFormatException if a character is no digit. */
    public static int parseDigits(String text, int begin, int end) throws NumberFormatException {
        if (begin < 0 || end > text.length() || begin > end) {
            throw new NumberFormatException(text);
        }
        int result = 0;
        for (int i = begin; i < end; i++) {
            int digit = Character.digit(text.charAt(i), 10);
            if (digit < 0) {
                throw new NumberFormatException("Invalid number: " + text);
            }
            result = result * 10 + digit;
        }
        return result;
    }

    /** Throws IndexOutOfBoundsException unless text holds expected at index. */
    public static void expectChar(String text, int index, char expected) throws IndexOutOfBoundsException {
        char found = text.charAt(index);
        if (found != expected) {
            throw new IndexOutOfBoundsException("Expected '" + expected + "' character but found '" + found + "'");
        }
    }
}
