package com.elrevan.daily.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elrevan.daily.bean.PaperImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot area laid over a newspaper page image: one article's polygon. It fills the page layer and
 * draws its polygon shaded with the alpha set through setAlpha(int), 0 (invisible) until the
 * page adapter marks it touched.
 */
public class CoverView extends FrameLayout {
    private static final int COVER_COLOR = Color.rgb(0x33, 0x77, 0xFF);

    private final List<PointF> ps;
    private final String areaId;
    private PaperImage.XyListBean areasBean;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public CoverView(Context context, List<PointF> ps, String id) {
        super(context);
        this.ps = ps == null ? new ArrayList<PointF>() : ps;
        this.areaId = id;
        setTag(id);
        setWillNotDraw(false);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(COVER_COLOR);
        mPaint.setAlpha(0);
        // The points are in the page layer's coordinates, so the view covers the whole layer.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Points of the area's polygon, in pixels of the displayed page.
     */
    public List<PointF> getPs() {
        return ps;
    }

    public PaperImage.XyListBean getAreasBean() {
        return areasBean;
    }

    public void setAreasBean(PaperImage.XyListBean areasBean) {
        this.areasBean = areasBean;
    }

    /**
     * Alpha (0-255) of the shade drawn over the area; 0 hides it. The view itself stays opaque.
     */
    public void setAlpha(int alpha) {
        mPaint.setAlpha(Math.max(0, Math.min(255, alpha)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ps.size() < 3 || mPaint.getAlpha() == 0) {
            return;
        }
        mPath.reset();
        mPath.moveTo(ps.get(0).x, ps.get(0).y);
        for (int i = 1; i < ps.size(); i++) {
            mPath.lineTo(ps.get(i).x, ps.get(i).y);
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public String toString() {
        return "CoverView{" + areaId + ", " + ps.size() + " points}";
    }
}
