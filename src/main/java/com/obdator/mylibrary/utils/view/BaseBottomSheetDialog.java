/*
 * A BottomSheetDialogFragment that applies the MyDialog style. Once the dialog starts, it sizes
 * the sheet container to 7/8 of the screen height and opens it fully expanded. Overriding
 * getSheetHeight changes both the container height and the peek height.
 */
package com.obdator.mylibrary.utils.view;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseBottomSheetDialog extends BottomSheetDialogFragment {
    public FrameLayout bottomSheetLayout;
    public BottomSheetBehavior<FrameLayout> bottomSheetBehavior;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before the dialog is created, which is why this happens in
        // onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, com.obdator.mylibrary.R.style.MyDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // R here is the Material library's, giving the id of the container the dialog builds.
        // Sizing happens only if that view is found.
        bottomSheetLayout = (FrameLayout) dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheetLayout != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheetLayout.getLayoutParams();
            layoutParams.height = getSheetHeight();
            bottomSheetLayout.setLayoutParams(layoutParams);
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
            // Setting peek height to the full height means a collapsed sheet is no shorter than an
            // expanded one.
            bottomSheetBehavior.setPeekHeight(getSheetHeight());
            //设置behavior的状态为展开
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public int getSheetHeight() {
        // Truncates toward zero, so a 1920-pixel-high screen gives 1680 and a 1000-pixel one gives
        // 875.
        return ((int) (getResources().getDisplayMetrics().heightPixels * 0.875)); // 设置弹窗高度为屏幕高度的7/8
    }
}
