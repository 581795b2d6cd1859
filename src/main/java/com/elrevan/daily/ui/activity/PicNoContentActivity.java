/*
 * Shows a swipeable gallery of image URLs passed in the starting Intent and saves the image on
 * screen to storage on demand. onCreate binds the views, reads the list and the starting URL, then
 * builds the pager. A page-change listener keeps mCurrentPosition and the "n / total" counter in
 * step with the visible page. A download click first gets storage access: through the all-files
 * settings screen on Android 11 and later, or a runtime write permission on older versions. Both
 * paths end in requestSdcardSuccess or requestSdcardFailed, and the first downloads the image at
 * mCurrentPosition.
 */
package com.elrevan.daily.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.daily.R;
import com.elrevan.daily.adapter.PicNoContentAdapter;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.DownloadPicUtils;
import com.elrevan.daily.widget.MyViewPager;
import com.elrevan.daily.widget.ZoomOutPageTransformer;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;

public class PicNoContentActivity extends BaseActivity {
    private ArrayList<String> picList;
    @BindView(R.id.pictureViewPager)
    MyViewPager pictureViewPager;
    @BindView(R.id.pictureCount)
    TextView pictureCount;
    /**
     * Starting index taken from the Intent; mCurrentPosition then tracks the page on screen and is
     * the index the download uses.
     */
    private int currentPosition = 0;
    private int mCurrentPosition;
    //请求读写sdcard
    private static final int REQUEST_CODE_MANAGE_STORAGE = 2296;
    /**
     * Must match the PermissionGrant and PermissionDenied annotations below and the case handled
     * in the permission proxy.
     */
    private static final int REQUECT_CODE_SDCARD = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_no_content);
        // Binding must come before initView, which uses pictureViewPager and pictureCount.
        ButterKnife.bind(this);
        getIntentData(getIntent());
        initView();
    }

    private void getIntentData(Intent intent){
        picList=intent.getStringArrayListExtra("picList");
        String imgUrl=intent.getStringExtra("currentImg");
        currentPosition=getImagePosition(imgUrl);
    }

    /**
     * Linear search for the first entry equal to the URL. It returns 0 when the list is null or
     * empty or nothing matches, for example for a null URL. With the list [a, b, c] and URL b it
     * returns 1.
     */
    private int getImagePosition(String currentImgUrl){
        if(!CheckUtils.isEmptyList(picList)){
            for (int i = 0; i < picList.size(); i++) {
                if(picList.get(i).equals(currentImgUrl)){
                    return i;
                }
            }
        }
        return 0;
    }


    private void initView(){
        pictureViewPager.setPageTransformer(true,new ZoomOutPageTransformer());
        PicNoContentAdapter adapter=new PicNoContentAdapter(this,picList);
        pictureViewPager.setPageMargin(10);
        pictureViewPager.setAdapter(adapter);
        // false jumps straight to the starting page without a scroll animation.
        pictureViewPager.setCurrentItem(currentPosition,false);
        // Skips the counter for a null or empty list; with currentPosition 1 and three images it
        // shows "2 / 3".
        if(!CheckUtils.isEmptyList(picList)){
            mCurrentPosition=currentPosition;
            pictureCount.setText((currentPosition+1)+" / "+picList.size());
        }
        pictureViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Updated before the empty check, so the download always targets the page the user
                // last selected.
                mCurrentPosition=i;
                if(!CheckUtils.isEmptyList(picList)){
                    pictureCount.setText((i+1)+" / "+picList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick(R.id.pictureDown)
    public void downPictureClick(){
        //Android 11 及以上需要所有文件访问权限，以下申请写存储权限
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If all-files access is already granted, the settings screen is skipped and the
            // download starts at once.
            if(!Environment.isExternalStorageManager()){
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, REQUEST_CODE_MANAGE_STORAGE);
                } catch (Exception e) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    startActivityForResult(intent, REQUEST_CODE_MANAGE_STORAGE);
                }
            }else{
                requestSdcardSuccess();
            }

        }else{
            // The result arrives in onRequestPermissionsResult and goes through MPermissions,
            // which calls requestSdcardSuccess or requestSdcardFailed by their annotations.
            MPermissions.requestPermissions(this,REQUECT_CODE_SDCARD,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored; access is checked again directly after returning from the
        // settings screen.
        if(requestCode==REQUEST_CODE_MANAGE_STORAGE){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    requestSdcardSuccess();
                } else {
                    requestSdcardFailed();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Hands the result to MPermissions so the REQUECT_CODE_SDCARD outcome reaches the
        // annotated methods below.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(REQUECT_CODE_SDCARD)
    public void requestSdcardSuccess(){
        if(!CheckUtils.isEmptyList(picList)){
            // Downloads the image on the current page, not necessarily the one the gallery opened
            // on.
            String currentPicPath=picList.get(mCurrentPosition);
            if(!CheckUtils.isEmptyStr(currentPicPath)){
                showDefaultDialog("正在下载中...");
                DownloadPicUtils.downloadPicture(currentPicPath, new DownloadPicUtils.DownloadCallBack() {
                    @Override
                    public void downloadSuccess(String filePath) throws Exception {
                        // Both callbacks post to the UI thread before dismissing the dialog and
                        // showing a toast, so they still work if DownloadPicUtils calls back from
                        // a worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDefaultDialog();
                                // Shows the saved file path reported by the download.
                                toast(filePath);
                            }
                        });
                    }

                    @Override
                    public void downloadFailure(String errorMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDefaultDialog();
                                toast(errorMsg);
                            }
                        });
                    }
                });
            }
        }
    }


    @PermissionDenied(REQUECT_CODE_SDCARD)
    public void requestSdcardFailed(){
        toast("您没有授权SD卡写权限，保存图片失败");
    }

    public void singleExitClick(){
        finish();
    }

}
