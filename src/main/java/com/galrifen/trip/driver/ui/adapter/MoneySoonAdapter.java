/*
 * Builds rows of a day's money records straight into a given LinearLayout, without a list view.
 * setData clears the container and inflates one item per GetMoneySoon, with a minus before the
 * amount for PAY and a plus otherwise. A row gets a click listener only if one was set before
 * setData ran.
 */
package com.galrifen.trip.driver.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.model.bean.GetMoneySoon;

import java.util.List;

/**
 * Puts a day's rows into a LinearLayout: type 1 the payouts (amounts taken off), 2 the incomes.
 * With a listener a row's tap asks for the day's figures again (a payout's state moves on).
 */
public class MoneySoonAdapter {
    /**
     * Any type other than PAY, INCOME included, gets the plus sign.
     */
    public static final int PAY = 1;
    public static final int INCOME = 2;

    public interface OnMoneySoonItemListener {
        void requestData();
    }

    private final Activity activity;
    private final LinearLayout container;
    private final int type;
    /**
     * Optional, and read only while setData builds rows, so it has to be set before setData.
     */
    private OnMoneySoonItemListener listener;

    public MoneySoonAdapter(Activity activity, LinearLayout container, int type) {
        this.activity = activity;
        this.container = container;
        this.type = type;
    }

    public void setOnItemListener(OnMoneySoonItemListener listener) {
        this.listener = listener;
    }

    public void setData(List<GetMoneySoon> rows) {
        // Old rows are removed first so that repeated calls do not stack rows.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // rows must not be null; an empty list leaves the container empty.
        for (GetMoneySoon row : rows) {
            // Each row is inflated against container without attaching, then added at the end of
            // the loop; a PAY amount of 12.50 shows as -12.50.
            View item = inflater.inflate(R.layout.item_money_soon, container, false);
            ((TextView) item.findViewById(R.id.money_soon_name)).setText(row.getServerName());
            ((TextView) item.findViewById(R.id.money_soon_time)).setText(row.getRecordTime());
            ((TextView) item.findViewById(R.id.money_soon_amount)).setText((type == PAY ? "-" : "+") + row.getSettleAmount());
            ((TextView) item.findViewById(R.id.money_soon_result)).setText(row.getBillResult());
            if (listener != null) {
                item.setOnClickListener(view -> listener.requestData());
            }
            container.addView(item);
        }
    }
}
