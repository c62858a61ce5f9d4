// Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework, served by no registry): a date
// popup within a range, starting on the selected date, that hands the picked year, month and day
// (two digits; in the year-and-month mode the year and month) to its listener. It hands the
// picking on to Android's DatePickerDialog, shown with the popup's gravity and width.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.ViewGroup;
import android.view.Window;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker {
    /** The mode that picks a year, month and day. */
    public static final int YEAR_MONTH_DAY = 0;
    /** The mode that picks a year and month. */
    public static final int YEAR_MONTH = 1;

    /** What is told of a pick; the mode decides which kind. */
    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    private final Activity activity;
    private final int mode;
    private int gravity = android.view.Gravity.CENTER;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private final Calendar rangeStart = date(1900, 1, 1);
    private final Calendar rangeEnd = date(2100, 12, 31);
    private Calendar selected = Calendar.getInstance();
    private OnDatePickListener listener;

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getScreenWidthPixels() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    /** Months count from 1. */
    public void setRangeStart(int year, int month, int day) {
        rangeStart.setTimeInMillis(date(year, month, day).getTimeInMillis());
    }

    public void setRangeEnd(int year, int month, int day) {
        rangeEnd.setTimeInMillis(date(year, month, day).getTimeInMillis());
    }

    public void setSelectedItem(int year, int month, int day) {
        selected = date(year, month, day);
    }

    public void setSelectedItem(int year, int month) {
        selected = date(year, month, 1);
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, day) -> picked(year, month + 1, day),
                selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(rangeStart.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(rangeEnd.getTimeInMillis());
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void picked(int year, int month, int day) {
        if (mode == YEAR_MONTH && listener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) listener).onDatePicked(String.valueOf(year), String.format(Locale.ROOT, "%02d", month));
        } else if (listener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) listener).onDatePicked(String.valueOf(year),
                    String.format(Locale.ROOT, "%02d", month), String.format(Locale.ROOT, "%02d", day));
        }
    }

    private static Calendar date(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar;
    }
}
