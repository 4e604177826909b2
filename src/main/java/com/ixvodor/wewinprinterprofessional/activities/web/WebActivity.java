/*
 * Shows a web page in an embedded AgentWeb view inside the activity's layout container, using a
 * URL and an optional title passed as intent extras. startActivity builds the intent. initData
 * reads it, closes the screen when the URL is missing, sets the title bar, then creates the
 * AgentWeb instance and starts loading. The page client dismisses the base class's dialog when a
 * page finishes or fails, and passes SSL errors to the base class's dialog. The UI controller
 * created in initData is shared with the client, which tells it to show the main frame after each
 * finished page.
 */
package com.ixvodor.wewinprinterprofessional.activities.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityWebBinding;

import timber.log.Timber;

/**
 * 网页加载页
 */
public class WebActivity extends BaseBindingActivity<ActivityWebBinding, BaseViewModel> {

    private AgentWeb agentWeb;
    private WebView webView;
    /**
     * Extra keys shared by startActivity, which writes them, and initData, which reads them.
     */
    private static final String URL = "url";
    private static final String TITLE = "title";
    /**
     * Assigned inside the AgentWeb builder in initData; onPageFinished uses it, so it must exist
     * before any page completes.
     */
    private AgentWebUIControllerImplBase defaultUIController;

    @Override
    public int getTitleRes() {
        return R.string.app_name;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public BaseViewModel initViewModel() {
        // No view model is supplied for this screen; everything it shows comes from the intent
        // extras.
        return null;
    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            finish();
            return;
        }
        String url = getIntent().getStringExtra(URL);
        String title = getIntent().getStringExtra(TITLE);
        // A null or empty URL closes the screen before any web view is created.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // A null or empty title leaves the title bar text unchanged.
        if (!TextUtils.isEmpty(title)) {
            getSimpleTitleBarBuilder().setTitleText(title);
        }
        // The builder attaches the view to the container at full size, installs both clients and
        // the shared UI controller, and go(url) starts the load. The WebView is read afterward
        // because it exists only once the AgentWeb is created.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.layoutContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebViewClient(client)
                .setWebChromeClient(chromeClient)
                .setWebLayout(null)
                .setAgentWebUIController(defaultUIController = new AgentWebUIControllerImplBase()
                )
                .createAgentWeb()
                .ready()
                .go(url);
        webView = agentWeb.getWebCreator().getWebView();
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示

    }

    private final WebViewClient client = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            Timber.i("---------onPageFinished-------%s", url);
            dismissDialog();
            defaultUIController.onShowMainFrame();
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            Timber.i("---------onPageStarted-------");
            super.onPageStarted(webView, s, bitmap);
        }

        // This older error callback has an empty body and does not call super, so it does not
        // dismiss the dialog; only the request-based overload below does.
        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            dismissDialog();
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // super is not called, so the handler goes to showSslErrorDialog instead of the
            // default handling.
            showSslErrorDialog(WebActivity.this, sslErrorHandler);
        }
    };

    private final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            super.onReceivedIcon(webView, bitmap);
            Timber.e("------------>onReceivedIcon = " + bitmap);
        }
    };

    /**
     * Any Context works as the launcher. A null or empty title is allowed, and a null or empty URL
     * makes the opened screen finish at once.
     */
    public static void startActivity(Context activity, String url, String title) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        activity.startActivity(intent);
    }
}
