/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender and area, plus links to
 * password change and account deletion. Cached values come from preferences in initView. Each edit
 * opens a dialog or another activity and sends a request; on success the matching *ChangeSuccess
 * callback writes the new value back to preferences and the view. An avatar change chains a
 * permission request, a gallery or camera activity, a crop activity and an upload, all routed
 * through onActivityResult by request code, and then resubmits the full profile through
 * saveUserInfo. Name, gender and area updates share the userItemBeanTmp scratch bean and the
 * profile fields held in this activity.
 */
package com.elrevan.daily.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.cretin.tools.cityselect.model.CityModel;
import com.elrevan.daily.R;
import com.elrevan.daily.app.MyApplication;
import com.elrevan.daily.bean.BaseWrapperBean;
import com.elrevan.daily.bean.UserItemBean;
import com.elrevan.daily.business.cityselect.CitySelectActivity;
import com.elrevan.daily.business.login.bean.UserInfoBean;
import com.elrevan.daily.business.login.interfac.SexType;
import com.elrevan.daily.business.mine.api.MineRepository;
import com.elrevan.daily.business.mine.define.UserUpdateType;
import com.elrevan.daily.http.OkHttpUtils;
import com.elrevan.daily.mvp.presenter.UserIconChangePresenter;
import com.elrevan.daily.mvp.presenter.impl.UserIconChangePresenterImpl;
import com.elrevan.daily.mvp.view.UserAreaChangeView;
import com.elrevan.daily.mvp.view.UserGenderChangeView;
import com.elrevan.daily.mvp.view.UserIconChangeView;
import com.elrevan.daily.mvp.view.UserNameChangeView;
import com.elrevan.daily.ui.activity.base.BaseActivity;
import com.elrevan.daily.ui.dialog.EditGenderDialogFragment;
import com.elrevan.daily.ui.dialog.EditUserNameDialogFragment;
import com.elrevan.daily.ui.dialog.SelectPicDialogFragment;
import com.elrevan.daily.utils.AssetsUtils;
import com.elrevan.daily.utils.CheckUtils;
import com.elrevan.daily.utils.FileCache;
import com.elrevan.daily.utils.MediaStoreUtils;
import com.elrevan.daily.utils.ParamsUtils;
import com.elrevan.daily.utils.PreferenceUtils;
import com.elrevan.daily.widget.CircleImageView;
import com.elrevan.daily.widget.camera.CropImageIntentBuilder;
import com.elrevan.daily.widget.pickerView.OptionsPickerView;
import com.zhy.m.permission.MPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Function: 个人信息
 */
public class PersonalActivity extends BaseActivity implements UserNameChangeView, UserGenderChangeView, UserAreaChangeView, UserIconChangeView {

