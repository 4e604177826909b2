/*
 * Backs the label detail screen with observable text, icon and visibility fields built from one
 * label. showLabelInfo fills the fields and stores the fixed-length callback; before that,
 * commands run without reporting. Commands step fixLength by 5, map a wheel index to a length,
 * toggle fixed-length mode, and raise events for "use" and for the wheel dialog. Each command that
 * changes the length formats it for the user's unit and reports it through OnFixLengthCallback.
 * refreshDisplayByUnit re-formats the same stored values after a unit switch, and the nested
 * BindingAdapter draws a scaled preview of the label.
 */
package com.base.model.tools.label;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.base.model.R;
import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.http.repository.AppHttpRepository;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.GlideBitmapHelper;
import com.base.model.utils.UnitUtils;

/**
 * describe: 标签普通二级页面
 *
 */
public class SettingLabelDetailViewModel extends BaseViewModel<AppHttpRepository> {

    /**
     * Null until showLabelInfo, so length changes made earlier are not reported.
     */
    private OnFixLengthCallback callback;
    public ObservableField<String> labelNameField = new ObservableField<>();
    public ObservableField<String> labelSizeField = new ObservableField<>();
    public ObservableField<String> labelTypeField = new ObservableField<>();
    public ObservableField<String> labelDirectionField = new ObservableField<>();
    public ObservableField<String> fixTextField = new ObservableField<>();
    public ObservableField<Integer> labelDirectionResField = new ObservableField<>();
    /**
     * Starts with the switch-on icon until showLabelInfo sets it from the fixed flag.
     */
    public ObservableField<Integer> fixSelectResField = new ObservableField<>(R.drawable.icon_switch_on);
    public ObservableField<Boolean> showFixState = new ObservableField<>();
    /**
     * 固定长度状态选择是否打开
     */
    public ObservableField<Boolean> fixLengthEnableState = new ObservableField<>();
    public ObservableField<Boolean> showLabelEditState = new ObservableField<>();
    public ObservableField<Boolean> showLabelWheelState = new ObservableField<>(false);
    public ObservableField<JingLabelInfo> labelField = new ObservableField<>();
    public SingleLiveEvent<JingLabelInfo> useEvent = new SingleLiveEvent<>();
    /**
     * fixLength is the current length; cacheFirstLength keeps the value from showLabelInfo and is
     * reported when fixed mode is turned off.
     */
    private int fixLength = 40;
    private int cacheFirstLength = 40;
    public BindingCommand<Object> useCommand = new BindingCommand<>(() -> {
        useEvent.setValue(labelField.get());
    });
    /**
     * The check runs before subtracting, so any length above 10 takes one more step: 15 becomes
     * 10, after which the command does nothing.
     */
    public BindingCommand<Object> fixReducesCommand = new BindingCommand<>(() -> {
        if (fixLength <= 10) {
            return;
        }
        fixLength -= 5;
        handleFixLength(fixLength);
    });
    /**
     * Likewise 995 steps to 1000, and at 1000 or more the command does nothing.
     */
    public BindingCommand<Object> fixIncreaseCommand = new BindingCommand<>(() -> {
        if (fixLength >= 1000) {
            return;
        }
        fixLength += 5;
        handleFixLength(fixLength);
    });

    /**
     * Wheel index to length: index 0 gives 10, index 6 gives 6 * 5 + 10 = 40.
     */
    public BindingCommand<Integer> labelLengthCommand = new BindingCommand<>(param -> {
        fixLength = param * 5 + 10;
        handleFixLength(fixLength);
    });
    public BindingCommand<Object> fixModelCommand = new BindingCommand<>(() -> {
        // Flips the state; a null state counts as not false, so it becomes false.
        fixLengthEnableState.set(Boolean.FALSE.equals(fixLengthEnableState.get()));
        if (Boolean.TRUE.equals(fixLengthEnableState.get())) {
            showFixModelRes(true);
        } else {
            showFixModelRes(false);
        }
        if (callback != null) {
            // Example: opened at 40 and stepped to 60, turning on reports (true, 60) and turning
            // off reports (false, 40).
            callback.onLength(Boolean.TRUE.equals(fixLengthEnableState.get()),Boolean.TRUE.equals(fixLengthEnableState.get()) ? fixLength : cacheFirstLength);
        }
    });
    public SingleLiveEvent<Object> showWheelEvent = new SingleLiveEvent<>();
    public BindingCommand<Object> wheelCommand = new BindingCommand<>(() -> {
        // Carries no value; the fragment reacts by opening the length dialog.
        showWheelEvent.call();
    });


    public SettingLabelDetailViewModel(Application application, AppHttpRepository model) {
        super(application, model);
    }


