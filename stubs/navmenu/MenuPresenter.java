package navmenu;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuView;

import com.google.android.material.internal.NavigationMenuPresenter;

/**
 * Stand-in for Material's navigation menu presenter under a renamed name (its menu and adapter are package-private
 * there): the menu it presents, its item adapter once the menu view is made, and a refresh of that view, skipped while the adapter's updates are
 * suspended.
 */
public class MenuPresenter extends NavigationMenuPresenter {
    public MenuBuilder menu;
    public MenuAdapter adapter;

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        super.initForMenu(context, menu);
        this.menu = menu;
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        MenuView view = super.getMenuView(root);
        if (adapter == null) {
            adapter = new MenuAdapter(this);
        }
        return view;
    }

    @Override
    public void updateMenuView(boolean cleared) {
        if (adapter == null || !adapter.updateSuspended) {
            super.updateMenuView(cleared);
        }
    }

    public void updateMenuView() {
        updateMenuView(false);
    }
}
