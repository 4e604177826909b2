/*
 * Stateless static predicates that decide which tab the sticker picker selects initially and when
 * recents are inserted, plus an identity check between two stickers.
 */
package com.ixvodor.wewinprinterprofessional.activities.tools;

public final class StickerInitialSelectionRule {

    private StickerInitialSelectionRule() {
    }

    public static boolean shouldKeepFirstTypeSelectedWhenRecentPageIsInserted(
            boolean hadRecentsPage,
            int selectedIndex,
            boolean hasTypeItems
    ) {
        // True only when no recents page existed before, the first tab is selected, and there are
        // type items.
        return !hadRecentsPage && selectedIndex == 0 && hasTypeItems;
    }

    public static boolean shouldSelectRecentWhenOpeningStickerTab(
            boolean hasSelectedSticker,
            boolean shouldSelectRecent
    ) {
        return hasSelectedSticker && shouldSelectRecent;
    }

    public static boolean shouldSelectFirstType(
            boolean hasRecentsPage,
            boolean hasSelectedTypeDetail,
            boolean hasTypeItems
    ) {
        return !hasRecentsPage && !hasSelectedTypeDetail && hasTypeItems;
    }

    public static boolean shouldSelectRecentTabWhenInserted(boolean shouldKeepFirstTypeSelected) {
        // Recents are selected on insert exactly when the first type does not have to stay
        // selected.
        return !shouldKeepFirstTypeSelected;
    }

    /**
     * A non-empty selected path decides the result alone, and the ids are ignored. For example,
     * paths "a" and null give false even if the ids match. Empty strings count as absent.
     */
    public static boolean isSameSticker(
            String selectedPath,
            String selectedId,
            String currentPath,
            String currentId
    ) {
        if (selectedPath != null && !selectedPath.isEmpty()) {
            return currentPath != null && !currentPath.isEmpty() && selectedPath.equals(currentPath);
        }
        return selectedId != null && !selectedId.isEmpty()
                && currentId != null && !currentId.isEmpty()
                && selectedId.equals(currentId);
    }
}
