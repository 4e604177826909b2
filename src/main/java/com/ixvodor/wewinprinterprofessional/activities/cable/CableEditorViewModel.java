/*
 * Holds the editing state for a two-sided cable label: the template document, the layout, the
 * current label, and the undo/redo history. The view binds to its observable fields and commands,
 * calls its public update methods, and reacts to the SingleLiveEvent fields. Each change that the
 * user commits writes the document plus the layout key into a JSON snapshot and pushes it onto
 * CableUndoRedoManager. A label change resets that history. Printer-label lookups run
 * asynchronously and post back to the main looper. Three counters (cableInitToken,
 * printerLabelVerificationToken, labelChangeToken) let a newer request cause older callbacks to be
 * dropped. A recorded compatible or incompatible judgment about the printer's label later decides
 * whether printing shows a mismatch.
 */
package com.ixvodor.wewinprinterprofessional.activities.cable;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.ObservableField;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.datafactory.CableLabelDataFactory;
import com.base.model.datafactory.LabelDataFactory;
import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.MultiLanguageUtils;
import com.base.model.utils.UnitUtils;
import com.ixvodor.views_editor_layout.utils.ElementSelectColorManager;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.analytics.AnalyticsRequirementTracker;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Every document mutation here assumes layer 0 is side A and layer 1 is side B. Most helpers
 * silently skip a side whose layer is missing.
 */
public final class CableEditorViewModel extends BaseViewModel<HttpRepository> {

    /**
     * Converts a side's height in millimetres into the value passed to
     * CableFontSizeState.initialFontSize; for example, a 16 mm side gives 128.
     */
    private static final float CABLE_LOGICAL_PIXELS_PER_MM = 8f;

    /**
     * Current layout key, one of "A/A", "A/镜像A", "A/B" or "A/镜像B". Snapshots store it, and it
     * selects side defaults, alignment adjustment and linking.
     */
    public final ObservableField<String> formatText = new ObservableField<>("A/A");

    /**
     * These four flags are written together by updateFormatSelection, so at most one is true for a
     * known layout key.
     */
    public final ObservableField<Boolean> formatAASelected = new ObservableField<>(true);

    public final ObservableField<Boolean> formatMirrorASelected = new ObservableField<>(false);

    public final ObservableField<Boolean> formatABSelected = new ObservableField<>(false);

    public final ObservableField<Boolean> formatMirrorBSelected = new ObservableField<>(false);

    /**
     * Mirrors the stored text of side A after each text or layout change and after restore.
     */
    public final ObservableField<String> labelText = new ObservableField<>("QS-02F");

    public final ObservableField<String> currentLabelName = new ObservableField<>("");

    public final ObservableField<String> currentLabelSize = new ObservableField<>("");

    public final ObservableField<Boolean> canUndo = new ObservableField<>(false);

    public final ObservableField<Boolean> canRedo = new ObservableField<>(false);

    public final SingleLiveEvent<Object> backEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Object> showLabelChangeEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Object> showLabelDetailEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<JingLabelInfo> printerLabelSwitchEvent = new SingleLiveEvent<>();

    /**
     * These three commands only fire their events; the view decides what to show.
     */
    public final BindingCommand<Object> backCommand = new BindingCommand<>(() -> backEvent.call());

    public final BindingCommand<Object> showLabelDetailCommand = new BindingCommand<>(() -> showLabelDetailEvent.call());

    public final BindingCommand<Object> showLabelChangeCommand = new BindingCommand<>(() -> showLabelChangeEvent.call());

    /**
     * The literal keys passed here must match those tested in isLinkedLayout and
     * updateFormatSelection.
     */
    public final BindingCommand<Object> selectAACommand = new BindingCommand<>(() -> selectLayout("A/A"));

    public final BindingCommand<Object> selectMirrorACommand = new BindingCommand<>(() -> selectLayout("A/镜像A"));

    public final BindingCommand<Object> selectABCommand = new BindingCommand<>(() -> selectLayout("A/B"));

    public final BindingCommand<Object> selectMirrorBCommand = new BindingCommand<>(() -> selectLayout("A/镜像B"));

    public final SingleLiveEvent<String> openGenericEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<String> openPrintPreviewEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Integer> fontSizeToastEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Object> documentChangedEvent = new SingleLiveEvent<>();

    /**
     * Carries the side index to select; this class only ever sends 0 (side A).
     */
    public final SingleLiveEvent<Integer> selectSideEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Object> beforeLayoutSelectionEvent = new SingleLiveEvent<>();

    /**
     * Set to true when printing should warn about an incompatible printer label, and false
     * otherwise, so observers get a value on every print check.
     */
    public final SingleLiveEvent<Boolean> printLabelMismatchEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Object> entryLabelMismatchEvent = new SingleLiveEvent<>();

    /**
     * 根据已判定的打印机标签生成的空白通用模板 JSON，无可用标签时为空字符串。
     */
    public final SingleLiveEvent<String> openPrinterGenericEvent = new SingleLiveEvent<>();

    /**
     * Also acts as a re-entry guard for initializeCableLabel; it is cleared only when
     * applyEntryDecision runs on the main thread.
     */
    public final ObservableField<Boolean> labelLoading = new ObservableField<>(false);

    /**
     * Stores JSON snapshots of layout plus document; reset on label changes so undo never crosses
     * one.
     */
    private final CableUndoRedoManager history;

    private TemplateDetailBean document;

    /**
     * Incremented for each initialisation; a lookup callback whose captured value no longer
     * matches is ignored.
     */
    private long cableInitToken;

    /**
     * Last printer label name accepted by verifyConnectedPrinterLabel; repeated heartbeats with
     * the same name return early.
     */
    private String lastVerifiedPrinterLabelName = "";

