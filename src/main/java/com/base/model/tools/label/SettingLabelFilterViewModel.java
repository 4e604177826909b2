/*
 * Holds the label filter panel's state: which label kind (DDF or gap) is chosen, which print type
 * is chosen in a grid, and the text, drawable and color fields the layout binds to. Commands from
 * the layout toggle the label kinds, set or clear the print type, reset everything, or fire
 * confirmEvent for the fragment. loadData fills the initial state from the recent label, the
 * print-type list and the passed codes. The nested binding adapters route PrintTypeGridView
 * selections back to selectCommand.
 */
package com.base.model.tools.label;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.ObservableField;

import com.base.model.R;
import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.datafactory.LabelDataFactory;
import com.base.model.datafactory.PrintTypeDataFactory;
import com.base.model.http.repository.AppHttpRepository;
import com.base.model.room.entity.JingLabelInfo;

import java.util.List;

public class SettingLabelFilterViewModel extends BaseViewModel<AppHttpRepository> {

    /**
     * This field is set from LabelDataFactory's recent label in loadLabelByRecent.
     */
    public ObservableField<JingLabelInfo> labelField = new ObservableField<>();

    /**
     * null means no print type is chosen; the fragment reads the type id and the prefix from this
     * value.
     */
    public ObservableField<PrintTypeDataFactory.PrintTypeData> selectPrintTypeField = new ObservableField<>();
    public ObservableField<List<PrintTypeDataFactory.PrintTypeData>> printTypeField = new ObservableField<>();

    public ObservableField<Drawable> ddfResField = new ObservableField<>();
    public ObservableField<Integer> ddfColorField = new ObservableField<>();

    /**
     * -1 means no grid position; the selectPosition binding adapter receives this value.
     */
    public ObservableField<Integer> selectPositionField = new ObservableField<>(-1);
    /**
     * Both flags start false and change only through labelDDFSelect and labelGapSelect, which keep
     * each flag in step with its drawable and color.
     */
    public ObservableField<Boolean> selectDDFLabelField = new ObservableField<>(false);

    public ObservableField<Drawable> gapResField = new ObservableField<>();
    public ObservableField<Integer> gapColorField = new ObservableField<>();
    public ObservableField<Boolean> selectGapLabelField = new ObservableField<>(false);

    public ObservableField<String> ddfTextField = new ObservableField<>();
    public ObservableField<String> gapTextField = new ObservableField<>();
    public ObservableField<String> typeTitleField = new ObservableField<>();
    public ObservableField<String> printerTitleField = new ObservableField<>();
    public ObservableField<String> printerTipsField = new ObservableField<>();
    public ObservableField<String> resetField = new ObservableField<>();
    public ObservableField<String> confirmField = new ObservableField<>();

    public BindingCommand<Object> resetCommand = new BindingCommand<>(() -> {
        labelDDFSelect(false);
        labelGapSelect(false);
        selectPositionField.set(-1);
        // ObservableField.set notifies only when the value changes, so if the position is already
        // -1, notifyChange still makes the adapter run again with -1.
        selectPositionField.notifyChange();
        selectPrintTypeField.set(null);
    });

    public SingleLiveEvent<Object> confirmEvent = new SingleLiveEvent<>();

    public BindingCommand<Object> ddfCommand = new BindingCommand<>(() -> {
        // The gap flag is cleared first and then DDF is toggled, so the two stay exclusive: DDF
        // false becomes true, and DDF true becomes false.
        labelGapSelect(false);
        labelDDFSelect(Boolean.FALSE.equals(selectDDFLabelField.get()));
    });

    public BindingCommand<Object> gapCommand = new BindingCommand<>(() -> {
        labelDDFSelect(false);
        labelGapSelect(Boolean.FALSE.equals(selectGapLabelField.get()));
    });

    public BindingCommand<Object> confirmCommand = new BindingCommand<>(() ->
            confirmEvent.call());

    /**
     * The grid adapter executes this with the tapped item, or with null when an item is
     * unselected.
     */
    public BindingCommand<PrintTypeDataFactory.PrintTypeData> selectCommand = new BindingCommand<>(data ->
            selectPrintTypeField.set(data));

    /**
     * These are resolved once in the constructor; the same drawable resources and color strings
     * are used in BindingAdapter.printType.
     */
    private final Drawable selectDrawable;
    private final Drawable unSelectDrawable;
    private final int selectColor;
    private final int unSelectColor;


