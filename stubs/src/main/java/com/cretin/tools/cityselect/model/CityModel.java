// Stand-in for the cretin city-select library (com.cretin.tools.cityselect, not served by any registry), written for this project: only the members the app calls.
package com.cretin.tools.cityselect.model;

import java.io.Serializable;

/**
 * A city: its name and an extra value (the app passes the area id). Serializable so it can
 * travel in an Intent.
 */
public class CityModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cityName;
    private String extra;

    public CityModel(String cityName, String extra) {
        this.cityName = cityName;
        this.extra = extra;
    }

    public String getCityName() {
        return cityName;
    }
}
