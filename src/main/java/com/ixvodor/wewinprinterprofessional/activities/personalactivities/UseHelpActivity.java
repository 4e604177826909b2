/*
 * Shows a help menu with entries for the instruction video, common problems and feedback, and each
 * one opens its own screen. The base class provides the binding and the layout from
 * initContentView. initData then wires the click listener and hides the feedback entry when no
 * login token is stored.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.feedback.FeedbackActivity;
import com.ixvodor.wewinprinterprofessional.activities.instruction.InstructionActivity;
import com.ixvodor.wewinprinterprofessional.activities.problem.ProblemActivity;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityUseHelpBinding;

public class UseHelpActivity extends BaseBindingActivity<ActivityUseHelpBinding, BaseViewModel> {


    @Override
    public void initData() {
        initView();
    }

    @Override
    public int getTitleRes() {
        return R.string.setting_help_title;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_use_help;
    }

    @Override
    public int initVariableId() {
        // No binding variable or view model is supplied; the screen only uses binding fields
        // directly in initView.
        return 0;
    }

    @Override
    public BaseViewModel initViewModel() {
        return null;
    }


    private void initView()
    {
        binding.useHelpVideoBtn.setOnClickListener(onClickListener);
        binding.useHelpProblem.setOnClickListener(onClickListener);
        binding.useHelpHelpCenter.setOnClickListener(onClickListener);
        // Feedback is only offered to logged-in users
        if (TextUtils.isEmpty(BaseApplication.gSharePreferences.getString("token", ""))){
            binding.useHelpHelpCenter.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One intent is built per tap, and each case sets its target class before starting it.
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.useHelpVideoBtn:
                    intent.setClass(UseHelpActivity.this, InstructionActivity.class);
                    startActivity(intent);
                    break;

                case R.id.useHelpProblem:
                    intent.setClass(UseHelpActivity.this, ProblemActivity.class);
                    startActivity(intent);
                    break;

                case R.id.useHelpHelpCenter:
                    intent.setClass(UseHelpActivity.this, FeedbackActivity.class);
                    startActivity(intent);
                    break;

                default:
                    break;

            }
        }
    };

}
