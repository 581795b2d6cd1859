/*
 * Receives a registration check result: free (with the phone number) or already taken.
 */
package com.elrevan.daily.mvp.view;

public interface CheckRegisterView {
    /**
     * 没有被注册，进行注册
     */
    void notRegistered(String phone);
    void hasBeenRegistered();
}
