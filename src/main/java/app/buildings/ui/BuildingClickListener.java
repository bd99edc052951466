/*
 * Routes a click on one building card to the adapter's handlers. For install and preview clicks it
 * first calls the adapter's tracker with the action name; delete clicks skip the tracker.
 */
package app.buildings.ui;

import android.view.View;

import com.talderex.buildingsformcpe.BuildingOffline;

public final class BuildingClickListener implements View.OnClickListener {
    // 0: install, 1 and 2: preview, anything else: delete
    public final int kind;
    public final BuildingsAdapter adapter;
    public final BuildingOffline building;

    public BuildingClickListener(BuildingsAdapter buildingsAdapter, BuildingOffline buildingOffline, int kind) {
        this.kind = kind;
        this.adapter = buildingsAdapter;
        this.building = buildingOffline;
    }

    @Override
    public final void onClick(View view) {
        BuildingsAdapter adapter = this.adapter;
        BuildingOffline building = this.building;

        // Kinds 1 and 2 behave the same: the adapter gives 1 to the image container and 2 to the
        // eye button, so both preview paths record and act identically.
        switch(this.kind) {
            case 0: {
                adapter.attacher.attachVisitId(null, "install");
                adapter.onInstall.invoke(building);
                break;
            }
            case 1: {
                adapter.attacher.attachVisitId(null, "preview");
                adapter.onPreview.invoke(building);
                break;
            }
            case 2: {
                adapter.attacher.attachVisitId(null, "preview");
                adapter.onPreview.invoke(building);
                break;
            }
            default: {
                adapter.onDelete.invoke(building);
            }
        }
    }
}
