// Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework.picker), a UI library no registry
// serves, in its year-and-month mode: a dialog at the given gravity showing the selected month,
// stepped a month back or on within the range (上个月 / 下个月) and picked with 确定, which hands the
// year and the two-digit month to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class DatePicker {
    public static final int YEAR_MONTH = 1;

    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    private final Activity activity;
    private int gravity = Gravity.CENTER;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    /** Months counted from year 0: year * 12 + month - 1. */
    private int start;
    private int end = Integer.MAX_VALUE;
    private int selected;
    private OnDatePickListener listener;

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getScreenWidthPixels() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setRangeStart(int year, int month, int day) {
        start = year * 12 + month - 1;
    }

    public void setRangeEnd(int year, int month, int day) {
        end = year * 12 + month - 1;
    }

    public void setSelectedItem(int year, int month) {
        selected = year * 12 + month - 1;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Dialog dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView shown = text("");
        root.addView(shown);
        LinearLayout buttons = new LinearLayout(activity);
        TextView back = text("上个月");
        TextView on = text("下个月");
        TextView ok = text("确定");
        buttons.addView(back);
        buttons.addView(on);
        buttons.addView(ok);
        root.addView(buttons);
        Runnable refresh = () -> shown.setText(String.format(Locale.ROOT, "%d年%02d月", selected / 12, selected % 12 + 1));
        selected = Math.max(start, Math.min(end, selected));
        refresh.run();
        back.setOnClickListener(view -> {
            selected = Math.max(start, selected - 1);
            refresh.run();
        });
        on.setOnClickListener(view -> {
            selected = Math.min(end, selected + 1);
            refresh.run();
        });
        ok.setOnClickListener(view -> {
            dialog.dismiss();
            if (listener instanceof OnYearMonthPickListener) {
                ((OnYearMonthPickListener) listener).onDatePicked(String.valueOf(selected / 12),
                        String.format(Locale.ROOT, "%02d", selected % 12 + 1));
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(gravity);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView text(String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(16);
        view.setPadding(32, 24, 32, 24);
        return view;
    }
}
