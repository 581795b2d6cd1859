/*
 * Lists recommended items as single-line titles in an AdapterView, taking each title from
 * RecommendBean.getTitle. setRecommendAdapter swaps the backing list and calls
 * notifyDataSetChanged, and getView reuses row views through a holder kept in the view tag.
 */
package com.elrevan.daily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrevan.daily.R;
import com.elrevan.daily.bean.RecommendBean;
import com.elrevan.daily.utils.CheckUtils;

import java.util.ArrayList;

public class RecommendAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<RecommendBean> mList;

    public RecommendAdapter(Context context, ArrayList<RecommendBean> mList) {
        this.context = context;
        this.mList = mList;

        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference, and a list that CheckUtils treats as empty makes getCount
     * return zero.
     */
    public void setRecommendAdapter(ArrayList<RecommendBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (!CheckUtils.isEmptyList(mList)) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // This method has no empty or bounds check, unlike getCount, so callers must pass a
        // position below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitleViewHolder holder = null;
        // A recycled row already carries its TitleViewHolder in the tag, so findViewById runs only
        // once per inflated row.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.recommend_item, null);

            holder = new TitleViewHolder();
            holder.recommendTitle = convertView.findViewById(R.id.recommendTitle);
            convertView.setTag(holder);
        }else{
            holder = (TitleViewHolder) convertView.getTag();
        }

        if (!CheckUtils.isEmptyList(mList)) {
            String title = mList.get(position).getTitle();
            holder.recommendTitle.setText(title);
        }

        return convertView;
    }

    static class TitleViewHolder {
        TextView recommendTitle;
    }
}