    public void showLabelInfo(Context context, JingLabelInfo labelInfo, int length, boolean isFixed, boolean fromEdit, OnFixLengthCallback callback) {
        boolean isGapLabel = labelInfo.isGapLabel();
        labelField.set(labelInfo);
        // A custom label with an empty name shows the generic custom-label string.
        labelNameField.set(labelInfo.isCustom() && TextUtils.isEmpty(labelInfo.getLabelName()) ? context.getString(R.string.label_custom) : labelInfo.getLabelName());
        String labelSize = UnitUtils.formatLabelSizeForUserUnit(
                getApplication(),
                JingLabelInfo.covertLabelSizeByDetail(labelInfo)
        );
        labelSizeField.set(labelSize);
        labelTypeField.set(context.getString(!isGapLabel ? R.string.filter_label_ddf : R.string.filter_label_gap));
        covertLabelDirection(context, labelInfo.getDirection());
        fixLength = length;
        // Both values start at the passed length, so turning fixed mode off right away reports
        // this same length.
        cacheFirstLength = length;
        fixTextField.set(UnitUtils.formatSingleMillimeterValueForUserUnit(getApplication(), fixLength));
        showFixModelRes(isFixed);
        showFixState.set(!isGapLabel);
        // Gap labels hide the fixed section and never start enabled, though the switch icon still
        // follows isFixed.
        fixLengthEnableState.set(isFixed && Boolean.TRUE.equals(showFixState.get()));
        showLabelEditState.set(fromEdit);
        // Stored last, so filling the fields above reports nothing.
        this.callback = callback;
    }


    /**
     * Reports the length as fixed whatever fixLengthEnableState holds, and replaces fixLength for
     * later steps.
     */
    public void handleFixLength(int fixLength) {
        this.fixLength = fixLength;
        String displayValue = UnitUtils.formatSingleMillimeterValueForUserUnit(getApplication(), fixLength);
        fixTextField.set(displayValue);
        if (callback != null) {
            callback.onLength(true, fixLength);
        }
    }

    /**
     * 当单位切换后，刷新页面上的标签尺寸和固定长度显示。
     * 底层数据保持不变，只重新格式化即可。
     */
    public void refreshDisplayByUnit() {
        // Before showLabelInfo there is no label, and nothing is refreshed.
        JingLabelInfo labelInfo = labelField.get();
        if (labelInfo == null) {
            return;
        }
        String labelSize = UnitUtils.formatLabelSizeForUserUnit(
                getApplication(),
                JingLabelInfo.covertLabelSizeByDetail(labelInfo)
        );
        labelSizeField.set(labelSize);
        String displayValue = UnitUtils.formatSingleMillimeterValueForUserUnit(getApplication(), fixLength);
        fixTextField.set(displayValue);
        labelField.set(labelInfo);
    }

    public int getFixLength() {
        return fixLength;
    }

    private void showFixModelRes(boolean fixed) {
        fixSelectResField.set(fixed ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
    }

    /**
     * Maps 0 to top, 1 to left, 2 to down and 3 to right; any other value leaves both direction
     * fields unchanged.
     */
    public void covertLabelDirection(Context context, float direction) {
        if (direction == 0) {
            labelDirectionResField.set(R.drawable.icon_align_move_top);
            labelDirectionField.set(context.getString(R.string.label_direction_top));
        }
        if (direction == 1) {
            labelDirectionResField.set(R.drawable.icon_align_move_left);
            labelDirectionField.set(context.getString(R.string.label_direction_left));
        }
        if (direction == 2) {
            labelDirectionResField.set(R.drawable.icon_align_move_down);
            labelDirectionField.set(context.getString(R.string.label_direction_down));
        }
        if (direction == 3) {
            labelDirectionResField.set(R.drawable.icon_align_move_right);
            labelDirectionField.set(context.getString(R.string.label_direction_right));

        }
    }

    public interface OnFixLengthCallback {
        void onLength(boolean isFixed, int length);
    }

    public static class BindingAdapter {

        /**
         * Preview sizes are scaled by 8; non-gap labels draw at least 40 wide, so a 30-wide
         * non-gap label draws 320 and a 30-wide gap label 240.
         */
        public static void labelPreview(CustomDimensionView view, JingLabelInfo labelInfo) {
            // The width marker is drawn only for gap or custom labels.
            view.setDrawWidth(labelInfo.isGapLabel() || labelInfo.isCustom());
            // The cast truncates, e.g. 30.7 becomes 30, but the width text uses the exact value.
            int labelWidth = (int) labelInfo.getWidth();
            if (!labelInfo.isGapLabel()) {
                labelWidth = Math.max(labelWidth, 40);
            }
            view.setWidthText(UnitUtils.formatSingleMillimeterValueForUserUnit(view.getContext(), labelInfo.getWidth()));
            view.setHeightText(UnitUtils.formatSingleMillimeterValueForUserUnit(view.getContext(), labelInfo.getHeight()));
            view.setLabelWidth(labelWidth * 8);
            view.setLabelHeight(labelInfo.getHeight() * 8f);
            view.setPaddingTop(labelInfo.getEditTop() * 8f);
            view.setPaddingRight(labelInfo.getEditRight() * 8f);
            view.setPaddingBottom(labelInfo.getEditBottom() * 8f);
            view.setPaddingLeft(labelInfo.getEditLeft() * 8f);
            // The bitmap arrives through the loader's callback and is set on the view when loaded.
            GlideBitmapHelper.loadBitmap(view.getContext(), labelInfo.getPreviewUrl(), view::setBitmap);
        }
    }
}
