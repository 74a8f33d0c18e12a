/*
 * Posts status-bar notifications for push messages and acts on them when they are tapped.
 * dealBaiDuPush decides whether a push is shown. showNotify routes each shown push to
 * NotifyManagerAct with the push as the "bai_du_push_bean" extra, and notify builds and posts the
 * Notification. dealClickNotify is the follow-up an activity calls with the push it received.
 */
package com.dalvivex.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.jaldevia.android.lib.log.L;
import com.dalvivex.R;
import com.dalvivex.module.home.domain.BaiDuPush;
import com.dalvivex.module.self.activity.FeedBackAct;
import com.dalvivex.module.self.activity.NotifyManagerAct;

import java.util.List;

public class NotificationUtils {
	/**
	 * Added to a category id, so open-app pushes post under 1025 and pseudo-link pushes under
	 * 1026; each category holds one notification, and a new one replaces the last.
	 */
	private static final int BASE_NOTIFY_ID = 1024;//通知Id
	private static final int NOTIFY_ID_OPEN_APP = 1;
	private static final int NOTIFY_ID_PSEUDO_LINK = 2;
	
    
    /**
	 * 广播显示一个通知消息
	 * @param context
	 * @param title	通知标题
	 * @param content	消息内容
	 * @param intent	需要启动的Activity
	 */
	public static void notify(Context context, String title, String content, Intent intent,int notifyId) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.mipmap.ic_launcher;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;// 设置点击后消失
		notification.defaults = Notification.DEFAULT_ALL;// 设置消息的默认效果
		// The request code is the category id and FLAG_UPDATE_CURRENT swaps in the new intent's
		// extras, so the shown notification opens the latest push.
		PendingIntent pIntent = PendingIntent.getActivity(context, notifyId, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, title, content, pIntent);
		
		notificationManager.cancel(BASE_NOTIFY_ID + notifyId);
		// 发出通知
		notificationManager.notify(BASE_NOTIFY_ID + notifyId, notification);
	}
    /**
     * 处理推送消息
     * @param context
     * @param baiDuPush
     */
    public static void dealBaiDuPush(Context context,BaiDuPush baiDuPush){
    	// Open-app pushes are dropped only while this app's task is in front; every other push
    	// goes on to showNotify.
    	if(!isOnForeground(context) || !baiDuPush.isOpenApp()){
    		NotificationUtils.showNotify(context,baiDuPush);
    	}
    }
    
    
    /**
     * 推送消息显示通知栏
     * @param mContext
     * @param baiDuPush
     */
    public static void showNotify(Context mContext,BaiDuPush baiDuPush){
    	Intent pendIntent = null;
    	if(baiDuPush.isPseudoLink()){
    		pendIntent = new Intent(mContext, NotifyManagerAct.class);
    		pendIntent.putExtra("bai_du_push_bean", baiDuPush);
    		NotificationUtils.notify(mContext, baiDuPush.getTitle(), baiDuPush.getContent(), pendIntent,NOTIFY_ID_PSEUDO_LINK);
    	}else if(baiDuPush.isOpenApp() || baiDuPush.isDeliveryReminder() || baiDuPush.isFeedBack()){
    		pendIntent = new Intent(mContext, NotifyManagerAct.class);
    		pendIntent.putExtra("bai_du_push_bean", baiDuPush);
    		NotificationUtils.notify(mContext, baiDuPush.getTitle(), baiDuPush.getContent(), pendIntent,NOTIFY_ID_OPEN_APP);
    	}
    }
    
    public static void dealClickNotify(Activity act, BaiDuPush bdPush){
		if(bdPush.isPseudoLink()){
			// Only the first entry of getValue() is used as the URL.
			Utils.dealWithUrl(act, bdPush.getValue().get(0), false);
		}else if(bdPush.isFeedBack()){
			act.startActivity(new Intent(act,FeedBackAct.class));
		}
    }
    
    private static boolean isOnForeground(Context context){
    	String packageName = context.getPackageName();  	
    	ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    	
    	// Only the topmost running task is fetched, and an empty list counts as background.
    	List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
    	L.d("**********************tasksInfo = " +tasksInfo);
    	if (tasksInfo.size() > 0) {
    		L.d("*********************curr packageName:"+tasksInfo.get(0).topActivity.getPackageName());
    		if (packageName.equals(tasksInfo.get(0).topActivity.getPackageName())){
    			return true;
    		}
    	}
    	return false;
    }
}
