/*
 * Hosts the industry template search screen. initData registers for EventBus unit-change events,
 * sets the result adapter, lays the window out edge to edge with inset-driven spacing, wires the
 * search field to the view model, and focuses that field with the keyboard shown.
 * initViewObservable turns view-model events into finishing the screen, opening the feedback
 * screen, or opening a chosen template under the "全部" label. The EventBus registration made in
 * initData is undone in onDestroy, and each unit change asks the view model to reformat the size
 * labels.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.event.UnitChangedEvent;
import com.base.model.keyboard.KeyboardManager;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.feedback.IndustryTemplateFeedbackActivity;
import com.ixvodor.wewinprinterprofessional.activities.template.search.TemplateRecordSearchAdapter;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityIndustrySearchBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行业“全部”页面的搜索入口。
 */
public class IndustrySearchActivity extends BaseBindingActivity<ActivityIndustrySearchBinding, IndustrySearchViewModel> {
    @Override
    public IndustrySearchViewModel initViewModel() {
        // IndustrySearchViewModel has only an (Application, HttpRepository) constructor, so the
        // default ViewModelProvider factory cannot build it; AppUIFactory is passed in its place.
        return new ViewModelProvider(this, AppUIFactory.get()).get(IndustrySearchViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_industry_search;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public int initVariableId() {
        // Binding variable id 12, the same id the view model's item binding uses for each result
        // row.
        return 12;
    }

    @Override
    public void initData() {
        // EventBus throws if the same subscriber is registered twice, so registration happens only
        // when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        enableEdgeToEdge();
        // Set before any input is wired, because submitSearch and openTemplate in the view model
        // both call getContext.
        viewModel.setContext(this);
        binding.setAdapter(new TemplateRecordSearchAdapter());
        // Runs after enableEdgeToEdge has stopped the decor from fitting the system bars, so the
        // listener is what keeps content clear of the bars.
        applyWindowInsets();
        bindSearchInput();
        focusSearchInput();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.backEvent.observe(this, unused -> finish());
        viewModel.feedbackEvent.observe(this, unused -> startActivity(new Intent(IndustrySearchActivity.this, IndustryTemplateFeedbackActivity.class)));
        viewModel.openTemplateEvent.observe(this, event -> {
            // Null events are ignored.
            if (event == null) {
                return;
            }
            IndustryTemplateOpenHelper.openTemplate(this, "全部", event.template, event.detail);
        });
    }

    /**
     * Delivered on the main thread, because refreshing sizes writes observable fields that are
     * bound to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnitChanged(UnitChangedEvent event) {
        if (viewModel != null) {
            viewModel.refreshDisplayByUnit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void bindSearchInput() {
        binding.industrySearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is forwarded, but the view model only acts beyond updating the
                // keyword when the trimmed text is empty, so typing alone never starts a search.
                viewModel.onInputChanged(s == null ? "" : s.toString());
            }
        });
        binding.industrySearchInput.setOnEditorActionListener((view, actionId, event) -> {
            // Accepts the search or done IME action, or a hardware Enter key; Enter is taken only
            // on ACTION_DOWN, so the matching key-up does not submit a second time.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                KeyboardManager.hideSoftKeyBoard(this);
                // Submits the field's live text, not the trimmed copy held in the view model.
                viewModel.submitSearch(view == null ? "" : view.getText().toString());
                // Returning true consumes the action; any other action falls through to the
                // default handling.
                return true;
            }
            return false;
        });
    }

    private void focusSearchInput() {
        // Runs 200 ms later, and skips everything if the activity has started finishing or been
        // destroyed in the meantime.
        binding.industrySearchInput.postDelayed(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            binding.industrySearchInput.setFocusable(true);
            binding.industrySearchInput.setFocusableInTouchMode(true);
            binding.industrySearchInput.setCursorVisible(true);
            binding.industrySearchInput.requestFocus();
            // Places the cursor after any text already in the field.
            binding.industrySearchInput.setSelection(binding.industrySearchInput.getText().length());
            KeyboardManager.showSoftKeyBoard(this, binding.industrySearchInput);
        }, 200L);
    }

    private void enableEdgeToEdge() {
        // Content now draws behind the status and navigation bars; applyWindowInsets supplies the
        // offsets that keep it clear of them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.WHITE);

        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        // Light appearance asks for dark bar icons, to show against the transparent status bar and
        // the white navigation bar.
        insetsController.setAppearanceLightStatusBars(true);
        insetsController.setAppearanceLightNavigationBars(true);
    }

    /**
     * Applies the combined status-bar, navigation-bar and cutout insets: the top inset becomes the
     * status spacer's height, the side insets become toolbar margins, and the side and bottom
     * insets are added to the list padding.
     */
    private void applyWindowInsets() {
        // Captured once, so repeated inset dispatches add the side and bottom insets to the layout's
        // original padding instead of stacking them.
        final int recyclerLeftPadding = binding.industrySearchRecycler.getPaddingLeft();
        final int recyclerRightPadding = binding.industrySearchRecycler.getPaddingRight();
        final int recyclerBottomPadding = binding.industrySearchRecycler.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(binding.industrySearchRoot, (view, windowInsetsCompat) -> {
            Insets systemBars = windowInsetsCompat.getInsets(
                    WindowInsetsCompat.Type.statusBars() | WindowInsetsCompat.Type.navigationBars() | WindowInsetsCompat.Type.displayCutout());
            ViewGroup.LayoutParams statusBarParams = binding.industrySearchStatusBar.getLayoutParams();
            statusBarParams.height = systemBars.top;
            binding.industrySearchStatusBar.setLayoutParams(statusBarParams);
            ViewGroup.MarginLayoutParams toolbarParams = (ViewGroup.MarginLayoutParams) binding.industrySearchToolbar.getLayoutParams();
            toolbarParams.leftMargin = systemBars.left;
            toolbarParams.rightMargin = systemBars.right;
            binding.industrySearchToolbar.setLayoutParams(toolbarParams);
            // Top padding is left as it is. For example, an original bottom padding of 8 px with a
            // 48 px navigation bar gives 56 px on every dispatch, never 104.
            binding.industrySearchRecycler.setPadding(
                    recyclerLeftPadding + systemBars.left,
                    binding.industrySearchRecycler.getPaddingTop(),
                    recyclerRightPadding + systemBars.right,
                    recyclerBottomPadding + systemBars.bottom);
            // The insets are returned unconsumed, so child views still receive them.
            return windowInsetsCompat;
        });
        // Requests a dispatch so the listener runs now, even if insets were already delivered
        // before it was set.
        ViewCompat.requestApplyInsets(binding.industrySearchRoot);
    }
}
