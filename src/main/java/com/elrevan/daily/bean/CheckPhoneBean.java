/*
 * Adds no members to BaseWrapperBean and is a distinct subtype that fits BaseBean's T.
 */
package com.elrevan.daily.bean;

public class CheckPhoneBean extends BaseWrapperBean {

}
