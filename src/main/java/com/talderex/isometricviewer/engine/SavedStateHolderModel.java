/*
 * Wraps the SavedStateHandle it receives in a ViewModel, so the handle is kept for the ViewModel's
 * lifetime.
 */
package com.talderex.isometricviewer.engine;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class SavedStateHolderModel extends ViewModel
{
    public final SavedStateHandle handle;

    public SavedStateHolderModel(SavedStateHandle handle)
    {
        this.handle = handle;
    }
}
