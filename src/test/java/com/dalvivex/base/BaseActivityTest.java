/*
 * Builds activities through Robolectric and checks what BaseActivity did with them. Probe logs
 * each hook it runs, together with whether the content frame already existed at that point. The
 * login tests switch between logged out and logged in by writing token_string through
 * PreferenceHelper between builds. The last test builds MainTabAct and GuideAct, then checks App's
 * activity stack before and after cleanOtherActivity and a destroy.
 */
package com.dalvivex.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.TextView;

import com.dalvivex.GuideAct;
import com.dalvivex.R;
import com.dalvivex.module.MainTabAct;
import com.dalvivex.module.self.activity.AddressAct;
import com.dalvivex.module.self.activity.LoginAct;
import com.dalvivex.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseActivity's template (hooks, default title, binding, login gate) and App's activity stack.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Smallest BaseActivity subclass; each hook appends its name and a lookup of R.id.fl_content,
     * so the list's string form shows both call order and layout state.
     */
    public static class Probe extends BaseActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void initBeforeSetContentView(Bundle savedInstanceState) {
            // Here true means the frame is absent, as this hook runs before the content view is
            // set.
            calls.add("before:" + (findViewById(R.id.fl_content) == null));
        }

        @Override
        protected int getChildInflateLayout() {
            return R.layout.act_empty;
        }

        @Override
        protected void initViews() {
            calls.add("views:" + (findViewById(R.id.fl_content) != null));
            // The title set here is read back from public_title_middle by the first test.
            setTitleMiddleText("标题");
        }
    }

    @Test
    public void hooksRunAroundTheDefaultTitleLayout() {
        Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
        // Two entries mean each hook ran once: no frame before the layout, the frame present by
        // initViews.
        assertEquals("[before:true, views:true]", probe.calls.toString());
        assertEquals("标题", ((TextView) probe.findViewById(R.id.public_title_middle)).getText().toString());
        // The default title's left view finishes the activity.
        probe.findViewById(R.id.public_title_left).performClick();
        assertTrue(probe.isFinishing());
    }

    @Test
    public void aScreenThatNeedsLoginSendsALoggedOutUserToLogin() {
        // With no token stored, AddressAct finishes during setup and starts LoginAct.
        AddressAct address = Robolectric.buildActivity(AddressAct.class).setup().get();
        assertTrue(address.isFinishing());
        assertEquals(LoginAct.class.getName(), shadowOf(address).getNextStartedActivity().getComponent().getClassName());

        // Storing a token before the second build makes the same screen count as logged in, so it
        // neither finishes nor starts anything.
        PreferenceHelper.putString("token_string", "tk");
        address = Robolectric.buildActivity(AddressAct.class).setup().get();
        assertFalse(address.isFinishing());
        assertNull(shadowOf(address).getNextStartedActivity());
    }

    @Test
    public void isLoggedAsksALoggedOutUserToLogIn() {
        Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
        // When logged out, isLogged returns false and, as side effects, shows the login prompt
        // toast and starts LoginAct.
        assertFalse(probe.isLogged());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginAct.class.getName(), shadowOf(probe).getNextStartedActivity().getComponent().getClassName());

        PreferenceHelper.putString("token_string", "tk");
        // The null below holds because the LoginAct intent was already taken by the call above;
        // after the token is set isLogged starts nothing new.
        assertTrue(probe.isLogged());
        assertNull(shadowOf(probe).getNextStartedActivity());
    }

    @Test
    public void cleanOtherActivityKeepsOnlyTheMainScreen() {
        MainTabAct main = Robolectric.buildActivity(MainTabAct.class).setup().get();
        ActivityController<GuideAct> guide = Robolectric.buildActivity(GuideAct.class).setup();
        // containsAct returns the live instance of the given class from App's stack, or null.
        assertSame(guide.get(), App.getInstance().containsAct(GuideAct.class));

        // cleanOtherActivity only calls finish; the guide stays in the stack until it is
        // destroyed.
        App.getInstance().cleanOtherActivity();
        assertTrue(guide.get().isFinishing());
        assertFalse(main.isFinishing());

        // Destroying the guide removes it from the stack, while MainTabAct stays.
        guide.destroy();
        assertNull(App.getInstance().containsAct(GuideAct.class));
        assertSame(main, App.getInstance().containsAct(MainTabAct.class));
    }
}
