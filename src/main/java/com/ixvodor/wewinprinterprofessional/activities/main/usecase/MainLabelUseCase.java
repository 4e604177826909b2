/*
 * Loads the recent label as UI state and decides what a label change should do. handleLabelChanged
 * drops null or unchanged labels and loads labels with type id "-10000" as given. All other labels
 * go through the repository's name-based verification, whose outcome becomes either a load or a
 * failure message. Each call reports through the callback once.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.usecase;

import android.text.TextUtils;

import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainLabelChangeResult;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainUiState;
import com.ixvodor.wewinprinterprofessional.activities.main.repository.MainLabelRepository;

public class MainLabelUseCase {
    private final MainLabelRepository repository;

    public MainLabelUseCase(MainLabelRepository repository) {
        this.repository = repository;
    }

    public MainUiState loadRecentLabel() {
        JingLabelInfo labelInfo = repository.getRecentLabel();
        return MainUiState.fromLabel(labelInfo);
    }

    /**
     * The label check runs before isSameLabel, so a null label never reaches the comparison or the
     * repository.
     */
    public void handleLabelChanged(JingLabelInfo label, JingLabelInfo currentLabel, LabelChangeCallback callback) {
        if (label == null) {
            callback.onResult(MainLabelChangeResult.none());
            return;
        }
        if (isSameLabel(label, currentLabel)) {
            callback.onResult(MainLabelChangeResult.none());
            return;
        }
        // Labels with this type id skip name verification and are loaded as passed in.
        if (TextUtils.equals(label.getTypeId(), "-10000")) {
            callback.onResult(MainLabelChangeResult.loadLabel(MainUiState.fromLabel(label)));
            return;
        }

        repository.verifyLabelByName(label.getLabelName(), (isChangeFail, isLabelError, loadedLabel) -> {
            // Change failure is reported before label error. A null label with no flags set gives
            // none instead of an error message.
            if (loadedLabel == null || isLabelError || isChangeFail) {
                if (isChangeFail) {
                    callback.onResult(MainLabelChangeResult.showChangeLabelFailed());
                } else if (isLabelError) {
                    callback.onResult(MainLabelChangeResult.showErrorLabel());
                } else {
                    callback.onResult(MainLabelChangeResult.none());
                }
                return;
            }
            callback.onResult(MainLabelChangeResult.loadLabel(MainUiState.fromLabel(loadedLabel)));
        });
    }

    /**
     * The same id is enough for non-custom labels. Custom labels sharing an id must also match
     * width, height, name and direction, so a custom label resized from 40x30 to 50x30 counts as a
     * change. Sizes are compared with exact float equality.
     */
    private boolean isSameLabel(JingLabelInfo newLabel, JingLabelInfo currentLabel) {
        if (currentLabel == null) {
            return false;
        }
        if (!TextUtils.equals(newLabel.getLabelId(), currentLabel.getLabelId())) {
            return false;
        }
        if (!newLabel.isCustom()) {
            return true;
        }
        return newLabel.getWidth() == currentLabel.getWidth()
                && newLabel.getHeight() == currentLabel.getHeight()
                && TextUtils.equals(newLabel.getLabelName(), currentLabel.getLabelName())
                && newLabel.getDirection() == currentLabel.getDirection();
    }

    public interface LabelChangeCallback {
        void onResult(MainLabelChangeResult result);
    }
}
