/*
 * Looks up the title bar, list, letter dialog and side bar of CityChooseFragment in its layout and
 * assigns them to its fields. findRequiredViewAsType throws if a view is missing or has the wrong
 * type; unbind sets all four fields back to null.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentanix.car.lzcxcardriver.view.SideBar;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

public class CityChooseFragment_ViewBinding implements Unbinder {
  public CityChooseFragment target;

  public CityChooseFragment_ViewBinding(CityChooseFragment target, View source) {
    this.target = target;

    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.groupDialog = Utils.findRequiredViewAsType(source, R.id.group_dialog, "field 'groupDialog'", TextView.class);
    target.sidrbar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sidrbar'", SideBar.class);
  }

  @Override
  public void unbind() {
    CityChooseFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.listview = null;
    target.groupDialog = null;
    target.sidrbar = null;
  }
}
