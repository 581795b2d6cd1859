/*
 * Shows a list of tags as tabs, each with a title and an indicator image. The tab at the checked
 * position gets a visible indicator, a bold 21 sp title and the selected colour; every other tab
 * gets a hidden indicator, a normal 19 sp title and the basic colour. A full bind also routes
 * clicks to the registered listener with the bound position. Colours come from a JSON skin config
 * in preferences, falling back to resource colours, and the indicator image comes from a skin file
 * when present. Callers can refresh tabs partly by notifying with an Integer payload.
 */
package com.elrevan.daily.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrevan.daily.R;
import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.business.home.bean.AppStyleConfigBean;
import com.elrevan.daily.business.home.bean.TagBean;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.GsonUtil;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.interfac.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeCategoryListAdapter extends RecyclerView.Adapter {
    /**
     * setData copies the entries in, so later changes to the caller's list don't reach the
     * adapter.
     */
    private List<TagBean> mDataList = new ArrayList<>();
    /**
     * Payload flags read from the first payload; the partial bind checks only UPDATE_STATE, so
     * UPDATE_NAME or any other Integer only resizes the title.
     */
    public static final int UPDATE_STATE = 101;//改变样式
    public static final int UPDATE_NAME = 102;//改变文字

    private Context mContext;
    /**
     * Index of the selected tab; an int field starts at 0, so the first tab shows as selected
     * before any call sets it.
     */
    private int mCheckPosition;
    private OnItemClickListener mOnItemClickListener;

    public HomeCategoryListAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list throws from addAll after the old items are already cleared.
     */
    public void setData(List<TagBean> data) {
        mDataList.clear();
        mDataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mDataList != null) {
            return mDataList.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalTabViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_tab_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagBean bean = mDataList.get(position);
        // A null entry returns early and leaves the recycled holder showing whatever it last
        // displayed.
        if (bean == null) {
            return;
        }

        if (holder instanceof NormalTabViewHolder) {
            NormalTabViewHolder normalHolder = ((NormalTabViewHolder) holder);
            normalHolder.iv_indicator.setVisibility(position == mCheckPosition ? View.VISIBLE : View.INVISIBLE);
            normalHolder.tv_title.setText(bean.getName());
            // The skin path plus a fixed file name; when that file is absent the img_triangel
            // drawable is used.
            File file = new File(FileCache.getLocalSkinPath() + "header_column.png");
            if (file.exists()) {
                normalHolder.iv_indicator.setImageURI(Uri.fromFile(file));
            } else {
                normalHolder.iv_indicator.setImageResource(R.drawable.img_triangel);
            }

            setTitleColour(normalHolder.tv_title, position);

            normalHolder.tv_title.setTypeface(position == mCheckPosition ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
            normalHolder.tv_title.setTextSize(position == mCheckPosition ? 21 : 19);
            // The listener is read at click time, so one set after binding still works; the
            // position is the one captured at bind time.
            normalHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
        }
    }

    /** The title colour of a tab: the skin's selected or basic colour, else the resource colours. */
    private void setTitleColour(TextView title, int position) {
        // The config is re-read and re-parsed on every call, which means once per bound tab.
        String skin_config = PreferenceUtils.getStringPreference("skin_config", "", MyApplication.getInstance());
        AppStyleConfigBean config = null;
        if (!CheckUtils.isEmptyStr(skin_config)) {
            config = GsonUtil.gson().fromJson(skin_config, AppStyleConfigBean.class);
        }
        if (config != null) {
            // Any exception, such as a null or malformed colour string from the config, falls back
            // to the same resource colours used when there is no config.
            try {
                title.setTextColor(Color.parseColor(position == mCheckPosition ? config.getSelectColour() : config.getBasicsColour()));
            } catch (Exception e) {
                title.setTextColor(mContext.getResources().getColor(position == mCheckPosition ? R.color.color_de2910 : R.color.color_3b4d63));
            }
        } else {
            title.setTextColor(mContext.getResources().getColor(position == mCheckPosition ? R.color.color_de2910 : R.color.color_3b4d63));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // With no payload the holder gets a full rebind, including its text and click listener.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read; any further payloads are ignored, and a non-Integer
            // first payload leaves the holder untouched.
            if (payloads.get(0) instanceof Integer) {
                int flag = (int) payloads.get(0);
                NormalTabViewHolder mHolder = ((NormalTabViewHolder) holder);
                // Every flag sets the title to 21 sp when selected and 19 sp otherwise; title text
                // stays as it was last fully bound.
                mHolder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == mCheckPosition ? 21 : 19);
                // UPDATE_STATE refreshes the indicator, title colour and typeface only.
                if (flag == UPDATE_STATE) {
                    mHolder.iv_indicator.setVisibility(position == mCheckPosition ? View.VISIBLE : View.INVISIBLE);
                    File file = new File(FileCache.getLocalSkinPath() + "header_column.png");
                    if (file.exists()) {
                        mHolder.iv_indicator.setImageURI(Uri.fromFile(file));
                    } else {
                        mHolder.iv_indicator.setImageResource(R.drawable.img_triangel);
                    }
                    setTitleColour(mHolder.tv_title, position);
                    mHolder.tv_title.setTypeface(position == mCheckPosition ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    }

    /**
     * 更新选中位置并刷新
     *
     * @param position 选中位置
     */
    private void setPositionAndRefresh(int position) {
        this.mCheckPosition = position;
        notifyDataSetChanged();
    }

    public OnItemClickListener getmOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public int getmCheckPosition() {
        return mCheckPosition;
    }

    public void setmCheckPosition(int mCheckPosition) {
        // This only stores the index and does not notify, so tabs keep their old look until the
        // caller rebinds them, for example with UPDATE_STATE on the old and new index.
        this.mCheckPosition = mCheckPosition;
    }

    /**
     * Views are looked up once through ButterKnife when the holder is created and are reused
     * across rebinds.
     */
    static class NormalTabViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.iv_indicator)
        ImageView iv_indicator;

        public NormalTabViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
