// Stand-in for CityPicker (com.zaaach.citypicker), a UI library no registry serves: a dialog over the
// activity listing the located city first (正在定位… until locateComplete gives it) and then the cities
// given. Showing it asks the listener to locate; a tapped city goes to the listener with its position
// and closes the dialog (a tap on a failed location asks to locate again); closing it otherwise is a
// cancel.
package com.zaaach.citypicker;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class CityPicker {
    /** The state locateComplete is given when the device's city was found. */
    public static final int LOCATE_SUCCESS = 132;
    private static final String LOCATING = "正在定位…";
    private static final String LOCATE_FAILED = "定位失败";

    /** The picker shown over each activity, which locateComplete updates. */
    private static final Map<Activity, CityPicker> SHOWN = new WeakHashMap<>();

    private final Activity activity;
    private final List<City> cities = new ArrayList<>();
    private OnPickListener listener;
    private boolean animation;
    private City located = new City(0, null, LOCATING, "定位城市", null, null, 0, 0, 0);
    private TextView locatedRow;
    private Dialog dialog;
    private boolean picked;

    private CityPicker(Activity activity) {
        this.activity = activity;
    }

    public static CityPicker from(Activity activity) {
        CityPicker shown = SHOWN.get(activity);
        return shown != null ? shown : new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        animation = enable;
        return this;
    }

    public CityPicker setHotCities(List<City> list) {
        cities.clear();
        if (list != null) {
            cities.addAll(list);
        }
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        locatedRow = row(list, 0);
        for (int i = 0; i < cities.size(); i++) {
            row(list, i + 1).setText(cities.get(i).getName());
        }
        showLocated();
        ScrollView content = new ScrollView(activity);
        content.addView(list);
        dialog = new Dialog(activity);
        dialog.setTitle("选择城市");
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> {
            SHOWN.remove(activity);
            if (!picked && listener != null) {
                listener.onCancel();
            }
        });
        SHOWN.put(activity, this);
        dialog.show();
        if (listener != null) {
            listener.onLocate();
        }
    }

    /** A row of the list, tapped as the city at this position. */
    private TextView row(LinearLayout list, int position) {
        TextView row = new TextView(activity);
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(v -> pick(position));
        list.addView(row);
        return row;
    }

    private void pick(int position) {
        if (position == 0 && LOCATE_FAILED.equals(located.getName())) {
            if (listener != null) {
                listener.onLocate();
            }
            return;
        }
        picked = true;
        dialog.dismiss();
        if (listener != null) {
            listener.onPick(position, position == 0 ? located : cities.get(position - 1));
        }
    }

    /** The device's city as located (state LOCATE_SUCCESS), or that locating failed (another state). */
    public void locateComplete(City location, int state) {
        located = state == LOCATE_SUCCESS && location != null ? location
                : new City(0, null, LOCATE_FAILED, "定位城市", null, null, 0, 0, 0);
        if (locatedRow != null) {
            showLocated();
        }
    }

    private void showLocated() {
        locatedRow.setText("当前定位：" + located.getName());
    }
}
