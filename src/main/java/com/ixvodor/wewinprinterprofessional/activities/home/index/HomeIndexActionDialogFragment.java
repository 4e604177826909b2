/*
 * Shows a full-screen translucent action menu for one home template, with a preview card that
 * animates out of the tapped item's on-screen rectangle and back into it. show() puts the template
 * and source rectangle into the arguments and sets the callback on the instance. onViewCreated
 * restores the arguments, binds the cover image and wires the clicks. onStart sets up the window
 * (edge-to-edge, transparent, blur or fallback blur) and posts the enter animation. Every tap goes
 * through closeDialog, which runs the exit animation once; completeDismiss then removes the
 * fragment and, if a menu action was picked, passes its code (1–5) to the callback.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.index;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.base.model.room.entity.TemplateData;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutHomeIndexActionDialogBinding;
import com.ixvodor.wewinprinterprofessional.utils.DialogBackgroundBlurController;
import com.ixvodor.wewinprinterprofessional.utils.DialogWindowInsetHelper;

import java.io.Serializable;

/**
 * 首页模板三点菜单动作弹窗。
 */
public class HomeIndexActionDialogFragment extends DialogFragment {

    /**
     * Used both as the log tag and as the fragment tag that show() and dismiss() use to find the
     * current instance in the FragmentManager.
     */
    private static final String TAG = "HomeIndexActionDialog";

    // 背景模糊半径
    private static final int BACKGROUND_BLUR_RADIUS = 36;
    /**
     * Exit durations are shorter than enter durations. The menu card moves faster than the preview
     * card, so it has settled or vanished first.
     */
    private static final long CARD_ENTER_DURATION_MS = 220L;
    private static final long CARD_EXIT_DURATION_MS = 160L;
    private static final long MENU_ENTER_DURATION_MS = 150L;
    private static final long MENU_EXIT_DURATION_MS = 100L;

    /**
     * Bundle keys written by show() and read back by restoreArguments().
     */
    private static final String ARG_TEMPLATE = "arg_template";
    private static final String ARG_SOURCE_RECT = "arg_source_rect";

    /** 首页弹窗动作回调 */
    public interface Callback {
        /**
         * actionType is 1 to 5 (edit, rename, share, copy, delete button). -1 means no action and
         * is filtered out before this is called.
         */
        void onActionClick(int actionType, TemplateData template);
    }

