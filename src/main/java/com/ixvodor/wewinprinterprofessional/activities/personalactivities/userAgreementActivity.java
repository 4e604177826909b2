/*
 * Displays a web page whose address and title arrive as Intent extras, with a back button that
 * walks the page history first. Network state is checked only in onCreate and when the refresh
 * button is pressed. When offline, a no-network panel is shown instead of loading; when online,
 * the page loads. Refresh shows a shared global loading dialog, which is closed right after
 * loading starts, after three seconds when offline, or when a page finishes. Non-web links go to
 * external apps, and the starting page is then loaded again.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.LogUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.utils.UtilsConfig;

import java.util.Timer;

public class userAgreementActivity extends BaseActivity {

    private Timer checkNetWorkTimer;
    private WebView webView;
    private ProgressBar loadingProgressBar;
    private ConstraintLayout noNetWorkView;
    /**
     * Comes from the url extra and is read again whenever a non-web link forces a reload.
     */
    private String url = "";
    private Button refreshBtn;

    /**
     * Back walks the WebView history first. After the starting page plus two links, two presses
     * return to the start and a third finishes the activity.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_agreement);

        //需要加载的对应url
        url = getIntent().getStringExtra("url");
        // getStringExtra returns null when the caller did not supply an extra.
        String title = getIntent().getStringExtra("title");

        ImageButton backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(buttonClickListener);

        //设置标题文本
        TextView titleTxt = (TextView) findViewById(R.id.webViewTitle);
        titleTxt.setText(title);


        webView = findViewById(R.id.webView);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setAllowFileAccess(false);

        loadingProgressBar = findViewById(R.id.loadingProgressBar);
        // Starts hidden, so during a refresh only the global dialog signals loading.
        loadingProgressBar.setVisibility(View.GONE);
        noNetWorkView = (ConstraintLayout) findViewById(R.id.noNetworkTips);
        refreshBtn = (Button)findViewById(R.id.refreshNetworkBtn);
        // The network is checked once at creation. When offline, nothing loads until a refresh
        // succeeds.
        if(UtilsConfig.isNetworkConnected(this)){
            noNetWorkView.setVisibility(View.GONE);
            initViewData();
        }else{
            noNetWorkView.setVisibility(View.VISIBLE);
        }

        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.i("onclick refresh btn");
                // The dialog is shown before the check, and both branches close it.
                GlobalDialogManager.getInstance().show(getFragmentManager(),"Loading...");
                if(UtilsConfig.isNetworkConnected(userAgreementActivity.this)){
                    //网络可用
                    LogUtils.i("onclick refresh btn has network");
                    noNetWorkView.setVisibility(View.GONE);
                    // The dialog is dismissed right after the load is started, not when it
                    // finishes, although onPageFinished dismisses it as well.
                    webView.setVisibility(View.VISIBLE);
                    initViewData();
                    GlobalDialogManager.getInstance().dismiss();
                }else{
                    //网络不可用
                    LogUtils.i("onclick refresh btn no network");
                    noNetWorkView.setVisibility(View.VISIBLE);
                    // Keeps the dialog up for 3000 ms before dismissing it, while the no-network
                    // panel stays visible.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GlobalDialogManager.getInstance().dismiss();
                        }
                    }, 3000);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        // Nothing is loaded on resume; loading happens only in onCreate and on refresh.
        super.onResume();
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
        loadUrl();
    }

    private void loadUrl() {
        if (webView == null) {
            return;
        }

        // Loads the address from the Intent, then configures the clients, JavaScript and the user
        // agent.
        webView.loadUrl(url);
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
                loadingProgressBar.setVisibility(View.GONE);
                // Also closes the global dialog, which covers loads started from refresh.
                GlobalDialogManager.getInstance().dismiss();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Anything that begins with http, https included, goes to the default handling and
                // loads in this WebView.
                if (url.startsWith("http") || url.startsWith("https")) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                // Other schemes are handed to an external app with no network check. A scheme no
                // app handles is logged and skipped.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogUtils.e("no app handles url: " + url);
                }

                // Reload the agreement page itself, not the external link
                view.loadUrl(userAgreementActivity.this.url);
                return true;
            }
        });
    }
}
