// Stand-in for the cretin city-select library (com.cretin.tools.cityselect, not served by any registry), written for this project: only the members the app calls.
package com.cretin.tools.cityselect.callback;

/**
 * The user asked CitySelectView to locate again.
 */
public interface OnLocationListener {
    void onLocation();
}
