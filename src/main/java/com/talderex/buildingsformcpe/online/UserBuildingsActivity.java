/*
 * Shows one user's buildings. It reads the "name" extra from the launching intent, sets it as the
 * title and passes it to a UserBuildingsFragment. The fragment is created and added under the tag
 * "userBuildings" only when the fragment manager does not already hold one.
 */
package com.talderex.buildingsformcpe.online;

import android.content.Intent;
import android.os.Bundle;

import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.BaseActivity;
import com.talderex.buildingsformcpe.R;

public class UserBuildingsActivity extends BaseActivity {
    @Override
    public int getMenuItemId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_buildings);

        AppSingleton.logEvent("userBuildingsActivityIsLoaded");

        Intent intent = getIntent();
        String userName = intent.getStringExtra("name");
        // Without a "name" extra, only the layout is shown and the title is left unchanged.
        if (userName != null) {
            UserBuildingsFragment fragment = (UserBuildingsFragment) getSupportFragmentManager()
                .findFragmentByTag("userBuildings");

            // The fragment manager can already hold a fragment when the activity is recreated.
            // Reusing that fragment avoids adding a second one to the same container, but it still
            // gets the name again.
            if (fragment == null) {
                fragment = new UserBuildingsFragment();
                fragment.setUserName(userName);

                setTitle(userName);
                getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment, "userBuildings")
                    .commit();
            }
            else {
                fragment.setUserName(userName);
                setTitle(userName);
            }
        }
    }
}
