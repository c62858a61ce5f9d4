/*
 * Looks up the seven @BindView views of SettingActivity in the inflated layout and assigns them to
 * its public fields; unbind sets those fields back to null. The activity can use those fields only
 * between construction of this binder and its unbind call.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between binding and unbind; null means the bindings are already cleared.
     */
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has a different type, and the
        // quoted field name appears in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.setting_title, "field 'mTitleBar'", TitleBar.class);
        target.mScreenOnView = Utils.findRequiredViewAsType(source, R.id.setting_screen_on, "field 'mScreenOnView'", TextView.class);
        target.mMutipleLanguageView = Utils.findRequiredViewAsType(source, R.id.setting_multiple_language, "field 'mMutipleLanguageView'", RelativeLayout.class);
        target.mSuggestionView = Utils.findRequiredViewAsType(source, R.id.setting_suggestion, "field 'mSuggestionView'", RelativeLayout.class);
        target.mCheckVersionView = Utils.findRequiredViewAsType(source, R.id.setting_checkVersion, "field 'mCheckVersionView'", RelativeLayout.class);
        target.mLogoutView = Utils.findRequiredViewAsType(source, R.id.setting_logout, "field 'mLogoutView'", TextView.class);
        target.mVersionView = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'mVersionView'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Clearing target before the fields makes unbind work only once; a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, all seven view fields are null, so the activity must not touch them once
        // unbind has run.
        target.mTitleBar = null;
        target.mScreenOnView = null;
        target.mMutipleLanguageView = null;
        target.mSuggestionView = null;
        target.mCheckVersionView = null;
        target.mLogoutView = null;
        target.mVersionView = null;
    }
}
