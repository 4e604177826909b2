/*
 * Backs the label picker. resetInit groups the jump data's labels by size, builds one left item
 * per size and preselects the first one. Picking a size refills rightList with that size's labels,
 * and picking a label enables confirm and remembers it. Confirm reports lastSelectLabel with the
 * jump data to the callback, and cancel reports null. Single selection on each side works by
 * remembering the last chosen item and clearing its flag before flagging the new one.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.select;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateJumpData;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * 选择指定模板时 选择标签
 */
public class TemplateLabelSelectViewModel extends BaseViewModel<HttpRepository> {

    private TemplateSelectLabelLeftItemViewModel lastLeftItem;
    private TemplateLabelSelectRightItemViewModel lastRightItem;
    private TemplateLabelSelectLayout.OnSelectLabelCallback onSelectLabelCallback;
    /**
     * Being a HashMap, it makes the left column follow hash order of the sizes, not the order the
     * labels arrived in.
     */
    private HashMap<String, List<JingLabelInfo>> labelHashMap = new HashMap<>();
    public ObservableList<TemplateSelectLabelLeftItemViewModel> leftList = new ObservableArrayList<>();
    public ItemBinding<TemplateSelectLabelLeftItemViewModel> leftTypeBinding = ItemBinding.of(8, R.layout.item_template_select_label_left);
    public ItemBinding<TemplateLabelSelectRightItemViewModel> rightBinding = ItemBinding.of(8,R.layout.item_template_select_label_right_child);
    public ObservableList<TemplateLabelSelectRightItemViewModel> rightList = new ObservableArrayList<>();
    private JingLabelInfo lastSelectLabel;
    private TemplateJumpData jumpData;
    public ObservableField<Boolean> confirmEnable = new ObservableField<>(false);
    public BindingCommand<Object> cancelCommand = new BindingCommand<>(()->{
        if(onSelectLabelCallback != null){
            onSelectLabelCallback.onSelect(null,jumpData);
        }
    });

    public BindingCommand<Object> confirmCommand = new BindingCommand<>(()->{
        if(onSelectLabelCallback != null){
            onSelectLabelCallback.onSelect(lastSelectLabel,jumpData);
        }
    });

    public TemplateLabelSelectViewModel(Application application, HttpRepository model) {
        super(application, model);
    }
    public void resetInit(TemplateJumpData templateJumpData){
        // jumpData is stored before the empty check, so cancel and confirm still report it. An
        // empty or null label list leaves the previous lists and flags as they were.
        jumpData = templateJumpData;
        List<JingLabelInfo> labels = templateJumpData.getLabels();
        if(labels == null || labels.isEmpty()){
            return;
        }
        confirmEnable.set(false);
        labelHashMap.clear();
        // Groups labels by size text. For example, sizes "40*30", "40*30" and "50*30" give two
        // keys, the first holding two labels.
        for (JingLabelInfo label : labels) {
            String labelSize = label.getLabelSize();
            if (!labelHashMap.containsKey(labelSize)) {
                labelHashMap.put(labelSize, new ArrayList<>());
            }
            // The list was put just above when missing, so this lookup finds it.
            Objects.requireNonNull(labelHashMap.get(labelSize)).add(label);
        }
        leftList.clear();
        for (String s : labelHashMap.keySet()) {
            leftList.add(new TemplateSelectLabelLeftItemViewModel(this,s,false,(item, str) -> {
                if (lastLeftItem != null){
                    lastLeftItem.choose.set(false);
                }
                item.choose.set(true);
                lastLeftItem = item;
                readListByLabelSize(str);
            }));
        }
        // At least one label means at least one key, so leftList has a first item here. It is
        // marked chosen and its labels are loaded, so the right list does not start blank.
        lastLeftItem = leftList.get(0);
        lastLeftItem.choose.set(true);
        readListByLabelSize(lastLeftItem.labelSizeField.get());
    }

    /**
     * Clears rightList first. An unknown size or an empty group leaves it empty.
     */
    private void readListByLabelSize(String labelSize) {
        rightList.clear();
        if(labelHashMap.containsKey(labelSize)){
            List<JingLabelInfo> list = labelHashMap.get(labelSize);
            if (list == null || list.isEmpty()) {
                return;
            }
            for (JingLabelInfo labelInfo : list) {
                rightList.add(new TemplateLabelSelectRightItemViewModel(this,labelInfo,(item, cNum) -> {
                    // Unflags the previous label row, enables confirm and records the new label
                    // that confirmCommand will report.
                    if (lastRightItem != null){
                        lastRightItem.choose.set(false);
                    }
                    confirmEnable.set(true);
                    item.choose.set(true);
                    lastRightItem = item;
                    lastSelectLabel = cNum;
                }));
            }
        }
    }

    public void setOnSelectLabelCallback(TemplateLabelSelectLayout.OnSelectLabelCallback onSelectLabelCallback) {
        this.onSelectLabelCallback = onSelectLabelCallback;
    }
}
