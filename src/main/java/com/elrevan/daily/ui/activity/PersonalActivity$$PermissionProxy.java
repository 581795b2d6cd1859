/*
 * Routes permission results for PersonalActivity by request code: code 2 goes to the SD-card
 * methods and code 3 to the camera methods, for both grant and denial. Any other code is ignored,
 * and no rationale is ever shown because needShowRationale returns false for every code.
 */
package com.elrevan.daily.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class PersonalActivity$$PermissionProxy implements PermissionProxy<PersonalActivity> {

  @Override
  public void denied(final PersonalActivity o, final int requestCode) {
    switch (requestCode) {
      case 2: {
        o.requestSdcardFailed();
        break;
      }
      case 3: {
        o.requestCameraFailed();
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  public void grant(final PersonalActivity o, final int requestCode) {
    switch (requestCode) {
      case 2: {
        o.requestSdcardSuccess();
        break;
      }
      case 3: {
        o.requestCameraSuccess();
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  public void rationale(final PersonalActivity o, final int requestCode) {
    switch (requestCode) {
      default: {
        break;
      }
    }
  }

  @Override
  public boolean needShowRationale(final int requestCode) {
    switch (requestCode) {
      default: {
        return false;
      }
    }
  }
}
