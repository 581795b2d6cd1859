/*
 * Maps MPermissions results for PicNoContentActivity to its handlers. Request code 2 calls
 * requestSdcardSuccess when granted and requestSdcardFailed when denied; other codes do nothing.
 */
package com.elrevan.daily.ui.activity;

import com.zhy.m.permission.PermissionProxy;

public class PicNoContentActivity$$PermissionProxy implements PermissionProxy<PicNoContentActivity> {
  @Override
  public boolean needShowRationale(int requestCode) {
    // Returns false for every code, so no rationale step is ever asked for.
    switch (requestCode) {
      default: {
        return false;
      }
    }
  }

  @Override
  public void grant(PicNoContentActivity source, int requestCode) {
    switch (requestCode) {
      case 2: {
        source.requestSdcardSuccess();
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  public void denied(PicNoContentActivity source, int requestCode) {
    switch (requestCode) {
      case 2: {
        source.requestSdcardFailed();
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  public void rationale(PicNoContentActivity source, int requestCode) {

  }
}
