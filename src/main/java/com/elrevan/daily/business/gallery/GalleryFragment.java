/*
 * Shows one full-screen zoomable image described by a parcelable ImageInfo in the fragment
 * arguments. onCreate reads the ImageInfo under the key sGallery. onViewCreated then finds the
 * PhotoView, thumbnail view and progress bar, shows the progress bar and starts a Glide load of
 * the image's url into the PhotoView. When the ImageInfo has a non-empty thumbnailUrl, the
 * PhotoView stays invisible and the thumbnail view visible until the load succeeds; in both cases
 * the listeners hide the progress bar on success or failure. Tapping either image view finishes
 * the hosting activity.
 */
package com.elrevan.daily.business.gallery;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.elrevan.daily.R;
import com.elrevan.daily.utils.ActivityUtil;

public class GalleryFragment extends Fragment {
    /**
     * Bundle key under which onCreate reads the ImageInfo parcelable, so whoever creates this
     * fragment has to store it under this same key.
     */
    public static final String sGallery = "gallery";
    private GalleryActivity.ImageInfo imageInfo;
    private PhotoView mPhotoView;
    private ImageView mThumb;
    private ProgressBar mProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onViewCreated reads imageInfo's fields directly, so the arguments must carry an
        // ImageInfo under sGallery before the view is created.
        Bundle arguments = getArguments();
        if (arguments != null) {
            imageInfo = arguments.getParcelable(sGallery);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPhotoView = view.findViewById(R.id.photoView);
        mThumb = view.findViewById(R.id.thumb);
        mProgressBar = view.findViewById(R.id.progress_bar);
        // Shown before either branch starts loading; only the Glide listeners below hide it again.
        mProgressBar.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(imageInfo.thumbnailUrl)) {
            // show the thumbnail until the full image has loaded
            mPhotoView.setVisibility(View.INVISIBLE);
            mThumb.setVisibility(View.VISIBLE);
            // The full image goes into the PhotoView; in this branch the thumbnail view is only
            // switched visible and invisible.
            Glide.with(this)
                    .load(imageInfo.url)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            mProgressBar.setVisibility(View.INVISIBLE);
                            // Returning false lets Glide carry on with its normal failure handling
                            // on the target.
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // If ActivityUtil.inValidActivity reports the current activity, the
                            // view swap is skipped; returning false still lets Glide set the
                            // drawable on the PhotoView.
                            if(ActivityUtil.inValidActivity(getActivity())) {
                                return false;
                            }
                            // The PhotoView is revealed in the same callback that hides the
                            // thumbnail, so one of the two views is visible before and after the
                            // swap.
                            mPhotoView.setVisibility(View.VISIBLE);
                            mThumb.setVisibility(View.INVISIBLE);
                            mProgressBar.setVisibility(View.INVISIBLE);
                            return false;
                        }
                    })
                    .into(mPhotoView);
        } else {
            // Without a thumbnail the PhotoView keeps its layout visibility and only the progress
            // bar is managed.
            Glide.with(this)
                    .load(imageInfo.url)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            mProgressBar.setVisibility(View.INVISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mProgressBar.setVisibility(View.INVISIBLE);
                            return false;
                        }
                    })
                    .into(mPhotoView);
        }
        // Both views get the same handler because either one may be the visible view, depending on
        // which branch ran above.
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ActivityUtil.inValidActivity(getActivity())){
                    return;
                }
                getActivity().finish();
            }
        });
        mThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ActivityUtil.inValidActivity(getActivity())){
                    return;
                }
                getActivity().finish();
            }
        });
    }

    /**
     * Lifecycle overrides that only call through to Fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
