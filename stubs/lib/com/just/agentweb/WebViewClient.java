// Stand-in for AgentWeb (com.just.agentweb), which the registry does not serve: only the members this app calls.
package com.just.agentweb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * The framework's WebViewClient; a failed main-frame load also shows AgentWeb's error frame through
 * its UI controller.
 */
public class WebViewClient extends android.webkit.WebViewClient {

    AgentWebUIControllerImplBase uiController;

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (uiController != null && request != null && request.isForMainFrame()) {
            uiController.onMainFrameError(view, error == null ? 0 : error.getErrorCode(),
                    error == null ? null : String.valueOf(error.getDescription()),
                    request.getUrl() == null ? null : request.getUrl().toString());
        }
    }
}
