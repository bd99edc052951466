package com.talderex.buildingsformcpe;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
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
    public boolean offlineMode;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buildings_tabs);
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        fab = findViewById(R.id.fab);
        searchFragmentContainer = findViewById(R.id.search_fragment_container);
        setSupportActionBar(toolbar);
        tabLayout.setupWithViewPager(viewPager);
        searchFragmentContainer.setVisibility(View.GONE);
    }

    // catalog: the state of the catalog pages and of their loads
    /** True while a screen covers the pages (search results): their lists count as hidden. */
    public boolean pagerHidden;
    /** True while the pages must not reload (a screen covers them). */
    public boolean isPagerBlocked;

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
}
