/*
 * Suspend lambda that cleans up after a building import for a SortingActivity. Both modes delete
 * the download workspace named by sourceName and targetName under the files directory. Mode 1 also
 * deletes the cached tempReading.zip and the tempReading folder. create copies the job with a new
 * continuation and the same mode, and invoke runs that copy at once with Unit.
 */
package app.buildings;

import app.archive.ZipUtils;

import com.talderex.buildingsformcpe.SortingActivity;

import java.io.File;

public final class ImportBuildingsJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int mode;
    public final SortingActivity activity;
    public final String targetName;
    public final String sourceName;

    public ImportBuildingsJob(SortingActivity activity, String sourceName, String targetName,
                       kotlin.coroutines.Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.activity = activity;
        this.sourceName = sourceName;
        this.targetName = targetName;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (mode) {
            case 0: {
                return new ImportBuildingsJob(this.activity, this.sourceName, this.targetName,
                        continuation, 0);
            }
            default: {
                return new ImportBuildingsJob(this.activity, this.sourceName, this.targetName,
                        continuation, 1);
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (mode) {
            case 0: {
                ((ImportBuildingsJob) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ((ImportBuildingsJob) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (mode) {
            case 0: {
                // throwOnFailure rethrows when the coroutine was resumed with a failed Result, so
                // no files are deleted in that case.
                kotlin.ResultKt.throwOnFailure(obj);
                BuildingDownloadWorkspace.INSTANCE.deleteWorkspace(
                        this.activity.getFilesDir(), this.sourceName, this.targetName);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                kotlin.ResultKt.throwOnFailure(obj);
                BuildingDownloadWorkspace.INSTANCE.deleteWorkspace(
                        this.activity.getFilesDir(), this.sourceName, this.targetName);
                // File.delete returns false instead of throwing when the zip is absent, so a
                // missing file is not an error.
                new File(this.activity.getCacheDir(), "tempReading.zip").delete();
                // The extracted folder is removed recursively because File.delete cannot remove a
                // directory that is not empty.
                ZipUtils.deleteRecursively(new File(this.activity.getCacheDir(), "tempReading"));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
