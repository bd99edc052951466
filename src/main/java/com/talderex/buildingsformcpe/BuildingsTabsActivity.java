package com.talderex.buildingsformcpe;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

/**
 * The main screen: a toolbar with the drawer, the tabs of the catalog and a floating button for a
 * new building. Search results open over the pages in searchFragmentContainer.
 */
public class BuildingsTabsActivity extends SortingActivity
{
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FloatingActionButton fab;
    public FrameLayout searchFragmentContainer;
    public NavigationView navigationView;
    public boolean offlineMode;
    /** engine: the world editor's button in the app bar, which EditorFragmentCallbacks shows the tooltip of. */
    public android.view.View worldEditorButton;

    /** engine: the world editor button's tooltip (its content description), as a long press shows it. */
    public void showWorldEditorButtonTooltip()
    {
        if (worldEditorButton != null) worldEditorButton.performLongClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // ads: the chosen interface (game-style or classic), with the screen's own toolbar
        app.buildings.ThemeController.applyTheme(this, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buildings_tabs);
        appBarLayout = findViewById(R.id.appbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        fab = findViewById(R.id.fab);
        searchFragmentContainer = findViewById(R.id.overlay_fragment_container);
        navigationView = findViewById(R.id.navigation_view);
        setSupportActionBar(toolbar);
        // catalog: the toolbar's button opens the drawer (DrawerToggleListener sets its icon again as the drawer moves)
        toolbar.setNavigationIcon(R.drawable.ic_game_menu_button);
        toolbar.setNavigationOnClickListener(v -> drawerLayout.openDrawer(navigationView));
        // engine: the app bar's button opens the world editor
        worldEditorButton = findViewById(R.id.world_editor_button);
        worldEditorButton.setOnClickListener(new app.buildings.ToolbarClickListener(this, 2));
        tabLayout.setupWithViewPager(viewPager);
        searchFragmentContainer.setVisibility(View.GONE);
        appStore = app.buildings.AppStore.fromInstaller(getPackageManager().getInstallerPackageName(getPackageName()));
        // catalog: the catalog's pages, set up once (BuildingsTabsTask's deferred start: the offline pages without a network)
        runOnUiThread(new app.buildings.BuildingsTabsTask(this, 7));
        // ads: the remote settings, then the minimum version and the in-app update (ActivityActionRunnable kind 4)
        runOnUiThread(new app.buildings.ActivityActionRunnable(this, 4));
        // ads: the banner at the bottom, started unless the user is ad-free (StartupTask's last kind)
        banner = new com.cleversolutions.ads.android.CASBannerView(this);
        androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams bannerParams =
                new androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerParams.gravity = android.view.Gravity.BOTTOM;
        ((ViewGroup) fab.getParent()).addView(banner, bannerParams);
        runOnUiThread(new app.buildings.StartupTask(5, this, banner));
        // social: the drawer's "my profile" opens the profile hub over the pages (tag "authorHub")
        navigationView.getMenu().add(R.string.my_profile).setOnMenuItemClickListener(item -> {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.overlay_fragment_container, new app.buildings.AuthorHubFragment(), "authorHub")
                    .addToBackStack("authorHub").commit();
            getSupportFragmentManager().executePendingTransactions();
            refreshUi();
            return true;
        });
        // social: the drawer's account button opens the account menu (AccountMenuClickListener)
        android.widget.ImageButton account = new android.widget.ImageButton(this);
        account.setImageResource(R.drawable.ic_account);
        account.setContentDescription(getString(R.string.account));
        account.setOnClickListener(new app.buildings.AccountMenuClickListener(this, account));
        navigationView.addHeaderView(account);
        // catalog: back closes the search over the pages (SearchBackCallback, enabled while a screen covers them); a
        // recreated screen shows its search again, and the floating button opens the worlds screen to add a new
        // building (OverlayStateRestorer)
        getOnBackPressedDispatcher().addCallback(this, searchBackCallback);
        new app.buildings.OverlayStateRestorer(savedInstanceState, null, this).restore();
        // catalog: the drawer's moves (DrawerToggleListener): opening it completes the drawer hint's step
        drawerLayout.addDrawerListener(new app.buildings.DrawerToggleListener(this));
    }

