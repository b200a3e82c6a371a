package com.dorriren;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import core.ui.base.BaseActivity;

public class welcome extends BaseActivity {

    public class WebAppBridge {
        @JavascriptInterface
        public void go2Url(String url, int tart) {
            try {
                welcome.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception unused) {
            }
        }

        @JavascriptInterface
        public void onEvent_andironsBranch(String eventName, String uid, double money) {
            if (eventName.equals("register")) {
                AdjustEvent adjustEvent = new AdjustEvent("REGISTER_EVENT_TOKEN");
                adjustEvent.addCallbackParameter("uid", uid);
                adjustEvent.addCallbackParameter("UserType", eventName);
                Adjust.trackEvent(adjustEvent);
            } else if (eventName.equals("play")) {
                AdjustEvent adjustEvent2 = new AdjustEvent("PLAY_EVENT_TOKEN");
                adjustEvent2.setRevenue(money, "USD");
                adjustEvent2.addCallbackParameter("uid", uid);
                Adjust.trackEvent(adjustEvent2);
            } else if (eventName.equals("column")) {
                welcome.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (eventName.equals("row")) {
                welcome.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        @JavascriptInterface
        public void onEvent_andironsBranch(String eventName, String uid, String money) {
            if (eventName.equals("register")) {
                AdjustEvent adjustEvent = new AdjustEvent("REGISTER_EVENT_TOKEN");
                adjustEvent.addCallbackParameter("uid", uid);
                adjustEvent.addCallbackParameter("UserType", eventName);
                Adjust.trackEvent(adjustEvent);
            } else if (eventName.equals("play")) {
                AdjustEvent adjustEvent2 = new AdjustEvent("PLAY_EVENT_TOKEN");
                adjustEvent2.setRevenue(Double.parseDouble(money), "USD");
                adjustEvent2.addCallbackParameter("uid", uid);
                Adjust.trackEvent(adjustEvent2);
            } else if (eventName.equals("column")) {
                welcome.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (eventName.equals("row")) {
                welcome.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    public static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public int originalOrientation;
    public int originalSystemUiVisibility;
    public WebView webView;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WebView.setWebContentsDebuggingEnabled(true);
        setContentView(R.layout.activity_welcome);
        webView = new WebView(App.instance);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        RelativeLayout r = findViewById(R.id.rl);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.addJavascriptInterface(new WebAppBridge(), "luck_m");
        webView.getSettings().setBuiltInZoomControls(true);
        webView.requestFocus();
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                ViewGroup decorView = findViewById(android.R.id.content);
                if (decorView == null) {
                    return;
                }
                customView.requestFocus();
                decorView.removeView(customView);
                customView = null;
                decorView.setSystemUiVisibility(originalSystemUiVisibility);
                setRequestedOrientation(originalOrientation);
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (customView != null) {
                    onHideCustomView();
                    return;
                }
                ViewGroup decorView = findViewById(android.R.id.content);
                if (decorView == null) {
                    return;
                }
                customView = view;
                originalSystemUiVisibility = decorView.getSystemUiVisibility();
                originalOrientation = getRequestedOrientation();
                customViewCallback = callback;
                customView.setBackgroundColor(Color.BLACK);
                decorView.setSystemUiVisibility(0x1F06);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                decorView.addView(customView, FULL_SCREEN_PARAMS);
            }
        });
        r.addView(webView);
        SharedPreferences p = App.spUtil.preferences;
        String url = "";
        if (p != null) {
            url = p.getString("URL", "");
        }


        webView.loadUrl(url);
    }


    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((RelativeLayout) findViewById(R.id.rl)).removeView(webView);
        webView.destroy();
    }
}
