/*
 * Runs the industry template screen. initData installs three adapters, recycler spacing,
 * edge-to-edge insets, pull-to-refresh and the size filter inputs, then asks the view model to
 * load data. initViewObservable turns view model events into navigation, template opening and list
 * submission to the adapter. A reset event sets a one-shot flag, so the next submitted list ends
 * with a scroll back to the top. Unit changes arrive through EventBus (registered in initData,
 * unregistered in onDestroy) or on resume, and both paths rebuild the size input filters, the unit
 * in the panel title and the view model's size display.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.event.UnitChangedEvent;
import com.base.model.keyboard.KeyboardManager;
import com.base.model.utils.UnitUtils;
import com.base.model.view.GridSpacingItemDecoration;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.common.ImeCloseValidationWatcher;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.activities.feedback.IndustryTemplateFeedbackActivity;
import com.ixvodor.wewinprinterprofessional.activities.template.JingTemplateChildAdapter;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityIndustryTemplateBinding;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行业模板入口。
 *
 * 页面只负责编排：加载 binding、安装 Adapter、订阅 ViewModel 事件并触发数据加载。
 * 尺寸输入校验、Recycler 间距、状态栏间距和模板打开流程分别交给对应的规则类或入口。
 */
public class IndustryTemplateActivity extends BaseBindingActivity<ActivityIndustryTemplateBinding, IndustryTemplateViewModel> {

    /**
     * One-shot flag. The reset event sets it, and the next template list emission reads and clears
     * it; it decides whether that submission ends with a scroll to position 0.
     */
    private boolean resetTemplateListPositionAfterNextList;

    @Override
    public int initVariableId() {
        return 12;
    }

