package app.convert;

import java.util.Date;

/**
 * Stores dates as epoch milliseconds; null stays null both ways.
 */
public final class DateConverter {
    /**
     * The null check comes first because new Date(long) would unbox a null value and throw.
     */
    public static Date timestampToDate(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
