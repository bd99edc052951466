package app.worlds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.archive.ToastHelper;
import app.buildings.AnalyticsBundles;
import app.dispatch7.TaskRunnable;
import notifications.MultiTypeHolder;

import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.R;
import com.talderex.buildingsformcpe.WorldsListActivityWithEvents;
import com.talderex.isometricviewer.WorldsListActivity;
import com.talderex.isometricviewer.addon.DialogActionListener;

import java.io.File;

public final class WorldActionListener implements View.OnClickListener {
    
    
    
    public final int action;
    public final WorldSettingsDialog menu;
    
    
    
    public WorldActionListener(WorldSettingsDialog menu, int action) {
        this.action = action;
        this.menu = menu;
    }
    
    
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                WorldEntry world;
                WorldSettingsHost host = menu.host;
                
                if (host != null && (world = menu.world) != null) {
	                // The host must really be a WorldsListActivity, and also a
	                // WorldsListActivityWithEvents for analytics, or one of these casts throws
	                // ClassCastException.
	                WorldsListActivity activity = (WorldsListActivity) host;
	                Bundle analyticsBundle = AnalyticsBundles.buildWorldFlowBundle((WorldsListActivityWithEvents) activity, "myworld_export");
	                AppSingleton.analytics.logEvent(analyticsBundle, "myworld_export");

	                Intent intent = new Intent();
	                // selectedFolder is reset to the temp worlds directory first, so the extra is
	                // always tempWorldsDir's absolute path, then "/", then the world name.
	                activity.selectedFolder = activity.tempWorldsDir;
	                intent.putExtra("pathToMinecraftWorld", activity.selectedFolder.getAbsolutePath() + "/" + world.name);
	                WorldsListActivity.copyBackToMinecraft(activity, intent, new MultiTypeHolder(activity, 5));
                }
                
                // The dialog is dismissed even when the host or world is null and nothing else
                // happened.
                menu.dismiss();
                break;
            }
        
            case 1: {
                WorldEntry world;
                WorldSettingsHost host = menu.host;

                if (host != null && (world = menu.world) != null) {
	                WorldsListActivity activity = (WorldsListActivity) host;
	                Bundle analyticsBundle = AnalyticsBundles.buildWorldFlowBundle((WorldsListActivityWithEvents) activity, "myworld_delete");
	                AppSingleton.analytics.logEvent(analyticsBundle, "myworld_delete");

	                // The shared flag lets only one such task start at a time. If it is already
	                // true, the click only logs analytics and dismisses the dialog. This class
	                // sets the flag but never clears it.
	                if (WorldsListActivity.worldExportInProgress.compareAndSet(false, true)) {
		                activity.selectedFolder = activity.tempWorldsDir;
		                File worldFolder = new File(activity.selectedFolder, world.name);
		                // World clicks are disabled and a loading dialog is shown before the task
		                // is submitted, so the list cannot be used while the task is pending.
		                activity.canClickOnWorld = false;
		                activity.showLoadingDialog();
		                ToastHelper.submit(new TaskRunnable(19, activity, worldFolder, world));
	                }
                }

                menu.dismiss();
                break;
            }
        
            default: {
                WorldEntry world;
                WorldSettingsHost host = menu.host;
                
                if (host != null && (world = menu.world) != null) {
	                WorldsListActivity activity = (WorldsListActivity) host;
	                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	                builder.setTitle(R.string.undo_changes);
	                builder.setMessage(R.string.restore_world_question);
	                // Yes hands the activity and world to DialogActionListener with code 8. No
	                // passes a null listener, so that button only closes the alert.
	                builder.setPositiveButton(R.string.yes,
		                new DialogActionListener(8, activity, world)
	                ).setNegativeButton(R.string.no, null).show();
                }
                
                menu.dismiss();
                break;
            }
        }
    }
}
