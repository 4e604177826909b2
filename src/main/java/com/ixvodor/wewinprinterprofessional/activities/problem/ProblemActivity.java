/*
 * Shows the list of help issues. It gets a ProblemViewModel through the app's shared factory and
 * asks it to load the issues once in initData. The rows and their layout come from the view model
 * through data binding, and this class only adds a divider between rows.
 */
package com.ixvodor.wewinprinterprofessional.activities.problem;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.model.binding.activity.BaseBindingActivity;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.problem.model.ProblemViewModel;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityProblemBinding;
import com.ixvodor.wewinprinterprofessional.view.RecycleViewDivider;

public class ProblemActivity extends BaseBindingActivity<ActivityProblemBinding, ProblemViewModel> {
    @Override
    public ProblemViewModel initViewModel() {
        // ProblemViewModel's only constructor takes an Application and an HttpRepository, so
        // AppUIFactory is used to build it instead of the default factory.
        return new ViewModelProvider(this, AppUIFactory.get()).get(ProblemViewModel.class);
    }

    @Override
    public void initData() {
        // loadData appends to the view model's list and never clears it, so each call adds another
        // full set of rows.
        viewModel.loadData();
        binding.layoutView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.base_page_back_color)));
    }

    @Override
    public int getTitleRes() {
        return R.string.text_problem;
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_problem;
    }

    @Override
    public int initVariableId() {
        return 12;
    }
}
