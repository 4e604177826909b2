/*
 * A RelativeLayout that shows a not-logged-in panel: on construction it inflates a generated
 * binding layout into itself, and setters change the panel's title, description and vertical
 * offset. A click on the login button runs whichever BindingCommand was last set, or does nothing
 * if none is set. The static ViewAdapter methods pass visibility, text and command values to the
 * layout.
 */
package com.ixvodor.wewinprinterprofessional.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.base.model.binding.command.BindingCommand;
import com.ixvodor.wewinprinterprofessional.databinding.LayoutNoLoginStateBinding;

public class UnLoginStateLayout extends RelativeLayout {

    private LayoutNoLoginStateBinding mBinding;

    private BindingCommand<Object> loginCommand;


    public UnLoginStateLayout(Context context) {
        this(context, null);
    }

    public UnLoginStateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnLoginStateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Returns early if the content is already inflated, so a repeated call adds no second
        // copy.
        if (mBinding != null) return;
        setGravity(Gravity.CENTER);
        // Inflated without attaching so the next step can add it with explicit MATCH_PARENT
        // params, making the content fill this layout whatever params its own root declares.
        mBinding = LayoutNoLoginStateBinding.inflate(LayoutInflater.from(context), this, false);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mBinding.getRoot(), layoutParams);
        // The command is read at click time, so a command set after construction still takes
        // effect.
        mBinding.loginBtn.setOnClickListener(view -> {
            if (loginCommand != null) loginCommand.execute();
        });
    }

    public void setTitle(String title) {
        if (mBinding == null) return;
        mBinding.loginTitle.setText(title);
    }

    public void setDesc(String desc) {
        if (mBinding == null) return;
        mBinding.loginDesc.setText(desc);
    }

    public void setLoginCommand(BindingCommand<Object> loginCommand) {
        this.loginCommand = loginCommand;
    }

    public void setContentOffsetY(float offset) {
        if (mBinding == null) return;
        // Translation moves only where the content is drawn, not its layout; an offset of -100
        // draws it 100 pixels higher.
        mBinding.noLoginContent.setTranslationY(offset);
    }

    public static class ViewAdapter {
        public static void setUnLoginState(UnLoginStateLayout layout, boolean unLoginState) {
            // GONE rather than INVISIBLE, so the hidden panel takes no space in its parent.
            layout.setVisibility(unLoginState ? VISIBLE : GONE);
        }

        public static void setUnLoginStateTitle(UnLoginStateLayout layout, String title) {
            layout.setTitle(title);
        }

        public static void setUnLoginStateDesc(UnLoginStateLayout layout, String desc) {
            layout.setDesc(desc);
        }

        public static void setUnLoginStateCommand(UnLoginStateLayout layout, BindingCommand<Object> command) {
            layout.setLoginCommand(command);
        }
    }

}
