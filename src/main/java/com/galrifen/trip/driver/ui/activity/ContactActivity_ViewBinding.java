/*
 * Attaches the four views of the contact screen to fields of a ContactActivity and later detaches
 * them. The constructor looks each view up by id under source and stores it in the activity.
 * unbind clears those fields and the held target.
 */
package com.galrifen.trip.driver.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrifen.trip.driver.R;
import com.galrifen.trip.driver.ui.custom.TitleBar;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  public ContactActivity_ViewBinding(ContactActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.contact_title, "field 'mTitleBar'", TitleBar.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'nameView'", EditText.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'phoneView'", EditText.class);
    target.submitView = Utils.findRequiredViewAsType(source, R.id.contact_submit, "field 'submitView'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.nameView = null;
    target.phoneView = null;
    target.submitView = null;
  }
}
