/*
 * Action run on a SortingActivity that starts BuildingFlowLauncher's loading flow for one
 * building. Mode 0 targets MainActivity in REVIEWING mode and mode 1 targets
 * WorldsListActivityWithEvents in PLACING mode, each with its own request code. The same stored
 * boolean and label go into different argument positions depending on the mode.
 */
package app.buildings;

import com.talderex.buildingsformcpe.BuildingOnline;
import com.talderex.buildingsformcpe.SortingActivity;
import com.talderex.buildingsformcpe.WorldsListActivityWithEvents;
import com.talderex.isometricviewer.engine.MainActivity;
import com.talderex.isometricviewer.engine.EditorMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens a building from the sorting screen, either for reviewing (mode 0) or for placing it
 * in a world (mode 1).
 */
public final class LaunchActivityAction implements Function1<Object, Object> {
    public final int mode;

	public final BuildingOnline building;

	public final boolean enabled;
	public final String label;

	/**
	 * Parameter order alone picks the mode: a boolean before the String gives mode 1, and a String
	 * before the boolean gives mode 0. Swapping the arguments therefore changes which screen is
	 * launched.
	 */
	public LaunchActivityAction(BuildingOnline building, boolean enabled, String label) {
		mode=1;
		this.building=building;
		this.enabled =enabled;
		this.label=label;
	}

	public LaunchActivityAction(BuildingOnline building, String label, boolean enabled) {
		mode=0;
		this.building=building;
		this.label=label;
		this.enabled=enabled;
	}

	@Override
    public Object invoke(Object obj) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:SortingActivity sortingActivity = (SortingActivity) obj;
            sortingActivity.getClass();
                    BuildingFlowLauncher flowLauncher = BuildingFlowLauncher.INSTANCE;
                    BuildingOnline buildingOnline = building;
                    String title = label;
                    boolean plural = enabled;
                    // In reviewing mode the stored boolean is the last argument, and the argument
                    // before the title is false.
                    BuildingFlowLauncher.startLoadingFlow(sortingActivity,buildingOnline, MainActivity.class, EditorMode.REVIEWING, 223,false, title,  plural);
                    return unit;
            default:SortingActivity sortingActivity2 = (SortingActivity) obj;
            sortingActivity2.getClass();
                    BuildingFlowLauncher flowLauncher2 = BuildingFlowLauncher.INSTANCE;
                    BuildingOnline buildingOnline2 = building;
                    String title2 = label;
                    boolean race2 = enabled;
                    // In placing mode the boolean moves ahead of the title and the last argument
                    // is always false, the reverse of mode 0.
                    BuildingFlowLauncher.startLoadingFlow(sortingActivity2, buildingOnline2, WorldsListActivityWithEvents.class, EditorMode.PLACING, 8842, race2, title2, false);
                    return unit;
        }

    }

}