    // catalog: what the drawer's moves ask of the host (DrawerToggleListener)
    /** The navigation icon stays as it is; recreatePending: the screen is made anew once the drawer is closed. */
    public boolean navigationIconLocked;
    public boolean recreatePending;

    /** The drawer starts to move or opens: the keyboard goes away. */
    public void prepareForDrawer()
    {
        ((android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(drawerLayout.getWindowToken(), 0);
    }

    public void refreshDrawerMenu()
    {
        navigationView.invalidate();
    }

    /** The open drawer covers the pages: they do not reload under it. */
    public void updateDrawerState()
    {
        isPagerBlocked = isDrawerOpen() || pagerHidden;
    }

    public void onDrawerHidden()
    {
        refreshUi();
    }

    // catalog: the toolbar's search opens the search hub over the pages (trending until a query is given)
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu)
    {
        menu.add(android.view.Menu.NONE, R.id.action_search, android.view.Menu.NONE, R.string.search)
                .setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // social: while a search shows, the app bar offers to follow it (SubscriptionButtonView; its tap is DeferredTask kind 1)
        String query = currentQuery;
        if (query != null && !query.trim().isEmpty()) {
            app.buildings.SubscriptionButtonView button = new app.buildings.SubscriptionButtonView(this);
            button.updateState(app.buildings.SearchSubscriptions.findSubscription(query) != null, false,
                    () -> {
                        button.updateState(app.buildings.SearchSubscriptions.findSubscription(query) != null, true, () -> { });
                        new app.buildings.DeferredTask(1, this, query).invoke();
                    });
            menu.add(R.string.search_subscribe).setActionView(button).setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item)
    {
        if (item.getItemId() == 111 || item.getItemId() == 222) return onAccountMenuItem(item);
        if (item.getItemId() != R.id.action_search) return super.onOptionsItemSelected(item);
        app.buildings.CatalogHelperKt.openSearch(this, currentQuery == null ? "" : currentQuery, false);
        return true;
    }

    /** The account menu's items: sign out (111), or delete the account (222) and so sign out. */
    private boolean onAccountMenuItem(android.view.MenuItem item)
    {
        com.google.firebase.auth.FirebaseUser user = com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser();
        if (item.getItemId() == 222 && user != null) {
            user.delete().addOnCompleteListener(task -> {
                if (task.isSuccessful()) new app.buildings.BuildingsTabsTask(this, 2).run();
            });
        } else {
            new app.buildings.BuildingsTabsTask(this, 2).run();
        }
        return true;
    }

    /**
     * catalog: a shared building's link was opened ([channel]: how it came, the install referrer...): the install is
     * reported under the link's source (DeepLinkParser.shareInstallName), with its referral and building.
     * The install referrer passes false for the last argument, whose other uses no file shows.
     */
    public static void onShareLinkReceived(String source, String channel, String referralId, String buildingRef, boolean handled)
    {
        String name = app.buildings.DeepLinkParser.INSTANCE.shareInstallName(source);
        if (name == null) return;
        android.os.Bundle params = new android.os.Bundle();
        params.putString("channel", channel);
        params.putString("referral_id", referralId);
        params.putString("building_ref", buildingRef);
        AppSingleton.analytics.logAnalyticsEvent(params, name);
    }

    // catalog: the state of the catalog pages and of their loads
    /** True while a screen covers the pages (search results): their lists count as hidden. */
    public boolean pagerHidden;
    /** True while the pages must not reload (a screen covers them). */
    public boolean isPagerBlocked;

    /** social: a request on the account running (the account delete confirmed in DialogActionListener kind 0). */
    public final app.buildings.ActionProgress userActionProgress = new app.buildings.ActionProgress();

    /** social: an author was followed from a profile: the hint that my profile holds the authors followed. */
    public void onAuthorFollowed()
    {
        app.buildings.BuildingCatalogUtils.showProfileHint(this);
    }

    /** social: the pages' adapter, null before the pages are set. */
    public app.buildings.BuildingsPagerAdapter tabsAdapter()
    {
        return viewPager != null && viewPager.getAdapter() instanceof app.buildings.BuildingsPagerAdapter
                ? (app.buildings.BuildingsPagerAdapter) viewPager.getAdapter() : null;
    }

    public boolean isViewPagerInitialized()
    {
        return viewPager != null && viewPager.getAdapter() != null;
    }

    /** A page started loading: a shown "no internet" dialog goes away. */
    public void onLoadStarted(androidx.fragment.app.Fragment page)
    {
        androidx.fragment.app.Fragment dialog = getSupportFragmentManager().findFragmentByTag("no_internet");
        if (dialog instanceof androidx.fragment.app.DialogFragment) {
            ((androidx.fragment.app.DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    // catalog and social: what the screens over the pages (search, profiles) ask of the host
    /** Shows a screen's title in the toolbar; updateNavItems redraws the toolbar's items, refreshUi the whole screen. */
    public void setToolbarTitle(String title, boolean updateNavItems, boolean refreshUi)
    {
        toolbar.setTitle(title);
        if (updateNavItems) invalidateOptionsMenu();
        if (refreshUi) refreshUi();
    }

    /** A screen chosen from the drawer (the profile hub) takes the toolbar: the drawer closes. */
    public void prepareTopLevelNavigation(String title, boolean updateNavItems, boolean refreshUi)
    {
        drawerLayout.closeDrawers();
        setToolbarTitle(title, updateNavItems, refreshUi);
    }

    /** The pages and the screen over them match what is showing: the pages hide while a screen covers them. */
    public void refreshUi()
    {
        boolean covered = getSupportFragmentManager().findFragmentById(R.id.overlay_fragment_container) != null;
        boolean uncovered = pagerHidden && !covered;
        searchFragmentContainer.setVisibility(covered ? View.VISIBLE : View.GONE);
        pagerHidden = covered;
        isPagerBlocked = covered;
        isOverlayActive = covered;
        searchBackCallback.setEnabled(covered);
        if (!covered) toolbar.setTitle(getTitle());
        // the screen over the pages (the profile hub's my buildings) had the toolbar's button: the page shown takes it back
        if (!covered && isViewPagerInitialized() && viewPager.getAdapter().getCount() > 0) updatePageViews(viewPager.getCurrentItem());
        // social: my online buildings, shown again, load what a sign-in or merge from the screen over them changed
        if (uncovered && getCurrentFragment() instanceof app.buildings.MyBuildingsFragment) ((app.buildings.MyBuildingsFragment) getCurrentFragment()).reloadOnlineIfVisible();
        invalidateOptionsMenu();
    }

    // catalog: the search over the pages (SearchBackCallback, OverlayStateRestorer)
    public final app.buildings.SearchBackCallback searchBackCallback = new app.buildings.SearchBackCallback(this);
    public boolean isOverlayActive;

    /** The screen over the pages goes away (the search closed): the pages show again. */
    public void closeOverlay()
    {
        applySearch("", false);
    }

    /** A screen over the pages (restored with the screen) shows its title; showExit: a search or its results show. */
    public void showOverlay(String title, boolean updateNavItems, boolean showExit)
    {
        isOverlayActive = true;
        setToolbarTitle(title, updateNavItems, false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean("STATE_IS_OVERLAY_ACTIVE", isOverlayActive);
        outState.putString("STATE_OVERLAY_TITLE", String.valueOf(toolbar.getTitle()));
    }

    /** The page of the pager showing now, or null before the pager has its pages. */
    public androidx.fragment.app.Fragment getCurrentFragment()
    {
        if (!isViewPagerInitialized() || viewPager.getAdapter().getCount() == 0) return null;
        return (androidx.fragment.app.Fragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
    }

    /** The tabs are made again from the pages (their titles, after the categories changed: DelayedTabRefresh). */
    public void refreshTabs()
    {
        if (isViewPagerInitialized()) viewPager.getAdapter().notifyDataSetChanged();
    }

    /** The named building of this screen waiting under its key ([item]) goes on to the offline catalog (TabCallback kind 0). */
    public void applyPendingRequest(app.buildings.PendingRequest item)
    {
        if (item.key.equals(getRequestKey())) app.buildings.CatalogHelperKt.processPending(this);
    }

    /** The profile hub's "save profile": the account screens, where an anonymous user is upgraded and keeps their buildings. */
    public void beginAccountBinding()
    {
        // social: an anonymous account's data goes with it (OnlineBuildingsFragment.upgradeAccount): through the hub's my
        // online buildings when they show, else the My buildings page's, else (no page holds them) through a view-less
        // one, kept under the tag "OnlineBuildingsFragment"
        android.content.Intent intent = new android.content.Intent(this, com.firebase.ui.auth.KickoffActivity.class);
        androidx.fragment.app.Fragment hub = getSupportFragmentManager().findFragmentByTag("authorHub");
        app.buildings.OnlineBuildingsFragment online = null;
        if (hub != null && hub.isAdded())
            for (androidx.fragment.app.Fragment page : hub.getChildFragmentManager().getFragments())
                if (page instanceof app.buildings.MyBuildingsFragment && ((app.buildings.MyBuildingsFragment) page).getOnlineFragment() != null)
                    online = ((app.buildings.MyBuildingsFragment) page).getOnlineFragment();
        if ((online == null || !online.isAdded()) && tabsAdapter() != null) online = tabsAdapter().onlineBuildingsFragment();
        if (online == null || !online.isAdded()) {
            androidx.fragment.app.Fragment own = getSupportFragmentManager().findFragmentByTag("OnlineBuildingsFragment");
            if (own instanceof app.buildings.OnlineBuildingsFragment) online = (app.buildings.OnlineBuildingsFragment) own;
            else {
                online = new app.buildings.OnlineBuildingsFragment();
                getSupportFragmentManager().beginTransaction().add(online, "OnlineBuildingsFragment").commitNow();
            }
        }
        online.upgradeAccount(intent);
    }

    /** The query of the search showing (null when none): the options menu reads it. Also called activeSearchQuery. */
    public String currentQuery;

    public String getActiveSearchQuery()
    {
        return currentQuery;
    }

    public void setActiveSearchQuery(String query)
    {
        currentQuery = query;
    }

    /** The search hub's input and chips, shown in the app bar under the toolbar (one header at a time). */
    public View searchHeader;

    public void attachSearchHeader(View header)
    {
        ViewGroup appBar = findViewById(R.id.appbar);
        if (searchHeader != null) appBar.removeView(searchHeader);
        if (header.getParent() instanceof ViewGroup) ((ViewGroup) header.getParent()).removeView(header);
        searchHeader = header;
        appBar.addView(header);
    }

    /** Search results shown straight over the pages: the toolbar shows their query. */
    public void updateSearchBar(String query, boolean updateNavItems, boolean refreshUi)
    {
        setToolbarTitle(query, updateNavItems, refreshUi);
    }

    /** A building picked on the worlds screen, waiting for its name (cleared once the name is given). */
    public android.content.Intent pendingBuilding;

    /** The key of this screen's requests and building tasks: its session id, kept across recreation. */
    public String getRequestKey()
    {
        return getTargetUid();
    }

    /** Named buildings waiting for the offline catalog, by their screen's key. */
    public static final java.util.concurrent.ConcurrentHashMap<String, app.buildings.PendingRequest> pendingRequests =
            new java.util.concurrent.ConcurrentHashMap<>();
    /** The same map under the name the account menu's click reads. */
    public static final java.util.concurrent.ConcurrentHashMap<String, app.buildings.PendingRequest> currentBuildingNames = pendingRequests;

    /** True between onStop and onStart: nothing is shown on a screen that cannot be seen. */
    public boolean stopped;

    @Override
    protected void onStart()
    {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onStop()
    {
        stopped = true;
        super.onStop();
    }

    public boolean isDrawerOpen()
    {
        return drawerLayout.isDrawerOpen(navigationView);
    }

    public void closeDrawer()
    {
        drawerLayout.closeDrawer(navigationView);
    }

    // social: the keys that actions.StringKeyFunction kind 7 was run with, in order
    public static final java.util.Set<String> requestedKeys = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>());
    /** The bottom tab container that the system bar insets lift (app.buildings.WindowInsetsPadder); this layout has none. */
    public View tabContainer;

    // catalog: the store the app was installed from (the update dialog's button opens its page there)
    public app.buildings.AppStore appStore = app.buildings.AppStore.WEB;

    // catalog: the screen going away, and the screens that asked for their offline list to be reloaded
    /** The screen is finishing or destroyed: nothing more is shown on it. */
    public boolean isClosing()
    {
        return isFinishing() || isDestroyed();
    }

    /** Keys (getRequestKey) of the screens whose offline list reloads once their building is saved (LambdaDispatcher kind 12). */
    public static final java.util.Set<String> refreshRequests = java.util.concurrent.ConcurrentHashMap.newKeySet();

    // internals: the page selected, set a main-loop pass after the page change (the pager's listener posts CallbackRunnable kind 12)
    public int currentPage;

    public void handleTabEvent(int position)
    {
        currentPage = position;
        selectedCategory = categoryIdAt(position);
    }

    // catalog: what the pager's page change (TabPageChangeListener, set with the pages) asks of the host
    /** The category taken as selected (null: none, until the shown page's is known). */
    public void updateSelection(String categoryId)
    {
        selectedCategory = categoryId == null ? "" : categoryId;
    }

    public void onTabSelected(int position)
    {
        updateSelection(categoryIdAt(position));
    }

    /** The shown page takes the toolbar's sort or mode button (the pages beside it are resumed too and took it last). */
    public void updatePageViews(int position)
    {
        androidx.fragment.app.Fragment page = (androidx.fragment.app.Fragment) viewPager.getAdapter().instantiateItem(viewPager, position);
        if (page instanceof app.buildings.CategoryBuildingsFragment) ((app.buildings.CategoryBuildingsFragment) page).updateSortButton();
        if (page instanceof app.buildings.BuildingsCatalogFragment) ((app.buildings.BuildingsCatalogFragment) page).updateSortButton();
        // social: my buildings' page takes it as its Online / Offline button
        if (page instanceof app.buildings.MyBuildingsFragment) ((app.buildings.MyBuildingsFragment) page).updateModeButton();
    }

    /** Back on this screen, its pages resumed again: the shown one takes the sort button back. */
    @Override
    protected void onResumeFragments()
    {
        super.onResumeFragments();
        if (isViewPagerInitialized() && viewPager.getAdapter().getCount() > 0) updatePageViews(viewPager.getCurrentItem());
    }

    /** The new page shows with the toolbar, and so its sort button, in view. */
    public void syncPageState(int position)
    {
        appBarLayout.setExpanded(true);
    }

    // social: the pages by category id (DialogActionListener kinds 5 and 6)
    /** The id of the category shown at [position]: the pages after the fixed ones (my buildings; online, all buildings). */
    public String categoryIdAt(int position)
    {
        int index = position - (offlineMode ? 1 : 2);
        java.util.List<?> categories = offlineMode ? app.buildings.OfflineBuildings.getCategories() : app.buildings.BuildingCategories.CATEGORIES;
        if (index < 0 || index >= categories.size()) return "";
        Object category = categories.get(index);
        return category instanceof app.buildings.Category ? ((app.buildings.Category) category).getCategoryId()
                : ((app.buildings.CatalogCategory) category).getId();
    }

    /** Shows the page of the category [categoryId], if the pager has one. */
    public void selectTab(String categoryId, boolean smoothScroll)
    {
        if (!isViewPagerInitialized()) return;
        for (int position = 0; position < viewPager.getAdapter().getCount(); position++) {
            if (categoryIdAt(position).equals(categoryId)) {
                viewPager.setCurrentItem(position, smoothScroll);
                return;
            }
        }
    }

    // catalog: the message bar shown now and its callback (MenuDismissListener and ClearHolderListener forget them once it goes)
    public com.google.android.material.snackbar.Snackbar activeSnackbar;
    public com.google.android.material.snackbar.Snackbar.Callback activeSnackbarCallback;

    // engine-screens: a message bar over the screen (MultiActionClickListener kind 3); its key names the string it shows,
    // and an indefinite bar stays until it is swiped away
    public void showSnackbar(String key, boolean indefinite)
    {
        int text = getResources().getIdentifier(key, "string", getPackageName());
        com.google.android.material.snackbar.Snackbar.make(findViewById(android.R.id.content), text,
                indefinite ? com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE
                        : com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    // ads: the start chain (ActivityActionRunnable kinds 4 and 5, MinVersionCheckListener, BillingCheckTask)
    /** Where the remote settings' and the update check's listeners run: the main thread. */
    public static final java.util.concurrent.Executor mainExecutor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD;
    public com.google.android.material.appbar.AppBarLayout appBarLayout;
    public com.cleversolutions.ads.android.CASBannerView banner;
    /** The installed version is below the published minimum: the update is asked for (BillingCheckTask). */
    public boolean showResult;
    /** The screen has had the focus once: its start is over, hints may show. */
    public boolean startupDone;
    /** Another screen is being opened over this one (between pause and resume). */
    public boolean navigating;

    /** The button that opens the editor (the floating button), which the drawer hint points at. */
    public android.widget.ImageView getEditorButtonView()
    {
        return fab;
    }

    /** Back to the first page, the app bar collapsed (ActivityActionRunnable kind 0). */
    public void resetTabs()
    {
        if (isViewPagerInitialized()) viewPager.setCurrentItem(0, false);
    }

    public void selectTab(int position)
    {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) tab.select();
    }

    /** The page showing is taken as selected again (its category, as a page change does). */
    public void refreshSelection()
    {
        if (isViewPagerInitialized()) handleTabEvent(viewPager.getCurrentItem());
    }

    /** The update check failed while the version is too old: the start goes on (as without an update). */
    public void reload()
    {
        app.buildings.CatalogHelperKt.runDeferredStart(this);
    }

    /** The installed version is too old and no in-app update can be had: a dialog that stays asks for the update in the store. */
    public void onBillingUnavailable()
    {
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(R.string.update_required_title)
                .setMessage(R.string.update_required_message)
                .setPositiveButton(R.string.update_required_button, null)
                .setCancelable(false)
                .create();
        dialog.setOnShowListener(new app.buildings.DialogShowListener2(dialog, this));
        dialog.show();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        navigating = false;
        // catalog: the building tasks (a download and its hand-off) deliver their steps to this screen while it is in
        // front, as they do to SimilarBuildingsActivity
        app.buildings.BuildingTaskManager.attach(this);
    }

    @Override
    protected void onPause()
    {
        app.buildings.BuildingTaskManager.detach(this);
        navigating = true;
        super.onPause();
    }

    /** The first focus ends the start; the drawer hint (ActivityActionRunnable kind 5) is offered then. */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) return;
        startupDone = true;
        handler.post(new app.buildings.ActivityActionRunnable(this, 5));
    }

    // worlds: what the toolbar's and the floating button's clicks (ToolbarClickListener) ask of the main screen
    /** The screen's shared cache, which the main screen's listeners read first. */
    public static final java.util.concurrent.ConcurrentHashMap sharedCache = new java.util.concurrent.ConcurrentHashMap();
    /** True while the screen is busy: the world editor is not started twice. */
    public boolean busy;
    /** The screen's state when the worlds screen opened (currentState), kept until it answers. */
    public Bundle pendingState;

    public Bundle currentState()
    {
        Bundle state = new Bundle();
        state.putBoolean("STATE_IS_OVERLAY_ACTIVE", isOverlayActive);
        state.putString("STATE_OVERLAY_TITLE", String.valueOf(toolbar.getTitle()));
        return state;
    }

    /** Before another screen opens over this one: the drawer closes. */
    public void beforeNavigation()
    {
        if (isDrawerOpen()) closeDrawer();
    }

    /** Shows the search for query; an empty query closes the search over the pages. */
    public void applySearch(String query, boolean submit)
    {
        setActiveSearchQuery(query.isEmpty() ? null : query);
        androidx.fragment.app.Fragment shown = getSupportFragmentManager().findFragmentById(R.id.overlay_fragment_container);
        if (query.isEmpty() && shown != null) getSupportFragmentManager().beginTransaction().remove(shown).commitNow();
        refreshUi();
    }

    /** Loads the pages again (after the connection came back): the screen is made anew. */
    public void reload(String source, boolean force)
    {
        recreate();
    }
}
