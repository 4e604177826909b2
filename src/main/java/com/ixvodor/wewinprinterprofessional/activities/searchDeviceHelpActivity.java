/*
 * Shows an online help page in a WebView, choosing the page through the "pagerIndex" intent extra.
 * onCreate wires the back button, removes some JavaScript interface names and turns off file
 * access. onResume calls initViewData on every return, which loads the page when the network is
 * up. Otherwise it shows a toast and polls once a second on a Timer until the network returns,
 * then posts the load to the main thread. loadUrl opens a non-cancelable progress ring that
 * stopLoadProgress closes when the page finishes.
 */
package com.ixvodor.wewinprinterprofessional.activities;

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

import java.util.Timer;
import java.util.TimerTask;

public class searchDeviceHelpActivity extends BaseActivity {
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.backButton) {
                finish();
            }
        }
    };
    private WebView webView;//H5页面
    private String selfServiceUrl="https://res.label-vendor.example/LabelApp/tutorial/help/index.html";
    private Timer checkNetWorkTimer;
    private ProgressBar loadingProgressBar;//加载进度条
    /**
     * Keeps its last value when a later intent has no pagerIndex extra.
     */
    private  int pagerIndex=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by name at run time rather than through a generated id.
        setContentView(resources.getIdentifier(getPackageName()+":layout/activity_search_device_helper", null, null));
        ImageButton backButton =  findViewById(R.id.backButton);
        backButton.setOnClickListener(buttonClickListener);
        webView =  findViewById(R.id.webView);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setAllowFileAccess(false);

        loadingProgressBar = findViewById(R.id.loadingProgressBar);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate reloads the page on every return to the activity
        // and picks up an intent stored by onNewIntent.
        initViewData();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached from its parent before destroy; the cast needs the parent to be a
        // RelativeLayout.
        if (webView != null) {
            ((RelativeLayout) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        // Stops the polling so no task runs after the activity is gone.
        if (checkNetWorkTimer != null) {
            checkNetWorkTimer.cancel();
            checkNetWorkTimer = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent keeps returning the first intent, and the following onResume
        // would read the old pagerIndex.
        setIntent(intent);
    }

    private void initViewData() {

        Intent intentData = getIntent();
        if (intentData != null) {
            if (intentData.hasExtra("pagerIndex")) {
                 pagerIndex =
                        intentData.getIntExtra("pagerIndex", 0);
            }
        }

        // Both the connected check and the available check must pass before loading.
        if (NetWorkUtils.isNetworkConnected(getApplicationContext()) && NetWorkUtils.isNetworkAvailable(getApplicationContext())) {
            loadUrl(pagerIndex);
        } else {
            DialogUtils.ToastMessage(getString(R.string.networkError), context);
            // An existing timer is reused, so each offline resume schedules another polling task
            // on the same timer.
            if(checkNetWorkTimer==null){
                checkNetWorkTimer=new Timer();
            }
            // Poll every second until the network is back, then load the page
            checkNetWorkTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the timer's background thread, so the WebView load is
                    // posted to myHandler; the timer is then cancelled and cleared, so polling
                    // stops after the first success.
                    if(NetWorkUtils.isNetworkConnected(getApplicationContext()) && NetWorkUtils.isNetworkAvailable(searchDeviceHelpActivity.this))
                    {myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadUrl(pagerIndex);
                        }
                    });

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


    private void loadUrl(int pagerIndex) {
        // The ring opens before the null check, so both paths end in stopLoadProgress.
        DialogUtils.progressRingNotCancel(this, null, null, null);
        if (webView == null) {
            stopLoadProgress();
            return;
        }

        // The index becomes the page query parameter; for example, index 2 gives "?page=2".
        webView.loadUrl(selfServiceUrl+"?page="+pagerIndex);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        String userAgent = webView.getSettings().getUserAgentString();
        // Appends a fixed token to the default user agent, so the help site's requests carry it.
        String ixvodorUserAgent = userAgent + " wewinlabel";
        webView.getSettings().setUserAgentString(ixvodorUserAgent);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                stopLoadProgress();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (NetWorkUtils.isNetworkConnected(getApplicationContext()) && NetWorkUtils.isNetworkAvailable(getApplicationContext())) {

                        // Any "https" URL also starts with "http", so the first test alone covers
                        // both.
                        if (url.startsWith("http") || url.startsWith("https")) {
                            return super.shouldOverrideUrlLoading(view, url);
                        } else {
                            // Non-web links are handed to another app
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            // After handing the link to another app, the view goes back to the
                            // help URL with no page parameter.
                            view.loadUrl(selfServiceUrl);
                        }
                    } else {
                        DialogUtils.ToastMessage(getString(R.string.networkError), context);
                    }
                } catch (Exception e) {
                    DialogUtils.ToastMessage(getString(R.string.networkError), context);
                }
                //设置false后，webview会加载url
                return true;
            }
        });
    }
    /**
     * Hides the progress bar and closes the progress ring that loadUrl opened.
     */
    private void stopLoadProgress() {
        loadingProgressBar.setVisibility(View.GONE);
        DialogUtils.closeDialog();

    }
}