    /**
     * Printer label name for which the user was already prompted (switch or mismatch), so the same
     * name does not prompt twice.
     */
    private String promptedPrinterLabelName = "";

    /**
     * Most recent valid printer name seen, preferred by resolveCurrentPrinterLabelName over the
     * app-wide recognised name.
     */
    private String heartbeatPrinterLabelName = "";

    /**
     * The judgment, judgedPrinterLabelName and judgedPrinterLabel form one record, written
     * together by the remember and clear helpers.
     */
    private CablePrintLabelPolicy.Judgment printerLabelJudgment = CablePrintLabelPolicy.Judgment.NONE;

    private String judgedPrinterLabelName = "";

    /**
     * Only holds a label that passes isUsableGenericLabel, or null; openPrinterGenericEditor
     * builds its blank template from it.
     */
    private JingLabelInfo judgedPrinterLabel;

    /**
     * Bumped by each new verification and by clearConnectedPrinterLabelState, which invalidates
     * pending verification and confirmation callbacks.
     */
    private long printerLabelVerificationToken;

    /**
     * Bumped on each label change so only the newest element-colour verification may apply.
     */
    private long labelChangeToken;

    public CableEditorViewModel(Application application, HttpRepository model) {
        super(application, model);
        // Starts with the two localized default texts; the document's size may still be null here
        // and is filled lazily by getCurrentLabel.
        document = CableEditorState.createDefaultTemplate(
                getString(R.string.cable_default_text_one),
                getString(R.string.cable_default_text_two));
        // Seeds the history with the initial state so the first undo returns to it.
        history = new CableUndoRedoManager(CableEditorSnapshot.toJson(formatText.get(), document));
        bindCurrentLabel();
    }

    /**
     * 在后台线程确定打印机标签名并查询线缆标签，按入口策略决定要使用的标签，结果在主线程应用。
     */
    public void initializeCableLabel(String recognizedPrinterLabelName) {
        // A second call while one is in flight is dropped rather than queued.
        if (Boolean.TRUE.equals(labelLoading.get())) {
            return;
        }
        labelLoading.set(true);
        // Captured by the callbacks below; a later call's increment makes this run's results
        // stale.
        long token = ++cableInitToken;
        new Thread(() -> {
            boolean connected = BaseApplication.operateApi != null
                    && BaseApplication.operateApi.isConnected();
            // Name resolution order: the argument, then the app-wide recognised name, then, only
            // when connected, a direct status query to the printer.
            String printerName = recognizedPrinterLabelName == null
                    ? "" : recognizedPrinterLabelName.trim();
            if (!CableEditorEntryPolicy.isValidPrinterLabelName(printerName)) {
                String recognized = BaseApplication.getCurrentRecognizedLabelName();
                printerName = recognized == null ? "" : recognized.trim();
            }
            if (connected && !CableEditorEntryPolicy.isValidPrinterLabelName(printerName)) {
                printerName = readPrinterLabelName();
            }
            boolean chinese = isChineseAppLanguage();
            JingLabelInfo recent = LabelDataFactory.readCableRecentLabel();
            // Only a connected printer with a valid name triggers the cable-label lookup;
            // otherwise the decision is made at once with no printer label.
            if (connected && CableEditorEntryPolicy.isValidPrinterLabelName(printerName)) {
                String verifiedPrinterName = printerName.trim();
                // The lookup callback may fire once per source; this flag makes sure that only the
                // first result that gets used is applied.
                AtomicBoolean applied = new AtomicBoolean(false);
                CableLabelDataFactory.findCableLabelByName(verifiedPrinterName,
                        (source, found) -> {
                            if (token != cableInitToken) {
                                return;
                            }
                            JingLabelInfo printerLabel = CableEditorEntryPolicy.isUsableCableLabel(found)
                                    ? found : null;
                            // A local hit is applied only when it is a usable cable label;
                            // otherwise this returns without setting the flag, leaving the
                            // decision to the other source.
                            if (source == CableLabelDataFactory.LookupSource.LOCAL) {
                                if (printerLabel != null && applied.compareAndSet(false, true)) {
                                    applyEntryDecision(CableEditorEntryPolicy.decide(true, verifiedPrinterName,
                                            printerLabel, recent, chinese), verifiedPrinterName, printerLabel);
                                }
                                return;
                            }
                            // For the non-local result, an incompatible decision swaps in the
                            // locally stored generic label for this name, so the judgment can open
                            // a generic editor later.
                            if (applied.compareAndSet(false, true)) {
                                CableEditorEntryPolicy.Decision decision = CableEditorEntryPolicy.decide(true,
                                        verifiedPrinterName, printerLabel, recent, chinese);
                                JingLabelInfo genericLabel = decision.showIncompatibleDialog
                                        ? lookupLocalGenericLabel(verifiedPrinterName) : printerLabel;
                                applyEntryDecision(decision, verifiedPrinterName, genericLabel);
                            }
                        });
                return;
            }
            // Passing null for the printer name makes applyEntryDecision skip recording any
            // printer judgment.
            applyEntryDecision(CableEditorEntryPolicy.decide(connected, printerName, null, recent, chinese), null, null);
        }).start();
    }

    private String readPrinterLabelName() {
        // Requests only the label type number status; a null map or missing entry yields an empty
        // name.
        ArrayList<ixvodorPrinterOperateAPI.OperateCheckStatus> statusList = new ArrayList<>();
        statusList.add(ixvodorPrinterOperateAPI.OperateCheckStatus.labelTypeNumber);
        HashMap<ixvodorPrinterOperateAPI.OperateCheckStatus, Object> status =
                BaseApplication.operateApi.doOperateCheckPrinter(statusList, 1000);
        Object value = status == null ? null : status.get(ixvodorPrinterOperateAPI.OperateCheckStatus.labelTypeNumber);
        return value == null ? "" : value.toString().trim();
    }

