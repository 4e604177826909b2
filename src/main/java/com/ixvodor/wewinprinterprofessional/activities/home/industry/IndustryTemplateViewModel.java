/*
 * Drives the industry template screen. It keeps two filters, label size and industry, loads their
 * option lists and the matching templates through IndustryDataFactory, and exposes loading,
 * content and empty flags, tab visuals and one-shot events to the view. Each filter holds an
 * applied selection, used for requests and tab text, and a draft selection, edited while its panel
 * is open. Opening or cancelling a panel rebuilds the draft from the applied selection. Confirming
 * copies the draft to the applied selection, closes the panel, resets the list position, logs
 * analytics and reloads templates. The size filter also takes a custom width and height, which
 * replace any preset, and each load takes a version from a LatestRequestGate so that only the
 * newest response renders.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.room.entity.JingTemplateEntity;
import com.base.model.room.entity.TemplateData;
import com.base.model.utils.UnitUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.home.refresh.RefreshCompletionGate;
import com.ixvodor.wewinprinterprofessional.activities.template.TemplateDataFactory;
import com.ixvodor.wewinprinterprofessional.analytics.AnalyticsRequirementTracker;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class IndustryTemplateViewModel extends BaseViewModel<HttpRepository> {

    /**
     * Id given to the All choice of both filters; the lookup helpers return null for it, so an All
     * selection sends no size or industry constraint.
     */
    private static final String FILTER_ALL_ID = "";
    /**
     * Custom size bounds in millimetres: inputs are clamped to 5..500 mm, and values typed in
     * inches are snapped to the nearest 5 mm step on submit.
     */
    private static final int CUSTOM_SIZE_MIN_MM = 5;
    private static final int CUSTOM_SIZE_MAX_MM = 500;
    private static final int CUSTOM_SIZE_STEP_MM = 5;

    /**
     * Localised labels for the two All choices, used as the applied name when All is confirmed.
     */
    private final String allSizeName;
    private final String allIndustryName;

    /**
     * Raw options from the last size and industry list callbacks. Request building looks up the
     * applied id here, so a preset picked before the lists arrive yields no constraint.
     */
    private final List<IndustryOptionEntity> sizeOptions = new ArrayList<>();
    private final List<IndustryOptionEntity> industryOptions = new ArrayList<>();
    /**
     * Hands out a version for each template load; callbacks compare their own version against it
     * so that responses from superseded loads are dropped.
     */
    private final LatestRequestGate templateRequestGate = new LatestRequestGate();
    private final MutableLiveData<List<IndustryTemplateItemModel>> templateItems =
            new MutableLiveData<>(Collections.emptyList());
    /**
     * Same unmodifiable list last posted to templateItems, kept for its size and for unit
     * refreshes without reading the LiveData.
     */
    private List<IndustryTemplateItemModel> currentTemplateItems = Collections.emptyList();
    /**
     * Completion gate of the pending load, if any; it is cancelled when a newer load starts or the
     * view model is cleared.
     */
    private RefreshCompletionGate templateRefreshCompletion;

    /**
     * Applied selections drive requests and tab text; draft selections track clicks while a panel
     * is open and are rebuilt from the applied ones on open, cancel and confirm.
     */
    private IndustryTemplateSizeFilterRule.SelectionState appliedSizeFilterSelection;
    private IndustryTemplateSizeFilterRule.SelectionState draftSizeFilterSelection;
    private IndustryTemplateIndustryFilterRule.SelectionState appliedIndustryFilterSelection;
    private IndustryTemplateIndustryFilterRule.SelectionState draftIndustryFilterSelection;
    /**
     * Last industry option the user clicked, returned by getCacheSelectIndustryFilter; null before
     * any click.
     */
    private IndustryOptionEntity cacheSelectIndustryFilter;
    /**
     * Starts false and becomes true once any industry choice has been confirmed.
     */
    private boolean industryFilterConfirmed;

    /**
     * Applied custom size in millimetres. Null on a side means no custom value there, and either
     * side being non-null makes the custom size override any preset.
     */
    private Float appliedCustomWidthMm;
    private Float appliedCustomHeightMm;
    /**
     * Text exactly as typed when the custom size was confirmed in metric units, or empty when
     * confirmed in inches; used for display and as the request value in metric mode.
     */
    private String appliedCustomWidthMetricInput = "";
    private String appliedCustomHeightMetricInput = "";
    /**
     * Trimmed text currently in the custom width and height fields, mirrored into
     * sizeFilterCustomWidth and sizeFilterCustomHeight.
     */
    private String draftCustomWidth = "";
    private String draftCustomHeight = "";

    /**
     * Bound option lists. The industry list starts with an extra All entry; the size list does
     * not, because size All is a separate button tracked by sizeFilterAllSelected.
     */
    public final ObservableList<IndustryTemplateFilterItemModel> sizeFilterList = new ObservableArrayList<>();
    public final ObservableList<IndustryTemplateFilterItemModel> industryFilterList = new ObservableArrayList<>();
    public final ItemBinding<IndustryTemplateFilterItemModel> filterItemBinding =
            ItemBinding.of(12, R.layout.item_industry_filter_option);

    /**
     * List visibility flags, written only through applyListUiState.
     */
    public final ObservableField<Boolean> showLoading = new ObservableField<>(false);
    public final ObservableField<Boolean> showContent = new ObservableField<>(false);
    public final ObservableField<Boolean> showEmptyState = new ObservableField<>(false);
    public final ObservableField<String> emptyTitle = new ObservableField<>("");
    public final ObservableField<String> emptyDesc = new ObservableField<>("");
    public final ObservableField<String> emptyMessage = new ObservableField<>("");

    /**
     * Size tab visuals, written by selectSizeFilter from the tab highlight and panel state.
     */
    public final ObservableField<Integer> sizeFilterColor = new ObservableField<>();
    public final ObservableField<Integer> sizeFilterResId = new ObservableField<>();
    public final ObservableField<Integer> sizeFilterBorderResId = new ObservableField<>();
    public final ObservableField<String> sizeFilterText = new ObservableField<>("");
    public final ObservableField<Boolean> sizeFilterSelected = new ObservableField<>(false);
    public final ObservableField<Boolean> sizeFilterPanelShow = new ObservableField<>(false);
    /**
     * True when the All button of the size panel is chosen in the draft; starts true to match the
     * initial All selection.
     */
    public final ObservableField<Boolean> sizeFilterAllSelected = new ObservableField<>(true);
    public final ObservableField<Integer> sizeFilterAllBgResId = new ObservableField<>();
    public final ObservableField<Integer> sizeFilterAllTextColor = new ObservableField<>();
    /**
     * Text shown in the custom fields, set whenever the draft custom values change.
     */
    public final ObservableField<String> sizeFilterCustomWidth = new ObservableField<>("");
    public final ObservableField<String> sizeFilterCustomHeight = new ObservableField<>("");
    /**
     * Runs openSizeFilter, which toggles the panel open or closed; the size choice itself is
     * applied by sizeFilterConfirm.
     */
    public final BindingCommand<Object> sizeFilterConfirmCommand = new BindingCommand<>(this::openSizeFilter);
    public final BindingCommand<Object> sizeFilterCancelCommand = new BindingCommand<>(this::cancelSizeFilter);
    public final BindingCommand<Object> sizeFilterConfirm = new BindingCommand<>(this::confirmSizeFilter);
    public final BindingCommand<Object> sizeFilterAllCommand = new BindingCommand<>(this::selectAllSizeFilter);
    public final BindingCommand<String> sizeFilterWidthChangedCommand =
            new BindingCommand<>(this::onSizeFilterWidthChanged);
    public final BindingCommand<String> sizeFilterHeightChangedCommand =
            new BindingCommand<>(this::onSizeFilterHeightChanged);

    /**
     * Industry tab visuals, written by selectIndustryFilter.
     */
    public final ObservableField<Integer> industryFilterColor = new ObservableField<>();
    public final ObservableField<Integer> industryFilterResId = new ObservableField<>();
    public final ObservableField<Integer> industryFilterBorderResId = new ObservableField<>();
    public final ObservableField<String> industryFilterText = new ObservableField<>("");
    public final ObservableField<Boolean> industryFilterSelected = new ObservableField<>(false);
    public final ObservableField<Boolean> industryFilterPanelShow = new ObservableField<>(false);
    public final BindingCommand<Object> industryFilterCommand = new BindingCommand<>(this::openIndustryFilter);
    public final BindingCommand<Object> industryFilterCancelCommand = new BindingCommand<>(this::cancelIndustryFilter);

    /**
     * One-shot events for the view; the back, search and feedback commands below just fire the
     * matching event.
     */
    public final SingleLiveEvent<Object> backEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> searchEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> feedbackEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> resetTemplateListPositionEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<TemplateOpenEvent> openTemplateEvent = new SingleLiveEvent<>();

    public final BindingCommand<Object> backCommand = new BindingCommand<>(backEvent::call);
    public final BindingCommand<Object> searchCommand = new BindingCommand<>(searchEvent::call);
    public final BindingCommand<Object> feedbackCommand = new BindingCommand<>(feedbackEvent::call);

    /**
     * Both applied selections start as All, built through the rule classes, and the drafts are
     * mirrored from them. Tab texts, the All button style and the tab visuals are then set so the
     * screen renders correctly before any data loads.
     */
    public IndustryTemplateViewModel(Application application, HttpRepository model) {
        super(application, model);
        allSizeName = getString(R.string.industry_template_all_size);
        allIndustryName = getString(R.string.industry_template_all_industry);
        appliedSizeFilterSelection = IndustryTemplateSizeFilterRule.confirmSelection(
                IndustryTemplateSizeFilterRule.empty(),
                FILTER_ALL_ID,
                allSizeName
        );
        draftSizeFilterSelection = IndustryTemplateSizeFilterRule.openPanel(
                appliedSizeFilterSelection.id,
                appliedSizeFilterSelection.name
        );
        appliedIndustryFilterSelection = IndustryTemplateIndustryFilterRule.confirmSelection(
                IndustryTemplateIndustryFilterRule.empty(),
                FILTER_ALL_ID,
                allIndustryName
        );
        draftIndustryFilterSelection = IndustryTemplateIndustryFilterRule.openPanel(
                appliedIndustryFilterSelection.id,
                appliedIndustryFilterSelection.name
        );
        sizeFilterText.set(formatAppliedSizeFilterText());
        industryFilterText.set(appliedIndustryFilterSelection.name);
        industryFilterConfirmed = false;
        emptyTitle.set(getString(R.string.template_search_empty_title));
        emptyDesc.set(getString(R.string.template_search_empty_desc));
        emptyMessage.set(getString(R.string.delete_template_empty));
        syncSizeFilterSpecialState();
        refreshSizeFilterTabState();
        refreshIndustryFilterTabState();
    }

    /**
     * Sets the size tab's highlight, text colour, icon and border. The icon also depends on
     * whether the size panel is open, so sizeFilterPanelShow must be updated before this is
     * called.
     */
    public void selectSizeFilter(boolean isSelect) {
        sizeFilterSelected.set(isSelect);
        sizeFilterColor.set(isSelect ? R.color.color_1faba5 : R.color.black);
        boolean showState = Boolean.TRUE.equals(sizeFilterPanelShow.get());
        sizeFilterResId.set(isSelect
                ? (showState ? R.drawable.icon_industry_s : R.drawable.icon_industry_down_s)
                : R.drawable.icon_industry_u);
        sizeFilterBorderResId.set(isSelect
                ? R.drawable.shape_1faba5_r6_stoke_ffffff_bg
                : R.drawable.shape_ffffff_r6_bg);
    }

    /**
     * Same as selectSizeFilter for the industry tab, reading industryFilterPanelShow to choose the
     * icon.
     */
    public void selectIndustryFilter(boolean isSelect) {
        industryFilterSelected.set(isSelect);
        boolean showState = Boolean.TRUE.equals(industryFilterPanelShow.get());
        industryFilterColor.set(isSelect ? R.color.color_1faba5 : R.color.black);
        industryFilterResId.set(isSelect
                ? (showState ? R.drawable.icon_industry_s : R.drawable.icon_industry_down_s)
                : R.drawable.icon_industry_u);
        industryFilterBorderResId.set(isSelect
                ? R.drawable.shape_1faba5_r6_stoke_ffffff_bg
                : R.drawable.shape_ffffff_r6_bg);
    }

    /**
     * Shows loading with zero items, then starts the template load and both option list loads;
     * their callbacks may arrive in any order.
     */
    public void loadData() {
        applyListUiState(true, 0);
        loadTemplateList();
        loadSizeFilterList();
        loadIndustryFilterList();
    }

    /**
     * Replaces the stored size options and their bound items with the callback list, formatting
     * each name for the current unit.
     */
    private void loadSizeFilterList() {
        IndustryDataFactory.get().getSizeList(list -> {
            sizeOptions.clear();
            sizeOptions.addAll(list);
            sizeFilterList.clear();
            for (IndustryOptionEntity option : list) {
                sizeFilterList.add(new IndustryTemplateFilterItemModel(
                        this,
                        option,
                        formatSizeFilterDisplayText(safeText(option.getName())),
                        this::onSizeFilterItemClick
                ));
            }
            // Marks the applied preset so that a reload keeps the visible mark in step with the
            // request.
            syncSizeFilterItemStates(appliedSizeFilterSelection);
        });
    }

    /**
     * Rebuilds the industry options with a synthetic All entry first: its id is FILTER_ALL_ID, its
     * option name is allIndustryName and its shown label is the generic all string.
     */
    private void loadIndustryFilterList() {
        IndustryDataFactory.get().getIndustryList(list -> {
            industryOptions.clear();
            industryOptions.addAll(list);
            industryFilterList.clear();
            industryFilterList.add(new IndustryTemplateFilterItemModel(
                    this,
                    IndustryOptionEntity.create(FILTER_ALL_ID, allIndustryName),
                    getString(R.string.all),
                    this::onIndustryFilterItemClick
            ));
            for (IndustryOptionEntity option : list) {
                industryFilterList.add(new IndustryTemplateFilterItemModel(
                        this,
                        option,
                        safeText(option.getName()),
                        this::onIndustryFilterItemClick
                ));
            }
            syncIndustryFilterItemStates(appliedIndustryFilterSelection);
        });
    }

    /**
     * Picking a preset first clears both custom fields and the All button, so the draft holds one
     * kind of size choice; the toggle rule then decides the new draft selection.
     */
    private void onSizeFilterItemClick(IndustryOptionEntity option) {
        clearDraftCustomInput();
        setDraftAllSelected(false);
        draftSizeFilterSelection = IndustryTemplateSizeFilterRule.toggleSelection(
                draftSizeFilterSelection,
                safeText(option.getId()),
                safeText(option.getName()),
                FILTER_ALL_ID
        );
        syncSizeFilterItemStates(draftSizeFilterSelection);
        syncSizeFilterSpecialState();
    }

    /**
     * Industry clicks apply at once: the toggled draft is confirmed immediately, which closes the
     * panel and reloads templates, so the industry panel has no separate confirm step.
     */
    private void onIndustryFilterItemClick(IndustryOptionEntity option) {
        cacheSelectIndustryFilter = option;

        draftIndustryFilterSelection = IndustryTemplateIndustryFilterRule.toggleSelection(
                draftIndustryFilterSelection,
                safeText(option.getId()),
                safeText(option.getName()),
                FILTER_ALL_ID
        );
        confirmIndustryFilter();
    }

    /**
     * Returns the last clicked industry option, or null before any click.
     */
    public IndustryOptionEntity getCacheSelectIndustryFilter() {
        return cacheSelectIndustryFilter;
    }

    /**
     * Reload without a completion callback, used by the initial load, by the confirms and after a
     * template query's third callback.
     */
    private void loadTemplateList() {
        loadTemplateList(null);
    }

    /**
     * Reloads with the current applied filters. onCompleted is wrapped in a RefreshCompletionGate
     * that completes when this load's response arrives; if a newer load starts first, this gate is
     * cancelled instead.
     */
    public void refreshTemplateList(Runnable onCompleted) {
        loadTemplateList(new RefreshCompletionGate(onCompleted));
    }

    /**
     * The previous pending gate is cancelled before the new version is taken, so only this load's
     * gate can complete. Loading is shown with the current item count, both constraints come from
     * the applied state, and the callback does nothing unless its version is still the latest.
     */
    private void loadTemplateList(RefreshCompletionGate refreshCompletion) {
        cancelTemplateRefreshCompletion();
        long requestVersion = templateRequestGate.next();
        templateRefreshCompletion = refreshCompletion;
        applyListUiState(true, currentTemplateItems.size());
        SizeRequestParams sizeRequestParams = buildCurrentSizeRequestParams();
        // Null when All is applied, or when the industry options have not arrived yet; either way
        // no industry id is sent.
        IndustryOptionEntity industryOptionEntity = findIndustryOptionById(appliedIndustryFilterSelection.id);
        IndustryDataFactory.get().getIndustryTemplateList(
                sizeRequestParams.width,
                sizeRequestParams.height,
                industryOptionEntity == null ? null : emptyToNull(industryOptionEntity.getId()),
                list -> {
                    if (!templateRequestGate.isLatest(requestVersion)) {
                        return;
                    }
                    // The empty-state texts are set again on each accepted response.
                    emptyTitle.set(getString(R.string.template_search_empty_title));
                    emptyDesc.set(getString(R.string.template_search_empty_desc));
                    emptyMessage.set(getString(R.string.delete_template_empty));
                    renderTemplateItems(requestVersion, list);
                    completeTemplateRefresh(requestVersion, refreshCompletion);
                });
    }

    private void cancelTemplateRefreshCompletion() {
        if (templateRefreshCompletion != null) {
            templateRefreshCompletion.cancel();
            templateRefreshCompletion = null;
        }
    }

    /**
     * Completes only for the latest load. The field is cleared only if it still holds this gate,
     * since a newer load may already have replaced it.
     */
    private void completeTemplateRefresh(
            long requestVersion,
            RefreshCompletionGate refreshCompletion
    ) {
        if (!templateRequestGate.isLatest(requestVersion) || refreshCompletion == null) {
            return;
        }
        refreshCompletion.complete();
        if (templateRefreshCompletion == refreshCompletion) {
            templateRefreshCompletion = null;
        }
    }

    /**
     * Read-only view of the template list for the screen to observe.
     */
    public LiveData<List<IndustryTemplateItemModel>> getTemplateItems() {
        return templateItems;
    }

    /**
     * Toggles the size panel and always closes the industry panel first. Closing goes through
     * cancelSizeFilter, which discards draft edits. Opening rebuilds the draft, custom fields and
     * All button from the applied state before the panel flag is set, which the tab refresh then
     * reads for its icon.
     */
    private void openSizeFilter() {
        boolean isShow = Boolean.TRUE.equals(sizeFilterPanelShow.get());
        industryFilterPanelShow.set(false);
        if (isShow) {
            cancelSizeFilter();
            refreshIndustryFilterTabState();
        } else {
            draftSizeFilterSelection = IndustryTemplateSizeFilterRule.openPanel(
                    appliedSizeFilterSelection.id,
                    appliedSizeFilterSelection.name
            );
            syncDraftCustomInputFromApplied();
            setDraftAllSelected(shouldSelectAllInDraft());
            sizeFilterPanelShow.set(true);
            industryFilterPanelShow.set(false);
            syncSizeFilterItemStates(draftSizeFilterSelection);
            syncSizeFilterSpecialState();
            refreshSizeFilterTabState();
            refreshIndustryFilterTabState();
        }
    }

    /**
     * Both custom fields are trimmed and range-normalised before anything is decided, so
     * out-of-range or unparsable text is replaced by clamped values first.
     */
    private void confirmSizeFilter() {
        normalizeDraftCustomInput();

        // Custom text wins over presets. Each non-empty side is converted to millimetres, snapped
        // to 5 mm steps in inches; the typed text is kept only in metric mode, and the preset
        // selection is emptied. For example, in metric a width of 600 and an empty height end up
        // as width 500 mm with the height left null.
        if (hasAnyDraftCustomInput()) {
            boolean interactionUseInches = UnitUtils.isUserUnitInches(getApplication());
            appliedCustomWidthMm = TextUtils.isEmpty(draftCustomWidth)
                    ? null
                    : parseDimensionToSubmittedMillimeters(draftCustomWidth, interactionUseInches);
            appliedCustomHeightMm = TextUtils.isEmpty(draftCustomHeight)
                    ? null
                    : parseDimensionToSubmittedMillimeters(draftCustomHeight, interactionUseInches);
            appliedCustomWidthMetricInput = interactionUseInches ? "" : draftCustomWidth;
            appliedCustomHeightMetricInput = interactionUseInches ? "" : draftCustomHeight;
            appliedSizeFilterSelection = IndustryTemplateSizeFilterRule.empty();
        } else {
            appliedCustomWidthMm = null;
            appliedCustomHeightMm = null;
            appliedCustomWidthMetricInput = "";
            appliedCustomHeightMetricInput = "";
            // Without custom text the All button decides: if it is chosen the applied state
            // becomes All, otherwise the draft preset is confirmed through the rule.
            if (Boolean.TRUE.equals(sizeFilterAllSelected.get())) {
                appliedSizeFilterSelection = IndustryTemplateSizeFilterRule.confirmSelection(
                        IndustryTemplateSizeFilterRule.empty(),
                        FILTER_ALL_ID,
                        allSizeName
                );
            } else {
                appliedSizeFilterSelection = IndustryTemplateSizeFilterRule.confirmSelection(
                        draftSizeFilterSelection,
                        FILTER_ALL_ID,
                        allSizeName
                );
            }
        }

        // After applying, the draft, custom fields, All button and item marks are rebuilt from the
        // applied state so that reopening shows what was confirmed. The panel is closed before the
        // tab refresh so that the closed-panel icon is chosen.
        sizeFilterText.set(formatAppliedSizeFilterText());

        draftSizeFilterSelection = IndustryTemplateSizeFilterRule.openPanel(
                appliedSizeFilterSelection.id,
                appliedSizeFilterSelection.name
        );
        syncDraftCustomInputFromApplied();
        setDraftAllSelected(shouldSelectAllInDraft());
        syncSizeFilterItemStates(draftSizeFilterSelection);
        syncSizeFilterSpecialState();
        closeSizeFilterPanel();
        refreshSizeFilterTabState();
        // The list position is reset and analytics logged before the reload starts.
        resetTemplateListPositionEvent.call();
        AnalyticsRequirementTracker.logIndustryTemplateFiltersSize(getContext(), formatAppliedSizeFilterBusinessValue());
        loadTemplateList();
    }

    /**
     * Discards draft edits by rebuilding every draft value from the applied state, then closes the
     * panel and restyles the tab.
     */
    private void cancelSizeFilter() {
        draftSizeFilterSelection = IndustryTemplateSizeFilterRule.openPanel(
                appliedSizeFilterSelection.id,
                appliedSizeFilterSelection.name
        );
        syncDraftCustomInputFromApplied();
        setDraftAllSelected(shouldSelectAllInDraft());
        syncSizeFilterItemStates(appliedSizeFilterSelection);
        syncSizeFilterSpecialState();
        closeSizeFilterPanel();
        refreshSizeFilterTabState();
    }

    /**
     * Mirror of openSizeFilter for the industry panel, closing the size panel first.
     */
    private void openIndustryFilter() {
        boolean isShow = Boolean.TRUE.equals(industryFilterPanelShow.get());
        sizeFilterPanelShow.set(false);
        if (isShow) {
            cancelIndustryFilter();
            refreshSizeFilterTabState();
        } else {
            draftIndustryFilterSelection = IndustryTemplateIndustryFilterRule.openPanel(
                    appliedIndustryFilterSelection.id,
                    appliedIndustryFilterSelection.name
            );
            industryFilterPanelShow.set(true);
            sizeFilterPanelShow.set(false);
            syncIndustryFilterItemStates(draftIndustryFilterSelection);
            refreshIndustryFilterTabState();
            refreshSizeFilterTabState();
        }
    }

    /**
     * Copies the draft into the applied selection through the rule and rebuilds the draft from it.
     * It then updates the tab label, closes the panel, resets the list position, logs the applied
     * label and reloads templates.
     */
    private void confirmIndustryFilter() {
        appliedIndustryFilterSelection = IndustryTemplateIndustryFilterRule.confirmSelection(
                draftIndustryFilterSelection,
                FILTER_ALL_ID,
                allIndustryName
        );
        industryFilterConfirmed = true;
        draftIndustryFilterSelection = IndustryTemplateIndustryFilterRule.openPanel(
                appliedIndustryFilterSelection.id,
                appliedIndustryFilterSelection.name
        );
        industryFilterText.set(appliedIndustryFilterSelection.name);
        syncIndustryFilterItemStates(appliedIndustryFilterSelection);
        closeIndustryFilterPanel();
        refreshIndustryFilterTabState();
        resetTemplateListPositionEvent.call();
        AnalyticsRequirementTracker.logIndustryTemplateFiltersClassify(getContext(), safeText(industryFilterText.get()));
        loadTemplateList();
    }

    private void cancelIndustryFilter() {
        draftIndustryFilterSelection = IndustryTemplateIndustryFilterRule.openPanel(
                appliedIndustryFilterSelection.id,
                appliedIndustryFilterSelection.name
        );
        syncIndustryFilterItemStates(appliedIndustryFilterSelection);
        closeIndustryFilterPanel();
        refreshIndustryFilterTabState();
    }

    /**
     * Also restyles the All button, since its look is derived from sizeFilterAllSelected.
     */
    private void closeSizeFilterPanel() {
        sizeFilterPanelShow.set(false);
        syncSizeFilterSpecialState();
    }

    private void closeIndustryFilterPanel() {
        industryFilterPanelShow.set(false);
    }

    /**
     * Chooses All in the draft only: the preset is emptied, the custom fields are cleared and the
     * All button is marked; nothing is applied until sizeFilterConfirm runs.
     */
    private void selectAllSizeFilter() {
        draftSizeFilterSelection = IndustryTemplateSizeFilterRule.empty();
        clearDraftCustomInput();
        setDraftAllSelected(true);
        syncSizeFilterItemStates(draftSizeFilterSelection);
        syncSizeFilterSpecialState();
    }

    /**
     * Text change from the width field. The text is trimmed and mirrored back, then
     * handleCustomSizeInputChanged updates the preset and All state.
     */
    private void onSizeFilterWidthChanged(String value) {
        draftCustomWidth = normalizeCustomInput(value);
        sizeFilterCustomWidth.set(draftCustomWidth);
        handleCustomSizeInputChanged();
    }

    private void onSizeFilterHeightChanged(String value) {
        draftCustomHeight = normalizeCustomInput(value);
        sizeFilterCustomHeight.set(draftCustomHeight);
        handleCustomSizeInputChanged();
    }

    /**
     * Public hooks that range-normalise a single custom field outside the confirm path.
     */
    public void normalizeSizeFilterWidthInput() {
        normalizeSingleDraftCustomInput(true);
    }

    public void normalizeSizeFilterHeightInput() {
        normalizeSingleDraftCustomInput(false);
    }

    /**
     * Asks each template item to recompute its shown size.
     */
    public void refreshTemplateDisplayByUnit() {
        for (IndustryTemplateItemModel itemModel : currentTemplateItems) {
            itemModel.refreshDisplaySize();
        }
    }

    /**
     * Re-renders every unit-dependent display after the user unit changes: the tab label, the
     * draft custom fields when a custom size is applied, the preset option names and the template
     * item sizes.
     */
    public void refreshSizeFilterDisplayForCurrentUnit() {
        sizeFilterText.set(formatAppliedSizeFilterText());
        if (hasAppliedCustomSize()) {
            syncDraftCustomInputFromApplied();
        }
        rebuildSizeFilterDisplayNames();
        refreshTemplateDisplayByUnit();
    }

    /**
     * Typing into either custom field clears any preset and the All button. Emptying both fields
     * while no preset is picked selects All again.
     */
    private void handleCustomSizeInputChanged() {
        if (hasAnyDraftCustomInput()) {
            draftSizeFilterSelection = IndustryTemplateSizeFilterRule.empty();
            setDraftAllSelected(false);
            syncSizeFilterItemStates(draftSizeFilterSelection);
        } else if (draftSizeFilterSelection.isEmpty()) {
            setDraftAllSelected(true);
        }
        syncSizeFilterSpecialState();
    }

    /**
     * Clears both draft values and their bound fields together so they stay in step.
     */
    private void clearDraftCustomInput() {
        draftCustomWidth = "";
        draftCustomHeight = "";
        sizeFilterCustomWidth.set("");
        sizeFilterCustomHeight.set("");
    }

    private void setDraftAllSelected(boolean selected) {
        sizeFilterAllSelected.set(selected);
    }

    /**
     * A fresh draft shows All as chosen only when no custom size is applied and the applied preset
     * state is All.
     */
    private boolean shouldSelectAllInDraft() {
        return !hasAppliedCustomSize() && appliedSizeFilterSelection.isAll;
    }

    /**
     * Either side counts, so a custom width alone is a custom size.
     */
    private boolean hasAppliedCustomSize() {
        return appliedCustomWidthMm != null || appliedCustomHeightMm != null;
    }

    private boolean hasAnyDraftCustomInput() {
        return !TextUtils.isEmpty(draftCustomWidth) || !TextUtils.isEmpty(draftCustomHeight);
    }

    /**
     * A custom size takes priority. Otherwise the applied preset is looked up among the loaded
     * options; All, an unknown id or options not yet loaded all give empty width and height.
     */
    private SizeRequestParams buildCurrentSizeRequestParams() {
        if (hasAppliedCustomSize()) {
            boolean interactionUseInches = UnitUtils.isUserUnitInches(getApplication());
            return new SizeRequestParams(
                    getCustomSizeRequestValue(appliedCustomWidthMm, appliedCustomWidthMetricInput, interactionUseInches),
                    getCustomSizeRequestValue(appliedCustomHeightMm, appliedCustomHeightMetricInput, interactionUseInches)
            );
        }
        IndustryOptionEntity selectedOption = findSizeOptionById(appliedSizeFilterSelection.id);
        if (selectedOption == null) {
            return SizeRequestParams.empty();
        }
        return SizeRequestParams.fromOption(selectedOption);
    }

    /**
     * Metric custom sizes send the text as typed, for example "80". In inches, or with no stored
     * text, the float is sent as a string, so 25.0f becomes "25.0". A null side sends an empty
     * string.
     */
    private String getCustomSizeRequestValue(
            Float millimeterValue,
            String metricInputValue,
            boolean interactionUseInches
    ) {
        if (millimeterValue == null) {
            return "";
        }
        if (interactionUseInches || TextUtils.isEmpty(metricInputValue)) {
            return String.valueOf(millimeterValue);
        }
        return metricInputValue;
    }

    /**
     * Null becomes empty so the draft fields always hold a non-null trimmed string.
     */
    private String normalizeCustomInput(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Empty names are returned unchanged; any other name is formatted for the current unit by the
     * display rule.
     */
    private String formatSizeFilterDisplayText(String size) {
        if (TextUtils.isEmpty(size)) {
            return size;
        }
        return IndustryTemplateSizeDisplayRule.formatPresetSize(getContext(), size);
    }

    /**
     * In metric mode with stored typed text, that text is shown. Otherwise the millimetre values
     * are formatted for the current unit, and with no custom size the applied preset name is
     * shown.
     */
    private String formatAppliedSizeFilterText() {
        boolean interactionUseInches = UnitUtils.isUserUnitInches(getApplication());
        if (hasAppliedCustomSize()) {
            if (!interactionUseInches
                    && (!TextUtils.isEmpty(appliedCustomWidthMetricInput)
                    || !TextUtils.isEmpty(appliedCustomHeightMetricInput))) {
                return IndustryTemplateSizeDisplayRule.formatMetricCustomSize(
                        appliedCustomWidthMetricInput,
                        appliedCustomHeightMetricInput
                );
            }
            return IndustryTemplateSizeDisplayRule.formatCustomSize(
                    appliedCustomWidthMm,
                    appliedCustomHeightMm,
                    interactionUseInches
            );
        }
        return formatSizeFilterDisplayText(safeText(appliedSizeFilterSelection.name));
    }

    /**
     * Analytics value: the preset name, or the raw millimetre floats joined with " x "; width 50
     * with no height gives "50.0mm x ".
     */
    private String formatAppliedSizeFilterBusinessValue() {
        if (!hasAppliedCustomSize()) {
            return safeText(appliedSizeFilterSelection.name);
        }
        String width = appliedCustomWidthMm == null ? "" : appliedCustomWidthMm + "mm";
        String height = appliedCustomHeightMm == null ? "" : appliedCustomHeightMm + "mm";
        return String.format(Locale.US, "%s x %s", width, height);
    }

    /**
     * Updates names in place, keeping the item models and their marked state.
     */
    private void rebuildSizeFilterDisplayNames() {
        for (IndustryTemplateFilterItemModel itemModel : sizeFilterList) {
            itemModel.updateDisplayName(formatSizeFilterDisplayText(safeText(itemModel.getOptionEntity().getName())));
        }
    }

    /**
     * Refills the custom fields from the applied values. Inches always reformats the millimetres;
     * metric prefers the stored typed text; a null side becomes empty; with no custom size both
     * fields are emptied.
     */
    private void syncDraftCustomInputFromApplied() {
        if (hasAppliedCustomSize()) {
            boolean interactionUseInches = UnitUtils.isUserUnitInches(getApplication());
            draftCustomWidth = appliedCustomWidthMm == null
                    ? ""
                    : (interactionUseInches
                    ? formatDimensionForUserUnit(appliedCustomWidthMm)
                    : (TextUtils.isEmpty(appliedCustomWidthMetricInput)
                    ? formatDimensionForUserUnit(appliedCustomWidthMm)
                    : appliedCustomWidthMetricInput));
            draftCustomHeight = appliedCustomHeightMm == null
                    ? ""
                    : (interactionUseInches
                    ? formatDimensionForUserUnit(appliedCustomHeightMm)
                    : (TextUtils.isEmpty(appliedCustomHeightMetricInput)
                    ? formatDimensionForUserUnit(appliedCustomHeightMm)
                    : appliedCustomHeightMetricInput));
        } else {
            draftCustomWidth = "";
            draftCustomHeight = "";
        }
        sizeFilterCustomWidth.set(draftCustomWidth);
        sizeFilterCustomHeight.set(draftCustomHeight);
    }

    /**
     * Width first, then height; each call recomputes the preset and All state.
     */
    private void normalizeDraftCustomInput() {
        normalizeSingleDraftCustomInput(true);
        normalizeSingleDraftCustomInput(false);
    }

    /**
     * An empty field is left empty. Otherwise its text is replaced by the normalised form and the
     * preset and All state is recomputed as if it had been typed.
     */
    private void normalizeSingleDraftCustomInput(boolean isWidth) {
        String rawCandidate = isWidth ? draftCustomWidth : draftCustomHeight;
        if (TextUtils.isEmpty(rawCandidate)) {
            return;
        }
        String normalized = normalizeDisplayDimensionInput(rawCandidate);
        if (isWidth) {
            draftCustomWidth = normalized;
            sizeFilterCustomWidth.set(normalized);
        } else {
            draftCustomHeight = normalized;
            sizeFilterCustomHeight.set(normalized);
        }
        handleCustomSizeInputChanged();
    }

    /**
     * Converts with the user unit, passing the 5 mm minimum to the helper, then clamps to 5..500
     * mm.
     */
    private float parseAndClampDimensionToMillimeters(String value) {
        float millimeterValue = UnitUtils.parseSingleValueToMillimetersForUserUnit(
                getApplication(), value, CUSTOM_SIZE_MIN_MM
        );
        return clampMillimeters(millimeterValue);
    }

    /**
     * Keeps the text as typed when it parses and lies in range; otherwise it is replaced by the
     * clamped millimetre value formatted for the user unit. Metric uses 5..500, and inches uses
     * the bounds from UnitUtils. In metric, "250" stays as it is, "3" becomes the formatted 5 mm
     * value, and "abc" falls back to the clamped parse result.
     */
    private String normalizeDisplayDimensionInput(String value) {
        float clampedMillimeters = parseAndClampDimensionToMillimeters(value);
        if (UnitUtils.isUserUnitInches(getApplication())) {
            try {
                double currentInches = Double.parseDouble(value);
                double minInches = Double.parseDouble(UnitUtils.getEditableMinValueForUnit(true));
                double maxInches = Double.parseDouble(UnitUtils.getEditableMaxValueForUnit(true));
                if (currentInches < minInches || currentInches > maxInches) {
                    return formatDimensionForUserUnit(clampedMillimeters);
                }
                return value;
            } catch (NumberFormatException ignored) {
                return formatDimensionForUserUnit(clampedMillimeters);
            }
        }

        try {
            double currentValue = Double.parseDouble(value);
            if (currentValue < CUSTOM_SIZE_MIN_MM || currentValue > CUSTOM_SIZE_MAX_MM) {
                return formatDimensionForUserUnit(clampedMillimeters);
            }
            return value;
        } catch (NumberFormatException ignored) {
            return formatDimensionForUserUnit(clampedMillimeters);
        }
    }

    /**
     * Metric input keeps the clamped value. Inch input is snapped to the 5 mm grid and then
     * clamped again: 13.7 mm becomes 15 and 11 mm becomes 10.
     */
    private float parseDimensionToSubmittedMillimeters(String value, boolean interactionUseInches) {
        float millimeterValue = parseAndClampDimensionToMillimeters(value);
        if (!interactionUseInches) {
            return millimeterValue;
        }
        float adjustedValue = adjustMillimetersToStep(millimeterValue);
        return clampMillimeters(adjustedValue);
    }

    /**
     * 取最近的步长倍数，距离相等时取较大值。
     */
    private float adjustMillimetersToStep(float millimeterValue) {
        // With 12.5 the remainder is 2.5, lower is 10 and upper is 15; the distances tie, so the
        // strict less-than picks 15.
        float remainder = millimeterValue % CUSTOM_SIZE_STEP_MM;
        if (remainder == 0f) {
            return millimeterValue;
        }
        float lowerStep = millimeterValue - remainder;
        float upperStep = lowerStep + CUSTOM_SIZE_STEP_MM;
        return millimeterValue - lowerStep < upperStep - millimeterValue
                ? lowerStep
                : upperStep;
    }

    /**
     * For example, 3 becomes 5, 620 becomes 500 and 42.5 stays 42.5.
     */
    private float clampMillimeters(float millimeterValue) {
        return Math.min(CUSTOM_SIZE_MAX_MM, Math.max(CUSTOM_SIZE_MIN_MM, millimeterValue));
    }

    /**
     * Formats millimetres as field text in the user's current unit.
     */
    private String formatDimensionForUserUnit(float millimeterValue) {
        return UnitUtils.formatSingleMillimeterInputForUserUnit(getApplication(), millimeterValue);
    }

    /**
     * The All button's background and text colour follow sizeFilterAllSelected, so this must run
     * after every change to that flag.
     */
    private void syncSizeFilterSpecialState() {
        boolean allSelected = Boolean.TRUE.equals(sizeFilterAllSelected.get());
        sizeFilterAllBgResId.set(allSelected ? R.drawable.shape_r4_202020 : R.drawable.shape_r4_white);
        sizeFilterAllTextColor.set(allSelected ? R.color.white : R.color.color_525252);
    }

    /**
     * Wraps each TemplateData in an item model whose click opens it, publishes the list as
     * unmodifiable, and leaves the loading state with the new count.
     */
    private void renderTemplateItems(long requestVersion, List<TemplateData> templateDataList) {
        if (!templateRequestGate.isLatest(requestVersion)) {
            return;
        }
        List<IndustryTemplateItemModel> nextItems = new ArrayList<>(templateDataList.size());
        for (TemplateData templateData : templateDataList) {
            nextItems.add(new IndustryTemplateItemModel(this, templateData, this::openTemplate));
        }
        currentTemplateItems = Collections.unmodifiableList(nextItems);
        templateItems.setValue(currentTemplateItems);
        applyListUiState(false, currentTemplateItems.size());
    }

    /**
     * Visibility flags come from the list state rule, given the loading flag and the item count.
     */
    private void applyListUiState(boolean loading, int templateCount) {
        IndustryTemplateListStateRule.ListUiState uiState =
                IndustryTemplateListStateRule.evaluate(loading, templateCount);
        showLoading.set(uiState.showLoading);
        showContent.set(uiState.showContent);
        showEmptyState.set(uiState.showEmptyState);
    }

    /**
     * An empty selection marks nothing; otherwise each item is marked if the selection matches its
     * option id.
     */
    private void syncSizeFilterItemStates(IndustryTemplateSizeFilterRule.SelectionState selectionState) {
        for (IndustryTemplateFilterItemModel itemModel : sizeFilterList) {
            itemModel.updateState(
                    !selectionState.isEmpty() && selectionState.matches(itemModel.getOptionEntity().getId())
            );
        }
    }

    private void syncIndustryFilterItemStates(IndustryTemplateIndustryFilterRule.SelectionState selectionState) {
        for (IndustryTemplateFilterItemModel itemModel : industryFilterList) {
            itemModel.updateState(
                    !selectionState.isEmpty() && selectionState.matches(itemModel.getOptionEntity().getId())
            );
        }
    }

    /**
     * The size tab is highlighted while its panel is open, or when a custom size or a non-All
     * preset is applied.
     */
    private void refreshSizeFilterTabState() {
        boolean highlighted = Boolean.TRUE.equals(sizeFilterPanelShow.get())
                || hasAppliedCustomSize()
                || !appliedSizeFilterSelection.isAll;
        selectSizeFilter(highlighted);
    }

    /**
     * The industry tab is highlighted while its panel is open or when a non-All industry is
     * applied.
     */
    private void refreshIndustryFilterTabState() {
        boolean highlighted = Boolean.TRUE.equals(industryFilterPanelShow.get())
                || !appliedIndustryFilterSelection.isAll;
        selectIndustryFilter(highlighted);
    }

    /**
     * Marks the item as downloading and queries its detail under the current industry label; each
     * of the three callbacks clears the flag. Failure shows a toast, success posts
     * openTemplateEvent, and the third callback reloads the template list.
     */
    private void openTemplate(IndustryTemplateItemModel itemModel) {
        TemplateData data = itemModel.data.get();
        if (data == null) {
            return;
        }
        itemModel.downloadingState.set(true);
        String simpleTemplateName = industryFilterText.get() == null ? "" : industryFilterText.get();
        TemplateDataFactory.get().queryTemplateDetail(
                getContext(), simpleTemplateName, false, false, data.getId(),
                () -> {
                    itemModel.downloadingState.set(false);
                    Toast.makeText(getContext(), R.string.template_down_failed, Toast.LENGTH_SHORT).show();
                },
                entity -> {
                    itemModel.downloadingState.set(false);
                    openTemplateEvent.setValue(new TemplateOpenEvent(data, entity));
                },
                () -> {
                    itemModel.downloadingState.set(false);
                    loadTemplateList();
                }
        );
    }

    /**
     * Cancels any pending refresh callback and invalidates the request gate before the base
     * cleanup.
     */
    @Override
    protected void onCleared() {
        cancelTemplateRefreshCompletion();
        templateRequestGate.invalidate();
        super.onCleared();
    }

    /**
     * Returns null for null or empty ids, so the All selection matches no option; ids are compared
     * with null treated as empty.
     */
    private IndustryOptionEntity findSizeOptionById(String id) {
        String safeId = safeText(id);
        if (TextUtils.isEmpty(safeId)) {
            return null;
        }
        for (IndustryOptionEntity option : sizeOptions) {
            if (safeId.equals(safeText(option.getId()))) {
                return option;
            }
        }
        return null;
    }

    /**
     * Same lookup as findSizeOptionById, over the industry options.
     */
    private IndustryOptionEntity findIndustryOptionById(String id) {
        String safeId = safeText(id);
        if (TextUtils.isEmpty(safeId)) {
            return null;
        }
        for (IndustryOptionEntity option : industryOptions) {
            if (safeId.equals(safeText(option.getId()))) {
                return option;
            }
        }
        return null;
    }

    /**
     * Maps null to empty so that names and ids can be compared and formatted without null checks.
     */
    private String safeText(String value) {
        return value == null ? "" : value;
    }

    /**
     * Turns an empty id into null so that the request carries no industry id.
     */
    private String emptyToNull(String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * 单次模板详情查询结果，通过 openTemplateEvent 通知界面打开编辑器。
     */
    public static class TemplateOpenEvent {
        public final TemplateData template;
        public final JingTemplateEntity detail;

        TemplateOpenEvent(TemplateData template, JingTemplateEntity detail) {
            this.template = template;
            this.detail = detail;
        }
    }

    /**
     * Width and height strings for the template request; null parts become empty strings, so the
     * values passed in need no checks.
     */
    private static final class SizeRequestParams {
        private final String width;
        private final String height;

        private SizeRequestParams(String width, String height) {
            this.width = width == null ? "" : width;
            this.height = height == null ? "" : height;
        }

        /**
         * No size constraint, used for All, an unknown id or options not yet loaded.
         */
        private static SizeRequestParams empty() {
            return new SizeRequestParams("", "");
        }

        /**
         * Takes the preset option's own width and height strings as they are.
         */
        private static SizeRequestParams fromOption(IndustryOptionEntity option) {
            return new SizeRequestParams(option.getWidth(), option.getHeight());
        }
    }
}
