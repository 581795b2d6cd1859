/*
 * Reports a click on a view inside a list item, with its position and a type code.
 */
package com.elrevan.daily.utils.interfac;

import android.view.View;

/**
 * @desc: item中的控件的单击事件
 */
public interface OnInnerItemClickListener {
    void onItemClick(View view, int position, int type);
}
