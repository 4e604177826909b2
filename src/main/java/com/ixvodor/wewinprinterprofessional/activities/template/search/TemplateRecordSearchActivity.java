/*
 * Runs a search screen over saved templates and acts on the chosen result. The input box feeds the
 * view model, which runs the search and fills a bound list, and row taps come back here through
 * OnItemCallback. initData registers with EventBus, sets up edge-to-edge drawing and inset
 * handling, and hands the view model this activity as context and item callback; onDestroy undoes
 * the registration. A plain tap opens the template. The "more" button opens an action popup
 * anchored at the tapped view, and rename, duplicate and delete rerun the current search when they
 * finish.
 */
package com.ixvodor.wewinprinterprofessional.activities.template.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;

import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.event.UnitChangedEvent;
import com.base.model.keyboard.KeyboardManager;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.GsonUtils;
import com.luck.picture.lib.utils.ToastUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.home.helper.HomeRecentTemplateEntryHelper;
import com.ixvodor.wewinprinterprofessional.activities.home.index.HomeIndexActionDialogFragment;
import com.ixvodor.wewinprinterprofessional.activities.home.index.HomeLocalTemplateEntryHelper;
import com.ixvodor.wewinprinterprofessional.activities.main.coordinator.MainTemplateFlowCoordinator;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityTemplateRecordSearchBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives row taps from every item the view model builds, because it is passed to setItemCallback
 * before any search can run.
 */
