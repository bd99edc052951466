package com.talderex.isometricviewer.engine;

import st.a_2;

/**
 * Kind 0 supplies the world's metadata. Any other kind supplies its root.
 */
public final class WorldAccessor implements a_2 {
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
