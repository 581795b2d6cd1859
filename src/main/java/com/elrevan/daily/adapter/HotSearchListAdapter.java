/*
 * Shows hot search strings as numbered rows: each row shows its 1-based rank in a color chosen by
 * its position, plus the search text. Clicking a row passes the row's position to an optional
 * listener. setData replaces the contents of the adapter's own list and redraws every row.
 */
package com.elrevan.daily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrevan.daily.R;
import com.elrevan.daily.utils.ViewUtils;
import com.elrevan.daily.utils.interfac.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HotSearchListAdapter extends RecyclerView.Adapter {
    public static final int UPDATE_STATE = 101;
    public static final int UPDATE_NAME = 102;

    private Context mContext;
    private List<String> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private int mCheckPosition;

    public HotSearchListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the given items into the adapter's list; a null list throws after the list has been
     * emptied.
     */
    public void setData(List<String> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so the view type is ignored.
        return new NormalTabViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hot_search, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String content = mDataList.get(position);

        if (holder instanceof NormalTabViewHolder) {
            NormalTabViewHolder tabHolder = ((NormalTabViewHolder) holder);

            tabHolder.tv_title.setText(content);
            // Rank is position plus one, so position 0 shows "1" and position 9 shows "10".
            tabHolder.tv_index.setText((position + 1) + "");
            // ViewUtils maps the position to a color resource id, which is resolved to a color
            // here.
            tabHolder.tv_index.setTextColor(mContext.getResources().getColor(ViewUtils.getHotSearchPositionColor(position)));
            // The listener receives the position captured at bind time; setData redraws every row,
            // so after a data change each row is rebound with its new position.
            tabHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });

        }
    }

    static class NormalTabViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_index)
        TextView tv_index;
        @BindView(R.id.tv_title)
        TextView tv_title;

        public NormalTabViewHolder(View itemView) {
            super(itemView);
            // Fills tv_index and tv_title through the matching ViewBinding class before the holder
            // is used.
            ButterKnife.bind(this, itemView);
        }
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public int getmCheckPosition() {
        return mCheckPosition;
    }

    public void setmCheckPosition(int mCheckPosition) {
        this.mCheckPosition = mCheckPosition;
    }
}
