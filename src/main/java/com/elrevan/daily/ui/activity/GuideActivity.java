/*
 * Shows a three-page, full-screen guide in a ViewPager and loads each page image with Fresco from
 * resource URIs. On the first or last page, a leftward fling moves to the next page, or on the
 * last page starts home. Selecting the last page opens a dialog, and either of its buttons starts
 * home. Tapping the last page's image also starts home. startHome saves first_use as false, opens
 * HomeActivity with a slide animation and finishes this screen.
 */
package com.elrevan.daily.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elrevan.daily.R;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.widget.CustomAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, CustomAlertDialog.AlertDialogMessageListener {
    @BindView(R.id.guide)
    ViewPager pager;
    /**
     * One pre-inflated page per URI, indexed by pager position and reused each time a page is
     * instantiated.
     */
    private ViewGroup[] views;
    private static final int PIC_NUM = 3;
    private int currentPage = 0;
    private GestureDetector gestureDetector;
    private List<Uri> data;
    private Handler mHandler;
    private boolean itemClicked = false;
    private boolean started = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        LayoutInflater mInflate = LayoutInflater.from(getApplicationContext());
        mHandler = new Handler();
        data = new ArrayList<Uri>();
        Uri uri1 = Uri.parse("res://com.elrevan.daily/2131230899");
        Uri uri2 = Uri.parse("res://com.elrevan.daily/2131230900");
        Uri uri3 = Uri.parse("res://com.elrevan.daily/2131230901");
        data.add(uri1);
        data.add(uri2);
        data.add(uri3);
        // Sized from data so that views and data share the same indexes.
        views = new ViewGroup[data.size()];
        for (int i = 0; i < views.length; i++) {
            views[i] = (ViewGroup) mInflate.inflate(R.layout.guide_item, null);
        }
        pager = findViewById(R.id.guide);
        MyPagerAdapter adapter = new MyPagerAdapter();
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(0);
        pager.setOnPageChangeListener(this);
        // gestureDetector is assigned below, but touches only arrive after onCreate returns, so it
        // is set by then.
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the first and last pages send touches to the detector. The result is true
                // only when onFling consumes a swipe; otherwise the pager handles the touch as
                // usual.
                if (currentPage == 0 || currentPage == 2) {
                    return gestureDetector.onTouchEvent(motionEvent);
                }
                return false;
            }
        });
        gestureDetector = new GestureDetector(GuideActivity.this, new GestureDetector.SimpleOnGestureListener() {
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                // For example, a swipe from x 400 to x 250 gives x = 150 (over 100), and a
                // vertical drift of 30 gives y = 30 < 150, so it counts as a leftward fling.
                int y = (int) Math.abs(e1.getY() - e2.getY());
                int x = (int) (e1.getX() - e2.getX());
                int aX = Math.abs(x);
                if (x > 100 && aX > y) {
                    // Page 2 is the last of the three, so flinging there leaves the guide instead
                    // of paging.
                    if (currentPage == 2) {
                        startHome();
                    } else {
                        pager.setCurrentItem(currentPage + 1);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void positiveClick() {
        startHome();
    }

    @Override
    public void negativeClick() {
        startHome();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // The dialog opens on every selection of the last page, including returns to it. Its title
        // and button labels are fixed strings.
        currentPage = i;
        if (i == (data.size() - 1)) {
            CustomAlertDialog dialog = new CustomAlertDialog(GuideActivity.this,
                    "\u63d0\u793a",
                    getApplicationContext().getResources().getString(R.string.open_index),
                    "\u5f00\u542f", "\u8df3\u8fc7");
            dialog.setAlertListener(this);
            dialog.show();
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            itemClicked = true;
            startHome();
        }
    };

    private void intoHomeActivity() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentPage == data.size() - 1 && !itemClicked && !started) {
                    startHome();
                }
            }
        }, 2500);
    }

    /**
     * Finishing means Back from HomeActivity does not return to the guide.
     */
    private void startHome() {
        started = true;
        // Saved before launching, so the flag is written even if this activity is destroyed right
        // after.
        PreferenceUtils.saveBoolPreference("first_use", false, this);
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        finish();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * Serves the pre-inflated views by position, so the page count and the views array must both
     * follow data.
     */
    private class MyPagerAdapter extends PagerAdapter {
        public int getCount() {
            return data.size();
        }

        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Clears the image before removing the page, because the same ViewGroup is added again
         * later.
         */
        public void destroyItem(View view, int position, Object object) {
            ViewGroup vp = (ViewGroup) object;
            ImageView imageView = vp.findViewById(R.id.image_view);
            imageView.setImageResource(0);
            ((ViewPager) view).removeView(vp);
        }

        public Object instantiateItem(View view, int position) {
            ViewGroup vp = views[position];
            SimpleDraweeView imageView = vp.findViewById(R.id.image_view);
            // Autoplay lets animated images in the resources play as soon as they load.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(data.get(position))
                    .setAutoPlayAnimations(true)
                    .build();
            imageView.setController(controller);
            // Only the last page's image takes a tap, which starts home.
            if (position == 2) {
                imageView.setOnClickListener(itemClickListener);
            }
            ((ViewGroup) view).addView(vp);
            return vp;
        }
    }
}
