/*
 * Checks the drawer coach mark on the main screen: it stays hidden until the install preference
 * counts an install, appears after that, and is marked completed either by its done button or by
 * opening the drawer. startFocused builds the main activity, gives it window focus and advances
 * the main looper far enough for the hint to show or not, and find searches the window's views for
 * a TextView with the expected text. Within drawerHintShowsAfterAnInstallUntilDone the order of
 * steps matters: the start with nothing installed has to come before the install is written.
 */
package com.talderex.buildingsformcpe;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.worlds.ContextualOnboarding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** Job f: after the first install, the main screen's coach mark points at the editor button until the user is done with it. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null when nothing under the view matches; contentEquals compares with any CharSequence, so
     * styled text still matches by its characters.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * When no hint is expected, the looper advances 1.5 s of posted work, which is past the 1.2 s
     * delay, so a missing hint is a real absence; when it is expected, the clock stops at 1.1 s
     * and tasks then run one by one, because the card keeps pulsing without end.
     */
    private static BuildingsTabsActivity startFocused(boolean hintExpected) {
        ActivityController<BuildingsTabsActivity> controller = Robolectric.buildActivity(BuildingsTabsActivity.class).setup();
        controller.windowFocusChanged(true);
        BuildingsTabsActivity activity = controller.get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        if (!hintExpected) {
            looper.idleFor(Duration.ofMillis(1500));
            return activity;
        }
        // the hint comes 1.2 s after the focus; its card then pulses without end, so the loop runs one task at a time
        looper.idleFor(Duration.ofMillis(1100));
        String title = activity.getString(R.string.onboarding_drawer_title);
        // At most 500 single tasks are run, stopping as soon as the title is in the window; the
        // caller's assertions then decide whether it came.
        for (int i = 0; i < 500 && find(activity.getWindow().getDecorView(), title) == null; i++) looper.runOneTask();
        return activity;
    }

    @Test
    public void drawerHintShowsAfterAnInstallUntilDone() {
        Context context = RuntimeEnvironment.getApplication();
        BuildingsTabsActivity fresh = startFocused(false);
        assertNull("nothing installed yet: no hint", find(fresh.getWindow().getDecorView(), fresh.getString(R.string.onboarding_drawer_title)));

        // Records one install in the preference the hint depends on; commit writes synchronously,
        // so the next activity start reads it.
        context.getSharedPreferences("buildingsInstalled", 0).edit().putInt("installed", 1).commit();
        BuildingsTabsActivity activity = startFocused(true);
        View root = activity.getWindow().getDecorView();
        assertNotNull(find(root, activity.getString(R.string.onboarding_drawer_message)));
        find(root, activity.getString(R.string.onboarding_done)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing done completes only the drawer step and not the whole flow, which the
        // isFlowSkipped check below confirms.
        assertTrue(ContextualOnboarding.isStepCompleted(activity, "catalog_open_drawer_v1"));
        assertNull(find(root, activity.getString(R.string.onboarding_drawer_title)));
        assertFalse(ContextualOnboarding.isFlowSkipped(activity));

        // A third start, with the install still recorded, shows no hint because the step is now
        // stored as completed.
        BuildingsTabsActivity again = startFocused(false);
        assertNull("a done hint is not shown again", find(again.getWindow().getDecorView(), again.getString(R.string.onboarding_drawer_title)));
    }

    @Test
    public void openingTheDrawerCompletesTheDrawerHint() {
        BuildingsTabsActivity activity = startFocused(false);
        // Opening without animation lets the step check run right after, with no looper idling.
        activity.drawerLayout.openDrawer(activity.navigationView, false);
        assertTrue(ContextualOnboarding.isStepCompleted(activity, "catalog_open_drawer_v1"));
    }
}
