/*
 * Shows a swipeable set of full-screen pictures from a list of URI strings, one page per string.
 * instantiateItem inflates a page holding two image views and shows just one of them: strings
 * ending in .gif, in any letter case, go to a plain drawee view with autoplaying animation, and
 * all others go to a zoomable photo view. A tap on either view calls the owning activity's
 * singleExitClick. Returning POSITION_NONE from getItemPosition makes the pager rebuild its pages
 * when the data set changes.
 */
package com.elrevan.daily.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;
import com.elrevan.daily.ui.activity.PicNoContentActivity;
import com.elrevan.daily.utils.CheckUtils;

import java.util.ArrayList;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class PicNoContentAdapter extends PagerAdapter{

    private LayoutInflater inflater;
    private PicNoContentActivity context;
    private ArrayList<String> picDetailItem;

    /**
     * Stores the list reference itself, and getCount reads its size on each call, so later changes
     * to that list show up after notifyDataSetChanged.
     */
    public PicNoContentAdapter(PicNoContentActivity context, ArrayList<String> picDetailItem) {
        this.context = context;
        this.picDetailItem = picDetailItem;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Returns 0 whenever CheckUtils.isEmptyList reports the list empty, so the pager shows no
        // pages.
        if (CheckUtils.isEmptyList(picDetailItem)) {
            return 0;
        }
        return picDetailItem.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the root view that instantiateItem returned, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Positions at or past the current count are skipped, which can happen after the list
        // shrinks, and those views are then not removed by this call.
        if (position >= getCount()) {
            return;
        }
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without a parent and is attached to the container further down.
        View view = inflater.inflate(R.layout.pic_nocontent_item, null);
        PhotoDraweeView photoView = view.findViewById(R.id.picNoContentItem);
        SimpleDraweeView normalView = view.findViewById(R.id.noContentGif);
        if (!CheckUtils.isEmptyList(picDetailItem)) {
            String pic = picDetailItem.get(position);
            // An empty string leaves both image views as the layout declares them and sets no tap
            // handlers, but the page is still added.
            if (!CheckUtils.isEmptyStr(pic)) {
                if (pic.toLowerCase().endsWith(".gif")) {
                    photoView.setVisibility(View.GONE);
                    normalView.setVisibility(View.VISIBLE);
                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setAutoPlayAnimations(true)
                            .setUri(Uri.parse(pic))
                            .build();
                    normalView.setController(controller);
                } else {
                    normalView.setVisibility(View.GONE);
                    photoView.setVisibility(View.VISIBLE);
                    photoView.setPhotoUri(Uri.parse(pic));
                }
                photoView.setOnViewTapListener(new OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        context.singleExitClick();
                    }
                });
                normalView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.singleExitClick();
                    }
                });
            }
        }

        // The view is added whether or not an image was set, so the pager gets one view for every
        // position.
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
