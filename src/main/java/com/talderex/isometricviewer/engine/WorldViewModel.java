package com.talderex.isometricviewer.engine;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.Job;

/**
 * Holds the export job that runs in the ViewModel's scope, so it outlives the dialog that started it.
 */
public final class WorldViewModel extends ViewModel {
    public Job scope;
}
