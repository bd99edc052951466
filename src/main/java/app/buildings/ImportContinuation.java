package app.buildings;

import java.io.FileNotFoundException;
import java.util.zip.ZipException;

import coroutines.Continuation2;
import functions.Callback1;
import suspension.ContinuationImpl;

/**
 * Keeps the importer, callback, path and resumed result for extractBuildingZip across suspension.
 * It declares the same checked exceptions as that call.
 */
public final class ImportContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public DownloadWorkspace importer;
    public Callback1 callback;
    public String path;

    public ImportContinuation(Continuation2 continuation2) {
        super(continuation2);
    }


    @Override
    public final Object invokeSuspend(Object obj) throws FileNotFoundException, ZipException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        BuildingDownloader buildingDownloader = BuildingDownloader.INSTANCE;
        return BuildingDownloader.extractBuildingZip(null, null, null, this);
    }
}
