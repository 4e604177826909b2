package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityInputNewPhoneBinding;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;

/**
 * Middle step of changing the phone number, after the old number is verified: the user types
 * the new number, which NewPhoneVerificationActivity then sends a code to and submits.
 */
public class InputNewPhoneActivity extends BaseActivity {

    private ActivityInputNewPhoneBinding binding;

    private final View.OnClickListener onClickListener = view -> {
        int id = view.getId();
        if (id == R.id.inputNewBackBtn) {
            finish();
        } else if (id == R.id.inputNewPhoneDelNumber) {
            binding.inputNewPhoneEditText.setText("");
        } else if (id == R.id.inputNewPhoneNextBtn) {
            toVerification();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInputNewPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.inputNewBackBtn.setOnClickListener(onClickListener);
        binding.inputNewPhoneDelNumber.setOnClickListener(onClickListener);
        binding.inputNewPhoneNextBtn.setOnClickListener(onClickListener);
        binding.inputNewPhoneEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        binding.textView9.setText(R.string.login_activity_please_input_right_phone_number_string);
        binding.inputNewPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshButtons();
            }
        });
        refreshButtons();
    }

    /**
     * Clearing is offered only while there is text; next only once the text is a whole number.
     */
    private void refreshButtons() {
        String text = binding.inputNewPhoneEditText.getText().toString().trim();
        binding.inputNewPhoneDelNumber.setVisibility(text.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        binding.inputNewPhoneNextBtn.setEnabled(UtilsConfig.isMobileNO(text));
    }

    /**
     * A valid number goes on to the verification step with the "phone" extra it reads, and this
     * screen closes so back from there returns to the account screen.
     */
    private void toVerification() {
        String phone = binding.inputNewPhoneEditText.getText().toString().trim();
        if (!UtilsConfig.isMobileNO(phone)) {
            GlobalDialogManager.getInstance().make(this, getString(R.string.login_activity_please_input_right_phone_number_string)).showMessage();
            return;
        }
        Intent intent = new Intent(this, NewPhoneVerificationActivity.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
        finish();
    }
}
