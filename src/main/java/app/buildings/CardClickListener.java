/*
 * Routes a tap on one building card to the matching action after a one-second debounce shared
 * through the adapter's lastRefreshTime, so a quick second tap on any card of that adapter is
 * dropped. Each accepted tap is tagged with a visit label (install, preview, menu or other) before
 * dispatch. Install and preview taps open their flows. The menu button builds a popup only outside
 * the owner view, while delete works only in the owner view and the author name only outside it.
 */
package app.buildings;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.applovin.impl.p9_2;
import com.talderex.buildingsformcpe.BuildingOnline;
import com.talderex.buildingsformcpe.R;
import com.talderex.buildingsformcpe.SortingActivity;

import android.widget.PopupMenu;
import kotlin.jvm.functions.Function2;

/** Handles clicks on a building card, ignoring clicks that come within a second of the last one. */
public final class CardClickListener implements View.OnClickListener {
    public final BuildingCatalogAdapter presenter;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder;
    public final int position;
    public final BuildingOnline building;

    public CardClickListener(BuildingCatalogAdapter presenter, BuildingOnline building, androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int index) {
        this.presenter = presenter;
        this.building = building;
        this.viewHolder = viewHolder;
        this.position = index;
    }

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        boolean ownerView = presenter.ownerView;
        FragmentActivity activity = presenter.activity;
        // Example: a tap at 5,400 ms after one at 4,800 ms gives 600 < 1000 and is ignored; a tap
        // at 5,800 ms passes and becomes the new reference time.
        if (now - presenter.lastRefreshTime >= 1000) {
            // The timestamp is updated before the activity check, so even a tap that then returns
            // early starts a new one-second window.
            presenter.lastRefreshTime = SystemClock.elapsedRealtime();
            if (activity == null) {
                return;
            }
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("editor_buildings_catalog");
            BuildingCatalogFragment catalogFragment = fragment instanceof BuildingCatalogFragment ? (BuildingCatalogFragment) fragment : null;
            BuildingOnline buildingOnline = building;
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = viewHolder;
            // List attribution is applied only when no catalog fragment is attached under that
            // tag; here the holder is cast to BuildingViewHolder.
            if (catalogFragment == null) {
                CatalogHelper.applyListAttribution(buildingOnline, presenter.recommendationParams, ((BuildingViewHolder) holder).getBindingAdapterPosition());
            }
            int id = view.getId();
            presenter.loader.attachVisitId(buildingOnline, id == R.id.downloadTextAndButton || id == R.id.save_btn ? "install" : id == R.id.eye_btn || id == R.id.building_image || id == R.id.building_image_no_drawee ? "preview" : id == R.id.building_menu_btn ? "menu" : "other");
            int clickedId = view.getId();
            if (clickedId == R.id.downloadTextAndButton || clickedId == R.id.save_btn) {
                BuildingFlowLauncher.INSTANCE.openFromLeaderboard(activity, buildingOnline);
                return;
            }
            if (clickedId == R.id.eye_btn || clickedId == R.id.building_image || clickedId == R.id.building_image_no_drawee) {
                BuildingFlowLauncher.INSTANCE.openPreview(activity, buildingOnline);
                return;
            }
            if (clickedId == R.id.building_menu_btn) {
                if (!ownerView) {
                    Context context = view.getContext();
                    context.getClass();
                    PopupMenu menu = BuildingCatalogUtils.createPopupMenu(context, view);
                    menu.getMenuInflater().inflate(R.menu.card_menu, menu.getMenu());
                    // Picture-in-picture is offered only inside SortingActivity and only when the
                    // launcher reports support for it.
                    menu.getMenu().findItem(R.id.building_picture_in_picture).setVisible(activity instanceof SortingActivity && BuildingFlowLauncher.supportsPictureInPicture(activity));
                    RecommendationSettings recommendationOptions = new RecommendationSettings();
                    menu.getMenu().findItem(R.id.show_similar_buildings).setVisible(BuildingCatalogUtils.canShowSimilar(activity, buildingOnline, recommendationOptions));
                    // The metadata reads both items' visibility, so it must come after both
                    // setVisible calls above.
                    Bundle args = CatalogHelper.createMetaData(buildingOnline, menu.getMenu().findItem(R.id.show_similar_buildings).isVisible(), menu.getMenu().findItem(R.id.building_picture_in_picture).isVisible());
                    menu.setOnMenuItemClickListener(new p9_2(args, presenter, buildingOnline, recommendationOptions, 9));
                    menu.show();
                }
            } else if (clickedId == R.id.delete_btn) {
                if (ownerView) {
                    Function2 onSelect = presenter.onSelect;
                    if (onSelect != null) {
                        // The position stored when the listener was created is passed along with
                        // the building; nothing happens when no callback is set.
                        onSelect.invoke(buildingOnline, position);
                    }
                }
            } else if (clickedId == R.id.building_author && !ownerView) {
                TextView authorView = ((BuildingViewHolder) holder).buildingAuthor;
                CharSequence authorText = authorView != null ? authorView.getText() : null;
                // Falls back to an empty name when the author view or its text is null.
                String authorName = authorText != null ? authorText.toString() : "";
                BuildingFlowLauncher.openBuildingFromTab(activity, buildingOnline.getAuthor(), authorName, buildingOnline.getAuthorUid(), buildingOnline.getKey(), buildingOnline.getCategory());
            }
        }
    }
}
