/*
 * Holds the state of the custom-label creation screen: label type, width and height text, the
 * auto-width switch, print direction and name, plus the drawable ids that style the type buttons
 * and inputs. Binding commands from the layout update these fields or fire single-shot events that
 * the screen observes for dialogs, pickers and size changes. Selecting a type turns auto width
 * off, and every change to isAutoWidth is forwarded as autoWidthEvent. createCommand turns the
 * current fields into a JingLabelInfo, parsing the entered sizes back to millimetres.
 */
package com.ixvodor.wewinprinterprofessional.activities.customlabel;

import android.app.Application;
import android.content.Context;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.UnitUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

/**
 * 自定义标签创建页 ViewModel。
 */
public class CustomLabelViewModel extends BaseViewModel<HttpRepository> {

    /**
     * Single-shot events for the screen: the two info dialogs, the created label, the direction
     * picker, and forwarded type, size and auto-width changes.
     */
    public SingleLiveEvent<Object> showLabelTypeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Object> showLabelSizeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<JingLabelInfo> createEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> directEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> typeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> widthEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Integer> heightEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> autoWidthEvent = new SingleLiveEvent<>();
    /**
     * Label type: the gap command selects 2 and the continue command selects 1; the screen starts
     * on 2.
     */
    public ObservableField<Integer> type = new ObservableField<>(2);
    /**
     * Size inputs as displayed text; initDefaultLabel fills them through UnitUtils, and
     * getWidthMillimeters and getHeightMillimeters parse them back.
     */
    public ObservableField<String> width = new ObservableField<>("");
    public ObservableField<String> height = new ObservableField<>("");
    public ObservableField<Integer> autoRes = new ObservableField<>(R.drawable.icon_switch_off);
    /**
     * The auto-width switch is offered only for type 1.
     */
    public ObservableField<Boolean> showAuto = new ObservableField<>(false);
    public ObservableField<Boolean> isAutoWidth = new ObservableField<>(false);
    public ObservableField<Integer> direction = new ObservableField<>(0);
    public ObservableField<Integer> labelGapBgRes = new ObservableField<>(R.drawable.shape_stroke_ededed_r8_bg);
    public ObservableField<Integer> labelGapIconRes = new ObservableField<>(R.drawable.icon_label_gap_u);
    public ObservableField<Integer> labelContinueBgRes = new ObservableField<>(R.drawable.shape_stroke_ededed_r8_bg);
    public ObservableField<Integer> labelContinueIconRes = new ObservableField<>(R.drawable.icon_label_continue_u);
    public ObservableField<Integer> widthBgRes = new ObservableField<>(R.drawable.shape_stroke_ededed_r8_bg);
    public ObservableField<Integer> heightBgRes = new ObservableField<>(R.drawable.shape_stroke_ededed_r8_bg);
    public ObservableField<String> name = new ObservableField<>("");
    public ObservableField<Integer> directionRes = new ObservableField<>();
    public ObservableField<String> directionText = new ObservableField<>();
    public BindingCommand<Object> gapCommand = new BindingCommand<>(() -> {
        changeLabelTypeState(2);
    });
    public BindingCommand<Object> continueCommand = new BindingCommand<>(() -> {
        changeLabelTypeState(1);
    });
    /**
     * Toggles auto width: it passes true when the switch is off and false otherwise.
     */
    public BindingCommand<Object> fixWidthCommand = new BindingCommand<>(() -> {
        resetAutoWidth(Boolean.FALSE.equals(isAutoWidth.get()));
    });
    public BindingCommand<Object> directionCommand = new BindingCommand<>(() -> directEvent.call());
    public BindingCommand<Integer> widthCommand = new BindingCommand<>(integer -> widthEvent.setValue(integer));
    public BindingCommand<Integer> heightCommand = new BindingCommand<>(integer -> heightEvent.setValue(integer));
    /**
     * Highlights the width input on focus only while auto width is off, so the auto-width
     * background is not replaced.
     */
    public BindingCommand<Boolean> widthFocusCommand = new BindingCommand<>(aBoolean -> {
        if (Boolean.FALSE.equals(isAutoWidth.get())) {
            widthBgRes.set(aBoolean ? R.drawable.shape_stroke_1faba5_r8_bg : R.drawable.shape_stroke_ededed_r8_bg);
        }
    });
    public BindingCommand<Boolean> heightFocusCommand = new BindingCommand<>(aBoolean -> {
        heightBgRes.set(aBoolean ? R.drawable.shape_stroke_1faba5_r8_bg : R.drawable.shape_stroke_ededed_r8_bg);
    });
    public BindingCommand<Object> labelTypeInfoCommand = new BindingCommand<>(() -> showLabelTypeEvent.call());
    public BindingCommand<Object> labelSizeInfoCommand = new BindingCommand<>(() -> showLabelSizeEvent.call());
    /**
     * Builds the label from the current fields; 50 and 20 are the defaults handed to the size
     * parser.
     */
    public BindingCommand<Object> createCommand = new BindingCommand<>(() -> createEvent.setValue(JingLabelInfo.createCustomLabel(
            type.get(),
            direction.get(),
            name.get(),
            getWidthMillimeters(50),
            getHeightMillimeters(20)
    )));

