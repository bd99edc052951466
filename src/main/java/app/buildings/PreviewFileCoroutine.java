/*
 * Two building-file jobs share one suspend lambda, selected by kind and fixed by which constructor
 * built it. Kind 0 checks a building's source file and preview image, then returns the preview's
 * MIME type, or null after reporting a problem. Kind 1 validates an export name and builds a name
 * map keyed by ChunkMetadataRecovery prefixes. It then zips a directory through
 * ZipUtils.zipDirectoryWithOptions with a BuildingTask. create copies the fields and kind, and
 * invoke runs the fresh copy at once.
 */
package app.buildings;

import android.graphics.BitmapFactory;

import app.archive.ChunkMetadataRecovery;
import app.archive.ZipUtils;
import app.dispatch3.StringUtils;
import app.dispatch6.Logger2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

public final class PreviewFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final File previewFile;
    public final String name;
    public final File sourceFile;


    /**
     * Parameter order (File, String, File) selects kind 0: source file, name, preview image.
     */
    public PreviewFileCoroutine(File file, String str, File file2, Continuation continuation2) {
        super(2, continuation2);
        this.kind = 0;
        this.sourceFile = file;
        this.name = str;
        this.previewFile = file2;
    }


    /**
     * Parameter order (File, File, String) selects kind 1: file whose path goes to the zip call,
     * directory to zip, export name.
     */
    public PreviewFileCoroutine(File file, File file2, String str, Continuation continuation2) {
        super(2, continuation2);
        this.kind = 1;
        this.sourceFile = file;
        this.previewFile = file2;
        this.name = str;
    }


    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        switch (this.kind) {
            case 0:
                return new PreviewFileCoroutine(this.sourceFile, this.name, this.previewFile, continuation2);
            default:
                return new PreviewFileCoroutine(this.sourceFile, this.previewFile, this.name, continuation2);
        }
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Kind 0 returns what invokeSuspend produced, a MIME type string or null; kind 1
                // discards its result and returns Unit.
                return ((PreviewFileCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default: {
                PreviewFileCoroutine previewFileCoroutine = (PreviewFileCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                previewFileCoroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(obj);
                if (this.sourceFile.exists()) {
                    String name = this.sourceFile.getName();
                    name.getClass();
                    // The file name must be non-blank and not "undefined" in any letter case.
                    // Otherwise, as when the file is missing, the invalid-source message is used.
                    if (!StringUtils.isBlank(name) && !kotlin.text.StringsKt.equals(this.sourceFile.getName(), "undefined", true)) {
                        if (this.previewFile.isFile() && this.previewFile.length() > 0) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // inJustDecodeBounds reads only the image header, so no pixel memory
                            // is allocated. outMimeType stays null when the format is not
                            // recognised.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(this.previewFile.getPath(), options);
                            return options.outMimeType;
                        }
                        // A missing or zero-length preview file is reported here; null is returned
                        // if Logger2.illegalState comes back.
                        Logger2.illegalState(androidx.fragment.app.p1_2.h("Building preview was not created: ", this.name, "; path=",
                                this.previewFile.getAbsolutePath()));
                        return null;
                    }
                }
                Logger2.illegalState(androidx.fragment.app.p1_2.f("Invalid building source file: ", this.name));
                return null;
            default: {
                ResultKt.throwOnFailure(obj);
                SecureRandom random = ZipUtils.random;
                File targetDir = this.previewFile;
                targetDir.getClass();
                String fileName = this.name;
                fileName.getClass();
                Pattern compile = Pattern.compile("[A-Za-z0-9_-]{1,128}");
                compile.getClass();
                // Names of 1 to 128 letters, digits, underscores or hyphens pass, e.g.
                // "my_house-2". "my house" or an empty name goes to the illegalArgument report
                // below.
                if (compile.matcher(fileName).matches()) {
                    // sourceFile is removed before its path is handed to zipDirectoryWithOptions.
                    this.sourceFile.delete();
                    boolean hasNestedDir = false;
                    // Set only when targetDir is a directory that contains an entry with its own
                    // name, such as house/house.
                    if (targetDir.isDirectory() && new File(targetDir, targetDir.getName()).exists()) {
                        hasNestedDir = true;
                    }
                    Collection emptySuffix = (Collection) kotlin.collections.CollectionsKt.listOf("");
                    // The prefix keys of getPrefixToSuffix plus an empty string, so one mapping is
                    // always present even with no prefixes.
                    ArrayList keys = (ArrayList) kotlin.collections.CollectionsKt.plus((Iterable) ChunkMetadataRecovery.INSTANCE.getPrefixToSuffix().keySet(), (Iterable) emptySuffix);
                    int i = 16;
                    int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(keys, 10));
                    // Small key sets keep the floor of 16; four keys give a computed capacity
                    // below 16.
                    if (capacity >= 16) {
                        i = capacity;
                    }
                    LinkedHashMap linkedHashMap = new LinkedHashMap(i);
                    for (Object key : keys) {
                        // Each key, combined with targetDir's name through p1_2.j, maps to the key
                        // followed by fileName; for the empty key the value is fileName itself.
                        linkedHashMap.put(androidx.fragment.app.p1_2.j((String) key, targetDir.getName()), ((String) key) + fileName);
                    }
                    SecureRandom random2 = ZipUtils.random;
                    String path = targetDir.getPath();
                    path.getClass();
                    String path2 = this.sourceFile.getPath();
                    path2.getClass();
                    ZipUtils.zipDirectoryWithOptions(path, path2, false, null, null, new BuildingTask(targetDir, fileName, hasNestedDir, linkedHashMap), 96);
                    return Unit.INSTANCE;
                }
                Logger2.illegalArgument("Failed requirement.");
                return null;
            }
        }
    }
}
