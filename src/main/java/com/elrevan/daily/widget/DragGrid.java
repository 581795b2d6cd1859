package com.elrevan.daily.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Grid of the user's channels that can be reordered by dragging: a long press lifts a cell, it
 * follows the finger, and each time it passes over another cell the adapter is asked to move the
 * item there. The adapter takes part by implementing DragGrid.DragAdapter; other adapters just
 * show a plain grid. All rows are measured, so the grid can sit in a scrolling page.
 */
public class DragGrid extends GridView {

    /**
     * Implemented by the grid's adapter to take the moves.
     */
    public interface DragAdapter {
        /** Whether the item may be lifted (fixed channels may not). */
        boolean isDragable(int position);

        /** Moves the item at dragPosition to dropPosition and refreshes the grid. */
        void exchange(int dragPosition, int dropPosition);
    }

    private final int touchSlop;
    private final Paint dragPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap dragBitmap;
    private int dragPosition = AdapterView.INVALID_POSITION;
    private float downX, downY, lastX, lastY;
    private float offsetX, offsetY;
    private int downPosition = AdapterView.INVALID_POSITION;

    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            startDrag(downPosition);
        }
    };

    public DragGrid(Context context) {
        this(context, null);
    }

    public DragGrid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dragPaint.setAlpha(200);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private DragAdapter dragAdapter() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof DragAdapter ? (DragAdapter) adapter : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragBitmap != null) {
            return true;
        }
        trackLongPress(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragBitmap == null) {
            trackLongPress(ev);
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                lastX = ev.getX();
                lastY = ev.getY();
                int over = pointToPosition((int) lastX, (int) lastY);
                DragAdapter adapter = dragAdapter();
                if (adapter != null && over != AdapterView.INVALID_POSITION && over != dragPosition
                        && adapter.isDragable(over)) {
                    adapter.exchange(dragPosition, over);
                    dragPosition = over;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
            default:
                break;
        }
        return true;
    }

    private void trackLongPress(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                removeCallbacks(longPress);
                DragAdapter adapter = dragAdapter();
                if (adapter != null && downPosition != AdapterView.INVALID_POSITION && adapter.isDragable(downPosition)) {
                    postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop) {
                    removeCallbacks(longPress);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                break;
            default:
                break;
        }
    }

    private void startDrag(int position) {
        View cell = getChildAt(position - getFirstVisiblePosition());
        if (cell == null || cell.getWidth() <= 0 || cell.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(bitmap));
        dragBitmap = bitmap;
        dragPosition = position;
        offsetX = downX - cell.getLeft();
        offsetY = downY - cell.getTop();
        lastX = downX;
        lastY = downY;
        // The grid's own press and scroll handling ends here.
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, downX, downY, 0);
        super.onTouchEvent(cancel);
        cancel.recycle();
        if (getParent() != null) {
            // Keeps an enclosing scroll view from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
        invalidate();
    }

    private void stopDrag() {
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
        dragPosition = AdapterView.INVALID_POSITION;
        invalidate();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The lifted cell is drawn under the finger instead of in its slot.
        if (dragBitmap != null && indexOfChild(child) + getFirstVisiblePosition() == dragPosition) {
            return false;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, lastX - offsetX, lastY - offsetY, dragPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(longPress);
        stopDrag();
        super.onDetachedFromWindow();
    }
}
