/*
 * Supplies the entries of a share panel, keeping an icon resource and a labelled CommonShareBean
 * for each target in two parallel lists. initData first fills in the four social targets through
 * initCollection, then appends the targets that depend on the constructor's type. getItemCount
 * uses the icon list, while onBindViewHolder reads both lists at the same position, so the two
 * must stay the same length. A click passes the entry's type key and position to the registered
 * OnShareItemClickListener.
 */
package com.elrevan.daily.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevan.daily.R;
import com.elrevan.daily.bean.CommonShareBean;
import com.elrevan.daily.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ViewHolder> {
    private List<Integer> mPic = new ArrayList<>();
    private List<CommonShareBean> nameStrList = new ArrayList<>();
    private LayoutInflater mInflater;
    private OnShareItemClickListener onShareItemClickListener;
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_POSTER = 1;
    public static final int TYPE_MAIL = 2;
    public static final int TYPE_NO_POSTER = 3;
    private int mType = TYPE_NORMAL;

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        TextView mTxt;
        ImageView mImg;

        @Override
        public void onClick(View v) {
            // The bounds check stops a click from a holder whose layout position lies past the end
            // of the label list.
            if (onShareItemClickListener != null
                && !CheckUtils.isEmptyList(nameStrList)
                && getLayoutPosition() < nameStrList.size()) {
                onShareItemClickListener.onItemClick(v, nameStrList.get(getLayoutPosition()).getType(), getLayoutPosition());
            }
        }
    }

    public ShareAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        initData(TYPE_NORMAL);
    }

    public ShareAdapter(Context context, int type) {
        mInflater = LayoutInflater.from(context);
        initData(type);
    }

    /**
     * Example: TYPE_NORMAL yields six entries, with the social targets at positions 0 to 3 and
     * poster and copy_link at 4 and 5. TYPE_POSTER yields five entries ending in save_img, and
     * TYPE_MAIL or any other value leaves just the four.
     */
    private void initData(int type) {
        mType = type;
        initCollection();
        switch (type) {

            case TYPE_NORMAL: {
                mPic.add(R.drawable.img_share_poster);
                mPic.add(R.drawable.share_copy_link);
                nameStrList.add(new CommonShareBean("poster", "分享海报"));
                nameStrList.add(new CommonShareBean("copy_link", "复制链接"));
            }
                break;
            case TYPE_POSTER: {
                mPic.add(R.drawable.img_share_save_img);
                nameStrList.add(new CommonShareBean("save_img", "保存图片"));
            }
                break;
            case TYPE_NO_POSTER:
                mPic.add(R.drawable.share_copy_link);
                nameStrList.add(new CommonShareBean("copy_link", "复制链接"));
                break;
        }
    }

    private void initCollection() {
        // Both lists are cleared first, so a second call to initData rebuilds the entries instead
        // of appending duplicates.
        mPic.clear();
        mPic.add(R.drawable.share_wechat);
        mPic.add(R.drawable.share_moments);
        mPic.add(R.drawable.share_qq);
        mPic.add(R.drawable.share_qzone);

        nameStrList.clear();
        nameStrList.add(new CommonShareBean("wechat", "微信"));
        nameStrList.add(new CommonShareBean("wechat_moments", "微信朋友圈"));
        nameStrList.add(new CommonShareBean("qq", "QQ"));
        nameStrList.add(new CommonShareBean("qzone", "QQ空间"));
    }

    @Override
    public int getItemCount() {
        return mPic.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params, but the view is not attached, because
        // RecyclerView attaches it.
        View view = mInflater.inflate(R.layout.shareitem, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The holder's views are assigned here rather than in its constructor, so only holders
        // made by this method have mImg and mTxt set.
        holder.mImg = view.findViewById(R.id.shareIcon);
        holder.mTxt = view.findViewById(R.id.sharePlat);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int p = mPic.get(position);
        holder.mImg.setImageResource(p);
        // The label comes from getName, while the bean's type key is used only when a click is
        // reported.
        String s = nameStrList.get(position).getName();
        holder.mTxt.setText(s);
    }

    public void setOnShareItemClickListener(OnShareItemClickListener listener) {
        onShareItemClickListener = listener;
    }

    public interface OnShareItemClickListener {
        void onItemClick(View v, String type, int position);
    }
}
