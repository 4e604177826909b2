/*
 * Drives the home screen: it loads up to ten recently used templates into an observable list,
 * picks each row's layout by item type, and turns login state plus the load result into six
 * visibility flags through HomeIndexUiStateRule. Each load is guarded by an integer token and a
 * RefreshCompletionGate, so after a later requestRecent or cancelRecentRequest an earlier callback
 * returns without touching the list or completing. Row and feature-grid clicks become
 * SingleLiveEvents for the view, and the AI camera entry checks login first, then queries the
 * remaining recognition quota on an io thread.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.index;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.base.model.binding.bus.event.SingleLiveEvent;
import com.base.model.binding.command.BindingCommand;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.room.entity.TemplateData;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;
import com.ixvodor.wewinprinterprofessional.activities.home.refresh.RefreshCompletionGate;
import com.ixvodor.wewinprinterprofessional.analytics.AnalyticsRequirementTracker;
import com.ixvodor.wewinprinterprofessional.entity.recognition.RecognitionUsageResponse;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import timber.log.Timber;

/**
 * 首页
 */
public class HomeIndexViewModel extends BaseViewModel<HttpRepository> implements HomeIndexItemModel.OnItemClick {
    private static final String TAG = "HomeIndexViewModel";
    public static final String ITEM_TYPE_HEADER = "header";
    public static final String ITEM_TYPE_BOTTOM = "bottom";
    public static final String ITEM_TYPE_EMPTY = "empty";
    public static final String ITEM_TYPE_TEMPLATE = "template";
    public static final String ITEM_TYPE_QUICK_ACTIONS = "quick_actions";
    /**
     * Generation counter for recent-list loads; a callback may act only while the token it
     * captured still equals this value.
     */
    private int recentRequestToken;
    /**
     * Completion gate of the load in flight, kept here so cancelRecentRequest can reach it; null
     * once that load has completed or been cancelled.
     */
    private RefreshCompletionGate recentRequestCompletion;
    //使用 ItemBinding 来关联 Item 布局
    public final ItemBinding<HomeIndexItemModel> itemBinding = ItemBinding.of((binding, position, item) -> {
        // 通过 itemType 区分列表项类别，绑定不同 Item 布局
        switch (item.getItemType()) {
            case ITEM_TYPE_HEADER:
                binding.set(12, R.layout.item_local_template_header);
                break;
            case ITEM_TYPE_BOTTOM:
                binding.set(12, R.layout.item_local_template_bottom);
                break;
            case ITEM_TYPE_EMPTY:
                binding.set(12, R.layout.item_local_template_empty);
                break;
            // Template rows, and any type not matched above, use the default template row layout.
            default:
                binding.set(12, R.layout.item_local_template);
                break;
        }
    });
    public final HomeIndexItemModel quickActionsItem = new HomeIndexItemModel(this, ITEM_TYPE_QUICK_ACTIONS, null, this);
    public final HomeIndexItemModel localTemplateHeaderItem = new HomeIndexItemModel(this, ITEM_TYPE_HEADER, null, this);
    public final SingleLiveEvent<Object> connectEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> helpEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> createLabelEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> moreTemplateEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> industryTemplateEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> loginEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<TemplateData> onItemClickEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<HomeIndexMoreEvent> onItemMoreEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> aiCameraNeedLoginEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> aiCameraOpenEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> aiCameraBlockedEvent = new SingleLiveEvent<>();
    public final SingleLiveEvent<Object> cableEditorEvent = new SingleLiveEvent<>();
    //连接状态文字
    public final ObservableField<String> connectStateText = new ObservableField<>("");
    /**
     * These defaults match HomeIndexUiStateRule.loggedIn(), so the screen starts in the content
     * layout until applyUiState runs.
     */
    public final ObservableField<Boolean> showLoginState = new ObservableField<>(false);
    public final ObservableField<Boolean> showEmptyState = new ObservableField<>(false);
    public final ObservableField<Boolean> showContentState = new ObservableField<>(true);
    public final ObservableField<Boolean> showQuickActionsSection = new ObservableField<>(true);
    public final ObservableField<Boolean> showOffLineState = new ObservableField<>(false);
    public final ObservableField<Boolean> showRecentSection = new ObservableField<>(true);
    //模板列表集合
    public final ObservableList<HomeIndexItemModel> templates = new ObservableArrayList<>();
    //点击事件
    public final BindingCommand<Object> connectCommand = new BindingCommand<>(connectEvent::call);
    public final BindingCommand<Object> helpCommand = new BindingCommand<>(helpEvent::call);
    public final BindingCommand<Object> createLabelCommand = new BindingCommand<>(createLabelEvent::call);
    public final BindingCommand<Object> loginCommand = new BindingCommand<>(loginEvent::call);
    public HomeIndexViewModel(Application application, HttpRepository model) {
        super(application, model);
        //连接状态提示文字
        connectStateText.set(getString(R.string.dialog_connect_time_end_right));
    }

