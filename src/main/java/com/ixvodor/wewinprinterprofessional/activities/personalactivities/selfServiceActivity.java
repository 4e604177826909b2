/*
 * Shows a help web page in a WebView and covers each load with a progress ring that cannot be
 * cancelled, closing it when a page finishes. On every resume it loads when both network checks
 * pass. Otherwise it shows a toast and polls once a second on a fresh Timer, posting the load once
 * the network returns. Web links load in place. Other schemes go to an external app, and any
 * failure there produces a network-error toast. onDestroy releases the WebView and the current
 * timer.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.base.model.utils.NetWorkUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class selfServiceActivity extends BaseActivity {

    /**
     * Holds the newest polling timer. initViewData cancels the previous one before replacing it,
     * so only one polls at a time, and onDestroy cancels whichever timer is held.
     */
    private Timer checkNetWorkTimer;
    private WebView webView;
    private ProgressBar loadingProgressBar;

    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.backButton) {
                finish();
            }
        }
    };

    private final String selfServiceUrl = "http://help.vendor.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(resources.getIdentifier(getPackageName() + ":layout/activity_self_service", null, null));
        ImmersionBar.with(this)
                .statusBarDarkFont(true) //修改状态栏字体颜色
                .init();
        ImageButton backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(buttonClickListener);

        webView = findViewById(R.id.webView);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setAllowFileAccess(false);

        loadingProgressBar = findViewById(R.id.loadingProgressBar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the page loads again each time the screen comes back.
        initViewData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            ((RelativeLayout) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        if (checkNetWorkTimer != null) {
            checkNetWorkTimer.cancel();
            checkNetWorkTimer = null;
        }
    }

    private void initViewData() {
        if (NetWorkUtils.isNetworkConnected(getApplicationContext())&&NetWorkUtils.isNetworkAvailable(getApplicationContext())) {
            loadUrl();
        } else {
            DialogUtils.ToastMessage(getString(R.string.networkError), context);
            // A timer left from an earlier offline resume is cancelled first, so two tasks never
            // poll at once.
            if (checkNetWorkTimer != null) {
                checkNetWorkTimer.cancel();
            }
            final Timer timer = new Timer();
            checkNetWorkTimer = timer;
            // Poll every second until the network is back, then load the page
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The second check receives the activity rather than the application context.
                    if (NetWorkUtils.isNetworkConnected(getApplicationContext())&&NetWorkUtils.isNetworkAvailable(selfServiceActivity.this)) {
                        // A TimerTask runs on the Timer's background thread, so the load is posted
                        // through myHandler instead of running here.
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadUrl();
                            }
                        });
                        // Cancels the timer captured by this task, not the field, so the task
                        // stops its own polling even if a later resume has already installed
                        // another timer.
                        timer.cancel();
                    }
                }
            }, 0, 1000);
        }
    }

    private void loadUrl() {
        // Opens a ring the user cannot dismiss, so every path out must reach stopLoadProgress.
        // That is why the null branch calls it before returning.
        DialogUtils.progressRingNotCancel(this,null,null, null);
        if (webView == null) {
            stopLoadProgress();
            return;
        }
        // The load starts before the clients, JavaScript and the user agent are configured.
        webView.loadUrl(selfServiceUrl);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        String newUserAgent = webView.getSettings().getUserAgentString();
        newUserAgent = newUserAgent + " " + "wewinlabel";
        // The agent gains a trailing space and the marker, so one ending in Safari/537.36 ends in
        // Safari/537.36 wewinlabel.
        webView.getSettings().setUserAgentString(newUserAgent);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes the ring after each finished page, including pages reached through links.
                stopLoadProgress();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try{
                    // While offline, navigation is blocked and a toast is shown instead.
                    if(NetWorkUtils.isNetworkConnected(getApplicationContext())&&NetWorkUtils.isNetworkAvailable(getApplicationContext())){
                        if (url.startsWith("http") || url.startsWith("https")) {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // There is no separate catch here. If no app handles the scheme, control
                        // jumps to the outer catch and the reload below is skipped.
                        startActivity(intent);
                        view.loadUrl(selfServiceUrl);
                    }else{
                        DialogUtils.ToastMessage(getString(R.string.networkError), context);
                    }
                }catch (Exception e){
                    // Any exception in this method, including a missing handler app, shows the
                    // network-error toast. Execution then still returns true, so nothing loads in
                    // the WebView.
                    DialogUtils.ToastMessage(getString(R.string.networkError), context);
                }
                return true;
            }
        });
    }

    private void stopLoadProgress() {
        // Hides the inline bar and closes the dialog that loadUrl opened.
        loadingProgressBar.setVisibility(View.GONE);
        DialogUtils.closeDialog();
    }
}
