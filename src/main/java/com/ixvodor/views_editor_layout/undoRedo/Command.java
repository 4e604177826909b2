/*
 * Defines an editor action that can be executed, undone, redone and merged with a later command.
 */
package com.ixvodor.views_editor_layout.undoRedo;

public interface Command {
    void execute();

    void undo();

    void redo();

    boolean merge(Command newCommand);
}
