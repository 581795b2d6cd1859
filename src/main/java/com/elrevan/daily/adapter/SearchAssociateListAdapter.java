/*
 * Feeds suggestion rows to a RecyclerView. setData copies the entries into the adapter's own list
 * and redraws everything. Each bound row renders its string through Html.fromHtml. A tap reports
 * the row's current adapter position to the listener set with setmOnItemClickListener, if there is
 * one.
 */
package com.elrevan.daily.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevan.daily.R;
import com.elrevan.daily.utils.interfac.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions shown while typing a search. Each entry is a short HTML string (the server marks
 * the typed words in it), shown as styled text; the row tap reports its position.
 */
public class SearchAssociateListAdapter extends RecyclerView.Adapter<SearchAssociateListAdapter.AssociateViewHolder> {

    private Context mContext;
    /**
     * Owned by the adapter; setData copies entries in, so later changes to the caller's list do
     * not show up here.
     */
    private List<String> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public SearchAssociateListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the entries; null clears the list.
     */
    public void setData(List<String> list) {
        // Clearing before adding makes setData a full replace, not an append.
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list itself; a caller that changes it must notify the adapter.
     */
    public List<String> getmDataList() {
        return mDataList;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public AssociateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_associate_search, parent, false);
        return new AssociateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AssociateViewHolder holder, int position) {
        String content = mDataList.get(position);
        // A null entry shows as empty text instead of being passed to Html.fromHtml.
        holder.tv_title.setText(content == null ? "" : Html.fromHtml(content));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than taken from bind time, since rows
                // can move after binding. NO_POSITION means the row is being removed or relaid
                // out, and the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (mOnItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, pos);
                }
            }
        });
    }

    /**
     * May be set after rows are bound; the click handler reads the field on each tap.
     */
    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    static class AssociateViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        AssociateViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
