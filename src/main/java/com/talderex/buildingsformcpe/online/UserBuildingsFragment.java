package com.talderex.buildingsformcpe.online;

import com.talderex.buildingsformcpe.online.fragments.OnlineBuildingsFragment;

/**
 * The online buildings of the author whose name is given.
 */
public class UserBuildingsFragment extends OnlineBuildingsFragment
{
    public void setUserName(String userName)
    {
        userId = userName;
        loadBuildings();
    }
}
