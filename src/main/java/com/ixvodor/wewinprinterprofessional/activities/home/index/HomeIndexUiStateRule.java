/*
 * Decides which parts of the home screen are visible from two facts: whether the user is logged in
 * and whether any local templates were found. The two shortcut methods fix the second fact to
 * false, and each result is an immutable UiState whose six flags the view model copies into
 * observable fields.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.index;

final class HomeIndexUiStateRule {

    private HomeIndexUiStateRule() {
    }

    static UiState loggedOut() {
        return calculate(false, false);
    }

    static UiState loggedIn() {
        return calculate(true, false);
    }

    /**
     * Templates take priority: when any are present, content shows whatever the login state, and
     * the offline banner appears only if the user is also logged out. Without templates, a
     * logged-out user gets the login prompt instead of content. In all three branches the empty
     * flag is false and both sections stay visible.
     */
    static UiState calculate(boolean loggedIn, boolean hasLocalTemplates) {
        boolean showOffLineState = !loggedIn && hasLocalTemplates;
        if (hasLocalTemplates) {
            return new UiState(false, false, true, true, true, showOffLineState);
        }
        if (!loggedIn) {
            return new UiState(true, false, false, true, true, false);
        }
        return new UiState(false, false, true, true, true, false);
    }

    static final class UiState {
        final boolean showLoginState;
        final boolean showEmptyState;
        final boolean showContentState;
        final boolean showQuickActionsSection;
        final boolean showRecentSection;
        final boolean showOffLineState;

        UiState(boolean showLoginState,
                boolean showEmptyState,
                boolean showContentState,
                boolean showQuickActionsSection,
                boolean showRecentSection,
                boolean showOffLineState) {
            this.showLoginState = showLoginState;
            this.showEmptyState = showEmptyState;
            this.showContentState = showContentState;
            this.showQuickActionsSection = showQuickActionsSection;
            this.showRecentSection = showRecentSection;
            this.showOffLineState = showOffLineState;
        }
    }
}
