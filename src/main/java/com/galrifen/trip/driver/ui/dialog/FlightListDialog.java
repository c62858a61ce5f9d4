/*
 * Fills a dialog with a flight's number in the title and one text row per leg. setData clears the
 * old rows first, so calling it again replaces them.
 */
package com.galrifen.trip.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.FlightDetailBean;
import com.galrifen.trip.driver.model.bean.FlightResponse;

/**
 * The flight of an airport order: its number and a row per leg (departure or arrival, the airport
 * and its times).
 */
public class FlightListDialog extends Dialog {
    /**
     * The leg type that reads as departure; any other type is shown as arrival.
     */
    private static final int DEPARTURE = 1;

    private final TextView titleView;
    private final LinearLayout detailsView;

    public FlightListDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_flight_list);
        titleView = findViewById(R.id.flight_title);
        detailsView = findViewById(R.id.flight_details);
        findViewById(R.id.flight_close).setOnClickListener(v -> dismiss());
    }

    public void setData(FlightResponse flight) {
        titleView.setText(getContext().getString(R.string.flight_title, flight.getFlightNo()));
        detailsView.removeAllViews();
        for (FlightDetailBean detail : flight.getDetails()) {
            TextView row = new TextView(getContext());
            String leg = getContext().getString(detail.getType() == DEPARTURE ? R.string.flight_departure : R.string.flight_arrival);
            // Times are joined with two spaces, and a null time list gives an empty second line.
            // For example, a departure from airport A with times t1 and t2 reads as the departure
            // text, two spaces and A on the first line, then "t1  t2" on the second.
            String times = detail.getTimeItems() == null ? "" : TextUtils.join("  ", detail.getTimeItems());
            row.setText(leg + "  " + detail.getAddr() + "\n" + times);
            row.setTextColor(getContext().getResources().getColor(R.color.color_333));
            // Puts 8 dp of padding above and below each row, converted to whole pixels.
            int padding = (int) (8 * getContext().getResources().getDisplayMetrics().density);
            row.setPadding(0, padding, 0, padding);
            detailsView.addView(row);
        }
    }
}
