/*
 * Coordinates the main screen's business logic for the Activity by delegating to a set of use
 * cases. The constructor creates one label repository and one print repository, and each is shared
 * by two use cases. The initial label, label changes and history loads are published through
 * single-shot events that the Activity observes. Editor plans, print guard checks, preview
 * payloads and device-connect decisions are returned directly to the caller. History loading is
 * asynchronous, and each request is tagged with an increasing id so that only the newest request's
 * result reaches the page.
 */
package com.ixvodor.wewinprinterprofessional.activities.main.viewmodel;

import android.app.Application;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.room.entity.JingLabelInfo;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainConnectDeviceResult;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainHistoryEditorPlan;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainHistoryLoadResult;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainLabelChangeResult;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainLabelEditorPlan;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainPrintGuardRequest;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainPrintGuardResult;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainPrintPreviewPayload;
import com.ixvodor.wewinprinterprofessional.activities.main.model.MainUiState;
import com.ixvodor.wewinprinterprofessional.activities.main.repository.MainLabelRepositoryImpl;
import com.ixvodor.wewinprinterprofessional.activities.main.repository.MainPrintRepositoryImpl;
import com.ixvodor.wewinprinterprofessional.activities.main.usecase.MainConnectDeviceUseCase;
import com.ixvodor.wewinprinterprofessional.activities.main.usecase.MainHistoryEditorUseCase;
import com.ixvodor.wewinprinterprofessional.activities.main.usecase.MainHistoryUseCase;
import com.ixvodor.wewinprinterprofessional.activities.main.usecase.MainLabelEditorUseCase;
import com.ixvodor.wewinprinterprofessional.activities.main.usecase.MainLabelUseCase;
import com.ixvodor.wewinprinterprofessional.activities.main.usecase.MainPrintUseCase;
import com.ixvodor.wewinprinterprofessional.entity.TemplateDetailBean;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 主页业务 ViewModel。
 * Activity 负责页面生命周期、View 更新和系统交互；业务协调、默认标签加载和打印入口决策放到这里。
 */
public class MainViewModel extends BaseViewModel {

    /** 初始首页标签，由 Activity 应用到首页 UI。 */
    public final SingleLiveEvent<MainUiState> initialLabelEvent = new SingleLiveEvent<>();
    /** 标签切换后的业务结果。 */
    public final SingleLiveEvent<MainLabelChangeResult> labelChangeEvent = new SingleLiveEvent<>();
    /** 历史图加载结果。 */
    public final SingleLiveEvent<MainHistoryLoadResult> historyLoadEvent = new SingleLiveEvent<>();

    /**
     * Counter shared by all history-load requests. Each resolveHistoryLoad call bumps it, and a
     * callback delivers only if the counter still equals its own id. Example: requests 1 and 2 are
     * started, then request 1 finishes; the counter is 2, so result 1 is dropped.
     */
    private final AtomicLong historyLoadRequestId = new AtomicLong();

    private final MainLabelUseCase labelUseCase;
    private final MainLabelEditorUseCase labelEditorUseCase;
    private final MainPrintUseCase printUseCase;
    private final MainConnectDeviceUseCase connectDeviceUseCase;
    private final MainHistoryUseCase historyUseCase;
    private final MainHistoryEditorUseCase historyEditorUseCase;

    public MainViewModel(Application application) {
        super(application);
        // The same label repository backs labelUseCase and historyUseCase, and the same print
        // repository backs printUseCase and connectDeviceUseCase, so each pair works against one
        // shared object.
        MainLabelRepositoryImpl labelRepository = new MainLabelRepositoryImpl();
        MainPrintRepositoryImpl printRepository = new MainPrintRepositoryImpl(application);
        labelUseCase = new MainLabelUseCase(labelRepository);
        labelEditorUseCase = new MainLabelEditorUseCase();
        printUseCase = new MainPrintUseCase(printRepository);
        connectDeviceUseCase = new MainConnectDeviceUseCase(printRepository);
        historyUseCase = new MainHistoryUseCase(labelRepository);
        historyEditorUseCase = new MainHistoryEditorUseCase();
    }

