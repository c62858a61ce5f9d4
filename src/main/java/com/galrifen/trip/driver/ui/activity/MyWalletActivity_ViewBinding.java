/*
 * Fills MyWalletActivity's eight bound view fields from a source view with
 * Utils.findRequiredViewAsType, in the same way MyEarnActivity_ViewBinding does, and clears them
 * on unbind.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class MyWalletActivity_ViewBinding implements Unbinder {
    private MyWalletActivity target;

    /**
     * Each lookup throws if its id is missing or the view is not of the field's type, so the
     * activity never receives a partial set.
     */
    public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.my_wallet_title, "field 'mTitleBar'", TitleBar.class);
        target.infoView = Utils.findRequiredViewAsType(source, R.id.my_wallet_info, "field 'infoView'", LinearLayout.class);
        target.addView = Utils.findRequiredViewAsType(source, R.id.my_wallet_add, "field 'addView'", RelativeLayout.class);
        target.bankView = Utils.findRequiredViewAsType(source, R.id.my_wallet_bank, "field 'bankView'", TextView.class);
        target.typeView = Utils.findRequiredViewAsType(source, R.id.my_wallet_type, "field 'typeView'", TextView.class);
        target.numberView = Utils.findRequiredViewAsType(source, R.id.my_wallet_number, "field 'numberView'", TextView.class);
        target.cardNumberView = Utils.findRequiredViewAsType(source, R.id.my_wallet_card_number, "field 'cardNumberView'", TextView.class);
        target.cardNameView = Utils.findRequiredViewAsType(source, R.id.my_wallet_card_name, "field 'cardNameView'", TextView.class);
    }

    @Override
    public void unbind() {
        MyWalletActivity target = this.target;
        // target is nulled right after this check, so a repeated unbind throws rather than
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set back to null, so the activity holds no views after unbinding.
        target.mTitleBar = null;
        target.infoView = null;
        target.addView = null;
        target.bankView = null;
        target.typeView = null;
        target.numberView = null;
        target.cardNumberView = null;
        target.cardNameView = null;
    }
}