public class TemplateRecordSearchActivity
        extends BaseBindingActivity<ActivityTemplateRecordSearchBinding, TemplateRecordSearchViewModel>
        implements TemplateRecordSearchItemViewModel.OnItemCallback {

    /**
     * Intent key for an optional label serialized as JSON with GsonUtils; initData parses it into
     * a JingLabelInfo for the view model.
     */
    public static final String EXTRA_LABEL_JSON = "EXTRA_LABEL_JSON";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_template_record_search;
    }

    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public TemplateRecordSearchViewModel initViewModel() {
        return new ViewModelProvider(this, AppUIFactory.get()).get(TemplateRecordSearchViewModel.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Cancel hides the soft keyboard before finishing, so it does not stay open over the
        // previous screen.
        viewModel.cancelSearchEvent.observe(this, o -> {
            KeyboardManager.hideSoftKeyBoard(this);
            finish();
        });
        // Each value posted by the view model's textChangedCommand arrives here: empty text only
        // shows a toast, anything else starts a search.
        viewModel.actionDoneEvent.observe(this, s -> {
            KeyboardManager.hideSoftKeyBoard(this);
            if (TextUtils.isEmpty(s)) {
                ToastUtils.showToast(this, getString(R.string.hint_please_input));
                return;
            }
            viewModel.requestSearch(s);
        });
        //输入框监听
        binding.textInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the clear-input button visible only while the box holds text, including
                // text typed directly into the EditText.
                viewModel.showDeleteInput.set(!TextUtils.isEmpty(s));
            }
        });
    }

    @Override
    public void initData() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        enableEdgeToEdge();
        viewModel.setContext(this);
        // Must happen before any search, because each result row copies this callback when it is
        // created and does not see later changes.
        viewModel.setItemCallback(this);
        binding.setAdapter(new TemplateRecordSearchAdapter());
        applyWindowInsets();

        // Waits 200 ms, then makes the box focusable, focuses it and asks the input method to show
        // the keyboard. If the service is unavailable, the keyboard is not requested.
        new Handler().postDelayed(() -> {
            binding.textInput.setFocusable(true);
            binding.textInput.setFocusableInTouchMode(true);
            binding.textInput.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(binding.textInput, 0);
            }
        }, 200);

        // Without a non-empty label extra, labelInfo stays null and the view model falls back to a
        // default label when it builds result rows.
        if (getIntent() != null) {
            String labelJson = getIntent().getStringExtra(EXTRA_LABEL_JSON);
            if (!TextUtils.isEmpty(labelJson)) {
                JingLabelInfo labelInfo = GsonUtils.fromJson(labelJson, JingLabelInfo.class);
                viewModel.setLabelInfo(labelInfo);
            }
        }
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    /**
     * Delivered on the main thread because it updates observable fields that the bound views read;
     * each row reformats its size in the new unit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnitChanged(UnitChangedEvent event) {
        if (viewModel != null) {
            viewModel.refreshDisplayByUnit();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any open action popup and unregisters before the activity is torn down, so no
        // unit event reaches a destroyed screen.
        dismissActionPopup();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(TemplateRecordSearchItemViewModel itemViewModel, boolean isMore, View anchorView) {
        if (itemViewModel == null) {
            return;
        }
        // Null rows or rows without template data are ignored.
        TemplateData data = itemViewModel.templateData.get();
        if (data == null) {
            return;
        }
        if (!isMore) {
            HomeRecentTemplateEntryHelper.openSavedTemplate(this, data, "home_record_saved_template");
            return;
        }
        // Rows that have not reported their more-button view pass null, so the popup is anchored
        // to the whole result list instead.
        showTemplateActionPopup(data, anchorView == null ? binding.templateRecordSearchRecycler : anchorView);
    }

    private void showTemplateActionPopup(TemplateData templateData, View anchorView) {
        Rect anchorRect = resolveViewBounds(anchorView);
        // The popup reports the picked action id and template back to handleTemplateMoreAction.
        HomeIndexActionDialogFragment.show(getSupportFragmentManager(), templateData, anchorRect,
                this::handleTemplateMoreAction);
    }

    // 1 open, 2 rename, 3 share, 4 duplicate, 5 delete
    private void handleTemplateMoreAction(int actionId, TemplateData templateData) {
        // Rename, duplicate and delete pass refreshCurrentSearch so the list reflects the change.
        // Share and open leave the list as it is, and any other id does nothing.
        switch (actionId) {
            case 1:
                HomeRecentTemplateEntryHelper.openSavedTemplate(this, templateData, "home_record_saved_template");
                break;
            case 2:
                HomeLocalTemplateEntryHelper.showRenameDialog(this, templateData, viewModel::refreshCurrentSearch);
                break;
            case 3:
                HomeLocalTemplateEntryHelper.shareTemplate(this, templateData, isInput -> {
                });
                break;
            case 4:
                HomeLocalTemplateEntryHelper.duplicateTemplate(this, templateData,
                        new MainTemplateFlowCoordinator.TemplateActionHandler() {
                            @Override
                            public void launchTemplateLogin(Intent intent) {
                                startActivity(intent);
                            }

                            @Override
                            public void startActivity(Intent intent) {
                                TemplateRecordSearchActivity.this.startActivity(intent);
                            }
                        }, viewModel::refreshCurrentSearch);
                break;
            case 5:
                HomeLocalTemplateEntryHelper.showDeleteDialog(this, templateData, viewModel::refreshCurrentSearch);
                break;
        }
    }

    /**
     * Gives the anchor's screen rectangle for positioning the popup.
     */
    private Rect resolveViewBounds(View view) {
        Rect bounds = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible. The fallback
        // builds the rectangle from screen location and size, e.g. location (40, 300) with size
        // 48x48 gives (40, 300, 88, 348).
        if (!view.getGlobalVisibleRect(bounds)) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            bounds.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        }
        return bounds;
    }

    private void dismissActionPopup() {
        HomeIndexActionDialogFragment.dismiss(getSupportFragmentManager());
    }

    /**
     * Lets the window draw under the status bar, navigation bar and short-edge display cutouts,
     * with transparent bars and dark bar icons; applyWindowInsets then keeps content clear of
     * them.
     */
    private void enableEdgeToEdge() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        getWindow().setNavigationBarColor(android.graphics.Color.TRANSPARENT);
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (controller != null) {
            controller.setAppearanceLightStatusBars(true);
            controller.setAppearanceLightNavigationBars(true);
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(attributes);
    }

    private void applyWindowInsets() {
        // Base paddings are read once, before the listener exists. Each inset pass then adds
        // insets to these originals rather than to padding that an earlier pass already grew.
        final int initialRecyclerStart = binding.templateRecordSearchRecycler.getPaddingLeft();
        final int initialRecyclerEnd = binding.templateRecordSearchRecycler.getPaddingRight();
        final int initialRecyclerBottom = binding.templateRecordSearchRecycler.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(binding.templateRecordSearchRoot, (view, insets) -> {
            // Uses the union of status bar, navigation bar and cutout insets, so a cutout wider
            // than the bar still pushes content aside.
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars()
                    | WindowInsetsCompat.Type.navigationBars()
                    | WindowInsetsCompat.Type.displayCutout());
            TemplateRecordSearchInsetsRule.LayoutInsets layoutInsets =
                    TemplateRecordSearchInsetsRule.calculate(
                            bars.left,
                            bars.right,
                            bars.top,
                            bars.bottom,
                            initialRecyclerStart,
                            initialRecyclerEnd,
                            initialRecyclerBottom
                    );
            ViewGroup.LayoutParams statusParams =
                    binding.templateRecordSearchStatusBarSpacer.getLayoutParams();
            statusParams.height = layoutInsets.statusBarSpacerHeight;
            binding.templateRecordSearchStatusBarSpacer.setLayoutParams(statusParams);

            ViewGroup.MarginLayoutParams toolbarParams =
                    (ViewGroup.MarginLayoutParams) binding.layoutTitle.getLayoutParams();
            toolbarParams.leftMargin = layoutInsets.toolbarLeftMargin;
            toolbarParams.rightMargin = layoutInsets.toolbarRightMargin;
            binding.layoutTitle.setLayoutParams(toolbarParams);

            binding.templateRecordSearchContent.setPadding(layoutInsets.contentPaddingLeft,
                    binding.templateRecordSearchContent.getPaddingTop(), layoutInsets.contentPaddingRight,
                    layoutInsets.contentPaddingBottom);
            binding.templateRecordSearchRecycler.setPadding(layoutInsets.recyclerPaddingLeft,
                    binding.templateRecordSearchRecycler.getPaddingTop(), layoutInsets.recyclerPaddingRight,
                    layoutInsets.recyclerPaddingBottom);
            // Insets are returned unconsumed, so child views still receive them.
            return insets;
        });
        // Triggers the first inset pass, since the listener alone only reacts to later dispatches.
        ViewCompat.requestApplyInsets(binding.templateRecordSearchRoot);
    }

}
