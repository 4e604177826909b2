/*
 * Shows the survey invitation as a full-screen translucent dialog. The close button, a tap outside
 * or the back key logs a close event and dismisses the editor entry. Joining logs a join event,
 * dismisses the entry, closes the dialog, and opens the survey in a web screen when a browser URL
 * resolves. A window insets listener shifts the content so it stays centred in the area not
 * covered by system bars or cutouts.
 */
package com.ixvodor.wewinprinterprofessional.activities.survey;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.ConfigLinkDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.web.WebActivity;
import com.ixvodor.wewinprinterprofessional.analytics.AnalyticsRequirementTracker;
import com.ixvodor.wewinprinterprofessional.entity.ConfigLinkBean;

public final class UserSurveyPromptDialogFragment extends DialogFragment {
    private static final String TAG = "UserSurveyPrompt";

    /**
     * Looking up the tag first means a repeated call while a dialog with this tag is present adds
     * no second one.
     */
    public static void show(FragmentManager manager) {
        if (manager.findFragmentByTag(TAG) == null) {
            new UserSurveyPromptDialogFragment().show(manager, TAG);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_user_survey_prompt, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The close button calls dismissEntry itself because dismiss, unlike cancel, does not
        // trigger onCancel.
        view.findViewById(R.id.userSurveyClose).setOnClickListener(v -> {
            AnalyticsRequirementTracker.logUserSurveyConfirm(requireContext(), "关闭");
            dismissEntry();
            dismiss();
        });
        view.findViewById(R.id.userSurveyJoin).setOnClickListener(v -> openSurvey());
        ViewCompat.setOnApplyWindowInsetsListener(view, (target, insets) -> {
            Insets systemBars = insets.getInsets(
                    WindowInsetsCompat.Type.statusBars()
                            | WindowInsetsCompat.Type.navigationBars()
                            | WindowInsetsCompat.Type.displayCutout());
            // Half the difference between opposite insets moves the view's centre to the middle of
            // the unobstructed area. For example, a top inset of 80 and a bottom inset of 40 shift
            // it down by 20 px.
            target.setTranslationX((systemBars.left - systemBars.right) / 2f);
            target.setTranslationY((systemBars.top - systemBars.bottom) / 2f);
            return insets;
        });
        // Requests a new inset pass so the listener just set runs even if insets were already
        // dispatched.
        ViewCompat.requestApplyInsets(view);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The translucent, no-title theme gives a frameless, see-through window, which onStart
        // then sizes and dims.
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // With system-window fitting off and a MATCH_PARENT layout, content extends under the
        // system bars; the inset listener in onViewCreated offsets for that.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // FLAG_DIM_BEHIND dims what lies behind at 0.65 on a 0 to 1 scale. The changed attributes
        // take effect only once they are written back with setAttributes.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.65f;
        window.setAttributes(params);
    }

    /**
     * The browser URL is read before the entry is dismissed. If the URL is null, from a missing
     * config or blank link, the dialog closes without opening anything.
     */
    private void openSurvey() {
        AnalyticsRequirementTracker.logUserSurveyConfirm(requireContext(), "进入调研");
        ConfigLinkBean config = ConfigLinkDataFactory.get().getConfig();
        String url = UserSurveyDataFactory.get().getBrowserUrl(config);
        dismissEntry();
        dismiss();
        if (url != null) {
            WebActivity.startActivity(getActivity(), url, getResources().getString(R.string.user_survey_confirm));
        }
    }

    /**
     * Runs for the back key and outside taps but not for the close button or join paths, so each
     * way of closing logs and dismisses the entry exactly once.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        AnalyticsRequirementTracker.logUserSurveyConfirm(requireContext(), "关闭");
        dismissEntry();
        super.onCancel(dialog);
    }

    /**
     * Reads the current config on each call; a null config or an unresolvable link makes this do
     * nothing.
     */
    private void dismissEntry() {
        UserSurveyDataFactory.get().dismissEditorEntry(ConfigLinkDataFactory.get().getConfig());
    }
}
