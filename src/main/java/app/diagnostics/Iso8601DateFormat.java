/*
 * Formats and parses timestamps in the fixed layout yyyy-MM-ddTHH:mm:ss.SSS followed by Z or
 * ±hh:mm. format builds the text field by field in the zone held by DateFormatUtils.utc and
 * ignores the instance calendar. parse reads fixed character positions, accepts an optional
 * three-digit fraction, and turns every failure into IllegalArgumentException. sharedInstance
 * lazily creates one instance that all callers share.
 */
package app.diagnostics;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public final class Iso8601DateFormat extends DateFormat {
    /**
     * volatile makes the double-checked creation in sharedInstance publish a fully built object.
     */
    public static volatile Iso8601DateFormat instance;
    public static final DecimalFormat decimalFormat = new DecimalFormat();
    public static final GregorianCalendar defaultCalendar = new GregorianCalendar();

    public Iso8601DateFormat() {
        this.numberFormat = decimalFormat;
        this.calendar = defaultCalendar;
    }

    @Override
    public final StringBuffer format(Date date, StringBuffer toAppendTo,
                               FieldPosition fieldPosition) {
        // A new calendar per call means format never touches the shared defaultCalendar.
        Calendar c = new GregorianCalendar(DateFormatUtils.utc, Locale.US);
        c.setTime(date);

        // Format date to RFC 3339
        StringBuilder result = new StringBuilder(23 + (DateFormatUtils.utc.getRawOffset() == 0 ? 1 : 6));
        DateFormatUtils.appendPadded(result, c.get(Calendar.YEAR), 4);
        result.append('-');
        // Calendar months start at 0, so +1 writes January as 01.
        DateFormatUtils.appendPadded(result, c.get(Calendar.MONTH) + 1, 2);
        result.append('-');
        DateFormatUtils.appendPadded(result, c.get(Calendar.DAY_OF_MONTH), 2);
        result.append('T');
        DateFormatUtils.appendPadded(result, c.get(Calendar.HOUR_OF_DAY), 2);
        result.append(':');
        DateFormatUtils.appendPadded(result, c.get(Calendar.MINUTE), 2);
        result.append(':');
        DateFormatUtils.appendPadded(result, c.get(Calendar.SECOND), 2);
        result.append('.');
        DateFormatUtils.appendPadded(result, c.get(Calendar.MILLISECOND), 3);

        // Offset in milliseconds. For +19800000: /60000 gives 330 minutes, so hours 5 and minutes
        // 30, written "+05:30". For -12600000: -210 minutes gives -3 and -30, and abs then writes
        // "-03:30".
        int offset = DateFormatUtils.utc.getOffset(c.getTimeInMillis());
        if (offset != 0) {
            int hours = Math.abs((offset / 60000) / 60);
            int minutes = Math.abs((offset / 60000) % 60);
            result.append(offset < 0 ? '-' : '+');
            DateFormatUtils.appendPadded(result, hours, 2);
            result.append(':');
            DateFormatUtils.appendPadded(result, minutes, 2);
        } else {
            result.append('Z');
        }

        toAppendTo.append(result.toString());
        return toAppendTo;
    }

    @Override
    public final Date parse(String text, ParsePosition pos) {
        // The whole text counts as consumed up front, so no partial parse is ever reported through
        // pos.
        pos.setIndex(text.length());

        try {
            // Ranges are start-inclusive and end-exclusive, so the year is characters 0 to 3 and
            // the dash sits at index 4.
            int year = DateFormatUtils.parseDigits(text, 0, 4);
            DateFormatUtils.expectChar(text, 4, '-');
            int month = DateFormatUtils.parseDigits(text, 5, 7);
            DateFormatUtils.expectChar(text, 7, '-');
            int day = DateFormatUtils.parseDigits(text, 8, 10);

            DateFormatUtils.expectChar(text, 10, 'T');

            int hour = DateFormatUtils.parseDigits(text, 11, 13);
            DateFormatUtils.expectChar(text, 13, ':');
            int min = DateFormatUtils.parseDigits(text, 14, 16);
            DateFormatUtils.expectChar(text, 16, ':');
            int sec = DateFormatUtils.parseDigits(text, 17, 19);

            int ms = 0; // milliseconds
            int offset = 19;
            // The fraction is optional but must be exactly three digits. Without it, the zone
            // indicator is read at index 19.
            if (text.charAt(offset) == '.') {
                DateFormatUtils.expectChar(text, 19, '.');
                ms = DateFormatUtils.parseDigits(text, 20, 23);
                offset = 23;
            }

            // Text ending right after the seconds throws IndexOutOfBoundsException here, which is
            // rethrown below as IllegalArgumentException.
            char tzIndicator = text.charAt(offset);
            String timezoneID;
            switch (tzIndicator) {
                case 'Z':
                    timezoneID = "GMT";
                    break;
                case '+':
                case '-':
                    // The suffix is kept as written, so "+05:30" becomes "GMT+05:30".
                    timezoneID = "GMT" + text.substring(offset);
                    break;
                default:
                    throw new IndexOutOfBoundsException("Invalid time zone indicator " + tzIndicator);
            }

            TimeZone timezone = TimeZone.getTimeZone(timezoneID);
            // TimeZone.getTimeZone returns GMT for IDs it cannot parse and normalises custom ones.
            // A mismatch therefore means the suffix was unrecognised or not in the ±hh:mm form.
            if (!timezone.getID().equals(timezoneID)) {
                throw new IndexOutOfBoundsException();
            }

            // The calendar starts at the current time, so every field down to MILLISECOND is set
            // below to leave nothing of "now".
            Calendar calendar = new GregorianCalendar(timezone);
            // Non-lenient, so out-of-range values such as month 13 or second 61 make getTime throw
            // IllegalArgumentException, which the last catch wraps.
            calendar.setLenient(false);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, min);
            calendar.set(Calendar.SECOND, sec);
            calendar.set(Calendar.MILLISECOND, ms);

            return calendar.getTime();

        } catch (IndexOutOfBoundsException e) {
            throw new IllegalArgumentException("Failed to parse date " + text, e);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Failed to parse date " + text, e);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("Failed to parse date " + text, e);
        }
    }

    /**
     * Double-checked locking: the lock is taken only while instance is still null.
     */
    public static Iso8601DateFormat sharedInstance() {
        if (instance == null) {
            synchronized (Iso8601DateFormat.class) {
                if (instance == null)
                    instance = new Iso8601DateFormat();
            }
        }
        return instance;
    }
}
