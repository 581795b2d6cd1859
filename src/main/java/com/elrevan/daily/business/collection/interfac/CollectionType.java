/*
 * Holds two String type codes as implicitly public static final constants.
 */
package com.elrevan.daily.business.collection.interfac;

public interface CollectionType {
    String NEWS = "1";
    String LEAVE_MSG = "2";
}
