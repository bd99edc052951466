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
 * the home feed's sorts; the page it opens on, My buildings, with its mode button, and the app bar's drawer and world editor buttons.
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

    /** A catalog of 26 buildings, n26 the newest (the stand-in's own data has 12: one page). */
    private static CatalogServer catalogOf26() throws Exception {
        java.io.File dir = java.nio.file.Files.createTempDirectory("catalog").toFile();
        org.json.JSONArray buildings = new org.json.JSONArray();
        for (int i = 1; i <= 26; i++) {
            buildings.put(new org.json.JSONObject().put("_id", String.format("n%02d", i)).put("name", "Hut " + i).put("createdTimestamp", i).put("fileBlocksUrl", "n" + i));
        }
        java.nio.file.Files.write(new java.io.File(dir, "buildings.json").toPath(), buildings.toString().getBytes());
        for (String file : new String[] {"trending.json", "blocks.txt"}) {
            java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/catalogserver", file), dir.toPath().resolve(file));
        }
        System.setProperty("catalog.data", dir.getPath());
        try {
            return CatalogServer.start();
        } finally {
            System.clearProperty("catalog.data");
        }
    }

    private static BuildingsCatalogFragment homeFeed(BuildingsTabsActivity activity) throws InterruptedException {
        activity.viewPager.setCurrentItem(1, false);
        settle();
        return (BuildingsCatalogFragment) activity.getCurrentFragment();
    }

    /** The home feed's toolbar sort menu, item [id] (0 best, 1 today, 2 random, 3 newest). */
    private static void chooseSort(BuildingsTabsActivity activity, int id) throws InterruptedException {
        activity.findViewById(R.id.trending_sort_btn).performClick();
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
        settle();
    }

    private static java.util.List<String> keys(BuildingsCatalogFragment feed) {
        java.util.List<String> keys = new java.util.ArrayList<>();
        for (BuildingOnline building : feed.adapter.items) keys.add(building == null ? null : building.getKey());
        return keys;
    }

    @Test
    public void eachSortOfTheHomeFeedShowsItsOwnListAndNewestPagesToTheEnd() throws Exception {
        CatalogServer server = catalogOf26();
        try {
            BuildingsTabsActivity activity = Robolectric.buildActivity(BuildingsTabsActivity.class).setup().get();
            BuildingsCatalogFragment feed = homeFeed(activity);
            chooseSort(activity, 2);
            assertEquals(26, feed.adapter.items.size());
            chooseSort(activity, 3);
            // the random list is gone: the first page of the newest
            assertEquals(20, feed.adapter.items.size());
            assertEquals("n26", keys(feed).get(0));
            assertEquals("n07", keys(feed).get(19));
            // scrolled to the end, the next page comes, and it is the last
            RecyclerView list = find(feed.getView());
            list.scrollToPosition(19);
            settle();
            assertEquals(26, keys(feed).size());
            assertEquals("n01", keys(feed).get(25));
            assertTrue(feed.getLoaded());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theChosenSortIsKeptThroughARotationAndANewStart() throws Exception {
        CatalogServer server = catalogOf26();
        try {
            org.robolectric.android.controller.ActivityController<BuildingsTabsActivity> screen =
                    Robolectric.buildActivity(BuildingsTabsActivity.class).setup();
            homeFeed(screen.get());
            chooseSort(screen.get(), 3);
            screen.recreate();
            settle();
            // the rotated feed starts again at the newest, not at the saved offset
            BuildingsCatalogFragment rotated = homeFeed(screen.get());
            assertEquals(20, rotated.adapter.items.size());
            assertEquals("n26", keys(rotated).get(0));
            screen.pause().stop().destroy();
            BuildingsCatalogFragment next = homeFeed(Robolectric.buildActivity(BuildingsTabsActivity.class).setup().get());
            assertEquals(app.buildings.CatalogSort.NEW, next.getSortMode());
            assertEquals("n26", keys(next).get(0));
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

    /** My buildings, shown, has the toolbar's button as its Online / Offline menu (the home feed beside it took it before). */
    @Test
    public void myBuildingsHasTheToolbarsModeButton() throws Exception {
        BuildingsTabsActivity activity = Robolectric.buildActivity(BuildingsTabsActivity.class).setup().get();
        settle();
        app.buildings.MyBuildingsFragment page = (app.buildings.MyBuildingsFragment) activity.getCurrentFragment();
        android.widget.TextView button = activity.findViewById(R.id.trending_sort_btn);
        assertEquals(activity.getString(R.string.offline), button.getText().toString());
        homeFeed(activity);
        activity.viewPager.setCurrentItem(0, false);
        settle();
        chooseSort(activity, 0);
        assertEquals(app.buildings.ConnectionState.ONLINE, page.getMode());
        assertEquals(activity.getString(R.string.online), button.getText().toString());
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
