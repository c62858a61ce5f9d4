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

    target.mTitleBar = Utils.a(source, R.id.security_center_title, "field 'mTitleBar'", TitleBar.class);
    target.policeView = Utils.a(source, R.id.security_center_police, "field 'policeView'", RelativeLayout.class);
    target.shareView = Utils.a(source, R.id.security_center_share, "field 'shareView'", RelativeLayout.class);
    target.contactView = Utils.a(source, R.id.security_center_contact, "field 'contactView'", RelativeLayout.class);
    target.positionView = Utils.a(source, R.id.security_center_position, "field 'positionView'", RelativeLayout.class);
    target.protectView = Utils.a(source, R.id.security_center_protect, "field 'protectView'", RelativeLayout.class);
    target.renzhengView = Utils.a(source, R.id.security_center_renzheng, "field 'renzhengView'", RelativeLayout.class);
    target.contactSetView = Utils.a(source, R.id.security_center_contact_set, "field 'contactSetView'", TextView.class);
  }
}
