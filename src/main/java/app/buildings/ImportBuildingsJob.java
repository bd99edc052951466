package app.buildings;

import app.archive.ZipUtils;

import com.talderex.buildingsformcpe.SortingActivity;

import java.io.File;

/**
 * Coroutine job that cleans up import files. Mode 0 deletes only the download workspace. Any other
 * mode also deletes the cached tempReading.zip and its tempReading folder.
 */
public final class ImportBuildingsJob extends kt.i_2 implements st.p_2 {
    public final int mode;
    public final SortingActivity activity;
    public final String targetName;
    public final String sourceName;

    public ImportBuildingsJob(SortingActivity activity, String sourceName, String targetName,
                       ht.c_2 continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.activity = activity;
        this.sourceName = sourceName;
        this.targetName = targetName;
    }

    @Override
    public final ht.c_2 create(Object obj, ht.c_2 continuation) {
        // Every mode other than 0 is copied as 1. invokeSuspend treats only 0 specially, so the
        // copy behaves the same as the original.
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
                ((ImportBuildingsJob) this.create((du.d0_2) scope, (ht.c_2) continuation)).invokeSuspend(ct.c0_2.a);
                return ct.c0_2.a;
            }
            default: {
                ((ImportBuildingsJob) this.create((du.d0_2) scope, (ht.c_2) continuation)).invokeSuspend(ct.c0_2.a);
                return ct.c0_2.a;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (mode) {
            case 0: {
                ct.a_2.f(obj);
                BuildingDownloadWorkspace.deleteWorkspace(
                        this.activity.getFilesDir(), this.sourceName, this.targetName);
                return ct.c0_2.a;
            }
            default: {
                ct.a_2.f(obj);
                BuildingDownloadWorkspace.deleteWorkspace(
                        this.activity.getFilesDir(), this.sourceName, this.targetName);
                // The result of File.delete is ignored, so a zip that is already gone does not
                // stop the folder deletion.
                new File(this.activity.getCacheDir(), "tempReading.zip").delete();
                ZipUtils.deleteRecursively(new File(this.activity.getCacheDir(), "tempReading"));
                return ct.c0_2.a;
            }
        }
    }
}
