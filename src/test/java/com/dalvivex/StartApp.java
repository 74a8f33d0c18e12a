/*
 * Starts the app from its launcher intent under Robolectric and walks through the first screens,
 * saving a PNG of each. After the shop server is started, open builds and screenshots each
 * activity, and follow idles the main looper and opens the activity the previous one started. The
 * splash video's completion listener is invoked directly, the guide, when shown, is set to its
 * last page and its start button clicked, and each main tab is clicked in turn with a pause for
 * server data before its screenshot.
 */
package com.dalvivex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.VideoView;

import com.dalvivex.module.MainTabAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as Android does: SplashAct from the launcher intent; the splash video's end is
 * signalled (no decoder plays it here) and each activity the app then starts is followed, the
 * guide swiped to its last page and each main tab tapped. A screenshot of every screen goes to
 * target/screens/NAME.png. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ServerTestSupport.startServer();
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        VideoView video = (VideoView) activity.findViewById(R.id.vv_guide);
        // No decoder plays the video here, so the listener the activity registered is called
        // directly with a null player.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        activity = follow(activity);
        if (activity instanceof GuideAct) {
            ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_guide);
            // false jumps to the last page without a scroll animation, so the screenshot sees it
            // at once.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            screenshot(activity, "GuideAct_last");
            activity.findViewById(R.id.bt_guide_start).performClick();
            activity = follow(activity);
        }
        if (activity instanceof MainTabAct) {
            String[] tabs = {"home", "club", "category", "self"};
            int[] ids = {R.id.ntv_main_tab_home, R.id.ntv_main_tab_club, R.id.ntv_main_tab_category, R.id.ntv_main_tab_self};
            for (int i = 0; i < ids.length; i++) {
                activity.findViewById(ids[i]).performClick();
                // A fixed two-second wait, not a condition, because a tab's loaded state has no
                // single signal to poll.
                settle(); // each tab's data and images come from the server
                screenshot(activity, "MainTabAct_" + tabs[i]);
            }
        }
    }

    private void settle() throws Exception {
        // Waits on wall-clock time while waitFor keeps running the main looper, so responses and
        // images still arrive during the pause.
        long settled = System.currentTimeMillis() + 2000;
        ServerTestSupport.waitFor(() -> System.currentTimeMillis() > settled);
    }

    private Activity follow(Activity from) throws Exception {
        // Runs pending main-thread work first, since the activity may start the next one from a
        // posted task.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the next started intent off the queue; when none was started it is null and open
        // throws a NullPointerException.
        return open(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs the activity through create, start, resume and visible, so the decor view is
        // laid out before the screenshot.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        screenshot(activity, type.getSimpleName());
        return activity;
    }

    private void screenshot(Activity activity, String name) throws Exception {
        // Lets queued layout and drawing work finish before the screen is captured.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on the first screenshot; later ones overwrite files with the same
        // name.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name + " -> " + file);
    }
}
