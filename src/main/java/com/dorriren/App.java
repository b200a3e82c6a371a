package com.dorriren;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;

import app.ui.start.PreferenceStore;

public final class App extends Application {
    public static PreferenceStore spUtil;//SharedPreferences封装类
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //1 SharedPreferences工具类
        PreferenceStore store;
        synchronized (PreferenceStore.class) {
            if (PreferenceStore.instance == null) {
                PreferenceStore.instance = new PreferenceStore(this);
            }
            store = PreferenceStore.instance;
        }
        spUtil = store;


        //2 初始化Adjust
        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", environment, true);
        config.setSendInBackground(true);
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);
    }

    /**
     * 获取spUtil
     */
    public static final PreferenceStore getSpUtil() {
        return spUtil;
    }
}
