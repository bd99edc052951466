/*
 * Turns a tapped offline building into an action on the fragment that owns it, chosen by the kind
 * fixed at construction. Two kinds start the building flow, each with its own activity class and
 * editor mode. Every other kind asks for confirmation before deleting. invoke always returns Unit,
 * matching the Function1 shape that BuildingsAdapter calls it through.
 */
package app.buildings.ui;

import app.worlds.WorldDialogBuilder;

import com.talderex.buildingsformcpe.BuildingOffline;
import com.talderex.buildingsformcpe.R;
import com.talderex.buildingsformcpe.WorldsListActivityWithEvents;
import com.talderex.isometricviewer.addon.DialogActionListener;
import com.talderex.isometricviewer.engine.MainActivity;
import com.talderex.isometricviewer.engine.EditorMode;

import kotlin.Unit;

import java.util.UUID;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;

public final class BuildingActionHandler implements Function1<Object, Object> {
    // 0: install, 1: preview, anything else: confirm deletion
    public final int kind;
    public final OfflineBuildingsFragment host;

    public BuildingActionHandler(OfflineBuildingsFragment offlineBuildingsFragment, int kind) {
        this.kind = kind;
        this.host = offlineBuildingsFragment;
    }

    @Override
    public final Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                BuildingOffline building = (BuildingOffline) object;
                // getClass here only forces a NullPointerException on a null building before any
                // work starts.
                building.getClass();
                // Each install gets a fresh random UUID as its event id, so no two installs share
                // one; preview passes null instead.
                String eventId = UUID.randomUUID().toString();
                eventId.getClass();
                EditorMode screenType = EditorMode.PLACING;
                this.host.startBuildingFlow(
                        building,
                        WorldsListActivityWithEvents.class,
                        screenType,
                        8842,
                        eventId
                );
                break;
            }
            case 1: {
                BuildingOffline building = (BuildingOffline) object;
                building.getClass();
                EditorMode screenType = EditorMode.REVIEWING;
                this.host.startBuildingFlow(
                        building,
                        MainActivity.class,
                        screenType,
                        223,
                        null
                );
                break;
            }
            default: {
                BuildingOffline building = (BuildingOffline) object;
                building.getClass();
                AlertDialog.Builder builder =
                        new WorldDialogBuilder(this.host.requireContext());
                builder.setMessage(R.string.delete_this_building);
                // Only the positive button gets a listener, and that listener receives both the
                // host and the building; the null listener on No just lets the dialog close.
                builder.setPositiveButton(
                        R.string.yes,
                        new DialogActionListener(5, this.host, building)
                ).setNegativeButton(R.string.no, null).show();
                break;
            }
        }
        return unit;
    }
}
