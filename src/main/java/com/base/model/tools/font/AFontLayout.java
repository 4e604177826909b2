/*
 * Abstract data-bound font picker panel. Subclasses supply the view model; this base fills its
 * labels, starts the font type query, and turns the view model's events into page changes, host
 * callbacks, a jump to the font manager screen or a failure toast. The host registers an
 * OnItemCallback to receive a picked font and to be told to close. Every observer is bound to the
 * context cast to FragmentActivity, so the panel must live in one.
 */
package com.base.model.tools.font;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.base.model.BR;
import com.base.model.R;
import com.base.model.binding.activity.BaseBindingView;
import com.base.model.databinding.FragmentFontBinding;
import com.base.model.room.entity.FontEntity;
import com.base.model.tools.font.entity.FontTypeEntity;
import com.base.model.tools.font.viewmodel.FontViewModel;

public abstract class AFontLayout<T extends FontViewModel> extends BaseBindingView<FragmentFontBinding, T> {
    public AFontLayout(Context context) {
        this(context, null);
    }

    public AFontLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AFontLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData() {
        // Labels and context are handed over before queryType runs, so the query starts with them
        // already set.
        viewModel.recentName.set(getContext().getString(R.string.graphic_radio_bar_button1));
        viewModel.manager.set(getContext().getString(R.string.manager));
        viewModel.defaultName.set(getContext().getString(R.string.font_default));
        viewModel.setContext(getContext());
        viewModel.queryType(getContext());
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initViewObservable() {
        // The event carries a page index, which is passed to the pager as is.
        viewModel.typeSelectEvent.observe((FragmentActivity) getContext(), integer -> {
            binding.fragmentFontViewPager.setCurrentItem(integer);
        });
        viewModel.fontSelectEvent.observe((FragmentActivity) getContext(), fontChildViewModel -> {
            // A tile with no font leaves this null, and nothing is then reported to the host.
            FontEntity fontEntity = null;
            if (fontChildViewModel.fontField.get() != null) {
                fontEntity = fontChildViewModel.fontField.get();
            }
            if (onItemCallback != null && fontEntity != null) {
                onItemCallback.selectItem(fontChildViewModel.fontTypeEntityObservableField.get(),
                        fontEntity, fontChildViewModel.fromDownLoad);
            }

        });
        viewModel.managerEvent.observe((FragmentActivity) getContext(), o -> {
            // Opening the manager also asks the host to close this panel, when a callback is
            // registered.
            getContext().startActivity(new Intent(getContext(), LabelFontManagerActivity.class));
            if (onItemCallback != null) {
                onItemCallback.close();
            }
        });
        viewModel.loadFailed.observe((FragmentActivity) getContext(), o -> {
            Toast.makeText(getContext(), getContext().getString(R.string.toast_load_font_failed), Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_font;
    }

    @Override
    public int initVariableId() {
        return BR.model;
    }

    /**
     * Reloads the font types and their fonts, so a panel shown again picks up fonts downloaded or
     * deleted in the meantime and marks the font chosen through setSelectFontId.
     */
    public void loadData() {
        viewModel.setContext(getContext());
        viewModel.queryType(getContext());
    }

    public void setSelectFontId(String fontId) {
        viewModel.setSelectFontId(fontId);
    }

    /**
     * Implemented by the host: selectItem gets the tile's type, its font and the tile's
     * fromDownLoad flag.
     */
    public interface OnItemCallback {
        void selectItem(FontTypeEntity entity, FontEntity fontEntity, boolean fromDown);

        void close();
    }

    /**
     * Null until setOnItemCallback is called; each event checks it, so picks made before then are
     * dropped.
     */
    private OnItemCallback onItemCallback;

    public void setOnItemCallback(OnItemCallback onItemCallback) {
        this.onItemCallback = onItemCallback;
    }
}
