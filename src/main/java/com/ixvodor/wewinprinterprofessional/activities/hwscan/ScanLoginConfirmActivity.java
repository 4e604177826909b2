/*
 * Confirms or cancels a scanned login for the code received in the launching Intent. On start it
 * reports that code with ScanLoginDataFactory.scan. The exit, cancel and back actions each send a
 * cancel request and close the screen, and the confirm button sends a login request. Every request
 * uses validCode. hasReScan changes what confirm does: after the server returns one of two
 * specific codes, errorCodeState relabels the button, and the next press returns RESULT_OK without
 * logging in.
 */
package com.ixvodor.wewinprinterprofessional.activities.hwscan;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.utils.DensityUtils;
import com.ixvodor.wewinprinterprofessional.R;

/**
 * Scan Login Confirm
 */
public class ScanLoginConfirmActivity extends BaseBindingActivity {

    /**
     * Replaced by the Intent extra in initIntent, which may be null; the factory sends nothing and
     * never calls back for a null or empty code.
     */
    private String validCode = "";
    /**
     * Set to true only by errorCodeState and reset in initIntent.
     */
    private boolean hasReScan = false;

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_scan_login_confirm;
    }

    @Override
    public BaseViewModel initViewModel() {
        return new BaseViewModel<>(getApplication());
    }

    @Override
    public void initParam() {
        super.initParam();
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
    }

    @Override
    public void initData() {
        resetEtoE();
        initIconBg();
        initCodeState();
        initClick();
        initBackCallback();
        // Runs last so the listeners and the initial button state exist before the scan response
        // can call errorCodeState.
        initIntent();
    }

    /**
     * Reset Edge to Edge
     */
    private void resetEtoE() {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(false);
        controller.setAppearanceLightNavigationBars(false);

        View root = findViewById(R.id.scanLoginConfirmContent);
        View back = findViewById(R.id.scanLoginExit);
        LinearLayout bottom = findViewById(R.id.scanLoginBottom);

        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets system = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout());

            // Only the top and bottom insets are used, each the larger of the bar and cutout
            // values; left and right are ignored.
            int top = Math.max(system.top, cutout.top);
            int bottomV = Math.max(system.bottom, cutout.bottom);

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) back.getLayoutParams();
            lp.setMargins(0, top, 0, bottomV);
            back.setLayoutParams(lp);

            ViewGroup.MarginLayoutParams bottomLp = (ViewGroup.MarginLayoutParams) bottom.getLayoutParams();
            // The bottom bar sits 54dp above the bottom inset; for example, a 48px inset at
            // density 2.0 gives 48 + 108 = 156px.
            bottomLp.setMargins(0, 0, 0, bottomV + DensityUtils.dip2px(this, 54));
            bottom.setLayoutParams(bottomLp);

            return WindowInsetsCompat.CONSUMED;
        });
    }

    /**
     * Init header Icon
     */
    private void initIconBg() {
        DensityUtils.screenWidth(this);
        DensityUtils.dip2px(this, 375);
    }

    /**
     * Initialize Click Listeners for buttons
     */
    private void initClick() {
        View exit = findViewById(R.id.scanLoginExit);
        exit.setOnClickListener(view -> {
            // The callback is null, so the cancel outcome is ignored and the screen closes without
            // waiting for it.
            ScanLoginDataFactory.get().cancel(this, validCode, null);
            finish();
        });

        TextView cancel = findViewById(R.id.scanLoginCancel);
        String cancelText = cancel.getText().toString();
        SpannableString content = new SpannableString(cancelText);
        // The underline covers the whole current text of the view.
        content.setSpan(new UnderlineSpan(), 0, cancelText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cancel.setText(content);
        cancel.setOnClickListener(view -> {
            ScanLoginDataFactory.get().cancel(this, validCode, null);
            finish();
        });

        TextView confirm = findViewById(R.id.scanLoginConfirm);
        confirm.setOnClickListener(view -> {
            // After an error, confirm acts as a rescan: it returns RESULT_OK without sending a
            // login request.
            if (hasReScan) {
                setResult(RESULT_OK);
                finish();
                return;
            }
            ScanLoginDataFactory.get().login(this, validCode, code -> {
                // Code 200 shows the success toast and finishes without setResult, so the caller
                // receives RESULT_CANCELED.
                if (code == 200) {
                    Toast.makeText(this, getString(R.string.login_success), Toast.LENGTH_SHORT).show();
                    finish();
                } else if (code == 40213 || code == 40214) {
                    errorCodeState();
                } else {
                    // Any other code, including -1 from a network error, shows the error toast and
                    // returns RESULT_OK.
                    Toast.makeText(this, R.string.login_error, Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                }
            });
        });
    }

    /**
     * Init Intent
     */
    private void initIntent() {
        if (getIntent() != null) {
            // Reads the "SCAN_RESULT" extra, which is null when the extra is absent.
            validCode = getIntent().getStringExtra("SCAN_RESULT");
        }
        hasReScan = false;
        // Only the two error codes change the screen; other results, including -1, are ignored
        // here.
        ScanLoginDataFactory.get().scan(this, validCode, code -> {
            if (code == 40213 || code == 40214) {
                //QR Code has expired
                errorCodeState();
            }
        });
    }

    /**
     * Error Case
     */
    private void errorCodeState() {
        // Hides the cancel link, shows the state text and turns confirm into the rescan action.
        findViewById(R.id.scanLoginCancel).setVisibility(View.GONE);
        findViewById(R.id.scanLoginStateText).setVisibility(View.VISIBLE);
        TextView confirm = findViewById(R.id.scanLoginConfirm);
        hasReScan = true;
        confirm.setText(R.string.rescan_login);
    }

    /**
     * Success case
     */
    private void initCodeState() {
        findViewById(R.id.scanLoginStateText).setVisibility(View.GONE);
        TextView confirm = findViewById(R.id.scanLoginConfirm);
        // Shows confirm as enabled with its active background before any response arrives.
        confirm.setEnabled(true);
        confirm.setBackgroundResource(R.drawable.shape_r20_1faba5_bg);
    }

    private void initBackCallback() {
        // Back sends the same cancel request as the exit and cancel buttons; the callback is tied
        // to this activity's lifecycle.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                ScanLoginDataFactory.get().cancel(ScanLoginConfirmActivity.this, validCode, null);
                finish();
            }
        });
    }

    @Override
    public int getTitleRes() {
        return 0;
    }
}
