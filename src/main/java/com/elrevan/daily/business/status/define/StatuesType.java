/*
 * String constants for four status kinds, matching the keys read, thumb, comment and collect shown
 * in the status and count response samples.
 */
package com.elrevan.daily.business.status.define;

public interface StatuesType {
    String TYPE_READ = "read";
    String TYPE_THUMB = "thumb";
    String TYPE_COMMENT = "comment";
    String TYPE_COLLECT = "collect";
}
