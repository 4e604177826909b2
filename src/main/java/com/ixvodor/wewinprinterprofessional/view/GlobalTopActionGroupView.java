/*
 * Toolbar of five image buttons, undo, redo, clear, direction and help, inflated through view
 * binding and reported to one listener as ACTION_TYPE values. Every button first checks the shared
 * PanelManager: if any panel is showing, the tap only hides all panels and nothing is reported.
 * Callers set the buttons' look from outside through the setter methods, which change enabled
 * state and icon together.
 */
package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.tools.PanelManager;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutGlobalTopActionGroupBinding;

public class GlobalTopActionGroupView extends RelativeLayout{

    private final LayoutGlobalTopActionGroupBinding binding;

    public GlobalTopActionGroupView(Context context) {
        this(context, null);
    }

    public GlobalTopActionGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GlobalTopActionGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot true, so the layout's views become children of this
        // RelativeLayout.
        binding = LayoutGlobalTopActionGroupBinding.inflate(LayoutInflater.from(context), this, true);

        binding.globalTopActionUndo.setOnClickListener(v -> {
            // A tap while a panel is open only closes panels; a second tap is needed to undo.
            if (PanelManager.getInstance().hasShowing()) {
                PanelManager.getInstance().hideAllPanel();
                return;
            }
            // The listener is read at tap time, so it may be set after construction; with none
            // set, the tap does nothing beyond the panel check.
            if (listener != null) {
                listener.onItem(GlobalTopActionGroupView.ACTION_TYPE.UNDO);
            }
        });
        binding.globalTopActionRedo.setOnClickListener(v -> {
            if (PanelManager.getInstance().hasShowing()) {
                PanelManager.getInstance().hideAllPanel();
                return;
            }
            if (listener != null) {
                listener.onItem(GlobalTopActionGroupView.ACTION_TYPE.REDO);
            }
        });
        binding.globalTopActionClear.setOnClickListener(v -> {
            if (PanelManager.getInstance().hasShowing()) {
                PanelManager.getInstance().hideAllPanel();
                return;
            }
            // Clear disables itself before notifying, so repeat taps have no effect until
            // setClearEnable(true) is called.
            setClearEnable(false);
            if (listener != null) {
                listener.onItem(GlobalTopActionGroupView.ACTION_TYPE.CLEAR);
            }
        });
        binding.globalTopActionDirection.setOnClickListener(v -> {
            if (PanelManager.getInstance().hasShowing()) {
                PanelManager.getInstance().hideAllPanel();
                return;
            }
            if (listener != null) {
                listener.onItem(GlobalTopActionGroupView.ACTION_TYPE.DIRECTION);
            }
        });
        binding.globalTopActionHelp.setOnClickListener(v -> {
            if (PanelManager.getInstance().hasShowing()) {
                PanelManager.getInstance().hideAllPanel();
                return;
            }
            if (listener != null) {
                listener.onItem(GlobalTopActionGroupView.ACTION_TYPE.HELP);
            }
        });
    }

    private OnGlobalActionItemListener listener;

    /**
     * Each button gets its enabled state and the matching enabled or disabled icon, so its look
     * and clickability stay in step.
     */
    public void setUnRedoStatus(boolean canUndo, boolean canRedo) {
        binding.globalTopActionUndo.setEnabled(canUndo);
        binding.globalTopActionRedo.setEnabled(canRedo);

        binding.globalTopActionUndo.setImageResource(canUndo ? R.drawable.icon_hotkey_undo_enable : R.drawable.icon_hotkey_undo_disable);
        binding.globalTopActionRedo.setImageResource(canRedo ? R.drawable.icon_hotkey_redo_enable : R.drawable.icon_hotkey_redo_disable);
    }

    public void setClearEnable(boolean isEnable) {
        binding.globalTopActionClear.setEnabled(isEnable);

        binding.globalTopActionClear.setImageResource(isEnable ? R.drawable.icon_hotkey_clear_enable : R.drawable.icon_hotkey_clear_disable);
    }

    /**
     * True selects the horizontal label icon, false the vertical one.
     */
    public void updateDirectionIcon(boolean isH) {
        binding.globalTopActionDirection.setImageResource(isH ? R.drawable.icon_label_h : R.drawable.icon_label_v);
    }

    public void setOnGlobalActionItemListener(OnGlobalActionItemListener listener) {
        this.listener = listener;
    }

    /**
     * GONE also removes the button's space from the layout.
     */
    public void hideHelpIcon() {
        binding.globalTopActionHelp.setVisibility(GONE);
    }

    public void hideDirection() {
        binding.globalTopActionDirection.setVisibility(GONE);
    }

    /**
     * Called from the click handlers on the main thread with the tapped button's type.
     */
    public interface OnGlobalActionItemListener {
        void onItem(GlobalTopActionGroupView.ACTION_TYPE actionType);
    }

    public enum ACTION_TYPE {
        UNDO, REDO, CLEAR, DIRECTION, HELP
    }
}
