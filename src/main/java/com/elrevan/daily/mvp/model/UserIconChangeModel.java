/*
 * Model contract for changing the user's avatar, taking an encrypt string, an object parameter map
 * and an image File, with the result reported to ResetIconReCallListener.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.UserIconChangeModelImpl;

import java.io.File;
import java.util.HashMap;

/**
 * desc:修改用户个人头像Model接口
 */

public interface UserIconChangeModel {
    void changeIcon( String encrypt,HashMap<String, Object> pamarsMap, File file, UserIconChangeModelImpl.ResetIconReCallListener reCallListener);
}
