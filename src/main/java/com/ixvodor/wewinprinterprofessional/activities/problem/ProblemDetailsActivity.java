/*
 * Shows the solution for one issue as HTML inside an AgentWeb view. It reads the IssueBean that
 * ProblemItemModel put under "key", shows the issue text as the title, and requests the issue's
 * details in the current app language. On an OK response, loadData builds the web view in
 * layoutContainer, adds a viewport tag and a stylesheet to the solution HTML with Jsoup, and loads
 * the result as inline data. The loading dialog opened in onStart is closed by the HTTP callbacks
 * and again by the page-finish and resource-error handlers.
 */
package com.ixvodor.wewinprinterprofessional.activities.problem;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.base.model.application.BaseModelApplication;
import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.entity.JingBaseResponse;
import com.base.model.http.utils.HttpCallBack;
import com.base.model.http.utils.HttpCallRequest;
import com.base.model.utils.MultiLanguageUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityProblemDetailsBinding;
import com.ixvodor.wewinprinterprofessional.entity.IssueBean;
import com.ixvodor.wewinprinterprofessional.entity.IssueDetailsBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import timber.log.Timber;

public class ProblemDetailsActivity extends BaseBindingActivity<ActivityProblemDetailsBinding, BaseViewModel> {
    private AgentWeb agentWeb;

    private AgentWebUIControllerImplBase defaultUIController;

    private WebView webView;

    /**
     * The client is attached only in loadData, and defaultUIController is assigned in that same
     * builder chain, so it is set before any of these callbacks can run.
     */
    private WebViewClient client = new WebViewClient() {
        @Override
        public void onPageStarted(WebView webView, String url,
                                  Bitmap favicon) {
            Timber.i("---------onPageStarted-------");
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Timber.i("---------onPageFinished-------%s", url);
            dismissDialog();
            // Tells the AgentWeb UI controller to show the main frame once the page has finished
            // loading.
            defaultUIController.onShowMainFrame();
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler,
                                       SslError error) {
            // super is not called. The handler is passed on, so what happens to the load is left
            // to showSslErrorDialog.
            showSslErrorDialog(ProblemDetailsActivity.this, handler);
        }

        // The older overload only logs and does not close the dialog, unlike the newer overload
        // below.
        @Override
        public void onReceivedError(WebView webView, int errorCode,
                                    String description, String failingUrl) {
            Timber.i("---------onReceivedError-------");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Timber.i("---------onReceivedError-------=" + error.getErrorCode() + "----->" + request.getUrl());
            // Closing the dialog here means a failed load does not leave the spinner on screen.
            dismissDialog();
        }
    };

    /**
     * onReceivedTitle only calls super, so a page title does not replace the issue text in the
     * title bar.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView webView, String str) {
            super.onReceivedTitle(webView, str);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            super.onReceivedIcon(webView, bitmap);
            Timber.e("------------>onReceivedIcon = " + bitmap);
        }
    };

    @Override
    public void initData() {
        Intent intent = getIntent();
        // With no intent there is nothing to show, so the screen closes before any request is
        // made.
        if (intent == null) {
            finish();
            return;
        }
        // The key must match the one ProblemItemModel uses when it builds the Bundle.
        IssueBean bean = (IssueBean) intent.getSerializableExtra("key");
        getSimpleTitleBarBuilder().setTitleText(bean.getIssue());
        // The same language lookup as the list screen, so the details come back in the app's
        // current language.
        int language = MultiLanguageUtils.getInstance(BaseModelApplication.getInstance()).getCurrentLanguage();
        // This activity has no view model of its own, so a new BaseViewModel is created just for
        // this request.
        HttpCallRequest.getInstance()
                .callRequest(HttpRepository.getInstance().requestIssueDetails(language, bean.getIssueId()),
                        new HttpCallBack<JingBaseResponse<IssueDetailsBean>>() {
                            @Override
                            public void onStart() {
                                showDialog("");
                            }

                            @Override
                            public void onSuccess(JingBaseResponse<IssueDetailsBean> issueDetailsBeanJingBaseResponse) {
                                // The dialog is closed before the status is checked. A response
                                // that is not OK leaves the container empty.
                                dismissDialog();
                                if (issueDetailsBeanJingBaseResponse.isOk()) {
                                    loadData(issueDetailsBeanJingBaseResponse.getData());
                                }
                            }

                            @Override
                            public void onEnd() {
                                // Closing again here covers the paths where onSuccess is not
                                // called.
                                dismissDialog();
                            }

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onFailed() {

                            }
                        }, new BaseViewModel<>(getApplication()));
    }

    /**
     * Each call builds a new AgentWeb in layoutContainer, so it expects to run once per screen.
     */
    private void loadData(IssueDetailsBean data) {
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.layoutContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebViewClient(client)
                .setWebChromeClient(chromeClient)
                .setWebLayout(null)
                .setAgentWebUIController(defaultUIController = new AgentWebUIControllerImplBase())
                .createAgentWeb()
                .ready()
                .go("");
        // Jsoup.parse always creates head and body elements, so head() below is present even when
        // the solution is only a fragment of body markup.
        Document document = Jsoup.parse(data.getSolution());
        // Fixes the layout width to the device width and turns off zoom, so the text wraps to the
        // screen instead of needing to be pinched.
        document.head().appendElement("meta").attr("name", "viewport")
                .attr("content", "width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no");
        // Long words break so they wrap, and images are capped at the screen width with auto
        // height, which keeps their aspect ratio and avoids sideways scrolling.
        document.head().appendElement("style").attr("type", "text/css")
                .text("body{word-wrap:break-word;font-family: \"微软雅黑\", Arial,\"宋体\";color:#202020;} img{max-width:100%;height:auto} ");
        // The rebuilt document is loaded as inline HTML with utf-8, so non-ASCII solution text
        // shows correctly.
        agentWeb.getUrlLoader().loadDataWithBaseURL("", document.outerHtml(), "text/html", "utf-8", null);

//设置是否显示水平滚动条
        webView = agentWeb.getWebCreator().getWebView();
        webView.setHorizontalScrollBarEnabled(false);
//设置是否显示垂直滚动条
        webView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public BaseViewModel initViewModel() {
        // Returns null because the request in initData supplies its own BaseViewModel.
        return null;
    }

    @Override
    public int getTitleRes() {
        // This placeholder title is replaced in initData by the issue text.
        return R.string.app_name;
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_problem_details;
    }

    @Override
    public int initVariableId() {
        return 0;
    }
}
