/*
 * Adds no members and inherits everything from BaseWrapperBean.
 */
package com.elrevan.daily.business.collection.bean;

import com.elrevan.daily.bean.BaseWrapperBean;

public class CollectionStatsBean extends BaseWrapperBean {
}
