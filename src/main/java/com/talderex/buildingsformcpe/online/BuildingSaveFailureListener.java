/*
 * Handles a failed building save by logging an error event and closing the upload activity, which
 * it reaches through the save listener's zip listener.
 */
package com.talderex.buildingsformcpe.online;

import androidx.annotation.NonNull;

import com.talderex.buildingsformcpe.AppSingleton;
import com.google.android.gms.tasks.OnFailureListener;

class BuildingSaveFailureListener implements OnFailureListener
{
    final BuildingSaveListener saveListener;

    BuildingSaveFailureListener(final BuildingSaveListener saveListener)
    {
        this.saveListener = saveListener;
    }

    @Override
    public void onFailure(@NonNull Exception e)
    {
        AppSingleton.logEvent("LoadNewBuildingError");
        saveListener.zipListener.activity.finish();
    }
}
