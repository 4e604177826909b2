package com.ixvodor.wewinprinterprofessional.activities.custom;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvodor.wewinprinterprofessional.R;

/**
 * The app-wide loading dialog: a spinner with a hint text. It cannot be cancelled by the user;
 * GlobalDialogManager shows and dismisses the one instance it keeps.
 */
public class CustomLoadingDialog extends DialogFragment {
    private String hintMsg;
    private TextView hintView;

    public CustomLoadingDialog() {
        setCancelable(false);
    }

    /**
     * The hint shown under the spinner; an empty hint hides the text.
     */
    public void setHintMsg(String hintMsg) {
        this.hintMsg = hintMsg;
        if (hintView != null) {
            showHint();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_loading_dialog, container, false);
        hintView = view.findViewById(R.id.tv_loading_dialog_hint);
        showHint();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hintView = null;
    }

    private void showHint() {
        hintView.setText(hintMsg);
        hintView.setVisibility(TextUtils.isEmpty(hintMsg) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the dialog even after the host saved its state, which a loading indicator started from
     * a background callback may hit. A dialog already added is left as it is.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        if (isAdded() || manager.isDestroyed()) {
            return;
        }
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
