/*
 * Reports registration: success carries a login result bean, and failure carries a message.
 */
package com.elrevan.daily.mvp.view;

import com.elrevan.daily.business.login.bean.LoginResultBean;

public interface RegisterView {

    void registerSuccess(LoginResultBean loginResultBean);

    void registerFailure(String msg);
}
