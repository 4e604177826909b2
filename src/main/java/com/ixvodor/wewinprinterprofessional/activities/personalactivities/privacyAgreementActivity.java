/*
 * Shows the privacy policy in a WebView. It picks the Chinese page when LanguageUtils reports a
 * Chinese language and the English page otherwise. The page loads on every resume with no network
 * check, and the back button simply finishes the activity. Web links open inside the WebView; any
 * other scheme goes to an external app and the policy page is loaded again. onDestroy detaches and
 * destroys the WebView and nulls it, so any later loadUrl returns early.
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

import com.ixvodor.views_editor_layout.utils.LanguageUtils;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseActivity;

import java.util.Timer;

public class privacyAgreementActivity extends BaseActivity {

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

    private final String privacyAgreementUrl = "http://www.printmaker.example/app/privacy.html";
    private final String privacyAgreementEnUrl = "http://www.printmaker.example/app/privacy_en.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by name at run time. getIdentifier returns 0 when this package
        // has no layout of that name.
        setContentView(resources.getIdentifier(getPackageName() + ":layout/activity_privacy_agreement", null, null));
        ImageButton backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(buttonClickListener);

        webView = findViewById(R.id.webView);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // The named bridges are removed and file access is disabled here, before loadUrl turns
        // JavaScript on.
        webView.getSettings().setAllowFileAccess(false);

        loadingProgressBar = findViewById(R.id.loadingProgressBar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the policy page loads again each time the screen returns to the
        // front.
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
        loadUrl();
    }

    private void loadUrl() {
        if (webView == null) {
            return;
        }
        // The language is checked on each load, so a language change takes effect on the next
        // resume.
        String url = LanguageUtils.isChineseLanguage() ? privacyAgreementUrl : privacyAgreementEnUrl;
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        String newUserAgent = webView.getSettings().getUserAgentString();
        newUserAgent = newUserAgent + " " + "wewinlabel";
        // Appends a space and the marker to the reported agent. An agent ending in Safari/537.36
        // becomes one ending in Safari/537.36 wewinlabel.
        webView.getSettings().setUserAgentString(newUserAgent);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the spinner after each page finishes, including linked pages.
                loadingProgressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Anything that begins with http, https included, falls through to the default,
                // which loads it in this WebView.
                if (url.startsWith("http") || url.startsWith("https")) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app on the device handles this scheme; stay on the policy page.
                }
                // The language is read again here, so the reload follows the current setting
                // rather than the one used at the first load.
                String aggUrl = LanguageUtils.isChineseLanguage() ? privacyAgreementUrl : privacyAgreementEnUrl;
                view.loadUrl(aggUrl);
                return true;
            }
        });
    }
}