    @Override
    public IndustryTemplateViewModel initViewModel() {
        // Builds the view model through the app factory; ViewModelProvider returns the same
        // instance for as long as this activity's store keeps it.
        return new ViewModelProvider(this, AppUIFactory.get()).get(IndustryTemplateViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_industry_template;
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public void initData() {
        // EventBus 在页面存活期间注册，用于接收单位变化事件。
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Drawing behind the system bars is what lets the inset listener installed later by
        // applyWindowInsets receive top and side insets to map onto the spacer and toolbar.
        enableEdgeToEdge();

        viewModel.setContext(this);
        // Adapters are placed on the binding before the setup calls below; the template items
        // observer later reads this list adapter back through binding.getAdapter().
        binding.setAdapter(new IndustryTemplateListAdapter());
        binding.setFilterAdapter(new JingTemplateChildAdapter());
        binding.setIndustryFilterAdapter(new JingTemplateChildAdapter());

        setupTemplateWaterfall();
        setupSizeFilterGridSpacing();
        setupIndustryFilterGridSpacing();
        applyWindowInsets();
        initPullToRefresh();

        // Leaves the search field unable to take focus, so entering the screen does not start text
        // input there.
        initSearchInputState();
        // The input filters and title depend on the current unit; onResume and onUnitChanged
        // repeat this pair so a unit switched elsewhere shows up here.
        configureSizeFilterInputFields();
        refreshSizeFilterPanelTitleText();
        bindSizeFilterConfirmAction();
        // Loading is triggered last, after every adapter, decoration and listener above is in
        // place.
        viewModel.loadData();
    }

    /**
     * Each pull calls refreshTemplateList with finishTemplateRefreshing as its completion
     * callback, which stops the refresh header.
     */
    private void initPullToRefresh() {
        // 只开放下拉刷新当前模板列表，关闭加载更多。
        binding.industryTemplateRefreshLayout.setEnableRefresh(true);
        binding.industryTemplateRefreshLayout.setEnableLoadMore(false);
        binding.industryTemplateRefreshLayout.setOnRefreshListener(refreshLayout ->
                viewModel.refreshTemplateList(this::finishTemplateRefreshing));
    }

    private void finishTemplateRefreshing() {
        // 回调可能晚于页面退出到达，关闭前确认页面仍然存活。
        if (!isFinishing() && !isDestroyed()) {
            binding.industryTemplateRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        configureSizeFilterInputFields();
        refreshSizeFilterPanelTitleText();
        viewModel.refreshSizeFilterDisplayForCurrentUnit();
    }

    @Override
    public void initViewObservable() {
        // The base class registers its observers first; every observer below is tied to this
        // activity's lifecycle.
        super.initViewObservable();

        // Back closes the screen; the search and feedback events each start their own activity.
        viewModel.backEvent.observe(this, event -> finish());
        viewModel.searchEvent.observe(this, event -> openSearchPage());
        viewModel.feedbackEvent.observe(this, event -> startActivity(new Intent(this, IndustryTemplateFeedbackActivity.class)));
        // Passes the cached industry filter's name, or the literal "全部" when no filter is cached,
        // along with the event's template and detail.
        viewModel.openTemplateEvent.observe(this, event -> {
            // A null payload opens nothing.
            if (event == null) {
                return;
            }
            // 打开模板的具体流程统一交给 IndustryTemplateOpenHelper 处理。
            IndustryTemplateOpenHelper.openTemplate(
                    this,
                    viewModel.getCacheSelectIndustryFilter() == null ? "全部" : viewModel.getCacheSelectIndustryFilter().getName(),
                    event.template,
                    event.detail);
        });
        viewModel.resetTemplateListPositionEvent.observe(this, event -> {
            // 标记下一次列表提交完成后回到第一项。
            resetTemplateListPositionAfterNextList = true;
            // Scrolls the current list to the top at once; the flag repeats the scroll after the
            // new list is applied, because the diff applied later may otherwise leave the view
            // elsewhere.
            binding.industryTemplateRecycler.scrollToPosition(0);
        });
        viewModel.getTemplateItems().observe(this, items -> {
            // 每次复制一份新集合提交给 Adapter。
            IndustryTemplateListAdapter adapter = binding.getAdapter();
            // With no adapter, the emission is dropped and the flag stays set for a later
            // emission.
            if (adapter != null) {
                // Reads and clears the flag before submitting, so only this list gets the scroll
                // callback; later emissions submit with null.
                boolean scrollToTop = resetTemplateListPositionAfterNextList;
                resetTemplateListPositionAfterNextList = false;
                // A null list is submitted as an empty one. The commit callback posts the scroll
                // to the RecyclerView's queue, so it runs after the callback returns rather than
                // inside the diff dispatch.
                adapter.submitList(items == null ? new ArrayList<>() : new ArrayList<>(items),
                        scrollToTop ? () -> binding.industryTemplateRecycler.post(() ->
                                binding.industryTemplateRecycler.scrollToPosition(0)) : null);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnitChanged(UnitChangedEvent event) {
        configureSizeFilterInputFields();
        refreshSizeFilterPanelTitleText();
        viewModel.refreshSizeFilterDisplayForCurrentUnit();
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before the binding exists. Finishing the refresh stops
        // the header, and unregistering stops EventBus from delivering to a destroyed activity.
        if (binding != null) {
            binding.industryTemplateRefreshLayout.finishRefresh();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void openSearchPage() {
        startActivity(new Intent(this, IndustrySearchActivity.class));
    }

    private void configureSizeFilterInputFields() {
        // Width and height share one configuration; the boolean tells the normalization callback
        // which view model field to normalize.
        boolean useInches = UnitUtils.isUserUnitInches(this);
        configureSingleSizeFilterInput(binding.industrySizeFilterWidth, useInches, true);
        configureSingleSizeFilterInput(binding.industrySizeFilterHeight, useInches, false);
    }

    private void configureSingleSizeFilterInput(EditText editText, boolean useInches, boolean isWidth) {
        // Numeric keyboard with a decimal point; no signed flag is set, so the keyboard offers no
        // minus sign.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // setFilters replaces the previous array, so repeated calls do not stack filters.
        // LengthFilter cuts input beyond 5 characters ("123.45" is rejected, "23.45" fits), and
        // the decimal filter checks the proposed text against the unit's digit limit.
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(5),
                new DecimalDigitsInputFilter(useInches ? 2 : 1)
        });
        // 英寸最多两位小数、毫米最多一位；收起输入法或失去焦点时规范输入。
        ImeCloseValidationWatcher.attach(editText, () -> {
            if (isWidth) {
                viewModel.normalizeSizeFilterWidthInput();
            } else {
                viewModel.normalizeSizeFilterHeightInput();
            }
        });
        // The focus listener replaces any earlier one. Normalization runs when focus leaves the
        // field, for example when the confirm button moves focus to the root.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                if (isWidth) {
                    viewModel.normalizeSizeFilterWidthInput();
                } else {
                    viewModel.normalizeSizeFilterHeightInput();
                }
            }
        });
    }

    /**
     * Focus is parked on the root layout, which is made focusable for this. The search field
     * becomes unfocusable, even by touch, and its cursor is hidden.
     */
    private void initSearchInputState() {
        // 首页进来时只展示搜索入口，不应该自动唤起软键盘。
        binding.industryTemplateRoot.setFocusable(true);
        binding.industryTemplateRoot.setFocusableInTouchMode(true);
        binding.industryTemplateRoot.requestFocus();
        binding.industryTemplateSearchInput.setFocusable(false);
        binding.industryTemplateSearchInput.setFocusableInTouchMode(false);
        binding.industryTemplateSearchInput.setCursorVisible(false);
        binding.industryTemplateSearchInput.clearFocus();
    }

    /**
     * Moving focus to the root fires the inputs' focus-loss listeners, so width and height are
     * normalized before sizeFilterConfirm executes.
     */
    private void bindSizeFilterConfirmAction() {
        binding.sizeFilterPanelConfirm.setOnClickListener(v -> {
            // 确认前显式收起系统键盘并移走输入焦点。
            KeyboardManager.hideSoftKeyBoard(this);
            binding.industryTemplateRoot.requestFocus();
            viewModel.sizeFilterConfirm.execute();
        });
    }

    /**
     * Fills the unit placeholder of industry_size_head with "in" or "mm", based on the user's
     * current unit setting.
     */
    private void refreshSizeFilterPanelTitleText() {
        boolean useInches = UnitUtils.isUserUnitInches(this);
        binding.sizeFilterPanelTitle.setText(getString(R.string.industry_size_head, useInches ? "in" : "mm"));
    }

    private void enableEdgeToEdge() {
        // 状态栏透明、导航栏白色，系统栏使用深色图标。
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.WHITE);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(true);
        controller.setAppearanceLightNavigationBars(true);
    }

    private void applyWindowInsets() {
        // The spacer's layout height is read once, before any insets apply, so each callback
        // starts from that base instead of adding the top inset to an already enlarged height.
        int baseStatusBarHeight = binding.industryTemplateStatusBar.getLayoutParams().height;
        // The listener can run again whenever insets change; it returns the insets unconsumed so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.industryTemplateRoot, (view, insets) -> {
            // 位置规则在 Rule 中集中维护；这里只把系统 inset 映射到真实 View。
            Insets systemInsets = insets.getInsets(
                    WindowInsetsCompat.Type.statusBars()
                            | WindowInsetsCompat.Type.navigationBars()
                            | WindowInsetsCompat.Type.displayCutout());
            // Example: with a 0px base, a 96px status bar inset and no side insets, the spacer
            // becomes 96px and both toolbar margins become 0.
            IndustryTemplateInsetsRule.LayoutInsets layoutInsets = IndustryTemplateInsetsRule.calculate(
                    systemInsets.left,
                    systemInsets.right,
                    systemInsets.top,
                    systemInsets.bottom,
                    baseStatusBarHeight);

            ViewGroup.LayoutParams statusBarLayoutParams = binding.industryTemplateStatusBar.getLayoutParams();
            statusBarLayoutParams.height = layoutInsets.statusBarSpacerHeight;
            binding.industryTemplateStatusBar.setLayoutParams(statusBarLayoutParams);

            // Side insets, such as those from display cutouts or side navigation bars, become the
            // toolbar's left and right margins.
            ViewGroup.MarginLayoutParams toolbarLayoutParams =
                    (ViewGroup.MarginLayoutParams) binding.industryTemplateToolbar.getLayoutParams();
            toolbarLayoutParams.leftMargin = layoutInsets.toolbarLeftMargin;
            toolbarLayoutParams.rightMargin = layoutInsets.toolbarRightMargin;
            binding.industryTemplateToolbar.setLayoutParams(toolbarLayoutParams);
            return insets;
        });
        // Requests a dispatch now, so the listener runs for the current window instead of waiting
        // for the next inset change.
        ViewCompat.requestApplyInsets(binding.industryTemplateRoot);
    }

