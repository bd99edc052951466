package compat;

import android.view.Window;

import androidx.appcompat.widget.DecorToolbar;

/** Stand-in for the app compat toolbar action bar under a renamed name (its fields are private there): its toolbar and the
 * window callback its menus report to. */
public class ToolbarMenuHost {
    public DecorToolbar decor;
    public Window.Callback windowCallback;
}
