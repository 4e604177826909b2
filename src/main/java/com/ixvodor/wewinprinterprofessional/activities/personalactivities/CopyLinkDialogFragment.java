/*
 * Shows a translucent full-screen dialog that lets the user copy a support link to the clipboard.
 * show() adds the fragment only when no fragment with the same tag is attached. onViewCreated
 * wires the close and confirm actions and pads the content panel above the navigation bar and
 * cutout. onStart, which runs once the dialog window exists, makes that window edge-to-edge and
 * then asks for insets again so the padding reflects the new layout. Confirming dismisses the
 * dialog, picks a link by whether the app language is Chinese, and places it on the clipboard.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.base.model.utils.MultiLanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;

public final class CopyLinkDialogFragment extends DialogFragment {

    /**
     * The same tag is used both to add the fragment and to look it up, which is what keeps show()
     * from stacking a second copy.
     */
    private static final String TAG = "CopyLinkDialogFragment";

    /**
     * 显示CopyLinkDialogFragment
     *
     * @param fragmentManager FragmentManager
     */
    public static void show(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            new CopyLinkDialogFragment().show(fragmentManager, TAG);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent full-screen theme lets the root layout cover the whole screen, so taps
        // outside the panel land on the root.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_copy_link, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping anywhere on the root outside the content panel closes the dialog.
        view.findViewById(R.id.copyLinkRoot).setOnClickListener(v -> dismiss());
        // 拦截内容区域点击，避免触发根布局的关闭
        view.findViewById(R.id.copyLinkLayout).setOnClickListener(v -> {

        });
        view.findViewById(R.id.copyLinkClose).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.copyLinkConfirm).setOnClickListener(v -> copyLink());
        View layout = view.findViewById(R.id.copyLinkLayout);
        // The padding is captured once, before any insets arrive, so each pass adds to the
        // original value instead of accumulating. Example: a base of 24px with a 48px navigation
        // bar gives 72; a later pass reporting 0 gives 24, not 72.
        int bottomPadding = layout.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets systemInsets = insets.getInsets(
                    WindowInsetsCompat.Type.navigationBars()
                            | WindowInsetsCompat.Type.displayCutout()
            );
            layout.setPadding(
                    layout.getPaddingLeft(),
                    layout.getPaddingTop(),
                    layout.getPaddingRight(),
                    bottomPadding + systemInsets.bottom
            );
            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        configureFullscreenWindow(getDialog());
        View view = getView();
        if (view != null) {
            // The insets are dispatched again after the window has been switched to edge-to-edge;
            // otherwise the listener could keep padding based on the earlier window setup.
            ViewCompat.requestApplyInsets(view);
        }
    }

    private void configureFullscreenWindow(Dialog dialog) {
        // Nothing is configured when the dialog or its window is absent.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        // Turning off decor fitting lets content draw behind the system bars, and the bar sizes
        // then reach the insets listener set up in onViewCreated.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setNavigationBarContrastEnforced(false);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        WindowInsetsControllerCompat insetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        // Light bar appearance gives dark icons, since the bars are transparent over the dialog's
        // content.
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);
        WindowManager.LayoutParams params = window.getAttributes();
        // SHORT_EDGES allows the window to extend into a display cutout on the short screen edges.
        params.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
        );
        window.setBackgroundDrawableResource(android.R.color.transparent);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private void copyLink() {
        // The dialog closes first, whether or not the copy succeeds.
        dismiss();
        // A Chinese app language selects the Chinese support page; every other language gets the
        // global page.
        String link = MultiLanguageUtils.getInstance(getContext()).isChineseLanguage() ?
                "https://www.label-support.example/zh/support" :
                "https://www.label-support.example/global/support";
        ClipboardManager clipboardManager = ContextCompat.getSystemService(requireContext(), ClipboardManager.class);
        ClipData clipData = ClipData.newPlainText("label", link);
        // When no clipboard service is available, nothing is copied and no toast is shown.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(requireContext(), R.string.copy_link_success, Toast.LENGTH_SHORT).show();
        }
    }
}
