/*
 * Builds a shareable poster for one news item and hands it to share channels. The item and layout
 * type come from the launching intent; the type toggles between an image-and-text block and a
 * single newspaper image, and a QR code for the share URL sits with the title. Half a second after
 * setup, the scroll view is captured into a bitmap. Tapping a channel in the horizontal list
 * checks storage or media permission, writes that bitmap once to a private PNG, reports a share
 * event, and passes bitmap and path to the share helper. Both bitmaps are recycled on destroy.
 */
package com.elrevan.daily.business.share;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elrevan.daily.R;
import com.elrevan.daily.adapter.ShareAdapter;
import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.NewsItem;
import com.elrevan.daily.business.status.api.StatuesRepository;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.utils.ActivityUtil;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.DeviceUtil;
import com.elrevan.daily.utils.DisplayUtils;
import com.elrevan.daily.utils.ImageUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.ShareUtils;
import com.elrevan.daily.utils.StoragePermissionManager;
import com.elrevan.daily.utils.interfac.ShareResult;

import java.io.File;
import java.util.HashMap;

public class SharePosterActivity extends BaseActivity {


    /**
     * 当前分享的的页面类型
     */
    private int mCurrentSharePageType = SharePageType.TYPE_NORMAL;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.iv_poster)
    ImageView iv_poster;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.ll_img_txt_container)
    LinearLayout ll_img_txt_container;
    @BindView(R.id.iv_newspaper)
    ImageView iv_newspaper;

    private ShareAdapter mShareAdapter;
    /**
     * Snapshot of the whole scroll view, set by the delayed capture in initData; it stays null
     * until then, so a share tapped earlier writes no file.
     */
    private Bitmap mBitmap;
    private Bitmap mQrBitMap;
    /**
     * Request code sent with both permission requests in showShare.
     */
    private static int REQUEST_CODE = 1;
    /**
     * Set after the first PNG write so later non-save shares reuse the existing file instead of
     * rewriting it.
     */
    private boolean mIsSavePosterImg;
    /**
     * Item being shared, read from the "data" extra; null leaves the screen empty and makes
     * showShare report failure.
     */
    private NewsItem _detailItem;

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent data is read before the views are set up because initRv chooses which block to
        // show from mCurrentSharePageType.
        getIntentData();
        setContentView(R.layout.activity_share_poster);
        // Binding must run before any view field below is touched, or they are still null.
        ButterKnife.bind(this);
        tv_bar_title.setText("分享海报");
        initStatuesBar();
        initViews();
        initData();
    }

    private void getIntentData() {
        // Without a "data" extra the type is not read either, so it stays TYPE_NORMAL and
        // _detailItem stays null.
        if (getIntent() == null || !getIntent().hasExtra("data")) {
            return;
        }
        mCurrentSharePageType = getIntent().getIntExtra("type", SharePageType.TYPE_NORMAL);
        _detailItem = (NewsItem) getIntent().getSerializableExtra("data");

    }


    private void initData() {
        // No item means no title, QR code or snapshot; the views keep their layout defaults.
        if (_detailItem == null) {
            return;
        }
        // Glide is only started while the context is still usable.
        if (ActivityUtil.validContext(this)) {
            // An empty cover skips the image load, but the title, QR code and snapshot below still
            // run.
            if (!CheckUtils.isEmptyStr(_detailItem.getShareCover())) {
                switch (mCurrentSharePageType) {
                    case SharePageType.TYPE_NORMAL:
                        // Lets the view resize its bounds to keep the cover's aspect ratio.
                        iv_poster.setAdjustViewBounds(true);
                        Glide.with(this)
                                .load(_detailItem.getShareCover())
                                .into(iv_poster);
                        break;
                    case SharePageType.TYPE_NEWSPAPER:
                        // The newspaper layout loads a raw bitmap so the view can be sized from
                        // its pixel dimensions before display.
                        Glide.with(this)
                                .asBitmap()
                                .load(_detailItem.getShareCover())
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // The load finishes asynchronously and may arrive after
                                        // the activity has closed, so the view is touched only
                                        // while it is still valid.
                                        if (ActivityUtil.validActivity(SharePosterActivity.this)) {
                                            //这里的参数resource就是Bitmap了
                                            /*根据屏幕的宽度动态调整内部图片等比例缩放*/
                                            int bitmapOrigWidth = resource.getWidth();
                                            int bitmapOrigHeight = resource.getHeight();
                                            //获取屏幕真正可用宽度(减去左右间距共62dp)
                                            int screenWidth = DeviceUtil.getIntScreenWidth(SharePosterActivity.this) - DisplayUtils.dip2px(SharePosterActivity.this, 62.0F);
                                            // Height keeps the cover's aspect ratio at the
                                            // available width, in integer arithmetic; a 1000×1500
                                            // cover with 600 px available gives 600 × 1500 / 1000
                                            // = 900 px.
                                            int screenHeight = (int) ((screenWidth * bitmapOrigHeight / bitmapOrigWidth) * 1f);
                                            ViewGroup.LayoutParams layoutParams = iv_newspaper.getLayoutParams();
                                            layoutParams.height = screenHeight;
                                            layoutParams.width = screenWidth;
                                            int length = resource.getByteCount();
                                            // Limit in MiB for the byte-count check below.
                                            int mb = 100;
                                            //图片大于100M时逐步缩小到99%,避免OOM
                                            while (length > 1024 * 1024 * mb) {
                                                resource = Bitmap.createScaledBitmap(resource, (resource.getWidth() * (mb - 1) / 100), (resource.getHeight() * (mb - 1) / 100), true);
                                                length = resource.getByteCount();
                                            }
                                            iv_newspaper.setImageBitmap(resource);
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                        break;
                    default:
                        break;

                }
            }
        }
        // The title is set even when the cover was empty or failed to load.
        tv_title.setText(_detailItem.getShareTitle());

        //二维码大小50*50
        mQrBitMap = ImageUtils.createQRCodeBitmap(_detailItem.getShareUrl(), DisplayUtils.dip2px(this, 50), DisplayUtils.dip2px(this, 50), "UTF-8",
                "H", "1",
                Color.BLACK, Color.WHITE);
        // The QR bitmap above encodes the share URL in black on white and is kept in a field so
        // onDestroy can recycle it.
        iv_qr_code.setImageBitmap(mQrBitMap);

        // The delay gives layout time to place the title and QR code before capture; shares tapped
        // before it fires find mBitmap still null.
        ll_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                //核心方法 (参数ScrollView)
                mBitmap = ImageUtils.shotScrollView(nsv);
            }
        }, 500);
    }

    private void initViews() {
        initRv();
    }

    private void initRv() {
        // Normal shows the image-and-text block, newspaper shows only the single image; other
        // values leave the layout's own visibility.
        switch (mCurrentSharePageType) {
            case SharePageType.TYPE_NORMAL:
                ll_img_txt_container.setVisibility(View.VISIBLE);
                iv_newspaper.setVisibility(View.GONE);
                break;
            case SharePageType.TYPE_NEWSPAPER:
                ll_img_txt_container.setVisibility(View.GONE);
                iv_newspaper.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }

        // Share channels are laid out as a horizontal row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(linearLayoutManager);
        mShareAdapter = new ShareAdapter(this, ShareAdapter.TYPE_POSTER);
        rv.setAdapter(mShareAdapter);
        // Each channel tap sends the adapter's share id to showShare.
        mShareAdapter.setOnShareItemClickListener(new ShareAdapter.OnShareItemClickListener() {
            @Override
            public void onItemClick(View view, String shareId, int position) {
                showShare(shareId);
            }
        });
    }


    @OnClick({R.id.back})
    public void feedBack() {
        // Closing the screen; onDestroy then recycles the bitmaps.
        finish();
    }

    private void showShare(String shareId) {
        // With no item there is nothing to share, so only the failure toast is shown.
        if (_detailItem != null) {

            String chennel = "";

            // Known ids map to the same channel string; any other id leaves chennel empty, which
            // is still passed on to ShareUtils.
            switch (shareId) {
                case "wechat":
                    chennel = "wechat";
                    break;
                case "wechat_moments":
                    chennel = "wechat_moments";
                    break;
                case "qq":
                    chennel = "qq";
                    break;
                case "qzone":
                    chennel = "qzone";
                    break;
                case "save_img":
                    chennel = "save_img";
                    break;
            }
            // Without permission nothing is shared on this tap; only the request is made.
            if (StoragePermissionManager.hasPermission(this)) {
                // Fixed file in app-private storage, so each share overwrites the same poster
                // file.
                String pathImage = getFilesDir().getAbsolutePath() + "/jfjb_tmp_poster.png";
                Log.e(TAG, "图片地址：" + pathImage);
                // Saving to the gallery does not need the temp file; it is handled in onSucceed
                // instead.
                if (!"save_img".equalsIgnoreCase(chennel)) {

                    //分享渠道不是保存图片,并且图片保存成功过 即不需要再执行分享图片
                    if (!mIsSavePosterImg) {
                        // Any stale poster from an earlier screen is deleted before the first
                        // write.
                        File fileIcon = new File(pathImage);
                        if (fileIcon.exists()) {
                            fileIcon.delete();
                        }
                        // The flag is set only after an actual write, so a tap before the snapshot
                        // exists tries again next time.
                        if (mBitmap != null) {
                            ImageUtils.save(mBitmap, fileIcon, Bitmap.CompressFormat.PNG, 100, false);
                            mIsSavePosterImg = true;
                        }
                    }
                }
                // The event is reported before the share helper runs, so it is sent whether or not
                // the share later succeeds.
                sendShareEvent(_detailItem);
                // Both the in-memory bitmap and the file path are passed, letting the helper use
                // either for the chosen channel.
                ShareUtils.showSharePoster(this, chennel, _detailItem.getShareTitle(), mBitmap, pathImage, _detailItem.getShareTxt(), new ShareResult() {
                    @Override
                    public void onSucceed(String channel) {
                        // Only the save channel acts on success: the snapshot goes to the gallery
                        // under a name made from "jfjb" plus the current millisecond time.
                        if ("save_img".equalsIgnoreCase(channel)) {
                            ImageUtils.saveBitmap(SharePosterActivity.this, mBitmap, "jfjb" + System.currentTimeMillis());
                            toast("保存图片成功,请前去相册查看！");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFailure() {

                    }
                });
            } else {
                // From API 33 on, image access is requested through READ_MEDIA_IMAGES; older
                // versions ask for read and write external storage.
                if (Build.VERSION.SDK_INT >= 33) {
                    toast("请打开相册与视频权限后分享");
                    ActivityCompat.requestPermissions(SharePosterActivity.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, REQUEST_CODE);
                } else {
                    toast("请打开读取存储权限后分享");
                    ActivityCompat.requestPermissions(SharePosterActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
                }

            }
        } else {
            toast("分享失败");
        }
    }


    /**
     * Reports a share of the article's content type and id; a null item sends nothing.
     */
    private void sendShareEvent(NewsItem item) {
        if (item == null) return;
        HashMap<String, Object> map = ParamsUtils.obtainParamsMap();
        map.put("source_trigger", "article");
        map.put("event_type", "share");

        map.put("content_type", item.getContentType());
        map.put("content_id", item.getContentId());

        // Both callbacks are empty, so a failed report neither retries nor affects the share.
        StatuesRepository.getInstance().event(map, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean baseWrapperBean) {

            }

            @Override
            public void onFailure(Exception e) {

            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each bitmap is recycled only if present and not already recycled, then cleared so a
        // later check sees null.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
        if (mQrBitMap != null && !mQrBitMap.isRecycled()) {
            mQrBitMap.recycle();
            mQrBitMap = null;
        }

    }
}
