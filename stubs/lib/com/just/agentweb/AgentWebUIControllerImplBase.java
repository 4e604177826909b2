// Stand-in for AgentWeb (com.just.agentweb), which the registry does not serve: only the members this app calls.
package com.just.agentweb;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Switches AgentWeb's frame between the web view and an error view: a failed main-frame load shows
 * the error view (tapping it reloads), and onShowMainFrame shows the web view again.
 */
public class AgentWebUIControllerImplBase {

    private FrameLayout frame;
    private WebView webView;
    private TextView errorView;

    void bind(FrameLayout frame, WebView webView) {
        this.frame = frame;
        this.webView = webView;
    }

    public void onMainFrameError(WebView view, int errorCode, String description, String failingUrl) {
        if (frame == null) {
            return;
        }
        if (errorView == null) {
            errorView = new TextView(frame.getContext());
            errorView.setGravity(Gravity.CENTER);
            errorView.setTextColor(Color.GRAY);
            errorView.setBackgroundColor(Color.WHITE);
            errorView.setOnClickListener(v -> {
                if (webView != null) {
                    webView.reload();
                }
            });
            frame.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        errorView.setText(description == null ? String.valueOf(errorCode) : description);
        errorView.setVisibility(View.VISIBLE);
        errorView.bringToFront();
    }

    public void onShowMainFrame() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
    }
}
