// Stand-in for Android-PickerView 4.x's OnOptionsSelectListener (com.bigkoo.pickerview, served by no
// registry): told the chosen index in each column when the user confirms an OptionsPickerView.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