    public SettingLabelFilterViewModel(Application application, AppHttpRepository model) {
        super(application, model);

        selectDrawable = ResourcesCompat.getDrawable(getApplication().getResources(), R.drawable.shape_r4_202020, getApplication().getTheme());
        unSelectDrawable = ResourcesCompat.getDrawable(getApplication().getResources(), R.drawable.shape_r4_f7f7f8, getApplication().getTheme());

        selectColor = Color.parseColor("#FFFFFF");
        unSelectColor = Color.parseColor("#525252");
    }

    public void loadData(String prefix, String label) {
        // Order matters here: loadPrintTypeData runs second and replaces the DDF/gap flags set
        // from the recent label with ones derived from label, so label "" leaves both false.
        loadLabelByRecent();
        loadPrintTypeData(prefix, label);
    }

    private void loadLabelByRecent() {
        JingLabelInfo labelInfo = LabelDataFactory.initLabelByRecent();
        labelField.set(labelInfo);
        labelDDFSelect(!labelInfo.isGapLabel());
        labelGapSelect(labelInfo.isDefaultLabel());
    }

    private void updateStringResources() {
        ddfTextField.set(getString(R.string.filter_label_ddf));
        gapTextField.set(getString(R.string.filter_label_gap));
        typeTitleField.set(getString(R.string.filter_label_type_title));
        printerTitleField.set(getString(R.string.filter_printer));
        printerTipsField.set(getString(R.string.filter_label_printer_tips));
        resetField.set(getString(R.string.reset));
        confirmField.set(getString(R.string.confirmbtn));
    }

    @Override
    protected void onContextAttached(Context context) {
        updateStringResources();
    }

    private void loadPrintTypeData(String prefix, String label) {
        List<PrintTypeDataFactory.PrintTypeData> printTypeData = PrintTypeDataFactory.get().getPrintTypes();
        printTypeField.set(printTypeData);
        labelDDFSelect("1".equals(label));
        labelGapSelect("2".equals(label));

        if (!TextUtils.isEmpty(prefix)) {
            // Delay the preselection so the grid has received its data first
            new Handler().postDelayed(() -> {
                int position = PrintTypeDataFactory.get().findPrintPositionByPrefix(prefix);
                // A negative position means no print type matched the prefix, so nothing is
                // preselected; get(position) indexes the list fetched above.
                if (position >= 0) {
                    PrintTypeDataFactory.PrintTypeData selectedPrintType = printTypeData.get(position);
                    selectPositionField.set(position);
                    selectPrintTypeField.set(selectedPrintType);
                }
            }, 200);
        }
    }

    public void labelGapSelect(boolean checked) {
        // Drawable and color are set before the flag, so observers of the flag, such as the
        // fragment's callback, run after the visuals are updated.
        gapResField.set(checked ? selectDrawable : unSelectDrawable);
        gapColorField.set(checked ? selectColor : unSelectColor);
        selectGapLabelField.set(checked);
    }

    public void labelDDFSelect(boolean checked) {
        ddfResField.set(checked ? selectDrawable : unSelectDrawable);
        ddfColorField.set(checked ? selectColor : unSelectColor);
        selectDDFLabelField.set(checked);
    }

    public static class BindingAdapter {
        /**
         * Data binding requires both attributes by default; each run gives the grid new data and a
         * new listener.
         */
        @androidx.databinding.BindingAdapter({"printTypeList", "itemCommand"})
        public static void printType(PrintTypeGridView typeGridView,
                                     List<PrintTypeDataFactory.PrintTypeData> data,
                                     BindingCommand<PrintTypeDataFactory.PrintTypeData> command) {

            typeGridView.updateData(data, new PrintTypeGridView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(TextView v, PrintTypeDataFactory.PrintTypeData data) {
                    v.setTextColor(Color.WHITE);
                    v.setBackgroundResource(R.drawable.shape_r4_202020);
                    // Forwards the item to selectCommand, which stores it in selectPrintTypeField.
                    command.execute(data);
                }

                @Override
                public void onItemUnselected(TextView v) {
                    v.setBackgroundResource(R.drawable.shape_r4_f7f7f8);
                    v.setTextColor(Color.parseColor("#525252"));
                    // Executing with null clears selectPrintTypeField, which the fragment then
                    // reports as no printer.
                    command.execute(null);
                }
            });
        }

        @androidx.databinding.BindingAdapter("selectPosition")
        public static void selectPosition(PrintTypeGridView typeGridView, int position) {
            // The selection is posted 200 ms later on the view's queue instead of being applied at
            // once.
            typeGridView.postDelayed(() -> typeGridView.selectByPosition(position), 200L);
        }
    }

}
