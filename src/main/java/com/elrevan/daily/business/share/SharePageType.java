/*
 * Integer constants choosing which poster layout the share screen renders.
 */
package com.elrevan.daily.business.share;

public class SharePageType {
    /**
     * 普通样式
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * 报纸版样式
     */
    public static final int TYPE_NEWSPAPER = 1;
}
