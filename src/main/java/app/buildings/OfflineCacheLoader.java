/*
 * Coroutine body holding a context and a name, with two behaviours chosen by variant. Variant 0
 * deletes the download workspace for that name under the app's files directory. Any other variant
 * returns the offline building list for the category whose id equals name. It loads the bundled
 * catalog into OfflineBuildings.cache on first use. create copies the context, name and variant
 * into a fresh instance for each run, and invoke builds one and runs it immediately with Unit.
 */
package app.buildings;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OfflineCacheLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public OfflineCacheLoader(Context context, String str, Continuation continuation2, int i) {
        super(2, continuation2);
        this.variant = i;

        this.name = str;
        this.context = context;
    }

    public final Context context;
    public final String name;
    public final int variant;

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        switch (this.variant) {
            case 0:

                // Keeping the same variant means each new instance repeats the behaviour of the
                // one it was created from.
                return new OfflineCacheLoader(this.context, this.name, continuation2, 0);
            default:

                return new OfflineCacheLoader(this.context, this.name, continuation2, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ((OfflineCacheLoader)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);

            default:
                return ((OfflineCacheLoader)create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(
                        Unit.INSTANCE);

        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    // Rethrows when the value it resumes with carries a failure; the body itself
                    // never suspends.
                    ResultKt.throwOnFailure(obj);
                    WorkspaceCleaner companion = BuildingDownloadWorkspace.INSTANCE.getRegistry();
                    File filesDir = this.context.getFilesDir();
                    filesDir.getClass();
                    BuildingDownloadWorkspace.INSTANCE.deleteWorkspace(filesDir, this.name, null);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ResultKt.throwOnFailure(obj);
                    OfflineBuildings offlineBuildings = OfflineBuildings.instance;
                    Context context = this.context.getApplicationContext();
                    context.getClass();

                    // Double-checked locking on the OfflineBuildings instance. The unlocked read
                    // of the volatile cache skips the lock once the catalog exists. The second
                    // read inside the lock stops two callers from both parsing the JSON. If
                    // loadCatalog throws, cache stays null and a later call tries again.
                    Map map = OfflineBuildings.cache;
                    if (map == null) {
                        synchronized (offlineBuildings) {
                            map = OfflineBuildings.cache;
                            if (map == null) {
                                map = OfflineBuildings.cache = OfflineBuildings.loadCatalog(context);
                            }
                        }
                    }
                    // A name that is not a category id, including null, gives an empty list rather
                    // than null.
                    List list = (List) map.get(this.name);
                    return list == null ? CollectionsKt.emptyList() : list;
                }
        }
    }
}