    /**
     * Any failure while reading the app language counts as not Chinese.
     */
    private boolean isChineseAppLanguage() {
        try {
            return CableEditorEntryPolicy.isChineseLanguage(MultiLanguageUtils.getInstance(getApplication()).getCurrentLanguage());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 在主线程应用入口标签，记录打印机标签判定并重置撤销历史；
     * 判定为不兼容时发出 entryLabelMismatchEvent.
     */
    private void applyEntryDecision(CableEditorEntryPolicy.Decision decision, String printerName, JingLabelInfo printerLabel) {
        // Runs on the main looper because it touches observable fields, events and the document.
        new Handler(Looper.getMainLooper()).post(() -> {
            applyLabel(decision.label);
            LabelDataFactory.saveCableRecentLabel(decision.label);
            if (printerName != null) {
                // All three names are set so that a heartbeat reporting this same printer label
                // neither re-verifies nor prompts again.
                lastVerifiedPrinterLabelName = printerName;
                promptedPrinterLabelName = printerName;
                heartbeatPrinterLabelName = printerName;
                if (decision.showIncompatibleDialog) {
                    rememberIncompatibleJudgment(printerName, printerLabel);
                } else {
                    // When no printer label was supplied, the entry label itself becomes the
                    // compatible judged label.
                    rememberCompatibleJudgment(printerName, printerLabel == null ? decision.label : printerLabel);
                }
            }
            // Resetting after the label is applied makes the new label the earliest undo state.
            history.reset(CableEditorSnapshot.toJson(formatText.get(), document));
            syncHistoryState();
            labelLoading.set(false);
            documentChangedEvent.call();
            if (decision.showIncompatibleDialog) {
                entryLabelMismatchEvent.call();
            }
        });
    }

    public void undo() {
        restore(history.undo());
    }

    public void redo() {
        restore(history.redo());
    }

    public void clear() {
        String empty = getString(R.string.hint_please_input);
        // The current label is read before the document is replaced so the cleared template keeps
        // the same label size.
        JingLabelInfo label = getCurrentLabel();
        document = CableEditorState.createDefaultTemplate(empty, empty);
        // Re-applying the label recomputes both sides' bounds and initial font sizes on the fresh
        // layers.
        applyLabel(label);
        formatText.set("A/A");
        updateFormatSelection("A/A");
        labelText.set(empty);
        commitSnapshot();
        documentChangedEvent.call();
        selectSideA();
    }

    public TemplateDetailBean getDocument() {
        return document;
    }

    public JingLabelInfo getCurrentLabel() {
        // Lazily fills a 40*20mm custom label into the document, so callers never get null but the
        // document is changed on first read.
        if (document.getSize() == null) {
            document.setSize(JingLabelInfo.createCustomLabel(2, 3, "40*20mm", 40, 20));
        }
        return document.getSize();
    }

    public void bindCurrentLabel() {
        JingLabelInfo label = getCurrentLabel();
        String labelName = label.getLabelName();
        // An empty or null label name is shown as the custom-label text.
        currentLabelName.set(labelName == null || labelName.isEmpty() ? "自定义标签" : labelName);
        currentLabelSize.set(UnitUtils.formatLabelSizeForUserUnit(getApplication(),
                JingLabelInfo.covertLabelSizeByEditor(label)));
    }

    public void changeLabel(JingLabelInfo label) {
        // Unlike confirmConnectedPrinterLabel, an explicit change also resets history and
        // re-checks the element select colour.
        applyLabel(label);
        LabelDataFactory.saveCableRecentLabel(label);
        history.reset(CableEditorSnapshot.toJson(formatText.get(), document));
        syncHistoryState();
        refreshElementSelectColor(label);
    }

    public void verifyConnectedPrinterLabel(String printerLabelName) {
        // Invalid names are ignored, except names containing "unknown" (in any case), which also
        // drop the recorded judgment, such as "Unknown" or "UNKNOWN-1".
        if (!CableEditorEntryPolicy.isValidPrinterLabelName(printerLabelName)) {
            if (printerLabelName != null
                    && printerLabelName.toLowerCase(Locale.US).contains("unknown")) {
                clearPrinterLabelJudgment();
            }
            return;
        }
        String verifiedPrinterName = printerLabelName.trim();
        // Updated before the duplicate check so print checks use the newest reported name even
        // when no lookup is started.
        heartbeatPrinterLabelName = verifiedPrinterName;
        if (verifiedPrinterName.equals(lastVerifiedPrinterLabelName)) {
            return;
        }
        lastVerifiedPrinterLabelName = verifiedPrinterName;
        // The counter is bumped before the already-prompted check, so a name change still
        // invalidates an in-flight lookup for the previous name.
        long token = ++printerLabelVerificationToken;
        if (verifiedPrinterName.equals(promptedPrinterLabelName)) {
            return;
        }
        // A one-element array because the lambda cannot reassign a local; it lets a local hit
        // suppress the later network handling.
        boolean[] localApplied = {false};
        CableLabelDataFactory.findCableLabelByName(verifiedPrinterName,
                (source, found) -> {
                    // Computed on the callback thread before posting, only for a network result
                    // that is not a usable cable label.
                    JingLabelInfo genericFallback = source == CableLabelDataFactory.LookupSource.NETWORK
                            && !CableEditorEntryPolicy.isUsableCableLabel(found)
                            ? lookupLocalGenericLabel(verifiedPrinterName) : null;
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (token != printerLabelVerificationToken
                                || verifiedPrinterName.equals(promptedPrinterLabelName)) {
                            return;
                        }
                        if (source == CableLabelDataFactory.LookupSource.LOCAL) {
                            // Any local record, usable or not, marks the name as handled, so the
                            // network branch below returns early.
                            localApplied[0] = found != null;
                            if (CableEditorEntryPolicy.isUsableCableLabel(found)) {
                                rememberCompatibleJudgment(verifiedPrinterName, found);
                            }
                            // The switch prompt uses the raw local record even when it is not a
                            // usable cable label; shouldPrompt decides.
                            if (CablePrinterLabelSwitchPolicy.shouldPrompt(getCurrentLabel(), found)) {
                                promptedPrinterLabelName = verifiedPrinterName;
                                printerLabelSwitchEvent.setValue(found);
                            }
                            return;
                        }
                        if (localApplied[0]
                                || verifiedPrinterName.equals(promptedPrinterLabelName)) {
                            return;
                        }
                        // Network result: a switch prompt takes priority, then the incompatible
                        // warning, then recording a compatible judgment silently.
                        if (CablePrinterLabelSwitchPolicy.shouldPrompt(getCurrentLabel(), found)) {
                            promptedPrinterLabelName = verifiedPrinterName;
                            rememberCompatibleJudgment(verifiedPrinterName, found);
                            printerLabelSwitchEvent.setValue(found);
                        } else if (CablePrinterLabelSwitchPolicy.shouldShowIncompatible(found)) {
                            promptedPrinterLabelName = verifiedPrinterName;
                            rememberIncompatibleJudgment(verifiedPrinterName, genericFallback);
                            entryLabelMismatchEvent.call();
                        } else if (CableEditorEntryPolicy.isUsableCableLabel(found)) {
                            rememberCompatibleJudgment(verifiedPrinterName, found);
                        }
                    });
                });
    }

