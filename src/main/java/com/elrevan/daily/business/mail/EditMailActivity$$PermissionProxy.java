/*
 * Routes permission outcomes for EditMailActivity by request code. Code 2 goes to the storage
 * callbacks and code 3 goes to the camera callbacks. No code has a rationale, so needShowRationale
 * returns false.
 */
package com.elrevan.daily.business.mail;

import com.zhy.m.permission.PermissionProxy;

public class EditMailActivity$$PermissionProxy implements PermissionProxy<EditMailActivity> {

  @Override
  public void grant(EditMailActivity source, int requestCode) {
    switch (requestCode) {
      case 2:
        source.requestSdcardSuccess();
      break;
      case 3:
        source.requestCameraSuccess();
      break;
    }
  }

  @Override
  public void denied(EditMailActivity source, int requestCode) {
    switch (requestCode) {
      case 2:
        source.requestSdcardFailed();
      break;
      case 3:
        source.requestCameraFailed();
      break;
    }
  }

  @Override
  public void rationale(EditMailActivity source, int requestCode) {
    // No case is listed, so a rationale call does nothing for any request code.
    switch (requestCode) {
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch (requestCode) {
    }
    return false;
  }
}
