package com.dalvivex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.dalvivex.base.BaseResponse;
import com.dalvivex.module.self.activity.LoginAct;
import com.dalvivex.module.self.domain.AddressInfo;
import com.dalvivex.module.self.domain.LoginRes;
import com.dalvivex.module.self.factory.SelfDataTool;
import com.dalvivex.net.VolleyCallBack;
import com.dalvivex.utils.Utils;
import com.tallenor.kmpullrefresh.KMPullRefreshView;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.IntSupplier;

/**
 * What every test against the stand-in shop server (stubs/server) needs. The server is loaded by
 * the JVM's own class loader, so that every Robolectric sandbox talks to the one running server.
 */
public final class ServerTestSupport {

    private static long lastPhone;

    private ServerTestSupport() {
    }

    public static void startServer() throws Exception {
        server("ShopServer").getMethod("ensureRunning").invoke(null);
        // The app's EventBus outlives a test: screens an earlier test left open would still answer
        // this test's events (and send requests of their own), so they are let go first.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** Logs a fresh user in through the server (a new phone each call) and stores what LoginAct stores. */
    public static LoginRes logIn() throws Exception {
        return logIn(freshPhone());
    }

    /** A phone no other test uses. */
    public static String freshPhone() {
        lastPhone = Math.max(lastPhone + 1, System.currentTimeMillis());
        return "13" + String.format("%09d", lastPhone % 1000000000L);
    }

    /** Logs the phone's user in through the server (e.g. a seed account) and stores what LoginAct stores. */
    public static LoginRes logIn(String phone) throws Exception {
        startServer();
        Utils.clearData(); // what logging out leaves
        ServerTestSupport.<BaseResponse>call(cb -> SelfDataTool.getInstance().getValidateCode(null, Collections.singletonMap("phoneCode", phone), cb));
        String code = smsCode(phone);
        LoginRes login = call(cb -> SelfDataTool.getInstance().oauthLogin(null, phone, code, cb));
        if (!login.isSuccess()) throw new AssertionError(login.getData());
        new LoginAct().saveBasePrams(login);
        return login;
    }

    /** Saves a delivery address for the logged-in user through the app's own address call (the first becomes the default). */
    public static void saveAddress(String name, String deliveryId) throws Exception {
        Map<String, String> address = new HashMap<>();
        address.put("addressee", name);
        address.put("phoneCode", "13800000000");
        address.put("deliveryId", deliveryId);
        address.put("detailAdres", "中山路1号");
        AddressInfo saved = call(cb -> SelfDataTool.getInstance().addressAdd(null, address, cb));
        assertTrue(saved.getData(), saved.isSuccess());
    }

    /** The code the server last sent to the phone by SMS (what the phone's inbox shows), or null. */
    public static String smsCode(String phone) throws Exception {
        return (String) server("Users").getMethod("lastCode", String.class).invoke(null, phone);
    }

    /** Runs the main looper until the condition holds (Volley answers arrive on it after real HTTP). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting");
    }

    /** Waits for the toast with this text. */
    public static void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Starts the screen the intent names, as Android does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Waits for the next screen the app starts and checks that it is the expected one. */
    public static Intent next(Class<?> expected) throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the list's row (counted after its headers; -1 is the last header). */
    public static void tapRow(ListView list, int row) {
        int position = list.getHeaderViewsCount() + row;
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Lays the list out on a tall screen, so that the rows a test taps have their views. */
    public static void lay(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 4000);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Pulls the list up until its footer turns off (the last page came back); returns the number of pulls. */
    public static int pageToTheEnd(KMPullRefreshView.OnFooterRefreshListener owner, KMPullRefreshView refresh,
                                   IntSupplier count) throws Exception {
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        int pulls = 0;
        while (footer.getVisibility() == View.VISIBLE) {
            int before = count.getAsInt();
            owner.onFooterRefresh(refresh);
            waitFor(() -> count.getAsInt() > before || footer.getVisibility() != View.VISIBLE);
            pulls++;
        }
        return pulls;
    }

    public interface Request<T> {
        void send(VolleyCallBack<T> callBack);
    }

    /** Sends a request through one of the app's data tools and waits for its answer. */
    public static <T> T call(Request<T> request) throws Exception {
        Object[] result = new Object[1];
        request.send(new VolleyCallBack<T>() {
            @Override
            public void loadSucceed(T response) {
                result[0] = response;
            }

            @Override
            public void loadFailed(VolleyError error) {
                result[0] = error;
            }
        });
        waitFor(() -> result[0] != null);
        if (result[0] instanceof VolleyError) throw new AssertionError(result[0]);
        @SuppressWarnings("unchecked") T response = (T) result[0];
        return response;
    }

    /** A static field of one of the server's classes (its state or seed), e.g. to change what it answers. */
    public static Object serverField(String className, String field) throws Exception {
        Field f = server(className).getDeclaredField(field);
        f.setAccessible(true);
        return f.get(null);
    }

    private static Class<?> server(String name) throws ClassNotFoundException {
        return ClassLoader.getSystemClassLoader().loadClass("stubserver." + name);
    }
}
