/*
 * Assigns Android view Z values to editor CustomViews so that each view's category sets a band:
 * RFID is lowest, then rectangles and forms, then images and stickers, then everything else. Each
 * manager keeps a list of weakly referenced entries for each band, and each entry has a local
 * index. A view's Z is the shared base of its band plus that local index. registerView,
 * updateZIndex, bringToFront and removeView change local indexes, and updateBaseValues then raises
 * any band base that the band below has grown into and re-applies Z to that band's views. Entries
 * whose views have been garbage collected are pruned at the start of each operation.
 */
package com.ixvodor.wewinprinterprofessional.zindex;

import android.os.Build;
import android.view.View;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import timber.log.Timber;

/**
 * Z轴控制器
 *
 * @Description 等级越高，显示层级越高, 低等级永远不会显示在高等级上方。如果需要控制显示优先层级则需要修改PriorityLevel枚举的值。
 */
public class ZIndexManager {

    // 定义优先级枚举
    private enum PriorityLevel {
        /**
         * Declaration order matters: each ordinal indexes baseValues, and updateBaseValues walks
         * the bands from LOW upward, so a new level needs a matching base entry at the same
         * position.
         */
        LOW,// 底部最低优先级，RFID
        SECOND,// 第二优先级， 矩形、表格
        THIRD,// 第三优先级，图像、贴纸
        TOP // 顶部最高优先级，其他类型
    }

    // 定义每个优先级别的基准值,可根据实际情况修改区间距离
    public static final int[] baseValues = {
            0,      // LOW 基准值 - 底部最低优先级
            1,      // SECOND 基准值 - 第二优先级
            1001,   // THIRD 基准值 - 第三优先级
            2001    // TOP 基准值 - 顶部最高优先级
    };

    /**
     * Per-manager lists keyed by band; a list is created lazily on first use and kept even when
     * emptied. removeViewInfo clears a view from every list before re-registration, so it keeps a
     * single entry.
     */
    private final Map<PriorityLevel, List<ViewZIndexInfo>> viewMap = new HashMap<>();

    /**
     * 注册指定 CustomView 的 Z 轴。
     * 该方法会为不同类型的 CustomView 根据其优先级确定不同的 Z 轴起始值，
     * 还会清理无效的 View 和已存在的 View 信息，最后将 View 添加到对应优先级的列表中，
     * 并更新基准值和设置 View 的 Z 轴。
     *
     * @param view 需要设置 Z 轴的 CustomView 实例
     */
    public void registerView(CustomView view) {
        // 获取当前view的优先级等级
        PriorityLevel level = getPriorityLevel(view);
        // 清理已被回收的无效View
        cleanInvalidViews();
        // 移出已经存在的View信息
        removeViewInfo(view);
        // 再次清理和当前优先级一致的无效View
        cleanInvalidViews(level);

        // The new entry goes one above the highest local index in its band: locals 0, 1, 2 in
        // SECOND (base 1) give local 3 and Z 4, and an empty band starts at 0. Because the old
        // entry was removed first, re-registering a view moves it to the top of its band.
        ViewZIndexInfo viewZIndexInfo = new ViewZIndexInfo(view, level);
        // 获取该等级列表，不存在则需创建
        final List<ViewZIndexInfo> viewZIndexInfos = this.viewMap.computeIfAbsent(level, k -> new ArrayList<>());
        // 获取相对zIndex值
        viewZIndexInfo.localZIndex = viewZIndexInfos.isEmpty() ? 0
                : viewZIndexInfos.stream().mapToInt(info -> info.localZIndex).max().getAsInt() + 1;

        // Adding before updateBaseValues lets the new maximum push the next base up: SECOND local
        // 1000 needs THIRD base 1 + 1000 + 1 = 1002, and THIRD's views are re-placed before this
        // view's own Z is set.
        viewZIndexInfos.add(viewZIndexInfo);
        // 动态调整基准值
        updateBaseValues();
        // 根据 优先级和相对值 设置Z的绝对值
        view.setZ(viewZIndexInfo.getAbsoluteZIndex());
    }

