package com.talderex.isometricviewer.engine;

import java.io.File;
import java.util.function.Consumer;

/**
 * What becomes of a world read's result that arrives after its caller stopped waiting (WorldReadExecutor): kind 1, the
 * world copied for it (a folder or an archive) is deleted, so no stray copy stays in the app's storage.
 */
public final class StepFunction implements Consumer<Object> {
    public final int kind;

    public StepFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        if (result instanceof File) {
            FileOps.deleteRecursively((File) result);
        }
    }
}
