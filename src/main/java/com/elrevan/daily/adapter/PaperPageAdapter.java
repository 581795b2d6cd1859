/*
 * Shows newspaper pages in a ViewPager, one PaperImage per page. instantiateItem sizes the page
 * image from default device metrics or, for wide images, from metrics computed for that image. It
 * loads the image with Glide and lays a CoverView polygon over each article area, scaling the
 * area's percentage points to the same size. A touch listener on the image hit-tests those
 * polygons, highlights the one pressed and opens its article on release; press and release share
 * the selected cover and the press x through MyApplication, and touches are ignored until the
 * image has loaded.
 */
package com.elrevan.daily.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;
import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.bean.PaperImage;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.DeviceUtil;
import com.elrevan.daily.utils.IntentUtils;
import com.elrevan.daily.widget.CoverView;

import java.util.ArrayList;
import java.util.List;

public class PaperPageAdapter extends PagerAdapter {
    /**
     * Cover alpha values for the idle and pressed states.
     */
    private static final int ALPHA_DEFAULT = 0;
    private static final int ALPHA_CLICKED = 80;
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<PaperImage> images;
    private int[] metrics;
    /**
     * Computed size for a wide page; each instantiateItem resets and refills it and reads it only
     * later in that same call when scaling points.
     */
    private final int[] imgMetrics = new int[2];
    /**
     * Most recently instantiated page; setImages cancels Glide work on this view only.
     */
    private View lastView;
    public NewsItem newsItem = new NewsItem();

