/*
 * Shows a page in a WebView with back, reload, forward and home buttons and a banner ad. The URL
 * and title come from the intent extras WEBVIEW_URL and WEBVIEW_TITLE. When either is missing, the
 * title falls back to a string resource and the URL to a bundled about page chosen by the system
 * language. Downloads are handed to another app through a view intent, and the back key steps
 * through the WebView history before closing the activity.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.pp.R;

import cn.waps.AppConnect;

public class HelpAct extends Activity implements DownloadListener {

    WebView webView;
    String pageUrl;
    String pageTitle;
    ProgressBar progressBar;
    ImageView backButton;
    ImageView reloadButton;
    ImageView forwardButton;
    ImageView homeButton;

    Handler uiHandler;

    /**
     * Fills the banner container; this runs in onCreate and again on every resume.
     */
    public void loadBannerAd() {
        LinearLayout adLayout = (LinearLayout) findViewById(androidx.appcompat.R.drawable.abc_btn_switch_to_on_mtrl_00001);
        AppConnect.getInstance(this).showBannerAd(this, adLayout);
    }

    public void loadPage(WebView wv, String url) {
        // Posts message 0 to uiHandler before the load starts, so loadPage must not be called
        // until onCreate has set uiHandler.
        uiHandler.sendEmptyMessage(0);
        wv.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().addActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.abc_list_menu_item_icon);

        progressBar = (ProgressBar) findViewById(2131099820);
        progressBar.setVisibility(View.INVISIBLE);

        Intent intent = getIntent();
        // Each extra is checked on its own, so a missing title or URL falls back to its default
        // while the other value is kept.
        if (intent != null) {
            pageTitle = intent.getStringExtra("WEBVIEW_TITLE");
            if (pageTitle == null) {
                pageTitle = getResources().getString(2131230857);
            }
            pageUrl = intent.getStringExtra("WEBVIEW_URL");
            if (pageUrl == null) {
                // The language code zh selects about.htm; any other language selects about_en.htm.
                if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("zh")) {
                    pageUrl = "file:///android_asset/about.htm";
                } else {
                    pageUrl = "file:///android_asset/about_en.htm";
                }
            }
        } else {
            pageTitle = getResources().getString(2131230857);
            if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("zh")) {
                pageUrl = "file:///android_asset/about.htm";
            } else {
                pageUrl = "file:///android_asset/about_en.htm";
            }
        }

        uiHandler = new PageHandler(this);

        webView = (WebView) findViewById(2131099825);
        webView.getSettings().setJavaScriptEnabled(true);
        // GBK becomes the default text encoding for pages that do not declare one.
        webView.getSettings().setDefaultTextEncodingName("GBK");
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new PageWebViewClient(this));
        webView.setWebChromeClient(new PageChromeClient(this));
        webView.setDownloadListener(this);
        // The first load calls loadUrl directly, so no message 0 is posted for it.
        webView.loadUrl(pageUrl);

        ((TextView) findViewById(2131099819)).setText(pageTitle);

        backButton = (ImageView) findViewById(2131099821);
        backButton.setOnClickListener(new NavBackListener(this));

        reloadButton = (ImageView) findViewById(2131099822);
        reloadButton.setOnClickListener(new NavReloadListener(this));

        forwardButton = (ImageView) findViewById(2131099823);
        forwardButton.setOnClickListener(new NavForwardListener(this));

        homeButton = (ImageView) findViewById(2131099824);
        homeButton.setOnClickListener(new NavHomeListener(this));

        loadBannerAd();
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The download URL is handed to whichever app handles a view intent for it; nothing is
        // downloaded here.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        startActivity(intent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;
        // Back first steps through the WebView history and closes the activity only when there is
        // no history left. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            result = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            result = true;
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBannerAd();
    }
}
