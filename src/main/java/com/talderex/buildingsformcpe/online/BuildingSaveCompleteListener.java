package com.talderex.buildingsformcpe.online;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.talderex.buildingsformcpe.AppSingleton;
import com.talderex.buildingsformcpe.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import es.dmoral.toasty.Toasty;

class BuildingSaveCompleteListener implements OnCompleteListener<Void>
{
    final BuildingSaveListener saveListener;

    BuildingSaveCompleteListener(final BuildingSaveListener saveListener)
    {
        this.saveListener = saveListener;
    }

    /**
     * Called whether the write succeeded or failed. A failure is left to the failure listener; on
     * success the event, toast and finish happen.
     */
    @Override
    public void onComplete(@NonNull Task<Void> task)
    {
        if (!task.isSuccessful())
        {
            return;
        }

        AppSingleton.logEvent("FinishAddingNewBuilding");

        Toasty.success(saveListener.zipListener.activity,
            saveListener.zipListener.activity.getString(R.string.building_added), Toast.LENGTH_LONG).show();
        saveListener.zipListener.activity.finish();
    }
}
