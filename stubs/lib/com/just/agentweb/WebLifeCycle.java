// Stand-in for AgentWeb (com.just.agentweb), which the registry does not serve: only the members this app calls.
package com.just.agentweb;

/** Hands the activity's pause, resume and destroy on to the web view. */
public interface WebLifeCycle {
    void onPause();

    void onResume();

    void onDestroy();
}
