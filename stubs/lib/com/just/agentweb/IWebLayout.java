// Stand-in for AgentWeb (com.just.agentweb), which the registry does not serve: only the members this app calls.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A caller-made layout around the web view; AgentWeb adds getLayout() to the parent and drives
 * getWebView().
 */
public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
