/*
 * Reports a click on a list item's view, with its position.
 */
package com.elrevan.daily.utils.interfac;

import android.view.View;

/**
 * @desc: item单击事件
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