    public CustomLabelViewModel(Application application, HttpRepository model) {
        super(application, model);
        // Runs before the listener is registered, so the initial auto-width reset does not emit
        // autoWidthEvent.
        changeLabelTypeState(2);
        isAutoWidth.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Fires on each reported change, including the resets made when the type changes.
                autoWidthEvent.setValue(isAutoWidth.get());
            }
        });
    }

    /**
     * Applies a type selection: it highlights the matching button, shows the auto switch only for
     * type 1, and clears auto width before emitting typeEvent.
     */
    private void changeLabelTypeState(int labelType) {
        type.set(labelType);
        showAuto.set(labelType == 1);
        resetAutoWidth(false);
        labelGapBgRes.set(labelType == 2 ? R.drawable.shape_stroke_1faba5_r8_bg : R.drawable.shape_stroke_ededed_r8_bg);
        labelContinueBgRes.set(labelType == 1 ? R.drawable.shape_stroke_1faba5_r8_bg : R.drawable.shape_stroke_ededed_r8_bg);
        labelGapIconRes.set(R.drawable.icon_label_gap_u);
        labelContinueIconRes.set(R.drawable.icon_label_continue_u);
        typeEvent.setValue(labelType);
    }

    /**
     * Keeps the switch icon and the width background in step with isAutoWidth.
     */
    private void resetAutoWidth(boolean auto) {
        isAutoWidth.set(auto);
        widthBgRes.set(auto ? R.drawable.shape_f7f7f8_r8_bg : R.drawable.shape_stroke_ededed_r8_bg);
        autoRes.set(auto ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
    }

    /**
     * Sets type to 2 directly rather than through changeLabelTypeState, so the button styles and
     * typeEvent are left unchanged; width and height become 50 by 20 mm formatted by UnitUtils,
     * and the direction becomes 0.
     */
    public void initDefaultLabel(Context context) {
        type.set(2);
        width.set(UnitUtils.formatSingleMillimeterInputForUserUnit(context, 50f));
        height.set(UnitUtils.formatSingleMillimeterInputForUserUnit(context, 20f));
        setDirection(context, 0);
        name.set(CustomLabelDataFactory.get().getDefaultLabelName(context));
    }

    public int getWidthMillimeters(int defaultValue) {
        return parseDimensionToMillimeters(width.get(), defaultValue);
    }

    public int getHeightMillimeters(int defaultValue) {
        return parseDimensionToMillimeters(height.get(), defaultValue);
    }

    /**
     * Uses the application context, so parsing does not depend on an Activity.
     */
    private int parseDimensionToMillimeters(String value, int defaultValue) {
        return UnitUtils.parseSingleValueToMillimetersForUserUnit(getApplication(), value, defaultValue);
    }

    /**
     * Expects a value already normalized as in DirectionType; the text and icon are stored with it
     * so the three stay consistent.
     */
    public void setDirection(Context context, int normalizedDirection) {
        direction.set(normalizedDirection);
        directionText.set(getDirectionText(context, normalizedDirection));
        directionRes.set(getDirectionRes(normalizedDirection));
    }

    /**
     * 0 is top, 1 left, 2 down and 3 right; any other value shows the top text.
     */
    private String getDirectionText(Context context, int normalizedDirection) {
        if (normalizedDirection == 0) {
            return context.getString(R.string.label_direction_top);
        }
        if (normalizedDirection == 2) {
            return context.getString(R.string.label_direction_down);
        }
        if (normalizedDirection == 1) {
            return context.getString(R.string.label_direction_left);
        }
        if (normalizedDirection == 3) {
            return context.getString(R.string.label_direction_right);
        }
        return context.getString(R.string.label_direction_top);
    }

    /**
     * Same mapping as the text, compared as floats; unmatched values give the top icon.
     */
    public int getDirectionRes(float normalizedDirection) {
        if (normalizedDirection == 0f) {
            return R.drawable.icon_align_move_top;
        }
        if (normalizedDirection == 2f) {
            return R.drawable.icon_align_move_down;
        }
        if (normalizedDirection == 1f) {
            return R.drawable.icon_align_move_left;
        }
        if (normalizedDirection == 3f) {
            return R.drawable.icon_align_move_right;
        }
        return R.drawable.icon_align_move_top;
    }
}
