/*
 * Shared item-click handler whose kind picks the owner type. Kind 0 treats owner as a
 * SearchHubFragment and submits the clicked item's text as a search. Any other kind treats owner
 * as a WorldsListActivity and opens the clicked world, using canClickOnWorld to drop clicks while
 * one is being handled and reporting failures to telemetry and with an error toast.
 */
package app.buildings;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.R;
import com.talderex.buildingsformcpe.WorldsListActivityWithEvents;
import com.talderex.isometricviewer.WorldsListActivity;

import app.archive.ToastHelper;
import app.worlds.WorldEntry;
import app.worlds.WorldListAdapter;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object owner;

    public ItemClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int pos, long id) {
        String text;
        switch (kind) {
            case 0:
                SearchHubFragment fragment = (SearchHubFragment) owner;
                Object item = parent.getItemAtPosition(pos);
                if (item != null) {
                    text = item.toString();
                } else {
                    text = null;
                }

                // A null item becomes an empty search, so submitSearch never receives null.
                if (text == null) {
                    text = "";
                }

                fragment.submitSearch(text);
                break;
            default:
                WorldsListActivity activity = (WorldsListActivity) owner;
                // Blocks further clicks until this one has been handled.
                if (activity.canClickOnWorld) {
                    // This method sets the flag back to true only on its two failure paths; after
                    // onWorldClicked returns normally, the flag stays false here.
                    activity.canClickOnWorld = false;

                    try {
                        WorldListAdapter adapter = activity.worldListAdapter;
                        WorldEntry world;
                        // A missing adapter is treated the same as a missing item.
                        if (adapter != null) {
                            world = (WorldEntry) adapter.getItem(pos);
                        } else {
                            world = null;
                        }

                        if (world == null) {
                            Bundle bundle = AnalyticsBundles.buildWorldFlowBundle((WorldsListActivityWithEvents) activity, "error_click_world_is_null");
                            AppTelemetry telemetry = AppSingleton.telemetry;
                            telemetry.logAnalyticsEvent(bundle, "error_click_world_is_null");
                            telemetry.recordException(new Exception("can't click on world: adapter item is null, position=" + pos));
                            ToastHelper.show(activity, activity.getString(R.string.error));
                            activity.canClickOnWorld = true;
                            return;
                        }

                        activity.onWorldClicked(world, "user_action");
                    } catch (Exception e) {
                        AppTelemetry telemetry = AppSingleton.telemetry;
                        telemetry.recordException(e);
                        e.getMessage();
                        ToastHelper.show(activity, activity.getString(R.string.error));
                        activity.canClickOnWorld = true;
                    }
                }
        }

    }

}
