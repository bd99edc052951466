/*
 * Handles clicks on a BuildingsTabsActivity, with kind picking one of four actions. Kind 0 applies
 * an empty search and kind 1 reloads with source connectivity_restored_snackbar. Kind 2 starts a
 * new editor flow, logs world_editor_opened and opens WorldsListActivityWithEvents in world
 * editing mode under request code 224. Any other kind stores the current state and opens the same
 * activity in selecting mode under request code 1456.
 */
package app.buildings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.BuildingsTabsActivity;
import com.talderex.buildingsformcpe.WorldsListActivityWithEvents;
import com.talderex.isometricviewer.engine.EditorMode;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final BuildingsTabsActivity activity;

    public ToolbarClickListener(BuildingsTabsActivity a, int position) {
        this.kind = position;
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                BuildingsTabsActivity a = activity;
                ConcurrentHashMap sharedCache = BuildingsTabsActivity.sharedCache;
                // Kinds 0 and 1 have no finishing or busy guard, unlike kind 2.
                a.applySearch("", false);
                return;
            }
            case 1: {
                BuildingsTabsActivity a = activity;
                ConcurrentHashMap sharedCache = BuildingsTabsActivity.sharedCache;
                a.reload("connectivity_restored_snackbar", false);
                return;
            }
            case 2: {
                BuildingsTabsActivity a = activity;
                ConcurrentHashMap sharedCache = BuildingsTabsActivity.sharedCache;
                // Returning early here means no flow is created or persisted for a finishing,
                // destroyed or busy activity.
                if (a.isFinishing() || a.isDestroyed()) return;
                if (a.busy) return;
                a.beforeNavigation();
                EditorFlowTracker instance = EditorFlowTracker.instance;
                String entryPoint = a.offlineMode ? "offline" : "online";
                Bundle params;
                // Holding the tracker's lock makes ending the old flow, creating the new one and
                // persisting it a single step for any other code that also locks the tracker.
                synchronized (instance) {
                    // a new entry abandons any flow that is still open
                    if (instance.currentFlow != null) {
                        instance.endFlow("abandoned", "new_entry");
                    }
                    // The same id fills the flow's first two constructor arguments and the
                    // editor_flow_id extra, tying the analytics event and the intent to one flow.
                    String flowId = UUID.randomUUID().toString();
                    flowId.getClass();
                    instance.currentFlow = new EditorFlow(flowId, flowId, "catalog_app_bar", entryPoint, System.currentTimeMillis());
                    instance.persistFlow();
                    params = new Bundle();
                    params.putString("editor_flow_id", flowId);
                }
                AppTelemetry telemetry = AppSingleton.telemetry;
                Bundle bundle = AnalyticsBundles.buildWorldFlowBundle(a, "world_editor_opened");
                bundle.putString("source", "catalog_app_bar");
                // Uses the same offlineMode test as entryPoint, so the flow and the event always
                // agree on the mode.
                bundle.putString("catalog_mode", a.offlineMode ? "offline" : "online");
                // params goes into both the analytics bundle and, through putExtras, the intent,
                // so both carry the same editor_flow_id.
                bundle.putAll(params);
                telemetry.logAnalyticsEvent(bundle, "world_editor_opened");
                Intent intent = new Intent(a, WorldsListActivityWithEvents.class);
                intent.putExtras(params);
                intent.putExtra("mode", EditorMode.WORLD_EDITING);
                intent.putExtra("worldEditorMode", true);
                intent.putExtra("creative_mode_entry", true);
                a.startActivityForResult(intent, 224);
                return;
            }
            default: {
                BuildingsTabsActivity a = activity;
                AppSingleton.telemetry.logSimpleEvent("StartAddingNewBuilding");
                ConcurrentHashMap sharedCache2 = BuildingsTabsActivity.sharedCache;
                // pendingState is captured before the selection activity starts, so it reflects
                // the screen as it was at the click.
                a.pendingState = a.currentState();
                Intent addNewBuildingsIntent = new Intent(a, WorldsListActivityWithEvents.class);
                addNewBuildingsIntent.putExtra("mode", EditorMode.SELECTING);
                a.startActivityForResult(addNewBuildingsIntent, 1456);
                return;
            }
        }
    }
}
