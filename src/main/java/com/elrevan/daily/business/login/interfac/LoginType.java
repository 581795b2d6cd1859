/*
 * Integer codes for the login methods; LoginViewModel sends one of them as the loginType request
 * value.
 */
package com.elrevan.daily.business.login.interfac;

public interface LoginType {

    int TYPE_NAME_CODE =1; //验证码登录

    int TYPE_OTHER_PLATFORM =2; //第三方登录

    int TYPE_NAME_PWD =3; //账号密码登录

}
