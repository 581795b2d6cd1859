/*
 * Supplies numbered cells for a page-picker grid: the cell at position p shows p + 1 padded to two
 * digits. The cell whose position equals _currentPage is drawn with white text on a round shape,
 * and the others with dark text on white. The shape depends on the gray_mode preference, which
 * only the constructors that take a context without a page read. Cell views are reused through a
 * ViewHolder stored in each view's tag.
 */
package com.elrevan.daily.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrevan.daily.R;
import com.elrevan.daily.utils.PreferenceUtils;

public class GridAdapter extends BaseAdapter {
    private int _count;
    /**
     * -1 matches no position, so no cell is highlighted until a page is set.
     */
    private int _currentPage = -1;
    private Context _context;
    /**
     * Stays null for the constructors that take no context-only form; Boolean.TRUE.equals treats
     * null as false and picks shape_round_new.
     */
    private  Boolean isGray;

    public GridAdapter(Context context,int count,int page) {
        _context = context;
        _count = count;
        _currentPage = page;
    }

    public GridAdapter() {
    }

    public GridAdapter(Context context) {
        _context = context;
         isGray = PreferenceUtils.getBoolPreference("gray_mode", false, _context);
    }

    public GridAdapter(Context context, int count) {
        _context = context;
        _count = count;
         isGray = PreferenceUtils.getBoolPreference("gray_mode", false, _context);
    }


    @Override
    public int getCount() {
        return this._count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the one-based page number that the cell displays.
        return position + 1;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String str = "" + pad(position + 1) ;
        ViewHolder holder ;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(_context, R.layout.select_layout_item,
                    null);
            holder.text = convertView
                    .findViewById(R.id.page_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(str);
        if (position == _currentPage) {
            holder.text.setTextColor(Color.WHITE);
            if(Boolean.TRUE.equals(isGray)){
                holder.text.setBackgroundResource(R.drawable.shape_round_gray);
            }else{
                holder.text.setBackgroundResource(R.drawable.shape_round_new);
            }
        } else {
            holder.text.setTextColor(_context.getResources().getColor(R.color.color_333333));
            holder.text.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    /**
     * Pads numbers below 10 to two digits: 5 becomes "05", and 12 stays "12".
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    /**
     * Only stores the index; this method does not call notifyDataSetChanged, so the highlight
     * moves on the next getView pass.
     */
    public void setSelectPage(int pos) {
        _currentPage = pos;
    }

    public void setGridAdapterData(Context context,int count,int page) {
        _context = context;
        _count = count;
        _currentPage = page;
    }

    public int get_currentPage() {
        return _currentPage;
    }

    public void set_currentPage(int page) {
        this._currentPage = page;
    }

    private static class ViewHolder {
        TextView text;
    }
}
