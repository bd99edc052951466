/*
 * Wraps a World as a no-argument function. Kind 0 returns its metadata and any other kind its
 * root, each read from the world at every invoke call.
 */
package com.talderex.isometricviewer.engine;

import kotlin.jvm.functions.Function0;

public final class WorldAccessor implements Function0 {
    public final int kind;
    public final World world;

    public WorldAccessor(World world, int kind) {
        this.kind = kind;
        this.world = world;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.world.metadata;
            default:
                return this.world.root;
        }
    }
}
