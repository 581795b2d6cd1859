/*
 * Marks int event codes at compile time only; its single code is TOKEN_USELESS.
 */
package com.elrevan.daily.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EventType {
    int TOKEN_USELESS = 1;
}
