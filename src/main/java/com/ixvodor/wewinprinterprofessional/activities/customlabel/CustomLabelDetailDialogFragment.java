/*
 * Shows a full-screen dialog for creating a custom label: the user sets name, size, type and print
 * direction, then the label is either passed to a parent callback or opened in the editor. Setup
 * runs through the base class hooks: initViewModel supplies the view model, initData seeds it from
 * an optional JingLabelInfo argument, and initViewObservable wires view-model events to the
 * preview layout and to the dialogs and popups. The preview stays in sync through one property
 * callback registered on the width, height and type observables. onStart makes the window
 * edge-to-edge and installs an insets listener that pads the content above the navigation bar or
 * keyboard. onDestroyView removes the property callback and clears the insets target.
 */
package com.ixvodor.wewinprinterprofessional.activities.customlabel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.Observable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.fragment.BaseBindingDialogFragment;
import com.base.model.datafactory.LabelDataFactory;
import com.base.model.dialog.DialogHelper;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.UnitUtils;
import com.ixvodor.views_editor_layout.utils.ConversionUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainEditorEntryHelper;
import com.ixvodor.wewinprinterprofessional.databinding.DialogCustomLabelDetailBinding;
import com.ixvodor.wewinprinterprofessional.utils.PopupWindowHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class CustomLabelDetailDialogFragment extends BaseBindingDialogFragment<DialogCustomLabelDetailBinding, CustomDetailDialogViewModel> {

    private static final String TAG = "CustomLabelDetailDialogFragment";
    /**
     * Bundle key for the serialized JingLabelInfo; it is written only when show gets a non-null
     * label.
     */
    private static final String ARG_LABEL_INFO = "arg_label_info";

    /**
     * Held only in this field and never put in the arguments, so it is null unless setCallback ran
     * on this instance.
     */
    private OnParentCallback callback;
    /**
     * Guard so the three property callbacks are added at most once and removed only if they were
     * added.
     */
    private boolean previewObserverRegistered = false;
    /**
     * Last known keyboard visibility seen by the name input's insets listener, used to detect the
     * shown-to-hidden transition.
     */
    private boolean isNameImeVisible = false;
    /**
     * View that already has the margin insets listener, so repeated onStart calls don't install it
     * again.
     */
    private View insetsListenerView;

    /**
     * One shared instance, so the same object can be removed from all three observables in
     * unregisterPreviewObservers.
     */
    private final Observable.OnPropertyChangedCallback previewRefreshCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            refreshPreviewFromModel();
        }
    };

    public static void show(FragmentManager fm, OnParentCallback callback) {
        show(fm, null, callback);
    }

    /**
     * With a null label no arguments are set, and initData then falls back to the default label.
     */
    public static void show(FragmentManager fm, JingLabelInfo labelInfo, OnParentCallback callback) {
        CustomLabelDetailDialogFragment fragment = new CustomLabelDetailDialogFragment();
        if (labelInfo != null) {
            Bundle args = new Bundle();
            args.putSerializable(ARG_LABEL_INFO, labelInfo);
            fragment.setArguments(args);
        }
        fragment.setCallback(callback);
        fragment.show(fm, TAG);
    }

    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.dialog_custom_label_detail;
    }

    @Override
    public CustomDetailDialogViewModel initViewModel() {
        return new ViewModelProvider(this, AppUIFactory.get()).get(CustomDetailDialogViewModel.class);
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void initParam() {
    }

    /**
     * Seeds the view model from the argument label or from defaults, but only when a context is
     * available. Click and input listeners are attached either way.
     */
    @Override
    public void initData() {
        Context context = getContext();
        if (context != null) {
            JingLabelInfo initialLabelInfo = getLabelInfoArg();
            if (initialLabelInfo != null) {
                viewModel.initFromLabelInfo(context, initialLabelInfo);
            } else {
                viewModel.initDefaultLabel(context);
            }
        }
        // Set before updateDimensionUnitTexts so the preview and the width and height captions
        // both use the user's unit.
        binding.customLabelLayout.setUseUserUnitText(true);
        updateDimensionUnitTexts();

        binding.customLabelMask.setOnClickListener(v -> closeDialog());
        binding.customLabelClose.setOnClickListener(v -> closeDialog());
        initNameInputInteraction();
        initSizeInputInteraction();
    }

    /**
     * Routes each one-shot view-model event to a view action. It then registers the preview
     * callbacks and refreshes the preview once, so it matches the model before any property
     * changes.
     */
    @Override
    public void initViewObservable() {
        viewModel.createEvent.observe(this, labelInfo -> {
            Context context = getContext();
            if (context == null) {
                return;
            }

            // The created label is recorded as recent and the label counter is saved before it is
            // handed off, whichever path follows.
            LabelDataFactory.insertUpdateRecent(labelInfo);
            CustomLabelDataFactory.get().saveLabelNumber(context);
            if (callback != null && callback.shouldHandleUsedLabel()) {
                callback.onUseLabel(labelInfo);
            } else {
                // The editor opens in printing mode only when a printer API exists and reports a
                // connection.
                boolean shouldOpenEditorInPrintingMode = BaseApplication.operateApi != null && BaseApplication.operateApi.isConnected();
                Intent intent = MainEditorEntryHelper.createLabel(context, shouldOpenEditorInPrintingMode);
                startActivity(intent);
            }
            // Closing waits 200 ms after the hand-off or activity start. onClose is called after
            // closeDialog even if closeDialog returned early.
            binding.customLabelDirectLayout.postDelayed(() -> {
                closeDialog();
                if (callback != null) {
                    callback.onClose();
                }
            }, 200);
        });
        viewModel.directEvent.observe(this, unused -> {
            showDirectPopupWindow(this.getActivity(), binding.customLabelDirectRl);
        });
        viewModel.typeEvent.observe(this, unused -> binding.customLabelLayout.refreshLabelType());
        viewModel.autoWidthEvent.observe(this, autoWidth -> binding.customLabelLayout.refreshAutoWidth());
        viewModel.widthEvent.observe(this, width -> binding.customLabelLayout.refreshLabelWidth(width));
        viewModel.heightEvent.observe(this, height -> binding.customLabelLayout.refreshLabelHeight(height));
        viewModel.showLabelTypeEvent.observe(this, aVoid -> LabelTypeInfoDialogFragment.showDialog(getChildFragmentManager(), "labelType"));
        viewModel.showLabelSizeEvent.observe(this, aVoid -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                DialogHelper.createCustomLabelSizeDialog(activity).show();
            }
        });
        registerPreviewObservers();
        refreshPreviewFromModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    /**
     * Runs on every start. It makes the window draw behind the system bars and cutout with
     * transparent bars and a resizing soft-input mode. The content margins then take over the job
     * of keeping controls visible.
     */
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
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(layoutParams);
        applyImeAndNavigationInsets();
    }

    @Override
    public void onDestroyView() {
        unregisterPreviewObservers();
        insetsListenerView = null;
        super.onDestroyView();
    }

    /**
     * Adds system insets to the content view's margins. The base margins are captured once when
     * the listener is installed, so repeated inset dispatches replace the extra space instead of
     * adding to it. Example: base bottom 16 px, navigation bottom 48 px and keyboard 300 px give a
     * bottom margin of 16 + max(48, 300) = 316. When the keyboard hides, it becomes 16 + 48 = 64.
     * Left and right gain the navigation and cutout insets, and the top margin is never changed.
     */
    private void applyImeAndNavigationInsets() {
        View contentView = binding.customLabelContent;
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Without margin params there is nothing to adjust, so insets are only re-requested.
        if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            ViewCompat.requestApplyInsets(contentView);
            return;
        }
        // Listener already installed on this view, so a new dispatch is enough to reapply it.
        if (contentView == insetsListenerView) {
            ViewCompat.requestApplyInsets(contentView);
            return;
        }
        insetsListenerView = contentView;
        ViewGroup.MarginLayoutParams originalParams = (ViewGroup.MarginLayoutParams) layoutParams;
        int baseLeftMargin = originalParams.leftMargin;
        int baseRightMargin = originalParams.rightMargin;
        int baseBottomMargin = originalParams.bottomMargin;
        ViewCompat.setOnApplyWindowInsetsListener(contentView, (view, windowInsets) -> {
            Insets navigationInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.displayCutout());
            Insets imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
            ViewGroup.LayoutParams targetLayoutParams = view.getLayoutParams();
            if (targetLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) targetLayoutParams;
                marginLayoutParams.leftMargin = baseLeftMargin + navigationInsets.left;
                marginLayoutParams.rightMargin = baseRightMargin + navigationInsets.right;
                int visibleImeBottom = baseBottomMargin + Math.max(navigationInsets.bottom, imeInsets.bottom);
                marginLayoutParams.bottomMargin = visibleImeBottom;
                view.setLayoutParams(marginLayoutParams);
            }
            // Insets are returned unconsumed, so dispatch continues to other listeners below this
            // view.
            return windowInsets;
        });
        ViewCompat.requestApplyInsets(contentView);
    }

    private void initSizeInputInteraction() {
        // The 100 ms delay lets focus move and the keyboard start to resize the window before
        // scrolling.
        View.OnClickListener scrollToActiveInputListener = v -> v.postDelayed(this::scrollFocusedInputIntoView, 100);
        binding.customLabelWidthInput.setOnClickListener(scrollToActiveInputListener);
        binding.customLabelHeightInput.setOnClickListener(scrollToActiveInputListener);
    }

    /**
     * Scrolls the focused field, or its parent when there is one, into view, with 20 dp of extra
     * room below it. It returns quietly if the view is gone by the time the delayed call runs or
     * if nothing has focus.
     */
    private void scrollFocusedInputIntoView() {
        if (binding == null) {
            return;
        }
        View focusedView = binding.getRoot().findFocus();
        if (focusedView == null) {
            return;
        }
        View targetView = focusedView.getParent() instanceof View ? (View) focusedView.getParent() : focusedView;
        Rect visibleRect = new Rect();
        targetView.getDrawingRect(visibleRect);
        int offsetPx = (int) ConversionUtils.dp2px(targetView.getContext(), 20);
        visibleRect.bottom += offsetPx;
        targetView.requestRectangleOnScreen(visibleRect, true);
    }

    /**
     * If the helper returns no popup, no selection handlers are wired.
     */
    private void showDirectPopupWindow(Activity activity, View dependencyView) {
        PopupWindow popupWindow = PopupWindowHelper.showDirectPopupWindow(activity, dependencyView);
        if (popupWindow != null) {
            handleClick(popupWindow.getContentView(), popupWindow::dismiss);
        }
    }

    /**
     * iconList and textList share the popup order top, bottom, left, right, and showSelectState
     * uses DirectionType.toPopupIndex to map a direction value onto that order. Each tapped row
     * selects and then dismisses the popup.
     */
    private void handleClick(View contentView, Runnable dismiss) {
        ImageView topIcon = contentView.findViewById(R.id.directionPopTopIcon);
        ImageView bottomIcon = contentView.findViewById(R.id.directionPopBottomIcon);
        ImageView leftIcon = contentView.findViewById(R.id.directionPopLeftIcon);
        ImageView rightIcon = contentView.findViewById(R.id.directionPopRightIcon);

        TextView topText = contentView.findViewById(R.id.directionPopTopText);
        TextView bottomText = contentView.findViewById(R.id.directionPopBottomText);
        TextView leftText = contentView.findViewById(R.id.directionPopLeftText);
        TextView rightText = contentView.findViewById(R.id.directionPopRightText);

        List<ImageView> iconList = new ArrayList<>(Arrays.asList(topIcon, bottomIcon, leftIcon, rightIcon));
        List<TextView> textList = new ArrayList<>(Arrays.asList(topText, bottomText, leftText, rightText));

        // Direction values: 0 = top, 1 = left, 2 = bottom, 3 = right
        View topLayout = contentView.findViewById(R.id.directionPopTopLayout);
        topLayout.setOnClickListener(v -> showSelectState(contentView, iconList, textList, 0, dismiss));
        View bottomLayout = contentView.findViewById(R.id.directionPopBottomLayout);
        bottomLayout.setOnClickListener(v -> showSelectState(contentView, iconList, textList, 2, dismiss));

        View leftLayout = contentView.findViewById(R.id.directionPopLeftLayout);
        leftLayout.setOnClickListener(v -> showSelectState(contentView, iconList, textList, 1, dismiss));

        View rightLayout = contentView.findViewById(R.id.directionPopRightLayout);
        rightLayout.setOnClickListener(v -> showSelectState(contentView, iconList, textList, 3, dismiss));
        // Initial highlight for the model's current direction, normalized first. The null runnable
        // keeps the popup open, but setDirection is still called with that value.
        showSelectState(contentView, iconList, textList, DirectionType.normalize(viewModel.direction.get()), null);
    }

    /**
     * Highlights only the row at the mapped index: its icon is visible and its text teal-colored,
     * while the others keep their space but are hidden and dark. It then stores the direction in
     * the view model when a context exists, and finally runs the dismiss action if one was given.
     */
    private void showSelectState(View contentView, List<ImageView> iconList, List<TextView> textList, int direction, Runnable runnable) {
        int selectedIndex = DirectionType.toPopupIndex(direction);
        for (int i = 0; i < iconList.size(); i++) {
            iconList.get(i).setVisibility(i == selectedIndex ? View.VISIBLE : View.INVISIBLE);
            textList.get(i).setTextColor(
                    i == selectedIndex ? contentView.getResources().getColor(R.color.color_1faba5) : contentView.getResources().getColor(R.color.color_202020)
            );
        }
        Context context = getContext();
        if (context != null) {
            viewModel.setDirection(context, direction);
        }
        if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * The name field has a state overlay that hides while the user edits. Tapping the overlay
     * focuses the field and opens the keyboard. When the keyboard closes, focus is cleared and the
     * overlay comes back.
     */
    private void initNameInputInteraction() {
        binding.customLabelNameInput.setOnClickListener(v -> hideNameState());
        binding.customLabelNameInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                hideNameState();
            }
        });
        binding.customLabelNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.customLabelNameState.setOnClickListener(v -> focusNameInput());
        // Keyboard visibility is read from the IME bottom inset. Only a change from visible to
        // hidden restores the overlay, posted so it runs after the current inset pass and is
        // skipped if the view was destroyed meanwhile.
        ViewCompat.setOnApplyWindowInsetsListener(binding.customLabelNameInput, (view, insets) -> {
            boolean wasImeVisible = isNameImeVisible;
            boolean hasKeyboard = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom > 0;
            isNameImeVisible = hasKeyboard;
            if (wasImeVisible && !hasKeyboard) {
                view.post(() -> {
                    if (binding == null) {
                        return;
                    }
                    binding.customLabelNameInput.clearFocus();
                    showNameState();
                });
            }
            return insets;
        });
    }

    /**
     * Rewrites the unit inside the width and height captions to match the user's unit setting. It
     * does nothing if the context or binding is gone.
     */
    private void updateDimensionUnitTexts() {
        Context context = getContext();
        if (context == null || binding == null) {
            return;
        }
        String unitText = UnitUtils.isUserUnitInches(context) ? "in" : "mm";
        binding.customLabelWidthText.setText(replaceDimensionUnit(binding.customLabelWidthText.getText(), unitText));
        binding.customLabelHeightText.setText(replaceDimensionUnit(binding.customLabelHeightText.getText(), unitText));
    }

    /**
     * Swaps any known bracketed unit for the current one. For example, "Width(mm)" with "in"
     * becomes "Width(in)", and "Height(inch)" with "mm" becomes "Height(mm)". Text without a
     * bracketed unit is returned unchanged, and a null caption becomes just the unit text.
     */
    private String replaceDimensionUnit(CharSequence text, String unitText) {
        if (text == null) {
            return unitText;
        }
        return text.toString()
                .replace("(mm)", "(" + unitText + ")")
                .replace("(MM)", "(" + unitText + ")")
                .replace("(in)", "(" + unitText + ")")
                .replace("(inch)", "(" + unitText + ")");
    }

    /**
     * The cursor goes to the end of any existing name before the keyboard is requested.
     * SHOW_IMPLICIT means the request is not treated as an explicit user action.
     */
    private void focusNameInput() {
        hideNameState();
        binding.customLabelNameInput.requestFocus();
        if (binding.customLabelNameInput.getText() != null) {
            binding.customLabelNameInput.setSelection(binding.customLabelNameInput.getText().length());
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(binding.customLabelNameInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideNameState() {
        binding.customLabelNameState.setVisibility(View.GONE);
    }

    private void showNameState() {
        binding.customLabelNameState.setVisibility(View.VISIBLE);
    }

    /**
     * Called from initViewObservable. The flag makes a second call a no-op, so
     * refreshPreviewFromModel is not triggered twice per change.
     */
    private void registerPreviewObservers() {
        if (previewObserverRegistered) {
            return;
        }
        viewModel.width.addOnPropertyChangedCallback(previewRefreshCallback);
        viewModel.height.addOnPropertyChangedCallback(previewRefreshCallback);
        viewModel.type.addOnPropertyChangedCallback(previewRefreshCallback);
        previewObserverRegistered = true;
    }

    private void unregisterPreviewObservers() {
        if (!previewObserverRegistered) {
            return;
        }
        viewModel.width.removeOnPropertyChangedCallback(previewRefreshCallback);
        viewModel.height.removeOnPropertyChangedCallback(previewRefreshCallback);
        viewModel.type.removeOnPropertyChangedCallback(previewRefreshCallback);
        previewObserverRegistered = false;
    }

    /**
     * Pushes the model's size and type into the preview layout. A null type is treated as 2, and
     * width and height are read in millimeters with 50 and 20 passed as arguments. For type 2 the
     * label type is redrawn before the size is applied.
     */
    private void refreshPreviewFromModel() {
        Integer typeValue = viewModel.type.get();
        int type = typeValue == null ? 2 : typeValue;
        int width = viewModel.getWidthMillimeters(50);
        int height = viewModel.getHeightMillimeters(20);
        if (type == 2) {
            binding.customLabelLayout.refreshLabelType();
        }
        binding.customLabelLayout.refreshLabelSize(width, height);
    }

    @Nullable
    private JingLabelInfo getLabelInfoArg() {
        Bundle args = getArguments();
        if (args == null) {
            return null;
        }
        Serializable serializable = args.getSerializable(ARG_LABEL_INFO);
        if (serializable instanceof JingLabelInfo) {
            return (JingLabelInfo) serializable;
        }
        return null;
    }

    /**
     * Removes this fragment through the host activity's support fragment manager. It does nothing
     * once the fragment is not added or is detached. After state is saved it commits with state
     * loss allowed, and any exception from the transaction is logged rather than thrown.
     */
    private void closeDialog() {
        if (!isAdded() || isDetached()) {
            return;
        }
        try {
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            if (isStateSaved()) {
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction().remove(this).commit();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public void setCallback(OnParentCallback callback) {
        this.callback = callback;
    }
}
