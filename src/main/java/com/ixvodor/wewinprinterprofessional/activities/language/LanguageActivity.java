/*
 * Shows the supported languages with the current one ticked. On the done button it saves the
 * choice, applies it to the app and the printer SDK, and restarts into the main screen. The saved
 * setting is read first, and a value of 0 is resolved from the system locale before the list is
 * built. The view model owns the list and tracks the chosen item, which the done handler reads
 * back.
 */
package com.ixvodor.wewinprinterprofessional.activities.language;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.AppManager;
import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.utils.I18NUtils;
import com.base.model.utils.MultiLanguageUtils;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.mainActivity;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityLanguageBinding;
import com.ixvodor.wewinprinterprofessional.entity.LanguageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class LanguageActivity extends BaseBindingActivity<ActivityLanguageBinding, LanguageViewModel> {
    @Override
    public int initContentView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_language;
    }

    @Override
    public int initVariableId() {
        return 6;
    }

    @Override
    public LanguageViewModel initViewModel() {
        return new ViewModelProvider(this, AppUIFactory.get()).get(LanguageViewModel.class);
    }

    @Override
    public void initData() {
        int type = MultiLanguageUtils.getInstance(this).getSelectLanguage();
        // 0 = follow system language
        if(type == 0){

            Locale systemLocale = I18NUtils.getSystemLocale();
            // Only the language part of the locale is compared, so Spanish in any region gives 7
            // and English in any region gives 3. A language outside the six leaves type at 0, and
            // no entry starts ticked.
            if (systemLocale.getLanguage().equals(new Locale("es").getLanguage())) {
                type = 7;
            }else if (systemLocale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                type = 3;
            }else if (systemLocale.getLanguage().equals(Locale.FRANCE.getLanguage())) {
                type = 4;
            }else if (systemLocale.getLanguage().equals(Locale.GERMANY.getLanguage())) {
                type = 6;
            }else if (systemLocale.getLanguage().equals(Locale.ITALY.getLanguage())) {
                type = 5;
            }else if (systemLocale.getLanguage().equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                type = 1;
            }
        }

        // Each bean carries a display name, whether it starts selected, and the type value that is
        // saved on done. The order here is the display order.
        List<LanguageBean> list = new ArrayList<>();
        list.add(new LanguageBean("中文简体", type == 1, 1));
        list.add(new LanguageBean("English", type == 3, 3));
        list.add(new LanguageBean("Italiano", type == 5, 5));
        list.add(new LanguageBean("Français", type == 4, 4));
        list.add(new LanguageBean("Deutsch", type == 6, 6));
        list.add(new LanguageBean("Español", type == 7, 7));
        viewModel.init(list);

        getSimpleTitleBarBuilder().setRightDrawable(R.drawable.icon_done)
                .setRightClickListener(view -> {

                    // Nothing happens when no entry is selected, as after an unmatched system
                    // language with no tap yet.
                    if (viewModel.getCurrent() != null) {
                        //保存语言至本地缓存
                        MultiLanguageUtils.getInstance(this).saveLanguage(Objects.requireNonNull(viewModel.getCurrent().observableField.get()).type);

                        I18NUtils.setApplicationLanguage(this);


                        //更改SDK的国际化文件
                        int mLocalLanguage = MultiLanguageUtils.getInstance(getApplicationContext()).getCurrentLanguage();
                        // Only a current-language value of 0 gives the printer SDK simplified
                        // Chinese; every other value gives English.
                        if(mLocalLanguage == 0)
                            BaseApplication.operateApi.setShowLanguageType(ixvodorPrinterOperateAPI.LanguageType.Chinese_Simplified);
                        else
                            BaseApplication.operateApi.setShowLanguageType(ixvodorPrinterOperateAPI.LanguageType.English);

                        //重启
                        AppManager.getAppManager().finishAllActivity();

                        // After every tracked activity is finished, the main activity is started
                        // with the new-task and clear-top flags, so the app comes back up under
                        // the new setting.
                        Intent intent = new Intent(this, mainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }).setLeftClickAsBack();
    }

    @Override
    public int getTitleRes() {
        return R.string.language_title;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }
}
