/*
 * Shows a full-screen translucent dialog with the current local date and time, updated once a
 * second until the user taps the confirm view or touches outside. A main-looper Handler reposts a
 * single Runnable, and each run rewrites the text view. The loop starts in onStart and stops in
 * onStop and again in onDestroyView. Clearing the view reference in onDestroyView turns any late
 * run into a no-op. The static show method adds the dialog only when no fragment with its tag is
 * present.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ixvodor.wewinprinterprofessional.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class RealTimeDialogFragment extends DialogFragment {

    private static final String TAG = "RealTimeDialogFragment";
    /**
     * One second between refreshes, which matches the seconds field of the display format.
     */
    private static final long REFRESH_INTERVAL_MS = 1000L;
    /**
     * Four-digit year, slash-separated month and day, then a 24-hour clock with seconds.
     */
    private static final String REAL_TIME_FORMAT = "yyyy/MM/dd HH:mm:ss";

    private TextView realtimeText;
    private final Handler realtimeHandler = new Handler(Looper.getMainLooper());
    /**
     * After each update the Runnable posts itself again, so the loop runs until removeCallbacks
     * clears it.
     */
    private final Runnable realtimeRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            updateRealtimeText();
            realtimeHandler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    };

    /**
     * Looks up the tag first, so calling this while the dialog is already in the manager adds
     * nothing.
     */
    public static void show(FragmentManager manager) {
        if (manager.findFragmentByTag(TAG) == null) {
            new RealTimeDialogFragment().show(manager, TAG);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_real_time, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        realtimeText = view.findViewById(R.id.dialogRealTimeText);
        view.findViewById(R.id.dialogRealTimeConfirm).setOnClickListener(v -> dismiss());
        // Fills the text at once so it is not blank before onStart starts the timed loop.
        updateRealtimeText();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds the dialog with a translucent no-title theme; size, gravity and dimming are set
        // later in onStart, once the window exists.
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // Draws the window edge to edge at full size on a transparent background, with the
            // content behind dimmed at 0.65.
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.65f;
            window.setAttributes(params);
        }
        // Runs after the window setup; the first update happens synchronously inside
        // startRealtimeRefresh.
        startRealtimeRefresh();
    }

    @Override
    public void onStop() {
        // Stops ticking while the dialog is not visible; onStart restarts the loop.
        stopRealtimeRefresh();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Stops the loop again because the handler and Runnable live on in the fragment after its
        // view is gone.
        stopRealtimeRefresh();
        realtimeText = null;
        super.onDestroyView();
    }

    private void startRealtimeRefresh() {
        // Clears any pending post first, so a repeated onStart never leaves two loops running.
        realtimeHandler.removeCallbacks(realtimeRefreshRunnable);
        realtimeRefreshRunnable.run();
    }

    private void stopRealtimeRefresh() {
        realtimeHandler.removeCallbacks(realtimeRefreshRunnable);
    }

    private void updateRealtimeText() {
        // The view is null before onViewCreated and after onDestroyView; skipping keeps a stray
        // run harmless.
        if (realtimeText == null) {
            return;
        }
        realtimeText.setText(formatRealtimeText(System.currentTimeMillis()));
    }

    /**
     * Builds a new formatter on every call rather than sharing one, since SimpleDateFormat is not
     * thread-safe; it uses the device's default locale.
     */
    static String formatRealtimeText(long timestampMillis) {
        SimpleDateFormat format = new SimpleDateFormat(REAL_TIME_FORMAT, Locale.getDefault());
        return format.format(new Date(timestampMillis));
    }
}
