/*
 * Robolectric tests of the main screen's catalog flows against a local CatalogServer. Before each
 * test the server is started and BuildingsTabsActivity is built and settled; after it, whichever
 * server is then current is stopped. Cards are reached through the home feed's adapter and list,
 * laid out or scrolled into view. The install path runs through helpers in a fixed order: download
 * opens the worlds screen, and place or placeAndInstall drive the engine it starts and keep its
 * controller in the engine field. endEngine hands the engine's result back, and doneDialogAfter or
 * doneDialog deliver the worlds screen's result to the main screen.
 */
package com.talderex.buildingsformcpe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.talderex.buildingsformcpe.online.SearchActivity;
import com.talderex.buildingsformcpe.online.SearchFragment;
import com.talderex.buildingsformcpe.online.SingleBuildingActivity;
import com.talderex.isometricviewer.WorldsScreenTest;
import com.talderex.isometricviewer.engine.Building;
import com.talderex.isometricviewer.engine.BuildingPlacer;
import com.talderex.isometricviewer.engine.BuildingPlacer2;
import com.talderex.isometricviewer.engine.BuildingViewerScreen;
import com.talderex.isometricviewer.engine.Dimension;
import com.talderex.isometricviewer.engine.EditorMode;
import com.talderex.isometricviewer.engine.EngineHarness;
import com.talderex.isometricviewer.engine.FinalReviewScreen;
import com.talderex.isometricviewer.engine.MainActivity;
import com.talderex.isometricviewer.engine.PlacingScreen2D;
import com.talderex.isometricviewer.engine.ShadowGlNames;
import com.talderex.isometricviewer.engine.World;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.building.BuildingCardFragment;
import app.buildings.BuildingCatalogAdapter;
import app.buildings.CategoryBuildingsFragment;
import app.buildings.BuildingsCatalogFragment;
import app.buildings.SearchHubFragment;
import app.buildings.SearchResultsFragment;
import app.buildings.TrendingFragment;
import catalogserver.CatalogServer;

