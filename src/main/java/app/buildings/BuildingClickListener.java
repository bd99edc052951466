/*
 * Click handler for one item row.
 */
package app.buildings;

import android.view.View;

public final class BuildingClickListener implements View.OnClickListener {
   public final BuildingsCatalogFragment owner;
   public final long itemId;

   public BuildingClickListener(BuildingsCatalogFragment owner, long itemId) {
      this.owner = owner;
      this.itemId = itemId;
   }

   @Override
   public final void onClick(View v) {
      // Loads only when itemId is still owner's active request and no load is running, so taps on
      // stale rows or during a load do nothing.
      if (this.owner.isActiveRequest(this.itemId) && !this.owner.getLoading()) {
         this.owner.loadRecommendations(this.itemId);
      }

   }
}
