/*
 * Routes permission results for CitySelectActivity by request code. Only code 5 does anything, and
 * the activity uses 5 as its fine-location request code. For that code, grant calls the activity's
 * success method and denied calls its failure method; every other code is ignored.
 * needShowRationale returns false for every code and rationale does nothing, so no explanation
 * step runs before the request.
 */
package com.elrevan.daily.business.cityselect;

import com.zhy.m.permission.PermissionProxy;

public class CitySelectActivity$$PermissionProxy implements PermissionProxy<CitySelectActivity> {
    @Override
    public void grant(CitySelectActivity target, int requestCode) {
        switch (requestCode) {
            case 5:
                target.requestGET_REQUECT_CODE_ACCESS_FINE_LOCATION_Success();
                break;
            default:
                break;
        }
    }

    @Override
    public void denied(CitySelectActivity target, int requestCode) {
        switch (requestCode) {
            case 5:
                target.requestGET_REQUECT_CODE_ACCESS_FINE_LOCATION_Failed();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        switch (requestCode) {
            case 5:
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void rationale(CitySelectActivity target, int requestCode) {
        switch (requestCode) {
            case 5:
                break;
            default:
                break;
        }
    }
}
