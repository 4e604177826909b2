/*
 * Hosts the privacy-open screen. It binds the activity_privacy_open layout to a
 * PrivacyOpenViewModel obtained through AppUIFactory, titles the screen with privacy_open, and
 * reloads the stored switch state in initData.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.activity.BaseBindingActivity;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityPrivacyOpenBinding;

public class PrivacyOpenActivity extends BaseBindingActivity<ActivityPrivacyOpenBinding, PrivacyOpenViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_privacy_open;
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return 12;
    }

    @Override
    public void initParam() {

    }

    @Override
    public int getTitleRes() {
        return R.string.privacy_open;
    }

    @Override
    public PrivacyOpenViewModel initViewModel() {
        // ViewModelProvider keeps one view model per activity scope, so a recreated activity gets
        // back the same instance rather than a new one.
        return new ViewModelProvider(this, AppUIFactory.get()).get(PrivacyOpenViewModel.class);
    }
    @Override
    public void initViewObservable() {

    }

    @Override
    public void initData() {
        // The view model's constructor already loads the flag, but reloading here picks up the
        // current stored value when a retained instance is reused.
        viewModel.loadPrivacyOpen();
    }

}