    /**
     * Request code for CitySelectActivity; its result carries a CityModel under the "data" extra.
     */
    public static final int REQUEST_CODE_SELECT_CITY = 1001;
    /**
     * Permission request codes. The generated PersonalActivity$$PermissionProxy matches 2 and 3 to
     * the SD-card and camera success or failure methods, so these values must stay in step with
     * its switch cases.
     */
    private static final int REQUECT_CODE_SDCARD = 2;
    private static final int REQUECT_CODE_CAMERA = 3;
    @BindView(R.id.tv_bar_title)
    TextView tv_bar_title;
    @BindView(R.id.iv_icon)
    CircleImageView iv_icon;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.rl_rePassword)
    RelativeLayout rlRePassword;
    @BindView(R.id.rl_delete_account)
    RelativeLayout rl_delete_account;

    /**
     * Cached profile values, loaded from preferences in initView and updated as edits succeed.
     * saveUserInfo sends all of them, so each must hold the current value before it runs.
     */
    private Boolean isQQLogined;
    private String userImg;
    private String userName;
    private String userGender;
    private String userCity;
    private String userId;


    /**
     * Views must be bound before the title is set and before initView, which writes into the bound
     * views.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        tv_bar_title.setText("个人信息");
        initStatuesBar();
        initView();
        initCity();
    }

    /**
     * Reads the cached profile with empty-string defaults, so a missing value shows as blank text.
     * The change-password row is hidden when the isQQLogin flag is set and shown otherwise.
     */
    private void initView() {
        isQQLogined = PreferenceUtils.getBoolPreference("isQQLogin", false, this);
        userId = PreferenceUtils.getStringPreference("my_user_id", "", this);
        userImg = PreferenceUtils.getStringPreference("my_user_photo", "", this);
        userName = PreferenceUtils.getStringPreference("my_user_name", "", this);
        userGender = PreferenceUtils.getStringPreference("my_user_gender", "", this);
        userCity = PreferenceUtils.getStringPreference("my_user_province", "", this);
        // Shows the default avatar drawable while loading and when the load fails.
        Glide.with(this).load(userImg)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.img_user_default)
                .error(R.drawable.img_user_default)
                .into(iv_icon);
        tv_userName.setText(userName);
        tv_gender.setText(userGender);
        tv_area.setText(userCity);

        if (isQQLogined) {
            rlRePassword.setVisibility(View.GONE);
        } else {
            rlRePassword.setVisibility(View.VISIBLE);
        }

    }

    //-------------------------------------地区选择器---------------------------------------//
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private OptionsPickerView optionsPickerView;

    private void initCity() {
        // Both lists are read as serialized objects from assets. options2Items is indexed by
        // province, so options2Items.get(i) holds the cities of options1Items.get(i), as the
        // listener below relies on.
        options1Items = (ArrayList<String>) AssetsUtils.readObjectFromAssets(this, "provinces.dat");
        options2Items = (ArrayList<ArrayList<String>>) AssetsUtils.readObjectFromAssets(this, "cities.dat");
        //条件选择器
        optionsPickerView = new OptionsPickerView(this);
        //二级联动
        optionsPickerView.setPicker(options1Items, options2Items, true);
        optionsPickerView.setTitle("选择城市");
        optionsPickerView.setCyclic(false, false, false);
        //设置默认选中项
        optionsPickerView.setSelectOptions(0, 0);
        //监听确定选择按钮
        optionsPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                // Guards against a city index past the end of the chosen province's list. For
                // example, with three cities an options2 of 5 is ignored and nothing is sent.
                if (options2 < options2Items.get(options1).size()) {
                    String city = options2Items.get(options1).get(options2);
                    doEditUserArea(city);
                }
            }
        });
    }

    /**
     * Compares against the stored preference, not the userCity field, so picking the saved city
     * sends no request. userCity is set before saveUserInfo because that method reads it into the
     * request.
     */
    private void doEditUserArea(String city) {
        //如果选中的和原来一样，则不操作
        if (PreferenceUtils.getStringPreference("my_user_province", "", this).equals(city)) {
            return;
        }
        showDefaultDialog("地区修改中……");
        userCity = city;
        saveUserInfo(UserUpdateType.AREA);
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.rl_user_icon)
    void editIcon() {
        // Both photo paths dismiss the chooser and then ask for a permission. The pick or capture
        // starts only from requestSdcardSuccess or requestCameraSuccess, once the proxy reports a
        // grant.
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
            public void onTakePhotoFromGalleryClick() {
                if (selectPicDialogFragment != null) {
                    selectPicDialogFragment.dismiss();
                }
                MPermissions.requestPermissions(PersonalActivity.this, REQUECT_CODE_SDCARD, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onTakePhotoClick() {
                if (selectPicDialogFragment != null) {
                    selectPicDialogFragment.dismiss();
                }
                MPermissions.requestPermissions(PersonalActivity.this, REQUECT_CODE_CAMERA, Manifest.permission.CAMERA);
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // MPermissions dispatches the outcome to the generated proxy, which calls the success or
        // failure method for the matching request code.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    public void requestSdcardSuccess() {
        // The result arrives under code 1 in onActivityResult, which then launches the crop
        // screen.
        startActivityForResult(MediaStoreUtils.getPickImageIntent(this), 1);
    }

    public void requestSdcardFailed() {
        toast("请打开SD卡相关权限，否则无法修改头像");
    }

    public void requestCameraSuccess() {
        // The result arrives under code 3 in onActivityResult, which sends the captured picture to
        // the crop screen.
        startActivityForResult(MediaStoreUtils.getTakePhotoIntent(this), 3);
    }

    public void requestCameraFailed() {
        toast("请打开摄像头相关权限，否则无法修改头像");
    }

    @OnClick(R.id.rl_rename)
    void reName() {
        final EditUserNameDialogFragment editUserNameDialogFragment = EditUserNameDialogFragment.getInstance();
        editUserNameDialogFragment.show(getSupportFragmentManager(), "EditUserNameDialogFragment");
        editUserNameDialogFragment.setmStatuesClickListener(new EditUserNameDialogFragment.StatuesClickListener() {
            @Override
            public void onCancelClick() {
                if (editUserNameDialogFragment != null) {
                    editUserNameDialogFragment.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onSaveClick(final String nickName) {
                if (editUserNameDialogFragment != null) {
                    editUserNameDialogFragment.dismissAllowingStateLoss();
                }
                // An empty nickname closes the dialog and sends no request.
                if (CheckUtils.isEmptyStr(nickName)) {
                    return;
                }
                showDefaultDialog("正在修改昵称！");
                saveUserNickName(nickName);

            }

            @Override
            public void onBackClick() {
                if (editUserNameDialogFragment != null) {
                    editUserNameDialogFragment.dismissAllowingStateLoss();
                }
            }
        });

    }

    /**
     * Sends the id and the new nickname. On success the server message is toasted, then
     * userNameChangeSuccess dismisses the loading dialog, stores the name and updates the view. On
     * failure the dialog is dismissed and the exception message is toasted, and userName keeps its
     * old value.
     */
    private void saveUserNickName(final String nickName) {
        HashMap<String, Object> paraMap = ParamsUtils.obtainParamsMap();
        paraMap.put("id", userId);
        paraMap.put("nickname", nickName);
        MineRepository.getInstance().updateUserName(paraMap, new OkHttpUtils.ResultCallback<BaseWrapperBean>() {
            @Override
            public void onSuccess(BaseWrapperBean response) {
                toast(response.getMsg());
                userItemBeanTmp.setName(nickName);
                userName = nickName;
                userNameChangeSuccess(userItemBeanTmp);
            }

            @Override
            public void onFailure(Exception e) {
                dismissDefaultDialog();
                toast(e.getMessage());
            }
        });
    }

    /**
     * Scratch bean shared by the name, gender and area updates. Each success fills in only the
     * field it changed before passing the bean to the matching callback.
     */
    private UserItemBean userItemBeanTmp = new UserItemBean();
    private int userGenderTmp = SexType.UNKNOW;          //性别请求提交值，1男性，2女性，100保密

    /**
     * Submits the whole profile from the current fields, so callers must set the changed field
     * first. The displayed gender text (male, female or undisclosed) becomes a SexType code; any
     * other text leaves userGenderTmp at its last value, which starts as UNKNOW.
     */
    private void saveUserInfo(final int type) {
        HashMap<String, Object> paraMap = ParamsUtils.obtainParamsMap();
        switch (userGender) {
            case "男":
                userGenderTmp = SexType.MALE;
                break;
            case "女":
                userGenderTmp = SexType.FEMALE;
                break;
            case "保密":
                userGenderTmp = SexType.UNKNOW;
                break;
        }

        // 地区(3)和性别(4)修改以类型0提交
        int typeTmp = type == UserUpdateType.AREA || type == UserUpdateType.GENDER ? UserUpdateType.NONE : type;

        // The type sent is NONE for area and gender edits and the caller's type otherwise. For
        // example, GENDER is sent as NONE, while IMAGE is sent unchanged.
        paraMap.put("nickname", userName);
        paraMap.put("area", userCity);
        paraMap.put("sex", "" + userGenderTmp);
        paraMap.put("avatar", userImg);
        paraMap.put("type", typeTmp);
        MineRepository.getInstance().updateInfo(paraMap, new OkHttpUtils.ResultCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean response) {
                // The switch uses the caller's type, not the submitted one. IMAGE matches no case,
                // so the resubmission after an avatar upload runs no callback; its loading dialog
                // was already dismissed in userIconChangeSuccess.
                switch (type) {
                    case UserUpdateType.GENDER:
                        userItemBeanTmp.setGender(userGender);
                        userGenderChangeSuccess(userItemBeanTmp);
                        break;
                    case UserUpdateType.AREA:
                        // The area that gets stored and displayed is the address returned by the
                        // server, not the city that was picked.
                        userItemBeanTmp.setProvince(response.getAddress());
                        userAreaChangeSuccess(userItemBeanTmp);
                        break;
                }
            }

            @Override
            public void onFailure(Exception e) {
                dismissDefaultDialog();
                toast(e.getMessage());
            }
        });
    }

    @OnClick(R.id.rl_resetGender)
    void resetGender() {
        final EditGenderDialogFragment editGenderDialogFragment = EditGenderDialogFragment.getInstance(userGender);
        editGenderDialogFragment.show(getSupportFragmentManager(), "EditGenderDialogFragment");
        editGenderDialogFragment.setSelectClickListener(new EditGenderDialogFragment.SelectClickListener() {
            @Override
            public void onCancelClick() {
                editGenderDialogFragment.dismissAllowingStateLoss();
            }

            @Override
            public void onConfirmClick(String gender) {
                editGenderDialogFragment.dismissAllowingStateLoss();
                // Choosing the current gender closes the dialog and sends nothing.
                if (userGender.equals(gender)) {
                    return;
                }
                showDefaultDialog("正在修改性别信息！");
                // userGender is set before saveUserInfo because that method maps it to the
                // submitted sex code.
                userGender = gender;
                saveUserInfo(UserUpdateType.GENDER);

            }
        });
    }

    /**
     * Adds a cancel button whose listener does nothing beyond the dialog's own dismissal on click,
     * then shows the dialog.
     */
    private void dialogCancelThenShow(AlertDialog.Builder builder) {
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {

                    }
                });
        builder.show();
    }

    @OnClick(R.id.rl_area)
    void resetArea() {
        // The chosen city comes back in onActivityResult under REQUEST_CODE_SELECT_CITY.
        Intent intent = new Intent(this, CitySelectActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT_CITY);
    }

    @OnClick(R.id.rl_rePassword)
    void rePassword() {
        Intent intent = new Intent(this, ChangePasswordActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.rl_delete_account)
    void deleteAccount() {
        Intent intent = new Intent(this, DeleteAccountActivity.class);
        startActivity(intent);
    }

    /**
     * Crop output file. It is set when a picked or captured image goes to the crop screen and read
     * when the crop result arrives under code 2.
     */
    private File croppedImageFileTmp;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 (gallery pick) and 3 (camera) both lead to the crop screen under code 2, and
        // that result uploads the cropped file. REQUEST_CODE_SELECT_CITY handles the area choice.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    //SDCard相册
                    croppedImageFileTmp = new File(FileCache.getImageDirectory(), "head.png");
                    Uri mCropImageUri = MediaStoreUtils.getUriForFile(this, croppedImageFileTmp);
                    CropImageIntentBuilder cropImageIntentBuilder = new CropImageIntentBuilder(200, 200, mCropImageUri);
                    cropImageIntentBuilder.setOutlineColor(0xFF03A9F4);
                    cropImageIntentBuilder.setSourceImage(data.getData());
                    Intent i = cropImageIntentBuilder.getIntent(this);
                    i.putExtra("mediaTyppe", 1);
                    //跳转裁剪界面
                    startActivityForResult(i, 2);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    //修改头像
                    showDefaultDialog("头像修改中...");
                    // The id-only map is signed before the upload. A new presenter is built for
                    // each upload with this activity as its view, so the outcome arrives in
                    // userIconChangeSuccess or userIconChangeFailed.
                    HashMap<String, Object> paraMap = ParamsUtils.obtainParamsMap();
                    paraMap.put("id", userId);
                    HashMap<String, Object> paramsMap = ParamsUtils.getSignParamsMapNew(MyApplication.getInstance(), paraMap);
                    userIconChangePresenter = new UserIconChangePresenterImpl(this);
                    // No upload happens when no crop file was set earlier in this activity
                    // instance.
                    if (croppedImageFileTmp != null) {
                        userIconChangePresenter.changeUserIcon("file", paramsMap, croppedImageFileTmp);
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    // Cancelling the crop only dismisses the loading dialog.
                    dismissDefaultDialog();
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    //打开相机！
                    croppedImageFileTmp = new File(FileCache.getImageDirectory(), "jfjb_tmp_camera.png");
                    Uri mCropImageUri = MediaStoreUtils.getUriForFile(this, croppedImageFileTmp);
                    CropImageIntentBuilder cropImageIntentBuilder = new CropImageIntentBuilder(200, 200, mCropImageUri);
                    cropImageIntentBuilder.setOutlineColor(0xFF03A9F4);
                    cropImageIntentBuilder.setSourceImage(mCropImageUri);
                    Intent i = cropImageIntentBuilder.getIntent(this);
                    i.putExtra("mediaType", 3);
                    //跳转裁剪界面
                    startActivityForResult(i, 2);
                }
                break;
            case REQUEST_CODE_SELECT_CITY:
                if (resultCode == RESULT_OK) {
                    // A missing CityModel extra is skipped. Otherwise the city name goes through
                    // doEditUserArea, which ignores it if it equals the saved area.
                    CityModel city = (CityModel) data.getSerializableExtra("data");
                    if (city != null) {
                        doEditUserArea(city.getCityName());
                    }
                }
                break;
        }

    }

    private UserIconChangePresenter userIconChangePresenter;

    @Override
    public void userNameChangeSuccess(UserItemBean userItemBean) {
        dismissDefaultDialog();
        toast("修改昵称成功！");
        userName = userItemBean.getName();
        PreferenceUtils.saveStringPreference("my_user_name", userName, this);
        tv_userName.setText(userName);
    }

    @Override
    public void userNameChangeFailed(String errorMsg) {
        dismissDefaultDialog();
        toast(errorMsg);
    }

    @Override
    public void userGenderChangeSuccess(UserItemBean userItemBean) {
        dismissDefaultDialog();
        toast("修改性别信息成功！");
        PreferenceUtils.saveStringPreference("my_user_gender", userItemBean.getGender(), this);
        tv_gender.setText(userGender);
    }

    @Override
    public void userGenderChangeFailed(String errorMsg) {
        dismissDefaultDialog();
        toast(errorMsg);
    }

    @Override
    public void userAreaChangeSuccess(UserItemBean userItemBean) {
        dismissDefaultDialog();
        toast("修改地区信息成功！");
        userCity = userItemBean.getProvince();
        PreferenceUtils.saveStringPreference("my_user_province", userCity, this);
        tv_area.setText(userCity);
    }

    @Override
    public void userAreaChangeFailed(String errorMsg) {
        dismissDefaultDialog();
        toast(errorMsg);
    }

    @Override
    public void userIconChangeSuccess(UserItemBean userItemBean) {
        dismissDefaultDialog();
        toast("修改头像成功！");
        // The new URL from the upload replaces userImg before saveUserInfo runs, so the
        // full-profile request carries the new avatar.
        userImg = userItemBean.getUrl();
        PreferenceUtils.saveStringPreference("my_user_photo", userImg, this);
        Glide.with(this).load(userImg)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.img_user_default)
                .error(R.drawable.img_user_default)
                .into(iv_icon);
        saveUserInfo(UserUpdateType.IMAGE);
    }

    @Override
    public void userIconChangeFailed(String errorMsg) {
        dismissDefaultDialog();
        toast(errorMsg);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

}
