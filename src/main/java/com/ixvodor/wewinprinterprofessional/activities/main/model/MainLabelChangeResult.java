/*
 * Immutable outcome of a label change, created only through the four static factories, telling the
 * UI to do nothing, load a label, or show one of two error prompts. Only LOAD_LABEL carries a
 * MainUiState; every other action leaves it null.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.model;

/**
 * 标签变化结果模型，只描述标签变化后应交给 UI 的动作。
 */
public class MainLabelChangeResult {

    public enum Action {
        NONE,
        LOAD_LABEL,
        SHOW_CHANGE_LABEL_FAILED,
        SHOW_ERROR_LABEL
    }

    private final Action action;
    private final MainUiState uiState;

    private MainLabelChangeResult(Action action, MainUiState uiState) {
        this.action = action;
        this.uiState = uiState;
    }

    public Action getAction() {
        return action;
    }

    public MainUiState getUiState() {
        return uiState;
    }

    public static MainLabelChangeResult none() {
        return new MainLabelChangeResult(Action.NONE, null);
    }

    public static MainLabelChangeResult loadLabel(MainUiState uiState) {
        // The given state is stored as is, with no null check.
        return new MainLabelChangeResult(Action.LOAD_LABEL, uiState);
    }

    public static MainLabelChangeResult showChangeLabelFailed() {
        return new MainLabelChangeResult(Action.SHOW_CHANGE_LABEL_FAILED, null);
    }

    public static MainLabelChangeResult showErrorLabel() {
        return new MainLabelChangeResult(Action.SHOW_ERROR_LABEL, null);
    }
}
