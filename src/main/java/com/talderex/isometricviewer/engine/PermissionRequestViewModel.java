/*
 * Keeps permission-request state across activity recreation, restoring the set of requested keys
 * from the SavedStateHandle. An ActivityLifecycleObserver bound to this model calls
 * dispatchPendingRequest on each resume and clears activity and pendingAction when the tracked
 * activity is destroyed. onCleared detaches that observer from whatever activity is still held.
 */
package com.talderex.isometricviewer.engine;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;


public final class PermissionRequestViewModel extends ViewModel
{
    public ComponentActivity activity;
    public String pendingKey;
    public String lastKey;
    public kotlin.jvm.functions.Function0 pendingCallback;
    public Runnable pendingAction;
    public boolean launched;
    public final Set requested;
    public final SavedStateHandle savedState;
    public final ActivityLifecycleObserver prepareBuildings;
    
    public PermissionRequestViewModel(SavedStateHandle handle)
    {
        this.savedState = handle;
        ArrayList old = (ArrayList) handle.get("requested");
        // Copying the saved list into a LinkedHashSet drops duplicates and keeps first-seen order.
        // With no saved entry, the set starts empty.
        requested = old != null ? new LinkedHashSet<>(old) : new LinkedHashSet<>();
        prepareBuildings = new ActivityLifecycleObserver(this);
    }
    
    @Override
    public final void onCleared()
    {
        if (activity != null)
        {
            Lifecycle lifecycle = activity.getLifecycle();
            if (lifecycle != null)
            {
                lifecycle.removeObserver(prepareBuildings);
            }
        }
        activity = null;
        pendingAction = null;
    }
    
    public final void dispatchPendingRequest()
    {
        Activity activity = this.activity;
        // Does nothing while no activity is attached, for example after the observer's onDestroy
        // or onCleared has cleared it.
        if (activity == null)
        {
            return;
        }
        
        // Posting to the decor view runs the c_2 task later on the main thread's queue instead of
        // inside the resume callback itself.
        activity.getWindow().getDecorView().post(
                new com.velvovik.internal.content.screen.c_2(14, this, activity));
    }
}
