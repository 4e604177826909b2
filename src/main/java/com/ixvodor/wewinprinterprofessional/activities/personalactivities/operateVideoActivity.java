/*
 * Shows an operation tutorial web page in a WebView and loads it on every resume when both network
 * checks pass. When either check fails, it shows a toast and polls once a second on a Timer until
 * it can load. The back button steps through the WebView's page history before it finishes the
 * activity. Links with a non-web scheme go to another app, and the tutorial page is then loaded
 * again. onDestroy detaches and destroys the WebView and cancels the timer, so a load already
 * posted afterwards finds a null view and returns.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class operateVideoActivity extends BaseActivity {

    /**
     * Exists only while the screen is offline and polling. initViewData, its task and onDestroy
     * all share it, and it is set back to null once the network returns or the activity is
     * destroyed.
     */
    private Timer checkNetWorkTimer;
    private WebView webView;
    private ProgressBar loadingProgressBar;

    /**
     * Back walks the WebView history first. After the tutorial plus two followed links, two
     * presses return to the tutorial and a third finishes the activity.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.backButton) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        }
    };

    private String selfServiceUrl = "https://res.vendor.example/vendor/platform/vendorapp/operation_tutorial/video.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operate_video);

        ImageButton backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(buttonClickListener);

        webView = findViewById(R.id.webView);
        // These named JavaScript bridges are removed and file access is turned off here, before
        // loadUrl turns JavaScript on.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setAllowFileAccess(false);

        loadingProgressBar = findViewById(R.id.loadingProgressBar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the page is loaded again each time the user comes back to this
        // screen.
        initViewData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            ((RelativeLayout) webView.getParent()).removeView(webView);
            webView.destroy();
            // With the field null, a loadUrl already posted by the polling task returns at its
            // null check instead of touching a destroyed view.
            webView = null;
        }
        if (checkNetWorkTimer != null) {
            checkNetWorkTimer.cancel();
            checkNetWorkTimer = null;
        }
    }

    private void initViewData() {
        // Both checks must pass; if either one fails, the offline path runs.
        if (NetWorkUtils.isNetworkConnected(getApplicationContext())&&NetWorkUtils.isNetworkAvailable(getApplicationContext())) {
            loadUrl();
        } else {
            DialogUtils.ToastMessage(getString(R.string.networkError), context);
            // A timer that is still polling is reused rather than replaced.
            if (checkNetWorkTimer == null) {
                checkNetWorkTimer = new Timer();
            }
            // Poll every second until the network is back, then load the page
            checkNetWorkTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (NetWorkUtils.isNetworkConnected(getApplicationContext())&&NetWorkUtils.isNetworkAvailable(getApplicationContext())) {
                        // A TimerTask runs on the Timer's own background thread, so the load is
                        // posted through myHandler instead of calling the WebView from here.
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadUrl();
                            }
                        });
                        // The field is read once into a local, so the null check and the cancel
                        // act on the same reference.
                        Timer timer = checkNetWorkTimer;
                        if (timer != null) {
                            timer.cancel();
                        }
                        checkNetWorkTimer = null;
                    }
                }
            }, 0, 1000);
        }
    }

    private void loadUrl() {
        if (webView == null) {
            return;
        }
        // The load starts first; the clients, JavaScript and the user agent are configured in the
        // lines after it.
        webView.loadUrl(selfServiceUrl);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        String newUserAgent = webView.getSettings().getUserAgentString();
        // Appends a space and the marker to whatever agent the WebView reports. For example, an
        // agent ending in Mobile Safari/537.36 becomes one ending in Mobile Safari/537.36
        // wewinlabel.
        newUserAgent = newUserAgent + " " + "wewinlabel";
        webView.getSettings().setUserAgentString(newUserAgent);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the spinner when any page finishes, including pages reached through links.
                loadingProgressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // While offline, every navigation is blocked: a toast is shown and true is
                // returned, so the WebView loads nothing.
                if(NetWorkUtils.isNetworkConnected(getApplicationContext())&&NetWorkUtils.isNetworkAvailable(getApplicationContext())){
                    // Anything that begins with http, https included, goes to the default
                    // handling, which lets the WebView load it itself.
                    if (url.startsWith("http") || url.startsWith("https")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this scheme; the tutorial page is reloaded below.
                    }
                    // Runs whether or not another app took the link, and returning true keeps the
                    // WebView from trying to open the original scheme.
                    view.loadUrl(selfServiceUrl);
                }else{
                    DialogUtils.ToastMessage(getString(R.string.networkError), context);
                }
                return true;
            }
        });
    }

    /**
     * Reads this app's versionName from the package manager. On any exception it prints the
     * message and returns the empty string it started with.
     */
    private String getVersionName() {
        String version = "";
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pi.versionName;

        } catch (Exception e) {
            System.out.println("获取当前应用版本号异常，原因：" + e.getMessage());
        }
        return version;
    }


}
