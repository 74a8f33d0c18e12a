/*
 * Delivers push messages the way the push service would, as message broadcasts to the app, and
 * reads back the notifications the app posts. push() snapshots the posted notifications, sends one
 * broadcast, idles the main looper and returns the single new notification. tap() runs
 * NotifyManagerAct with the notification's saved intent and expects it to finish straight away.
 * One test starts cold through SplashAct and the guide video to MainTabAct; the other taps with
 * MainTabAct already running, where message types 3 and 4 open a product and feedback and type 1
 * opens nothing.
 */
package com.dalvivex.module.self;

import static com.dalvivex.ServerTestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.dalvivex.R;
import com.dalvivex.ServerTestSupport;
import com.dalvivex.SplashAct;
import com.dalvivex.module.MainTabAct;
import com.dalvivex.module.home.activity.ProductDetailsAct;
import com.dalvivex.module.self.activity.FeedBackAct;
import com.dalvivex.module.self.activity.NotifyManagerAct;
import com.dalvivex.net.RequestUtil;
import com.dalvivex.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Push notifications: the push service's bind and messages reach the app's receiver, which shows
 * them; a tap goes through NotifyManagerAct to the push's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * A product push: title and content for the notification, and a value list whose link names
     * entity p1, which the tap must open as product_id.
     */
    private static final String PRODUCT_LINK =
            "{\"messageType\":3,\"title\":\"新品上架\",\"content\":\"明前龙井到货\",\"value\":[\"yueshiopen://virtual?params={\\\"linkType\\\":1,\\\"entityId\\\":\\\"p1\\\"}\"]}";

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        ServerTestSupport.startServer();
    }

    /** Sends the push service's message broadcast and returns the notification the app posts. */
    private Notification push(String message) {
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The snapshot taken before sending lets the notification this broadcast adds be told
        // apart from earlier ones.
        List<Notification> shown = new ArrayList<>(shadowOf(notifications).getAllNotifications());
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        // Idling runs the receiver and anything it posts before notifications are read again.
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> now = new ArrayList<>(shadowOf(notifications).getAllNotifications());
        now.removeAll(shown);
        // Exactly one new notification must result from one message.
        assertEquals(1, now.size());
        return now.get(0);
    }

    /** Taps the notification: runs NotifyManagerAct with its intent, which finishes at once. */
    private static void tap(Notification notification) {
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotifyManagerAct.class.getName(), intent.getComponent().getClassName());
        // NotifyManagerAct is set up with the tapped intent and must be finishing right after,
        // having only forwarded it.
        assertTrue(Robolectric.buildActivity(NotifyManagerAct.class, intent).setup().get().isFinishing());
    }

    @Test
    public void aPushIsShownAndItsTapStartsTheAppOnItsScreen() throws Exception {
        Robolectric.buildActivity(SplashAct.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The bind done during SplashAct's setup must leave a channel id under "baidu_push_id".
        String channel = PreferenceHelper.getString("baidu_push_id", null);
        assertNotNull(channel);
        // Every request must then carry that id as push_id.
        assertEquals(channel, RequestUtil.getParams(null, false).get("push_id"));

        Notification notification = push(PRODUCT_LINK);
        assertEquals("新品上架", shadowOf(notification).getContentTitle());
        assertEquals("明前龙井到货", shadowOf(notification).getContentText());
        tap(notification);
        // A tap while no screen is running must start SplashAct.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashAct.class.getName(), start.getComponent().getClassName());
        SplashAct splash = Robolectric.buildActivity(SplashAct.class, start).setup().get();
        // Ends the guide video by hand, then advances the main looper three seconds so the splash
        // screen's delayed start of MainTabAct fires.
        shadowOf((VideoView) splash.findViewById(R.id.vv_guide)).getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // MainTabAct, started with the splash screen's intent, must pass the push on to
        // ProductDetailsAct for p1.
        MainTabAct main = Robolectric.buildActivity(MainTabAct.class, next(MainTabAct.class)).setup().get();
        assertEquals("p1", next(ProductDetailsAct.class).getStringExtra("product_id"));
    }

    @Test
    public void aTapWhileTheAppRunsIsRoutedByTheMainScreen() throws Exception {
        // With MainTabAct already running, taps are routed without going through SplashAct.
        MainTabAct main = Robolectric.buildActivity(MainTabAct.class).setup().get();
        Notification product = push(PRODUCT_LINK);
        Notification feedback = push("{\"messageType\":4,\"title\":\"意见反馈\",\"content\":\"客服回复了您的反馈\"}");
        tap(product);
        assertEquals("p1", next(ProductDetailsAct.class).getStringExtra("product_id"));
        tap(feedback);
        next(FeedBackAct.class);
        // A type-1 push still shows a notification, but its tap must start nothing from the main
        // screen.
        tap(push("{\"messageType\":1,\"title\":\"鲜品汇\",\"content\":\"早安\"}"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
