package com.talderex.isometricviewer.engine;

import java.util.Iterator;

/**
 * Two-argument coroutine body. Kind 0 returns the result of WorldLocks.acquireWait(primary,
 * secondary). Other kinds return ct.c0_2.a when the collection is empty, or null after cw.y1_2.b()
 * when the first element is non-null.
 */
public final class DataLoadCoroutine extends kt.i_2 implements st.p_2 {
    public final int kind;
    public final String primary;
    public final String secondary;

    public DataLoadCoroutine(String primary, String secondary, ht.c_2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final ht.c_2 create(Object obj, ht.c_2 continuation) {
        // The kind is carried over, but any kind other than 0 becomes 1 in the new instance.
        switch (kind) {
            case 0:
                return new DataLoadCoroutine(primary, secondary, continuation, 0);
            default:
                return new DataLoadCoroutine(primary, secondary, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        du.d0_2 coroutineScope = (du.d0_2) obj;
        ht.c_2 continuation = (ht.c_2) obj2;
        // Kind 0 returns whatever invokeSuspend returns. Other kinds discard that result and
        // always return ct.c0_2.a.
        switch (kind) {
            case 0:
                return ((DataLoadCoroutine) create(coroutineScope, continuation)).invokeSuspend(ct.c0_2.a);
            default:
                DataLoadCoroutine coroutine = (DataLoadCoroutine) create(coroutineScope, continuation);
                ct.c0_2 unit = ct.c0_2.a;
                coroutine.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final String primary = this.primary;
        switch (kind) {
            case 0:
                ct.a_2.f(obj);
                return WorldLocks.acquireWait(primary, this.secondary);
            default:
                ct.a_2.f(obj);
                Iterator it = com.moloco.sdk.acm.services.c_2.c.iterator();
                ct.c0_2 result;
                if (!it.hasNext()) {
                    result = ct.c0_2.a;
                } else {
                    if (it.next() == null) {
                        ct.n_2 lazyValue = com.moloco.sdk.acm.services.c_2.a;
                        com.moloco.sdk.acm.services.c_2.f(primary);
                        throw null;
                    }
                    cw.y1_2.b();
                    result = null;
                }
                return result;
        }
    }
}
