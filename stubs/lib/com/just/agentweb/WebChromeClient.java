// Stand-in for AgentWeb (com.just.agentweb), which the registry does not serve: only the members this app calls.
package com.just.agentweb;

/**
 * The framework's WebChromeClient, as AgentWeb hands it to its web view.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
