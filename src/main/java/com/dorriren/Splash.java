package com.dorriren;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.android.installreferrer.api.InstallReferrerClient;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.ui.start.ReferrerListener;

import core.ui.base.BaseActivity;

public class Splash extends BaseActivity {

    /**
     * 默认标识
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * 用于跳到主线程并延时
     */
    public Handler handler;

    /**
     * 网络请求客户端
     */
    public OkHttpClient httpClient;

    public boolean delayCancelled = false;

    public InstallReferrerClient referrerClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置为全屏
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 隐藏顶部信号栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_splash);

        handler = new Handler();
        httpClient = new OkHttpClient();

        referrerClient = InstallReferrerClient.newBuilder(this).build();
        verifyServer();
    }


    /**
    * 验证后台服务
    */
    public final void verifyServer() {
        Request.Builder requestBuilder = new Request.Builder()
                .url("https://verify.service.example");
        Request request = requestBuilder.build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Handler handler = Splash.this.handler;
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            verifyServer();
                        }
                    }, 10000L);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    String body = responseBody.string();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(body);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        boolean success = jsonObject != null && jsonObject.getBoolean("success");
                        if (success) {
                            fetchConfig();
                        } else {
                            openPravicy(Splash.this);
                        }
                    } catch (JSONException e) {
                        openPravicy(Splash.this);
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    // 请求配置文件
    public final void fetchConfig() {
        Request.Builder requestBuilder = new Request.Builder()
                .url("https://p.site.example/p/kny_package95.json");
        Request request = requestBuilder.build();

        try {
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Handler handler = Splash.this.handler;
                    if (handler != null){
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fetchConfig();
                            }
                        }, 10000L);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        String body = responseBody.string();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(body);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (jsonObject != null){
                                String url = jsonObject.getString("url");
                                if (!url.isEmpty()) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            WebView webView = new WebView(App.instance);
                                            webView.loadUrl(url);
                                        }
                                    });
                                    SharedPreferences preferences = App.spUtil.preferences;
                                    if (preferences != null) {
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("URL", url);
                                        editor.apply();
                                    }
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            WebView webView = new WebView(App.instance);
                                        }
                                    });
                                }
                                SharedPreferences preferences = App.spUtil.preferences;
                                int welcomeFlag = DEFAULT_FLAG;
                                if (preferences != null) {
                                    welcomeFlag = preferences.getInt("welcome", DEFAULT_FLAG);
                                }
                                if (welcomeFlag != 1) {
                                    int status = jsonObject.getInt("status");
                                    Intent intent;
                                    if (status == 1) {
                                        if (!"3".equals(jsonObject.getString("appid"))){
                                            intent = new Intent(Splash.this, Robotis.class);
                                        }else {
                                            intent = new Intent(Splash.this, Pravicy.class);
                                        }
                                        startActivity(intent);
                                    } else {
                                        if (!jsonObject.getString("appid").equals("-1") && !"3".equals(jsonObject.getString("appid"))){
                                            preferences = App.spUtil.preferences;
                                            int openedFlag = DEFAULT_FLAG;
                                            if (preferences != null) {
                                                openedFlag = preferences.getInt("welcome", DEFAULT_FLAG);
                                            }
                                            if (openedFlag == 1) {
                                                // 再次获取配置
                                                fetchConfig();
                                            } else {
                                                // 获取安装来源
                                                referrerClient.startConnection(new ReferrerListener(Splash.this));
                                            }
                                            Handler handler = Splash.this.handler;
                                            if (handler != null && !delayCancelled){
                                                handler.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (!delayCancelled){
                                                            Intent psIntent = new Intent(Splash.this, Robotis.class);
                                                            startActivity(psIntent);
                                                        }
                                                    }
                                                }, 15000L);
                                            }
                                        } else {
                                            intent = new Intent(Splash.this, Pravicy.class);
                                            startActivity(intent);
                                        }

                                    }
                                } else {
                                    // 获取缓存中的地址
                                    String savedUrl = "";
                                    preferences = App.spUtil.preferences;
                                    if (preferences != null) {
                                        savedUrl = preferences.getString("URL", "");
                                    }
                                    if (!savedUrl.isEmpty()) {
                                        Intent intent = new Intent(Splash.this, welcome.class);
                                        startActivity(intent);
                                    } else {
                                        fetchConfig();
                                    }
                                }
                            } else {
                                // 未获取到配置文件
                                fetchConfig();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // 异常情况
                            SharedPreferences preferences = App.spUtil.preferences;
                            String savedUrl = "";
                            if (preferences != null) {
                                savedUrl = preferences.getString("URL", "");
                            }
                            if (!savedUrl.isEmpty()) {
                                Intent intent = new Intent(Splash.this, welcome.class);
                                startActivity(intent);
                            } else {
                                fetchConfig();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            fetchConfig();
        }
    }

    public static void openPravicy(Splash splash) {
        Intent intent = new Intent(splash, Pravicy.class);
        splash.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
