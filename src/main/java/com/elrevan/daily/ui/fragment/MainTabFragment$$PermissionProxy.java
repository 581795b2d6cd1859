/*
 * Routes the answer to camera permission request code 8 to the fragment: a grant calls
 * requestCameraSuccess and a denial calls requestCameraFailed. Every other code is ignored,
 * needShowRationale answers false for any code, and rationale does nothing.
 */
package com.elrevan.daily.ui.fragment;

import com.zhy.m.permission.PermissionProxy;

public class MainTabFragment$$PermissionProxy implements PermissionProxy<MainTabFragment>{

  @Override
  public void grant(MainTabFragment host, int requestCode) {
    switch(requestCode) {
      
        // Code 8 matches REQUECT_CAMERA in MainTabFragment, so the two values must change
        // together.
        case 8:
        host.requestCameraSuccess();
        break;
      
      default: break;
    }
  }

  @Override
  public boolean needShowRationale(int requestCode) {
    switch(requestCode) {
      
      // No request code asks for a rationale, so rationale is never reached through this proxy.
      default:
        return false;
    }
  }

  @Override
  public void denied(MainTabFragment host, int requestCode) {
    switch(requestCode) {
      
        case 8:
        host.requestCameraFailed();
        break;
      
      default: break;
    }
  }

  @Override
  public void rationale(MainTabFragment host, int requestCode) {
    switch(requestCode) {
      
      default: break;
    }
  }
}
