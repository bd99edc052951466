/*
 * Screen that shows one building card. It sets its own layout in onCreate and, only on a fresh
 * start, places a new BuildingCardFragment in fragment_container.
 */
package com.talderex.buildingsformcpe.online;

import android.os.Bundle;

import com.talderex.buildingsformcpe.BaseActivity;
import com.talderex.buildingsformcpe.R;

import app.building.BuildingCardFragment;

public class SingleBuildingActivity extends BaseActivity {
    
    @Override
    public int getLayoutId() {
        // Returns 0; the layout is instead set directly with setContentView in onCreate.
        return 0;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_single_building);
        
        // On the first onCreate a new fragment is made and added to fragment_container under the tag
        // "SingleBuildingFragment".
        if (savedInstanceState == null) {
            BuildingCardFragment f = new BuildingCardFragment();
            // On recreation the fragment manager restores the fragment added earlier, so adding it
            // again would stack a duplicate.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, f, "SingleBuildingFragment")
                    .commit();
        }
    }
}