    /**
     * Re-syncs a view after its Z or its type may have changed. If its entry sits in another band,
     * for example a line switched to or from rectangle, it moves to the top of the new band;
     * otherwise the view's current Z is read back and turned into a local index in its band.
     */
    public void updateZIndex(CustomView view) {
        // 获取当前view的优先级等级
        PriorityLevel currentLevel = getPriorityLevel(view);
        // 清理已被回收的无效View
        cleanInvalidViews();
        // 再次清理和当前优先级一致的无效View
        cleanInvalidViews(currentLevel);
        // 获取该等级列表，不存在则需创建
        final List<ViewZIndexInfo> viewZIndexInfos = this.viewMap.computeIfAbsent(currentLevel, k -> new ArrayList<>());
        // 查找当前view信息
        final ViewZIndexInfo currentViewInfo = findViewInfo(view);
        if (currentViewInfo != null && currentViewInfo.level != currentLevel) {
            // 移除之前的层级数据
            final List<ViewZIndexInfo> viewZIndexInfosLast = this.viewMap.get(currentViewInfo.level);

            if (viewZIndexInfosLast != null) {
                viewZIndexInfosLast.remove(currentViewInfo);
            }
            // view已在其他等级存在，直接加到當前等級最高，如需后期调整可以自行添加
            ViewZIndexInfo viewZIndexInfo = new ViewZIndexInfo(view, currentLevel);
            // orElse(-1) makes an empty list give 0, the same result as the isEmpty check.
            viewZIndexInfo.localZIndex = viewZIndexInfos.isEmpty() ? 0
                    : viewZIndexInfos.stream().mapToInt(info -> info.localZIndex).max().orElse(-1) + 1;
            viewZIndexInfos.add(viewZIndexInfo);
            // 动态调整基准值
            updateBaseValues();
            view.setZ(viewZIndexInfo.getAbsoluteZIndex());
        } else {
            // 未收集或已在当前等级
            // 获取相对zIndex值
            int baseZIndex = baseValues[currentLevel.ordinal()];
            // The float Z is truncated to int, so any fractional part is lost when it is written
            // back.
            int viewZIndex = (int) view.getZ();
            // 查找当前view信息
            final Optional<ViewZIndexInfo> viewZIndexInfo = viewZIndexInfos.stream().filter(info -> info.viewRef.get() == view).findFirst();
            if (viewZIndexInfo.isPresent()) {
                final ViewZIndexInfo info = viewZIndexInfo.get();
                // A Z below the band's base is taken as the local index unchanged: Z 3 in THIRD
                // (base 1001) becomes local 3 and Z 1004. The entry also moves to the list end,
                // which changes only iteration order, since bringToFront sorts by local index.
                if (viewZIndex < baseZIndex) {
                    final int index = viewZIndexInfos.indexOf(info);
                    viewZIndexInfos.remove(info);
                    info.localZIndex = viewZIndex;
                    viewZIndexInfos.add(info);
                    // 如果zIndex小于baseZIndex，直接以当前值作为相对值并移到列表末尾
                    view.setZ(info.getAbsoluteZIndex());
                } else {
                    // A Z at or above the base keeps its value: THIRD base 1001 and Z 1005 give
                    // local 4, so setZ writes 1005 back unless the base later rises.
                    info.localZIndex = viewZIndex - baseZIndex;
                    view.setZ(info.getAbsoluteZIndex());
                }
            } else {
                // 当前等级不存在
                ViewZIndexInfo info = new ViewZIndexInfo(view, currentLevel);
                // Same rule for a view with no entry in this band, so it is placed from its
                // current Z rather than at max plus one as registerView does.
                info.localZIndex = viewZIndex >= baseZIndex ? viewZIndex - baseZIndex : viewZIndex;
                viewZIndexInfos.add(info);
                view.setZ(info.getAbsoluteZIndex());
            }
            // 动态调整基准值
            updateBaseValues();
        }
    }

