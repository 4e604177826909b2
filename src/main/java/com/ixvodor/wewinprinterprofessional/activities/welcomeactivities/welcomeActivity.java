/*
 * Splash screen that sets a logo for the system language and then opens the main screen, closing
 * itself. If the privacy agreement has not been read, the jump waits for the privacy dialog's
 * callback; otherwise it runs after a two-second delay. If starting the main screen throws, a
 * dialog offers a reload or closing the page.
 */
package com.ixvodor.wewinprinterprofessional.activities.welcomeactivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.mainActivity;

public class welcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        initView();

        if (!isReadPrivacyAgreement()) {
            // Both isReadPrivacyAgreement and showPrivacyDialog come from BaseActivity;
            // startNewActivity is handed over as the callback to run.
            showPrivacyDialog(this::startNewActivity);
        } else new Handler().postDelayed(this::startNewActivity, 2000);


    }

    private void initView() {
        ImageView welcomeImage = findViewById(R.id.welcomeImage);
        // Guards against a layout without welcomeImage; the screen still moves on without a logo.
        if (welcomeImage == null) return;
        switch (systemLanguageType){
            case english:
                welcomeImage.setImageResource(R.drawable.common_welcome_international_logo);
                break;
            case chinese: default:
                welcomeImage.setImageResource(R.drawable.common_welcome_chinese_logo);
                break;
        }
    }

    private void startNewActivity() {
        try {
            Intent intent = new Intent();
            Context context = welcomeActivity.this;
            // When the page is already finishing, for example after Back during the delay, the
            // start goes through the application context, which needs FLAG_ACTIVITY_NEW_TASK
            // because it is not an Activity.
            if (isFinishing()) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //use application激活新页面，与当前页面生命周期不绑定
                context = getApplicationContext();
            }
            intent.setClass(context, mainActivity.class);
            currentActivityClass = null;
            context.startActivity(intent);
            // Only the page's own context is finished here; the application-context path skips it
            // because the page is already finishing.
            if (context instanceof Activity)
                ((Activity) context).finish();
        } catch (Throwable e) {
            // Catches Throwable, not just Exception, so errors such as running out of memory also
            // reach this dialog, whose first button calls reload and whose second finishes the
            // page.
            LogUtils.e("系统获取启动界面失败，原因：内存异常！:" + e.getMessage());
            DialogUtils.showCustomConfirmBox(this, "", getString(R.string.reboot_tips), "",
                    new DialogUtils.ButtonUtil(getString(R.string.rebootButton), this::reload),
                    new DialogUtils.ButtonUtil(null, () -> finish()));
        }
    }
}