    /**
     * 请求最近使用列表，完成回调由 token 保护。
     */
    public void requestRecent(Runnable onLoaded) {
        // Cancelling first bumps the token and drops the old gate, then this load takes the next
        // value: from 4, cancel makes 5 and this request holds 6, so a callback still holding 4
        // stops at its first check.
        cancelRecentRequest();
        int requestToken = ++recentRequestToken;
        // The callback uses this local gate rather than the field, so it completes only the gate
        // created for its own request.
        RefreshCompletionGate completion = recentRequestCompletion = new RefreshCompletionGate(onLoaded);
        // The list is emptied and the content layout shown while the query runs.
        templates.clear();
        showLoadingContentLayout();
        resetRecentItems();
        HomeIndexFactory.get().queryRecentTemplateList(getContext(), res -> {
            if (!isRecentRequestActive(requestToken)) {
                return;
            }
            List<TemplateData> visibleTemplates = res;
            // Only the first ten results are shown; subList is a view over res, not a copy.
            if (res != null && res.size() > 10) {
                visibleTemplates = res.subList(0, 10);
            }
            if (!isRecentRequestActive(requestToken)) {
                return;
            }
            // The list is cleared again right before filling, so rows are never appended to
            // leftovers.
            resetRecentItems();
            if (visibleTemplates != null && !visibleTemplates.isEmpty()) {
                for (TemplateData templateData : visibleTemplates) {
                    // Checked per row so a request cancelled during the loop stops adding items.
                    if (!isRecentRequestActive(requestToken)) {
                        return;
                    }
                    templates.add(new HomeIndexItemModel(this, ITEM_TYPE_TEMPLATE, templateData, this));
                }
                // Uses the full result size: 15 results give 10 rows plus the bottom "more" row,
                // exactly 10 also gets it, and 9 gets none.
                if (res.size() >= 10) {
                    templates.add(new HomeIndexItemModel(this, ITEM_TYPE_BOTTOM, null, this));
                }
                // With templates present, a logged-out user still sees the rows, plus the offline
                // banner.
                applyUiState(HomeIndexUiStateRule.calculate(BaseApplication.isLogin(), true));
                completeRecentRequest(requestToken, completion);
                return;
            }
            //模板列表为空
            if (!BaseApplication.isLogin()) {
                // With no templates, a logged-out user gets the login prompt and an empty list,
                // while a logged-in user gets a single empty-state row.
                showLoginLayout();
            } else {
                showEmptyLayout();
            }
            completeRecentRequest(requestToken, completion);
        });
    }

    /**
     * 取消最近使用请求。
     * token 递增后，后台晚到数据和旧回调都不能再修改当前页面。
     */
    public void cancelRecentRequest() {
        // Bumping the token alone is enough to make every outstanding callback return at its next
        // check.
        recentRequestToken++;
        if (recentRequestCompletion != null) {
            recentRequestCompletion.cancel();
            recentRequestCompletion = null;
        }
    }

    private boolean isRecentRequestActive(int requestToken) {
        return requestToken == recentRequestToken;
    }

    private void completeRecentRequest(int requestToken, RefreshCompletionGate completion) {
        // A stale request never completes. After completing, the field is cleared only if it still
        // holds this gate, so a newer request's gate is not dropped.
        if (requestToken != recentRequestToken) {
            return;
        }
        completion.complete();
        if (recentRequestCompletion == completion) {
            recentRequestCompletion = null;
        }
    }

