/*
 * Supplies the pages and tab titles of the buildings tabs activity in one of two layouts, picked
 * by activity.offlineMode. Offline, page 0 is the offline list and each later page is an
 * OfflineBuildings category; online, page 0 is My buildings, page 1 is the catalog and each later
 * page is a BuildingCategories category. getItem, getCount and getPageTitle read offlineMode and
 * the category lists on every call, so those must not change without the pager being refreshed.
 * onlineBuildingsFragment reaches into the fragments the activity currently holds.
 */
package app.buildings;

import android.os.Bundle;

import com.talderex.buildingsformcpe.BuildingsTabsActivity;
import com.talderex.buildingsformcpe.R;

import app.buildings.ui.OfflineBuildingsFragment;
import app.util3.AppUtils;

public final class BuildingsPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
   public final BuildingsTabsActivity activity;

   public BuildingsPagerAdapter(BuildingsTabsActivity activity, androidx.fragment.app.FragmentManager fm) {
      super(fm);
      this.activity = activity;
   }

   @Override
   public final BaseFragment getItem(int position) {
      if (this.activity.offlineMode) {
         if (position == 0) {
            return new OfflineBuildingsFragment();
         } else {
            OfflineBuildings offline = OfflineBuildings.instance;
            // Position 3 maps to offline category index 2, whose id AppUtils turns into a
            // fragment.
            return AppUtils.createCategoryFragment(((Category)OfflineBuildings.getCategories().get(position - 1)).getCategoryId());
         }
      } else {
         switch(position) {
         case 0:
            return new MyBuildingsFragment();
         case 1:
            return new BuildingsCatalogFragment();
         default:
            // Position 2 maps to CATEGORIES index 0, and position 5 to index 3.
            String categoryId = ((CatalogCategory)BuildingCategories.CATEGORIES.get(position - 2)).getId();
            CategoryBuildingsFragment f = new CategoryBuildingsFragment();
            Bundle args = new Bundle();
            // The id travels in the arguments bundle, which the fragment keeps when the system
            // recreates it.
            args.putString("category_id", categoryId);
            f.setArguments(args);
            return f;
         }
      }
   }

   /** social: my online buildings' list, the My buildings page's child (none while that page is offline or not made), or null. */
   public final OnlineBuildingsFragment onlineBuildingsFragment() {
      // Returns the online child of the first MyBuildingsFragment found; any later ones are
      // ignored.
      for (androidx.fragment.app.Fragment fragment : this.activity.getSupportFragmentManager().getFragments()) {
         if (fragment instanceof MyBuildingsFragment) return ((MyBuildingsFragment) fragment).getOnlineFragment();
      }
      return null;
   }

   @Override
   public final int getCount() {
      if (this.activity.offlineMode) {
         OfflineBuildings offline = OfflineBuildings.instance;
         // The one extra page is the offline list; it must match the position - 1 offset in getItem()
         // and getPageTitle.
         return OfflineBuildings.getCategories().size() + 1;
      } else {
         // Two fixed pages come before the categories; this must match the position - 2 offset in
         // getItem() and getPageTitle.
         return BuildingCategories.CATEGORIES.size() + 2;
      }
   }

   @Override
   public final CharSequence getPageTitle(int position) {
      BuildingsTabsActivity host;
      String title;
      // Titles must follow the same position layout as getItem(), or tabs and pages disagree.
      if (this.activity.offlineMode) {
         if (position == 0) {
            host = this.activity;
            // The offline list page reuses the My buildings title.
            title = host.getString(R.string.my_buildings);
            title.getClass();
            return title;
         } else {
            host = this.activity;
            OfflineBuildings offline = OfflineBuildings.instance;
            String categoryTitle = host.getString(((Category)OfflineBuildings.getCategories().get(position - 1)).getTitleRes());
            categoryTitle.getClass();
            return categoryTitle;
         }
      } else {
         switch(position) {
         case 0:
            host = this.activity;
            String myTitle = host.getString(R.string.my_buildings);
            myTitle.getClass();
            title = myTitle;
            break;
         case 1:
            host = this.activity;
            title = host.getString(R.string.allbuildings);
            title.getClass();
            break;
         default:
            host = this.activity;
            // Uses the same position - 2 index as getItem, so tab 2 gets the first category's
            // title.
            title = host.getString(((CatalogCategory)BuildingCategories.CATEGORIES.get(position - 2)).getTitleRes());
            title.getClass();
         }

         return title;
      }
   }
}
