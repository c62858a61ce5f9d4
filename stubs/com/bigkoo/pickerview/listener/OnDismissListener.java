// Stand-in for Android-PickerView 4.x's OnDismissListener (com.bigkoo.pickerview, served by no
// registry): told when a picker has been closed (confirmed, cancelled or tapped outside); o is the picker.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