    private void setupSizeFilterGridSpacing() {
        // Runs from the recycler's message queue after this setup pass. The dp spacing is
        // converted with the screen density, so 8dp at density 2.75 becomes 22px.
        binding.sizeFilterRecycler.post(() -> {
            // 已有装饰时不再重复添加。
            if (!IndustryTemplateFilterGridRule.shouldAttachDecoration(binding.sizeFilterRecycler.getItemDecorationCount())) {
                return;
            }
            IndustryTemplateFilterGridRule.GridConfig config = IndustryTemplateFilterGridRule.sizeFilterPanel();
            binding.sizeFilterRecycler.addItemDecoration(new GridSpacingItemDecoration(
                    config.spanCount,
                    dpToPx(config.horizontalSpacingDp),
                    dpToPx(config.verticalSpacingDp)
            ));
        });
    }

    private void setupTemplateWaterfall() {
        // 瀑布流列表关闭 StaggeredGridLayoutManager 的间隙重排。
        RecyclerView.LayoutManager layoutManager = binding.industryTemplateRecycler.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).setGapStrategy(
                    StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        }

        // 数字常量仍在 Rule 中维护；View 层只把 dp 转换成实际像素。
        IndustryTemplateWaterfallRule.WaterfallConfig config = IndustryTemplateWaterfallRule.defaultConfig();
        int horizontalSpacing = dpToPx(config.horizontalSpacingDp);
        // Children are drawn into the padding rather than clipped, so the side and bottom padding
        // leave space around the list while items still scroll through it; the layout's top
        // padding is kept.
        binding.industryTemplateRecycler.setClipToPadding(false);
        binding.industryTemplateRecycler.setPadding(
                dpToPx(config.sidePaddingDp),
                binding.industryTemplateRecycler.getPaddingTop(),
                dpToPx(config.sidePaddingDp),
                dpToPx(config.bottomPaddingDp));

