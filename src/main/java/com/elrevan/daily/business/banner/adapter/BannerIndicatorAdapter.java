/*
 * Shows a row of banner indicator dots in a RecyclerView: the item count is whatever number was
 * last set, and each bound dot gets the checked or normal shape depending on the checked position.
 * Neither setter notifies the adapter, so after changing the count or checked position the caller
 * has to refresh it for the dots to redraw.
 */
package com.elrevan.daily.business.banner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrevan.daily.R;

public class BannerIndicatorAdapter extends RecyclerView.Adapter<BannerIndicatorAdapter.BannerIndicatorViewHolder> {

    public static class BannerIndicatorViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView iv_img;

        public BannerIndicatorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private Context mContext;
    /**
     * Starts at 0, so the adapter shows no dots until a count is set.
     */
    private int mCountSize = 0;
    private int mCheckPosition = 0;

    public BannerIndicatorAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public BannerIndicatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_banner_indicator, parent, false);
        return new BannerIndicatorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BannerIndicatorViewHolder holder, int position) {
        // With 4 dots and checked position 2, dot 2 gets the checked shape and dots 0, 1 and 3 the
        // normal one; a checked position outside 0 to count minus 1 leaves every dot normal.
        if (position == mCheckPosition) {
            holder.iv_img.setImageResource(R.drawable.shape_indicator_checked);
        } else {
            holder.iv_img.setImageResource(R.drawable.shape_indicator_normal);
        }
    }

    @Override
    public int getItemCount() {
        return mCountSize;
    }

    public int getmCountSize() {
        return mCountSize;
    }

    public void setmCountSize(int mCountSize) {
        this.mCountSize = mCountSize;
    }

    public int getmCheckPosition() {
        return mCheckPosition;
    }

    public void setmCheckPosition(int mCheckPosition) {
        this.mCheckPosition = mCheckPosition;
    }
}
