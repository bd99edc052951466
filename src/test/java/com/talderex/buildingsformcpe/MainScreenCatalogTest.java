package com.talderex.buildingsformcpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.buildings.BuildingsCatalogFragment;
import app.buildings.CategoryBuildingsFragment;
import catalogserver.CatalogServer;

/**
 * Job a/b: the main screen opens the catalog's pages, and the home feed and a category page fill from the catalog server;
 * the page it opens on, My buildings, and the app bar's drawer and world editor buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenCatalogTest {
    @Test
    public void mainScreenShowsTheCatalogFromTheServer() throws Exception {
        CatalogServer server = CatalogServer.start();
        try {
            BuildingsTabsActivity activity = Robolectric.buildActivity(BuildingsTabsActivity.class).setup().get();
            settle();
            // my buildings, the home feed, then one page per catalog category
            assertEquals(2 + app.buildings.BuildingCategories.CATEGORIES.size(), activity.viewPager.getAdapter().getCount());
            assertTrue(listSize(activity, BuildingsCatalogFragment.class) > 0);
            activity.viewPager.setCurrentItem(2, false);
            settle();
            assertTrue(listSize(activity, CategoryBuildingsFragment.class) > 0);
        } finally {
            server.stop();
        }
    }

    @Test
    public void theAppOpensOnMyBuildingsWithItsList() throws Exception {
        BuildingsTabsActivity activity = Robolectric.buildActivity(BuildingsTabsActivity.class).setup().get();
        settle();
        Fragment page = activity.getCurrentFragment();
        assertTrue(page instanceof app.buildings.MyBuildingsFragment);
        ViewGroup content = page.getView().findViewById(R.id.my_buildings_content);
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void theAppBarsButtonsOpenTheDrawerAndTheWorldEditor() throws Exception {
        BuildingsTabsActivity activity = Robolectric.buildActivity(BuildingsTabsActivity.class).setup().get();
        settle();
        // the toolbar's navigation button, the drawer's
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof android.widget.ImageButton) activity.toolbar.getChildAt(i).performClick();
        }
        // the drawer slides in as frames are drawn
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            activity.drawerLayout.computeScroll();
        }
        assertTrue(activity.isDrawerOpen());
        activity.closeDrawer();
        settle();
        activity.worldEditorButton.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WorldsListActivityWithEvents.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(com.talderex.isometricviewer.engine.EditorMode.WORLD_EDITING, editor.intent.getSerializableExtra("mode"));
        assertEquals(224, editor.requestCode);
    }

    private static int listSize(BuildingsTabsActivity activity, Class<? extends Fragment> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.getView() != null) {
                RecyclerView list = find(fragment.getView());
                if (list != null && list.getAdapter() != null) return list.getAdapter().getItemCount();
            }
        }
        return 0;
    }

    public static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // the catalog's requests run on OkHttp's threads and post their answers to the main loop; the main loop's clock
    // moves on with the real one (animations, debounced clicks)
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }
}
