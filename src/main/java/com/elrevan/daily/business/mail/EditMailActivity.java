/*
 * A screen for writing a message. The user enters a title of up to 20 characters and content of up
 * to 1000, picks one category from a grid that EditMailViewModel loads, and may attach images. The
 * camera or gallery opens only after a permission request that MPermissions routes back through
 * the proxy. A gallery image is copied to a temp file in the background, then every image is
 * compressed with Luban and uploaded through MailRepository, and the returned URL becomes a
 * MailFileAdapter item. croppedImageFileTmp carries the image through these steps. Submitting
 * checks login, title, content and category, sends everything through the view model, and closes
 * the screen when the reply code is 0.
 */
package com.elrevan.daily.business.mail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.elrevan.daily.R;
import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.business.gallery.GalleryActivity;
import com.elrevan.daily.business.mail.adapter.MailFileAdapter;
import com.elrevan.daily.business.mail.adapter.MailQuestionCategoryAdapter;
import com.elrevan.daily.business.mail.api.MailRepository;
import com.elrevan.daily.business.mail.bean.FileInfoBean;
import com.elrevan.daily.business.mail.bean.FileUploadBean;
import com.elrevan.daily.business.mail.bean.MailTypeBean;
import com.elrevan.daily.business.mail.bean.UploadResultBean;
import com.elrevan.daily.business.mail.viewmodel.EditMailViewModel;
import com.elrevan.daily.http.AsyncCallback;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.ui.dialog.SelectPicDialogFragment;
import com.elrevan.daily.utils.AsyncUtils;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.DisplayUtils;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.FileUtils;
import com.elrevan.daily.utils.MediaStoreUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.utils.ToastUtil;
import com.elrevan.daily.utils.interfac.OnItemClickListener;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 撰写邮件Activity
 */
