/*
 * ButterKnife binding for AccountDetailsFragment. The constructor looks up each required view by
 * id in the source view, casts it to its field type and assigns it to the fragment. It also
 * attaches a debouncing click listener to the date card that calls the fragment's onClick. unbind
 * nulls those fields, removes the listener and throws if it is called a second time.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AccountDetailsFragment_ViewBinding implements Unbinder {
  public AccountDetailsFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  public View chooseDateView;

  public AccountDetailsFragment_ViewBinding(final AccountDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.mvp = Utils.findRequiredViewAsType(source, R.id.mvp, "field 'mvp'", ViewPager.class);
    target.mtvDate = Utils.findRequiredViewAsType(source, R.id.mtv_date, "field 'mtvDate'", TextView.class);
    target.mtvTotalMoney1 = Utils.findRequiredViewAsType(source, R.id.mtv_totalMoney1, "field 'mtvTotalMoney1'", TextView.class);
    target.mtvTotalMoney2 = Utils.findRequiredViewAsType(source, R.id.mtv_totalMoney2, "field 'mtvTotalMoney2'", TextView.class);
    // findRequiredView throws with this description when the id is absent from the layout, so a
    // missing view fails at bind time instead of as a later null.
    view = Utils.findRequiredView(source, R.id.mll_choosedate, "field 'mllChoosedate' and method 'onClick'");
    target.mllChoosedate = Utils.castView(view, R.id.mll_choosedate, "field 'mllChoosedate'", CardView.class);
    chooseDateView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding one to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountDetailsFragment target = this.target;
    // Clearing target first makes a second unbind fail instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtitlebar = null;
    target.indicator = null;
    target.mvp = null;
    target.mtvDate = null;
    target.mtvTotalMoney1 = null;
    target.mtvTotalMoney2 = null;
    target.mllChoosedate = null;

    chooseDateView.setOnClickListener(null);
    chooseDateView = null;
  }
}
