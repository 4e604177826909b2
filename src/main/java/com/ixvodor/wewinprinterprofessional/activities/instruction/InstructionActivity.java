/*
 * Shows a web-based instruction page whose address comes from the server. initData asks
 * InstructionViewModel to fetch the link, and loadData runs when loadContentEvent delivers it,
 * building an AgentWeb view inside the layout container with the machine type and selected
 * language added to the URL. The WebViewClient dismisses the loading dialog when the page finishes
 * or a resource fails, and hands SSL errors to showSslErrorDialog. The pause, resume and destroy
 * callbacks are forwarded to AgentWeb only after loadData has created it.
 */
package com.ixvodor.wewinprinterprofessional.activities.instruction;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.base.model.application.BaseModelApplication;
import com.base.model.binding.activity.BaseBindingActivity;
import com.base.model.utils.MultiLanguageUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.AppUIFactory;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityInstructionBinding;

import timber.log.Timber;

public class InstructionActivity extends BaseBindingActivity<ActivityInstructionBinding, InstructionViewModel> {

    /**
     * Stays null until a non-empty link arrives, so every lifecycle callback checks it before use.
     */
    private AgentWeb agentWeb;
    /**
     * Assigned inside the builder chain in loadData, before any page can load, so onPageFinished
     * always finds it set.
     */
    private AgentWebUIControllerImplBase defaultUIController;
    private WebView webView;

    private WebViewClient client = new WebViewClient() {
        public void onPageFinished(WebView view, String url) {
            Timber.i("---------onPageFinished-------%s", url);
            // This dismisses the dialog shown while the link was being fetched, then switches the
            // UI controller to the main frame.
            dismissDialog();
            defaultUIController.onShowMainFrame();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Timber.i("---------onPageStarted-------");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // super is not called, so the choice to proceed or cancel is left entirely to the
            // dialog that receives the handler.
            showSslErrorDialog(InstructionActivity.this,handler);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Timber.i("---------onReceivedError-------=" + error.getErrorCode()+"----->"+request.getUrl());

            // Only this overload closes the dialog; the older four-argument overload below just
            // logs.
            dismissDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Timber.i("---------onReceivedError-------");
        }


    };

    @Override
    public InstructionViewModel initViewModel() {
        return new ViewModelProvider(this, AppUIFactory.get()).get(InstructionViewModel.class);
    }

    @Override
    public void initData() {
        // The request runs asynchronously, and its result reaches loadData through the observer
        // registered next.
        viewModel.loadData();
        viewModel.loadContentEvent.observe(this, this::loadData);
    }

    private void loadData(String content) {
        // With a null or empty link nothing is built, agentWeb stays null and the lifecycle
        // forwards do nothing.
        if (TextUtils.isEmpty(content)){
            return;
        }

        String url = content;
        String machineType = ((BaseModelApplication) BaseModelApplication.getInstance()).getMachineType();
        int mCurrentLanguage = MultiLanguageUtils.getInstance(this).getSelectLanguage();

        // The query is appended with
        // "?", so the link should carry no query of its own; values are not encoded. For example,
        // link "x/guide", machine type "A" and language 2 give
        // "x/guide?machineType=A&languageType=2".
        agentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(binding.layoutContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebViewClient(client)
                .setWebChromeClient(chromeClient)
                .setWebLayout(null)
                .setAgentWebUIController(defaultUIController = new AgentWebUIControllerImplBase())
                .createAgentWeb()
                .ready()
                .go(url + "?machineType=" + machineType + "&languageType=" + mCurrentLanguage);
        // The WebView exists only after createAgentWeb, so the scrollbars can only be turned off
        // after the chain has run.
        webView = agentWeb.getWebCreator().getWebView();
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);


    }

    @Override
    public int getTitleRes() {
        return R.string.text_instruction;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_instruction;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    protected void onPause() {
        // Forwarding before super keeps the web content paused in step with the activity.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }


    /**
     * Field initialisers run when the activity is constructed, so this is already set when
     * loadData passes it to the builder, even though it is declared later.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }


        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            Timber.e("------------>onReceivedIcon = " + icon);
        }
    };
}
