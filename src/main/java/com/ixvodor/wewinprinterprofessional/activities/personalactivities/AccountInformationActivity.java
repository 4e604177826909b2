/*
 * Shows the signed-in user's stored profile and lets the user change the avatar, nickname, sex and
 * area, change the phone number, or delete the account. The profile lives in the userBean field.
 * initUserLoginInfo reloads it from local storage and draws it into the text views. Sex and area
 * edits change that field, send it through uploadUserInfo and then redraw from storage. EventBus
 * is registered in onStart and released in onDestroy, and it delivers LoginUserBean events to
 * onUserChangeBackEvent, which also redraws. Avatar changes show the cropped local file at once
 * and upload it, and account deletion clears the stored login data and closes the screen.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.model.utils.CacheUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.github.gzuliyujiang.dialog.DialogConfig;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.custom.CustomAddressPicker;
import com.ixvodor.wewinprinterprofessional.activities.custom.CustomAlterDialog;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.api.RetrofitHelper;
import com.ixvodor.wewinprinterprofessional.api.utils.FileUploadUtils;
import com.ixvodor.wewinprinterprofessional.entity.LoginUserBean;
import com.ixvodor.wewinprinterprofessional.entity.UserInfoBean;
import com.ixvodor.wewinprinterprofessional.image.MeOnPermissionDeniedListener;
import com.ixvodor.wewinprinterprofessional.image.MyCropFileEngine;
import com.ixvodor.wewinprinterprofessional.utils.GlideEngine;
import com.ixvodor.wewinprinterprofessional.utils.ProgressUtils;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountInformationActivity extends BaseActivity {

    //用户信息bean类
    private LoginUserBean userBean;
    //更换头像按钮
    private CircleImageView avatarBtn;
    //修改用户昵称按钮
    private ConstraintLayout nicknameChangeBtn;
    //修改性别按钮
    private ConstraintLayout sexChangeBtn;
    //修改生日按钮
    private ConstraintLayout birthChangeBtn;
    //修改地区按钮
    private ConstraintLayout areaChangeBtn;
    //修改手机号按钮
    private ConstraintLayout phoneChangeBtn;
    //注销账号按钮
    private ConstraintLayout unregisterPhoneBtn;
    //返回按钮
    private ImageButton backBtn;
    //用户昵称显示内容
    private TextView nicknameTV;
    //用户性别显示内容
    private TextView sexTV;
    //用户生日显示内容
    private TextView birthTV;
    //用户地区显示内容
    private TextView areaTV;
    //用户手机号显示内容
    private TextView phoneTV;
    //性别选择框内容数组
    private String[] sexArray;
    //顶部填充view
    private View statusBarView;
    //点击事件
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        // One listener serves every row and dispatches on the clicked view's id. The five popup
        // flags below are shared by the avatar and sex bottom lists, so both popups behave alike.
        @Override
        public void onClick(View v) {
            Boolean isDarkTheme =false;
            Boolean hasShadowBg =true;
            Boolean moveUpToKeyboard =false;
            Boolean isCoverSoftInput =true;
            Boolean isDestroyOnDismiss =true;
            switch (v.getId()){
                case R.id.accountInfoBackButton:
                    finish();
                    break;
                case R.id.accountInfoAvatarBtn:
                    LogUtils.i("选择头像");
                    // Bottom list with two entries: position 0 opens the camera, and any other
                    // position opens the gallery. Both paths crop the image, preview it and upload
                    // it.
                    new XPopup.Builder(AccountInformationActivity.this)
                            .isDarkTheme(isDarkTheme)
                            .hasShadowBg(hasShadowBg)
                            .moveUpToKeyboard(moveUpToKeyboard)
                            .isCoverSoftInput(isCoverSoftInput)
                            .isDestroyOnDismiss(isDestroyOnDismiss)
                            .asBottomList(getResources().getString(R.string.change_avatar_dialog_title), new String[]{
                                            getResources().getString(R.string.graphic_local_layout_button1),
                                            getResources().getString(R.string.graphic_local_layout_button3)
                            },
                                    null,
                                    -1, (position, text) -> {
                                        if(position == 0) {
                                            // Camera shots are saved as JPEG and passed through
                                            // MyCropFileEngine, so the result carries a crop path
                                            // that is used below instead of the original file.
                                            PictureSelector.create(AccountInformationActivity.this)
                                                    .openCamera(SelectMimeType.ofImage())
                                                    .setCameraImageFormat(".jpeg")
                                                    .setCropEngine(new MyCropFileEngine())
                                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                        @Override
                                                        public void onResult(ArrayList<LocalMedia> result) {
                                                            // A loading dialog is shown before the upload
                                                            // starts; onUserChangeBackEvent dismisses the global
                                                            // dialog when a LoginUserBean event arrives.
                                                            GlobalDialogManager.getInstance().show(getFragmentManager(), "loading");
                                                            // Only the first result is used, and the cropped
                                                            // file is shown at once as a local preview, before
                                                            // the upload finishes.
                                                            loadHeadImage(result.get(0).getCutPath());
                                                            new FileUploadUtils().uploadAvatarImageFile(AccountInformationActivity.this,result.get(0).getCutPath());
                                                        }

                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    });
                                        }else {
                                            //Pictureselector样式
                                            PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
                                            // Gallery mode picks one image and returns as soon as
                                            // it is tapped. It lists only PNG, JPEG and BMP files
                                            // and crops them the same way as camera shots.
                                            PictureSelector.create(AccountInformationActivity.this)
                                                    .openGallery(SelectMimeType.ofImage())
                                                    .setSelectionMode(1)//单选模式
                                                    .setImageEngine(GlideEngine.createGlideEngine())
                                                    .setSelectorUIStyle(selectorStyle)
                                                    .isDirectReturnSingle(true)//单选返回
                                                    .setQueryOnlyMimeType("image/png","image/jpg","image/jpeg","image/bmp")
                                                    .setPermissionDeniedListener(new MeOnPermissionDeniedListener())
                                                    .setCropEngine(new MyCropFileEngine())
                                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                        @Override
                                                        public void onResult(ArrayList<LocalMedia> result) {
                                                            // Same steps as the camera branch: loading dialog,
                                                            // local preview of the crop, then upload of the same
                                                            // file.
                                                            GlobalDialogManager.getInstance().show(getFragmentManager(), "loading");
                                                            loadHeadImage(result.get(0).getCutPath());
                                                            new FileUploadUtils().uploadAvatarImageFile(AccountInformationActivity.this,result.get(0).getCutPath());
                                                        }

                                                        @Override
                                                        public void onCancel() {

                                                        }
                                                    });
                                        }
                                    }, R.layout.bottom_list_popup_layout,R.layout.bottom_list_popup_item).show();
                    break;
                case R.id.accountInfoNicknameBtn:
                    // The current bean goes to the nickname screen as a Serializable extra under
                    // the key "userBean", so that screen starts from the values shown here.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("userBean",userBean);
                    Intent intent =new Intent(AccountInformationActivity.this,ModifyNicknameActivity.class);
                    intent.putExtras(bundle);     //将Bundle添加到intent去
                    startActivity(intent);
                    break;
                case R.id.accountInfoSexBtn:
                    // Bottom list built from sexArray, which holds male at index 0 and female at
                    // index 1.
                    new XPopup.Builder(AccountInformationActivity.this)
                            .isDarkTheme(isDarkTheme)
                            .hasShadowBg(hasShadowBg)
                            .moveUpToKeyboard(moveUpToKeyboard)
                            .isCoverSoftInput(isCoverSoftInput)
                            .isDestroyOnDismiss(isDestroyOnDismiss)
                            .asBottomList(getResources().getString(R.string.account_information_sex_change), sexArray, null, -1,  new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {
                                    // List positions start at 0 while stored sex codes start at 1.
                                    // Tapping female (position 1) stores 2, which
                                    // initUserLoginInfo later shows as female, and 0 stays free
                                    // for unknown.
                                    userBean.setSex(position + 1);
                                    uploadUserInfo(userBean);
                                }
                            }, R.layout.bottom_list_popup_layout,R.layout.bottom_list_popup_item)
                            .show();
                    break;
                case R.id.accountInfoAreaBtn:
                    // The global dialog style is set before the picker is constructed, so the
                    // picker is built with it.
                    DialogConfig.setDialogStyle(0);
                    CustomAddressPicker picker = new CustomAddressPicker(AccountInformationActivity.this);
                    picker.setAddressMode(0);
                    picker.setTitle(R.string.account_information_select_area);
                    LinkageWheelLayout wheelLayout = picker.getWheelLayout();
                    // The wheel text size is given in pixels, so 16 is scaled by the font density.
                    // With a scaledDensity of 2.0 the text is 32 px.
                    wheelLayout.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
                    wheelLayout.setSelectedTextBold(false);
                    wheelLayout.setIndicatorEnabled(true);
                    picker.setOnAddressPickedListener(new OnAddressPickedListener() {
                        @Override
                        public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                            // Joins the picked names with single spaces and skips null levels.
                            // Province A, city B and no county give "A B", and a city without a
                            // province gives text that starts with a space.
                            StringBuilder builder = new StringBuilder();
                            if (province != null) {
                                builder.append(province.getName());
                            }
                            if (city != null) {
                                builder.append(" ").append(city.getName());
                            }
                            if (county != null) {
                                builder.append(" ").append(county.getName());
                            }
                            // The joined text replaces the bean's area and the whole bean is
                            // uploaded; the area view changes only after the upload's redraw.
                            userBean.setArea(builder.toString());
                            uploadUserInfo(userBean);
                        }
                    });
                    picker.show();
                    break;
                case R.id.accountInfoPhoneBtn:
                    // No data is passed, because the phone screen loads the stored user itself.
                    startActivity(new Intent(AccountInformationActivity.this,ChangeTellNumActivity.class));
                    break;
                case R.id.accountInfoUnregisterBtn:
                    // Confirmation dialog with a cancel button and no title; the delete request is
                    // sent only from its confirm button.
                    CustomAlterDialog alterDialog = new CustomAlterDialog(AccountInformationActivity.this);
                    alterDialog.setShowTitleBtn(false);
                    alterDialog.setShowCancelBtn(true);
                    alterDialog.setOnCancelClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alterDialog.dismiss();
                        }
                    });
                    alterDialog.setOnConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When offline, an error message is shown and the return skips the
                            // dismiss below, so the confirmation dialog stays open.
                            if (!UtilsConfig.isNetworkConnected(AccountInformationActivity.this)) {
                                GlobalDialogManager.getInstance().make(AccountInformationActivity.this, getString(R.string.api_request_rec_error_message_string)).showMessage();
                                return;
                            }else {
                                // The request is wrapped in a progress bar and runs on an IO
                                // thread. Both callbacks run on the main thread, where the views
                                // and shared preferences are touched.
                                RetrofitHelper.getLoginApiService().logoff()
                                        .compose(ProgressUtils.applyProgressBar( AccountInformationActivity.this))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(response -> {
                                            // Clears the stored user, then the token. An empty
                                            // LoginUserBean event then tells the other
                                            // subscribers to refresh while this screen closes.
                                            LoginUserBean.clear(AccountInformationActivity.this);
                                            //删除本地token
                                            BaseApplication.gSPEditor.remove("token");
                                            BaseApplication.gSPEditor.commit();
                                            // Unregistering before the post keeps
                                            // onUserChangeBackEvent from redrawing this closing
                                            // screen with the data that was just cleared.
                                            EventBus.getDefault().unregister(AccountInformationActivity.this);
                                            EventBus.getDefault().post(new LoginUserBean());
                                            finish();
                                        }, throwable -> GlobalDialogManager.getInstance().make(AccountInformationActivity.this, getString(R.string.api_request_rec_error_message_string)).showMessage());

                            }
                            // On the online path the dialog closes as soon as the request is sent,
                            // not when it answers; a failed request later shows a message on this
                            // screen.
                            alterDialog.dismiss();
                        }
                    });
                    alterDialog.show();
                    alterDialog.setContent(getString(R.string.account_information_unregister_tips));
                    alterDialog.setCancelName(getString(R.string.cancelbtn));
                    alterDialog.setConfirmName(getString(R.string.confirmbtn));
                    break;
            }
        }
    };

    /**
     * The layout is set first because initView looks up every view with findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_information);
        initView();
    }

    //初始化控件
    private void initView(){
        // The order is fixed: index 0 is male and index 1 female, which matches the stored codes 1
        // and 2 written by the sex popup.
        sexArray = new String[]{getResources().getString(R.string.account_information_sex_male_string),
                getResources().getString(R.string.account_information_sex_female_string)};
        avatarBtn = findViewById(R.id.accountInfoAvatarBtn);
        nicknameChangeBtn = findViewById(R.id.accountInfoNicknameBtn);
        sexChangeBtn = findViewById(R.id.accountInfoSexBtn);
        birthChangeBtn = findViewById(R.id.accountInfoBirthBtn);
        areaChangeBtn = findViewById(R.id.accountInfoAreaBtn);
        phoneChangeBtn = findViewById(R.id.accountInfoPhoneBtn);
        unregisterPhoneBtn = findViewById(R.id.accountInfoUnregisterBtn);
        backBtn = findViewById(R.id.accountInfoBackButton);
        nicknameTV = findViewById(R.id.accountInfoNickNameTextView);
        sexTV = findViewById(R.id.accountInfoSexTextView);
        birthTV = findViewById(R.id.accountInfoBirthTextView);
        areaTV = findViewById(R.id.accountInfoAreaTextView);
        phoneTV = findViewById(R.id.accountInfoPhoneTextView);
        statusBarView = findViewById(R.id.accountInfoStatusView);
        //设置一个和状态栏一样高的view
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusBarView.getLayoutParams();
        layoutParams.height = UtilsConfig.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.invalidate();
        // The profile is drawn before the click listeners are attached, so the first tap already
        // sees a loaded userBean.
        initUserLoginInfo();
        backBtn.setOnClickListener(onClickListener);
        nicknameChangeBtn.setOnClickListener(onClickListener);
        sexChangeBtn.setOnClickListener(onClickListener);
        birthChangeBtn.setOnClickListener(onClickListener);
        areaChangeBtn.setOnClickListener(onClickListener);
        phoneChangeBtn.setOnClickListener(onClickListener);
        unregisterPhoneBtn.setOnClickListener(onClickListener);
        avatarBtn.setOnClickListener(onClickListener);
    }

    //初始化用户资料
    private void initUserLoginInfo(){
        // Replaces the userBean field with the stored copy, so any in-memory edit that was never
        // saved is dropped here.
        userBean = LoginUserBean.load(this);
        // The login caches its user as UserInfoDTO; the stored account starts from it when it is
        // not that user's (none is stored after a login).
        UserInfoBean.UserInfoDTO loginUser = JSON.parseObject(CacheUtils.FLAG_USER_INFO.getValue(this), UserInfoBean.UserInfoDTO.class);
        // When the cached login user's id differs from the stored account, a new bean holding only
        // the id, nickname and avatar is saved in its place. In that case sex, birth, area and
        // phone show as unknown or keep the layout text. A cache that parses to null leaves the
        // stored bean as it is.
        if (loginUser != null && loginUser.getUserId() != userBean.getId()) {
            userBean = new LoginUserBean();
            userBean.setId(loginUser.getUserId());
            userBean.setUsername(loginUser.getNickname());
            userBean.setAvatar(loginUser.getAvatar());
            userBean.save(this);
        }
        nicknameTV.setText(userBean.getUsername());
        // Codes: 0 is unknown, 1 male, 2 female. Any other value leaves the view's previous text
        // unchanged.
        if(userBean.getSex() == 0){
            sexTV.setText(getResources().getString(R.string.account_information_sex_unknow_string));
        }else if(userBean.getSex() == 1){
            sexTV.setText(getResources().getString(R.string.account_information_sex_male_string));
        }else if(userBean.getSex() == 2){
            sexTV.setText(getResources().getString(R.string.account_information_sex_female_string));
        }
        try{
            // The stored birth is parsed as date and time and only the date is shown. For example
            // "1990-05-01 08:00:00" becomes "1990-05-01".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
            Date date = sdf.parse(userBean.getBirth());
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            if(date != null){
                birthTV.setText(sdf2.format(date));
            }
        }catch (Exception e){
            // When the stored birth does not parse, an empty value shows the unknown text and any
            // other value is shown exactly as stored.
            if (TextUtils.isEmpty(userBean.getBirth())){
                birthTV.setText(getString(R.string.account_information_sex_unknow_string));
            }else {
                birthTV.setText(userBean.getBirth());
            }

        }
        // The area falls back to the same unknown text that sex and birth use.
        if (TextUtils.isEmpty(userBean.getArea())){
            areaTV.setText(R.string.account_information_sex_unknow_string);
        }else {
            areaTV.setText(userBean.getArea());
        }
        if (!TextUtils.isEmpty(userBean.getPhone())){
            // Keeps the first three and the last three of eleven characters. For example
            // "12345678901" becomes "123*****901". An empty phone leaves the view's layout text.
            String phoneStr = userBean.getPhone().substring(0,3)+"*****"+userBean.getPhone().substring(8,11);
            phoneTV.setText(phoneStr);
        }
        // The avatar value may be a remote URL or a local path; loadHeadImage shows the default
        // head image while loading, on error and for a null value.
        loadHeadImage(userBean.getAvatar());
    }

    /**
     * Used both for stored avatar URLs and for local crop paths, since Glide accepts either as a
     * string.
     */
    private void loadHeadImage(String imageUrl){
        LogUtils.i("imageUrl:"+imageUrl);
        Glide.with(this)
                .load(imageUrl)
                .fitCenter()
                .error(R.drawable.personal_activity_default_head_image)
                .placeholder(R.drawable.personal_activity_default_head_image)
                .fallback(R.drawable.personal_activity_default_head_image)
                .into(avatarBtn);
    }

    //上传用户信息
    public void uploadUserInfo(LoginUserBean userBean){
        // The whole bean is converted with fastjson and sent, not only the field that changed.
        JSONObject jsonObject= (JSONObject)JSONObject.toJSON(userBean);
        RetrofitHelper.getLoginApiService().editUserInfo(jsonObject)
                .compose(ProgressUtils.applyProgressBar(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // On success the edited bean is saved first, so the reload that follows reads
                    // and shows the new values.
                    userBean.save(this);
                    initUserLoginInfo();
                }, throwable -> {
                    // On failure the error is only logged. The reload then replaces the field with
                    // the stored copy, which undoes the unsaved edit on screen.
                    LogUtils.e(throwable);
                    initUserLoginInfo();
                });
    }

    //用户信息变更回传事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChangeBackEvent(LoginUserBean userBean){
        // Any posted LoginUserBean lands here and its contents are ignored. The global loading
        // dialog is dismissed and the screen redraws from storage.
        GlobalDialogManager.getInstance().dismiss();
        initUserLoginInfo();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The guard is needed because onStart runs each time the screen returns to the front, and
        // EventBus throws on a second register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here (and before the account deletion's own event), so events posted while
        // another screen is on top still reach this one.
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to super; the image pickers report back through their forResult callbacks
        // instead.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
