/*
 * Updates the worlds screen when run, doing nothing once the activity is finishing or destroyed.
 * Mode 0 only swaps the screen image when installed is true. Any other mode replaces the layout.
 * With installed true it shows the no-games layout, whose three install buttons share one click
 * listener; otherwise it shows the no-worlds layout with its image and help text hidden.
 */
package app.worlds;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.WorldsManagerActivity;

public final class WorldsScreenUpdater implements Runnable {
    public final WorldsManagerActivity activity;
    public final boolean installed;
    public final int mode;

    public WorldsScreenUpdater(WorldsManagerActivity activity, boolean installed, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.installed = installed;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (installed) {
                    ImageView npcImage = activity.findViewById(R.id.minecraft_screen);
                    // The current layout may lack this image, so the lookup is null-checked.
                    if (npcImage != null) {
                        npcImage.setImageResource(R.drawable.profile_external);
                    }
                }
                break;
            default:
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (installed) {
                    activity.setContentView(R.layout.worlds_no_games);
                    // Looked up after setContentView so they come from the newly set layout.
                    Button installMcButton = activity.findViewById(R.id.install_minecraft_btn);
                    Button installCraftWorldButton = activity.findViewById(R.id.install_craft_world_btn);
                    Button installCraftingAndBuildingButton = activity.findViewById(R.id.install_crafting_and_building_btn);
                    // One listener instance serves all three buttons, so each press runs the same
                    // RunnableWithContext mode 0.
                    RunnableWithContext openPlayStoreListener = new RunnableWithContext(activity, 0);
                    installMcButton.setOnClickListener(openPlayStoreListener);
                    installCraftWorldButton.setOnClickListener(openPlayStoreListener);
                    installCraftingAndBuildingButton.setOnClickListener(openPlayStoreListener);
                } else {
                    activity.showNoWorldsLayout();
                    ImageView npcMcInstalled = activity.findViewById(R.id.minecraft_screen);
                    TextView intoText = activity.findViewById(R.id.no_worlds_help);
                    // Each view is hidden only if the layout shown by showNoWorldsLayout contains
                    // it.
                    if (npcMcInstalled != null) {
                        npcMcInstalled.setVisibility(View.GONE);
                    }
                    if (intoText != null) {
                        intoText.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
