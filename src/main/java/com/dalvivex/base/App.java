/*
 * Application subclass that stores itself in a static field, sets up preferences, the image
 * loader, the request queue and TCAgent, and tracks live activities. BaseActivity adds each
 * activity in its onCreate and removes it in its onDestroy, so cleanActivity, cleanOtherActivity
 * and containsAct only see activities between those two calls. The update flag lives here so other
 * code can share it through getInstance.
 */
package com.dalvivex.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.jaldevia.android.lib.log.L;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tendcloud.tenddata.TCAgent;
import com.dalvivex.module.MainTabAct;
import com.dalvivex.net.VolleyUtil;
import com.dalvivex.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Application: 初始化公共组件, 并保存所有打开的 Activity (由 BaseActivity 添加和移除).
 */
public class App extends Application {

    private static App instance;

    /**
     * 当前存活的 Activity
     */
    private final List<Activity> activityList = new LinkedList<>();

    /**
     * 更新服务是否正在下载
     */
    private boolean isUpdateServiceRunning;

    public static Context getContext() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other init calls, so any of them that reach the app through
        // getInstance or getContext get this object and not null.
        instance = this;
        PreferenceHelper.init(this);
        initImageLoader(this);
        // 创建全局请求队列
        VolleyUtil.getInstance();
        TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", getChannel());
    }

    /**
     * 读取 meta-data TD_CHANNEL_ID 作为渠道 (字符串或整数)
     */
    private String getChannel() {
        // Stays empty when the meta-data bundle or the TD_CHANNEL_ID key is absent, or when the
        // package lookup fails.
        String channel = "";
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo.metaData != null && appInfo.metaData.get("TD_CHANNEL_ID") != null) {
                // String.valueOf takes either type: an integer value 1001 becomes "1001", and a
                // string passes through unchanged.
                channel = String.valueOf(appInfo.metaData.get("TD_CHANNEL_ID"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            L.exception(e);
        }
        return channel;
    }

    private void initImageLoader(Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        // Load threads run at priority 3 (NORM_PRIORITY 5 minus 2). The disk cache is capped at 50
        // * 1024 * 1024 = 52,428,800 bytes. LIFO makes the most recently requested image load
        // first, such as rows just scrolled into view.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有 Activity
     */
    public void cleanActivity() {
        // Loops over a copy, so the loop is not disturbed if removeActivity runs while activities
        // are finishing.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
    }

    /**
     * 关闭除主界面以外的所有 Activity
     */
    public void cleanOtherActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!(activity instanceof MainTabAct)) {
                activity.finish();
            }
        }
    }

    /**
     * @return 该类存活的 Activity, 没有则返回 null
     */
    public Activity containsAct(Class<?> cls) {
        for (Activity activity : activityList) {
            // Compares the exact class, so a subclass instance does not match its parent class.
            // The first match in insertion order is returned.
            if (activity.getClass() == cls) {
                return activity;
            }
        }
        return null;
    }

    public boolean isUpdateServiceRunning() {
        return isUpdateServiceRunning;
    }

    public void setUpdateServiceRunning(boolean updateServiceRunning) {
        isUpdateServiceRunning = updateServiceRunning;
    }
}
