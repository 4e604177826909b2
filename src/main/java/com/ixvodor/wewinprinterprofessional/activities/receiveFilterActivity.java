/*
 * Forwards each incoming intent to mainActivity by changing the same intent's target class and
 * starting it; any failure is only printed.
 */
package com.ixvodor.wewinprinterprofessional.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;

public class receiveFilterActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e("receiveFilterActivity:onCreate");
        // Skipped when restoring from saved state, so a recreated instance does not forward the
        // same intent twice.
        if (savedInstanceState == null) {
            HandleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtils.e("接收文件filter activity:onNewIntent");
        HandleIntent(intent);
    }

    private void HandleIntent(Intent intent) {
        try {
            LogUtils.e("跳转到mainActivity");
            intent.setClass(receiveFilterActivity.this, mainActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
