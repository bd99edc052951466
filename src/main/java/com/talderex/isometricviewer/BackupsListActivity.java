package com.talderex.isometricviewer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talderex.buildingsformcpe.R;

import java.io.File;

/**
 * The world backups (minimal: only what the libGDX viewer calls, the worlds part owns this screen).
 */
public class BackupsListActivity extends Activity {

    public static File getBackupsDir(Context context) {
        return new File(context.getFilesDir(), "backups");
    }

    /** Tells the user that the world is backed up before it is changed. */
    public static void show(FragmentManager fragmentManager, ChunkMath.EditMode mode) {
        fragmentManager.beginTransaction().add(new BackupNotice(), "backupNotice").commitAllowingStateLoss();
    }

    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, BackupsListActivity.class));
    }

    public static class BackupNotice extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.gdx_backup_made)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}
