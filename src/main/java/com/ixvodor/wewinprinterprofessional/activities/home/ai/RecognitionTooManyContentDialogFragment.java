/*
 * Shows a full-screen, transparent, non-cancelable overlay that plays a looping Lottie animation
 * until code removes it. The static show and dismiss helpers find the dialog by a fixed tag, so
 * repeated show calls add one instance and dismiss removes whichever one is present. Each onStart
 * sets up the edge-to-edge window and starts the animation, onStop pauses it, and onDestroyView
 * cancels it. Back presses and outside touches do nothing, so the static dismiss is the way it
 * closes in the code shown.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.ai;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.base.model.binding.fragment.BaseBindingDialogFragment;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.databinding.DialogRecognitionTooManyContentBinding;
import com.ixvodor.wewinprinterprofessional.utils.DialogWindowInsetHelper;

import timber.log.Timber;

public class RecognitionTooManyContentDialogFragment extends BaseBindingDialogFragment<DialogRecognitionTooManyContentBinding, RecognitionTooManyContentDialogViewModel> {
    /**
     * Fragment-manager tag that both show and dismiss look up; the two must agree or dismiss will
     * not find the dialog.
     */
    private final static String TAG = "RecognitionTooManyContentDialog";

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.dialog_recognition_too_many_content;
    }

    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public RecognitionTooManyContentDialogViewModel initViewModel() {
        // The ViewModel is scoped to this fragment and built through AppUIFactory, because its
        // constructor needs an Application and an HttpRepository that a plain no-argument factory
        // cannot supply.
        return new ViewModelProvider(this, AppUIFactory.get()).get(RecognitionTooManyContentDialogViewModel.class);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // Repeats the onCreate call, so the dialog stays non-cancelable whichever setup step runs
        // last.
        setCancelable(false);
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent, title-less full-screen theme; onStart then removes the remaining
        // system-bar insets and colours.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // DialogFragment carries this flag to the Dialog it creates, so the back key cannot close
        // it.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not showing as a dialog; the method then returns
        // before the animation is started.
        if (dialog == null) return;
        dialog.setCancelable(false);
        // Outside touches are blocked too, on top of the back key.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window == null) return;
        // Content is drawn behind the status and navigation bars; the card margins applied below
        // keep it out from under them.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Lets the window extend into a display cutout on the short edges, so the overlay has no
        // unpainted strip there.
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(layoutParams);
        // Applies the system insets as margins on the card only, so the transparent backdrop still
        // fills the screen.
        DialogWindowInsetHelper.applyEdgeToEdgeMargins(binding.recognitionTooManyContentCard);
        // Started here, not once at creation, so the animation resumes each time the fragment
        // becomes visible again after onStop paused it.
        startScanDeviceAnimate();
    }

    @Override
    public void onStop() {
        // Pauses before the superclass call so an off-screen dialog does not keep rendering
        // frames.
        pauseScanDeviceAnimate();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Cancels instead of pausing because the view is being torn down, and does this before the
        // superclass call.
        cancelScanDeviceAnimate();
        super.onDestroyView();
    }

    public static void show(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        // Any fragment already under the tag means a dialog is present, so a second call is
        // ignored.
        if (fragment instanceof RecognitionTooManyContentDialogFragment) return;
        new RecognitionTooManyContentDialogFragment().show(fragmentManager, TAG);
    }

    public static void dismiss(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (!(fragment instanceof RecognitionTooManyContentDialogFragment)) return;
        RecognitionTooManyContentDialogFragment dialogFragment = (RecognitionTooManyContentDialogFragment) fragment;
        // A fragment that is not added or is detached has nothing to remove.
        if (!dialogFragment.isAdded() || dialogFragment.isDetached()) return;
        try {
            // After the host has saved its state, commit() would throw IllegalStateException, so
            // the removal goes through commitAllowingStateLoss and may be lost if state is
            // restored; any other failure is swallowed.
            if (dialogFragment.isStateSaved()) {
                fragmentManager.beginTransaction().remove(dialogFragment).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().remove(dialogFragment).commit();
            }
        } catch (Exception ignored) {
        }
    }

    private void startScanDeviceAnimate() {
        // binding may be null outside the view's lifetime; each animation helper returns early in
        // that case.
        if (binding == null) return;
        LottieAnimationView lottie = binding.recognitionDialogLottie;
        try {
            // Loads the animation from an asset path; if loading or playback throws, the error is
            // logged under the "Lottie" tag and the dialog stays up without animation.
            lottie.setAnimation("anim/recognition/data.json");
            lottie.setRepeatCount(LottieDrawable.INFINITE);
            lottie.playAnimation();
        } catch (Exception exception) {
            Timber.tag("Lottie").e(exception, "动画加载失败");
        }
    }

    private void pauseScanDeviceAnimate() {
        if (binding == null) return;
        LottieAnimationView lottie = binding.recognitionDialogLottie;
        // Only a running animation is paused, so calling this twice or before start has no effect.
        if (lottie.isAnimating()) {
            lottie.pauseAnimation();
        }
    }

    private void cancelScanDeviceAnimate() {
        if (binding == null) return;
        LottieAnimationView lottie = binding.recognitionDialogLottie;
        if (lottie.isAnimating()) {
            lottie.cancelAnimation();
        }
    }
}
