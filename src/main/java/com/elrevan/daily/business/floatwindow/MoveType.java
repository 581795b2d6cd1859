/*
 * Integer constants for move types; fixed, value 0, is package-private, while the other four are
 * public.
 */
package com.elrevan.daily.business.floatwindow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MoveType {

    static final int fixed = 0;
    public static final int free = 1;
    public static final int active = 2;
    public static final int slide = 3;
    public static final int back = 4;

    /**
     * Member-less annotation with source retention, so it is discarded at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MOVE_TYPE {
    }

}
