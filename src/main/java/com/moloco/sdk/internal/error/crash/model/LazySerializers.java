/*
 * Holds a single kotlin.Lazy whose value is computed by LockInvoker(11) on first access.
 */
package com.moloco.sdk.internal.error.crash.model;

import com.talderex.isometricviewer.engine.LockInvoker;

public abstract class LazySerializers {
    public static final kotlin.Lazy serializerLazy = kotlin.LazyKt.lazy(new LockInvoker(11));
}
