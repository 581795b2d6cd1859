/*
 * Groups string constants: two tab keys, read and approve, and two type codes.
 */
package com.elrevan.daily.business.browsehistory.interfac;

public interface BrowseHistoryType {
    //TAB
    String TYPE_READ = "read";
    String TYPE_APPROVE = "approve";
    //type
    String NEWS = "1";
    String LEAVE_MSG = "2";
}
