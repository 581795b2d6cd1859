/*
 * Declares the province-reset call, whose result comes back through the implementation's nested
 * listener type.
 */
package com.elrevan.daily.mvp.model;

import com.elrevan.daily.mvp.model.impl.UserProvinceModelImpl;

import java.util.HashMap;

public interface UserProvinceModel {

    void resetProvince(HashMap<String ,String> params, UserProvinceModelImpl.ReSetProvinceReCallListener listener);
}
