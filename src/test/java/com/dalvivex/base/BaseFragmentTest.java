/*
 * Checks when BaseFragment's lazy hook fires relative to view creation. Probe counts calls of
 * initViews and initViewsFroLazy. Each test sets the user-visible hint before or after a commitNow
 * that attaches the fragment to a bare FragmentActivity. Both counters are then read after each
 * step.
 */
package com.dalvivex.base;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.dalvivex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * BaseFragment's lazy load: the lazy hook runs once, when the view exists and the page is visible.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * Counts hook calls; views shows the view was built, lazyLoads how often the lazy hook fired.
     */
    public static class Probe extends BaseFragment {
        int views;
        int lazyLoads;

        @Override
        protected int getChildInflateLayout() {
            return R.layout.act_empty;
        }

        @Override
        protected void initViews() {
            views++;
        }

        @Override
        protected void initViewsFroLazy() {
            lazyLoads++;
        }
    }

    @Test
    public void theLazyHookRunsOnceWhenThePageBecomesVisible() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Probe probe = new Probe();
        // Hidden before attaching, so building the view runs initViews but not the lazy hook.
        probe.setUserVisibleHint(false);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, probe).commitNow();
        assertEquals(1, probe.views);
        assertEquals(0, probe.lazyLoads);

        // Showing, hiding and showing again yields one lazy load: later visibility changes do not
        // repeat it.
        probe.setUserVisibleHint(true);
        probe.setUserVisibleHint(false);
        probe.setUserVisibleHint(true);
        assertEquals(1, probe.lazyLoads);
    }

    @Test
    public void aPageVisibleBeforeItsViewExistsLoadsWhenTheViewIsMade() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Probe probe = new Probe();
        // Visible before attaching: with no view yet the hint alone loads nothing, and commitNow's
        // view creation triggers the load.
        probe.setUserVisibleHint(true);
        assertEquals(0, probe.lazyLoads);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, probe).commitNow();
        assertEquals(1, probe.lazyLoads);
    }
}
