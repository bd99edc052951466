/*
 * Hosts an OnlineBuildingsFragment in R.id.w4 and asks it to load buildings; after recreation the
 * fragment is found again by its tag instead of being added a second time.
 */
package com.talderex.buildingsformcpe.online;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talderex.buildingsformcpe.R;
import com.talderex.buildingsformcpe.online.fragments.OnlineBuildingsFragment;

public class MyBuildingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.H);

        // Create a new Fragment to be placed in the activity layout
        OnlineBuildingsFragment firstFragment = (OnlineBuildingsFragment) getSupportFragmentManager()
                .findFragmentByTag("OnlineBuildingsFragment");
        if (firstFragment == null) {
            firstFragment = new OnlineBuildingsFragment();

            // Add the fragment to the container
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.w4, firstFragment, "OnlineBuildingsFragment").commitAllowingStateLoss();
        }

        // Runs on every onCreate; for a newly added fragment the commit is still pending, so
        // loadBuildings is called before the fragment is attached.
        firstFragment.loadBuildings();
    }
}