    public void confirmConnectedPrinterLabel(JingLabelInfo printerLabel) {
        String printerName = printerLabel.getLabelName() == null
                ? "" : printerLabel.getLabelName().trim();
        if (printerName.isEmpty()) {
            return;
        }
        // Captures the current counter without bumping it, so a newer verification or a state
        // clear discards this refresh.
        long token = printerLabelVerificationToken;
        CableLabelDataFactory.refreshCableLabelByName(printerName,
                (source, found) -> {
                    // Only the network refresh is applied; other sources are ignored here.
                    if (source != CableLabelDataFactory.LookupSource.NETWORK) {
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // Re-checks shouldPrompt against the label current at apply time, so a
                        // label the user already switched to is not applied again. Undo history is
                        // not reset here.
                        if (token != printerLabelVerificationToken
                                || !CablePrinterLabelSwitchPolicy.shouldPrompt(getCurrentLabel(), found)) {
                            return;
                        }
                        applyLabel(found);
                        LabelDataFactory.saveCableRecentLabel(found);
                        documentChangedEvent.call();
                    });
                });
    }

    public void clearConnectedPrinterLabelState() {
        // Emptying the names lets the next heartbeat for any printer label be verified and
        // prompted afresh.
        lastVerifiedPrinterLabelName = "";
        promptedPrinterLabelName = "";
        heartbeatPrinterLabelName = "";
        printerLabelVerificationToken++;
        clearPrinterLabelJudgment();
    }

    public void checkPrintLabelCompatibility() {
        onPrintClicked();
    }

    /**
     * 按已记录的打印机标签判定决定是否不兼容, 结果通过 printLabelMismatchEvent 发出.
     */
    public void onPrintClicked() {
        // The current printer name comes from the heartbeat name first, then the app-wide
        // recognised name, then an empty string.
        CablePrintLabelPolicy.PrintAction action = CablePrintLabelPolicy.decidePrint(
                printerLabelJudgment,
                judgedPrinterLabelName,
                resolveCurrentPrinterLabelName());
        printLabelMismatchEvent.setValue(action == CablePrintLabelPolicy.PrintAction.SHOW_INCOMPATIBLE);
    }

    public void openPrinterGenericEditor() {
        if (!isUsableGenericLabel(judgedPrinterLabel)) {
            // An empty string tells the observer there is no usable label to build a blank generic
            // template from.
            openPrinterGenericEvent.setValue("");
        } else {
            TemplateDetailBean empty = new CableGenericEditorTemplateMapper().createEmpty(judgedPrinterLabel);
            openPrinterGenericEvent.setValue(CableTemplateSerializer.toJson(empty));
        }
    }

    private String resolveCurrentPrinterLabelName() {
        // normalizedPrinterName returns null for unusable names, which makes this fall through to
        // the next source.
        String verified = CablePrintLabelPolicy.normalizedPrinterName(heartbeatPrinterLabelName);
        if (verified != null) {
            return verified;
        }
        String recognized = CablePrintLabelPolicy.normalizedPrinterName(
                BaseApplication.getCurrentRecognizedLabelName());
        return recognized == null ? "" : recognized;
    }

    private void rememberCompatibleJudgment(String printerName, JingLabelInfo printerLabel) {
        // Names that do not normalise leave the previous judgment untouched.
        String normalized = CablePrintLabelPolicy.normalizedPrinterName(printerName);
        if (normalized == null) {
            return;
        }
        printerLabelJudgment = CablePrintLabelPolicy.Judgment.COMPATIBLE;
        judgedPrinterLabelName = normalized;
        // A compatible judgment keeps only a usable supplied label and does not search for a
        // fallback.
        judgedPrinterLabel = isUsableGenericLabel(printerLabel) ? printerLabel : null;
    }

    private void rememberIncompatibleJudgment(String printerName, JingLabelInfo printerLabel) {
        String normalized = CablePrintLabelPolicy.normalizedPrinterName(printerName);
        if (normalized == null) {
            return;
        }
        printerLabelJudgment = CablePrintLabelPolicy.Judgment.INCOMPATIBLE;
        judgedPrinterLabelName = normalized;
        // An incompatible judgment falls back to a local lookup by the normalised name when the
        // supplied label is unusable.
        judgedPrinterLabel = isUsableGenericLabel(printerLabel)
                ? printerLabel : lookupLocalGenericLabel(normalized);
    }

    private void clearPrinterLabelJudgment() {
        printerLabelJudgment = CablePrintLabelPolicy.Judgment.NONE;
        judgedPrinterLabelName = "";
        judgedPrinterLabel = null;
    }

    private JingLabelInfo lookupLocalGenericLabel(String printerName) {
        String normalized = CablePrintLabelPolicy.normalizedPrinterName(printerName);
        if (normalized == null) {
            return null;
        }
        // The result is read right after the query call, so a label is found only if the callback
        // has already run by then.
        JingLabelInfo[] result = new JingLabelInfo[1];
        LabelDataFactory.queryLocalLabelByName(normalized, (source, localResult, local) -> result[0] = local);
        return isUsableGenericLabel(result[0]) ? result[0] : null;
    }

    private boolean isUsableGenericLabel(JingLabelInfo label) {
        // Requires a valid label name and a positive width and height; a 0-width label is
        // rejected.
        return label != null
                && CableEditorEntryPolicy.isValidPrinterLabelName(label.getLabelName())
                && label.getWidth() > 0
                && label.getHeight() > 0;
    }

    private void applyLabel(JingLabelInfo label) {
        document.setSize(label);
        document.setWidth(label.getWidth());
        document.setHeight(label.getHeight());
        // Geometry is only recomputed when both side layers exist.
        if (document.getLayers() != null && document.getLayers().size() >= 2) {
            // The editable rectangle is the label minus its edit margins; for example, a 40x20
            // label with margins of 2 on each edge gives left 2, top 2, right 38, bottom 18.
            CableTextGeometryCalculator.Result calculated = new CableTextGeometryCalculator().calculateFullEffectiveArea(
                    label.getEditLeft(),
                    label.getEditTop(),
                    label.getWidth() - label.getEditRight(),
                    label.getHeight() - label.getEditBottom());
            updateLayerBounds(document.getLayers().get(0), calculated.sideA);
            updateLayerBounds(document.getLayers().get(1), calculated.sideB);
        }
        // Also pushes the label's element select colour to the shared colour manager before
        // refreshing the displayed name and size.
        ElementSelectColorManager.getInstance().setColor(label.getElementSelectColor());
        bindCurrentLabel();
    }

    private void refreshElementSelectColor(JingLabelInfo selected) {
        // The counter is bumped even for a blank name, so a blank selection still cancels an
        // earlier pending verification.
        long token = ++labelChangeToken;
        String labelName = selected.getLabelName();
        if (labelName == null || labelName.trim().isEmpty()) {
            return;
        }
        String selectedLabelName = labelName.trim();
        LabelDataFactory.verifyLabelByName(selectedLabelName,
                (isPrinterLabel, isLabelTypeVersionFound, verifiedLabel) -> new Handler(Looper.getMainLooper()).post(() -> {
                    if (token != labelChangeToken) {
                        return;
                    }
                    JingLabelInfo currentLabel = getCurrentLabel();
                    String currentLabelName = currentLabel.getLabelName();
                    // Skips the result if the user has moved to a different label since the
                    // request.
                    if (currentLabelName == null || !selectedLabelName.equals(currentLabelName.trim())) {
                        return;
                    }
                    // Only a verified label that is neither a printer label nor a
                    // label-type-version match updates the colour; the stored recent label is
                    // re-saved with it.
                    if (verifiedLabel != null && !isPrinterLabel && !isLabelTypeVersionFound) {
                        currentLabel.setElementSelectColor(verifiedLabel.getElementSelectColor());
                        ElementSelectColorManager.getInstance().setColor(verifiedLabel.getElementSelectColor());
                        LabelDataFactory.saveCableRecentLabel(currentLabel);
                        documentChangedEvent.call();
                    }
                }));
    }

    public void updateText(String text) {
        // Empty input becomes the localized placeholder via CableEditorState.textOrPlaceholder.
        String value = textOrPlaceholder(text);
        setText(0, value);
        setText(1, value);
        labelText.set(value);
        commitSnapshot();
        documentChangedEvent.call();
    }

    public String getSideText(int side) {
        List<TemplateDetailBean.LayersDTO> layers = document.getLayers();
        // Falls back to the layout's default text when the side is missing or has no data.
        if (layers != null && layers.size() > side && layers.get(side).getData() != null) {
            return layers.get(side).getData();
        }
        return defaultTextForSide(side);
    }

    public String getSideInputText(int side) {
        return CableEditorState.inputTextFromStored(getSideText(side), getString(R.string.hint_please_input));
    }

    public int getSideAlignment(int side) {
        TemplateDetailBean.LayersDTO.TextAttributionDTO attribution = getSideAttribution(side);
        // Missing attributes count as alignment 1 before the layout's per-side adjustment.
        int alignment = attribution == null ? 1 : attribution.getAlignment();
        return CableLayoutTransition.forLayout(formatText.get()).adjustAlignmentForSide(side, alignment);
    }

    public boolean isSideBold(int side) {
        return getSideAttribution(side) != null && getSideAttribution(side).isIsBold();
    }

    public boolean isSideItalic(int side) {
        return getSideAttribution(side) != null && getSideAttribution(side).isIsItalic();
    }

    public boolean isSideUnderlined(int side) {
        return getSideAttribution(side) != null && getSideAttribution(side).isIsUnderLine();
    }

    public int getSideFontSize(int side) {
        TemplateDetailBean.LayersDTO.TextAttributionDTO attribution = getSideAttribution(side);
        return attribution == null ? 0 : attribution.getFontSize();
    }

    public boolean isSideAutoFontSize(int side) {
        TemplateDetailBean.LayersDTO.TextAttributionDTO attribution = getSideAttribution(side);
        // A side without attributes counts as auto-sized.
        return attribution == null || attribution.isAutoFontSize();
    }

    public void updateSideFontSize(int side, int fontSize, boolean manual, boolean autoFontSize) {
        // A manual change always turns auto sizing off; otherwise the passed flag is used. The
        // size goes through CableFontSizeState.manualFontSize first.
        updateFontSizeForLinkedSides(
                side,
                CableFontSizeState.manualFontSize(fontSize),
                manual ? false : autoFontSize);
        commitSnapshot();
        if (CableFontSizeState.shouldShowAutoDisabledTip(manual, autoFontSize)) {
            fontSizeToastEvent.setValue(R.string.cable_auto_font_size_disabled);
        }
        documentChangedEvent.call();
    }

    public void updateSideAutoFontSize(int side, boolean autoFontSize) {
        updateFontSizeForLinkedSides(side, getSideFontSize(side), autoFontSize);
        commitSnapshot();
        documentChangedEvent.call();
    }

    public void updateSideText(int side, String text) {
        String value = textOrPlaceholder(text);
        // An unchanged text pushes no snapshot and fires no event.
        if (value.equals(getSideText(side))) {
            return;
        }
        // Linked layouts (A/A, A/镜像A) keep both sides' text identical.
        if (isLinkedLayout()) {
            setText(0, value);
            setText(1, value);
        } else {
            setText(side, value);
        }
        labelText.set(getSideText(0));
        commitSnapshot();
        documentChangedEvent.call();
    }

    /**
     * Same writes as updateSideText, but no snapshot is pushed, so previews stay out of undo
     * history.
     */
    public void previewSideText(int side, String text) {
        String value = textOrPlaceholder(text);
        if (isLinkedLayout()) {
            setText(0, value);
            setText(1, value);
        } else {
            setText(side, value);
        }
        labelText.set(getSideText(0));
        documentChangedEvent.call();
    }

    public void applySideEditorResult(int side, String text, int alignment, boolean bold, boolean italic, boolean underline) {
        String value = textOrPlaceholder(text);
        updateLinkedEditorResult(side, value, alignment, bold, italic, underline);
        labelText.set(getSideText(0));
        commitSnapshot();
        documentChangedEvent.call();
    }

    public void updateSideTextStyle(int side, int alignment, boolean bold, boolean italic, boolean underline) {
        // Restyles with the side's current stored text, so only style changes.
        updateLinkedEditorResult(side, getSideText(side), alignment, bold, italic, underline);
        commitSnapshot();
        documentChangedEvent.call();
    }

    /**
     * 切换排版: 从联动布局 (A/A 或 A/镜像A) 切到分离布局时, A 边保留原文案, B 边使用默认文案和默认样式;
     * 否则两边都是默认文案时按新布局重置, 用户自定义的文案保留, 联动布局下 B 边复制 A 边的编辑结果;
     * 之后按新布局设置 B 边旋转角度和两边的镜像关系.
     */
    public void selectLayout(String layout) {
        // Fired even when the layout is unchanged, before the early return.
        beforeLayoutSelectionEvent.call();
        if (layout.equals(formatText.get())) {
            return;
        }
        String oldLayout = formatText.get();
        boolean fromLinkedLayout = isLinkedLayout(oldLayout);
        boolean toSplitLayout = !isLinkedLayout(layout);
        // True only when moving from a linked layout to a split one.
        boolean fromSplitLayout = fromLinkedLayout && toSplitLayout;
        // Computed against the old layout and texts before formatText changes, because the default
        // texts depend on the layout.
        boolean defaultTextPair = CableEditorState.isDefaultPair(
                oldLayout,
                getSideText(0),
                getSideText(1),
                getString(R.string.cable_default_text_one),
                getString(R.string.cable_default_text_two));
        String emptyPlaceholder = getString(R.string.hint_please_input);
        formatText.set(layout);
        updateFormatSelection(layout);
        if (document.getLayers() != null && document.getLayers().size() >= 2) {
            TemplateDetailBean.LayersDTO firstLayer = document.getLayers().get(0);
            TemplateDetailBean.LayersDTO secondLayer = document.getLayers().get(1);
            if (fromSplitLayout) {
                // defaultAfterPlaceholder swaps a side's placeholder text for that side's default;
                // the defaults are now read under the new layout.
                setText(0, CableEditorState.defaultAfterPlaceholder(firstLayer.getData(), emptyPlaceholder, defaultTextForSide(0)));
                setText(1, defaultTextForSide(1));
                CableEditorState.applyDefaultEditorStyle(secondLayer);
            } else {
                if (defaultTextPair) {
                    setText(0, defaultTextForSide(0));
                    setText(1, defaultTextForSide(1));
                } else {
                    setText(0, CableEditorState.defaultAfterPlaceholder(firstLayer.getData(), emptyPlaceholder, defaultTextForSide(0)));
                    setText(1, CableEditorState.defaultAfterPlaceholder(secondLayer.getData(), emptyPlaceholder, defaultTextForSide(1)));
                }
                if (isLinkedLayout(layout)) {
                    // Linked layouts start with side B as a copy of side A's text and style.
                    CableEditorState.copyLayerEditorResult(firstLayer, secondLayer);
                }
            }
            CableLayoutTransition transition = CableLayoutTransition.forLayout(layout);
            firstLayer.setRotationAngle(0);
            // Side A is always unrotated; side B takes the new layout's angle.
            secondLayer.setRotationAngle(transition.getBRotationAngle());
            applyMirrorRelation(firstLayer, secondLayer, transition);
            if (transition.usesMirrorRelation()) {
                // In mirrored layouts, side B's alignment is the mirror of A's; for example, A at
                // 0 gives B 2.
                updateLayerAlignment(1, mirrorHorizontalAlignment(getLayerAlignment(firstLayer)));
            }
        }
        // Set after text changes so it reflects side A under the new layout.
        labelText.set(getSideText(0));
        commitSnapshot();
        documentChangedEvent.call();
        selectSideA();
        AnalyticsRequirementTracker.logFlagDirectionChange(getContext(), layout);
    }

    public void openGenericEditor() {
        // The observer receives the mapped document as JSON and does not touch this document.
        openGenericEvent.setValue(CableTemplateSerializer.toJson(mapGenericEditorDocument()));
    }

    public void openPrintPreview() {
        JingLabelInfo label = getCurrentLabel();
        String labelName = label.getLabelName() == null ? "" : label.getLabelName();
        // Logs the layout, side A's alignment and the label name, using an empty string if the
        // name is null.
        AnalyticsRequirementTracker.logFlagPrintConfirm(
                getContext(),
                formatText.get(),
                getCurrentAlignment(),
                labelName
        );
        openPrintPreviewEvent.setValue(
                CableTemplateSerializer.toJson(mapGenericEditorDocument())
        );
    }

    /**
     * 将当前线缆文档转换为通用编辑器模板.
     */
    private TemplateDetailBean mapGenericEditorDocument() {
        return new CableGenericEditorTemplateMapper().map(document);
    }

    private int getCurrentAlignment() {
        List<TemplateDetailBean.LayersDTO> layers = document.getLayers();
        if (layers == null || layers.isEmpty()) {
            // With no layers the alignment reported is 1.
            return 1;
        }
        return getLayerAlignment(layers.get(0));
    }

    public void syncHistoryState() {
        canUndo.set(history.canUndo());
        canRedo.set(history.canRedo());
    }

    public boolean canClear() {
        List<TemplateDetailBean.LayersDTO> layers = document.getLayers();
        // Clearing is offered only when the document has at least one layer.
        return layers != null && !layers.isEmpty();
    }

    private void commitSnapshot() {
        // Call this after each committed mutation; otherwise undo skips that change.
        String snapshot = CableEditorSnapshot.toJson(formatText.get(), document);
        history.push(snapshot);
        syncHistoryState();
    }

    private void restore(String snapshotJson) {
        CableEditorSnapshot snapshot = CableEditorSnapshot.fromJson(snapshotJson);
        // Replaces the document object, so any reference previously obtained from getDocument is
        // stale after undo or redo.
        document = CableTemplateSerializer.fromJson(snapshot.documentJson);
        formatText.set(snapshot.layout);
        if (document.getLayers() != null && !document.getLayers().isEmpty()) {
            // labelText is left as it was when the restored document has no layers.
            labelText.set(document.getLayers().get(0).getData());
        }
        bindCurrentLabel();
        updateFormatSelection(snapshot.layout);
        // Nothing is pushed here; only the undo/redo flags are refreshed.
        syncHistoryState();
        documentChangedEvent.call();
        selectSideA();
    }

    private void updateFormatSelection(String layout) {
        formatAASelected.set("A/A".equals(layout));
        formatMirrorASelected.set("A/镜像A".equals(layout));
        formatABSelected.set("A/B".equals(layout));
        formatMirrorBSelected.set("A/镜像B".equals(layout));
    }

    private void updateLayerBounds(TemplateDetailBean.LayersDTO layer, CableTextGeometryCalculator.SideBounds bounds) {
        layer.setX(bounds.left);
        layer.setY(bounds.top);
        layer.setWidth(bounds.width());
        layer.setHeight(bounds.height());
        TemplateDetailBean.LayersDTO.TextAttributionDTO attribution = layer.getTextAttribution();
        // An initial font size is derived only once, when none is set yet, so later label changes
        // keep the first value.
        if (attribution != null && attribution.getInitialFontSize() <= 0) {
            int initialFontSize = CableFontSizeState.initialFontSize(bounds.height() * CABLE_LOGICAL_PIXELS_PER_MM);
            attribution.setInitialFontSize(initialFontSize);
            // When auto sizing is off, the font size starts at the derived initial size.
            if (!attribution.isAutoFontSize()) {
                attribution.setFontSize(attribution.getInitialFontSize());
            }
        }
    }

    private void applyMirrorRelation(TemplateDetailBean.LayersDTO firstLayer, TemplateDetailBean.LayersDTO secondLayer, CableLayoutTransition transition) {
        // Non-mirrored layouts clear any link left by a previous mirrored layout.
        if (!transition.usesMirrorRelation()) {
            firstLayer.setMirrorSelected(false);
            firstLayer.setMirrorId(null);
            secondLayer.setMirrorSelected(false);
            secondLayer.setMirrorId(null);
            return;
        }
        // A fresh 32-character id (a UUID without dashes) links the pair; side B is the one marked
        // as mirrored.
        String mirrorId = UUID.randomUUID().toString().replace("-", "");
        firstLayer.setMirrorId(mirrorId);
        firstLayer.setMirrorSelected(false);
        secondLayer.setMirrorId(mirrorId);
        secondLayer.setMirrorSelected(true);
    }

    private void setText(int side, String value) {
        List<TemplateDetailBean.LayersDTO> layers = document.getLayers();
        if (layers == null || layers.size() <= side) {
            return;
        }
        layers.get(side).setData(value);
    }

    private void updateLayerEditorResult(int side, String value, int alignment, boolean bold, boolean italic, boolean underline) {
        List<TemplateDetailBean.LayersDTO> layers = document.getLayers();
        if (layers == null || layers.size() <= side) {
            return;
        }
        TemplateDetailBean.LayersDTO layer = layers.get(side);
        layer.setData(value);
        layer.setHorizontalAlign(alignment);
        TemplateDetailBean.LayersDTO.TextAttributionDTO attribution = layer.getTextAttribution();
        // Creates attributes on demand so styling a bare layer does not get lost.
        if (attribution == null) {
            attribution = new TemplateDetailBean.LayersDTO.TextAttributionDTO();
            layer.setTextAttribution(attribution);
        }
        attribution.setAlignment(alignment);
        attribution.setIsBold(bold);
        attribution.setIsItalic(italic);
        attribution.setIsUnderLine(underline);
    }

    private void updateLinkedEditorResult(int side, String value, int alignment, boolean bold, boolean italic, boolean underline) {
        // The requested alignment is first adjusted for the edited side under the current layout.
        int normalizedAlignment = CableLayoutTransition.forLayout(formatText.get())
                .adjustAlignmentForSide(side, alignment);
        if (!isLinkedLayout()) {
            updateLayerEditorResult(side, value, normalizedAlignment, bold, italic, underline);
            return;
        }
        boolean mirrorRelation = CableLayoutTransition.forLayout(formatText.get()).usesMirrorRelation();
        // When side B is edited in a mirrored layout, its alignment is flipped into side A's
        // frame, and side B then gets the mirror of it. For example, if the adjusted value for B
        // is 0, A stores 2 and B stores 0.
        if (mirrorRelation && side == 1) {
            normalizedAlignment = mirrorHorizontalAlignment(normalizedAlignment);
        }
        int secondAlignment = mirrorRelation
                ? mirrorHorizontalAlignment(normalizedAlignment)
                : normalizedAlignment;
        updateLayerEditorResult(0, value, normalizedAlignment, bold, italic, underline);
        updateLayerEditorResult(1, value, secondAlignment, bold, italic, underline);
    }

    private void updateLayerAlignment(int side, int alignment) {
        // The horizontal alignment is set even without attributes; the attribution alignment is
        // set only when attributes exist.
        TemplateDetailBean.LayersDTO.TextAttributionDTO attribution = getSideAttribution(side);
        List<TemplateDetailBean.LayersDTO> layers = document.getLayers();
        if (layers != null && layers.size() > side) {
            layers.get(side).setHorizontalAlign(alignment);
            if (attribution != null) {
                attribution.setAlignment(alignment);
            }
        }
    }

    private int getLayerAlignment(TemplateDetailBean.LayersDTO layer) {
        TemplateDetailBean.LayersDTO.TextAttributionDTO attribution = layer.getTextAttribution();
        // Attribution alignment wins over the layer's horizontal alignment.
        return attribution == null ? layer.getHorizontalAlign() : attribution.getAlignment();
    }

    private void updateFontSizeForLinkedSides(int side, int fontSize, boolean autoFontSize) {
        if (isLinkedLayout()) {
            updateLayerFontSize(0, fontSize, autoFontSize);
            updateLayerFontSize(1, fontSize, autoFontSize);
        } else {
            updateLayerFontSize(side, fontSize, autoFontSize);
        }
    }

    /**
     * A side without attributes keeps its font settings unchanged.
     */
    private void updateLayerFontSize(int side, int fontSize, boolean autoFontSize) {
        TemplateDetailBean.LayersDTO.TextAttributionDTO attribution = getSideAttribution(side);
        if (attribution == null) {
            return;
        }
        attribution.setFontSize(fontSize);
        attribution.setAutoFontSize(autoFontSize);
    }

    private boolean isLinkedLayout() {
        return isLinkedLayout(formatText.get());
    }

    private boolean isLinkedLayout(String layout) {
        // Only these two keys link the sides; any other value, including null, counts as split.
        return "A/A".equals(layout) || "A/镜像A".equals(layout);
    }

    private void selectSideA() {
        selectSideEvent.setValue(0);
    }

    private TemplateDetailBean.LayersDTO.TextAttributionDTO getSideAttribution(int side) {
        List<TemplateDetailBean.LayersDTO> layers = document.getLayers();
        if (layers == null || layers.size() <= side) {
            return null;
        }
        return layers.get(side).getTextAttribution();
    }

    private String defaultTextForSide(int side) {
        return defaultTextForSide(formatText.get(), side);
    }

    private String defaultTextForSide(String layout, int side) {
        return CableEditorState.defaultTextForSide(
                layout, side,
                getString(R.string.cable_default_text_one),
                getString(R.string.cable_default_text_two));
    }

    private String textOrPlaceholder(String value) {
        return CableEditorState.textOrPlaceholder(value, getString(R.string.hint_please_input));
    }

    private int mirrorHorizontalAlignment(int alignment) {
        // Alignment 1 maps to itself, and 0 and 2 swap; other values map to 2 minus the value, so
        // 3 becomes -1.
        if (alignment == 1) {
            return alignment;
        }
        return 2 - alignment;
    }
}
