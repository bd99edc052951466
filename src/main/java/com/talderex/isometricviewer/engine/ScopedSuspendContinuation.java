package com.talderex.isometricviewer.engine;

public final class ScopedSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final BuildingExporter owner;
    public Object result;
    public int state;
    public EditorVolume request;

    public ScopedSuspendContinuation(BuildingExporter owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) { super(completion); this.owner = owner; }

    /**
     * refreshLayoutSuspend (InstallOrExportCoroutine.kt) is re-entered with the spilled request and this object, after
     * the top bit of state is set.
     */
    @Override public final Object invokeSuspend(Object value) { result = value; state |= Integer.MIN_VALUE; return InstallOrExportCoroutineKt.refreshLayoutSuspend(owner, request, this); }
}
