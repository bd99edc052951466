package io.ktor.utils.io;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** Stand-in for the I/O library's completion that ignores its outcome, under a shrunk name no published jar has. */
public final class k0_2 implements Continuation<Object> {
    public static final k0_2 a = new k0_2();

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
    }
}
