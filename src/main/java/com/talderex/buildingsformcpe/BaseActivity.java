package com.talderex.buildingsformcpe;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity of the app's menu: it tells which menu item it stands for, its layout and its sort
 * mode; each screen overrides the ones it has (none by default).
 */
public abstract class BaseActivity extends AppCompatActivity
{
    public int getMenuItemId()
    {
        return 0;
    }

    public int getLayoutId()
    {
        return 0;
    }

    public int getSortMode()
    {
        return 0;
    }
}
