/*
 * Runs one workspace deletion as a one-argument suspend lambda. invoke builds a fresh copy bound
 * to the given continuation through create, then drives invokeSuspend. That deletes the download
 * workspace called name under the context's files directory. All three kind branches reach the
 * same deletion call, and kind is carried into every copy.
 */
package app.buildings;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import java.io.File;

public final class CacheFileCoroutine extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Branch selector kept by create; 0, 1 and any other value all lead to the same deletion.
     */
    public final int kind;
    public final Context context;
    public final String name;

    /**
     * Arity 1 is passed to SuspendLambda because invoke takes only the continuation.
     */
    public CacheFileCoroutine(Context context, String str, Continuation continuation2, int i) {
        super(1, continuation2);
        this.kind = i;
        this.context = context;
        this.name = str;
    }


    /**
     * Returns a new instance with the same context, name and kind, so each invocation runs on its
     * own continuation instead of reusing this one.
     */
    @Override
    public final Continuation create(Continuation continuation2) {
        switch (this.kind) {
            case 0:
                return new CacheFileCoroutine(this.context, this.name, continuation2, 0);
            case 1:
                return new CacheFileCoroutine(this.context, this.name, continuation2, 1);
            default:
                return new CacheFileCoroutine(this.context, this.name, continuation2, 2);
        }
    }


    /**
     * Ignores whatever invokeSuspend returns and always gives Unit back to the caller.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                CacheFileCoroutine cacheFileCoroutine = (CacheFileCoroutine) create((Continuation) obj);
                Unit unit = Unit.INSTANCE;
                cacheFileCoroutine.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                CacheFileCoroutine cacheFileCoroutine2 = (CacheFileCoroutine) create((Continuation) obj);
                Unit unit2 = Unit.INSTANCE;
                cacheFileCoroutine2.invokeSuspend(unit2);
                return unit2;
            }
            default: {
                CacheFileCoroutine cacheFileCoroutine3 = (CacheFileCoroutine) create((Continuation) obj);
                Unit unit3 = Unit.INSTANCE;
                cacheFileCoroutine3.invokeSuspend(unit3);
                return unit3;
            }
        }
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        String str = this.name;
        Context context = this.context;
        switch (this.kind) {
            case 0: {
                // throwOnFailure rethrows the exception when the lambda was resumed with a failed
                // Result, so nothing is deleted after an error.
                ResultKt.throwOnFailure(obj);
                WorkspaceCleaner workspaceCleaner = BuildingDownloadWorkspace.INSTANCE.getRegistry();
                // getFilesDir is the app-private files root; getClass turns a null result into a
                // NullPointerException before deleteWorkspace runs.
                File filesDir = context.getFilesDir();
                filesDir.getClass();
                BuildingDownloadWorkspace.INSTANCE.deleteWorkspace(filesDir, str, null);
                return Unit.INSTANCE;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                WorkspaceCleaner workspaceCleaner2 = BuildingDownloadWorkspace.INSTANCE.getRegistry();
                File filesDir2 = context.getFilesDir();
                filesDir2.getClass();
                BuildingDownloadWorkspace.INSTANCE.deleteWorkspace(filesDir2, str, null);
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                WorkspaceCleaner workspaceCleaner3 = BuildingDownloadWorkspace.INSTANCE.getRegistry();
                File filesDir3 = context.getFilesDir();
                filesDir3.getClass();
                BuildingDownloadWorkspace.INSTANCE.deleteWorkspace(filesDir3, str, null);
                return Unit.INSTANCE;
            }
        }
    }
}
