package com.talderex.isometricviewer.engine;

import java.util.List;

/** Releases every mesh batch in {@link #items}. */
public final class FlushAllJob extends kt.i_2 implements st.p_2 {
    public final int kind;
    public final List items;

    public FlushAllJob(List items, ht.c_2 completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final ht.c_2 create(Object object, ht.c_2 completion) {
        // The copy keeps kind and items; only the completion changes.
        switch (kind) {
            case 0: return new FlushAllJob(items, completion, 0);
            case 1: return new FlushAllJob(items, completion, 1);
            default: return new FlushAllJob(items, completion, 2);
        }
    }

    @Override
    public final Object invoke(Object object, Object completion) {
        int kind = this.kind;
        du.d0_2 receiver = (du.d0_2) object;
        ht.c_2 continuation = (ht.c_2) completion;
        switch (kind) {
            // Each call builds a fresh job from create() and runs it, leaving this instance
            // unused.
            case 0: return ((FlushAllJob) create( receiver, continuation)).invokeSuspend(ct.c0_2.a);
            case 1: return ((FlushAllJob) create( receiver, continuation)).invokeSuspend(ct.c0_2.a);
            default: return ((FlushAllJob) create( receiver, continuation)).invokeSuspend(ct.c0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Every kind releases each batch in list order; an empty list releases nothing.
        switch (kind) {
            case 0:
                ct.a_2.f(result);
                // A batch that throws stops the loop, and later batches stay unreleased.
                for (MeshBatch meshBatch : (List<MeshBatch>) items) {
                    meshBatch.release();
                }
                return ct.c0_2.a;
            case 1:
                ct.a_2.f(result);
                for (MeshBatch meshBatch : (List<MeshBatch>) items) {
                    meshBatch.release();
                }
                return ct.c0_2.a;
            default:
                ct.a_2.f(result);
                for (MeshBatch meshBatch : (List<MeshBatch>) items) {
                    meshBatch.release();
                }
                return ct.c0_2.a;
        }
    }
}
