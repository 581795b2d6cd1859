/*
 * Routes permission results from the MPermissions library back to PicDetailActivity by request
 * code. For code 2, a grant calls requestSdcardSuccess and a denial calls requestSdcardFailed. Any
 * other request code falls through every switch and does nothing.
 */
package com.elrevan.daily.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class PicDetailActivity$$PermissionProxy implements PermissionProxy<PicDetailActivity> {
    @Override
    public void grant(PicDetailActivity target, int requestCode) {
        switch(requestCode){
            case 2 :{
                target.requestSdcardSuccess();
                break;
            }
        }
    }

    @Override
    public void denied(PicDetailActivity target, int requestCode) {
        switch(requestCode){
            case 2 :{
                target.requestSdcardFailed();
                break;
            }
        }
    }

    @Override
    public void rationale(PicDetailActivity target, int requestCode) {
        switch(requestCode){
            case 2 :{
                break;
            }
        }
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        // No rationale is ever asked for, so rationale() has nothing to run for code 2 either, and
        // every code returns false here.
        switch(requestCode){
            case 2 :{
                return false;
            }
        }
        return false;
    }
}
