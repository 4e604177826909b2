/*
 * Shows a full-screen translucent dialog for creating a custom label, with a live preview, a
 * paper-direction popup and help dialogs, all driven by events from a fragment-scoped view model.
 * initData seeds the default label and wires the close actions, and initViewObservable routes
 * view-model events to the preview layout and popups. One shared property callback keeps the
 * preview size in step with width, height and type; it is registered in initViewObservable and
 * removed in onDestroyView. When a label is created, it is recorded, the day's number is saved,
 * the label goes to the host or the editor, and the dialog removes itself 200 ms later.
 */
package com.ixvodor.wewinprinterprofessional.activities.customlabel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.databinding.Observable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.fragment.BaseBindingDialogFragment;
import com.base.model.datafactory.LabelDataFactory;
import com.base.model.dialog.DialogHelper;
import com.base.model.utils.UnitUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.MainEditorEntryHelper;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityCustomLabelBinding;
import com.ixvodor.wewinprinterprofessional.utils.DialogWindowInsetHelper;
import com.ixvodor.wewinprinterprofessional.utils.PopupWindowHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/**
 * 自定义标签弹窗。
 */
public class CustomLabelActivityDialogFragment extends BaseBindingDialogFragment<ActivityCustomLabelBinding, CustomLabelViewModel> {
    /**
     * Also used as the fragment tag when the dialog is shown.
     */
    private static final String TAG = "CustomLabelActivityDialogFragment";

