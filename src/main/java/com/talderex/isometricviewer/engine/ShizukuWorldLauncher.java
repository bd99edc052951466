/*
 * Coroutine body that stages an export request for a world folder once. When no request file
 * exists yet for markerPath, it calls NativeRuntime.restoreSavedVersion for the folder under
 * worldsRoot. It then writes a request carrying the returned file's path, with the root and folder
 * name as intent extras. An existing request file is left as it is.
 */
package com.talderex.isometricviewer.engine;

import android.content.Context;
import android.content.Intent;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class ShizukuWorldLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String markerPath;
    public final String worldsRoot;
    public final String worldFolderName;

    public ShizukuWorldLauncher(Context context, String markerPath, String worldsRoot, String worldFolderName, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.markerPath = markerPath;
        this.worldsRoot = worldsRoot;
        this.worldFolderName = worldFolderName;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies all four inputs into a new instance bound to the given continuation.
        return new ShizukuWorldLauncher(this.context, this.markerPath, this.worldsRoot, this.worldFolderName, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShizukuWorldLauncher launcher = (ShizukuWorldLauncher) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's return value is ignored and Unit is returned, which holds because the body
        // finishes without suspending.
        launcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume is rethrown before any file is checked.
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        String markerPath = this.markerPath;
        // Write the export request only when none is staged yet.
        if (!PlacementSettingsUi.getExportRequestFile(context, markerPath).isFile()) {
            String worldsRoot = this.worldsRoot;
            String worldFolderName = this.worldFolderName;
            File outputFile = NativeRuntime.restoreSavedVersion(context, worldsRoot, worldFolderName);
            Intent intent = new Intent()
                    .putExtra("shizukuWorldsRoot", worldsRoot)
                    .putExtra("shizukuWorldFolderName", worldFolderName);
            PlacementSettingsUi.writeExportRequest(context, markerPath, intent, outputFile.getPath(), false);
        }
        return Unit.INSTANCE;
    }
}
