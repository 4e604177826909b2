/*
 * Asks the server for the newest app version and shows an update dialog when it is newer than the
 * version string fixed in this class. The request goes through HttpCallRequest together with the
 * current language type. Only onSuccess acts; the start, end, failure and error callbacks do
 * nothing. In the dialog, the update action opens a download page with an ACTION_VIEW intent, and
 * the not-show action stores a preference through the hosting BaseActivity.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.custom.CustomNewVersionDialog;
import com.ixvodor.wewinprinterprofessional.entity.ApkVersionBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

public class CustomVersionCheckUtils {

    /**
     * Used as the current version in the comparison; the package's own version info is not read.
     */
    private final static String currentAppVersionName = "1.9.1";

    public static void checkVersion(Context context) {
        // With no network the method returns silently, and no callback or dialog follows.
        if(!UtilsConfig.isNetworkConnected(context)) {
            return;
        }
        String languageType = LanguageUtils.checkLanguageType();
        HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().requestApkVersion(1, languageType), new HttpCallBack<JingBaseResponse<ApkVersionBean>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onSuccess(JingBaseResponse<ApkVersionBean> response) {
                // A non-OK response or null data is ignored without any user feedback.
                if(response.isOk()){
                    if(response.getData()==null){
                        return;
                    }
                    ApkVersionBean versionBean = response.getData();
                    // 将当前版本号与最新版本号做比较，决定是否展示升级弹窗
                    if(StringUtils.compareVersion(currentAppVersionName, response.getData().getVersionNum())) {
                        // The dialog is built only when compareVersion returns true for the local
                        // and server versions; it shows the server's version number and note.
                        CustomNewVersionDialog newVersionDialog = new CustomNewVersionDialog(context,  versionBean.getVersionNum(), versionBean.getNote(),
                                new CustomNewVersionDialog.OnUpdateListener() {
                                    @Override
                                    public void update() {
                                        try {
                                            Uri uri = Uri.parse("https://app-download.example/download/app/pro-app.html");
                                            Intent intent = new Intent("android.intent.action.VIEW");
                                            intent.setData(uri);
                                            // A failed package lookup is only logged; the view
                                            // intent is started either way.
                                            try {
                                                context.getPackageManager().getPackageInfo("com.android.vending", 0);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                            context.startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // Writes "1" under firstAutoUpgrade, which requires the
                                    // context passed to checkVersion to be a BaseActivity.
                                    @Override
                                    public void notShow() {
                                        ((BaseActivity) context).setShareData(BaseActivity.ShareKeyName.firstAutoUpgrade,"1");
                                    }
                                });
                        // forceFlag 1 shows the not-show view and, like any non-zero value, blocks
                        // dismissal by outside touch or back; forceFlag 0 hides that view and
                        // allows both.
                        newVersionDialog.setShowNotView(versionBean.getForceFlag()==1);
                        newVersionDialog.setCanceledOnTouchOutside(versionBean.getForceFlag() == 0);
                        newVersionDialog.setCancelable(versionBean.getForceFlag() == 0);
                        newVersionDialog.show();
                    }
                }
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onError() {

            }
        }, new BaseViewModel<>((Application)context.getApplicationContext()));
    }
}
