/*
 * Looks up four views by resource id in source and stores them in the activity's fields, failing
 * if any view is missing or has the wrong type; unbind later sets those fields back to null.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class BindIdCardActivity_ViewBinding implements Unbinder {
    private BindIdCardActivity target;

    public BindIdCardActivity_ViewBinding(BindIdCardActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.bind_id_card_title, "field 'mTitleBar'", TitleBar.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.bind_id_card_name, "field 'mName'", TextView.class);
        target.mNextView = Utils.findRequiredViewAsType(source, R.id.bind_id_card_next, "field 'mNextView'", TextView.class);
        target.mIdCardEdit = Utils.findRequiredViewAsType(source, R.id.bind_id_card_edit, "field 'mIdCardEdit'", EditText.class);
    }

    @Override
    public void unbind() {
        BindIdCardActivity target = this.target;
        // Unbind can run only once: the target reference is cleared first, so a second call throws
        // instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mNextView = null;
        target.mName = null;
        target.mIdCardEdit = null;
    }
}
