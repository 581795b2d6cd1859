// Stand-in for the cretin city-select library (com.cretin.tools.cityselect, not served by any registry), written for this project: only the members the app calls.
package com.cretin.tools.cityselect.callback;

import com.cretin.tools.cityselect.model.CityModel;

/**
 * A city was picked in CitySelectView, or the user cancelled.
 */
public interface OnCitySelectListener {
    void onCitySelect(CityModel cityModel);

    void onSelectCancel();
}