    /**
     * 首页启动时解析初始标签；传入的标签直接转换，否则从本地最近使用标签恢复。
     */
    public void loadInitialLabel(JingLabelInfo externalLabelInfo) {
        // A label handed in from outside takes precedence; the recently used label is read only
        // when none was given.
        if (externalLabelInfo != null) {
            initialLabelEvent.setValue(MainUiState.fromLabel(externalLabelInfo));
        } else {
            initialLabelEvent.setValue(labelUseCase.loadRecentLabel());
        }
    }

    /**
     * 切换标签时通过 labelChangeEvent 把结果交给 Activity。
     */
    public void handleLabelChanged(JingLabelInfo newLabelInfo, JingLabelInfo currentLabelInfo) {
        // setValue is passed as the result sink, so the use case decides when and whether
        // labelChangeEvent fires.
        labelUseCase.handleLabelChanged(newLabelInfo, currentLabelInfo, labelChangeEvent::setValue);
    }

    /**
     * This and the two plan builders below only delegate to labelEditorUseCase and publish no
     * event; the caller applies the returned plan itself.
     */
    public MainLabelEditorPlan buildInitialLabelPlan(JingLabelInfo labelInfo) {
        return labelEditorUseCase.buildInitialPlan(labelInfo);
    }

    public MainLabelEditorPlan buildLoadLabelPlan(JingLabelInfo targetLabelInfo,
                                                  JingLabelInfo currentLabelInfo) {
        return labelEditorUseCase.buildLoadPlan(targetLabelInfo, currentLabelInfo);
    }

    public MainLabelEditorPlan buildAdapterLabelPlan(JingLabelInfo targetLabelInfo,
                                                     JingLabelInfo currentLabelInfo) {
        return labelEditorUseCase.buildAdapterPlan(targetLabelInfo, currentLabelInfo);
    }

    public MainPrintGuardResult checkPrintGuard(MainPrintGuardRequest request) {
        // The guard result is returned synchronously instead of going through an event.
        return printUseCase.checkGuard(request);
    }

    public MainPrintPreviewPayload createPrintPreviewPayload(int previewDataSourceTotalCount,
                                                int serialNoCount,
                                                JingLabelInfo labelInfo) {
        return printUseCase.createPreviewPayload(previewDataSourceTotalCount, serialNoCount, labelInfo);
    }

    public MainConnectDeviceResult handleConnectDevice(boolean autoSearch, boolean isAutoConnecting) {
        return connectDeviceUseCase.handleConnectDevice(autoSearch, isAutoConnecting);
    }

    public MainConnectDeviceResult requestConnect() {
        return connectDeviceUseCase.requestConnect();
    }

    /**
     * 历史图异步加载，回调里通过 requestId 丢弃过期结果，避免连续点击覆盖页面。
     */
    public void resolveHistoryLoad(TemplateDetailBean historyTemplateDetail,
                                   String printSource,
                                   JingLabelInfo currentLabelInfo,
                                   boolean isFromExcel) {
        // The id is taken before the use case starts, so the value captured by the callback is
        // unique and is the newest one at that moment.
        long requestId = historyLoadRequestId.incrementAndGet();
        historyUseCase.resolveHistoryLoad(historyTemplateDetail, printSource, currentLabelInfo, isFromExcel, result -> {
            // The check compares against the live counter, so any later call makes this result
            // stale, even when this result finishes first.
            if (requestId != historyLoadRequestId.get()) {
                return;
            }
            // The accepted result is stamped with its id, so the Activity can tell which request
            // it answers.
            result.setRequestId(requestId);
            historyLoadEvent.setValue(result);
        });
    }

    public MainHistoryEditorPlan buildHistoryEditorPlan(MainHistoryLoadResult result) {
        // Turns an already delivered load result into an editor plan; nothing is published.
        return historyEditorUseCase.buildPlan(result);
    }
}
