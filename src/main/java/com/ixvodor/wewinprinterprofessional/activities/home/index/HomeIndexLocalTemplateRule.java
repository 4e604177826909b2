/*
 * Builds the home list items from an already ordered list of local template entities. A null or
 * empty list gives one full-span empty item. Otherwise the first 10 entities become template cards
 * (not full span), and a full-span bottom item follows when there are 10 or more. buildItems never
 * emits the header and quick-action types.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.index;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.model.room.entity.JingTemplateEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页"模板区"的纯展示数据组装规则。
 *
 * 设计说明：
 *  - 把本地模板实体转换成首页列表项，并拼上底部占位、空态占位等"装饰项"。
 *  - 仅保留展示相关的纯函数：不持有 Context、不发网络请求、不操作 ViewModel 状态。
 */
final class HomeIndexLocalTemplateRule {

    /** 首页列表条目类型：头部。 */
    static final String ITEM_TYPE_HEADER = "header";
    /** 首页列表条目类型：快捷入口（行业模板、AI 拍照等）。 */
    static final String ITEM_TYPE_QUICK_ACTIONS = "quick_actions";
    /** 首页列表条目类型：模板卡片。 */
    static final String ITEM_TYPE_TEMPLATE = "template";
    /** 首页列表条目类型：列表尾部占位。 */
    static final String ITEM_TYPE_BOTTOM = "bottom";
    /** 首页列表条目类型：无模板空态占位。 */
    static final String ITEM_TYPE_EMPTY = "empty";

    /** 首页最多展示的模板数量。 */
    private static final int MAX_HOME_TEMPLATE_COUNT = 10;

    private HomeIndexLocalTemplateRule() {
    }

    /**
     * 把本地模板拼成首页可直接渲染的列表项。
     *
     * @param orderedTemplates 本地模板实体列表
     * @return 首页 View 可直接消费的条目列表，按展示顺序返回
     */
    @NonNull
    static List<Item> buildItems(@Nullable List<JingTemplateEntity> orderedTemplates) {
        List<Item> result = new ArrayList<>();
        // 空态只展示空态占位
        if (orderedTemplates == null || orderedTemplates.isEmpty()) {
            result.add(new Item(ITEM_TYPE_EMPTY, null, true));
            return result;
        }
        // 每个本地模板生成一张模板卡片，最多 MAX_HOME_TEMPLATE_COUNT 张
        for (JingTemplateEntity entity : orderedTemplates.subList(0, Math.min(orderedTemplates.size(), MAX_HOME_TEMPLATE_COUNT))) {
            result.add(new Item(ITEM_TYPE_TEMPLATE, entity, false));
        }
        // 满 MAX_HOME_TEMPLATE_COUNT 条时追加底部占位
        if (orderedTemplates.size() >= MAX_HOME_TEMPLATE_COUNT) {
            result.add(new Item(ITEM_TYPE_BOTTOM, null, true));
        }
        return result;
    }

    /**
     * 首页列表项纯数据载体。
     */
    static final class Item {
        final String itemType;
        /** 仅 ITEM_TYPE_TEMPLATE 时非 null，其它类型如此字段无意义。 */
        final JingTemplateEntity template;
        /**
         * True for the empty and bottom items, which span the whole row; template cards use false.
         */
        final boolean isFullSpan;

        Item(String itemType, JingTemplateEntity template, boolean isFullSpan) {
            this.itemType = itemType;
            this.template = template;
            this.isFullSpan = isFullSpan;
        }
    }
}
