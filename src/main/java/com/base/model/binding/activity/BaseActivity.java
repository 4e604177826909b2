package com.base.model.binding.activity;

import android.content.Context;

import com.base.model.utils.I18NUtils;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/**
 * Base of the binding activities: an RxAppCompatActivity shown in the language chosen in the app.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(I18NUtils.createAttachBaseContext(newBase));
    }
}