    /**
     * Any type not matched below, including lines that are not rectangles, stays at TOP.
     */
    private PriorityLevel getPriorityLevel(CustomView view) {
        PriorityLevel level = PriorityLevel.TOP;
        // 根据不同的view类型设置不同的Z轴优先值 可根据项目情况自行修改
        EditorEnum.CustomViewType customViewType = view.getCustomViewAttribute().getCustomViewType();
        if (customViewType == EditorEnum.CustomViewType.RFID) {
            level = PriorityLevel.LOW;
        } else if ((customViewType == EditorEnum.CustomViewType.Line
                && view.getCustomLineAttribute().getLineType() == EditorEnum.LineType.Rectangle)
                || customViewType == EditorEnum.CustomViewType.Form) {
            level = PriorityLevel.SECOND;
        } else if (customViewType == EditorEnum.CustomViewType.Image
                || customViewType == EditorEnum.CustomViewType.Sticker) {
            level = PriorityLevel.THIRD;
        }
        return level;
    }

    /**
     * Moves a registered view to the top of its band without changing the band's highest local
     * index, so base values need no update. Unregistered views and views already at the maximum
     * are left as they are.
     */
    public void bringToFront(CustomView targetView) {
        // 获取当前view的优先级等级
        PriorityLevel currentLevel = getPriorityLevel(targetView);
        // 清理和当前优先级一致的无效View
        cleanInvalidViews(currentLevel);
        // 获取该等级列表
        final List<ViewZIndexInfo> viewZIndexInfos = this.viewMap.get(currentLevel);
        if (viewZIndexInfos == null || viewZIndexInfos.isEmpty()) {
            return;
        }
        // 查找当前view信息
        final Optional<ViewZIndexInfo> viewZIndexInfo = viewZIndexInfos.stream().filter(info -> info.viewRef.get() == targetView).findFirst();
        // Both branches test for a missing entry; Optional.isEmpty is only reached on API 33 and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (viewZIndexInfo.isEmpty()) {
                return;
            }
        } else {
            if (!viewZIndexInfo.isPresent()) {
                return;
            }
        }

        final ViewZIndexInfo info = viewZIndexInfo.get();
        // 获取最大的LocalZIndex
        int maxLocalZIndex = viewZIndexInfos.stream().mapToInt(i -> i.localZIndex).max().orElse(0);

        if (info.localZIndex == maxLocalZIndex) {
            return; // 已经是最大值，无需处理
        }

        // 记录原始位置
        int originalPosition = info.localZIndex;

        // 更新列表中的zIndex值
        for (ViewZIndexInfo viewInfo : viewZIndexInfos) {
            // Entries above the old position slide down one and the target takes the maximum: A0,
            // B1, C2, D3 with target B give A0, C1, D2, B3, so the set of indexes used stays the
            // same.
            if (viewInfo == info) {
                // 将目标视图设为最大值
                viewInfo.localZIndex = maxLocalZIndex;
            } else if (viewInfo.localZIndex > originalPosition) {
                // 原位置之后的所有视图向前移动一位
                viewInfo.localZIndex--;
            }
        }

        // 按zIndex排序
        viewZIndexInfos.sort(Comparator.comparingInt(a -> a.localZIndex));
        // 设置zIndex值 循环设置
        for (ViewZIndexInfo viewInfo : viewZIndexInfos) {
            // Every live entry in the band is re-applied because several local indexes changed;
            // cleared references are skipped.
            final View itView = viewInfo.viewRef.get();
            if (itView != null) {
                itView.setZ(viewInfo.getAbsoluteZIndex());
                // Logs the view type and its new absolute Z at error level through Timber.
                Timber.e("ZIndexManager bringToFront: " + viewInfo.viewRef.get().getCustomViewAttribute().getCustomViewType() + " " + viewInfo.getAbsoluteZIndex());
            }
        }
    }

    /**
     * Walks bands from LOW upward, so a raised base is already stored when the next band is
     * computed, and one growth can cascade to TOP in a single pass. A band's base must be at least
     * the lower base plus that band's highest local index plus one, with an empty band counting as
     * 0. Bases are only raised and LOW is held at 0; because baseValues is static, raised values
     * are shared by every manager and remain after views are removed.
     */
    private void updateBaseValues() {
        for (PriorityLevel level : PriorityLevel.values()) {
            int levelIndex = level.ordinal();
            if (levelIndex > 0) {
                PriorityLevel previousLevel = PriorityLevel.values()[levelIndex - 1];
                int maxZIndex = getMaxLocalIndex(previousLevel);
                int baseZIndex = baseValues[previousLevel.ordinal()] + maxZIndex + 1;
                // With the default bases, SECOND can use locals 0 to 999 before THIRD's base of
                // 1001 has to move.
                if (baseValues[levelIndex] < baseZIndex) {
                    baseValues[levelIndex] = baseZIndex;
                    // 基准值变化后重新设置该等级已有View的Z值
                    for (ViewZIndexInfo info : this.viewMap.getOrDefault(level, Collections.emptyList())) {
                        final View itView = info.viewRef.get();
                        if (itView != null) {
                            itView.setZ(info.getAbsoluteZIndex());
                        }
                    }
                }
            } else {
                if (baseValues[levelIndex] != 0) {
                    baseValues[levelIndex] = 0;
                }
            }
        }
    }

    /**
     * 移除指定 View 的 Z 轴信息
     */
    public void removeView(CustomView view) {
        // 清理已被回收的无效View
        cleanInvalidViews();
        // Removes the view's entry from every band, along with cleared references, before bases
        // are recomputed; since bases only rise, the freed range stays reserved.
        removeViewInfo(view);
        updateBaseValues();
    }

    /**
     * A missing or empty band reports 0, the same as a band whose only view is at local 0.
     */
    private int getMaxLocalIndex(PriorityLevel level) {
        return Objects.requireNonNull(
                        this.viewMap.getOrDefault(level, Collections.emptyList())).stream()
                .mapToInt(viewZIndexInfo -> viewZIndexInfo.localZIndex)
                .max()
                .orElse(0);
    }

    private void cleanInvalidViews(PriorityLevel priorityLevel) {
        // 清理无效的 View
        final List<ViewZIndexInfo> viewZIndexInfos = this.viewMap.get(priorityLevel);
        if (viewZIndexInfos != null) {
            // An entry whose view was garbage collected has a cleared WeakReference and is dropped
            // here.
            viewZIndexInfos.removeIf(info -> info.viewRef.get() == null);
        }
    }

    private void cleanInvalidViews() {
        // 清理无效的 View
        for (PriorityLevel priorityLevel : PriorityLevel.values()) {
            cleanInvalidViews(priorityLevel);
        }
    }

    /**
     * Searches all bands by identity and returns the first match, or null when the view has no
     * entry.
     */
    private ViewZIndexInfo findViewInfo(CustomView view) {
        for (List<ViewZIndexInfo> viewZIndexInfos : this.viewMap.values()) {
            for (ViewZIndexInfo info : viewZIndexInfos) {
                if (info.viewRef.get() == view) {
                    return info;
                }
            }
        }
        return null;
    }

    private void removeViewInfo(CustomView view) {
        for (List<ViewZIndexInfo> viewZIndexInfos : this.viewMap.values()) {
            viewZIndexInfos.removeIf(info -> info.viewRef.get() == view || info.viewRef.get() == null);
        }
    }

    private static class ViewZIndexInfo {
        /**
         * Weak, so the manager does not keep views alive; entries are pruned once the reference
         * clears.
         */
        private final WeakReference<CustomView> viewRef;
        /**
         * Fixed at creation, so a view that changes band needs a new entry, which updateZIndex
         * creates.
         */
        private final PriorityLevel level;
        private int localZIndex; // 同一优先级内的相对值

        public ViewZIndexInfo(CustomView view, PriorityLevel level) {
            this.viewRef = new WeakReference<>(view);
            this.level = level;
        }

        /**
         * Reads the shared base at call time, so a Z set earlier is stale after its base rises
         * until updateBaseValues applies it again.
         */
        public int getAbsoluteZIndex() {
            final int baseValue = baseValues[level.ordinal()];
            return baseValue + localZIndex;
        }
    }
}
