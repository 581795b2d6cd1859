/*
 * Shows NewsItem entries as a paging image banner built on the flyco indicator banner base class,
 * which owns the data list, context and display metrics used here. The base class asks
 * onCreateItemView for each page's view and calls onTitleSlect to fill the title for a position.
 * This class only builds the page view and sets the title text.
 */
package com.elrevan.daily.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.elrevan.daily.R;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.DisplayUtils;

public class SimpleImageBanner extends BaseIndicatorBanner<NewsItem, SimpleImageBanner> {
    public SimpleImageBanner(Context context) {
        this(context, null, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {
        // position indexes the inherited mDatas list, so it must be within that list's bounds.
        tv.setText(mDatas.get(position).getTitle());
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    @Override
    public View onCreateItemView(int position) {
        View inflate = View.inflate(mContext, R.layout.adapter_simple_image, null);
        ImageView iv = inflate.findViewById(R.id.iv);
        final NewsItem info = mDatas.get(position);
        // Page width is the screen width less 32dp; e.g. 1080px at density 3 gives 1080-96=984px,
        // and the 16:9 height of 553.5 is truncated to 553.
        int width = mDisplayMetrics.widthPixels - DisplayUtils.dip2px(mContext, 32);
        // 16:9
        float height = width * 9 * 1.0f / 16;
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setLayoutParams(new LinearLayout.LayoutParams(width, (int) height));
        String imgUrl = info.getImageUrl();
        // Without a URL or a context that passes the check, no request is made and the page keeps
        // an empty image view.
        if (!TextUtils.isEmpty(imgUrl) && ActivityUtil.validContext(inflate.getContext())) {
            // The corner radius comes from a dimension resource in pixels and is passed with the
            // TOP corner type.
            int radio = inflate.getContext().getResources().getDimensionPixelSize(R.dimen.img_corner_radio);
            Glide.with(inflate.getContext()).load(imgUrl).centerCrop().transform(new CenterCrop(), new RoundedCornersTransformation(radio, 0, RoundedCornersTransformation.CornerType.TOP)).transition(DrawableTransitionOptions.withCrossFade()).into(iv);
        }
        return inflate;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Scrolling is paused whenever the banner leaves the window, before the base class runs
        // its own detach work.
        pauseScroll();
        super.onDetachedFromWindow();
    }
}
