/*
 * Coroutine body that does file work in one of two modes. Mode 0 deletes a file and its sibling
 * with the ".previous" suffix, and returns whether that sibling was deleted. Mode 1 computes saved
 * grid dimensions for a path. If that gives null, it retries with an entry inside the path that
 * has the same name.
 */
package app.buildings;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FileMaintenanceSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final File file;

    public FileMaintenanceSuspend(File file, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each coroutine start gets a fresh instance with the same file. Any mode other than 0
        // becomes 1.
        switch (this.mode) {
            case 0:
                return new FileMaintenanceSuspend(this.file, continuation, 0);
            default:
                return new FileMaintenanceSuspend(this.file, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        int mode = this.mode;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj1;
        switch (mode) {
            case 0:
                // Both modes take the same path: a fresh instance runs its body with Unit as the
                // resumed value.
                return ((FileMaintenanceSuspend) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);

            default:
                return ((FileMaintenanceSuspend) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (mode) {
            case 0: {
                // Rethrows if the coroutine was resumed with a failure.
                ResultKt.throwOnFailure(obj);
                File file = this.file;
                // The result of deleting the file itself is ignored; only the ".previous" deletion
                // result is returned.
                file.delete();
                return new File(file.getParentFile(), file.getName() + ".previous").delete();
            }

            default: {
                ResultKt.throwOnFailure(obj);
                File file = this.file;
                file.getClass();
                SavedBuildingDimensions result = BuildingCatalogUtils.computeGridSize(file);
                // Example: for builds/castle, the second attempt reads builds/castle/castle.
                return result == null ? BuildingCatalogUtils.computeGridSize(new File(file, file.getName())) : result;
            }
        }
    }
}
