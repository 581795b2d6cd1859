/*
 * Shows a list of strings in a RecyclerView, one text row per string. setDataList copies the lines
 * into the adapter's own list and redraws every row. onCreateViewHolder inflates the row layout,
 * DescViewHolder looks up its text view once, and onBindViewHolder puts the line at that position
 * into it.
 */
package com.elrevan.daily.business.update.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevan.daily.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of a new version's description in the update dialog, one row per line.
 */
public class UpdateItemAdapter extends RecyclerView.Adapter<UpdateItemAdapter.DescViewHolder> {

    private Context mContext;
    /**
     * Starts empty and is never replaced, so getItemCount returns 0 before setDataList is first
     * called.
     */
    private List<String> mDataList = new ArrayList<>();

    public UpdateItemAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the lines; null clears them.
     */
    public void setDataList(List<String> list) {
        // The lines are copied rather than kept by reference, so later edits to the caller's list
        // show only after another setDataList.
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        // Redraws every row, since replacing the whole list leaves no single row change to report.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public DescViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself, while the parent still supplies
        // its layout parameters.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_update_desc, parent, false);
        return new DescViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DescViewHolder holder, int position) {
        holder.tv_content.setText(mDataList.get(position));
    }

    static class DescViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;

        DescViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