    public PaperPageAdapter(Context context, ArrayList<PaperImage> images) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.images = images;
        metrics = DeviceUtil.getPdfMetrics(context);
    }

    /**
     * Callers follow with notifyDataSetChanged; getItemPosition then makes every page rebuild from
     * the new list.
     */
    public void setImages(ArrayList<PaperImage> images) {
        if (lastView != null) {
            Glide.with(lastView).clear(lastView);
        }
        this.images = images;
    }


    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        final View view = inflater.inflate(R.layout.paper_img_item, null);
        lastView = view;
        final RelativeLayout covers = view.findViewById(R.id.covers);
        final SimpleDraweeView img = view.findViewById(R.id.paper_img);
        imgMetrics[0] = 0;
        imgMetrics[1] = 0;
        RelativeLayout.LayoutParams lp;
        if (!images.isEmpty()) {
            // Width-to-height ratio of the first image entry. E.g. 2000x1400 gives 1.43, above
            // 1.373, so the page is sized by getPdfMetrics for its own dimensions; 1400x2000 gives
            // 0.7 and uses the default metrics.
            float ratio = (float) images.get(position).getImgList().get(0).getWidth() / images.get(position).getImgList().get(0).getHeight();
            if (ratio > 1.373f) {
                imgMetrics[0] = images.get(position).getImgList().get(0).getWidth();
                imgMetrics[1] = images.get(position).getImgList().get(0).getHeight();
                int[] newMetrics = DeviceUtil.getPdfMetrics(container.getContext(), imgMetrics[0], imgMetrics[1]);
                imgMetrics[0] = newMetrics[0];
                imgMetrics[1] = newMetrics[1];
                lp = new RelativeLayout.LayoutParams(newMetrics[0], newMetrics[1]);
            } else {
                lp = new RelativeLayout.LayoutParams(metrics[0], metrics[1]);
            }
        } else {
            lp = new RelativeLayout.LayoutParams(metrics[0], metrics[1]);
        }
        // -1 is RelativeLayout.TRUE, so the image is centered.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        img.setLayoutParams(lp);
        img.setScaleType(ImageView.ScaleType.FIT_XY);

        // The overlay shares the image's LayoutParams, so both boxes have equal size and position
        // and polygon coordinates line up with image pixels.
        covers.setLayoutParams(lp);
        // A one-element array lets the load and touch callbacks share a mutable flag; it stays
        // false until an image is ready.
        final boolean[] canTouch = {false};

        // Defaults to getPaperImg, replaced by the URL of the first image entry whose type name
        // equals the fixed string below.
        String imgUrl = images.get(position).getPaperImg();

        if (!CheckUtils.isEmptyList(images.get(position).getImgList())) {
            for (PaperImage.ImgList item : images.get(position).getImgList()) {
                if ("\u6807\u51c6\u56fe".equals(item.getTypeName())) {
                    imgUrl = item.getUrl();
                    break;
                }
            }
        }
        final String finalImgUrl = imgUrl;
        // The listeners return false, so Glide still places the result or error in img itself.
        Glide.with(view).load(finalImgUrl).thumbnail(Glide.with(context).load(R.drawable.fanshu)).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                // b is isFirstResource; the retry's own failure handler does nothing, so a page is
                // retried at most once.
                if (b) {
                    // 首次加载失败时重新加载一次. Glide forbids starting a load inside its callback,
                    // so the retry is posted.
                    img.post(() -> Glide.with(view).load(finalImgUrl).thumbnail(Glide.with(context).load(R.drawable.fanshu)).addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            canTouch[0] = true;

                            return false;
                        }
                    }).into(img));
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                canTouch[0] = true;
                return false;
            }
        }).into(img);

        final List<PaperImage.XyListBean> xyList = images.get(position).getXyList();
        final List<CoverView> coverViewList = new ArrayList<>();
        // Each area becomes one CoverView. Points are "x,y" percentages of the page box, e.g.
        // "50,25" on a 1080x1500 box maps to (540, 375); strings without a comma are skipped.
        if (!CheckUtils.isEmptyList(xyList)) {
            for (int i = 0; i < xyList.size(); i++) {
                final List<PointF> ps = new ArrayList<>();
                PaperImage.XyListBean areas = xyList.get(i);
                String id = areas.getId() + "";
                for (String pointStr : areas.getPoint()) {
                    if (pointStr.contains(",")) {
                        String[] xyPosition = pointStr.split(",");
                        if (!images.isEmpty()) {
                            // Same ratio test as above, so points are scaled by the same size the
                            // image was given.
                            float ratio = (float) images.get(position).getImgList().get(0).getWidth() / images.get(position).getImgList().get(0).getHeight();
                            if (ratio > 1.373f) {
                                float x = Float.parseFloat(xyPosition[0]) / 100.0f * imgMetrics[0];
                                float y = Float.parseFloat(xyPosition[1]) / 100.0f * imgMetrics[1];
                                ps.add(new PointF(x, y));
                            } else {
                                float x = Float.parseFloat(xyPosition[0]) / 100.0f * metrics[0];
                                float y = Float.parseFloat(xyPosition[1]) / 100.0f * metrics[1];
                                ps.add(new PointF(x, y));
                            }
                        } else {
                            float x = Float.parseFloat(xyPosition[0]) / 100.0f * metrics[0];
                            float y = Float.parseFloat(xyPosition[1]) / 100.0f * metrics[1];
                            ps.add(new PointF(x, y));
                        }
                    }
                }
                // Kept in coverViewList for hit testing and added to the overlay for drawing.
                CoverView coverView = new CoverView(context, ps, id);
                coverView.setAreasBean(areas);
                coverViewList.add(coverView);
                covers.addView(coverView);
            }
        }

        img.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false before the image loads leaves the event unconsumed.
                if (!canTouch[0]) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The press x is stored so the release can measure horizontal drift;
                        // coordinates are in the image view, which matches the overlay polygons.
                        float lastX = event.getX();
                        MyApplication.getInstance().setLastX(lastX);
                        PointF point = new PointF();
                        point.set(lastX, event.getY());
                        // The first polygon containing the point is highlighted and becomes the
                        // selection; later overlapping covers are not checked.
                        for (int i = 0; i < coverViewList.size(); i++) {
                            CoverView cover = coverViewList.get(i);
                            if (isPolygonContainPoint(point, cover.getPs())) {
                                cover.setAlpha(ALPHA_CLICKED);
                                cover.invalidate();
                                MyApplication.getInstance().setSelectView(cover);
                                return true;
                            }
                        }

                        // A press outside every area clears any earlier highlight.
                        CoverView selectView = MyApplication.getInstance().getSelectView();
                        if (selectView != null) {
                            selectView.setAlpha(ALPHA_DEFAULT);
                            selectView.invalidate();
                            MyApplication.getInstance().setSelectView(null);
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                        float lastX1 = MyApplication.getInstance().getLastX();
                        CoverView selectView1 = MyApplication.getInstance().getSelectView();
                        if (selectView1 != null) {
                            selectView1.setAlpha(ALPHA_DEFAULT);
                            selectView1.invalidate();

                            // Opens the article only if the finger moved less than 12 px
                            // horizontally, e.g. press at 300 and release at 305; a release at 330
                            // counts as a swipe.
                            if (Math.abs(lastX1 - event.getX()) < 12.0f) {
                                PaperImage.XyListBean areasBean = selectView1.getAreasBean();
                                newsItem.setAttribute(100);
                                newsItem.setItem_id(areasBean.getId() + "");
                                newsItem.setContentId(areasBean.getId() + "");
                                newsItem.setContentType(100);
                                IntentUtils.redirect(newsItem, context);
                            }
                            MyApplication.getInstance().setSelectView(null);
                        }
                        return true;
                    // Cancel falls through to clear the highlight below without opening anything.
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    // Moves and other actions are left unconsumed.
                    default:
                        return false;
                }
                CoverView selectView1 = MyApplication.getInstance().getSelectView();
                if (selectView1 != null) {
                    selectView1.setAlpha(ALPHA_DEFAULT);
                    selectView1.invalidate();
                    MyApplication.getInstance().setSelectView(null);
                }
                return true;
            }
        });
        container.addView(view);
        return view;
    }

    /**
     * 确定点是否在不规则点组成的多边形上
     *
     * @param point 待被判定的点
     * @param ps    不规则的点集合
     */
    private boolean isPolygonContainPoint(PointF point, List<PointF> ps) {
        // Even-odd ray test: a ray runs from the point toward +x and the loop counts polygon edges
        // it crosses; an odd count means inside.
        boolean flag = false;
        int i;
        int counter = 0;
        for (i = 0; i < ps.size(); i++) {
            PointF p0 = ps.get(i);
            // The modulo closes the polygon by joining the last point to the first.
            PointF p1 = ps.get((i + 1) % ps.size());
            // Horizontal edges never cross the horizontal ray and would divide by zero below.
            if (p0.y == p1.y) {
                continue;
            }
            if (point.y < Math.min(p0.y, p1.y)) {
                continue;
            }
            // The half-open y range [min, max) counts a vertex shared by two edges once.
            if (point.y >= Math.max(p0.y, p1.y)) {
                continue;
            }
            // x where the edge meets the ray's line; only crossings to the right of the point
            // count.
            double x = (double) (point.y - p0.y) * (p1.x - p0.x) / (p1.y - p0.y) + p0.x;
            if (x > point.x) {
                counter++;
            }
        }
        // E.g. square (0,0),(10,0),(10,10),(0,10) with point (5,5): only the right edge crosses,
        // at x=10, so the count is 1 and the point is inside. Point (15,5) gives 0, outside. An
        // empty or single-point list also gives 0.
        if (counter % 2 == 1) {
            flag = true;
        }
        return flag;
    }
}
