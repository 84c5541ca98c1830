/*
 * Shows a web page in a WebView and lets the page's script open a WeChat mini program. start puts
 * the url and title into the Intent. init sets up the status bar, then loadIntentData reads those
 * extras and either configures the WebView and loads the url or shows a network error. The chrome
 * client swaps page video into a full-screen, landscape frame, tracks load progress and fills an
 * empty title from the page. The view client keeps http and https navigation inside the WebView
 * and hands other schemes to other apps. The back key and the back icon step back through history,
 * except on two pages where they close the activity.
 */
package com.belriria.customerflow.ui.web;

import config.AppConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.WebPresenter;

import com.belriria.customerflow.R;
import com.belriria.customerflow.base.activity.BaseActivity;
import com.belriria.customerflow.contract.WebContract;
import com.belriria.customerflow.util.ChartUtils;
import com.belriria.customerflow.util.LogUtils;
import com.belriria.customerflow.util.NetworkUtils;
import com.belriria.customerflow.util.StatusBarUtil;
import com.belriria.customerflow.util.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Method;

public class WebActivity extends BaseActivity<WebPresenter> implements WebContract.View {

    private final static String TAG = "WebActivity";

    @BindView(R.id.webView)
    WebView vWebView;
    @BindView(R.id.tv_title_text)
    TextView titleText;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.ll_web_toolbar)
    LinearLayout mToolBarLayout;
    @BindView(R.id.frameLayout)
    FrameLayout mFrameLayout;

    /**
     * Holds the URL from the intent and is never updated as the user navigates, so the
     * back-handling checks compare against the starting page only.
     */
    private String url;

    /**
     * Non-null only while the page's full-screen view is shown; the show and hide callbacks use it
     * to know whether one is already up.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * A null intent returns before anything is set, which leaves url null and the WebView with no
     * settings or clients. A missing title extra leaves the text empty, and onReceivedTitle then
     * fills it from the page.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        url = intent.getStringExtra("key_web_url");
        String title = intent.getStringExtra("key_web_title");
        titleText.setText(title);
        // The WebView is configured only when online, so when offline no clients or settings are
        // applied at all.
        if (NetworkUtils.isNetworkConnected(mContext)) {
            configureWebView();
            loadUrl(url);
        } else {
            showNetWorkError();
        }
    }

    @Override
    protected void init() {
        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setDarkStatusBar(this);
        loadIntentData();
    }

    private boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http:") || url.startsWith("https:") || url.endsWith(".com") || url.endsWith(".cn");
    }

    @SuppressLint("JavascriptInterface")
    private void configureWebView() {
        WebSettings settings = vWebView.getSettings();
        settings.setJavaScriptEnabled(true); //支持JS脚本
        // Page scripts reach this activity under the name WebInterface; only methods marked
        // @JavascriptInterface, here consult, can be called from the page.
        vWebView.addJavascriptInterface(this, "WebInterface");
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true); // 支持加载图片资源
        // Skips the cache, so every load fetches from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        vWebView.setHorizontalScrollBarEnabled(false); // 水平滚动条不显示
        vWebView.setVerticalScrollBarEnabled(true); //垂直滚动条显示
        //通过反射设置WebView的远程调试（仅调试版本开启）
        try {

            // The method is static, so it is invoked with a null receiver and passed
            // AppConfig.IS_DEBUG. Any reflection failure is swallowed so that the rest of the
            // setup still runs.
            Class mClass = Class.forName("android.webkit.WebView");
            Method method = mClass.getMethod("setWebContentsDebuggingEnabled", boolean.class);
            if (method != null) {
                method.setAccessible(true);
                method.invoke(null, AppConfig.IS_DEBUG);
            }
        } catch (Exception e) {

        }
        // The WebView does not download files itself; the URL is handed to any app that accepts
        // ACTION_VIEW, and a missing handler is caught and logged.
        vWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        vWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                if (view == null) {
                    return;
                }
                // Only one full-screen view is shown at a time; a second request is dismissed
                // right away through its own callback.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                mFrameLayout.addView(customView);
                customViewCallback = callback;
                // Hiding the WebView and toolbar leaves the frame showing only the custom view.
                // onHideCustomView reverses each of these steps: visibility, orientation and the
                // window flags.
                vWebView.setVisibility(View.GONE);
                mToolBarLayout.setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //全屏播放横向
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            @Override
            public void onHideCustomView() {
                // The WebView is made visible before the null check, so it comes back even if no
                // custom view was recorded.
                vWebView.setVisibility(View.VISIBLE);
                if (customView == null) {
                    return;
                }
                customView.setVisibility(View.GONE);
                mFrameLayout.removeView(customView);
                mToolBarLayout.setVisibility(View.VISIBLE);
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                customView = null;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //恢复竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //去除全屏的标志位
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                super.onHideCustomView();
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar hides at 99 or above rather than exactly 100. shouldOverrideUrlLoading
                // shows it again and resets it to 0 for each http or https link.
                if (newProgress >= 99) {
                    ChartUtils.setViewsVisibility(View.GONE, mProgressBar);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title is used only when the bar is empty, so a title passed in the
                // intent is kept. Titles that look like addresses are skipped.
                if (TextUtils.isEmpty(titleText.getText().toString())) {
                    if (!isWebUrl(title)) {
                        titleText.setText(title);
                    }
                }
            }
        });

        vWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.logError(TAG, "onPageStarted---url-->" + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.logError(TAG, "onPageFinished---url-->" + url);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.logError(TAG, "onReceivedError---->" + error.getErrorCode() + "----dec---->" + error.getDescription());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }

            // http/https链接在当前WebView中加载，其他协议交给外部应用处理
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Always returns true, so the WebView never navigates on its own. Http and https
                // links are loaded explicitly with the progress bar reset. Other schemes are
                // parsed as intent URIs, marked BROWSABLE, and cleared of component and selector
                // so that only apps accepting browsable links can resolve them. A bad URI or a
                // missing app is caught and logged. Below API level N this overload is not called,
                // so the WebView's default handling applies there.
                String url = request.getUrl().toString();
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(0);
                    view.loadUrl(url);
                } else {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });

    }

    @Override
    public void reload() {

    }

    private void loadUrl(String url) {
        vWebView.loadUrl(url);
    }

    /**
     * The extra keys here must match the ones read in loadIntentData, or the activity opens with a
     * null url and title.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("key_web_url", url);
        intent.putExtra("key_web_title", title);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void consult() {
        // Called from page JavaScript. If WeChat is missing it shows a toast and stops. Otherwise
        // it launches the mini program at AppConfig.MINI_PROGRAM_PATH, using the preview build
        // when IS_DEBUG is true and the release build otherwise.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(getString(R.string.no_install_wechat));
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // 设置要跳转的小程序的原始ID
        req.userName = "YOUR_MINI_PROGRAM_ID";
        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.path = AppConfig.MINI_PROGRAM_PATH;
        // 体验版和开发版模式拉起小程序。0-正式版，1-开发版，2-体验版。
        req.miniprogramType = AppConfig.IS_DEBUG ? WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW : WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected WebPresenter createPresenter() {
        return new WebPresenter();
    }

    @Override
    public void onDestroy() {
        // The WebView is detached from its parent before being stopped, stripped of script
        // support, emptied and destroyed. It is then nulled so that the null check in onKeyDown
        // skips it afterwards. Errors are logged so that super.onDestroy still runs.
        try {
            if (vWebView != null) {
                ViewParent parent = vWebView.getParent();
                if (parent != null) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    viewGroup.removeView(vWebView);
                }
                vWebView.stopLoading();
                vWebView.getSettings().setJavaScriptEnabled(false);
                vWebView.removeAllViews();
                vWebView.destroy();
                vWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history available, back goes back one page, except when the title matches the login
        // title string or the starting url is the fixed address. Those cases, and the case with no
        // history, go to the superclass instead.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && vWebView != null && vWebView.canGoBack()) {
            if (TextUtils.equals(titleText.getText().toString(), getString(R.string.club_login_title_text)) || TextUtils.equals(url, "https://beian.miit.gov.cn")) {
                return super.onKeyDown(keyCode, event);
            } else {
                vWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_title_back_id})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back_id:
                // Applies the same exception rule as onKeyDown, but closes the activity directly,
                // both on those pages and when there is no history left.
                if (TextUtils.equals(titleText.getText().toString(), getString(R.string.club_login_title_text)) || TextUtils.equals(url, "https://beian.miit.gov.cn")) {
                    finish();
                } else {
                    if (vWebView.canGoBack()) {
                        vWebView.goBack();
                    } else {
                        finish();
                    }
                }
                break;
        }
    }


}
