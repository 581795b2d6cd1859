// Stand-in for the cretin city-select library (com.cretin.tools.cityselect, not served by any registry), written for this project: only the members the app calls.
package com.cretin.tools.cityselect;

import java.util.List;

/**
 * Gson bean of the city list file: provinces (data) with their cities (sons).
 */
public class CityResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String areaId;
        private String name;
        private List<SonsBean> sons;

        public String getAreaId() {
            return areaId;
        }

        public String getName() {
            return name;
        }

        public List<SonsBean> getSons() {
            return sons;
        }

        public static class SonsBean {
            private String areaId;
            private String name;

            public String getAreaId() {
                return areaId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
