package com.moloco.sdk.internal.bidtoken;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class BidTokenDefaults {

    public static final CoroutineDispatcher defaultSettings;

    static {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Set once when the class loads, so every reader sees the same dispatcher.
        defaultSettings = Dispatchers.getIO();
    }
}