    /**
     * Null-safe: every use checks for null, so the dialog works without a host callback.
     */
    private OnParentCallback callback;
    /**
     * True only between registerPreviewObservers and unregisterPreviewObservers, so neither can
     * run twice for the same view.
     */
    private boolean previewObserverRegistered = false;
    /**
     * A single instance is kept so the exact same object can later be removed from all three
     * observables.
     */
    private final Observable.OnPropertyChangedCallback previewRefreshCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            refreshPreviewFromModel();
        }
    };

    /**
     * 显示自定义标签弹窗并绑定回调。
     *
     * @param fragmentManager 宿主 FragmentManager
     * @param callback 宿主回调
     */
    public static void show(FragmentManager fragmentManager, OnParentCallback callback) {
        // 每次打开都创建新实例。
        CustomLabelActivityDialogFragment dialogFragment = new CustomLabelActivityDialogFragment();
        // The callback lives only in this field and not in the arguments, so an instance the
        // system recreates by itself starts with a null callback.
        dialogFragment.setCallback(callback);
        dialogFragment.show(fragmentManager, TAG);
    }

    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.activity_custom_label;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public CustomLabelViewModel initViewModel() {
        // Scoped to this fragment through the app's factory, so the view model and its state
        // outlive the view.
        return new ViewModelProvider(this, AppUIFactory.get()).get(CustomLabelViewModel.class);
    }

    @Override
    public void initParam() {
    }

    @Override
    public void initData() {
        Context context = getContext();
        if (context != null) {
            // Without a context no default label is seeded, and the view model keeps whatever
            // values it already had.
            viewModel.initDefaultLabel(context);
        }
        binding.customLabelLayout.setUseUserUnitText(true);
        // Runs after the layout switch to user-unit text, so both the preview and the titles use
        // the same unit setting.
        updateDimensionUnitTexts();
        // Tapping the mask outside the content closes the dialog the same way as the back button.
        binding.customLabelMask.setOnClickListener(v -> closeDialog());
        binding.customLabelBack.setOnClickListener(v -> closeDialog());
    }

    @Override
    public void initViewObservable() {
        viewModel.createEvent.observe(this, s -> {
            Context context = getContext();
            if (context == null) {
                return;
            }
            // 写入最近使用记录并保存当日标签编号。
            LabelDataFactory.insertUpdateRecent(s);
            CustomLabelDataFactory.get().saveLabelNumber(context);
            // The host takes the label only when it both exists and opts in; otherwise the editor
            // opens, told whether a printer connection is active.
            if (callback != null && callback.shouldHandleUsedLabel()) {
                callback.onUseLabel(s);
            } else {
                // 外部未接管时直接进入编辑器。
                startActivity(MainEditorEntryHelper.createLabel(
                        context,
                        BaseApplication.operateApi != null && BaseApplication.operateApi.isConnected()));
            }
            // Closing is posted 200 ms later on a view of this dialog; onClose runs right after
            // the removal transaction is issued, whichever branch handled the label.
            int delay = 200;
            binding.customLabelDirectLayout.postDelayed(() -> {
                closeDialog();
                if (callback != null) {
                    callback.onClose();
                }
            }, delay);
        });
        viewModel.directEvent.observe(this, integer ->
                showDirectPopupWindow(getActivity(), binding.customLabelDirectRl));
        viewModel.typeEvent.observe(this, integer ->
                binding.customLabelLayout.refreshLabelType());
        viewModel.autoWidthEvent.observe(this, isOn ->
                binding.customLabelLayout.refreshAutoWidth());
        viewModel.widthEvent.observe(this, value ->
                binding.customLabelLayout.refreshLabelWidth(value));
        viewModel.heightEvent.observe(this, value ->
                binding.customLabelLayout.refreshLabelHeight(value));
        viewModel.showLabelTypeEvent.observe(this, o -> LabelTypeInfoDialogFragment.showDialog(getChildFragmentManager(), "labelType"));
        viewModel.showLabelSizeEvent.observe(this, v -> showLabelSizeHint());
        // Registering before the first refresh means the preview shows the current size at once
        // and then follows each later change.
        registerPreviewObservers();
        refreshPreviewFromModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 使用透明无标题全屏主题。
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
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
        // 弹窗直接绘制到系统栏下方，
        // 内容再由 DialogWindowInsetHelper 补边距。
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(layoutParams);
        // Applied after the window flags, so the content gets margins for the bars it now
        // overlaps.
        DialogWindowInsetHelper.applyEdgeToEdgeMargins(binding.customLabelContent);
    }

    @Override
    public void onDestroyView() {
        // Removed before the view goes away, because the view model can outlive it and would
        // otherwise keep calling back into this fragment.
        unregisterPreviewObservers();
        super.onDestroyView();
    }

    /**
     * 显示方向选择弹窗。
     *
     * @param activity 当前页面
     * @param view 锚点视图
     */
    private void showDirectPopupWindow(Activity activity, View view) {
        PopupWindow popupWindow = PopupWindowHelper.showDirectPopupWindow(activity, view);
        if (popupWindow != null) {
            // Each direction choice dismisses the popup through this reference.
            handleClick(popupWindow.getContentView(), popupWindow::dismiss);
        }
    }

    /**
     * 绑定方向弹窗控件点击事件。
     *
     * @param view 弹窗根视图
     * @param dialogDismiss 选择后关闭弹窗动作
     */
    private void handleClick(View view, Runnable dialogDismiss) {
        ImageView directionPopTopIcon = view.findViewById(R.id.directionPopTopIcon);
        ImageView directionPopBottomIcon = view.findViewById(R.id.directionPopBottomIcon);
        ImageView directionPopLeftIcon = view.findViewById(R.id.directionPopLeftIcon);
        ImageView directionPopRightIcon = view.findViewById(R.id.directionPopRightIcon);
        TextView directionPopTopText = view.findViewById(R.id.directionPopTopText);
        TextView directionPopBottomText = view.findViewById(R.id.directionPopBottomText);
        TextView directionPopLeftText = view.findViewById(R.id.directionPopLeftText);
        TextView directionPopRightText = view.findViewById(R.id.directionPopRightText);
        // Both lists are ordered top, bottom, left, right; a popup index from
        // DirectionType.toPopupIndex picks the matching entry in each.
        List<ImageView> imageKeys = new ArrayList<>(Arrays.asList(
                directionPopTopIcon,
                directionPopBottomIcon,
                directionPopLeftIcon,
                directionPopRightIcon
        ));
        List<TextView> textKeys = new ArrayList<>(Arrays.asList(
                directionPopTopText,
                directionPopBottomText,
                directionPopLeftText,
                directionPopRightText
        ));
        // The direction codes differ from list positions (top 0, left 1, bottom 2, right 3). For
        // example, bottom passes 2 while its icon sits at position 1, so toPopupIndex does the
        // conversion.
        view.findViewById(R.id.directionPopTopLayout).setOnClickListener(v -> showSelectState(view, imageKeys, textKeys, 0, dialogDismiss));
        view.findViewById(R.id.directionPopBottomLayout).setOnClickListener(v -> showSelectState(view, imageKeys, textKeys, 2, dialogDismiss));
        view.findViewById(R.id.directionPopLeftLayout).setOnClickListener(v -> showSelectState(view, imageKeys, textKeys, 1, dialogDismiss));
        view.findViewById(R.id.directionPopRightLayout).setOnClickListener(v -> showSelectState(view, imageKeys, textKeys, 3, dialogDismiss));
        // Marks the current direction with a null dismiss action so the popup stays open; this
        // also writes the normalized direction back to the view model.
        showSelectState(view, imageKeys, textKeys, DirectionType.normalize(viewModel.direction.get()), null);
    }

    /**
     * 更新方向弹窗选中态并写入当前出纸方向。
     *
     * @param view 弹窗根视图
     * @param imageKeys 图标控件列表
     * @param textKeys 文本控件列表
     * @param direction 选中的方向
     * @param dialogDismiss 关闭弹窗动作
     */
    private void showSelectState(View view, List<ImageView> imageKeys, List<TextView> textKeys, int direction, Runnable dialogDismiss) {
        // An index outside 0..3 matches no entry, so every icon is hidden and every text stays
        // grey.
        int selectedIndex = DirectionType.toPopupIndex(direction);
        for (int index = 0; index < imageKeys.size(); index++) {
            imageKeys.get(index).setVisibility(index == selectedIndex ? View.VISIBLE : View.INVISIBLE);
            textKeys.get(index).setTextColor(view.getResources().getColor(index == selectedIndex ? R.color.color_1faba5 : R.color.color_202020));
        }
        Context context = getContext();
        if (context != null) {
            // Runs on every call, including the initial highlight, so the stored direction always
            // matches the one shown.
            viewModel.setDirection(context, direction);
        }
        if (dialogDismiss != null) {
            dialogDismiss.run();
        }
    }

    /**
     * 按用户单位设置替换宽高标题中的尺寸单位。
     */
    private void updateDimensionUnitTexts() {
        Context context = getContext();
        if (context == null || binding == null) {
            return;
        }
        // Only two outcomes: "in" when the user unit is inches, otherwise "mm".
        String unitText = UnitUtils.isUserUnitInches(context) ? "in" : "mm";
        binding.customLabelWidthText.setText(replaceDimensionUnit(binding.customLabelWidthText.getText(), unitText));
        binding.customLabelHeightText.setText(replaceDimensionUnit(binding.customLabelHeightText.getText(), unitText));
    }

    /**
     * 把标题文本中的尺寸单位替换成用户当前单位。
     *
     * @param source 原始文本
     * @param unitText 目标单位文本
     * @return 替换后的文本
     */
    private String replaceDimensionUnit(CharSequence source, String unitText) {
        if (source == null) {
            // A missing title becomes the bare unit text.
            return unitText;
        }
        // Only bracketed forms are replaced. For example, "Width(MM)" with inches becomes
        // "Width(in)", and a title without brackets is returned unchanged.
        return source.toString()
                .replace("(mm)", "(" + unitText + ")")
                .replace("(MM)", "(" + unitText + ")")
                .replace("(in)", "(" + unitText + ")")
                .replace("(inch)", "(" + unitText + ")");
    }

    /**
     * 宽度、高度、类型变化后刷新标签预览。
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

    private void refreshPreviewFromModel() {
        // Guards against property callbacks that arrive before the binding or view model is set
        // up.
        if (binding == null || viewModel == null) {
            return;
        }
        // The preview always receives millimetre values from the view model, whatever unit the
        // titles show.
        int widthMillimeters = viewModel.getWidthMillimeters(50);
        int heightMillimeters = viewModel.getHeightMillimeters(20);
        binding.customLabelLayout.refreshLabelSize(widthMillimeters, heightMillimeters);
    }

    /**
     * 显示自定义纸张尺寸说明弹窗。
     */
    private void showLabelSizeHint() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        DialogHelper.createCustomLabelSizeDialog(context).show();
    }

    /**
     * 通过 Fragment 事务移除自身；状态已保存时允许丢失状态提交。
     */
    private void closeDialog() {
        // A dialog that is not attached has nothing to remove.
        if (!isAdded() || isDetached()) {
            return;
        }
        try {
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            // After the state is saved, commit() throws IllegalStateException, which the delayed
            // close can hit, so the removal is committed with state loss allowed.
            if (isStateSaved()) {
                fragmentManager.beginTransaction()
                        .remove(this)
                        .commitAllowingStateLoss();
            } else {
                fragmentManager.beginTransaction()
                        .remove(this)
                        .commit();
            }
        } catch (Exception e) {
            // Any failure is only logged, and the dialog stays on screen.
            Timber.e(e);
        }
    }
    public void setCallback(OnParentCallback callback) {
        this.callback = callback;
    }
}