    public void requestOpenAiCameraPrint() {
        // Without login no network call is made; the view is asked to prompt for login instead.
        if (!BaseApplication.isLogin()) {
            aiCameraNeedLoginEvent.call();
            return;
        }
        addSubscribe(
                model.queryTemplateRecognitionUsage()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleAiCameraUsageSuccess, this::handleAiCameraUsageError)
        );
    }

    /**
     * 处理 AI 识别次数查询结果。
     *
     * @param response 接口返回的额度数据
     */
    private void handleAiCameraUsageSuccess(JingBaseResponse<RecognitionUsageResponse> response) {
        // A failed response or missing data is treated like exhausted quota and blocks the entry.
        if (!response.isOk() || response.getData() == null) {
            aiCameraBlockedEvent.call();
            return;
        }
        if (HomeAiCameraEntryRule.hasRemainingQuota(response.getData())) {
            aiCameraOpenEvent.call();
            return;
        }
        aiCameraBlockedEvent.call();
    }

    /**
     * 处理 AI 识别次数查询失败。
     *
     * @param throwable 请求异常
     */
    private void handleAiCameraUsageError(Throwable throwable) {
        // Errors are logged and also end in the blocked event, so every query that finishes fires
        // exactly one of the open or blocked events.
        Timber.tag(TAG).e(throwable, "Load AI recognition usage failed");
        aiCameraBlockedEvent.call();
    }

    /**
     * 请求到登录布局
     */
    private void showLoginLayout() {
        // Leaves the list empty and applies the logged-out state, which shows the login prompt and
        // hides content.
        templates.clear();
        applyUiState(HomeIndexUiStateRule.loggedOut());
    }

    /**
     * 请求到空布局
     */
    private void showEmptyLayout() {
        // Clearing first keeps the empty-state row as the only item in the list.
        resetRecentItems();
        templates.add(new HomeIndexItemModel(this, ITEM_TYPE_EMPTY, null, this));
        applyUiState(HomeIndexUiStateRule.loggedIn());
    }

    private void resetRecentItems() {
        templates.clear();
    }

    private void showContentLayout() {
        applyUiState(HomeIndexUiStateRule.loggedIn());
    }

    /**
     * 切到内容区布局。
     */
    private void showLoadingContentLayout() {
        applyUiState(HomeIndexUiStateRule.loggedIn());
    }

    /**
     * All six flags are written on every call, so nothing from the previous state is left behind.
     */
    private void applyUiState(HomeIndexUiStateRule.UiState uiState) {
        showLoginState.set(uiState.showLoginState);
        showEmptyState.set(uiState.showEmptyState);
        showContentState.set(uiState.showContentState);
        showQuickActionsSection.set(uiState.showQuickActionsSection);
        showRecentSection.set(uiState.showRecentSection);
        showOffLineState.set(uiState.showOffLineState);
    }

    @Override
    public void onClick(String type, HomeIndexItemModel value) {
        // Header and bottom rows both open the full template list; template rows pass their data
        // on, and other types such as the empty row are ignored.
        if (ITEM_TYPE_HEADER.equals(type) || ITEM_TYPE_BOTTOM.equals(type)) {
            moreTemplateEvent.call();
        } else if (ITEM_TYPE_TEMPLATE.equals(type)) {
            TemplateData templateData = value.data.get();
            if (templateData != null) {
                onItemClickEvent.setValue(templateData);
            }
        }
    }

    @Override
    public void onMoreClick(HomeIndexItemModel value, View previewView, View anchorView) {
        TemplateData templateData = value.data.get();
        // The more-menu event is emitted only when the row has data and both views exist;
        // otherwise the click does nothing.
        if (templateData != null && previewView != null && anchorView != null) {
            onItemMoreEvent.setValue(new HomeIndexMoreEvent(value, previewView, anchorView));
        }
    }

    @Override
    public void onIndustryTemplateClick() {
        // The analytics label is logged before the event, so each grid click is recorded even if
        // the view then ignores the event.
        AnalyticsRequirementTracker.logHomeFeatureGridClick(getContext(), "行业模板");
        industryTemplateEvent.call();
    }

    @Override
    public void onAiCameraClick() {
        AnalyticsRequirementTracker.logHomeFeatureGridClick(getContext(), "AI 拍照打印");
        // Unlike the other grid entries, this one emits no event directly; the login and quota
        // checks pick which AI camera event fires.
        requestOpenAiCameraPrint();
    }

    @Override
    public void onCableEditorClick() {
        AnalyticsRequirementTracker.logHomeFeatureGridClick(getContext(), "线缆编辑");
        cableEditorEvent.call();
    }

    /**
     * Carries the row model together with the preview and anchor views that the more-menu observer
     * needs.
     */
    public record HomeIndexMoreEvent(
            HomeIndexItemModel itemModel,
            View previewView,
            View anchorView
    ) {
    }
}
