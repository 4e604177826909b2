/*
 * Builds the about screen entirely in code: initData appends the logo, the centred name and
 * version lines and three tappable rows to the bound root layout, one after another. Every text
 * line comes from createRow, so all share padding, size and colour, and the name and version lines
 * only change gravity and size afterwards. The logo keeps its own tap counter that can reveal the
 * API-environment entry. The activity is the revoke dialog's callback, so a confirmation in that
 * dialog comes back to onRevokeConfirmed here.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.http.ApiEnvironment;
import com.base.model.utils.MultiLanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.agreement.AgreementShowActivity;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityAboutMakeIdBinding;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentRevokeExecutor;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyRevokeDialogFragment;

/**
 * About the app: logo, name and version, the user agreement and the privacy policy, and the entry for
 * withdrawing the privacy consent (confirmed in PrivacyRevokeDialogFragment, carried out by
 * PrivacyConsentRevokeExecutor).
 */
public class AboutMakeIdActivity extends BaseBindingActivity<ActivityAboutMakeIdBinding, BaseViewModel>
        implements PrivacyRevokeDialogFragment.Callback {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_about_make_id;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public BaseViewModel initViewModel() {
        return new BaseViewModel(getApplication());
    }

    @Override
    public int getTitleRes() {
        return R.string.screen_about_title;
    }

    @Override
    public void initData() {
        // The root view is cast to LinearLayout, so the layout's root must be one, and views stack
        // in the order they are added below.
        LinearLayout root = (LinearLayout) binding.getRoot();
        root.addView(createLogo());
        TextView appName = createRow(getString(R.string.app_name));
        appName.setGravity(Gravity.CENTER);
        appName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        root.addView(appName);
        // The version line is a format resource filled with readVersionName, which gives an empty
        // string when the version cannot be read.
        TextView version = createRow(getString(R.string.screen_about_version, readVersionName()));
        version.setGravity(Gravity.CENTER);
        root.addView(version);

        TextView userAgreement = createRow(getString(R.string.user_agreement_title));
        userAgreement.setOnClickListener(v -> openAgreement(true));
        root.addView(userAgreement);
        TextView privacyPolicy = createRow(getString(R.string.privacy_agreement_title));
        privacyPolicy.setOnClickListener(v -> openAgreement(false));
        root.addView(privacyPolicy);
        TextView privacyRevoke = createRow(getString(R.string.screen_about_privacy_revoke));
        // The dialog is shown on this activity's fragment manager; its confirmation comes back
        // through onRevokeConfirmed, not through this listener.
        privacyRevoke.setOnClickListener(v -> PrivacyRevokeDialogFragment.show(getSupportFragmentManager()));
        root.addView(privacyRevoke);
    }

    /**
     * The app logo. Tapped eight times in a row it shows the hidden API-environment entry of the
     * personal centre (ApiEnvironment.LogoUnlockClickTracker counts the taps).
     */
    private ImageView createLogo() {
        ImageView logo = new ImageView(this);
        // 72 dp converted to pixels for the current screen; at a density of 3 that is 216 px,
        // truncated by the int cast.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // The top margin is a third of the logo size, so 24 dp (72 px at density 3).
        params.topMargin = size / 3;
        logo.setLayoutParams(params);
        logo.setImageResource(MultiLanguageUtils.getInstance(this).isChineseLanguage()
                ? R.drawable.common_welcome_chinese_logo : R.drawable.common_welcome_international_logo);
        logo.setContentDescription(getString(R.string.app_name));
        // Each call makes its own tracker, so the tap count lives only as long as this logo view.
        ApiEnvironment.LogoUnlockClickTracker tracker = new ApiEnvironment.LogoUnlockClickTracker();
        logo.setOnClickListener(v -> {
            int remaining = tracker.onClick(SystemClock.elapsedRealtime());
            // Zero taps left turns the entry on and confirms it. With three or fewer left, a toast
            // shows the count, and earlier taps stay silent.
            if (remaining == 0) {
                ApiEnvironment.setEntryVisible(this, true);
                Toast.makeText(this, ApiEnvironment.UNLOCKED_TOAST, Toast.LENGTH_SHORT).show();
            } else if (remaining <= 3) {
                Toast.makeText(this, ApiEnvironment.LogoUnlockClickTracker.remainingToast(remaining), Toast.LENGTH_SHORT).show();
            }
        });
        return logo;
    }

    private TextView createRow(String text) {
        TextView row = new TextView(this);
        // 16 dp on every side; at density 2 that is 32 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setTextColor(Color.parseColor("#202020"));
        row.setText(text);
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private String readVersionName() {
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // A null versionName and an unknown package both yield an empty string, so the version
            // row never shows null.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True opens the user agreement, false the privacy policy.
     */
    private void openAgreement(boolean isUserAgreement) {
        Intent intent = new Intent(this, AgreementShowActivity.class);
        // The choice travels as a boolean under the key "agreement": true for the user agreement,
        // false for the privacy policy.
        intent.putExtra("agreement", isUserAgreement);
        startActivity(intent);
    }

    /**
     * The user confirmed withdrawing the consent in the dialog.
     */
    @Override
    public void onRevokeConfirmed() {
        // A fresh executor is made for each confirmation, and it carries out the revocation.
        new PrivacyConsentRevokeExecutor(this).execute();
    }
}
