/*
 * Resolves which label a history template should open with and reports it through a callback as a
 * MainHistoryLoadResult. Custom labels are used as stored. A label whose name matches the current
 * label, or one found in the local cache, is merged with the history label through
 * TemplateLabelDetailResolver. Any other label is verified by id through the repository, and that
 * outcome picks the message. Each call yields one callback result, delivered directly on every
 * path except verification, where it arrives when the repository calls back.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.usecase;

import android.text.TextUtils;

import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.wewinprinterprofessional.activities.main.helper.TemplateLabelDetailResolver;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainHistoryLoadResult;
import com.ixvodor.wewinprinterprofessional.activities.main.repository.MainLabelRepository;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

public class MainHistoryUseCase {
    private final MainLabelRepository labelRepository;

    public MainHistoryUseCase(MainLabelRepository labelRepository) {
        this.labelRepository = labelRepository;
    }

    /**
     * Mutates the bean, setting its page direction, and for custom labels also mutates its size
     * object, before any result is delivered. currentHasExcel goes into every result unchanged,
     * while historyHasExcel is computed from the bean.
     */
    public void resolveHistoryLoad(TemplateDetailBean bean, String sourceType, JingLabelInfo currentLabelInfo,
                                   boolean currentHasExcel, HistoryLoadCallback callback) {
        if (bean == null || bean.getSize() == null) {
            callback.onResult(MainHistoryLoadResult.ignore());
            return;
        }
        JingLabelInfo labelInfo = normalizeCustomLabel(bean.getSize());
        bean.setPageDirect(bean.resolveEditorOrientation());
        boolean historyHasExcel = hasExcelBinding(bean);

        // sdkLabelName is null for source types "3" and "4". For any other value, including null,
        // it is the history label's name.
        String sdkLabelName = !TextUtils.equals("3", sourceType)
                && !TextUtils.equals("4", sourceType) ? labelInfo.getLabelName() : null;

        // Custom labels skip the name match, the cache and verification, and load with their
        // normalized values.
        if (labelInfo.isCustom()) {
            callback.onResult(MainHistoryLoadResult.loadWithLabel(
                    bean,
                    labelInfo,
                    currentHasExcel,
                    historyHasExcel,
                    sdkLabelName
            ));
            return;
        }

        // When the name matches the label already in use, there is no cache or repository lookup,
        // and the current label is merged with the history one.
        if (currentLabelInfo != null && TextUtils.equals(labelInfo.getLabelName(), currentLabelInfo.getLabelName())) {
            callback.onResult(resolveRecentOrOriginal(
                    bean,
                    labelInfo,
                    currentLabelInfo,
                    currentHasExcel,
                    historyHasExcel,
                    sdkLabelName
            ));
            return;
        }

        // A cache hit is merged the same way as a name match and also skips verification.
        JingLabelInfo localLabel = labelRepository.findLocalCachedLabel(labelInfo);
        if (localLabel != null) {
            callback.onResult(MainHistoryLoadResult.loadWithLabel(
                    bean,
                    restoreSavedOrientation(labelInfo, localLabel),
                    currentHasExcel,
                    historyHasExcel,
                    sdkLabelName
            ));
            return;
        }

        // A usable verified label wins. Otherwise change failure is reported before label error.
        // Every failure path still loads the unmerged history label, only with a different
        // message, and a missing label with neither flag set gets Message.NONE.
        labelRepository.verifyLabelById(labelInfo.getLabelId(), (isChangeFail, isLabelError, loadedLabel) -> {
            if (loadedLabel != null && !isChangeFail && !isLabelError) {
                callback.onResult(MainHistoryLoadResult.loadWithLabel(
                        bean,
                        restoreSavedOrientation(labelInfo, loadedLabel),
                        currentHasExcel,
                        historyHasExcel,
                        sdkLabelName
                ));
                return;
            }

            if (isChangeFail) {
                callback.onResult(MainHistoryLoadResult.loadWithLabel(
                        bean,
                        labelInfo,
                        currentHasExcel,
                        historyHasExcel,
                        MainHistoryLoadResult.Message.CHANGE_LABEL_FAILED,
                        sdkLabelName
                ));
                return;
            }
            if (isLabelError) {
                callback.onResult(MainHistoryLoadResult.loadWithLabel(
                        bean,
                        labelInfo,
                        currentHasExcel,
                        historyHasExcel,
                        MainHistoryLoadResult.Message.ERROR_LABEL,
                        sdkLabelName
                ));
                return;
            }
            callback.onResult(MainHistoryLoadResult.loadWithLabel(
                    bean,
                    labelInfo,
                    currentHasExcel,
                    historyHasExcel,
                    MainHistoryLoadResult.Message.NONE,
                    sdkLabelName
            ));
        });
    }

    /**
     * Builds the result for a label whose name matches the current one by merging the history
     * label with the current label.
     */
    private MainHistoryLoadResult resolveRecentOrOriginal(TemplateDetailBean bean,
                                                          JingLabelInfo historyLabelInfo,
                                                          JingLabelInfo currentLabelInfo,
                                                          boolean currentHasExcel,
                                                          boolean historyHasExcel,
                                                          String sdkLabelName) {
        return MainHistoryLoadResult.loadWithLabel(
                bean,
                restoreSavedOrientation(historyLabelInfo, currentLabelInfo),
                currentHasExcel,
                historyHasExcel,
                sdkLabelName
        );
    }

    /**
     * Passes the history label first and the resolved label second to
     * mergeLabelKeepingTemplateSize. The argument order decides which label each merged value
     * comes from.
     */
    private JingLabelInfo restoreSavedOrientation(JingLabelInfo historyLabelInfo, JingLabelInfo resolvedLabelInfo) {
        return TemplateLabelDetailResolver.mergeLabelKeepingTemplateSize(historyLabelInfo, resolvedLabelInfo);
    }

    /**
     * For custom labels, changes the passed object in place, setting label type 2.0 and the white
     * preview image name, then returns that same object.
     */
    private JingLabelInfo normalizeCustomLabel(JingLabelInfo labelInfo) {
        if (labelInfo.isCustom()) {
            labelInfo.setLabelType(2.0F);
            labelInfo.setPreviewUrl("lp_white.png");
        }
        return labelInfo;
    }

    /**
     * True if an Excel path is set or any non-null layer is matched to Excel. A null layer list
     * means there is no binding.
     */
    private boolean hasExcelBinding(TemplateDetailBean bean) {
        if (!TextUtils.isEmpty(bean.getExcelPath())) {
            return true;
        }
        if (bean.getLayers() == null) {
            return false;
        }
        for (TemplateDetailBean.LayersDTO layer : bean.getLayers()) {
            if (layer != null && layer.isMatchExcel()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Receives one result per resolveHistoryLoad call.
     */
    public interface HistoryLoadCallback {
        void onResult(MainHistoryLoadResult result);
    }
}
