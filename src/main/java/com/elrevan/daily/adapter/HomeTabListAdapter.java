/*
 * Drives a tab bar in a RecyclerView: each MainTabInfo becomes either a normal tab with icon,
 * title and dot, or a center tab with only an image, chosen by its code. mCheckPosition marks the
 * selected tab; binding compares each row's position with it to pick the selected or default icon,
 * weight and color. A click first goes to an optional listener, then stores the clicked position
 * and redraws all rows, except at position 2. setData copies the given items into the adapter's
 * own list, while setmDataList makes the caller's list the backing list itself.
 */
package com.elrevan.daily.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrevan.daily.R;
import com.elrevan.daily.bean.MainTabInfo;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.interfac.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeTabListAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<MainTabInfo> mDataList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the selected tab; it starts at 0, so the first tab is drawn as selected until a
     * click or setmCheckPosition changes it.
     */
    private int mCheckPosition;

    /**
     * View type values returned by getItemViewType and tested in onCreateViewHolder.
     */
    private final int TYPE_NORMAL = 0;
    private final int TYPE_CENTER = 1;

    public HomeTabListAdapter(Context context) {
        this.mContext = context;

    }

    /**
     * Clears and refills the existing list, then redraws every row; later changes to the caller's
     * list are not seen. A null list makes addAll throw after the clear has already emptied the
     * tabs.
     */
    public void setData(List<MainTabInfo> list) {
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Code "1", with case ignored, selects the center layout; any other code, null included,
        // gives a normal tab.
        MainTabInfo mainTabInfo = mDataList.get(position);

        if ("1".equalsIgnoreCase(mainTabInfo.getCode())) {
            return TYPE_CENTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_NORMAL gets the center layout.
        if (viewType == TYPE_NORMAL) {
            return new NormalTabViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_tab_normal, parent, false));
        } else {
            return new CenterTabViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_tab_center, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MainTabInfo tab = mDataList.get(position);
        // A null entry is skipped, so a recycled row keeps whatever it last showed.
        if (tab == null) {
            return;
        }

        if (holder instanceof NormalTabViewHolder) {
            NormalTabViewHolder tabHolder = ((NormalTabViewHolder) holder);
            // Example: with mCheckPosition 0, row 0 gets its selected icon, a bold title and its
            // selected color, and row 1 gets the default icon, normal weight and default color.
            tabHolder.iv_img.setImageResource(position == mCheckPosition ? tab.getSelectedIcon() : tab.getIcon());
            tabHolder.tv_title.setText(tab.getTitle());
            tabHolder.tv_title.setTypeface(Typeface.defaultFromStyle(position == mCheckPosition ? Typeface.BOLD : Typeface.NORMAL));
            // The tab stores color resource ids, which are resolved to color values here.
            tabHolder.tv_title.setTextColor(mContext.getResources().getColor(position == mCheckPosition ? tab.getSelectedColor() : tab.getDefaultColor()));
            tabHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }

                    // The position is the one captured at bind time. Position 2 reports the click
                    // but never becomes selected, so the highlight stays on the previously chosen
                    // tab.
                    if (position != 2) {
                        setPositionAndRefresh(position);
                    }
                }
            });

            // The dot is removed from layout, not just hidden, when the tab has no dot to show.
            tabHolder.iv_dot.setVisibility(tab.isShowDot() ? View.VISIBLE : View.GONE);
        } else if (holder instanceof CenterTabViewHolder) {
            CenterTabViewHolder tabHolder = ((CenterTabViewHolder) holder);
            // The center image first looks for tabbar_min.png in the local skin folder; the name
            // is appended straight to that path, so the path must end with a separator for the
            // file to be found.
            File file = new File(FileCache.getLocalSkinPath() + "tabbar_min.png");

            if (file.exists()) {
                tabHolder.iv_img.setImageURI(Uri.fromFile(file));
            } else {
                // Without the skin file, the tab's bundled icon is shown.
                tabHolder.iv_img.setImageResource(tab.getIcon());
            }

            // Same click rule as normal tabs: the listener always hears the click, but position 2
            // is never stored as selected.
            tabHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }

                    if (position != 2) {
                        setPositionAndRefresh(position);
                    }
                }
            });
        }
    }

    /**
     * Redrawing every row moves the highlight: the old and new selected rows both rebind against
     * the new mCheckPosition.
     */
    private void setPositionAndRefresh(int position) {
        mCheckPosition = position;
        notifyDataSetChanged();
    }

    static class NormalTabViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.iv_dot)
        ImageView iv_dot;

        public NormalTabViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields through the matching ViewBinding class;
            // the fields are package-private so that class can assign them.
            ButterKnife.bind(this, itemView);
        }
    }

    static class CenterTabViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;

        public CenterTabViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public List<MainTabInfo> getmDataList() {
        return mDataList;
    }

    /**
     * Stores the given list itself without notifying, so rows stay stale until a later refresh; a
     * null list makes getItemCount report 0.
     */
    public void setmDataList(List<MainTabInfo> mDataList) {
        this.mDataList = mDataList;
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

    /**
     * Changes the selected index without redrawing; the highlight moves only on the next rebind.
     */
    public void setmCheckPosition(int mCheckPosition) {
        this.mCheckPosition = mCheckPosition;
    }
}