/**
 * Jobs c-g and i from the main screen (the toolbar's search, its trending queries, a card's similar buildings, one
 * shared building, a card's preview carousel, a previewed building shown in the viewer, a downloaded one exported as
 * an add-on and placed into a world), then the category page's rules and the trending list's.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogScreensTest {
    /**
     * Replaced by tests that stop and restart the server, so stopServer always stops the current
     * one.
     */
    private CatalogServer server;
    /**
     * Kept so tests can pause, stop, restart and resume the main screen around a delivered
     * activity result.
     */
    private org.robolectric.android.controller.ActivityController<BuildingsTabsActivity> screen;
    private BuildingsTabsActivity activity;

    /**
     * The server is started before the activity is built, so the requests the main screen makes
     * while it is set up and settled reach it.
     */
    @Before
    public void openMainScreen() throws Exception {
        server = CatalogServer.start();
        screen = Robolectric.buildActivity(BuildingsTabsActivity.class).setup();
        activity = screen.get();
        MainScreenCatalogTest.settle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Opens the search through the toolbar's action_search item. The hub is found by its tag
     * "search_hub", and is null if it was not added.
     */
    private SearchHubFragment openSearch() throws InterruptedException {
        shadowOf(activity).clickMenuItem(R.id.action_search);
        MainScreenCatalogTest.settle();
        return (SearchHubFragment) activity.getSupportFragmentManager().findFragmentByTag("search_hub");
    }

    /**
     * Measures and lays out the list at exactly 1080 by 20000 px, which is tall enough for rows
     * far down the adapter to be bound, so a holder exists for the position. For a position with
     * no bound row, findViewHolderForAdapterPosition returns null and the itemView read throws.
     */
    private static View rowAt(Fragment fragment, int position) {
        RecyclerView list = MainScreenCatalogTest.find(fragment.getView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the adapter of the first BuildingsCatalogFragment's list, and throws an
     * AssertionError if the main screen holds none.
     */
    private BuildingCatalogAdapter homeFeed() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BuildingsCatalogFragment) return (BuildingCatalogAdapter) MainScreenCatalogTest.find(fragment.getView()).getAdapter();
        }
        throw new AssertionError("no home feed");
    }

    /** The card of the building [key] on the home feed, laid out. */
    private View homeCard(String key) {
        // The card's position is found by walking the adapter's items until the key matches; a key
        // that is absent runs past the list's end and throws.
        BuildingCatalogAdapter cards = homeFeed();
        int position = 0;
        while (!key.equals(cards.items.get(position).getKey())) position++;
        // The loop keeps the last BuildingsCatalogFragment it meets, and rowAt then lays out that
        // fragment's list.
        Fragment feed = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BuildingsCatalogFragment) feed = fragment;
        }
        return rowAt(feed, position);
    }

    // the native graphics mode decodes as a device does: the app bar's follow button of the search in the game style
    @Test
    public void aQueryTypedInTheSearchListsItsBuildings() throws Exception {
        SearchHubFragment hub = openSearch();
        search(hub, "house");
        // After the search, the hub's results fragment is a SearchResultsFragment.
        SearchResultsFragment results = (SearchResultsFragment) hub.findResultsFragment();
        // "Oak cottage" and "Stone villa" are houses by category only: the search reads names and authors
        assertEquals(1, results.getAdapter().countItems());
        assertEquals("Lake house", results.getAdapter().items.get(0).getName());
        // The activity reports the query just searched as its active query.
        assertEquals("house", activity.getActiveSearchQuery());
    }

    /**
     * Types the query and fires the search action on the input, as the keyboard's search key does,
     * then settles.
     */
    private static void search(SearchHubFragment hub, String query) throws InterruptedException {
        hub.getSearchInput().setText(query);
        hub.getSearchInput().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MainScreenCatalogTest.settle();
    }

    @Test
    public void backFromResultsShowsTrendingAndTheRecentSearchThenBackClosesTheSearch() throws Exception {
        SearchHubFragment hub = openSearch();
        search(hub, "House");
        // The first back leaves the results, and the hub shows trending again together with the
        // chip of the recent search.
        activity.getOnBackPressedDispatcher().onBackPressed();
        MainScreenCatalogTest.settle();
        assertTrue(hub.findResultsFragment() instanceof TrendingFragment);
        // the recent search's chip forgets it
        ((com.google.android.material.chip.Chip) hub.getRecentChipGroup().getChildAt(0)).performCloseIconClick();
        // Closing the chip removes the query both from the chip group and from the history store.
        assertEquals(0, hub.getRecentChipGroup().getChildCount());
        assertTrue(hub.getSearchHistoryStore().getRecentQueries().isEmpty());
        // The second back closes the hub itself: its fragment is gone, and the activity keeps
        // running instead of finishing.
        activity.getOnBackPressedDispatcher().onBackPressed();
        MainScreenCatalogTest.settle();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("search_hub"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSearchWithoutMatchesEndsEmptyAndOneWithoutTheServerSaysWhy() throws Exception {
        SearchHubFragment hub = openSearch();
        search(hub, "zzz");
        SearchResultsFragment results = (SearchResultsFragment) hub.findResultsFragment();
        android.widget.TextView info = results.getView().findViewById(R.id.info_msg);
        // With no match, the list is empty, is marked as having reached its end, and shows the
        // no_buildings_found message.
        assertEquals(0, results.getAdapter().countItems());
        assertTrue(results.getEndReached());
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals(activity.getString(R.string.no_buildings_found), info.getText().toString());
        // the server is gone: the next search fails and the list says so
        server.stop();
        search(hub, "house");
        // With no server the search fails: the list stays empty and the same message view now
        // shows no_inet.
        assertEquals(0, results.getAdapter().countItems());
        assertEquals(activity.getString(R.string.no_inet), info.getText().toString());
        // A new server is started so that stopServer has a running one to stop.
        server = CatalogServer.start();
    }

    @Test
    public void aTappedTrendingQueryRunsItsSearch() throws Exception {
        SearchHubFragment hub = openSearch();
        TrendingFragment trending = (TrendingFragment) hub.findResultsFragment();
        // Tapping the first trending row runs that row's query, here "castle", in the hub's
        // results.
        rowAt(trending, 0).performClick();
        MainScreenCatalogTest.settle();
        SearchResultsFragment results = (SearchResultsFragment) hub.findResultsFragment();
        assertEquals("castle", results.getQuery());
        assertEquals("Sky castle", results.getAdapter().items.get(0).getName());
    }

    @Test
    public void randomTrendingListsEachQueryOnceAndTheSortButtonNamesIt() throws Exception {
        SearchHubFragment hub = openSearch();
        TrendingFragment trending = (TrendingFragment) hub.findResultsFragment();
        android.widget.TextView sort = hub.getHeaderContainer().findViewById(R.id.trending_sort_btn);
        sort.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The listener of menu item 2 is called directly, as a tap on the item would call it; the
        // sort button then shows the random label.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        MainScreenCatalogTest.settle();
        // the list is laid out and scrolled to its end again: the short page was the last
        rowAt(trending, 3);
        MainScreenCatalogTest.settle();
        assertEquals(activity.getString(R.string.random), sort.getText().toString());
        assertEquals(4, trending.adapter.items.size());
        // A set of the items has the same size as the list only if no query appears twice: 4
        // items, 4 distinct.
        assertEquals(4, new java.util.HashSet<>(trending.adapter.items).size());
    }

    @Test
    public void theSearchScreenListsItsQueryInTheOrderItsMenuKeeps() throws Exception {
        // The search screen is given its query through the "query" extra.
        Intent search = new Intent(activity, SearchActivity.class).putExtra("query", "ar");
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        MainScreenCatalogTest.settle();
        // The results fragment is found by its tag "searchFragment" in the search screen's own
        // fragment manager.
        SearchFragment results = (SearchFragment) screen.getSupportFragmentManager().findFragmentByTag("searchFragment");
        // most downloaded first (mode 0), then newest first
        assertEquals(Arrays.asList("b04", "b12"), keys(results.getAdapter().items));
        shadowOf(screen).clickMenuItem(R.id.Yd);
        MainScreenCatalogTest.settle();
        assertEquals(Arrays.asList("b12", "b04"), keys(results.getAdapter().items));
        assertEquals(1, screen.getSortMode());
    }

    @Test
    public void aCardMenuOpensTheSimilarBuildingsOfItsCategory() throws Exception {
        // The b02 card's menu button opens a popup, and the show_similar_buildings item's listener
        // is called as a tap would call it.
        homeCard("b02").findViewById(R.id.building_menu_btn).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.show_similar_buildings));
        Intent similar = shadowOf(activity).getNextStartedActivity();
        // The shadow only records the intent; the similar buildings screen is then built from it.
        assertEquals(SimilarBuildingsActivity.class.getName(), similar.getComponent().getClassName());

        SimilarBuildingsActivity screen = Robolectric.buildActivity(SimilarBuildingsActivity.class, similar).setup().get();
        MainScreenCatalogTest.settle();
        BuildingCatalogAdapter shown = (BuildingCatalogAdapter) ((RecyclerView) screen.findViewById(R.id.buildings_list)).getAdapter();
        // the other houses, most downloaded first
        assertEquals(2, shown.countItems());
        // b02, whose card asked for similar buildings, is not among them.
        assertEquals("b01", shown.items.get(0).getKey());
        assertEquals("b03", shown.items.get(1).getKey());
    }

    @Test
    public void aSharedBuildingOpensInItsCard() throws Exception {
        // The building is written to the database before the screen starts, so the screen's read
        // of its "ref" path finds the name and author.
        Map<String, Object> building = new HashMap<>();
        building.put("name", "Oak cottage");
        building.put("author", "Ana");
        building.put("downloads", 120);
        FirebaseDatabase.getInstance().getReference("buildings/house/b01").setValue(building);
        Intent link = new Intent(activity, SingleBuildingActivity.class).putExtra("ref", "buildings/house/b01");
        SingleBuildingActivity screen = Robolectric.buildActivity(SingleBuildingActivity.class, link).setup().get();
        MainScreenCatalogTest.settle();
        // The card is the fragment tagged "SingleBuildingFragment" in the single building screen.
        BuildingCardFragment card = (BuildingCardFragment) screen.getSupportFragmentManager().findFragmentByTag("SingleBuildingFragment");
        assertEquals("Oak cottage", card.nameText.getText().toString());
        assertEquals("Ana", card.authorText.getText().toString());
    }

    @Test
    public void aSharedBuildingKeepsOneCardAfterRotation() throws Exception {
        Intent link = new Intent(activity, SingleBuildingActivity.class).putExtra("ref", "buildings/house/b01");
        // recreate() rebuilds the activity as a configuration change does; a card added again on
        // top of the restored one would make the count 2.
        SingleBuildingActivity screen = Robolectric.buildActivity(SingleBuildingActivity.class, link).setup().recreate().get();
        MainScreenCatalogTest.settle();
        int cards = 0;
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BuildingCardFragment) cards++;
        }
        assertEquals(1, cards);
    }

    /** The picture of [key]'s card on the home feed, scrolled into the window. */
    private PreviewCarouselView shownPicture(String key) throws InterruptedException {
        // Finds the card's position as homeCard does, then scrolls the last feed list to it and
        // settles, so its holder is bound and laid out.
        BuildingCatalogAdapter cards = homeFeed();
        int position = 0;
        while (!key.equals(cards.items.get(position).getKey())) position++;
        RecyclerView list = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BuildingsCatalogFragment) list = MainScreenCatalogTest.find(fragment.getView());
        }
        list.scrollToPosition(position);
        MainScreenCatalogTest.settle();
        // A position that is still not bound makes findViewHolderForAdapterPosition return null,
        // and the read throws.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.building_image);
    }

    /** Whether the middle of a picture, as drawn, has the colour of the catalog's image [file] (a single colour). */
    private static boolean shows(View picture, String file) {
        // The picture is drawn into a bitmap of its own size, and only its centre pixel is
        // compared with the image file's first pixel; a zero-sized view makes createBitmap throw.
        Bitmap drawn = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(drawn));
        return drawn.getPixel(picture.getWidth() / 2, picture.getHeight() / 2) == BitmapFactory.decodeFile("stubs/catalogserver/images/" + file).getPixel(0, 0);
    }

    // the native graphics mode decodes the pictures as a device does (Fresco's native memory: stubs/native)
    @Test
    public void aCardCarouselShowsThePreviewsThenTheMainImageOnASwipe() throws Exception {
        // b02 shows its own picture, while b01 starts on its preview, b01_2.png.
        assertTrue(shows(shownPicture("b02"), "b02.png"));
        PreviewCarouselView carousel = shownPicture("b01");
        // The carousel's items hold b01's one preview, while its description counts two pages: the
        // preview, then the main image.
        assertEquals(1, carousel.getItems().size());
        assertEquals("Oak cottage, 1/2", carousel.getContentDescription().toString());
        assertTrue(shows(carousel, "b01_2.png"));
        long now = android.os.SystemClock.uptimeMillis();
        int width = carousel.getWidth();
        // A drag from 90% to 10% of the carousel's width, right to left over 150 ms, is passed
        // straight to onTouchEvent as a down, two moves and an up, and turns the carousel to its
        // next page.
        carousel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, width * 0.9f, 100, 0));
        carousel.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, width * 0.5f, 105, 0));
        carousel.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, width * 0.1f, 105, 0));
        carousel.onTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, width * 0.1f, 105, 0));
        // the page shown is kept for the building, wherever its card is bound again
        shownPicture("b12");
        carousel = shownPicture("b01");
        assertEquals("Oak cottage, 2/2", carousel.getContentDescription().toString());
        assertTrue(shows(carousel, "b01.png"));
    }

    /** The shown cards' holders and their pictures' image requests (Fresco controllers). */
    private static List<Object> shownCards(RecyclerView list) {
        // Adds two entries per shown child, its holder and then its picture's controller, in child
        // order.
        List<Object> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(list.getChildViewHolder(list.getChildAt(i)));
            shown.add(((PreviewCarouselView) list.getChildAt(i).findViewById(R.id.building_image)).getController());
        }
        return shown;
    }

    // the home feed's refresh before each frame redraws only the cards that show otherwise
    @Test
    public void theHomeFeedGoesQuietAfterASwipeAndScrollingAndShowsALikeGivenElsewhere() throws Exception {
        // the catalog's server has no picture of b02 (404)
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("catalog");
        // Files.copy of the images folder creates only an empty folder, so the images are copied
        // one by one below, all except b02.png.
        for (String file : new String[] {"buildings.json", "trending.json", "blocks.txt", "images"}) {
            java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/catalogserver", file), data.resolve(file));
        }
        for (String image : new File("stubs/catalogserver/images").list()) {
            if (!image.equals("b02.png")) java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/catalogserver/images", image), data.resolve("images/" + image));
        }
        // The server and the main screen are ended before the new data folder is used, so the new
        // server and activity both start from it.
        server.stop();
        screen.pause().stop().destroy();
        // The "catalog.data" property points the next server at the temporary folder. It is
        // cleared once that server has started, so later starts read the default data.
        System.setProperty("catalog.data", data.toString());
        server = CatalogServer.start();
        System.clearProperty("catalog.data");
        screen = Robolectric.buildActivity(BuildingsTabsActivity.class).setup();
        activity = screen.get();
        MainScreenCatalogTest.settle();

        PreviewCarouselView carousel = shownPicture("b02");
        long now = android.os.SystemClock.uptimeMillis();
        int width = carousel.getWidth();
        // A right-to-left swipe on b02's carousel, whose picture the server cannot supply.
        carousel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, width * 0.9f, 100, 0));
        carousel.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, width * 0.1f, 105, 0));
        carousel.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, width * 0.1f, 105, 0));
        shownPicture("b12");
        // A one-element array, so the anonymous observer can increment a count that the test reads
        // afterwards.
        int[] redraws = {0};
        homeFeed().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                redraws[0]++;
            }
        });
        // scrolled back to b02, the cards stay as they are: no redraw, no picture asked for again
        RecyclerView list = (RecyclerView) shownPicture("b02").getParent().getParent().getParent();
        List<Object> shown = shownCards(list);
        MainScreenCatalogTest.settle();
        assertEquals(0, redraws[0]);
        // The same holders and controllers before and after settling mean no card was rebound and
        // no picture was asked for again.
        assertEquals(shown, shownCards(list));

        // b02 liked on its own screen: back on the main screen, its card alone is redrawn, with the like
        screen.pause();
        // The main screen was paused just before this, so the like happens while it is not shown;
        // it picks up the like on resume.
        com.google.firebase.auth.FirebaseAuth.getInstance().signInAnonymously();
        FirebaseDatabase.getInstance().getReference("buildings/house/b02").setValue(java.util.Collections.singletonMap("name", "Stone villa"));
        com.talderex.buildingsformcpe.BuildingOnline elsewhere = new com.talderex.buildingsformcpe.BuildingOnline();
        elsewhere.setKey("b02");
        elsewhere.setCategory("house");
        // The like goes through LikeRepository for a separate building object with the same key
        // and category, with a callback that ignores the result.
        app.buildings.LikeRepository.setLiked(elsewhere, true, result -> null);
        screen.resume();
        MainScreenCatalogTest.settle();
        app.buildings.BuildingViewHolder card = (app.buildings.BuildingViewHolder) list.findContainingViewHolder(shownPicture("b02"));
        assertEquals(activity.getString(R.string.unlike_building), card.likeButton.getContentDescription());
        assertEquals("1", card.likesAmount.getText().toString());
        // Exactly one range change followed the resume: the one for b02's card.
        assertEquals(1, redraws[0]);
    }

    /** The engine, started with the intent the catalog sent, shows the building's own file. */
    private void assertViewerShows(String key) throws Exception {
        // The engine is started from the intent the main screen last started.
        MainActivity engine = EngineHarness.start(shadowOf(activity).getNextStartedActivity()).get();
        Building building = EngineHarness.screen(engine, BuildingViewerScreen.class).building;
        assertEquals(key + "_blocks", building.file.getName());
        // The building's bounds are expected to run from (0, 60, 0) to (3, 70, 3) in x, y, z.
        assertArrayEquals(new int[] {0, 60, 0, 3, 70, 3}, new int[] {building.minX(), building.minY(), building.minZ(),
                building.maxX(), building.maxY(), building.maxZ()});
    }

    @Test
    @Config(shadows = ShadowGlNames.class)
    public void previewedBuildingsShowInTheViewer() throws Exception {
        // The eye button of b01 downloads the building, and an interstitial shows before the
        // viewer opens.
        homeCard("b01").findViewById(R.id.eye_btn).performClick();
        MainScreenCatalogTest.settle();
        // the download is done: the interstitial before the review shows, and the user closes it
        android.app.Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        ad.dismiss();
        MainScreenCatalogTest.settle();
        assertViewerShows("b01");
        // the next preview comes within the interstitial's cooldown: the viewer opens once the download is done
        homeCard("b02").findViewById(R.id.eye_btn).performClick();
        MainScreenCatalogTest.settle();
        // No dialog is dismissed this time, because within the cooldown the viewer opens straight
        // after the download.
        assertViewerShows("b02");
    }

    /**
     * A home card's download, its interstitial (none within the interstitial's cooldown) closed: the worlds screen it
     * starts, for placing (request 8842).
     */
    private Intent download(String key) throws Exception {
        homeCard(key).findViewById(R.id.downloadTextAndButton).performClick();
        MainScreenCatalogTest.settle();
        // When no interstitial was shown, the latest dialog is an older one that is already
        // closed, so it is dismissed only when it is showing.
        android.app.Dialog ad = ShadowDialog.getLatestDialog();
        if (ad.isShowing()) ad.dismiss();
        MainScreenCatalogTest.settle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The worlds screen is started for result with request code 8842 and the PLACING editor
        // mode.
        assertEquals(8842, started.requestCode);
        assertEquals(EditorMode.PLACING, started.intent.getSerializableExtra("mode"));
        return started.intent;
    }

    /**
     * The engine controller shared by place, endEngine and assertPlaced. It is set by place or by
     * a test that starts the engine itself, and it must be set before the other two read it.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> engine;

    /** The engine the worlds screen starts: its placing screen, the building placed where it stands in 2D, reviewed, installed. */
    private int[] placeAndInstall(WorldsListActivityWithEvents worlds) throws Exception {
        // The callable passed in does nothing; engine frames then run until the engine finishes
        // after the install.
        int[] placed = place(worlds, () -> null);
        assertTrue(EngineHarness.frames(engine.get(), engine.get()::isFinishing));
        return placed;
    }

    /** placeAndInstall up to the install's tap, with meanwhile run once the placing screen shows. */
    private int[] place(WorldsListActivityWithEvents worlds, java.util.concurrent.Callable<?> meanwhile) throws Exception {
        // Waits until the worlds screen has started the engine for result.
        WorldsScreenTest.settle(() -> shadowOf(worlds).peekNextStartedActivityForResult() != null);
        // The 2D placing preference is written before the engine starts, so the engine opens the
        // PlacingScreen2D that is looked up next.
        activity.getSharedPreferences("dimensionPrefs", 0).edit().putBoolean("placing2d", true).commit();
        engine = EngineHarness.start(shadowOf(worlds).getNextStartedActivityForResult().intent);
        MainActivity placingIn = engine.get();
        PlacingScreen2D placing = EngineHarness.screen(placingIn, PlacingScreen2D.class);
        // Runs engine frames until the placing screen has a placement.
        assertTrue(EngineHarness.frames(placingIn, () -> placing.placement != null));
        // The callable runs after the placement is known and before the tap that leads to review,
        // so it can change things in the middle of the placing.
        meanwhile.call();
        placingIn.findViewById(R.id.doneBtn).performClick();
        FinalReviewScreen review = EngineHarness.screen(placingIn, FinalReviewScreen.class);
        // On the review screen the same doneBtn id is the install button; it is tapped only after
        // it becomes enabled.
        View install = placingIn.findViewById(R.id.doneBtn);
        assertTrue(EngineHarness.frames(placingIn, install::isEnabled));
        // The expected blocks are computed from the reviewed building, the placement and the
        // building's native blocks, before the install tap.
        int[] placed = BuildingPlacer.placedBlocks(review.building, placing.placement,
                BuildingPlacer.nativeBuildingBlocks(review.building.nativeHandle));
        install.performClick();
        return placed;
    }

    /** The engine, finished, is destroyed and its result handed to the worlds screen that started it. */
    private void endEngine(WorldsListActivityWithEvents worlds) {
        // The ended activity is read before the controller destroys it, because its intent and
        // result are still needed.
        MainActivity ended = engine.get();
        engine.pause().stop().destroy();
        // The engine's result is handed to the worlds screen as if it had come back for the intent
        // that started the engine.
        shadowOf(worlds).receiveResult(ended.getIntent(), shadowOf(ended).getResultCode(), shadowOf(ended).getResultIntent());
    }

    /** Each block placed stands in the world, opened again once the engine has let it go. */
    private void assertPlaced(File folder, int[] placed) throws Exception {
        WorldsScreenTest.settle(() -> engine.get().worldShutdown != null && engine.get().worldShutdown.isCompleted()); // once the install has let it go
        // The world is opened again only after the engine's shutdown has completed, so it is read
        // from the saved files.
        World world = World.open(folder, Dimension.OVERWORLD, false);
        try {
            // Each block takes four ints, with x, y and z at offsets 0, 1 and 2. A block counts as
            // placed when the column height at (x, z) is above y, for example above 64 for a block
            // at y 64.
            for (int i = 0; i < placed.length; i += 4) {
                assertTrue(world.heightAt(placed[i], placed[i + 2]) > placed[i + 1]);
            }
        } finally {
            // The world is disposed in finally, so a failed assert does not leave it open.
            world.dispose(false);
        }
    }

    @Test
    @Config(shadows = ShadowGlNames.class)
    public void aDownloadedBuildingIsExportedAsAnAddonAndPlacedIntoAWorld() throws Exception {
        WorldsScreenTest.installGame("1.21.90");
        Intent started = download("b05");

        // the worlds list's add-on button makes an add-on of the building
        WorldsListActivityWithEvents worlds = WorldsScreenTest.open(started);
        worlds.findViewById(R.id.install_as_addon_btn).performClick();
        WorldsScreenTest.settle(worlds::isFinishing);
        // The add-on's path comes back in the worlds screen's "addonExportPath" result extra; the
        // file must carry the add-on extension and must not be empty.
        String addon = shadowOf(worlds).getResultIntent().getStringExtra("addonExportPath");
        assertTrue(addon, addon.endsWith(".mcaddon") && new File(addon).length() > 0);

        // a world made for it opens in the engine, where it is placed where it stands and installed: the placing ends,
        // the world let go holds each block
        worlds = WorldsScreenTest.open(started);
        WorldsScreenTest.createWorld(worlds, "Flat Land", "1");
        int[] placed = placeAndInstall(worlds);
        // b05 places 26 blocks of four ints each.
        assertEquals(26 * 4, placed.length);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(engine.get()).getResultCode());
        assertPlaced(new File(engine.get().getIntent().getStringExtra("pathToMinecraftWorld")), placed);

        // the engine's result goes back through the worlds screen to the main screen, a minute after the ad before it:
        // the post-install interstitial, then the done dialog
        endEngine(worlds);
        // After the engine's result, the worlds screen finishes and passes its own result on.
        assertTrue(worlds.isFinishing());
        Fragment done = doneDialogAfter(started, worlds);
        assertTrue(done.getView().findViewById(app.buildings.RecommendationsFragment.viewId).isShown());
    }

    /** The worlds screen's result back at the main screen, a minute after the ad before it: the post-install interstitial, closed, then the done dialog. */
    private Fragment doneDialogAfter(Intent started, WorldsListActivityWithEvents worlds) throws Exception {
        // Removing the last-shown time lets the post-install interstitial show as if a minute had
        // passed.
        activity.getSharedPreferences("ads", 0).edit().remove("inter_last_shown_at").commit();
        // The main screen is stopped before the result is delivered and restarted afterwards, as
        // when the user returns to it from another screen.
        screen.pause().stop();
        shadowOf(activity).receiveResult(started, shadowOf(worlds).getResultCode(), shadowOf(worlds).getResultIntent());
        screen.restart().resume();
        MainScreenCatalogTest.settle();
        android.app.Dialog ad = ShadowDialog.getLatestDialog();
        // The interstitial shows first; the done dialog is looked up only after the interstitial
        // is dismissed.
        assertTrue(ad.isShowing());
        ad.dismiss();
        MainScreenCatalogTest.settle();
        // The done dialog is found by the tag "donePlacingTag", and is null if it is not up.
        return activity.getSupportFragmentManager().findFragmentByTag("donePlacingTag");
    }

    /**
     * A world of the game's worlds folder: the building is placed into the app's copy of it, which is written back there
     * (read back through the tree), and the done dialog's main button opens the game.
     */
    @Test
    @Config(shadows = ShadowGlNames.class)
    public void aBuildingIsPlacedIntoAWorldOfTheGamesFolder() throws Exception {
        installTheGameToOpen();
        Intent started = download("b05");
        WorldsListActivityWithEvents worlds = WorldsScreenTest.open(started);
        // The game's worlds folder is picked, and its first world is tapped to place the building
        // into.
        WorldsScreenTest.pickTheGamesWorldsFolder(worlds, true);
        android.widget.ListView list = worlds.findViewById(R.id.worldList);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        int[] placed = placeAndInstall(worlds);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(engine.get()).getResultCode());
        File readBack = java.nio.file.Files.createTempDirectory("read").toFile();
        // The world written back through the tree URI in the engine's folder extra is copied into
        // a temporary folder, so assertPlaced can open it as plain files.
        com.talderex.isometricviewer.engine.FileOps.copySafTree(activity.getContentResolver(), android.net.Uri.parse(
                engine.get().getIntent().getStringExtra("minecraftWorldFolder")), readBack, true, new com.talderex.isometricviewer.engine.SafFileOpener(), 0);
        assertPlaced(readBack, placed);

        endEngine(worlds);
        // The done dialog's main button opens the game, which is checked below by its package.
        tapAndSeeTheDoneDialogClose(doneDialogAfter(started, worlds), R.id.open_minecraft_btn);
        WorldsScreenTest.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("com.mojang.minecraftpe", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    /** A world that the game changed in its folder while the building was placed is not overwritten: the placing stays, and says why. */
    @Test
    @Config(shadows = ShadowGlNames.class)
    public void aWorldChangedInTheGamesFolderMeanwhileIsNotOverwritten() throws Exception {
        WorldsListActivityWithEvents worlds = WorldsScreenTest.open(download("b01"));
        // levelname.txt in the game's worlds folder is the file changed during the placing.
        File levelName = new File(WorldsScreenTest.pickTheGamesWorldsFolder(worlds, true), "levelname.txt");
        android.widget.ListView list = worlds.findViewById(R.id.worldList);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The callable writes "Changed" into that file after the placement exists and before
        // review and install.
        place(worlds, () -> java.nio.file.Files.write(levelName.toPath(), "Changed".getBytes()));
        MainActivity placingIn = engine.get();
        String refused = placingIn.getString(R.string.editor_source_changed);
        // The install is refused with the editor_source_changed toast, and the engine stays open.
        assertTrue(EngineHarness.frames(placingIn, () -> refused.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertFalse(placingIn.isFinishing());
        // The game's file still reads "Changed", so it was not overwritten.
        assertEquals("Changed", new String(java.nio.file.Files.readAllBytes(levelName.toPath())));
        // no staged copy is left beside it
        assertEquals(1, levelName.getParentFile().getParentFile().list().length);
        // left: the world and its reservation are let go before another placing starts
        placingIn.finish();
        endEngine(worlds);
        MainScreenCatalogTest.settle();
    }

    /** Back from the placing lets the world go and gives its reservation back: tapped again at once, it opens. */
    @Test
    @Config(shadows = ShadowGlNames.class)
    public void aWorldLeftWithBackOpensAgainAtOnce() throws Exception {
        // The worlds screen is built through a controller, so its lifecycle can be stepped around
        // the engine's.
        org.robolectric.android.controller.ActivityController<WorldsListActivityWithEvents> worldsScreen =
                Robolectric.buildActivity(WorldsListActivityWithEvents.class, download("b01")).setup();
        WorldsListActivityWithEvents worlds = worldsScreen.get();
        // Waits until the worlds screen has finished scanning for worlds.
        WorldsScreenTest.settle(() -> worlds.worldScanState != null && worlds.worldScanState.finished);
        WorldsScreenTest.createWorld(worlds, "Flat Land", "1");
        WorldsScreenTest.settle(() -> shadowOf(worlds).peekNextStartedActivityForResult() != null);
        engine = EngineHarness.start(shadowOf(worlds).getNextStartedActivityForResult().intent);
        // The worlds screen is stopped while the engine runs, as when the engine covers it.
        worldsScreen.pause().stop();
        // The engine reaches its BuildingPlacer2 screen before back is pressed.
        EngineHarness.screen(engine.get(), BuildingPlacer2.class);
        engine.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(engine.get().isFinishing());
        endEngine(worlds);
        worldsScreen.restart().resume();
        // Back on the worlds screen, which stays open so a world can be picked again.
        assertFalse(worlds.isFinishing());

        // the world, listed again, is tapped at once: it opens in the engine, for placing
        WorldsScreenTest.settle(() -> worlds.findViewById(R.id.worldList) != null);
        android.widget.ListView list = worlds.findViewById(R.id.worldList);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Placing into the same world right away must reach RESULT_OK, which shows the first
        // engine released it.
        placeAndInstall(worlds);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(engine.get()).getResultCode());
    }

    /** Right after one building is placed into a world, a second one is placed into the same world. */
    @Test
    @Config(shadows = ShadowGlNames.class)
    public void aSecondBuildingIsPlacedIntoTheSameWorldRightAfter() throws Exception {
        WorldsListActivityWithEvents worlds = WorldsScreenTest.open(download("b01"));
        WorldsScreenTest.createWorld(worlds, "Flat Land", "1");
        int[] first = placeAndInstall(worlds);
        endEngine(worlds);

        // The second download opens a new worlds screen, whose first listed world is the one the
        // first building went into.
        WorldsListActivityWithEvents again = WorldsScreenTest.open(download("b02"));
        android.widget.ListView list = again.findViewById(R.id.worldList);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        int[] second = placeAndInstall(again);
        File folder = new File(engine.get().getIntent().getStringExtra("pathToMinecraftWorld"));
        // Both buildings' blocks are checked in the same world folder.
        assertPlaced(folder, first);
        assertPlaced(folder, second);
    }

    @Test
    public void anInstalledBuildingEndsWithItsInterstitialThenTheResultDialogAndItsAdFreeOffer() throws Exception {
        homeCard("b01").findViewById(R.id.downloadTextAndButton).performClick();
        MainScreenCatalogTest.settle();
        // Dismisses the interstitial shown before the worlds screen; the worlds screen's start is
        // read next.
        ShadowDialog.getLatestDialog().dismiss();
        MainScreenCatalogTest.settle();
        Intent worlds = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorldsListActivityWithEvents.class.getName(), worlds.getComponent().getClassName());
        // the building is placed, a minute after the ad before it: the engine's result comes back through the worlds
        // screen, and the main screen resumes
        activity.getSharedPreferences("ads", 0).edit().remove("inter_last_shown_at").commit();
        screen.pause().stop();
        // The result carries RESULT_OK and only an "installFlowId" extra.
        shadowOf(activity).receiveResult(worlds, android.app.Activity.RESULT_OK, new Intent().putExtra("installFlowId", "flow-1"));
        screen.restart().resume();
        MainScreenCatalogTest.settle();
        android.app.Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // While the post-install interstitial shows, the done dialog has not yet been added.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("donePlacingTag"));
        ad.dismiss();
        MainScreenCatalogTest.settle();
        Fragment done = activity.getSupportFragmentManager().findFragmentByTag("donePlacingTag");
        assertTrue(done.getView().findViewById(app.buildings.RecommendationsFragment.viewId).isShown());
    }

    /**
     * A card's download to the worlds screen, then the install's end: the worlds screen's result carries the launch's
     * extras with [placed]'s; the done dialog, once its interstitial is closed.
     */
    private Fragment doneDialog(Intent placed) throws Exception {
        homeCard("b01").findViewById(R.id.downloadTextAndButton).performClick();
        MainScreenCatalogTest.settle();
        ShadowDialog.getLatestDialog().dismiss();
        MainScreenCatalogTest.settle();
        // The worlds screen's launch intent, started for result.
        Intent worlds = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Robolectric also queues that launch among the plain started activities. Dropping it here
        // means a later getNextStartedActivity returns what the done dialog starts.
        shadowOf(activity).getNextStartedActivity();
        activity.getSharedPreferences("ads", 0).edit().remove("inter_last_shown_at").commit();
        screen.pause().stop();
        // putExtras copies the launch intent's extras into the result, so on a shared key the
        // launch's value wins over the one from placed.
        shadowOf(activity).receiveResult(worlds, android.app.Activity.RESULT_OK, placed.putExtras(worlds));
        screen.restart().resume();
        MainScreenCatalogTest.settle();
        ShadowDialog.getLatestDialog().dismiss();
        MainScreenCatalogTest.settle();
        return activity.getSupportFragmentManager().findFragmentByTag("donePlacingTag");
    }

    private void tapAndSeeTheDoneDialogClose(Fragment done, int button) throws Exception {
        // Clicks the button directly, with no touch position.
        done.getView().findViewById(button).performClick();
        MainScreenCatalogTest.settle();
        // Each button tested closes the done dialog.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("donePlacingTag"));
    }

    @Test
    public void theDoneDialogExportsAPlacedWorldThatMustBeExportedToTheGame() throws Exception {
        WorldsScreenTest.installGame("1.21.90");
        File world = java.nio.file.Files.createTempDirectory("placed").toFile();
        // A minimal world folder: a db folder with a CURRENT file naming a manifest, and a
        // level.dat copied from the app's assets.
        new File(world, "db").mkdirs();
        java.nio.file.Files.write(new File(world, "db/CURRENT").toPath(), "MANIFEST-000001\n".getBytes());
        com.talderex.isometricviewer.engine.FileOps.copyAsset(activity, new File(world, "level.dat"), "world_skeleton/level.dat");
        // The first extra marks the placed world as one to be exported to the game, and the second
        // points at its folder.
        Fragment done = doneDialog(new Intent().putExtra("needImportToMinecraft", true).putExtra("pathToMinecraftWorld", world.getPath()));
        tapAndSeeTheDoneDialogClose(done, R.id.open_minecraft_btn);
        WorldsScreenTest.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The started activity wraps the intent handed to the game in its EXTRA_INTENT.
        Intent handOff = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, handOff.getAction());
        // The world reaches the game as a VIEW of a content URI served under the app's own
        // provider authority.
        assertEquals("com.talderex.buildingsformcpe.provider", handOff.getData().getAuthority());
    }

    /** The game installed, with its launcher entry. */
    private void installTheGameToOpen() throws Exception {
        WorldsScreenTest.installGame("1.21.90");
        // A launcher filter for the game's main activity, so that an intent to launch the game
        // resolves.
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(
                new android.content.ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity"), launcher);
    }

    @Test
    public void theDoneDialogOpensTheGameWhenTheWorldIsInIt() throws Exception {
        installTheGameToOpen();
        tapAndSeeTheDoneDialogClose(doneDialog(new Intent()), R.id.open_minecraft_btn);
        WorldsScreenTest.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("com.mojang.minecraftpe", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void theDoneDialogPlacesTheBuildingAgainIntoAWorld() throws Exception {
        tapAndSeeTheDoneDialogClose(doneDialog(new Intent()), R.id.place_another);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // place_another starts the worlds screen again for result, with request code 8842 and the
        // building's key b01.
        assertEquals(8842, started.requestCode);
        assertEquals(WorldsListActivityWithEvents.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("b01", started.intent.getStringExtra("buildingKey"));
    }

    @Test
    public void theDoneDialogDeletesTheInstalledBuildingsDownload() throws Exception {
        Fragment done = doneDialog(new Intent());
        // The download's workspace folder is read from an extra on the main screen's intent.
        File workspace = new File(activity.getIntent().getStringExtra("com.talderex.buildingsformcpe.extra.BUILDING_DOWNLOAD_WORKSPACE"));
        assertTrue(workspace.isDirectory());
        tapAndSeeTheDoneDialogClose(done, R.id.delete_building);
        // Waits for the deletion, which the next line then asserts.
        WorldsScreenTest.settle(() -> !workspace.exists());
        assertFalse(workspace.exists());
    }

    /** A finger's tap at the centre of [button] where the done dialog's window shows it, with its ad-free offer up. */
    private void tapAtItsCentre(Fragment done, int button) throws Exception {
        // The ad-free offer must be showing, since these taps are meant to land beside it.
        assertTrue(done.getView().findViewById(app.buildings.RecommendationsFragment.viewId).isShown());
        View target = done.getView().findViewById(button);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // A down and then an up, each at the target's centre in window coordinates, are dispatched
        // to the dialog window's decor view, so the tap reaches whatever view lies at that point,
        // as a finger's would.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f, 0);
            ((androidx.fragment.app.DialogFragment) done).requireDialog().getWindow().getDecorView().dispatchTouchEvent(event);
        }
        MainScreenCatalogTest.settle();
    }

    @Test
    public void eachOfTheDoneDialogsButtonsDoesItsOwnJobWhereItShowsBesideTheAdFreeOffer() throws Exception {
        // A fresh done dialog is opened for each button in turn, and then for the offer.
        tapAtItsCentre(doneDialog(new Intent()), R.id.place_another);
        assertEquals(8842, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        WorldsScreenTest.installGame("1.21.90");
        android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(
                new android.content.ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity"), launcher);
        tapAtItsCentre(doneDialog(new Intent()), R.id.open_minecraft_btn);
        WorldsScreenTest.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("com.mojang.minecraftpe", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        Fragment done = doneDialog(new Intent());
        File workspace = new File(activity.getIntent().getStringExtra("com.talderex.buildingsformcpe.extra.BUILDING_DOWNLOAD_WORKSPACE"));
        tapAtItsCentre(done, R.id.delete_building);
        WorldsScreenTest.settle(() -> !workspace.exists());
        assertFalse(workspace.exists());
        // the offer's rewarded ad goes up over the dialog, which stays
        done = doneDialog(new Intent());
        // Tapping the offer puts up a rewarded ad as a separate dialog while the done dialog
        // stays.
        tapAtItsCentre(done, app.buildings.RecommendationsFragment.viewId);
        android.app.Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing() && ad != ((androidx.fragment.app.DialogFragment) done).getDialog());
        ad.dismiss();
        MainScreenCatalogTest.settle();
        // Closing the rewarded ad grants the ad-free period.
        assertTrue(AdsSingleton.isAdFree(activity));
    }

    private CategoryBuildingsFragment categoryPage(String category) throws InterruptedException {
        // Selects the category's tab and returns the activity's current fragment as its page.
        activity.selectTab(category, false);
        MainScreenCatalogTest.settle();
        return (CategoryBuildingsFragment) activity.getCurrentFragment();
    }

    private static List<String> keys(List<BuildingOnline> items) {
        // Null items map to null keys, so the list keeps the adapter's length and order.
        List<String> keys = new ArrayList<>();
        for (BuildingOnline building : items) keys.add(building == null ? null : building.getKey());
        return keys;
    }

    @Test
    public void aCategoryPageEndsWithItsLastBuilding() throws Exception {
        CategoryBuildingsFragment houses = categoryPage("house");
        // The house page's three buildings in the page's default order, with the end reached and
        // no load pending.
        assertEquals(Arrays.asList("b02", "b01", "b03"), keys(houses.adapter.items));
        assertTrue(houses.getEndReached());
        assertFalse(houses.getLoading());
    }

    @Test
    public void theSortChosenOnACategoryPageIsKeptForTheOtherPages() throws Exception {
        // The page's sort menu is opened through a ClickRouter built for this page with 18 and
        // clicked with the toolbar's sort button view; menu item 1 is then chosen directly.
        CategoryBuildingsFragment houses = categoryPage("house");
        // the page's sort menu, as its toolbar button opens it
        new ui.checkemail.ClickRouter(18, houses, houses.getView()).onClick(activity.findViewById(R.id.trending_sort_btn));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        MainScreenCatalogTest.settle();
        // Newest first: b03, b02, b01.
        assertEquals(Arrays.asList("b03", "b02", "b01"), keys(houses.adapter.items));
        // a page opened afterwards starts in the newest order too
        CategoryBuildingsFragment castles = categoryPage("castle");
        assertEquals(app.buildings.SortMode.NEW, castles.sortMode);
        assertEquals(Arrays.asList("b08", "b07"), keys(castles.adapter.items));
    }

    @Test
    public void aBuildingJustUploadedLeadsItsCategorysNewestPageUntilTheServerListsIt() throws Exception {
        BuildingOnline uploaded = new BuildingOnline();
        uploaded.setKey("b09");
        uploaded.setName("Fresh hut");
        // A pending mutation saved for house marks b09 as present before the page opens.
        app.buildings.BuildingCache.saveMutation(activity, new app.buildings.PendingMutation(
                "house", "b09", app.buildings.Presence.PRESENT, 42L, 2, uploaded), "house");
        CategoryBuildingsFragment houses = categoryPage("house");
        new ui.checkemail.ClickRouter(18, houses, houses.getView()).onClick(activity.findViewById(R.id.trending_sort_btn));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        MainScreenCatalogTest.settle();
        // the page lacks it, so it is put on top, once
        assertEquals(Arrays.asList("b09", "b03", "b02", "b01"), keys(houses.adapter.items));
    }

    @Test
    public void theToolbarSortButtonSortsTheShownPage() throws Exception {
        categoryPage("house");
        // the page after the shown one is made and resumed last
        CategoryBuildingsFragment shown = categoryPage("builds");
        // The toolbar's sort button is clicked as a user would click it.
        activity.findViewById(R.id.trending_sort_btn).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        // Only the shown page's sort mode is checked, right after the listener, with no settle in
        // between.
        assertEquals(app.buildings.SortMode.NEW, shown.sortMode);
    }

    @Test
    public void aPageOfAnUnknownCategoryOpensWithoutCrashing() throws Exception {
        // The page is built by hand with an unknown category id and added over
        // android.R.id.content, outside the tabs.
        CategoryBuildingsFragment page = new CategoryBuildingsFragment();
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putString("category_id", "no_such_category");
        page.setArguments(arguments);
        // commitNow adds the page at once, so it is resumed after the settle.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        MainScreenCatalogTest.settle();
        assertTrue(page.isResumed());
    }
}
