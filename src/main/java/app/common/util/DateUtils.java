package app.common.util;

import android.content.Context;

import com.galrifen.trip.driver.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Millisecond timestamps to text and back, with SimpleDateFormat patterns.
 */
public final class DateUtils {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private DateUtils() {
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** An unset (null) time gives an empty text. */
    public static String format(Long millis, String pattern) {
        return millis == null ? "" : format(millis.longValue(), pattern);
    }

    /** A calendar date, e.g. "2020年03月05日". */
    public static String formatDate(long millis) {
        return format(millis, "yyyy年MM月dd日");
    }

    /** A booking's day and time of day, e.g. "今天 14:05" or "03月09日 08:30". */
    public static String formatDate(Context context, long millis) {
        return formatDayLabel(context, millis) + " " + formatTime(millis);
    }

    /** The day of the week in brackets, e.g. "(周四)". */
    public static String formatDay(long millis) {
        return "(" + getWeek(millis) + ")";
    }

    /** Today, tomorrow or the day after by name, any other day as e.g. "03月09日". */
    public static String formatDayLabel(Context context, long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        long days = Math.round((startOfDay(day) - startOfDay(today)) / 86_400_000d);
        if (days == 0) {
            return context.getString(R.string.date_today);
        } else if (days == 1) {
            return context.getString(R.string.date_tomorrow);
        } else if (days == 2) {
            return context.getString(R.string.date_after_tomorrow);
        }
        return format(millis, "MM月dd日");
    }

    private static long startOfDay(Calendar calendar) {
        Calendar start = (Calendar) calendar.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        return start.getTimeInMillis();
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatDate(Long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatTimestamp(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    public static String formatTime(Long millis, String pattern) {
        return format(millis, pattern);
    }

    /** Time of day, e.g. "14:05". */
    public static String formatTime(long millis) {
        return format(millis, "HH:mm");
    }

    /**
     * Parses text with the pattern and gives the timestamp in milliseconds as text;
     * "0" when the text does not match the pattern.
     */
    public static String toTimestamp(String text, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
            return String.valueOf(date == null ? 0L : date.getTime());
        } catch (ParseException | NullPointerException e) {
            return "0";
        }
    }

    /** Day of the week, e.g. "周一". */
    public static String getWeek(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