public class EditMailActivity extends BaseActivity {
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title_desc)
    TextView tv_title_desc;
    @BindView(R.id.tv_content_desc)
    TextView tv_content_desc;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rv_imgs)
    RecyclerView rv_imgs;
    @BindView(R.id.rv_category)
    RecyclerView rv_category;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.fl_leave_msg_more)
    TextView fl_leave_msg_more;

    /**
     * Read once in initData from the "isLogin" preference, defaulting to false. It is not
     * refreshed afterwards. It gates both leave-message screens and submission.
     */
    private boolean mIsLogin;
    private MailFileAdapter mMailFileAdapter;
    private MailQuestionCategoryAdapter mMailQuestionCategoryAdapter;
    private EditMailViewModel mEditMailViewModel;
    /**
     * These values must match the cases in the permission proxy, which calls the annotated methods
     * by number. Code 3 is also reused as the camera activity's request code.
     */
    private static final int REQUECT_CODE_SDCARD = 2;
    private static final int REQUECT_CODE_CAMERA = 3;
    /**
     * First holds the copy target or the camera photo path, then Luban's compressed output.
     * uploadImage sends whatever it holds, and deleteCacheFile removes it.
     */
    private File croppedImageFileTmp;
    /**
     * Created on the main thread, so posted runnables run there. onDestroy clears it.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int resLayoutId = R.layout.activity_edit_mail;
        setContentView(resLayoutId);
        // Binding must follow setContentView so the annotated views exist. Without it, every view
        // field stays null.
        ButterKnife.bind(this);

        tv_bar_title.setText("撰写邮件");
        tv_right.setText("我的留言");

        // Obtained before initData so the category observer has a view model to attach to.
        mEditMailViewModel = ViewModelProviders.of(this).get(EditMailViewModel.class);

        initStatuesBar();
        initViews();
        initListener();
        initData();
    }


    private void initListener() {
        // The caps match the "/20" and "/1000" counters shown by the text listeners.
        et_title.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
    }

    @OnClick(R.id.fl_leave_msg_more)
    void onFlLeaveMsgClick() {
        if (mIsLogin) {
            startActivity(new Intent(this, MoreLeaveMsgActivity.class));
        } else {
            ToastUtil.toast(this, "请登录后留言！");
        }
    }

    /**
     * EditText内容变化监听器
     */
    @OnTextChanged(value = R.id.et_title, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onEtNameChange(Editable s) {
        // Shows the current length against the cap, so five typed characters read "5/20".
        tv_title_desc.setText(s.length() + "/20");
    }

    @OnTextChanged(value = R.id.et_title, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterNameChange() {
        // The title is one of three conditions for the submit style, so the style is recomputed
        // after every edit.
        resetSubmitBtnStyle();
    }

    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterContentChange() {
        resetSubmitBtnStyle();
    }

    /**
     * EditText内容变化监听器
     */
    @OnTextChanged(value = R.id.et_content, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onEtContentChange(Editable s) {
        tv_content_desc.setText(s.length() + "/1000");
    }


    private void initViews() {
        // Attachments show three per row. The adapter decides which item is an image and which is
        // the add tile.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rv_imgs.setLayoutManager(manager);
        mMailFileAdapter = new MailFileAdapter(this);
        rv_imgs.setAdapter(mMailFileAdapter);
        mMailFileAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int itemViewType = mMailFileAdapter.getItemViewType(position);
                switch (itemViewType) {
                    // uploaded image item
                    case 0:
                        // On an image item, the close icon removes it. Any other tap opens the
                        // gallery on the full list at that position.
                        if (R.id.iv_close ==  view.getId()){
                            mMailFileAdapter.removeData(position);
                        } else {
                            GalleryActivity.openGalleryActivity3(EditMailActivity.this, mMailFileAdapter.getmDataList(), position);
                        }
                        break;
                    // "add image" item
                    case 1:
                        insertImg();
                        break;
                }
            }
        });

        GridLayoutManager manager1 = new GridLayoutManager(this, 4);
        manager1.setOrientation(GridLayoutManager.VERTICAL);
        rv_category.setLayoutManager(manager1);
        mMailQuestionCategoryAdapter = new MailQuestionCategoryAdapter(this);

        // Deletes any decorations already on the category list before the spacing decoration is
        // added below.
        int itemDecorationCount = rv_category.getItemDecorationCount();
        if (itemDecorationCount > 0) {
            for (int i = 0; i < itemDecorationCount; i++) {
                rv_category.removeItemDecorationAt(i);
            }
        }

        // Base gap between category cells, converted from 6 dp to pixels.
        final int space = DisplayUtils.dip2px(this, 6);
        rv_category.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The layout position modulo 4 gives the column in the four-column grid. With
                // space = 18 px, position 4 (column 0) gets left 54 and right 18, position 7
                // (column 3) gets left 18 and right 54, and position 5 gets 18 on each side. Every
                // cell gets the same top and bottom gap.
                if (parent.getChildLayoutPosition(view) % 4 == 0) {
                    outRect.left = space * 3;
                    outRect.right = space;
                } else if (parent.getChildLayoutPosition(view) % 4 == 3) {
                    outRect.left = space;
                    outRect.right = space * 3;
                } else {
                    outRect.left = space;
                    outRect.right = space;
                }
                outRect.top = space;
                outRect.bottom = space;
            }
        });

        rv_category.setAdapter(mMailQuestionCategoryAdapter);
        mMailQuestionCategoryAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stores the chosen index and redraws all cells so only the new choice shows as
                // selected. Then the submit style is recomputed, because the category counts
                // toward it.
                mMailQuestionCategoryAdapter.setmSelectPosition(position);
                mMailQuestionCategoryAdapter.notifyDataSetChanged();
                resetSubmitBtnStyle();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions passes the result to the proxy, which calls one of the four annotated
        // methods below by request code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(REQUECT_CODE_SDCARD)
    public void requestSdcardSuccess() {
        // Opens the image picker with request code 1, so the result is handled by case 1 of
        // onActivityResult, not by case 2.
        startActivityForResult(MediaStoreUtils.getPickImageIntent(this), 1);
    }

    @PermissionDenied(REQUECT_CODE_SDCARD)
    public void requestSdcardFailed() {
        toast("请打开SD卡相关权限，否则无法添加图片");
    }

    @PermissionGrant(REQUECT_CODE_CAMERA)
    public void requestCameraSuccess() {
        // Case 3 of onActivityResult then reads the photo from jfjb_tmp_camera.png in FileCache's
        // image directory.
        startActivityForResult(MediaStoreUtils.getTakePhotoIntent(this), REQUECT_CODE_CAMERA);
    }

    @PermissionDenied(REQUECT_CODE_CAMERA)
    public void requestCameraFailed() {
        toast("请打开摄像头相关权限，否则无法添加图片");
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // A fixed file name lets deleteCacheFile find and remove this copy later, even
                    // after croppedImageFileTmp points elsewhere.
                    croppedImageFileTmp = new File(FileCache.getImageDirectory(), "jfjb_tmp_gallery.png");
                    // FileCache made its folders before storage was allowed; the folder moves then
                    croppedImageFileTmp.getParentFile().mkdirs();
                    try {
                        // From here every path takes the dialog down: a failed copy, onFail, the
                        // FileNotFoundException catch, a compression error, or uploadImage.
                        showDefaultDialog("图片处理中...");
                        // Can throw FileNotFoundException, which the outer catch handles by
                        // dismissing the dialog.
                        InputStream inputStream = getContentResolver().openInputStream(data.getData());
                        FileOutputStream fileOutputStream;
                        try {
                            fileOutputStream = new FileOutputStream(croppedImageFileTmp);
                        } catch (FileNotFoundException e) {
                            // If the output file can't be opened, the already opened input is
                            // closed before the exception is rethrown.
                            closeQuietly(inputStream);
                            throw e;
                        }

                        AsyncUtils.asyncSaveData(new AsyncCallback() {
                            @Override
                            public Object onPreTask() {
                                // Copies in 1 KB chunks off the main thread. A read or write
                                // exception is logged and returns -1, so onSuccess stops before
                                // compression.
                                byte[] buffer = new byte[1024];
                                try {
                                    int len;
                                    while ((len = inputStream.read(buffer)) != -1) {
                                        fileOutputStream.write(buffer, 0, len);
                                    }
                                    // The explicit closes flush the copy before 0 is returned. The
                                    // second close in finally has no effect on an already closed
                                    // stream.
                                    if (inputStream != null) {
                                        inputStream.close();
                                    }
                                    if (fileOutputStream != null) {
                                        fileOutputStream.close();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return -1;
                                } finally {
                                    closeQuietly(inputStream);
                                    closeQuietly(fileOutputStream);
                                }
                                return 0;
                            }

                            @Override
                            public void onSuccess(Object result) {
                                // onPreTask's int result arrives boxed, so -1 compares equal to
                                // Integer.valueOf(-1). Using equals also avoids unboxing a null
                                // result. A failed copy stops here and the file is never
                                // compressed.
                                if (Integer.valueOf(-1).equals(result)) {
                                    dismissDefaultDialog();
                                    toast("文件保存失败！");
                                    return;
                                }
                                compressPic(croppedImageFileTmp);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                dismissDefaultDialog();
                                toast("文件保存失败！");
                            }
                        });
                    } catch (FileNotFoundException e) {
                        dismissDefaultDialog();
                        e.printStackTrace();
                    }
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // An OK result sends the file currently in croppedImageFileTmp straight to
                    // upload, with no copy or compression. A cancel only takes down the dialog.
                    uploadImage();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    dismissDefaultDialog();
                }
                break;

            case REQUECT_CODE_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // The camera has already written to this fixed path, so no copy is needed
                    // before compression.
                    croppedImageFileTmp = new File(FileCache.getImageDirectory(), "jfjb_tmp_camera.png");
                    showDefaultDialog("图片处理中...");
                    compressPic(croppedImageFileTmp);
                }
                break;
        }
    }

    /**
     * Checks for null and swallows IOException, so cleanup can't replace an exception already
     * being thrown.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 压缩照片
     */
    private void compressPic(File imageFileTemp) {
        // Compresses the file in the background. ignoreBy(100) sets the size threshold below which
        // Luban leaves a file alone.
        Luban.with(this)
                .load(imageFileTemp)//传人要压缩的图片
                .ignoreBy(100)//设置忽略大小
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs are excluded from compression. Because the path is
                        // lowercased first, both "a.GIF" and "a.gif" are skipped.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed output replaces the temp reference so it is the file
                        // uploaded. The upload is posted to mHandler so it runs on the main
                        // thread.
                        croppedImageFileTmp = file;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploadImage();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error ends the flow here, with no upload. The only step is
                        // taking down the dialog on the main thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissDefaultDialog();
                            }
                        });
                    }
                }).launch();
    }


    /**
     * 上传照片
     */
    private void uploadImage() {
        // Replaces the processing dialog with the uploading one. This step is also entered
        // directly from case 2 of onActivityResult.
        dismissDefaultDialog();
        showDefaultDialog("图片上传中...");
        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        if (croppedImageFileTmp != null) {
            // The image is sent as the multipart field "files", together with the common
            // parameters from ParamsUtils.
            MailRepository.getInstance().uploadFile(paramsMap, "files", croppedImageFileTmp, new OkHttpUtils.ResultCallback<UploadResultBean>() {
                @Override
                public void onSuccess(UploadResultBean uploadResultBean) {
                    // Only the first returned URL becomes an attachment. An empty list adds
                    // nothing, but the temp files are still deleted and the dialog closed.
                    if (!CheckUtils.isEmptyList(uploadResultBean.getData().getUrls())) {
                        FileInfoBean fileInfoBean = new FileInfoBean(MailFileAdapter.TYPE_IMG);
                        fileInfoBean.setUrl(uploadResultBean.getData().getUrls().get(0));
                        mMailFileAdapter.addData(fileInfoBean);
                    }
                    deleteCacheFile();
                    dismissDefaultDialog();
                }

                @Override
                public void onFailure(Exception e) {
                    deleteCacheFile();
                    dismissDefaultDialog();
                }
            });
        }
    }

    /**
     * 删除缓存文件
     */
    private void deleteCacheFile() {
        // croppedImageFileTmp may by now be Luban's output, a different file from the source. So
        // the current file and both fixed-name temps are removed. In the gallery flow, that
        // deletes both the compressed file and jfjb_tmp_gallery.png.
        if (FileUtils.isFileExit(croppedImageFileTmp)){
            croppedImageFileTmp.delete();
        }
        File croppedImageFileTmp1 = new File(FileCache.getImageDirectory(), "jfjb_tmp_gallery.png");
        if (FileUtils.isFileExit(croppedImageFileTmp1)){
            croppedImageFileTmp1.delete();
        }
        File croppedImageFileTmp2 = new File(FileCache.getImageDirectory(), "jfjb_tmp_camera.png");
        if (FileUtils.isFileExit(croppedImageFileTmp2)){
            croppedImageFileTmp2.delete();
        }
    }

    private void insertImg() {
        // The listener is attached after show. This works because button clicks can only come
        // after the dialog is displayed.
        final SelectPicDialogFragment selectPicDialogFragment = SelectPicDialogFragment.getInstance();
        selectPicDialogFragment.show(getSupportFragmentManager(), "SelectPicDialogFragment");
        selectPicDialogFragment.setmSelectPicClickListener(new SelectPicDialogFragment.SelectPicClickListener() {
            @Override
            public void onCancelClick() {
                if (selectPicDialogFragment != null) {
                    selectPicDialogFragment.dismiss();
                }
            }

            @Override
            public void onTakePhotoClick() {
                if (selectPicDialogFragment != null) {
                    selectPicDialogFragment.dismiss();
                }
                // Asks for CAMERA under code 3. A grant reaches requestCameraSuccess through
                // onRequestPermissionsResult and the proxy, and a denial reaches
                // requestCameraFailed.
                MPermissions.requestPermissions(EditMailActivity.this, REQUECT_CODE_CAMERA, Manifest.permission.CAMERA);
            }

            @Override
            public void onTakePhotoFromGalleryClick() {
                if (selectPicDialogFragment != null) {
                    selectPicDialogFragment.dismiss();
                }

                // Asks for WRITE_EXTERNAL_STORAGE under code 2. A grant opens the picker and a
                // denial shows a toast.
                MPermissions.requestPermissions(EditMailActivity.this, REQUECT_CODE_SDCARD, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }
        });

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Read only here, so logging in while this screen is open does not unlock submission until
        // it is recreated.
        mIsLogin = PreferenceUtils.getBoolPreference("isLogin", false, this);

        // Tied to this activity's lifecycle. Each new category list replaces the adapter's data,
        // and the same list is later indexed on submit.
        mEditMailViewModel.mCategoryList.observe(this, new Observer<List<MailTypeBean>>() {
            @Override
            public void onChanged(List<MailTypeBean> mailTypeBeans) {
                mMailQuestionCategoryAdapter.setData(mailTypeBeans);
            }
        });

        // Starts the category fetch. The result arrives through the observer above.
        mEditMailViewModel.getCategoryList();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops pending upload or dismiss runnables posted by the Luban callbacks so they
            // don't run after the activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 重置提交按钮样式
     */
    private void resetSubmitBtnStyle() {
        // Shows the unchecked style if the trimmed title or content is empty or no category is
        // chosen (-1). A title of "  " trims to empty and keeps the unchecked style. The checked
        // style appears only when all three are filled.
        if (TextUtils.isEmpty(et_title.getText().toString().trim()) || TextUtils.isEmpty(et_content.getText().toString().trim())
                || -1 == mMailQuestionCategoryAdapter.getmSelectPosition()) {
            tv_submit.setBackgroundResource(R.drawable.shape_round_rec_red);
        } else {
            tv_submit.setBackgroundResource(R.drawable.shape_round_rec_red_checked);
        }
    }

    /**
     * 提交按钮
     */
    @OnClick(R.id.tv_submit)
    void onTvSubmitClick() {
        // 标题
        String title = et_title.getText().toString().trim();
        // 内容
        String content = et_content.getText().toString().trim();
        // 类别index
        int getmSelectPosition = mMailQuestionCategoryAdapter.getmSelectPosition();


        // Checks run in this order and stop at the first failure. A logged-out user sees the login
        // toast even with every field empty.
        if (!mIsLogin) {
            toast("请登录后操作！");
            return;
        }

        if (TextUtils.isEmpty(title)) {
            toast("请填写标题！");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            toast("请填写内容！");
            return;
        }

        if (-1 == getmSelectPosition) {
            toast("请选择问题分类！");
            return;
        }

        HashMap<String, Object> paramsMap = ParamsUtils.obtainParamsMap();
        paramsMap.put("title", title);
        paramsMap.put("contentTxt", content);
        // The selected grid position indexes the view model's current category list, the same list
        // the adapter shows, and that entry's id is sent as "type".
        paramsMap.put("type", mEditMailViewModel.mCategoryList.getValue().get(getmSelectPosition).getId());
        List<FileUploadBean> fileInfoBeans = getUrlJsonList();
        // The "files" key is left out entirely when no attachment has a URL.
        if (fileInfoBeans.size() > 0) {
            paramsMap.put("files", fileInfoBeans);
        }

        // Registers only once, so repeated submit taps don't stack observers that would each toast
        // and finish.
        if (!mEditMailViewModel.addMsgResultBean.hasObservers()) {
            mEditMailViewModel.addMsgResultBean.observe(this, new Observer<BaseWrapperBean>() {
                @Override
                public void onChanged(BaseWrapperBean resultBean) {
                    // A failed request arrives as null.
                    if (resultBean == null) {
                        return;
                    }
                    toast(resultBean.getMsg());
                    // Any reply shows its message, but only code 0 closes the screen. For other
                    // codes the user stays to retry.
                    if (resultBean.getCode() == 0) {
                        finish();
                    }
                }
            });
        }

        mEditMailViewModel.addMsg(paramsMap);

    }

    /**
     * Collects the non-empty URLs from the attachment list in order. Items with URLs "a", "" and
     * "b" give two FileUploadBean entries, "a" and "b". An empty attachment list gives an empty
     * list.
     */
    private List<FileUploadBean> getUrlJsonList() {
        List<FileUploadBean> urls = new ArrayList<>();
        List<FileInfoBean> dataList = mMailFileAdapter.getmDataList();
        if (dataList.size() > 0) {
            for (FileInfoBean fileInfoBean : dataList) {
                if (!TextUtils.isEmpty(fileInfoBean.getUrl())) {
                    FileUploadBean fileUploadBean = new FileUploadBean(fileInfoBean.getUrl());
                    urls.add(fileUploadBean);
                }
            }
        }

        return urls;
    }

    @OnClick(R.id.back)
    public void feedBack() {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void rightText() {
        if (mIsLogin) {
            // The right bar text opens the user's own messages when logged in, and otherwise shows
            // the same login toast as the more-messages entry.
            startActivity(new Intent(this, MineLeaveMsgActivity.class));
        } else {
            ToastUtil.toast(this, "请登录后留言！");
        }
    }
}
