package app.buildings;

import android.view.View;

import org.json.JSONObject;

import app.dispatch7.CallbackFunction;

public final class InstallClickListener implements View.OnClickListener {
    public final int kind;
    public final BuildingAdapter owner;
    public final JSONObject payload;

    public InstallClickListener(BuildingAdapter owner, JSONObject payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        // Both kinds first tag the visit as "install" with no id, then pass payload to the
        // callback. extras must be a CatalogVisitTracker and details a CallbackFunction.
        switch (kind) {
            case 0:
                ((CatalogVisitTracker) owner.extras).attachVisitId((com.talderex.buildingsformcpe.BuildingOnline) null, "install");
                ((CallbackFunction) owner.details).invoke(payload);
                break;
            default:
                ((CatalogVisitTracker) owner.extras).attachVisitId((com.talderex.buildingsformcpe.BuildingOnline) null, "install");
                ((CallbackFunction) owner.details).invoke(payload);
        }

    }

}
