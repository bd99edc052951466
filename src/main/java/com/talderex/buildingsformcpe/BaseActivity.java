package com.talderex.buildingsformcpe;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity of the app's menu: it tells which menu item it stands for.
 */
public abstract class BaseActivity extends AppCompatActivity
{
    public abstract int getMenuItemId();
}
