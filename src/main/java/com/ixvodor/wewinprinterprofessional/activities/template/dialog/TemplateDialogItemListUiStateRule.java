/*
 * Maps the login state and whether the list has items to one of three UI states. Any data shows
 * the list whatever the login state. With no data, a logged-out user gets the login state and a
 * logged-in user gets the empty state.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.dialog;

final class TemplateDialogItemListUiStateRule {

    private TemplateDialogItemListUiStateRule() {
    }

    static UiState calculate(boolean loggedIn, boolean hasData) {
        if (hasData) {
            return new UiState(true, false, false);
        }
        if (!loggedIn) {
            return new UiState(false, false, true);
        }
        return new UiState(false, true, false);
    }

    /**
     * Each instance that calculate returns has exactly one flag set to true.
     */
    static final class UiState {
        final boolean showListState;
        final boolean showEmptyState;
        final boolean showLoginState;

        UiState(boolean showListState, boolean showEmptyState, boolean showLoginState) {
            this.showListState = showListState;
            this.showEmptyState = showEmptyState;
            this.showLoginState = showLoginState;
        }
    }
}
