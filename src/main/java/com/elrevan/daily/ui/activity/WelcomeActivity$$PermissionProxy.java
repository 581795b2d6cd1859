/*
 * Routes MPermissions results for WelcomeActivity by request code. Code 2 calls
 * requestSdcardSuccess when granted and requestSdcardFailed when denied, and other codes are
 * ignored. needShowRationale always returns false, so rationale has nothing to do.
 */
package com.elrevan.daily.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class WelcomeActivity$$PermissionProxy implements PermissionProxy<WelcomeActivity> {

    @Override
    public void grant(WelcomeActivity target, int requestCode) {
        switch(requestCode) {
            case 2:
                target.requestSdcardSuccess();
                break;
        }
    }

    @Override
    public void denied(WelcomeActivity target, int requestCode) {
        switch(requestCode) {
            case 2:
                target.requestSdcardFailed();
                break;
        }

    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }

    @Override
    public void rationale(WelcomeActivity target, int requestCode) {
    }
}
