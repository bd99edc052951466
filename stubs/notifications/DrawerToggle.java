package notifications;

import androidx.drawerlayout.widget.DrawerLayout;

import app.buildings.BackOrStoreClickListener;

/**
 * Stand-in for the compat drawer toggle under a renamed name (not in the tree): whether it shows the drawer indicator,
 * the drawer layout its toolbar button opens and closes, and the navigation listener the button calls while the
 * indicator is off.
 */
public final class DrawerToggle {
    public final DrawerLayout drawerLayout;
    public boolean drawerIndicatorEnabled = true;
    public BackOrStoreClickListener navigationListener;

    public DrawerToggle(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }
}
