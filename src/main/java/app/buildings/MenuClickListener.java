/*
 * Opens the sort popup for a BuildingsCatalogFragment. Each click checks that the fragment's view
 * is created, resumed and still the one captured at construction, and dismisses the previous
 * popup. It then builds a new popup, checks the item whose title matches the current title text,
 * attaches item and dismiss listeners and shows it. The fragment's pendingTask field holds the
 * open popup between clicks.
 */
package app.buildings;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import common.MenuCallback;

import com.talderex.buildingsformcpe.R;

public final class MenuClickListener implements View.OnClickListener {

    public final BuildingsCatalogFragment fragment;

    public final View anchorView;

    public final TextView titleView;

    public MenuClickListener(final BuildingsCatalogFragment fragment, final View anchorView, final TextView titleView) {
        this.fragment = fragment;
        this.anchorView = anchorView;
        this.titleView = titleView;
    }

    @Override
    public final void onClick(final View v) {
        final BuildingsCatalogFragment fragment = this.fragment;
        if (!fragment.viewCreated) return;
        if (!fragment.isResumed()) return;
        // A click that arrives after the fragment's view was recreated is ignored, since the
        // stored anchor and title views belong to the old view.
        if (fragment.getView() != this.anchorView) return;

        // At most one popup is open at a time, and the old one is cleared from the field before it
        // is dismissed.
        final PopupMenu dismissedMenu = fragment.pendingTask;
        fragment.pendingTask = null;
        if (dismissedMenu != null) {
            dismissedMenu.dismiss();
        }

        final Context context = v.getContext();
        final PopupMenu popupMenu = BuildingCatalogUtils.createPopupMenu(context, v);
        fragment.pendingTask = popupMenu;
        // Item ids 0 to 5 also set their order. Editor catalogs get neither id 4 nor id 5, and id
        // 4 also needs the recommendations home setting to be active.
        popupMenu.getMenu().add(0, 0, 0, fragment.getString(R.string.best_all_time));
        popupMenu.getMenu().add(0, 1, 1, fragment.getString(R.string.popular_today_in_your_country));
        popupMenu.getMenu().add(0, 2, 2, fragment.getString(R.string.random));
        popupMenu.getMenu().add(0, 3, 3, fragment.getString(R.string.newest));
        if (!fragment.isEditorCatalog() && fragment.recSettings.isHomeActive()) {
            popupMenu.getMenu().add(0, 4, 4, fragment.getString(R.string.recommendations_for_you));
        }
        if (!fragment.isEditorCatalog()) {
            popupMenu.getMenu().add(0, 5, 5, fragment.getString(R.string.recent_installed_buildings));
        }

        BuildingCatalogUtils.checkMenuItemByTitle(popupMenu, titleView.getText());
        popupMenu.setOnMenuItemClickListener(
                new com.applovin.impl.p9_2(fragment, this.anchorView, popupMenu, this.titleView, 8));
        popupMenu.setOnDismissListener(new MenuCallback(12, fragment, popupMenu));
        popupMenu.show();
    }
}
