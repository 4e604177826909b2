// Stand-in for AgentWeb (com.just.agentweb), which the registry does not serve: only the members this app calls.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A framework WebView in a frame added to the caller's parent, with the caller's clients, JavaScript
 * interfaces and UI controller. Built by with(activity).setAgentWebParent(...)...createAgentWeb(),
 * then ready().go(url) loads the first page (an empty url loads nothing).
 */
public class AgentWeb {

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return webView::getSettings;
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                webView.loadUrl(url);
            }

            @Override
            public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
                                            String historyUrl) {
                webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onResume() {
                webView.onResume();
            }

            @Override
            public void onDestroy() {
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
            }
        };
    }

    /** Goes one page back in the web view's history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private IWebLayout webLayout;
        private AgentWebUIControllerImplBase uiController;
        private final Map<String, Object> javascriptInterfaces = new LinkedHashMap<>();

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** The stand-in draws no loading indicator, which is what closing it asks for. */
        public Builder closeIndicator() {
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        /** null keeps the plain web view. */
        public Builder setWebLayout(IWebLayout webLayout) {
            this.webLayout = webLayout;
            return this;
        }

        public Builder addJavascriptInterface(String name, Object object) {
            javascriptInterfaces.put(name, object);
            return this;
        }

        public Builder setAgentWebUIController(AgentWebUIControllerImplBase uiController) {
            this.uiController = uiController;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            WebView webView;
            FrameLayout frame = null;
            if (parent instanceof WebView) {
                // The layout already holds the web view: load into it.
                webView = (WebView) parent;
                // A web view whose parent is not a FrameLayout leaves frame null. The UI
                // controller then shows no error view when a main-frame load fails, unlike
                // AgentWeb, which puts the web view in a parent layout of its own that shows its
                // error page.
                if (webView.getParent() instanceof FrameLayout) {
                    frame = (FrameLayout) webView.getParent();
                }
            } else {
                frame = new FrameLayout(activity);
                if (webLayout != null) {
                    webView = webLayout.getWebView();
                    frame.addView(webLayout.getLayout(), new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    webView = new AgentWebView(activity);
                    frame.addView(webView, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (layoutParams != null) {
                    parent.addView(frame, layoutParams);
                } else {
                    parent.addView(frame);
                }
            }
            if (uiController == null) {
                uiController = new AgentWebUIControllerImplBase();
            }
            uiController.bind(frame, webView);
            return new PreAgentWeb(this, webView);
        }
    }

    public static class PreAgentWeb {
        private final Builder builder;
        private final WebView webView;
        private boolean ready;

        PreAgentWeb(Builder builder, WebView webView) {
            this.builder = builder;
            this.webView = webView;
        }

        /** Applies the settings, clients and JavaScript interfaces to the web view. */
        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        public PreAgentWeb ready() {
            if (ready) {
                return this;
            }
            ready = true;
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            WebViewClient client = builder.webViewClient != null ? builder.webViewClient : new WebViewClient();
            client.uiController = builder.uiController;
            webView.setWebViewClient(client);
            webView.setWebChromeClient(builder.webChromeClient != null ? builder.webChromeClient : new WebChromeClient());
            for (Map.Entry<String, Object> entry : builder.javascriptInterfaces.entrySet()) {
                webView.addJavascriptInterface(entry.getValue(), entry.getKey());
            }
            return this;
        }

        public AgentWeb go(String url) {
            ready();
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
            return new AgentWeb(webView);
        }
    }
}
