/*
 * Wraps a File and a kind as a one-argument function that passes a Long handle and the file's path
 * to EditorNative.buildingBaseCache. Kind 0 calls it with false, returns Unit, and throws
 * IllegalStateException when the native call reports false. Any other kind calls it with true and
 * returns the native result as is.
 */
package com.talderex.isometricviewer.engine;

import kotlin.Unit;
import java.io.File;
import kotlin.jvm.functions.Function1;

public final class BuildingBaseCacheCallback implements Function1 {
    public final int kind;
    public final File file;

    public BuildingBaseCacheCallback(File file, int kind) {
        this.kind = kind;
        this.file = file;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                long longValue = ((Long) obj).longValue();
                File file = this.file;
                String path = file.getPath();
                // getClass() is used only for its null check: a null path throws
                // NullPointerException before the native call.
                path.getClass();
                Unit result;
                if (EditorNative.INSTANCE.buildingBaseCache(longValue, path, false)) {
                    result = Unit.INSTANCE;
                } else {
                    throw new IllegalStateException("Check failed.");
                }
                return result;
            default:
                long longValue2 = ((Long) obj).longValue();
                File file2 = this.file;
                String path2 = file2.getPath();
                path2.getClass();
                return EditorNative.INSTANCE.buildingBaseCache(longValue2, path2, true);
        }
    }
}
