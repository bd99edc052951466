/*
 * Shows an account popup menu, anchored to the stored button, on each click. The menu has two
 * entries: leave the account and delete it. Item clicks go to a BlockVolume built around the same
 * activity, which receives them with item ids 111 and 222.
 */
package app.buildings;

import android.view.View;
import android.widget.ImageButton;

import com.talderex.buildingsformcpe.BuildingsTabsActivity;
import com.talderex.buildingsformcpe.R;

import java.util.concurrent.ConcurrentHashMap;

import android.widget.PopupMenu;

public final class AccountMenuClickListener implements View.OnClickListener {
    public final BuildingsTabsActivity activity;
    public final ImageButton button;

    public AccountMenuClickListener(BuildingsTabsActivity buildingsTabsActivity, ImageButton imageButton) {
        this.activity = buildingsTabsActivity;
        this.button = imageButton;
    }

    @Override
    public final void onClick(View view) {
        ConcurrentHashMap concurrentHashMap = BuildingsTabsActivity.currentBuildingNames;
        BuildingsTabsActivity buildingsTabsActivity = this.activity;
        PopupMenu popupMenu = BuildingCatalogUtils.createPopupMenu(buildingsTabsActivity, this.button);
        // Order values 0 and 1 keep the sign-out entry above the delete entry, whatever order they
        // are added in.
        popupMenu.getMenu().add(0, 111, 0, buildingsTabsActivity.getString(R.string.exit_from_account));
        popupMenu.getMenu().add(0, 222, 1, buildingsTabsActivity.getString(R.string.deleteacc));
        popupMenu.setOnMenuItemClickListener(new BlockVolume(buildingsTabsActivity));
        popupMenu.show();
    }
}
