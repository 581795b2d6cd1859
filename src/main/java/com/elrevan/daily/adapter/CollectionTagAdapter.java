/*
 * Builds tag views for a FlowLayout from a list of strings. It highlights the tag matching
 * selectStr and shows delete icons in edit mode. getView inflates a fresh view on each call and
 * wires the delete icon to the OnItemClickListener with the tag's position. Edit mode, selection
 * and listener are read only inside getView, so changing them takes effect when the tag views are
 * built again.
 */
package com.elrevan.daily.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elrevan.daily.R;
import com.elrevan.daily.utils.interfac.OnItemClickListener;
import com.elrevan.daily.widget.flowlayout.FlowLayout;
import com.elrevan.daily.widget.flowlayout.TagAdapter;

import java.util.List;

public class CollectionTagAdapter extends TagAdapter<String> {

    private boolean isEditMode = false;
    private OnItemClickListener onItemClickListener;
    private String selectStr;

    public CollectionTagAdapter(List<String> tagDatas) {
        super(tagDatas);
    }

    @Override
    public View getView(FlowLayout parent, final int position, String t) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.collection_tag_textview_item, parent, false);
        View llContainer = view.findViewById(R.id.ll_container);
        TextView tv_content = view.findViewById(R.id.tv_content);
        View iv_delete = view.findViewById(R.id.iv_delete);
        tv_content.setText(t);
        // Visibility follows edit mode first and is then forced hidden for the selected tag and
        // for position 0, so neither of those ever shows a delete icon.
        iv_delete.setVisibility(isEditMode ? View.VISIBLE : View.GONE);

        // The match ignores case, so with selectStr "News" a tag "news" is highlighted; an empty
        // tag never matches.
        if (!TextUtils.isEmpty(t) && t.equalsIgnoreCase(selectStr)) {
            iv_delete.setVisibility(View.GONE);
            tv_content.setTextColor(parent.getContext().getResources().getColor(R.color.white));
            llContainer.setBackgroundResource(R.drawable.shape_round_bg_de2910_r3);
        } else {
            tv_content.setTextColor(parent.getContext().getResources().getColor(R.color.color_333333));
            llContainer.setBackgroundResource(R.drawable.shape_round_bg_f5f5f5_r3);
        }

        // 第一个标签不可删除
        if (position == 0) {
            iv_delete.setVisibility(View.GONE);
        }

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener receives the whole tag view and its position and decides what
                    // deletion means; with no listener set, the click does nothing.
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });

        return view;
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    public String getSelectStr() {
        return selectStr;
    }

    public void setSelectStr(String selectStr) {
        this.selectStr = selectStr;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
