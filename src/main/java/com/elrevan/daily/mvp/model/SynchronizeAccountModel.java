/*
 * Model contract for synchronizing a third-party platform account, with the result delivered to
 * SynchronizeAccountListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.SynchronizeAccountModelImpl;

import java.util.HashMap;

/**
 * desc:第三方平台帐号同步Model
 */
public interface SynchronizeAccountModel {
    void synchronize(HashMap<String, String> paramsMap, SynchronizeAccountModelImpl.SynchronizeAccountListener listener);
}
