package com.talderex.isometricviewer.engine;

import com.talderex.isometricviewer.WorldsListActivity;

/** Coroutine block that returns a value of the activity's version info, or null. */
public final class WorldsListLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final WorldsListActivity activity;

    public WorldsListLoader(WorldsListActivity worldsListActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = worldsListActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new WorldsListLoader(this.activity, continuation);
    }

    /**
     * Each call builds a fresh instance before running it.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WorldsListLoader) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Returns null when the activity has no game version; otherwise the version's name.
        app.worlds.GameVersion version = this.activity.getCurrentGameVersion();
        return version == null ? null : version.version;
    }
}
