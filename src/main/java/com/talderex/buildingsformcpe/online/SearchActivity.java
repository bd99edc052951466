/*
 * Shows search results for the intent's query in a SearchFragment and offers two sort orders. The
 * chosen order is kept in the Sort preferences under mode, with 0 for most downloaded and 1 for
 * newest. Choosing an order saves it and then refreshes the fragment, and getSortMode reads the
 * stored value back. The action bar title is the query.
 */
package com.talderex.buildingsformcpe.online;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.BaseActivity;
import com.talderex.buildingsformcpe.R;

public class SearchActivity extends BaseActivity
{

    private void refreshSearchFragment()
    {
        // Does nothing when no fragment with the searchFragment tag is attached.
        SearchFragment searchFragment = (SearchFragment)
                getSupportFragmentManager().findFragmentByTag("searchFragment");
        if (searchFragment != null)
        {
            searchFragment.refreshResults();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.J);

        // Read from the intent on every create, including after recreation; the value saved in
        // onSaveInstanceState is not read here.
        String query = getIntent().getStringExtra("query");

        SearchFragment search = (SearchFragment)
                getSupportFragmentManager().findFragmentByTag("searchFragment");

        // After a configuration change the existing fragment is found by its tag and only receives
        // the query again, so the results are not added twice.
        if (search == null)
        {
            SearchFragment searchFragment = new SearchFragment();
            searchFragment.setQuery(query);

            getSupportFragmentManager()
                    .beginTransaction()
                    .setReorderingAllowed(true)
                    .add(R.id.w4, searchFragment, "searchFragment")
                    .commit();
        }
        else
        {
            //in case configuration changed
            search.setQuery(query);
        }

        setTitle(query);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.j, menu);

        MenuItem sortByItem = menu.findItem(R.id.F0);

        // If the drawable can't be loaded, the exception is ignored and the item keeps its
        // inflated icon.
        try
        {
            Drawable d = ContextCompat.getDrawable(this, R.drawable.v6);
            sortByItem.setIcon(d);
        }
        catch (Exception e)
        {

        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.Xd)
        {
            //Sort by downloads
            AppSingleton.sendEvent("sortMostDownload");

            // Flips the check mark; onPrepareOptionsMenu sets the stored mode's item again when
            // the menu is next prepared.
            item.setChecked(!item.isChecked());

            // Saved before the refresh, so getSortMode already returns the new value when
            // refreshResults runs.
            saveSortMode(0);
            refreshSearchFragment();
            return true;
        }
        else if (item.getItemId() == R.id.Yd)
        {
            //Sort by date
            AppSingleton.sendEvent("sortNewest");

            item.setChecked(!item.isChecked());

            saveSortMode(1);
            refreshSearchFragment();
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {

        int sortMode = getSortMode();
        // Any stored value other than 0 or 1 is shown as most downloaded, matching the default of
        // 0.
        switch (sortMode)
        {
            case 1:
            {
                menu.findItem(R.id.F0).getSubMenu().findItem(R.id.Yd).setChecked(true);
                break;
            }
            case 0:
            {
                menu.findItem(R.id.F0).getSubMenu().findItem(R.id.Xd).setChecked(true);
                break;
            }
            default:
                menu.findItem(R.id.F0).getSubMenu().findItem(R.id.Xd).setChecked(true);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    private void saveSortMode(int sortMode)
    {
        SharedPreferences sharedPref = getSharedPreferences("Sort", Context.MODE_PRIVATE);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the next getSortMode sees the change.
        sharedPref.edit().putInt("mode", sortMode).apply();
    }

    @Override
    public int getSortMode()
    {
        SharedPreferences sharedPref = getSharedPreferences("Sort", Context.MODE_PRIVATE);
        // Returns 0 when nothing has been saved yet.
        return sharedPref.getInt("mode", 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Stores the same query that the intent carries.
        outState.putString("query", getIntent().getStringExtra("query"));
    }
}
