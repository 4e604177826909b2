/*
 * Hosts the help pages in an AgentWeb-managed WebView. initData checks connectivity; requestUrl
 * then fetches the help base address from the config link factory, and load builds the WebView
 * pointing at that address. A refresh button repeats the connectivity check and reuses an address
 * that was already fetched. The WebView client shows the feedback button only on the base page,
 * closes the loading dialog when a page finishes or fails, and asks the user what to do on
 * certificate errors. The chrome client moves video into a full-screen landscape view and restores
 * the earlier state on exit. Pages call into the app through an object registered as JBridge, and
 * the back key walks web history before closing the page.
 */
package com.ixvodor.wewinprinterprofessional.activities.personalactivities;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import com.base.model.application.BaseModelApplication;
import com.base.model.binding.activity.BaseNoTitleBindingActivity;
import com.base.model.binding.viewmodel.BaseViewModel;
import com.base.model.utils.MultiLanguageUtils;
import com.base.model.utils.NetWorkUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.custom.GlobalDialogManager;
import com.ixvodor.wewinprinterprofessional.activities.datafactory.ConfigLinkDataFactory;
import com.ixvodor.wewinprinterprofessional.activities.feedback.FeedbackActivity;
import com.ixvodor.wewinprinterprofessional.databinding.ActivityHelperWebViewBinding;
import com.ixvodor.wewinprinterprofessional.utils.AnalyticsUtils;

import java.util.Iterator;

import org.json.JSONObject;

import timber.log.Timber;

public class HelperWebViewActivity extends BaseNoTitleBindingActivity<ActivityHelperWebViewBinding, BaseViewModel> {

    /**
     * Stays null until load runs, which is why the back handler and onPageFinished check it first.
     */
    private AgentWeb agentWeb;
    /**
     * 反馈帮助链接的基础地址，运行时从配置接口获取
     */
    private String baseUrl;

