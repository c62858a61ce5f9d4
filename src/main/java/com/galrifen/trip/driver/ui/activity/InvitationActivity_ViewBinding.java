/*
 * Fills InvitationActivity's title bar and share view fields from a root view and nulls them in
 * unbind. A missing or wrongly typed view makes the constructor throw IllegalStateException, and a
 * second unbind throws because target is already null.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class InvitationActivity_ViewBinding implements Unbinder {
    private InvitationActivity target;

    public InvitationActivity_ViewBinding(InvitationActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.invitation_title, "field 'mTitleBar'", TitleBar.class);
        target.mShareView = Utils.findRequiredViewAsType(source, R.id.invitaion_share, "field 'mShareView'", TextView.class);
    }

    @Override
    public void unbind() {
        InvitationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTitleBar = null;
        target.mShareView = null;
    }
}
