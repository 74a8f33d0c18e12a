/*
 * Downloads an APK from the URL passed as the "app_url" extra, shows its progress in an ongoing
 * notification, and opens the system installer when done. onStartCommand builds the target file
 * and notification, then starts a DownLoadThread. That thread streams the file, updating the
 * shared RemoteViews and Notification, and posts DOWN_OK or DOWN_ERROR to the handler, which
 * finishes the notification and stops the service. The App's running flag is set in onCreate and
 * cleared in onDestroy, or earlier when no URL arrives.
 */
package com.dalvivex.module.self.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.RemoteViews;

import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.base.App;
import com.dalvivex.module.self.activity.EmptyAct;
import com.dalvivex.utils.MD5Util;
import com.dalvivex.utils.PathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
    private NotificationManager mNotifyManager;
    /**
     * Built in createNotification and then changed by both the download thread and the handler. It
     * is always posted under the id R.layout.layout_update_notification, so each notify replaces
     * the previous one.
     */
    private Notification mNotify;
    private RemoteViews mContentView;
    /**
     * Message codes sent from DownLoadThread to handler; any other code, such as the 0 of the
     * empty message posted when no URL is given, falls to the default branch.
     */
    private static final int DOWN_OK = 11;
    private static final int DOWN_ERROR = 10;
    private static final int TIMEOUT = 10 * 1000;// 超时
    private static final int down_step_custom = 1;

    private File appFile;
    private String appUrl;


    @Override
    public void onCreate() {
        super.onCreate();
        App.getInstance().setUpdateServiceRunning(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.d("updateService start");
        // The intent can be null when the system restarts the service, so a missing intent is
        // treated like a missing URL.
        appUrl = intent != null ? intent.getStringExtra("app_url") : null;
        if (appUrl != null) {
            // The name is the MD5 of the URL, so the same URL always maps to the same file and a
            // repeat download overwrites it.
            appFile = new File(PathUtils.getAppDir(), MD5Util.getMD5String(appUrl) + ".apk");
            createNotification();
            createThread();
        } else {
            App.getInstance().setUpdateServiceRunning(false);
            // An empty message has what 0, which reaches the handler's default branch and stops
            // the service after 1.2 seconds.
            handler.sendMessageDelayed(
                    new Message(), 1200L);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void installApk() {
        Uri uri = Uri.fromFile(appFile);
        Intent installIntent = new
                Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from a Service context, which has no task of its
        // own.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(installIntent);
    }

    public void createThread() {
        new DownLoadThread().start();
    }

    /**
     * Must run before createThread, because the download thread writes into mContentView and
     * mNotify and uses mNotifyManager.
     */
    public void createNotification() {
        mNotify = new Notification();
        mNotify.icon = R.mipmap.ic_launcher;
        mNotify.tickerText = getString(R.string.app_name) + getString(R.string.text_downing);
        mNotify.when = System.currentTimeMillis();
        mNotify.flags = Notification.FLAG_ONGOING_EVENT;
        // 设置remoteviews
        mContentView = new RemoteViews(getPackageName(),
                R.layout.layout_update_notification);
        mContentView.setTextViewText(R.id.tv_update_name, getString(R.string.app_name) + getString(R.string.text_downing));
        mContentView.setTextViewText(R.id.tv_update_progress, "0%");
        mContentView.setProgressBar(R.id.pb_update_bar, 100, 0, false);
        mNotify.contentView = mContentView;

        Intent appIntent = new Intent(this, EmptyAct.class);
        appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PendingIntent contentIntent = PendingIntent
                .getActivity(this, 0, appIntent, 0);
        mNotify.contentIntent = contentIntent;
        mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotifyManager.notify(R.layout.layout_update_notification, mNotify);
    }

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_ERROR:
                    // Replacing the ongoing flag with auto-cancel lets the user dismiss the final
                    // notification.
                    mNotify.flags = Notification.FLAG_AUTO_CANCEL;
                    mNotify.setLatestEventInfo(UpdateService.this,
                            getString(R.string.app_name), getString(R.string.text_down_fail),
                            null);
                    mNotifyManager.notify(R.layout.layout_update_notification, mNotify);
                    stopSelf();
                    break;
                case DOWN_OK:
                    mNotify.flags = Notification.FLAG_AUTO_CANCEL;
                    mNotify.setLatestEventInfo(UpdateService.this,
                            getString(R.string.app_name), getString(R.string.text_down_success), null);
                    mNotifyManager.notify(R.layout.layout_update_notification, mNotify);
                    installApk();
                    // Clears every notification this app has posted, including the success one
                    // just shown, once the installer has been launched.
                    mNotifyManager.cancelAll();
                    stopSelf();
                    break;
                default:
                    stopSelf();
                    break;
            }
        }
    };

    /**
     * Returns the number of bytes written, and DownLoadThread treats 0 as failure. Only a 404
     * status is rejected up front; other failures surface as exceptions from the connection or
     * stream.
     */
    public long downloadUpdateFile(String down_url, File file) throws Exception {
        int down_step = down_step_custom;// 提示step
        int totalSize;// 文件总大小
        int downloadCount = 0;// 已经下载好的大小
        int updateCount = 0;// 已经显示的进度百分比
        URL url = new URL(down_url);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setConnectTimeout(TIMEOUT);
        con.setReadTimeout(TIMEOUT);
        totalSize = con.getContentLength();
        if (con.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
            throw new Exception("fail!");
        }
        InputStream is = null;
        OutputStream fos = null;
        try {
            is = con.getInputStream();
            fos = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
                downloadCount += length;
                // The first chunk always shows 1%. After that, the shown value rises by one step
                // only while it trails the real percentage by at least a step. Example: totalSize
                // 200000 with 6144 bytes read gives 614400 / 200000 = 3, and 3 - 1 >= 1 raises the
                // display from 1% to 2%. The 100L keeps the product in long, so files above about
                // 21 MB do not overflow int.
                if (updateCount == 0
                        || (downloadCount * 100L / totalSize - down_step) >= updateCount) {
                    updateCount += down_step;

                    // Each progress step pauses the download thread 50 ms, which spaces out
                    // notification updates.
                    Thread.sleep(50);
                    mContentView.setTextViewText(R.id.tv_update_progress, updateCount + "%");
                    mContentView.setProgressBar(R.id.pb_update_bar, 100, updateCount, false);
                    mNotify.contentView = mContentView;
                    // 这里动态更新记录通知，不用每次都弹出
                    mNotifyManager.notify(R.layout.layout_update_notification, mNotify);

                }
            }
        } finally {
            // The nested finally closes the output file even if closing the input stream throws.
            con.disconnect();
            try {
                if (is != null) {
                    is.close();
                }
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
        }
        return downloadCount;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.getInstance().setUpdateServiceRunning(false);
        L.d("updateService is dead");
    }

    /**
     * 线程下载
     */
    private class DownLoadThread extends Thread {
        @Override
        public void run() {
            Message message = new Message();
            try {
                long downloadSize = downloadUpdateFile(appUrl, appFile);

                if (downloadSize > 0) {
                    // 下载成功
                    message.what = DOWN_OK;
                    handler.sendMessage(message);
                } else {
                    message.what = DOWN_ERROR;
                    handler.sendMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
                message.what = DOWN_ERROR;
                handler.sendMessage(message);
            }
        }
    }
}
