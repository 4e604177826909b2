/*
 * Backs the custom label detail dialog. Observable fields feed the layout, and commands turn user
 * actions into SingleLiveEvents for the view to handle. Width and height are kept as text in the
 * user's unit and converted to millimetres only when read, as createCommand does when it builds a
 * JingLabelInfo. Either initDefaultLabel or initFromLabelInfo fills the fields, and setDirection
 * keeps the direction code, text and icon in step.
 */
package com.ixvodor.wewinprinterprofessional.activities.customlabel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.UnitUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

public class CustomDetailDialogViewModel extends BaseViewModel<HttpRepository> {

    public SingleLiveEvent<Object> showLabelTypeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> showLabelSizeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<JingLabelInfo> createEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> directEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> typeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> widthEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> heightEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> autoWidthEvent = new SingleLiveEvent<>();

    /**
     * Label type code, starting at 2.
     */
    public ObservableField<Integer> type = new ObservableField<>(2);
    /**
     * Holds text in the user's display unit, not millimetres.
     */
    public ObservableField<String> width = new ObservableField<>("");
    public ObservableField<String> height = new ObservableField<>("");
    public ObservableField<Integer> autoRes = new ObservableField<>(R.drawable.icon_switch_off);
    /**
     * Direction code 0 to 3, mapped to text and icon by the methods below.
     */
    public ObservableField<Integer> direction = new ObservableField<>(0);
    public ObservableField<Integer> widthBgRes = new ObservableField<>(R.drawable.shape_stroke_ededed_r8_bg);
    public ObservableField<Integer> heightBgRes = new ObservableField<>(R.drawable.shape_stroke_ededed_r8_bg);

    public ObservableField<String> name = new ObservableField<>("");

    public ObservableField<String> fieldLabelType = new ObservableField<>("");
    public ObservableField<Integer> directionRes = new ObservableField<>();
    public ObservableField<String> directionText = new ObservableField<>();

    public BindingCommand<Object> directionCommand = new BindingCommand<>(() -> {
        directEvent.call();
    });

    /**
     * Passes the received integer on unchanged to widthEvent.
     */
    public BindingCommand<Integer> widthCommand = new BindingCommand<>(integer -> {
        widthEvent.setValue(integer);
    });

    public BindingCommand<Integer> heightCommand = new BindingCommand<>(integer -> {
        heightEvent.setValue(integer);
    });

    /**
     * Focused fields get the 1faba5 stroke background, and unfocused ones get ededed.
     */
    public BindingCommand<Boolean> widthFocusCommand = new BindingCommand<>(aBoolean -> {
        widthBgRes.set(aBoolean ? R.drawable.shape_stroke_1faba5_r8_bg : R.drawable.shape_stroke_ededed_r8_bg);
    });

    public BindingCommand<Boolean> heightFocusCommand = new BindingCommand<>(aBoolean -> {
        heightBgRes.set(aBoolean ? R.drawable.shape_stroke_1faba5_r8_bg : R.drawable.shape_stroke_ededed_r8_bg);
    });

    public BindingCommand<Object> labelSizeInfoCommand = new BindingCommand<>(() -> {
        showLabelSizeEvent.call();
    });

    public BindingCommand<Object> createCommand = new BindingCommand<>(() -> {
        // Sizes are converted from the current text, with 50 and 20 passed as fallbacks.
        JingLabelInfo labelInfo = JingLabelInfo.createCustomLabel(
                type.get(),
                direction.get(),
                name.get(),
                getWidthMillimeters(50),
                getHeightMillimeters(20));
        createEvent.setValue(labelInfo);
    });

    public CustomDetailDialogViewModel(@NonNull Application application, HttpRepository model) {
        super(application, model);
        // Sets type 2 and publishes typeEvent already during construction.
        changeLabelTypeState();
    }


    /**
     * Forces type 2, resets the width background and auto switch icon, then publishes 2 on
     * typeEvent.
     */
    private void changeLabelTypeState() {
        type.set(2);
        resetAutoWidth();
        typeEvent.setValue(2);
    }

    private void resetAutoWidth() {
        widthBgRes.set(R.drawable.shape_stroke_ededed_r8_bg);
        autoRes.set(R.drawable.icon_switch_off);
    }

    public void initDefaultLabel(Context context) {
        type.set(2);
        // A default of 50 by 20 millimetres, formatted in the user's unit.
        width.set(UnitUtils.formatSingleMillimeterInputForUserUnit(context, 50f));
        height.set(UnitUtils.formatSingleMillimeterInputForUserUnit(context, 20f));
        setDirection(context, 0);
        name.set(CustomLabelDataFactory.get().getDefaultLabelName(context));
        fieldLabelType.set(getString(R.string.filter_label_gap));
    }

    public void initFromLabelInfo(Context context, JingLabelInfo labelInfo) {
        // A zero or negative stored type falls back to 2.
        int resolvedLabelType = (int) labelInfo.getLabelType();
        if (resolvedLabelType <= 0) {
            resolvedLabelType = 2;
        }
        type.set(resolvedLabelType);
        width.set(UnitUtils.formatSingleMillimeterInputForUserUnit(context, labelInfo.getWidth()));
        height.set(UnitUtils.formatSingleMillimeterInputForUserUnit(context, labelInfo.getHeight()));
        // isGapLabel picks the gap or ddf label text.
        fieldLabelType.set(getString(labelInfo.isGapLabel()
                ? R.string.filter_label_gap
                : R.string.filter_label_ddf));
        setDirection(context, (int) labelInfo.getDirection());
        // An empty stored name leaves the name field as it was.
        if (!TextUtils.isEmpty(labelInfo.getLabelName())) {
            name.set(labelInfo.getLabelName());
        }
    }

    public int getWidthMillimeters(int defaultValue) {
        return parseDimensionToMillimeters(width.get(), defaultValue);
    }

    public int getHeightMillimeters(int defaultValue) {
        return parseDimensionToMillimeters(height.get(), defaultValue);
    }

    private int parseDimensionToMillimeters(String inputValue, int defaultValue) {
        // Conversion uses the application context instead of the dialog's context.
        return UnitUtils.parseSingleValueToMillimetersForUserUnit(getApplication(), inputValue, defaultValue);
    }

    /**
     * Sets the code, text and icon together so they never disagree.
     */
    public void setDirection(Context context, int directionValue) {
        direction.set(directionValue);
        directionText.set(getDirectionText(context, directionValue));
        directionRes.set(getDirectionRes(directionValue));
    }

    /**
     * Mapping: 0 top, 1 left, 2 down, 3 right; any other value shows top.
     */
    private String getDirectionText(Context context, int directionValue) {
        if (directionValue == 0) {
            return context.getString(R.string.label_direction_top);
        } else if (directionValue == 2) {
            return context.getString(R.string.label_direction_down);
        } else if (directionValue == 1) {
            return context.getString(R.string.label_direction_left);
        } else if (directionValue == 3) {
            return context.getString(R.string.label_direction_right);
        } else {
            return context.getString(R.string.label_direction_top);
        }
    }

    /**
     * Takes a float, so int codes compare exactly, while values such as 1.5 fall through to the
     * top icon.
     */
    public int getDirectionRes(float tag) {
        if (tag == 0) {
            return R.drawable.icon_align_move_top;
        } else if (tag == 2) {
            return R.drawable.icon_align_move_down;
        } else if (tag == 1) {
            return R.drawable.icon_align_move_left;
        } else if (tag == 3) {
            return R.drawable.icon_align_move_right;
        } else {
            return R.drawable.icon_align_move_top;
        }
    }
}
