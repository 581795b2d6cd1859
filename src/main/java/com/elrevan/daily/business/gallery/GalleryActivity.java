/*
 * A full-screen image viewer that pages through a list of images and closes when the user pulls it
 * away. The static open helpers turn URL strings or file beans into ImageInfo parcelables and pass
 * them in the intent extras with a start position. onCreate reads them back, builds one
 * GalleryFragment per image into the list the adapter shares, and keeps a "current / total"
 * indicator and the title in step with the page. The save button checks the storage write
 * permission and requests it if needed. PullBackLayout callbacks fade the screen as it is pulled
 * and finish the activity once the pull completes.
 */
package com.elrevan.daily.business.gallery;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.elrevan.daily.R;
import com.elrevan.daily.business.mail.bean.FileInfoBean;
import com.elrevan.daily.business.mail.bean.FileItemBean;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.PermissionManager;
import com.elrevan.daily.utils.ToastUtil;
import com.elrevan.daily.widget.PullBackLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends FragmentActivity implements PullBackLayout.Callback {
    /**
     * Extras keys: the start page index, the ImageInfo list and an optional string read into mRef.
     * Callers building their own intent must use these same keys.
     */
    public static final String sGalleryPosition = "galleryPosition";
    public static final String sGalleryList = "galleryList";
    public static final String sRef = "ref";

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private GalleryAdapter mGalleryAdapter;
    private PullBackLayout mPullBackLayout;
    private ViewPager mViewPager;
    private ArrayList<ImageInfo> mImageList = new ArrayList<>();
    private int mPosition = 0;
    private TextView mGalleryNum;
    private TextView mGallerySave;
    private View mRootView;
    private View mBottomRoot;
    private TextView mIndicatorProgress;
    private TextView mIndicatorProgressTotal;
    private TextView mTvTitle;
    private String mRef;


    /**
     * Each string becomes the url of an ImageInfo with every other field left at its default, so
     * the title shown later is null. position is passed through unchanged and should index into
     * imageInfos.
     */
    public static void openGalleryActivity(Context context, List<String> imageInfos, int position) {
        Intent intent = new Intent(context, GalleryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(sGalleryPosition, position);
        ArrayList<ImageInfo> items = new ArrayList<>();
        for (String s : imageInfos) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.url = s;
            items.add(imageInfo);
        }
        bundle.putParcelableArrayList(sGalleryList, items);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Same as openGalleryActivity, but each url is taken from a FileItemBean; entries are kept
     * even if their url is empty.
     */
    public static void openGalleryActivity2(Context context, List<FileItemBean> imageInfos, int position) {
        Intent intent = new Intent(context, GalleryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(sGalleryPosition, position);
        ArrayList<ImageInfo> items = new ArrayList<>();
        for (FileItemBean s : imageInfos) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.url = s.getUrl();
            items.add(imageInfo);
        }
        bundle.putParcelableArrayList(sGalleryList, items);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Entries whose url CheckUtils reports as empty are dropped. The position is passed as given
     * and is not shifted to account for dropped entries.
     */
    public static void openGalleryActivity3(Context context, List<FileInfoBean> imageInfos, int position) {
        Intent intent = new Intent(context, GalleryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(sGalleryPosition, position);
        ArrayList<ImageInfo> items = new ArrayList<>();
        for (FileInfoBean s : imageInfos) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.url = s.getUrl();
            if (!CheckUtils.isEmptyStr(imageInfo.url)) {
                items.add(imageInfo);
            }

        }
        bundle.putParcelableArrayList(sGalleryList, items);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before super.onCreate and setContentView, because
        // requestWindowFeature must come before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Translucent bar flags are cleared and bar background drawing is enabled, so the
        // transparent colours set below take effect. The layout flags let the content extend under
        // the status and navigation bars.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(flag);
        window.setStatusBarColor(0x00000000);
        window.setNavigationBarColor(0x00000000);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        mRootView = findViewById(R.id.ll_gallery_root);
        mBottomRoot = findViewById(R.id.rl_gallery_bottom_root);
        mPullBackLayout = findViewById(R.id.pullBackLayout);
        mPullBackLayout.setCallback(this);
        mViewPager = findViewById(R.id.viewPager);
        mGalleryNum = findViewById(R.id.tv_gallery_num);
        mIndicatorProgress = findViewById(R.id.tv_indicator_progress);
        mIndicatorProgressTotal = findViewById(R.id.tv_indicator_progress_total);
        mTvTitle = findViewById(R.id.tv_title);
        mGallerySave = findViewById(R.id.tv_gallery_save);

        //初始化数据
        mGalleryAdapter = new GalleryAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mGalleryAdapter);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mPosition = bundle.getInt(sGalleryPosition);
                // When the intent carries no extras, mImageList stays the empty list created with
                // the field, and no pages are built.
                mImageList = bundle.getParcelableArrayList(sGalleryList);
                mRef = bundle.getString(sRef);
            }
        }

        for (int i = 0; i < mImageList.size(); i++) {
            ImageInfo imageInfo = mImageList.get(i);
            GalleryFragment fragment = new GalleryFragment();
            Bundle data = new Bundle();
            // Each GalleryFragment gets its image under the "gallery" key in its arguments.
            data.putParcelable("gallery", imageInfo);
            fragment.setArguments(data);
            mFragments.add(fragment);
        }
        mGalleryAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(mPosition);
        // Shown only when there are several images. For example, start position 0 of 3 shows "1"
        // and "/3", since the visible count is the index plus 1.
        if (mImageList.size() > 1) {
            mIndicatorProgress.setVisibility(View.VISIBLE);
            mIndicatorProgress.setText(mPosition + 1 + "");
            mIndicatorProgressTotal.setText("/" + mImageList.size());
        } else {
            mGalleryNum.setVisibility(View.INVISIBLE);
            mIndicatorProgress.setVisibility(View.INVISIBLE);
            // With exactly one image, the title comes from mImageList.get(mPosition), so the start
            // position must then be 0.
            if (mImageList.size() == 1) {
                mTvTitle.setText(mImageList.get(mPosition).title);
            } else {
                mTvTitle.setText("");
            }
        }

        mGallerySave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving starts right away if the write permission is held. Otherwise the result
                // comes back in onRequestPermissionsResult under REQUEST_CODE.
                if (PermissionManager.hasPermission(GalleryActivity.this, perms)) {
                    downImage();
                } else {
                    PermissionManager.executeRequestPermission(GalleryActivity.this, perms, REQUEST_CODE);
                }
            }
        });

        // Keeps the shared mPosition, the indicator and the title in step with the page the user
        // swipes to.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                mIndicatorProgress.setText(mPosition + 1 + "");
                mTvTitle.setText(mImageList.get(mPosition).title);
            }
        });
    }

    public static final String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_CODE = 17;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> sucs = new ArrayList<>();
        List<String> fail = new ArrayList<>();
        switch (requestCode) {
            case REQUEST_CODE:
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        sucs.add(permission);
                    } else {
                        fail.add(permission);
                    }
                }
                break;
        }
        if (!sucs.isEmpty() && fail.isEmpty()) {
            downImage();
        } else {
            ToastUtil.toast(this, "没有给相关权限，保存失败");
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void downImage() {
    }

    private void updateSystemGallery(String path) {
        if (TextUtils.isEmpty(path))
            return;
        File file = new File(path);
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    path,
                    file.getName(),
                    "description");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        // 尝试第二种
        // 查询bitmap的属性
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);

        // 保存的数据
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATA, path);
        values.put(MediaStore.Images.ImageColumns.TITLE, file.getName());
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
        long time = System.currentTimeMillis();
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, time);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, time / 1000);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, opts.outMimeType);
        values.put(MediaStore.Images.ImageColumns.WIDTH, opts.outWidth);
        values.put(MediaStore.Images.ImageColumns.HEIGHT, opts.outHeight);
        ContentResolver resolver = getContentResolver();
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public void onPull(float progress) {
        System.out.println("progress="+progress);
        mRootView.setAlpha(1 - progress);
        mBottomRoot.setAlpha(1 - progress);
    }


    @Override
    public void onPullCancel() {

    }

    @Override
    public void onPullComplete() {
        // Alpha is set to 0 so nothing flashes back before the exit. overridePendingTransition
        // runs right after finish so the slide-out animation applies to this exit.
        mRootView.setAlpha(0);
        finish();
        overridePendingTransition(R.anim.slide_in_from_bottom,R.anim.slide_out_to_bottom);
    }

    @Override
    public void onPullStart() {

    }


    /**
     * Parcelable form of one gallery image, passed through the intent extras and the fragment
     * arguments. writeToParcel and the Parcel constructor must read and write the fields in the
     * same order, or values land in the wrong fields.
     */
    public static class ImageInfo implements Parcelable {
        public int height;
        public int width;
        public int thumbnailHeight;
        public int thumbnailWidth;
        public String url;
        public String title;
        public String thumbnailUrl;

        public ImageInfo() {
        }


        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(this.height);
            parcel.writeInt(this.width);
            parcel.writeInt(this.thumbnailHeight);
            parcel.writeInt(this.thumbnailWidth);
            parcel.writeString(this.url);
            parcel.writeString(this.title);
            parcel.writeString(this.thumbnailUrl);
        }

        protected ImageInfo(Parcel parcel) {
            this.height = parcel.readInt();
            this.width = parcel.readInt();
            this.thumbnailHeight = parcel.readInt();
            this.thumbnailWidth = parcel.readInt();
            this.url = parcel.readString();
            this.title = parcel.readString();
            this.thumbnailUrl = parcel.readString();
        }

        /**
         * Parcelable requires this static CREATOR to rebuild ImageInfo objects, for example when
         * getParcelableArrayList reads the list back.
         */
        public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
            @Override
            public ImageInfo createFromParcel(Parcel source) {
                return new ImageInfo(source);
            }

            @Override
            public ImageInfo[] newArray(int size) {
                return new ImageInfo[size];
            }
        };
    }
}
