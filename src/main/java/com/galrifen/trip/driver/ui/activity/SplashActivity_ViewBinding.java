/*
 * Binder that runs on construction: it looks up each of the seven splash views by id and assigns
 * it to the matching SplashActivity field, throwing if one is missing or has the wrong type.
 * unbind reverses this by nulling those fields and its own activity reference, and it refuses a
 * second call.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity activity;

    public SplashActivity_ViewBinding(SplashActivity activity, View view) {
        this.activity = activity;
        // The quoted field name appears only in the exception message when the lookup fails.
        activity.mPermissionView = Utils.findRequiredViewAsType(view, R.id.splash_waiting_permission,
                "field 'mPermissionView'",
                RelativeLayout.class);
        activity.mSetView = Utils.findRequiredViewAsType(view, R.id.splash_waiting_permission_set,
                "field 'mSetView'",
                TextView.class);
        activity.mRetryView = Utils.findRequiredViewAsType(view,
                R.id.splash_waiting_permission_retry,
                "field 'mRetryView'",
                TextView.class);
        // user_agreement, agree_no and agree_yes are declared as plain View, so they are found
        // without a type cast.
        activity.user_agreement = Utils.findRequiredView(view, R.id.user_agreement,
                "field 'user_agreement'");
        activity.agree_text = Utils.findRequiredViewAsType(view, R.id.agree_text,
                "field 'agree_text'",
                TextView.class);
        activity.agree_no = Utils.findRequiredView(view, R.id.agree_no,
                "field 'agree_no'");
        activity.agree_yes = Utils.findRequiredView(view, R.id.agree_yes,
                "field 'agree_yes'");
    }

    @Override
    public void unbind() {
        SplashActivity target = this.activity;
        // A null activity means unbind has already run, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.mPermissionView = null;
        target.mSetView = null;
        target.mRetryView = null;
        target.user_agreement = null;
        target.agree_text = null;
        target.agree_no = null;
        target.agree_yes = null;
    }
}
