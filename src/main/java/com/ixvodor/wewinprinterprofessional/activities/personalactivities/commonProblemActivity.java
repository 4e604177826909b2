/*
 * Loads a fixed help web page in a WebView, starting again each time the screen resumes. When
 * there is no network it shows a toast and starts a Timer that checks once a second. As soon as
 * both network checks pass, the timer posts loadUrl back through myHandler and cancels itself.
 * checkNetWorkTimer is shared between the UI thread and the timer thread, so access to it is
 * guarded by a lock on the activity instance. onDestroy detaches and destroys the WebView and
 * cancels any pending timer.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import android.content.ActivityNotFoundException;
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
import com.ixvodor.dialog.DialogUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class commonProblemActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar loadingProgressBar;
    private Timer checkNetWorkTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getResources().getIdentifier( getPackageName() +
                ":layout/activity_common_problem", null, null);
        setContentView(R.layout.activity_common_problem);

        ImageButton backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(buttonClickListener);

        webView = findViewById(R.id.webView);
        // Remove JavaScript interfaces that expose the WebView to injected scripts
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // File access is turned off before any page is loaded.
        webView.getSettings().setAllowFileAccess(false);

        loadingProgressBar = findViewById(R.id.loadingProgressBar);

    }

    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.backButton) {
                if (webView.canGoBack())
                    webView.goBack();
                else
                    finish();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The page is reloaded on every resume, including when the user comes back from an
        // external app opened by a link.
        initViewData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detach and destroy the WebView to release its resources
        if (webView != null) {
            ((RelativeLayout) webView.getParent()).removeView(webView);
            webView.destroy();
            // Setting the field to null makes any loadUrl still posted by the timer return without
            // doing anything.
            webView = null;
        }

        // The same lock the timer task uses, so the field cannot be cancelled and cleared at the
        // same moment from both threads.
        synchronized (commonProblemActivity.this) {
            if (checkNetWorkTimer != null) {
                checkNetWorkTimer.cancel();
                checkNetWorkTimer = null;
            }
        }
    }

    private String selfServiceUrl = "https://res.tutorial.example/app/tutorial/ios/index.html";

    private void initViewData() {
        // Both checks must pass to load at once; if either one fails, the polling timer starts.
        if (!NetWorkUtils.isNetworkConnected(getApplicationContext()) || !NetWorkUtils.isNetworkAvailable(context)) {
            DialogUtils.ToastMessage(getString(R.string.networkError), context);
            //start check network status
            synchronized (commonProblemActivity.this) {
            if(checkNetWorkTimer == null) {
                checkNetWorkTimer = new Timer();
            }
            // A delay of 0 and a period of 1000 ms run the first check at once on the timer thread
            // and then repeat it every second.
            checkNetWorkTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (NetWorkUtils.isNetworkConnected(getApplicationContext()) && NetWorkUtils.isNetworkAvailable(getApplicationContext())) {
                        // WebView calls must run on the thread that created the view, so the load
                        // is posted through myHandler rather than run on the timer thread.
                        myHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                loadUrl();
                            }
                        });
                        synchronized (commonProblemActivity.this) {
                            Timer timer = checkNetWorkTimer;
                            if (timer != null) {
                                timer.cancel();
                            }
                            // A cancelled timer cannot be reused, so let the next check create a new one
                            checkNetWorkTimer = null;
                        }
                    }
                }
            }, 0, 1000);
            }
        } else {
                loadUrl();
        }
    }

    private void loadUrl() {
        // Guards against a load posted by the timer after onDestroy has set webView to null.
        if (webView == null) {
            return;
        }

        webView.loadUrl(selfServiceUrl);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);

        //update useragent
        String ua = webView.getSettings().getUserAgentString()+" wewinlabel";
        webView.getSettings().setUserAgentString(ua);


        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                // The progress bar is hidden once the first page finishes, and nothing here shows
                // it again.
                loadingProgressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // While offline, a toast is shown and true is returned, so the navigation is
                // dropped.
                if (!NetWorkUtils.isNetworkConnected(getApplicationContext()) || !NetWorkUtils.isNetworkAvailable(commonProblemActivity.this)) {
                    DialogUtils.ToastMessage(getString(R.string.networkError), context);
                } else {
                    // Web links stay in the WebView
                    if (url.startsWith("http") || url.startsWith("https")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        // Other schemes are handed to an external app, then the start page is reloaded
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No installed app handles this scheme
                        }
                        // After another app is given the link, or none is found, the WebView goes
                        // back to the start page.
                        view.loadUrl(selfServiceUrl);
                    }

                }
                // True tells the WebView not to load the URL itself.
                return true;
            }

        });
    }
}
