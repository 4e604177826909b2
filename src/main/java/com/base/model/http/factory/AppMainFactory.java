/*
 * Builds the module's ViewModels for ViewModelProvider from one shared factory. The factory holds
 * the HTTP repository and the application, both captured when the singleton is first made. create
 * walks a chain of class checks and passes the application, plus the repository except for
 * LabelFontViewModel, to the matching constructor. Any other class falls back to the no-argument
 * factory. destroyInstance drops the singleton, so the next getInstance builds a new one with
 * freshly fetched dependencies.
 */
package com.base.model.http.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.application.BaseModelApplication;
import com.base.model.datafactory.PrintTypeDataFactory;
import com.base.model.http.repository.AppHttpRepository;
import com.base.model.tools.font.viewmodel.LabelFontViewModel;
import com.base.model.tools.font.viewmodel.ExcelFontViewModel;
import com.base.model.tools.font.viewmodel.FromFontViewModel;
import com.base.model.tools.font.viewmodel.MultipleTextFontViewModel;
import com.base.model.tools.font.viewmodel.TextFontViewModel;
import com.base.model.tools.font.viewmodel.WaterFontViewModel;
import com.base.model.tools.font.viewmodel.TimeFontViewModel;
import com.base.model.tools.label.SettingLabelSearchViewModel;
import com.base.model.tools.label.SettingLabelTypeViewModel;
import com.base.model.tools.label.SettingLabelViewModel;

/**
 * @Description: module 通用factory
 */

public class AppMainFactory implements ViewModelProvider.Factory {

    private static volatile AppMainFactory instance;
    private AppHttpRepository repository;
    private Application application;

    /**
     * The method is synchronized and also double-checks inside a class lock; the inner null check
     * stops a second instance being built, and the volatile field publishes it.
     */
    public static synchronized AppMainFactory getInstance() {
        if (instance == null) {
            synchronized (AppMainFactory.class) {
                if (instance == null) {
                    instance = new AppMainFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way in; the repository and application are read once
     * here, so both must be ready before the first call.
     */
    private AppMainFactory() {
        repository = AppHttpRepository.get();
        application = BaseModelApplication.getInstance();
    }

    /**
     * The same factory as getInstance, under the name the font and label panels call.
     */
    public static AppMainFactory getAppMainFactoryInstance() {
        return getInstance();
    }

    /**
     * Clearing the field leaves factories and ViewModels already handed out untouched; they keep
     * the old repository.
     */
    public static void destroyInstance() {
        instance = null;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {

        // isAssignableFrom is true when modelClass is the listed class or one of its supertypes,
        // so branch order matters: a supertype shared by several listed classes gets the first
        // branch that fits.
        if (modelClass.isAssignableFrom(SettingLabelTypeViewModel.class)) {
            return (T) new SettingLabelTypeViewModel(application, repository);
        } else if (modelClass.isAssignableFrom(SettingLabelViewModel.class)) {
            return (T) new SettingLabelViewModel(application, repository);
        } else if (modelClass.isAssignableFrom(SettingLabelSearchViewModel.class)) {
            return (T) new SettingLabelSearchViewModel(application, repository);
        } else if (modelClass.isAssignableFrom(LabelFontViewModel.class)) {
            return (T) new LabelFontViewModel(application);
        } else if (modelClass.isAssignableFrom(TextFontViewModel.class)) {
            return (T) new TextFontViewModel(application, repository);
        } else if (modelClass.isAssignableFrom(TimeFontViewModel.class)) {
            return (T) new TimeFontViewModel(application, repository);
        } else if (modelClass.isAssignableFrom(ExcelFontViewModel.class)) {
            return (T) new ExcelFontViewModel(application, repository);
        } else if (modelClass.isAssignableFrom(FromFontViewModel.class)) {
            return (T) new FromFontViewModel(application, repository);
        } else if (modelClass.isAssignableFrom(MultipleTextFontViewModel.class)) {
            return (T) new MultipleTextFontViewModel(application, repository);
        } else if (modelClass.isAssignableFrom(WaterFontViewModel.class)) {
            return (T) new WaterFontViewModel(application, repository);
        } else if (modelClass.isAssignableFrom(PrintTypeDataFactory.PrintTypeViewModel.class)) {
            return (T) new PrintTypeDataFactory.PrintTypeViewModel(application, repository);
        }

        // Classes without a branch go to NewInstanceFactory, which needs a public no-argument
        // constructor and passes neither the application nor the repository.
        return new ViewModelProvider.NewInstanceFactory().create(modelClass);
    }
}
