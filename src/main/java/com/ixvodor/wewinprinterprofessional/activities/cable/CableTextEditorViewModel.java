/*
 * Holds the state of the text-editing screen for one side of a cable label and mirrors changes
 * back into a CableEditorViewModel. initialize must run first: it copies the side's text, bold,
 * italic and underline flags and alignment from the editor. Until then editorViewModel is null, so
 * updateText and updateStyle change only local fields. Text edits are previewed on every change,
 * while style toggles and alignment choices push the whole style set at once. Confirm and
 * font-size actions are fired as single-shot events for the view to handle.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

public final class CableTextEditorViewModel extends BaseViewModel<HttpRepository> {
    public final ObservableField<String> text = new ObservableField<>("");
    public final ObservableField<Boolean> bold = new ObservableField<>(false);
    public final ObservableField<Boolean> italic = new ObservableField<>(false);
    public final ObservableField<Boolean> underline = new ObservableField<>(false);
    public final ObservableField<Boolean> alignLeftSelected = new ObservableField<>(false);
    /**
     * The three flags mirror alignment; centre starts selected to match the default alignment of
     * 1.
     */
    public final ObservableField<Boolean> alignCenterSelected = new ObservableField<>(true);
    public final ObservableField<Boolean> alignRightSelected = new ObservableField<>(false);
    public final SingleLiveEvent<Object> confirmEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> fontSizeEvent = new SingleLiveEvent<>();
    /**
     * Both commands forward directly to their single-shot events, the same path as confirm and
     * openFontSize.
     */
    public final BindingCommand<Object> confirmCommand = new BindingCommand<>(confirmEvent::call);
    public final BindingCommand<Object> fontSizeCommand = new BindingCommand<>(fontSizeEvent::call);

    private CableEditorViewModel editorViewModel;
    private int side;
    /**
     * The selection range is -1 until initialize or setSelection supplies it; this class only
     * stores it.
     */
    private int selectionStart = -1;
    private int selectionEnd = -1;
    /**
     * 0 is left, 1 is centre and 2 is right, as setAlignment maps them; any other value clears all
     * three flags.
     */
    private int alignment = 1;

    public CableTextEditorViewModel(Application application, HttpRepository model) {
        super(application, model);
    }

    public void initialize(CableEditorViewModel editorViewModel, int side, int selectionStart, int selectionEnd) {
        this.editorViewModel = editorViewModel;
        this.side = side;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
        this.text.set(editorViewModel.getSideInputText(side));
        this.bold.set(editorViewModel.isSideBold(side));
        this.italic.set(editorViewModel.isSideItalic(side));
        this.underline.set(editorViewModel.isSideUnderlined(side));
        setAlignment(editorViewModel.getSideAlignment(side));
    }

    public int getSide() { return side; }
    public int getSelectionStart() { return selectionStart; }
    public int getSelectionEnd() { return selectionEnd; }
    public void setSelection(int start, int end) {
        selectionStart = start;
        selectionEnd = end;
    }

    public int getAlignment() { return alignment; }

    /**
     * This updates only local state and the flags; selectAlignment also pushes the style to the
     * editor.
     */
    public void setAlignment(int value) {
        alignment = value;
        alignLeftSelected.set(value == 0);
        alignCenterSelected.set(value == 1);
        alignRightSelected.set(value == 2);
    }

    public void updateText(String value) {
        // Null is stored as "", so the text field and the preview never receive null.
        text.set(value == null ? "" : value);
        if (editorViewModel != null) editorViewModel.previewSideText(side, text.get());
    }

    public void updateStyle() {
        if (editorViewModel != null) {
            // Boolean.TRUE.equals treats a null flag as false, so the editor always receives plain
            // booleans.
            editorViewModel.updateSideTextStyle(
                    side,
                    alignment,
                    Boolean.TRUE.equals(bold.get()),
                    Boolean.TRUE.equals(italic.get()),
                    Boolean.TRUE.equals(underline.get())
            );
        }
    }

    public void toggleBold() {
        // A null flag reads as false, so the first toggle from null turns it on.
        bold.set(!Boolean.TRUE.equals(bold.get()));
        updateStyle();
    }

    public void toggleItalic() {
        italic.set(!Boolean.TRUE.equals(italic.get()));
        updateStyle();
    }

    public void toggleUnderline() {
        underline.set(!Boolean.TRUE.equals(underline.get()));
        updateStyle();
    }

    public void selectAlignment(int value) {
        setAlignment(value);
        updateStyle();
    }

    public void confirm() {
        confirmEvent.call();
    }

    public void openFontSize() { fontSizeEvent.call(); }
}
