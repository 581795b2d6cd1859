/*
 * Binds channel TagBeans to grid cells that show the name and an add icon. addItem and the
 * setRemove-then-remove pair edit the list in place and refresh the view each time, while
 * setListDate swaps the list without a refresh.
 */
package com.elrevan.daily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevan.daily.R;
import com.elrevan.daily.business.home.bean.TagBean;

import java.util.List;

public class OtherAdapter extends BaseAdapter {
    private boolean isVisible = true;
    private Context context;
    private TextView item_text;
    private ImageView iv_add;
    private List<TagBean> channelList;
    private int remove_position = -1;

    @Override
    public int getCount() {
        return channelList == null ? 0 : channelList.size();
    }

    public OtherAdapter(Context context, List<TagBean> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    @Override
    public TagBean getItem(int position) {
        if (channelList != null && channelList.size() != 0) {
            return channelList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new cell and ignores convertView, so no cell is recycled.
        LayoutInflater mInflater = LayoutInflater.from(context);
        convertView = mInflater.inflate(R.layout.drag_textview_item, null);
        item_text = convertView.findViewById(R.id.drag_textview_item);
        iv_add = convertView.findViewById(R.id.iv_add);
        iv_add.setVisibility(View.VISIBLE);
        String channel = getItem(position).getName();
        item_text.setText(channel);
        // Names longer than three characters shrink to 56 / length sp with integer division, e.g.
        // 4 characters give 14 and 5 give 11.
        int length = channel.length();
        if (length > 3){
            item_text.setTextSize(56 / length);
        }
        // While isVisible is false, the last cell shows empty text.
        if (!isVisible && (position == -1 + channelList.size())) {
            item_text.setText("");

        }
        // The cell marked by setRemove stays blank until remove() deletes it.
        if (remove_position == position) {
            item_text.setText("");
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView item_text;
    }

    public List<TagBean> getColumnList(){
        return channelList;
    }

    public void addItem(TagBean channel) {
        channelList.add(channel);
        notifyDataSetChanged();
    }

    public void setRemove(int position) {
        remove_position = position;
        notifyDataSetChanged();
    }

    /**
     * Needs a prior setRemove with a valid index; the marker goes back to -1 afterwards.
     */
    public void remove() {
        channelList.remove(remove_position);
        remove_position = -1;
        notifyDataSetChanged();
    }

    public void setListDate(List<TagBean> channelList) {
        this.channelList = channelList;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }
}
