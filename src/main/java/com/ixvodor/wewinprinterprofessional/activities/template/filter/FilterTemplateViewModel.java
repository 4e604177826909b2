/*
 * Drives a template filter panel where the user narrows templates either to one specific label or
 * to a label category (all, gap "2", free "1") and, within a category, to label types fetched over
 * the network. Every choice rewrites the working filterData in place. Confirm publishes it through
 * confirmEvent and keeps a copy, and resetConfirmFilter later reads that copy to replay the
 * matching choose or select call. Type lists load asynchronously into childList, and a request
 * counter drops responses that arrive after the list was reset or reloaded. Child items report
 * taps through onLabelSelect, which keeps at most one item highlighted.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.filter;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.datafactory.LabelDataFactory;
import com.base.model.entity.JingBaseResponse;
import com.base.model.entity.JingLabelType;
import com.base.model.http.repository.AppHttpRepository;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.GlideBitmapHelper;
import com.base.model.utils.LanguageHelper;
import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.template.RequestFilterTemplateData;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FilterTemplateViewModel extends BaseViewModel<HttpRepository> implements FilterTemplateLabelChildViewModel.OnLabelSelectCallback {
    /**
     * Only read by the type-list response to build the "all" entry, so setContext must be called
     * before a load completes.
     */
    private Context context;
    /**
     * The label shown in the single-label slot; set by initLabel and read by labelSelectCommand,
     * which needs it to be non-null.
     */
    private JingLabelInfo filterLabel;
    /**
     * Blocks a repeated labelSelectCommand while the single label is already chosen; it is cleared
     * again whenever a category button is chosen.
     */
    private boolean isSelectLabel;
    private RequestFilterTemplateData lastConfirmFilterData;//上次确认选中的筛选项
    private RequestFilterTemplateData filterData;

    public FilterTemplateViewModel(Application application, HttpRepository model) {
        super(application, model);
        // Field initializers have already run at this point, so labelSelectRes exists; the panel
        // starts with the label slot unhighlighted and no category button selected.
        labelSelectRes.set(R.drawable.shape_stroke_ffffff_rect_r5_bg);

        resetSelectState(false, false, false);
        filterData = new RequestFilterTemplateData();
    }

    /**
     * One list reused across taps: onLabelSelect clears and refills it, then hands it to
     * filterData.
     */
    List<String> labelIdList = new ArrayList<>();//选中的标签ID集合
    //8: 子项 ViewModel 的绑定变量 id
    public ItemBinding<FilterTemplateLabelChildViewModel> itemBinding = ItemBinding.of(8, R.layout.item_template_label_type);
    public ObservableList<FilterTemplateLabelChildViewModel> childList = new ObservableArrayList<>();
    public ObservableField<String> labelNameField = new ObservableField<>();//标签单例名称
    public ObservableField<String> labelSizeField = new ObservableField<>();//标签单例尺寸
    public ObservableField<String> labelUrlField = new ObservableField<>();//标签单例预览图
    public ObservableField<Integer> labelSelectRes = new ObservableField<>();//标签选中状态背景图
    public ObservableField<Integer> allBgRes = new ObservableField<>();
    public ObservableField<Integer> allColorRes = new ObservableField<>();
    public ObservableField<Integer> gapBgRes = new ObservableField<>();
    public ObservableField<Integer> gapColorRes = new ObservableField<>();
    public ObservableField<Integer> freeBgRes = new ObservableField<>();
    public ObservableField<Integer> freeColorRes = new ObservableField<>();
    public ObservableField<Boolean> showLabelSate = new ObservableField<>(false);


    public SingleLiveEvent<Object> labelChangeEvent = new SingleLiveEvent<>();//切换标签
    public SingleLiveEvent<Object> exitEvent = new SingleLiveEvent<>();//退出筛选
    public SingleLiveEvent<Object> resetEvent = new SingleLiveEvent<>();//重置
    public SingleLiveEvent<RequestFilterTemplateData> confirmEvent = new SingleLiveEvent<>();//确认通知筛选项数据

    public BindingCommand<Object> allCommand = new BindingCommand<>(this::chooseLabelTypeAll);
    public BindingCommand<Object> gapCommand = new BindingCommand<>(this::chooseLabelGap);
    public BindingCommand<Object> freeCommand = new BindingCommand<>(this::chooseLabelFree);

    /**
     * Opening the label picker only raises an event; the picked label comes back through
     * selectLabel or initLabel.
     */
    public BindingCommand<Object> openLabelMoreCommand = new BindingCommand<>(() -> labelChangeEvent.call());
    public BindingCommand<Object> labelSelectCommand = new BindingCommand<>(() -> {
        // Tapping the already chosen label changes nothing, so the type list is not cleared twice
        // and the filter is not rewritten.
        if (isSelectLabel) {
            return;
        }

        isSelectLabel = true;
        labelSelectRes.set(R.drawable.shape_stroke_0a9773_rect_r5_bg);

        // Choosing a concrete label drops any category button and type list, and bumps the request
        // counter so a pending type response is ignored.
        resetInitLabelType();

        filterData.setLabelId(filterLabel.getLabelId());
        filterData.setLabelInfo(filterLabel);
        // The label's type is cast to int before it becomes a string, so a value such as 2 is
        // stored as "2", matching the category strings used elsewhere.
        filterData.setLabelType(String.valueOf((int) filterLabel.getLabelType()));

        filterData.setLabelTypeIdList(null);

    });
    public BindingCommand<Object> exitCommand = new BindingCommand<>(() -> exitEvent.call());
    public BindingCommand<Object> resetCommand = new BindingCommand<>(() -> {
        // Resetting is the same as pressing the "all" button, which clears every narrowing field
        // of filterData.
        allCommand.execute();
    });
    public BindingCommand<Object> confirmCommand = new BindingCommand<>(() -> {
        // The live filterData object is emitted first, and the last-confirmed value is then set
        // from RequestFilterTemplateData.copy of it, not from filterData itself, which every later
        // choose or select call keeps rewriting.
        confirmEvent.setValue(filterData);

        setLastConfirmFilterData(RequestFilterTemplateData.copy(filterData));
    });

    /**
     * 重置标签筛选按钮状态
     */
    public void resetSelectState(boolean isSelectAll, boolean isSelectGap, boolean isSelectFree) {
        // Each button takes the dark background and white text when selected and the light
        // background with dark text otherwise; passing all false clears the whole row.
        allBgRes.set(isSelectAll ? R.drawable.shape_202020_r8_bg : R.drawable.shape_f7f7f8_r8_bg);
        allColorRes.set(isSelectAll ? R.color.white : R.color.color_202020);

        gapBgRes.set(isSelectGap ? R.drawable.shape_202020_r8_bg : R.drawable.shape_f7f7f8_r8_bg);
        gapColorRes.set(isSelectGap ? R.color.white : R.color.color_202020);

        freeBgRes.set(isSelectFree ? R.drawable.shape_202020_r8_bg : R.drawable.shape_f7f7f8_r8_bg);
        freeColorRes.set(isSelectFree ? R.color.white : R.color.color_202020);
    }

    private FilterTemplateLabelChildViewModel lastItemViewModel;
    /**
     * Each load takes a new number; a response whose captured number no longer matches was
     * overtaken by a later load or by resetInitLabelType and is discarded.
     */
    private int loadRequestSeq;//最近一次类型列表请求序号

    public void loadLabelListByType(String labelType, boolean isChooseAll, String chooseTypeId) {
        lastItemViewModel = null;
        childList.clear();
        // The counter is bumped before the empty check, so choosing "all" also invalidates any
        // type request still in flight, while showing no child list.
        final int requestSeq = ++loadRequestSeq;
        if (TextUtils.isEmpty(labelType)) {
            return;
        }

        // Only the string "2" counts as gap; any other non-empty type is requested as non-gap.
        boolean isGapLabel = "2".equals(labelType);
        String currentLanguageType = LanguageHelper.checkLanguageType();

        // The request runs on a separate BaseViewModel built on AppHttpRepository rather than on
        // this view model.
        BaseViewModel attributeSetPrivateViewModel = new BaseViewModel(getApplication(), AppHttpRepository.get());
        LabelDataFactory.requestLabelType(attributeSetPrivateViewModel, isGapLabel, labelType, currentLanguageType, new LabelDataFactory.OnRequestLabelTypeDataCallback() {
            @Override
            public void onStart() {
                showLabelSate.set(true);
            }

            @Override
            public void onEnd(JingBaseResponse<List<JingLabelType>> response) {
                // The loading flag is cleared before the staleness check, so even a discarded
                // response hides the indicator.
                showLabelSate.set(false);
                if (requestSeq != loadRequestSeq) {
                    return;
                }
                // On a failed or null response the list stays empty, as cleared at the start of
                // the load.
                if (response != null && response.isOk()) {
                    //all 全部标签
                    JingLabelType allLabelType = JingLabelType.createAllLabelType(getContext(), labelType);
                    // The synthetic "all" entry always comes first, ahead of the server types;
                    // onLabelSelect recognises it by its empty label type.
                    FilterTemplateLabelChildViewModel allItemViewModel = new FilterTemplateLabelChildViewModel(FilterTemplateViewModel.this, allLabelType, FilterTemplateViewModel.this);
                    // isChooseAll and a non-empty chooseTypeId are not both produced by
                    // chooseLabelBySingle, so exactly one entry ends up highlighted when
                    // restoring.
                    if (isChooseAll) {
                        //选中
                        if (null != lastItemViewModel) {

                            lastItemViewModel.resetState(false);
                        }
                        allItemViewModel.resetState(true);
                        lastItemViewModel = allItemViewModel;
                    }
                    childList.add(allItemViewModel);

                    List<JingLabelType> dataList = response.getData();
                    for (JingLabelType entity : dataList) {
                        FilterTemplateLabelChildViewModel itemViewModel = new FilterTemplateLabelChildViewModel(FilterTemplateViewModel.this, entity, FilterTemplateViewModel.this);
                        // Matching is by typeId; with chooseTypeId "x" only the server entry whose
                        // typeId is "x" is highlighted.
                        if (!TextUtils.isEmpty(chooseTypeId) && entity.getTypeId().equals(chooseTypeId)) {
                            //选中
                            if (null != lastItemViewModel) {

                                lastItemViewModel.resetState(false);
                            }
                            itemViewModel.resetState(true);
                            lastItemViewModel = itemViewModel;
                        }
                        childList.add(itemViewModel);
                    }
                }
            }
        });

    }

    @Override
    public void onLabelSelect(FilterTemplateLabelChildViewModel itemViewModel) {
        // Single selection: the previous item is switched off before the tapped one is switched
        // on, and the tapped one is remembered for the next tap.
        if (null != lastItemViewModel) {
            lastItemViewModel.resetState(false);
        }
        itemViewModel.resetState(true);
        lastItemViewModel = itemViewModel;

        JingLabelType labelData = itemViewModel.data.get();
        List<JingLabelType> labelDataList = new ArrayList<>();
        if (labelData != null) {
            labelIdList.clear();
            // An empty label type marks the "all" entry, which expands to every other type in the
            // list. For example, with childList [All, A, B], tapping All yields ids [A, B], and
            // tapping A yields [A].
            if (TextUtils.isEmpty(labelData.getLabelType())) {
                //全部
                for (FilterTemplateLabelChildViewModel viewModel : childList) {
                    JingLabelType itemLabel = viewModel.data.get();
                    if (itemLabel != null && !itemLabel.getTypeId().equals(labelData.getTypeId())) {
                        labelDataList.add(itemLabel);
                        labelIdList.add(itemLabel.getTypeId());
                    }
                }
            } else {
                labelIdList.add(labelData.getTypeId());
                labelDataList.add(labelData);
            }
            // A type selection replaces any single-label or category filter, so labelId, labelInfo
            // and labelType are cleared while both type lists are set.
            filterData.setLabelId(null);
            filterData.setLabelTypeIdList(labelIdList);
            filterData.setTypeId(null);
            filterData.setLabelTypeList(labelDataList);
            filterData.setLabelInfo(null);
            filterData.setLabelType(null);
        }

    }

    /**
     * Fills only the display fields and filterLabel; it neither highlights the slot nor touches
     * filterData, which selectLabel does afterwards.
     */
    public void initLabel(JingLabelInfo labelEntity) {
        labelNameField.set(labelEntity.getLabelName());
        labelSizeField.set(labelEntity.getLabelSize());

        // The preview URL goes through GlideBitmapHelper.checkPath before it is bound to the
        // image.
        String labelImgUrl = GlideBitmapHelper.checkPath(labelEntity.getPreviewUrl());
        labelUrlField.set(labelImgUrl);

        filterLabel = labelEntity;

    }

    /**
     * Applies a label picked from outside: highlights the slot, shows the label, clears the
     * category and type list, and points filterData at this label from page 1 with 20 per page.
     */
    public void selectLabel(JingLabelInfo labelEntity) {
        isSelectLabel = true;
        labelSelectRes.set(R.drawable.shape_stroke_0a9773_rect_r5_bg);

        initLabel(labelEntity);
        resetInitLabelType();

        filterLabel = labelEntity;

        //重新加载
        filterData.setPageNum(1);
        filterData.setPageSize(20);
        filterData.setLanguageType(LanguageUtils.checkLanguageType());

        filterData.setLabelId(labelEntity.getLabelId());

        filterData.setLabelInfo(labelEntity);

        filterData.setLabelType(null);

        filterData.setLabelTypeList(null);

        filterData.setLabelTypeIdList(null);
        filterData.setTypeId(null);
    }

    /**
     * 再次进入界面初始化查询条件
     */
    public void resetConfirmFilter(JingLabelInfo labelEntity) {
        //查询条件只有一个分类：全部、Gap标签、自由标签
        RequestFilterTemplateData lastFilterData = getLastConfirmFilterData();
        // With no earlier confirm, a fresh RequestFilterTemplateData is tested instead.
        if (lastFilterData == null) {
            lastFilterData = new RequestFilterTemplateData();
        }
        // Each choose and select path leaves a distinct pattern of null fields, which these
        // branches read back. chooseLabelTypeAll nulls all of them, so it takes this branch;
        // chooseLabelGap and chooseLabelFree set only labelType, so they take the second;
        // onLabelSelect sets only the two type lists, so it takes the third; selectLabel sets
        // labelInfo, so it takes the last.
        if (lastFilterData.getTypeId() == null && lastFilterData.getLabelTypeIdList() == null && lastFilterData.getLabelType() == null && lastFilterData.getTypeId() == null && lastFilterData.getLabelInfo() == null && lastFilterData.getLabelTypeList() == null) {
            //全部
            chooseLabelTypeAll();
        } else if (lastFilterData.getTypeId() == null && lastFilterData.getLabelTypeIdList() == null && lastFilterData.getTypeId() == null && lastFilterData.getLabelInfo() == null && lastFilterData.getLabelTypeList() == null && lastFilterData.getLabelType() != null) {
            // A labelType other than "2" or "1" matches neither case, and nothing is restored.
            if (Objects.equals(lastFilterData.getLabelType(), "2")) {
                //gap标签
                chooseLabelGap();
            } else if (Objects.equals(lastFilterData.getLabelType(), "1")) {
                //自由标签
                chooseLabelFree();
            }

        } else if (lastFilterData.getTypeId() == null && lastFilterData.getLabelInfo() == null & lastFilterData.getLabelType() == null && lastFilterData.getLabelTypeIdList() != null && lastFilterData.getLabelTypeList() != null) {
            //某一个单品标签
            chooseLabelBySingle(lastFilterData);
        } else if (lastFilterData.getLabelInfo() != null) {
            //具体的标签
            selectLabel(lastFilterData.getLabelInfo());
        }
    }

    /**
     * Clears the category buttons and type list. Bumping loadRequestSeq here makes any response
     * still pending for the old list be ignored instead of refilling it.
     */
    public void resetInitLabelType() {
        //重置
        resetSelectState(false, false, false);

        loadRequestSeq++;
        lastItemViewModel = null;
        childList.clear();
    }

    /**
     * Undoes only the highlight and guard of the single-label slot; the shown label name, size and
     * preview stay.
     */
    public void resetInitCurrentLabel() {
        isSelectLabel = false;
        labelSelectRes.set(R.drawable.shape_stroke_ffffff_rect_r5_bg);
    }

    /**
     * "all" loads no type list, because the empty type makes loadLabelListByType return after
     * clearing. It resets filterData to page 1, 20 per page, and the current language, with every
     * narrowing field null.
     */
    public void chooseLabelTypeAll() {
        //重置当前选中的标签
        resetInitCurrentLabel();
        //重置
        resetSelectState(true, false, false);

        loadLabelListByType("", false, "");

        filterData.setPageNum(1);
        filterData.setPageSize(20);
        filterData.setLanguageType(LanguageUtils.checkLanguageType());

        filterData.setLabelId(null);

        filterData.setLabelTypeIdList(null);

        filterData.setLabelType(null);

        filterData.setTypeId(null);

        filterData.setLabelInfo(null);

        filterData.setLabelTypeList(null);
    }

    /**
     * Gap category: loads the gap types into the list and narrows filterData by labelType "2"
     * only; tapping a type later replaces that with type lists.
     */
    public void chooseLabelGap() {
        //重置当前选中的标签
        resetInitCurrentLabel();
        //重置
        resetSelectState(false, true, false);

        loadLabelListByType("2", false, "");

        filterData.setPageNum(1);
        filterData.setPageSize(20);
        filterData.setLanguageType(LanguageUtils.checkLanguageType());

        filterData.setLabelId(null);

        filterData.setTypeId(null);

        filterData.setLabelTypeIdList(null);

        filterData.setLabelTypeList(null);

        filterData.setLabelInfo(null);

        //gap
        filterData.setLabelType("2");
    }

    /**
     * Free category: same as the gap case, but with labelType "1".
     */
    public void chooseLabelFree() {
        //重置当前选中的标签
        resetInitCurrentLabel();
        //重置
        resetSelectState(false, false, true);

        loadLabelListByType("1", false, "");

        filterData.setPageNum(1);
        filterData.setPageSize(20);
        filterData.setLanguageType(LanguageUtils.checkLanguageType());

        filterData.setLabelId(null);

        filterData.setLabelTypeIdList(null);
        filterData.setTypeId(null);

        filterData.setLabelTypeList(null);

        filterData.setLabelInfo(null);

        //自由标签
        filterData.setLabelType("1");
    }

    /**
     * Restores a confirmed type selection. The category comes from the first entry's label type
     * only. With one entry of type "2" and typeId "x", the gap button lights up, gap types load,
     * and "x" is highlighted. With three entries, the "all" entry is highlighted instead. A null
     * or empty list leaves everything unchanged.
     */
    public void chooseLabelBySingle(RequestFilterTemplateData lastFilterData) {
        //单品
        List<JingLabelType> labelTypeList = lastFilterData.getLabelTypeList();
        if (labelTypeList != null && !labelTypeList.isEmpty()) {
            String labelType = labelTypeList.get(0).getLabelType();

            //选了多于一项时视为选中全部
            boolean isChooseAll = labelTypeList.size() > 1;
            boolean isChooseGap = "2".equals(labelType);
            boolean isChooseFree = "1".equals(labelType);

            //该项目筛选仅仅选择了一个
            String chooseTypeId = labelTypeList.size() == 1 ? labelTypeList.get(0).getTypeId() : "";

            //重置当前选中的标签
            resetInitCurrentLabel();
            //重置
            resetSelectState(false, isChooseGap, isChooseFree);

            loadLabelListByType(labelType, isChooseAll, chooseTypeId);

            //重新加载
            filterData.setPageNum(1);
            filterData.setPageSize(20);

            filterData.setLabelId(null);

            // Both type lists come from the restored data, so resetConfirmFilter picks this branch
            // again on the next re-entry. Unlike the other choose methods, the language type is
            // not reset here.
            filterData.setLabelTypeIdList(lastFilterData.getLabelTypeIdList());
            filterData.setTypeId(null);

            filterData.setLabelTypeList(lastFilterData.getLabelTypeList());

            filterData.setLabelInfo(null);

            filterData.setLabelType(null);

        }
    }

    /**
     * Returns the live working object, not a copy, so later choices change what a caller holds.
     */
    public RequestFilterTemplateData getFilterData() {
        return filterData;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public RequestFilterTemplateData getLastConfirmFilterData() {
        return lastConfirmFilterData;
    }

    public void setLastConfirmFilterData(RequestFilterTemplateData lastConfirmFilterData) {
        this.lastConfirmFilterData = lastConfirmFilterData;
    }
}
