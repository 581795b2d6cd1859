package com.elrevan.daily.business.browsehistory.bean;

import com.elrevan.daily.bean.BaseWrapperBean;

/**
 * Reply of the browse-history call. It is fetched with postJson, so code/msg are copied in from
 * the envelope; nothing reads its page of records.
 */
public class BrowseHistoryListResultBean extends BaseWrapperBean {
}
