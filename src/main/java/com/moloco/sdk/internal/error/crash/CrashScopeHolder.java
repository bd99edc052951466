package com.moloco.sdk.internal.error.crash;

import du.a0_2;
import du.e2_2;
import du.f0_2;
import du.p0_2;

import app.util3.v_2;

public abstract class CrashScopeHolder {
    public static final ps.a_2 crashScope;

    static {
        CrashScopeErrorHandler crashScopeErrorHandler = new CrashScopeErrorHandler(a0_2.c, 0);
        e2_2 job = f0_2.e();
        ku.e_2 defaultDispatcher = p0_2.a;
        // Built once during class initialization; the error handler is attached to the scope's
        // context, so all crash coroutines share it.
        crashScope = f0_2.b(v_2.U(job, ku.d_2.f).plus(crashScopeErrorHandler));
    }
}
