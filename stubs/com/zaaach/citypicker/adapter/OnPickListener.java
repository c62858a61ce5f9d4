// Stand-in for CityPicker's pick listener (com.zaaach.citypicker), a UI library no registry serves.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    /** A city was tapped: position 0 is the located city, the given cities follow from 1. */
    void onPick(int position, City data);

    /** The picker asks for the device's city (answered with CityPicker.locateComplete). */
    void onLocate();

    /** The picker was closed without a pick. */
    void onCancel();
}
