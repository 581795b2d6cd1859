/*
 * Integer codes for which profile field an update touches, zero meaning none.
 */
package com.elrevan.daily.business.mine.define;

public interface UserUpdateType {
    int NONE = 0;
    int NICK_NAME = 1;
    int IMAGE = 2;
    int AREA = 3;
    int GENDER = 4;
}
