/* Stand-in for an in-tree SDK class under its short name (no published jar has it): only the kinds the world storage helpers use. */
package com.velvovik.internal.services;

/** Kinds 1 and 17: the step of a world swap that has nothing more to do. */
public final class s_2 implements Runnable {
    public final int kind;

    public s_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
