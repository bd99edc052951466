/*
 * Lets BuildingDownloader.extractBuildingZip pick up where it suspended; invokeSuspend records the
 * resumed value and calls it again with this continuation.
 */
package app.buildings;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/**
 * Keeps the importer, callback, path and resumed result for extractBuildingZip across suspension.
 */
public final class ImportContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public DownloadWorkspace importer;
    public Function1 callback;
    public String path;

    public ImportContinuation(Continuation continuation2) {
        super(continuation2);
    }


    /**
     * The sign bit of label is set on every resume before the call; the three null arguments go in
     * while the saved fields stay on this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        BuildingDownloader buildingDownloader = BuildingDownloader.INSTANCE;
        return buildingDownloader.extractBuildingZip(null, null, null, this);
    }
}