    /**
     * The callback is created enabled, so it always intercepts back. agentWeb.back() returns true
     * when it navigated back inside the page history.
     */
    private OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (agentWeb != null && agentWeb.back()) {
                //调用agentWeb内部的webViewCanBack，如果可后退则webView回退
            } else {
                //否则结束页面
                finish();
            }
        }
    };

    private Object jsBridge = new Object() {
        /**
         * 获取当前的语言
         *
         * @return 语言信息
         */
        @JavascriptInterface
        public int getLanguage() {
            return MultiLanguageUtils.getInstance(getApplicationContext()).getCurrentLanguage();
        }

        /**
         * 获取当前设备的机型
         *
         * @return 设备类型
         */
        @JavascriptInterface
        public String getMachine() {
            return ((BaseModelApplication) BaseModelApplication.getInstance()).getMachineType();
        }

        /**
         * 从网页采集数据分析
         * @param eventTag 事件tag
         * @param jsonParameters 事件参数
         */
        @JavascriptInterface
        public void setEventTracking(String eventTag, String jsonParameters) {
            try {
                Bundle bundle = new Bundle();
                // Every value is stored as a string, whatever its JSON type. For example,
                // {"page":"faq","count":3} becomes page="faq" and count="3".
                JSONObject jsonObject = new JSONObject(jsonParameters);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    bundle.putString(key, String.valueOf(jsonObject.get(key)));
                }
                AnalyticsUtils.getInstance(getApplicationContext()).logEvent(eventTag, bundle);
            } catch (Exception e) {
                // A parse failure is only logged, and no analytics event is sent.
                Timber.e(e, "Error parsing JSON value");
            }
        }

        /**
         * 反馈界面结束的方法
         */
        @JavascriptInterface
        public void finish() {
            // The outer-class qualifier is required; a plain finish() here would resolve to this
            // bridge method itself rather than to the Activity's.
            HelperWebViewActivity.this.finish();
        }

        /**
         * 获取app的来源
         * @return 来源
         */
        @JavascriptInterface
        public int getAppFrom() {
            return 1;
        }
    };

    private WebViewClient client = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Removes a single trailing slash so that "…/help/" and "…/help" both match baseUrl.
            // The feedback button shows only when the finished page is the base page.
            String tempUrl = url.endsWith("/") ? url.substring(0, url.lastIndexOf("/")) : url;
            if (tempUrl.equals(baseUrl)) {
                binding.layoutFeedback.setVisibility(View.VISIBLE);
            } else {
                binding.layoutFeedback.setVisibility(View.GONE);
            }
            //每一次界面加载完成都判断图片是否显示，如果没有显示则再次显示一次图片
            dismissDialog();
            if (agentWeb == null) {
                return;
            }
            // The image setting is checked only once agentWeb exists; the settings are set up in
            // load, after go() has already started the first page.
            if (!agentWeb.getAgentWebSettings().getWebSettings().getLoadsImagesAutomatically()) {
                agentWeb.getAgentWebSettings().getWebSettings().setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Applies the same feedback-button rule at navigation time, so the button updates
            // before the new page finishes. Returning false lets the WebView load the URL itself.
            String tempUrl = url.endsWith("/") ? url.substring(0, url.lastIndexOf("/")) : url;
            if (tempUrl.equals(baseUrl)) {
                binding.layoutFeedback.setVisibility(View.VISIBLE);
            } else {
                binding.layoutFeedback.setVisibility(View.GONE);
            }
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler mHandler, SslError error) {
            //证书异常时由用户决定是否继续访问
            dismissDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(HelperWebViewActivity.this);
            builder.setMessage(R.string.ssl_error);
            builder.setPositiveButton(R.string.ssl_continue_use, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //点击了“继续浏览”就允许访问。
                    mHandler.proceed();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //其他的情况是不允许访问。
                    mHandler.cancel();
                }
            });
            //设置按返回键的监听事件
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                // Consuming the back key's ACTION_UP stops the dialog's own back handling, so
                // cancel runs only here. dismiss, unlike cancel, does not fire the cancel listener
                // below.
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        //如果按返回键也算是不允许访问。
                        mHandler.cancel();
                        dialog.dismiss();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            // Covers every other way the dialog gets cancelled, so the pending certificate request
            // always receives an answer.
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mHandler.cancel();
                }
            });
            builder.create().show();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A load error only closes the loading dialog; what is displayed is left to the
            // WebView.
            dismissDialog();
        }
    };

    /**
     * The fields below hold the state from before full screen between onShowCustomView and
     * onHideCustomView; a non-null customView means full screen is active.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {

        // 全屏视频的自定义视图回调
        private CustomViewCallback customViewCallback;

        // 记录原始的系统 UI 可见性状态
        private int originalSystemUiVisibility;

        // 记录原始的屏幕方向
        private int originalOrientation;

        // 用于显示视频的自定义视图
        private View customView;

        // 记录进入全屏前反馈按钮的可见性
        private int originalFeedbackVisibility = View.GONE;

        /**
         * 在加载视频时提供一个进度指示视图
         * @return View
         */
        @Override
        public View getVideoLoadingProgressView() {
            // A blank full-size frame stands in as the loading indicator.
            FrameLayout frameLayout = new FrameLayout(HelperWebViewActivity.this);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        /**
         * 显示视频全屏的自定义视图
         * @param view 自定义视图
         * @param callback 回调以通知视图隐藏
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            // 如果已经有自定义视图正在显示视频，隐藏后直接返回
            if (customView != null) {
                // When a second show arrives while full screen is already active, full screen is
                // exited and the new view and callback are not kept.
                onHideCustomView();
                return;
            }

            // 分别保存视图和回调，以便后续退出全屏时使用
            customView = view;
            customViewCallback = callback;

            // 保存当前的系统 UI 标志，以便在退出全屏时恢复
            originalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();

            // 保存当前的屏幕方向，以便在退出全屏时恢复
            originalOrientation = HelperWebViewActivity.this.getRequestedOrientation();

            // 强制进入全屏模式，并设置横屏方向显示视频
            HelperWebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION   // 隐藏导航栏
                    | View.SYSTEM_UI_FLAG_FULLSCREEN         // 隐藏状态栏
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY   // 让系统 UI 始终保持不显示
            );

            // 将自定义视图添加到窗口，并显示视频
            FrameLayout decor = (FrameLayout) getWindow().getDecorView();  // 获取系统视图的根布局
            decor.addView(customView, new FrameLayout.LayoutParams(         // 将自定义视图添加到窗口
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ));

            // The feedback button's visibility is saved before it is hidden, so exit restores
            // whatever onPageFinished had set.
            originalFeedbackVisibility = binding.layoutFeedback.getVisibility();
            binding.layoutFeedback.setVisibility(View.GONE);
        }

        /**
         * 隐藏自定义视图，退出全屏
         */
        @Override
        public void onHideCustomView() {
            // Does nothing when not in full screen, so repeated hide calls have no effect.
            if (customView == null) {
                return;
            }
            // 恢复进入全屏前的系统 UI 和屏幕方向
            getWindow().getDecorView().setSystemUiVisibility(originalSystemUiVisibility);
            HelperWebViewActivity.this.setRequestedOrientation(originalOrientation);

            // 从窗口中移除自定义视图
            FrameLayout decor = (FrameLayout) getWindow().getDecorView();
            decor.removeView(customView);
            // Clearing customView marks full screen as ended before the WebView is notified.
            customView = null;
            binding.layoutFeedback.setVisibility(originalFeedbackVisibility);

            // 调用隐藏自定义视图的回调
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                // The callback is cleared after use, so the WebView is told only once per
                // full-screen session.
                customViewCallback = null;
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            try {
                // A blank 1x1 bitmap serves as the video poster; if creating it fails, the
                // superclass poster is used.
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            } catch (Exception e) {
                e.printStackTrace();
                return super.getDefaultVideoPoster();
            }
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView,
                ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            return true;
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_helper_web_view;
    }

    @Override
    public int initVariableId() {
        return 0;
    }

    @Override
    public BaseViewModel initViewModel() {
        return new BaseViewModel<>(getApplication());
    }

    @Override
    public void initData() {
        // Registering with the Activity as lifecycle owner ties the callback to this Activity's
        // lifecycle.
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        //检查网路状态
        //如果有网络则展示WebView，如果没有网络则展示布局刷新
        boolean isNetworkConnected = NetWorkUtils.isNetworkAvailable(getApplicationContext());
        // When offline, no address request is made; the refresh button is the only way to try
        // again.
        if (isNetworkConnected) {
            binding.layoutWebView.setVisibility(View.VISIBLE);
            binding.noNetworkTips.setVisibility(View.GONE);
            requestUrl();
        } else {
            binding.layoutWebView.setVisibility(View.GONE);
            binding.noNetworkTips.setVisibility(View.VISIBLE);
        }
        //点击刷新重新校验网络状态
        binding.refreshNetworkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isNetConnected = NetWorkUtils.isNetworkAvailable(getApplicationContext());
                if (isNetConnected) {
                    binding.layoutWebView.setVisibility(View.VISIBLE);
                    binding.noNetworkTips.setVisibility(View.GONE);
                    // An address that was already fetched is reused; it is fetched again only if
                    // no earlier fetch succeeded.
                    if (TextUtils.isEmpty(baseUrl)) {
                        requestUrl();
                    } else {
                        load();
                    }
                } else {
                    // When still offline on refresh, only a message is shown and the layouts stay
                    // as they are.
                    GlobalDialogManager.getInstance().showShortMessage(HelperWebViewActivity.this, R.string.network_error);
                }
            }
        });
        //反馈按钮
        binding.layoutFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(FeedbackActivity.class);
            }
        });

    }

    private void requestUrl() {
        // The loading dialog opened here is closed in the callback whatever the outcome, and again
        // by page finish or error.
        showDialog("");
        ConfigLinkDataFactory.get().refresh(bean -> {
            // 检查获取到的bean是否为空或其helpPlatform字段是否为空
            if (bean == null || TextUtils.isEmpty(bean.getHelpPlatform())) {
                // 如果获取的数据为空或帮助平台链接为空，隐藏WebView显示"无网络"提示
                binding.layoutWebView.setVisibility(View.GONE);
                binding.noNetworkTips.setVisibility(View.VISIBLE);
            } else {
                // 如果获得有效数据，更新基本URL并加载相关帮助页面
                baseUrl = bean.getHelpPlatform();
                load();
            }
            // 无论是否成功获取数据，都关闭加载对话框
            dismissDialog();
        });
    }

    private void load() {
        // The WebView is placed full-size inside layoutWebView with both clients and the JBridge
        // object attached before go(baseUrl). The settings below are applied to the same WebView
        // after that call.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.layoutWebView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebViewClient(client)
                .setWebChromeClient(webChromeClient)
                .setWebLayout(null)
                .addJavascriptInterface("JBridge", jsBridge)
                .setAgentWebUIController(new AgentWebUIControllerImplBase())
                .createAgentWeb()
                .ready()
                .go(baseUrl);
        WebSettings webSettings = agentWeb.getAgentWebSettings().getWebSettings();
        //设置 https 兼容问题
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        //支持js自动打开多窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //支持 viewport 宽度
        webSettings.setUseWideViewPort(true);
        //单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //显示缩放按钮
        webSettings.setDisplayZoomControls(true);
        //设置网页在加载的时候的字体大小
        webSettings.setDefaultFontSize(15);
    }
}
