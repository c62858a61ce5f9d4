/*
 * Binds OrderInfoFragment's annotated view fields. The constructor first lets the base class bind
 * its own views, then looks up each id in the inflated source, casts it to the field's type and
 * stores it in the fragment's public fields. It also routes clicks on mtc_check_info to
 * fragment.onClick through a debouncing listener. unbind reverses this: it nulls every field,
 * detaches the click listener, then calls the base unbind, and a second call throws.
 */
package com.fentanix.car.lzcxcardriver.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentanix.car.lzcxcardriver.base.BaiDuMapBaseFragment_ViewBinding;
import com.fentanix.car.lzcxcardriver.view.TitleBar;
import com.galrifen.trip.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderInfoFragment_ViewBinding extends BaiDuMapBaseFragment_ViewBinding {
    /**
     * Non-null from the constructor until unbind; null marks the bindings as cleared.
     */
    public OrderInfoFragment fragment;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    public View checkInfoView;

    public OrderInfoFragment_ViewBinding(final OrderInfoFragment fragment, View source) {
        // Base-class views are bound before this class's own fields.
        super(fragment, source);

        this.fragment = fragment;
        // A missing or mistyped view makes the lookup throw, and the quoted text names the field
        // in that error.
        fragment.mtitlebar = Utils.findRequiredViewAsType(source, R.id.mtitlebar, "field 'mtitlebar'", TitleBar.class);
        fragment.mtvTitle = Utils.findRequiredViewAsType(source, R.id.mtv_title, "field 'mtvTitle'", TextView.class);
        fragment.mtvOrdertime = Utils.findRequiredViewAsType(source, R.id.mtv_ordertime, "field 'mtvOrdertime'", TextView.class);
        fragment.mvLine1 = Utils.findRequiredView(source, R.id.mv_line1, "field 'mvLine1'");
        fragment.mivHeard = Utils.findRequiredViewAsType(source, R.id.miv_heard, "field 'mivHeard'", ImageView.class);
        fragment.mtvPhone = Utils.findRequiredViewAsType(source, R.id.mtv_phone, "field 'mtvPhone'", TextView.class);
        fragment.mv3 = Utils.findRequiredView(source, R.id.mv_3, "field 'mv3'");
        fragment.mtvStartAdr = Utils.findRequiredViewAsType(source, R.id.mtv_start_adr, "field 'mtvStartAdr'", TextView.class);
        fragment.mv4 = Utils.findRequiredView(source, R.id.mv_4, "field 'mv4'");
        fragment.mtvEndAdr = Utils.findRequiredViewAsType(source, R.id.mtv_end_adr, "field 'mtvEndAdr'", TextView.class);
        fragment.mcvOrderInfo = Utils.findRequiredViewAsType(source, R.id.mcv_order_info, "field 'mcvOrderInfo'", CardView.class);
        fragment.mtvOrderCancel = Utils.findRequiredViewAsType(source, R.id.mtv_order_cancel, "field 'mtvOrderCancel'", TextView.class);
        fragment.mtvTitle1 = Utils.findRequiredViewAsType(source, R.id.mtv_title1, "field 'mtvTitle1'", TextView.class);
        fragment.mtvPrice = Utils.findRequiredViewAsType(source, R.id.mtv_price, "field 'mtvPrice'", TextView.class);
        fragment.mclOrderend = Utils.findRequiredViewAsType(source, R.id.mcl_orderend, "field 'mclOrderend'", ConstraintLayout.class);
        fragment.mcvOrderTypeInfo = Utils.findRequiredViewAsType(source, R.id.mcv_order_type_info, "field 'mcvOrderTypeInfo'", CardView.class);
        fragment.mtvCanceltype = Utils.findRequiredViewAsType(source, R.id.mtv_canceltype, "field 'mtvCanceltype'", TextView.class);
        // One lookup serves both the field and the click binding, which is why the description
        // names both.
        checkInfoView = Utils.findRequiredView(source, R.id.mtc_check_info, "field 'mtcCheckInfo' and method 'onClick'");
        fragment.mtcCheckInfo = Utils.castView(checkInfoView, R.id.mtc_check_info, "field 'mtcCheckInfo'", TextView.class);
        // Rapid repeat clicks are collapsed here before fragment.onClick applies its own
        // isFastClick check.
        checkInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        OrderInfoFragment fragment = this.fragment;
        // Calling unbind twice throws instead of silently clearing again.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        fragment.mtitlebar = null;
        fragment.mtvTitle = null;
        fragment.mtvOrdertime = null;
        fragment.mvLine1 = null;
        fragment.mivHeard = null;
        fragment.mtvPhone = null;
        fragment.mv3 = null;
        fragment.mtvStartAdr = null;
        fragment.mv4 = null;
        fragment.mtvEndAdr = null;
        fragment.mcvOrderInfo = null;
        fragment.mtvOrderCancel = null;
        fragment.mtvTitle1 = null;
        fragment.mtvPrice = null;
        fragment.mclOrderend = null;
        fragment.mcvOrderTypeInfo = null;
        fragment.mtvCanceltype = null;
        fragment.mtcCheckInfo = null;
        // Detaches the listener, whose closure holds the fragment, and drops the view reference.
        checkInfoView.setOnClickListener(null);
        checkInfoView = null;

        // The base class clears its bindings only after this class's fields are nulled.
        super.unbind();
    }
}
