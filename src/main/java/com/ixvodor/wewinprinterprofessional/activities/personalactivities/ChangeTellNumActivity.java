/*
 * Shows the stored user's phone number masked and toggles it between masked and full. It also
 * leads either to phone verification for a change or to a contact dialog that opens the dialer.
 * The number is read once from LoginUserBean.load in initView. The isShowPhoneNum flag holds the
 * current display mode, and phoneNumIsShow redraws the number and the toggle label from it.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.custom.CustomContactUsDialog;
import com.ixvodor.wewinprinterprofessional.entity.LoginUserBean;

public class ChangeTellNumActivity extends BaseActivity {
    //返回按钮
    private ImageButton backBtn;
    //显示隐藏手机号TV按钮
    private TextView hideShowBtn;
    //修改手机号按钮
    private Button changePhoneBtn;
    //注销手机号按钮
    private TextView phoneStoppedBtn;
    //用户信息bean类
    private LoginUserBean userBean;
    //用户手机号显示内容
    private TextView phoneNumView;
    //手机号是否显示
    private boolean isShowPhoneNum;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.changePhoneBackBtn:
                    finish();
                    break;
                case R.id.changePhoneShowBtn:
                    // Flips the flag and then redraws from it, so after each tap the text and the
                    // flag agree.
                    if(isShowPhoneNum == true){
                        isShowPhoneNum = false;
                    }else {
                        isShowPhoneNum = true;
                    }
                    phoneNumIsShow(isShowPhoneNum);
                    break;
                case R.id.changePhoneChangeBtn:
                    // This screen is closed, so going back from the verification screen does not
                    // return here.
                    startActivity(new Intent(ChangeTellNumActivity.this,OriginalPhoneVerificationActivity.class));
                    finish();
                    break;
                case R.id.changePhoneStopBtn:
                    CustomContactUsDialog dialog = new CustomContactUsDialog(ChangeTellNumActivity.this);
                    dialog.setOnClickAgreeListener(new CustomContactUsDialog.OnClickCallListener() {
                        @Override
                        public void call() {
                            // The dial intent runs only from requestCallPhonePermission's
                            // callback.
                            requestCallPhonePermission(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // ACTION_DIAL opens the dialer with the number filled in,
                                        // and the user still has to place the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        // 需要跳转的Uri
                                        Uri data = Uri.parse("tel:000-00000000");
                                        intent.setData(data);
                                        startActivity(intent);
                                    } catch (SecurityException e) {
                                        // A SecurityException is only logged, and the screen stays
                                        // as it is.
                                        LogUtils.i("呼叫服务号码失败，原因：" + e.getMessage());
                                    }

                                }
                            },null);

                        }
                    });
                    dialog.show();

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_tell_num);
        initView();

    }

    private void initView(){
        backBtn = findViewById(R.id.changePhoneBackBtn);
        hideShowBtn = findViewById(R.id.changePhoneShowBtn);
        changePhoneBtn = findViewById(R.id.changePhoneChangeBtn);
        phoneStoppedBtn = findViewById(R.id.changePhoneStopBtn);
        phoneNumView = findViewById(R.id.changePhonePhoneView);

        backBtn.setOnClickListener(onClickListener);
        hideShowBtn.setOnClickListener(onClickListener);
        changePhoneBtn.setOnClickListener(onClickListener);
        phoneStoppedBtn.setOnClickListener(onClickListener);
        userBean = LoginUserBean.load(this);
        // Same mask as the account screen: "12345678901" shows as "123*****901". An empty number
        // leaves the layout text.
        if(!TextUtils.isEmpty(userBean.getPhone())){
            String phoneHead = userBean.getPhone().substring(0,3);
            String phoneEnd = userBean.getPhone().substring(8,11);
            phoneNumView.setText(phoneHead+"*****"+phoneEnd);
        }
        // Starts masked to match the text set above, so the first tap switches to the full number.
        isShowPhoneNum = false;
    }

    /**
     * true shows the full number with the hide label, and false restores the masked form with the
     * show label.
     */
    private void phoneNumIsShow(boolean isShow){
        if(isShow == true){
            hideShowBtn.setText(R.string.change_tell_hide_string);
            phoneNumView.setText(userBean.getPhone());
        }else{
            hideShowBtn.setText(R.string.change_tell_show_string);
            // Like initView, this branch checks for an empty number before the substring calls.
            if(!TextUtils.isEmpty(userBean.getPhone())){
                String phoneHead = userBean.getPhone().substring(0,3);
                String phoneEnd = userBean.getPhone().substring(8,11);
                phoneNumView.setText(phoneHead+"*****"+phoneEnd);
            }
        }
    }

}
