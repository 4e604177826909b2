/*
 * Maps the login state, whether the list has data and whether it sits in the template section to
 * the set of visible parts of the record list. Data wins over login: any list with data is shown,
 * and only an empty list depends on being logged in.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.record;

final class HomeRecordListUiStateRule {

    private HomeRecordListUiStateRule() {
    }

    static UiState calculate(boolean loggedIn, boolean hasData) {
        // Passing false means the offline state is never shown through this form.
        return calculate(loggedIn, hasData, false);
    }

    static UiState calculate(boolean loggedIn, boolean hasData, boolean insertionContext) {
        // 仅当处于模板分区、未登录且有数据时显示离线状态。
        final boolean showOffLineState = insertionContext && !loggedIn && hasData;
        // For example, not logged in with data in the template section gives list, tips and
        // offline; without data it gives only login; logged in with no data gives empty and tips.
        if (hasData) {
            return new UiState(true, false, false, true, showOffLineState);
        }
        if (!loggedIn) {
            return new UiState(false, false, true, false, false);
        }
        return new UiState(false, true, false, true, false);
    }

    static final class UiState {
        final boolean showListState;
        final boolean showEmptyState;
        final boolean showLoginState;
        final boolean showTipsState;
        final boolean showOffLineState;

        UiState(boolean showListState, boolean showEmptyState, boolean showLoginState, boolean showTipsState, boolean showOffLineState) {
            this.showListState = showListState;
            this.showEmptyState = showEmptyState;
            this.showLoginState = showLoginState;
            this.showTipsState = showTipsState;
            this.showOffLineState = showOffLineState;
        }
    }
}
