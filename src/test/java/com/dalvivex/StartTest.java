/*
 * Drives the app's launch path under Robolectric. splashToNext builds SplashAct from the launcher
 * intent and ends its video by hand. It then advances the main looper past the advert delay and
 * builds whatever activity the splash started. The first test launches twice in one run: the first
 * launch must reach GuideAct, and once the guide's start button is pressed the second must reach
 * MainTabAct directly. The advert test stores the current version and starts the server first. The
 * tab test checks that each tab leaves exactly one visible fragment.
 */
package com.dalvivex;

import static com.dalvivex.ServerTestSupport.open;
import static com.dalvivex.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.dalvivex.module.MainTabAct;
import com.dalvivex.module.category.fragment.CategoryFrg;
import com.dalvivex.module.club.fragment.ClubFrg;
import com.dalvivex.module.home.fragment.HomeFrg;
import com.dalvivex.module.self.fragment.SelfFrg;
import com.dalvivex.utils.PreferenceHelper;
import com.dalvivex.utils.SystemUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start: SplashAct from the launcher, the guide on a version's first run, then the four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The Robolectric application; its package manager supplies the same launcher intent the home
     * screen would send.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the next activity, already built and set up by open, after asserting that the splash
     * finished itself.
     */
    private Activity splashToNext() throws Exception {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashAct.class, launch).setup().get();
        VideoView video = (VideoView) splash.findViewById(R.id.vv_guide);
        // Robolectric never plays the video, so its completion listener is called directly, with a
        // null player, to move past it.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        // Idling for a duration runs every post delayed up to that point, which lets the splash's
        // timed step fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a server's advert shows for 2 s
        assertTrue(splash.isFinishing());
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the previous one.
        return open(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void firstRunGoesThroughTheGuideAndLaterRunsStraightToTheTabs() throws Exception {
        Activity guide = splashToNext();
        assertEquals(GuideAct.class, guide.getClass());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        // Jumps to the last page without smooth scrolling; the idle below runs the pending page
        // callbacks before the start button is clicked.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.bt_guide_start).performClick();
        assertEquals(MainTabAct.class, open(shadowOf(guide).getNextStartedActivity()).getClass());

        // A second launch in the same test sees what the guide path stored, so it skips the guide.
        assertEquals(MainTabAct.class, splashToNext().getClass());
    }

    @Test
    public void theServersAdvertAfterTheVideoCanBeSkipped() throws Exception {
        // The advert image is fetched from this server, so it must be running before SplashAct is
        // built.
        ServerTestSupport.startServer();
        PreferenceHelper.putString("version_string", SystemUtil.getVersion(context)); // not this version's first run
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashAct.class, launch).setup().get();
        ImageView advert = (ImageView) splash.findViewById(R.id.iv_splash_advert);
        // Polls until the advert's drawable is set, so the download has finished before the video
        // is ended.
        waitFor(() -> advert.getDrawable() != null);
        shadowOf((VideoView) splash.findViewById(R.id.vv_guide)).getOnCompletionListener().onCompletion(null);
        View skip = splash.findViewById(R.id.bt_jump);
        // The skip button must be showing once the video ends while the advert is on screen.
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertTrue(splash.isFinishing());
        // The intent is only read, not opened, so MainTabAct itself is not built here.
        assertEquals(MainTabAct.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainTabAct main = Robolectric.buildActivity(MainTabAct.class).setup().get();
        // tabs[i] is paired with fragments[i] by index; both arrays must keep the same order and
        // length.
        int[] tabs = {R.id.ntv_main_tab_home, R.id.ntv_main_tab_club, R.id.ntv_main_tab_category, R.id.ntv_main_tab_self};
        Class<?>[] fragments = {HomeFrg.class, ClubFrg.class, CategoryFrg.class, SelfFrg.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Idling commits the fragment transaction the click posted, so visibility is read
            // after the switch.
            shadowOf(Looper.getMainLooper()).idle();
            int visible = 0;
            // getFragments can hold null entries, hence the check; counting visible fragments
            // catches an old tab left showing.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment != null && fragment.isVisible()) {
                    assertEquals(fragments[i], fragment.getClass());
                    visible++;
                }
            }
            assertEquals(1, visible);
        }
    }
}