    private LayoutHomeIndexActionDialogBinding binding;
    private Callback callback;
    private TemplateData template;
    private Rect sourceRect;
    /**
     * Action chosen by closeDialog and consumed by completeDismiss; -1 means the dialog closed
     * without an action.
     */
    private int pendingAction = -1;
    /**
     * Set on the first closeDialog call and never cleared, so repeated taps or a later dismiss()
     * cannot start a second exit animation or a second report.
     */
    private boolean isClosing;
    /**
     * onStart can run more than once (for example after returning from the background). This flag
     * keeps the posted enter animation from replaying over an already visible dialog.
     */
    private boolean enterAnimationStarted;
    private DialogBackgroundBlurController backgroundBlurController;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.layout_home_index_action_dialog,
                container,
                false
        );
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        restoreArguments();
        initPreviewCard();
        initListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen translucent theme lets the scrim and content cover the whole screen
        // instead of a centred dialog box.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        android.view.Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Content is laid out behind the system bars. The content view gets its inset margins from
        // DialogWindowInsetHelper further down.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        window.setNavigationBarColor(android.graphics.Color.TRANSPARENT);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 讓內容（遮罩、弹窗主体）延展到刘海/异形屏區域
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // Decides between real cross-window blur and the activity-side fallback; the device
        // details are only logged alongside it.
        boolean crossWindowBlurEnabled = DialogBackgroundBlurController.isCrossWindowBlurEnabled(requireActivity());
        Log.d(TAG, "crossWindowBlurEnabled=" + crossWindowBlurEnabled
                + ", manufacturer=" + Build.MANUFACTURER
                + ", model=" + Build.MODEL
                + ", sdk=" + Build.VERSION.SDK_INT
                + ", incremental=" + Build.VERSION.INCREMENTAL);
        // This only changes layoutParams and the window blur radius. The flag and radius take
        // effect when layoutParams is written back with setAttributes below.
        applyWindowBlur(window, layoutParams);
        // The null check stops a repeated onStart from creating and showing a second fallback
        // controller.
        if (!crossWindowBlurEnabled && backgroundBlurController == null) {
            backgroundBlurController = new DialogBackgroundBlurController(requireActivity());
            backgroundBlurController.showFallback();
        }
        window.setAttributes(layoutParams);
        DialogWindowInsetHelper.applyEdgeToEdgeMargins(binding.homeIndexActionContent);
        // Posted so it runs after layout. By then getGlobalVisibleRect and getWidth return real
        // sizes for the target rectangle and the pivot.
        binding.getRoot().post(this::startEnterAnimation);
    }

    @Override
    public void onDestroyView() {
        // Removes the blur and the fallback before the view goes. binding is cleared so that any
        // later close or animation callback sees null and takes the short paths.
        clearWindowBlur();
        if (backgroundBlurController != null) {
            backgroundBlurController.hide();
            backgroundBlurController = null;
        }
        binding = null;
        super.onDestroyView();
    }

    private void applyWindowBlur(@NonNull android.view.Window window, @NonNull WindowManager.LayoutParams layoutParams) {
        // Window blur APIs exist only from Android 12 (API 31). Older devices get no window blur
        // here and rely on the fallback chosen in onStart.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return;
        }
        // 需配合 FLAG_BLUR_BEHIND 生效
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        layoutParams.setBlurBehindRadius(BACKGROUND_BLUR_RADIUS);
        window.setBackgroundBlurRadius(BACKGROUND_BLUR_RADIUS);
    }

    private void clearWindowBlur() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return;
        }
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        android.view.Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Reverses applyWindowBlur: drops the flag, sets both radii to 0 and writes the attributes
        // back.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        layoutParams.setBlurBehindRadius(0);
        window.setBackgroundBlurRadius(0);
        window.setAttributes(layoutParams);
    }

    private void restoreArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // A missing or mistyped template leaves the field null. initPreviewCard then shows nothing
        // and completeDismiss reports no action.
        Serializable serializable = arguments.getSerializable(ARG_TEMPLATE);
        if (serializable instanceof TemplateData) {
            template = (TemplateData) serializable;
        }
        Rect savedRect = arguments.getParcelable(ARG_SOURCE_RECT);
        if (savedRect != null) {
            // A copy, so later changes to the Rect held in the arguments do not move the animation
            // anchor.
            sourceRect = new Rect(savedRect);
        }
    }

    private void initPreviewCard() {
        if (binding == null || template == null) {
            return;
        }
        HomeIndexTemplateMapper.HomeTemplateCard card = HomeIndexTemplateMapper.map(template);
        // Only the cover path of the mapped card is used; it is loaded into the preview icon.
        BindingAdapters.bindFilePath(binding.homeIndexActionPreviewIcon, card.coverPath);
    }

    private void initListeners() {
        if (binding == null) {
            return;
        }
        // Taps on the scrim, the content area or the preview card all close without an action. The
        // menu card's empty listener consumes its own taps, so touches between menu items don't
        // fall through to the content and close the dialog.
        binding.homeIndexActionScrim.setOnClickListener(view -> closeDialog(-1));
        binding.homeIndexActionContent.setOnClickListener(view -> closeDialog(-1));
        binding.homeIndexActionPreviewCard.setOnClickListener(view -> closeDialog(-1));
        binding.homeIndexActionMenuCard.setOnClickListener(view -> {
            // 拦截菜单外层空白点击
        });

        // Each menu row closes the dialog with its fixed action code. The code reaches the
        // callback only after the exit animation ends.
        binding.homeIndexActionEdit.setOnClickListener(view -> dispatchAction(1));
        binding.homeIndexActionRename.setOnClickListener(view -> dispatchAction(2));
        binding.homeIndexActionShare.setOnClickListener(view -> dispatchAction(3));
        binding.homeIndexActionCopy.setOnClickListener(view -> dispatchAction(4));
        binding.homeIndexActionDelete.setOnClickListener(view -> dispatchAction(5));
    }

    /**
     * Actions are not reported at once; closeDialog holds the code until the fragment has been
     * removed.
     */
    private void dispatchAction(int actionType) {
        closeDialog(actionType);
    }

    private void startEnterAnimation() {
        // Guards against the post running after the view was destroyed and against replay on a
        // later onStart.
        if (binding == null || enterAnimationStarted) {
            return;
        }
        enterAnimationStarted = true;

        final View previewCard = binding.homeIndexActionPreviewCard;
        final View menuCard = binding.homeIndexActionMenuCard;
        final View scrim = binding.homeIndexActionScrim;

        // The preview card's final on-screen bounds. The offsets below are measured from here, in
        // the same global coordinates as sourceRect.
        Rect targetRect = new Rect();
        previewCard.getGlobalVisibleRect(targetRect);

        float scaleX = 1f;
        float scaleY = 1f;
        float translationX = 0f;
        // 無錨點時整體自下方進場，水平不漂移
        float translationY = dpToPx(16);

        // With an anchor, the card starts over the tapped item. Example: source 120×160 centred at
        // (100,300), target 300×400 centred at (540,900). Then scaleX = max(0.56, 0.4) = 0.56,
        // scaleY = max(0.56, 0.4) = 0.56, translationX = -440 and translationY = -600. The 0.56
        // floor keeps a very small source from shrinking the card to almost nothing.
        if (sourceRect != null && !sourceRect.isEmpty() && targetRect.width() > 0 && targetRect.height() > 0) {
            scaleX = Math.max(0.56f, sourceRect.width() * 1f / targetRect.width());
            scaleY = Math.max(0.56f, sourceRect.height() * 1f / targetRect.height());
            translationX = sourceRect.centerX() - targetRect.centerX();
            translationY = sourceRect.centerY() - targetRect.centerY();
        } else {
            // 無錨點退化：輕度縮放即可
            scaleX = 0.96f;
            scaleY = 0.96f;
        }

        // A centre pivot keeps the scaled card centred on its layout position, which matches the
        // centre-to-centre translation computed above.
        previewCard.setPivotX(previewCard.getWidth() / 2f);
        previewCard.setPivotY(previewCard.getHeight() / 2f);
        previewCard.setScaleX(scaleX);
        previewCard.setScaleY(scaleY);
        previewCard.setTranslationX(translationX);
        previewCard.setTranslationY(translationY);
        previewCard.setAlpha(0.9f);

        // The menu starts invisible and 14 dp lower. It slides up 50 ms after the card begins, so
        // the card leads.
        menuCard.setAlpha(0f);
        menuCard.setTranslationY(dpToPx(14));
        scrim.setAlpha(0f);

        scrim.animate()
                .alpha(1f)
                .setDuration(CARD_ENTER_DURATION_MS)
                .setInterpolator(new LinearOutSlowInInterpolator())
                .start();

        previewCard.animate()
                .scaleX(1f)
                .scaleY(1f)
                .translationX(0f)
                .translationY(0f)
                .alpha(1f)
                .setDuration(CARD_ENTER_DURATION_MS)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();

        menuCard.animate()
                .alpha(1f)
                .translationY(0f)
                .setStartDelay(50L)
                .setDuration(MENU_ENTER_DURATION_MS)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();
    }

    /**
     * Single exit path for all taps and for dismiss(). It records the action, plays the reverse
     * animation and defers removal and reporting to completeDismiss.
     */
    private void closeDialog(int actionType) {
        if (isClosing) {
            return;
        }
        isClosing = true;
        pendingAction = actionType;

        // With no view left there is nothing to animate, so removal and reporting happen
        // immediately.
        if (binding == null) {
            completeDismiss();
            return;
        }

        final View previewCard = binding.homeIndexActionPreviewCard;
        final View menuCard = binding.homeIndexActionMenuCard;
        final View scrim = binding.homeIndexActionScrim;

        Rect targetRect = new Rect();
        previewCard.getGlobalVisibleRect(targetRect);

        float scaleX = 1f;
        float scaleY = 1f;
        float translationX = 0f;
        // 與進場對稱：無錨點時整體往下退出
        float translationY = dpToPx(16);

        // Same maths as the enter animation, so the card shrinks and flies back onto the item it
        // came from. Without an anchor it drops 16 dp and shrinks to 0.96.
        if (sourceRect != null && !sourceRect.isEmpty() && targetRect.width() > 0 && targetRect.height() > 0) {
            scaleX = Math.max(0.56f, sourceRect.width() * 1f / targetRect.width());
            scaleY = Math.max(0.56f, sourceRect.height() * 1f / targetRect.height());
            translationX = sourceRect.centerX() - targetRect.centerX();
            translationY = sourceRect.centerY() - targetRect.centerY();
        } else {
            scaleX = 0.96f;
            scaleY = 0.96f;
        }

        menuCard.animate()
                .alpha(0f)
                .translationY(dpToPx(14))
                .setDuration(MENU_EXIT_DURATION_MS)
                .setInterpolator(new LinearOutSlowInInterpolator())
                .start();

        scrim.animate()
                .alpha(0f)
                .setDuration(CARD_EXIT_DURATION_MS)
                .setInterpolator(new LinearOutSlowInInterpolator())
                .start();

        // Only the preview card's animation carries the end listener. Removal waits for the card,
        // whose 160 ms is not shorter than the menu or scrim fade.
        previewCard.animate()
                .scaleX(scaleX)
                .scaleY(scaleY)
                .translationX(translationX)
                .translationY(translationY)
                .alpha(0.92f)
                .setDuration(CARD_EXIT_DURATION_MS)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // ViewPropertyAnimator keeps its listener for later animations on the same
                        // view. Clearing it stops another animation from triggering
                        // completeDismiss again.
                        previewCard.animate().setListener(null);
                        completeDismiss();
                    }
                })
                .start();
    }

    private void completeDismiss() {
        // pendingAction is read and reset to -1 first, so any second call reports nothing.
        final int actionType = pendingAction;
        pendingAction = -1;
        Callback currentCallback = callback;
        TemplateData currentTemplate = template;

        // 状态已保存时允许丢失状态提交 remove
        if (isAdded() && !isDetached()) {
            // Any exception from the removal is swallowed, so the callback below still runs even
            // if the fragment could not be removed.
            try {
                androidx.fragment.app.FragmentManager fm = requireActivity().getSupportFragmentManager();
                if (isStateSaved()) {
                    fm.beginTransaction().remove(this).commitAllowingStateLoss();
                } else {
                    fm.beginTransaction().remove(this).commit();
                }
            } catch (Exception ignored) {
            }
        }

        // Reported after the removal transaction is issued, and only when an action was chosen and
        // both callback and template exist.
        if (actionType != -1 && currentCallback != null && currentTemplate != null) {
            currentCallback.onActionClick(actionType, currentTemplate);
        }
    }

    private int dpToPx(int dp) {
        // Rounds half up. For example, 14 dp at density 2.625 gives 36.75 + 0.5 = 37.25, so 37 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Entry point for showing the menu. The callback is stored only in an instance field, not in
     * the arguments.
     */
    public static void show(
            @NonNull FragmentManager fragmentManager,
            @NonNull TemplateData template,
            @NonNull Rect sourceRect,
            @NonNull Callback callback
    ) {
        // 顯示新 Fragment 之前先移除上一次殘留的舊 Fragment
        Fragment stale = fragmentManager.findFragmentByTag(TAG);
        // executePendingTransactions makes the old instance's removal finish before the new one is
        // shown under the same tag, so findFragmentByTag later sees only the new one.
        if (stale != null) {
            fragmentManager.beginTransaction().remove(stale).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_TEMPLATE, template);
        bundle.putParcelable(ARG_SOURCE_RECT, sourceRect);
        HomeIndexActionDialogFragment dialogFragment = new HomeIndexActionDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.callback = callback;
        dialogFragment.show(fragmentManager, TAG);
    }

    /**
     * Closes with the animation and action -1, so nothing is reported. It does nothing if no
     * instance with TAG is attached.
     */
    public static void dismiss(@NonNull FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof HomeIndexActionDialogFragment) {
            ((HomeIndexActionDialogFragment) fragment).closeDialog(-1);
        }
    }
}
