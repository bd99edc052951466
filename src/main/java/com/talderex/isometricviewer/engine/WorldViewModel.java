package com.talderex.isometricviewer.engine;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CoroutineScope;

/**
 * Holds a coroutine scope that lives as long as the ViewModel does.
 */
public final class WorldViewModel extends ViewModel {
    public CoroutineScope scope;
}
