/*
 * Shows either the user agreement or the privacy agreement as HTML fetched from the server.
 * initData picks the title and agreement type from the "agreement" extra and requests the text in
 * the current app language, with a loading dialog open meanwhile. On a successful response,
 * loadData builds an AgentWeb view inside layoutContainer. It adds a viewport tag and a stylesheet
 * to the returned HTML and loads it as a data page. The lifecycle overrides forward pause, resume
 * and destroy to AgentWeb only once it exists, and the web client closes the dialog when the page
 * finishes or fails.
 */
package com.ixvodor.wewinprinterprofessional.activities.agreement;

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
import com.ixvodor.wewinprinterprofessional.databinding.ActivityAgreementShowBinding;
import com.ixvodor.wewinprinterprofessional.entity.AgreementBean;
import com.ixvodor.wewinprinterprofessional.http.HttpRepository;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import timber.log.Timber;

public class AgreementShowActivity extends BaseBindingActivity<ActivityAgreementShowBinding, BaseViewModel> {

    private AgentWeb agentWeb;
    private AgentWebUIControllerImplBase defaultUIController;
    private WebView webView;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_agreement_show;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if(intent == null){
            finish();
            return;
        }
        // A missing extra defaults to false, so the privacy agreement is shown unless the caller
        // passes true.
        boolean isUserAgreement = intent.getBooleanExtra("agreement", false);
        getSimpleTitleBarBuilder().setTitleText(isUserAgreement ? R.string.user_agreement_title : R.string.privacy_agreement_title);

        int language = MultiLanguageUtils.getInstance(BaseModelApplication.getInstance()).getCurrentLanguage();
        // The second argument selects the agreement: 1 for the user agreement, 2 for the privacy
        // one, so the title and the fetched text always match.
        HttpCallRequest.getInstance().callRequest(HttpRepository.getInstance().requestAgreementDetails(language, isUserAgreement ? 1 : 2),
                new HttpCallBack<JingBaseResponse<AgreementBean>>() {
                    @Override
                    public void onStart() {
                        showDialog("");
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onSuccess(JingBaseResponse<AgreementBean> response) {
                        dismissDialog();
                        // Only an ok response reaches loadData; its content may still be empty,
                        // and loadData then does nothing.
                        if(response.isOk() ){
                            loadData(response.getData().getContent());
                        }
                    }

                    @Override
                    public void onEnd() {
                        dismissDialog();
                    }
                }, new BaseViewModel(getApplication()));
    }

    /**
     * AgentWeb is created only here, after non-empty content arrives, so agentWeb stays null when
     * the request fails or returns nothing; the lifecycle methods depend on that null check.
     */
    private void loadData(String result) {
        if(TextUtils.isEmpty(result)){
            return;
        }

        // Fills layoutContainer with no progress indicator and the custom clients below. go("")
        // starts with an empty URL because the real content is loaded afterwards as data, and
        // defaultUIController is assigned inline so that client's onPageFinished can call it.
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

        // Jsoup builds a full html/head/body tree even from a body-only fragment, so head() is
        // always available to append to.
        Document document = Jsoup.parse(result);
        // Fixes the page width to the device and disables zoom, so text reflows to the screen
        // instead of being scaled.
        document.head().appendElement("meta")
                .attr("name","viewport")
                .attr("content","width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no");
        // max-width 100% with auto height shrinks wide images to the screen width while keeping
        // their aspect ratio, and word-wrap breaks long unspaced words.
        document.head().appendElement("style").attr("type", "text/css")
                   .text("body{word-wrap:break-word;font-family: \"微软雅黑\", Arial,\"宋体\";color:#202020;} img{max-width:100%;height:auto} ");
        agentWeb.getUrlLoader().loadDataWithBaseURL("", document.outerHtml(), "text/html", "utf-8", null);
        webView = agentWeb.getWebCreator().getWebView();
        webView.setHorizontalScrollBarEnabled(false);//水平不显示  
        webView.setVerticalScrollBarEnabled(false); //垂直不显示  
    }

    @Override
    protected void onPause() {
        // Skipped while agentWeb is null, before the agreement content has arrived.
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

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public BaseViewModel initViewModel() {
        return null;
    }

    @Override
    public int getTitleRes() {
        return R.string.app_name;
    }

    private WebViewClient client = new WebViewClient(){

        @Override
        public void onPageFinished(WebView view, String url) {
            Timber.i("---------onPageFinished-------%s", url);
            dismissDialog();
            // defaultUIController is always set by the time this runs, because this client is
            // attached only through the same builder call that assigns it.
            defaultUIController.onShowMainFrame();
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Timber.i("---------onPageStarted-------");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Timber.i("---------onReceivedSslError-------");
            // Leaves the response to the SSL error to showSslErrorDialog, which receives the
            // handler.
            showSslErrorDialog(AgreementShowActivity.this, handler);
        }

        /**
         * web view发生错误
         *
         * @param view        WebView
         * @param request     WebResourceRequest
         * @param error       WebResourceError
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Closes the loading dialog so it does not stay open after a failed load.
            super.onReceivedError(view, request, error);
            Timber.i("---------onReceivedError-------="+error.getErrorCode()+"----->"+request.getUrl());
            dismissDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Timber.i("---------onReceivedError-------");
        }

    };

    private WebChromeClient chromeClient = new WebChromeClient(){

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            Timber.e("------------>onReceivedIcon = "+ icon);
        }

    };

}