        // Guard against adding a second waterfall decoration, which would double the gaps.
        if (binding.industryTemplateRecycler.getItemDecorationCount() == 0) {
            binding.industryTemplateRecycler.addItemDecoration(
                    new IndustryTemplateWaterfallItemDecoration(
                            horizontalSpacing,
                            dpToPx(config.verticalSpacingDp)));
        }
    }

    private void setupIndustryFilterGridSpacing() {
        // Uses the same grid configuration as the size filter panel, added in the same posted,
        // count-guarded way.
        binding.industryFilterRecycler.post(() -> {
            if (!IndustryTemplateFilterGridRule.shouldAttachDecoration(binding.industryFilterRecycler.getItemDecorationCount())) {
                return;
            }
            IndustryTemplateFilterGridRule.GridConfig config = IndustryTemplateFilterGridRule.sizeFilterPanel();
            binding.industryFilterRecycler.addItemDecoration(new GridSpacingItemDecoration(
                    config.spanCount,
                    dpToPx(config.horizontalSpacingDp),
                    dpToPx(config.verticalSpacingDp)
            ));
        });
    }

    /**
     * Rounds to the nearest pixel: 8dp is 12px at density 1.5 and 21px at density 2.625.
     */
    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * 尺寸输入的小数位过滤器。
     *
     * 在字符提交前校验拼接后的文本，不合法的输入直接拒绝。
     */
    private static final class DecimalDigitsInputFilter implements InputFilter {

        /**
         * Allowed digits after the decimal point: 2 for inches or 1 for millimetres, as chosen by
         * configureSingleSizeFilterInput.
         */
        private final int decimalDigits;

        private DecimalDigitsInputFilter(int decimalDigits) {
            this.decimalDigits = decimalDigits;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Deletions arrive with an empty source and pass unchecked, so this filter never
            // blocks removing characters.
            if (source == null || source.length() == 0) {
                return null;
            }
            StringBuilder nextText = new StringBuilder(dest);
            // Example: dest "12." with the cursor at the end and source "5" produces "12.5" for
            // validation.
            nextText.replace(dstart, dend, source.subSequence(start, end).toString());
            return IndustryTemplateSizeInputRule.isValidDecimalInput(nextText.toString(), decimalDigits) ? null : "";
        }
    }
}
