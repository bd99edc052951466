package com.talderex.isometricviewer.engine;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Resumes pending permission requests when the activity resumes and drops
 * the view model's activity reference when that activity is destroyed.
 */
public final class ActivityLifecycleObserver implements DefaultLifecycleObserver
{
    public final PermissionRequestViewModel owner;

    public ActivityLifecycleObserver(PermissionRequestViewModel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onResume(LifecycleOwner owner)
    {
        this.owner.dispatchPendingRequest();
    }

    @Override
    public final void onDestroy(LifecycleOwner owner)
    {
        // Clears state only for the activity still registered, so destroying an older instance
        // never drops a newer one that replaced it.
        if (this.owner.activity == owner)
        {
            this.owner.activity = null;
            this.owner.pendingAction = null;
        }
    }
}
