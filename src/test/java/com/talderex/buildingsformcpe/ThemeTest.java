/*
 * Writes dark mode on and the classic interface into the theme preferences, starts the main
 * screen, and waits until ThemeController reports the theme applied. It then checks the default
 * night mode, the activity's resolved primary colour, and that the content view is visible.
 */
package com.talderex.buildingsformcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import app.buildings.ThemeController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job g: the stored dark mode and interface choice are applied to the screens the app opens. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    @Test
    public void storedDarkModeAndClassicInterfaceApplyAtStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("theme", Context.MODE_PRIVATE).edit()
                .putBoolean("darkMode", true).putBoolean("minecraftInterface", false).commit();
        try (ActivityController<BuildingsTabsActivity> controller = Robolectric.buildActivity(BuildingsTabsActivity.class).setup()) {
            // Sleeping between idles gives work outside the main looper time to post back; the
            // loop ends early once themeApplied is true, after at most 200 rounds, about 2 s.
            for (int i = 0; i < 200 && !ThemeController.themeApplied; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Ten more rounds after the flag let tasks queued by applying the theme, such as
            // remaking the screen, finish before the checks.
            for (int i = 0; i < 10; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(ThemeController.themeApplied);
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            // the screen is made again with the loaded choice (the controller holds the new one)
            BuildingsTabsActivity activity = controller.get();
            {
                assertTrue("dark mode", ThemeController.isNightMode(activity));
                // Night mode is on while isDarkTheme is false, so the two stored choices are
                // checked separately.
                assertFalse("the classic interface", ThemeController.isDarkTheme(activity));
                TypedValue primary = new TypedValue();
                // resolveRefs true follows references, so data holds the final colour value rather
                // than a resource reference.
                activity.getTheme().resolveAttribute(com.google.android.material.R.attr.colorPrimary, primary, true);
                assertEquals("the classic theme's colours", 0xFF1565C0, primary.data);
                assertEquals("the screen shows once the theme is applied", View.VISIBLE,
                        activity.findViewById(android.R.id.content).getVisibility());
            }
        }
    }
}
