/*
 * A dialog anchored to the bottom of the screen whose rows are rebuilt from the stored texts each
 * time showPicker runs, so setItems takes effect only at the next showPicker call. A row tap
 * closes the dialog and then tells the listener the row's index; the cancel button only closes it.
 */
package com.galrifen.trip.driver.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrifen.trip.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog at the bottom of the screen listing texts under a title: tapping one closes it and
 * tells the listener the index of the text tapped.
 */
public class ListPickerDialog extends Dialog {

    public interface OnItemSelectedListener {
        void onItemSelected(int item);
    }

    private final TextView titleView;
    private final LinearLayout itemsView;
    private final List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;

    public ListPickerDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_list_picker);
        titleView = findViewById(R.id.list_picker_title);
        itemsView = findViewById(R.id.list_picker_items);
        findViewById(R.id.list_picker_cancel).setOnClickListener(view -> dismiss());
        // The window is checked for null before it is moved to the bottom and stretched to full
        // width, with its height fitted to the content.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setItems(List<String> texts) {
        items.clear();
        // Copies the texts, so later changes to the caller's list are not seen.
        items.addAll(texts);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the texts given last. */
    public void showPicker() {
        itemsView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < items.size(); i++) {
            TextView row = (TextView) inflater.inflate(R.layout.item_list_picker, itemsView, false);
            row.setText(items.get(i));
            // A per-row copy of i, since the lambda needs an effectively final value; this way
            // each row reports its own index.
            int item = i;
            row.setOnClickListener(view -> {
                // The dialog closes on a tap even when no listener is set.
                dismiss();
                if (listener != null) {
                    listener.onItemSelected(item);
                }
            });
            itemsView.addView(row);
        }
        show();
    }
}
