package navmenu;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Stand-in for the navigation menu presenter's item adapter under a renamed name (package-private in Material): the
 * checked item goes to the presenter's own adapter; while updates are suspended the presenter does not refresh its rows.
 */
public final class MenuAdapter {
    private final MenuPresenter presenter;
    public boolean updateSuspended;

    MenuAdapter(MenuPresenter presenter) {
        this.presenter = presenter;
    }

    public void setCheckedItem(MenuItemImpl item) {
        presenter.setCheckedItem(item);
    }
}
