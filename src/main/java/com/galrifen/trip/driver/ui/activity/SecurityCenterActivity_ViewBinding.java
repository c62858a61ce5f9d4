/*
 * Connects a SecurityCenterActivity to its views: the title bar, six clickable RelativeLayout
 * rows, and the TextView that shows the contact status. The constructor looks up each id under the
 * given root view, casts it to the field's type and assigns it, so the activity can attach its
 * click listeners afterwards. unbind nulls all eight fields again.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class SecurityCenterActivity_ViewBinding implements Unbinder {
  private SecurityCenterActivity target;

  public SecurityCenterActivity_ViewBinding(SecurityCenterActivity target, View source) {
    this.target = target;

    // Each lookup goes through findRequiredViewAsType, so a layout that lacks one of these ids, or
    // holds a different view type there, fails during construction rather than leaving a null
    // field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.security_center_title, "field 'mTitleBar'", TitleBar.class);
    target.policeView = Utils.findRequiredViewAsType(source, R.id.security_center_police, "field 'policeView'", RelativeLayout.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.security_center_share, "field 'shareView'", RelativeLayout.class);
    target.contactView = Utils.findRequiredViewAsType(source, R.id.security_center_contact, "field 'contactView'", RelativeLayout.class);
    target.positionView = Utils.findRequiredViewAsType(source, R.id.security_center_position, "field 'positionView'", RelativeLayout.class);
    target.protectView = Utils.findRequiredViewAsType(source, R.id.security_center_protect, "field 'protectView'", RelativeLayout.class);
    target.renzhengView = Utils.findRequiredViewAsType(source, R.id.security_center_renzheng, "field 'renzhengView'", RelativeLayout.class);
    target.contactSetView = Utils.findRequiredViewAsType(source, R.id.security_center_contact_set, "field 'contactSetView'", TextView.class);
  }

  @Override
  public void unbind() {
    SecurityCenterActivity target = this.target;
    // Once target is cleared, a second unbind throws here, so the fields are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.policeView = null;
    target.shareView = null;
    target.contactView = null;
    target.positionView = null;
    target.protectView = null;
    target.renzhengView = null;
    target.contactSetView = null;
  }
}
