/*
 * Wraps the template data factory's cloud queries for the industry screens and evens out their
 * results before passing them to the caller's callback. Template list queries pass results
 * straight through, but replace a null result with an empty list. Size and industry-tab queries
 * are turned into IndustryOptionEntity options, and give an empty list when the source is null or
 * empty. Search keywords are null-guarded and trimmed before the query. A single shared instance
 * is used, and it holds no mutable state.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

import com.base.model.room.entity.TemplateData;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.template.cloud.ResponseCloudTypeTemplateData;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业模块的云模板数据工厂。
 */
public class IndustryDataFactory {
    /**
     * Created eagerly; with no fields to guard, sharing this one instance needs no
     * synchronization.
     */
    private static final IndustryDataFactory INSTANCE = new IndustryDataFactory();

    private IndustryDataFactory() {
    }

    public static IndustryDataFactory get() {
        return INSTANCE;
    }

    public void getIndustryTemplateList(String width, String height, String typeId, OnTemplateListCallback callback) {
        TemplateDataFactory.get().queryCloudTemplateBySizeOrIndustry(width, height, typeId, templateList -> {
            // A null result becomes an empty list, so callers can iterate without a null check.
            callback.onResult(templateList == null ? new ArrayList<>() : templateList);
        });
    }

    public void searchIndustryTemplateList(String keywords, OnTemplateListCallback callback) {
        // For example, "  cable " is sent as "cable", and null is sent as an empty string.
        String trimmedKeywords = safeText(keywords).trim();
        TemplateDataFactory.get().queryCloudTemplateByKeywords(trimmedKeywords, templateList -> {
            callback.onResult(templateList == null ? new ArrayList<>() : templateList);
        });
    }

    public void getSizeList(OnOptionListCallback callback) {
        TemplateDataFactory.get().queryCloudTemplateSize(sizeList -> {
            List<IndustryOptionEntity> options = new ArrayList<>();
            if (sizeList != null && !sizeList.isEmpty()) {
                for (TemplateDataFactory.TemplateSize item : sizeList) {
                    // The size text is passed twice, followed by width and height, each with null
                    // replaced by an empty string.
                    options.add(IndustryOptionEntity.create(safeText(item.getTemplateSize()),
                            safeText(item.getTemplateSize()),
                            safeText(item.getWidth()),
                            safeText(item.getHeight())));
                }
            }
            callback.onResult(options);
        });
    }

    public void getIndustryList(OnOptionListCallback callback) {
        TemplateDataFactory.get().queryIndustryTemplateTabs(tabList -> {
            List<IndustryOptionEntity> options = new ArrayList<>();
            if (tabList != null && !tabList.isEmpty()) {
                for (ResponseCloudTypeTemplateData item : tabList) {
                    // The numeric type id becomes text by concatenation (5 becomes "5"); the type
                    // name is passed unguarded and may be null.
                    options.add(IndustryOptionEntity.create(item.getTypeId() + "", item.getTypeName()));
                }
            }
            callback.onResult(options);
        });
    }

    /**
     * Only null is replaced; whitespace and empty strings pass through unchanged.
     */
    private String safeText(String text) {
        return text == null ? "" : text;
    }

    public interface OnTemplateListCallback {
        void onResult(List<TemplateData> templateList);
    }

    public interface OnOptionListCallback {
        void onResult(List<IndustryOptionEntity> optionList);
    }
}
