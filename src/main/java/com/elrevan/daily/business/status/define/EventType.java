/*
 * String constants naming three event kinds; READ and THUMB have the same values as two of the
 * StatuesType keys.
 */
package com.elrevan.daily.business.status.define;

public interface EventType {
    String READ ="read";
    String THUMB ="thumb";
    String SHARE="share";
}
