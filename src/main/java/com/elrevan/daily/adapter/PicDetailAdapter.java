/*
 * Pages the pictures of a PicDetailActivity through a ViewPager, one PicDetailBean per page.
 * instantiateItem inflates a page holding a still view and a GIF view, shows one of them based on
 * the URL, loads it with Glide and routes taps on either view to the activity's singleClick.
 * setPicDetailItem swaps the activity and the list; because getItemPosition returns POSITION_NONE,
 * a following notifyDataSetChanged rebuilds every page.
 */
package com.elrevan.daily.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.elrevan.daily.R;
import com.elrevan.daily.bean.PicDetailBean;
import com.elrevan.daily.ui.activity.PicDetailActivity;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.CheckUtils;

import java.util.List;

public class PicDetailAdapter extends PagerAdapter {
    private List<PicDetailBean> picDetailItem;
    private PicDetailActivity context;
    private LayoutInflater inflater;

    public PicDetailAdapter(PicDetailActivity context, List<PicDetailBean> picDetailItem) {
        this.context = context;
        this.picDetailItem = picDetailItem;
        inflater = LayoutInflater.from(context);
    }

    public void setPicDetailItem(PicDetailActivity context, List<PicDetailBean> picDetailItem) {
        this.context = context;
        this.picDetailItem = picDetailItem;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero pages.
        if (CheckUtils.isEmptyList(picDetailItem)) {
            return 0;
        } else {
            return picDetailItem.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A position at or past the current count leaves the view in the container untouched.
        if (position >= getCount()) {
            return;
        }
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent; container.addView attaches it at the end.
        View itemLayout = inflater.inflate(R.layout.pic_detail_item, null);
        ImageView imageView = itemLayout.findViewById(R.id.picDetailItem);
        ImageView gif = itemLayout.findViewById(R.id.picGif);
        if (!CheckUtils.isEmptyList(picDetailItem)) {
            String url = picDetailItem.get(position).getUrl();
            if (!TextUtils.isEmpty(url)) {
                // Lowercasing first lets ".GIF" match too; GIFs go through asGif into the separate
                // view so they animate.
                if (url.toLowerCase().endsWith(".gif")) {
                    imageView.setVisibility(View.GONE);
                    gif.setVisibility(View.VISIBLE);
                    // Glide starts only when ActivityUtil.validContext accepts the view's context.
                    if (ActivityUtil.validContext(gif.getContext())){
                        Glide.with(gif.getContext()).asGif().load(url).into(gif);
                    }
                } else {
                    gif.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(url) && ActivityUtil.validContext(imageView.getContext())) {
                        Glide.with(imageView.getContext()).load(url).into(imageView);
                    }
                }
            }
            // Taps are wired even when the URL is empty, so a blank page still reaches
            // singleClick.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.singleClick();
                }
            });
            gif.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.singleClick();
                }
            });
        }
        container.addView(itemLayout);
        return itemLayout;
    }
}
