/*
 * Keeps titles and the custom view locally instead of forwarding them to mode b, as appcompat's
 * wrapper does; invalidate and finish do nothing, and getMenu gives null.
 */
package n;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/** Stand-in (appcompat internals under a shrunk name no jar has): a framework action mode over a support one (b), as the framework callback sees it. */
public class f_2 extends ActionMode {
    public final Context a;
    public final b_2 b;
    private CharSequence title;
    private CharSequence subtitle;
    private View customView;

    public f_2(Context context, b_2 mode) {
        a = context;
        b = mode;
    }

    @Override public void setTitle(CharSequence value) { title = value; }
    @Override public void setTitle(int resId) { title = a.getString(resId); }
    @Override public void setSubtitle(CharSequence value) { subtitle = value; }
    @Override public void setSubtitle(int resId) { subtitle = a.getString(resId); }
    @Override public void setCustomView(View view) { customView = view; }
    @Override public void invalidate() { }
    @Override public void finish() { }
    @Override public Menu getMenu() { return null; }
    @Override public CharSequence getTitle() { return title; }
    @Override public CharSequence getSubtitle() { return subtitle; }
    @Override public View getCustomView() { return customView; }
    @Override public MenuInflater getMenuInflater() { return new MenuInflater(a); }
}
