/*
 * A one-argument function bound to a CrashReportingService that ignores its argument. It returns
 * one of two service fields, picked by a selector fixed at construction.
 */
package com.moloco.sdk.internal.error.crash;

import kotlin.jvm.functions.Function1;

public final class CrashFieldSelector implements Function1<Object, Object> {

    /**
     * Never changes after construction, so each instance always returns the same field.
     */
    public final int selector;

    public final CrashReportingService target;

    public CrashFieldSelector(CrashReportingService crashReportingService, int selector) {
        this.selector = selector;
        this.target = crashReportingService;
    }

    @Override
    public final Object invoke(Object obj) {
        int selector = this.selector;
        // 0 exposes the scan scheduler, any other value the delivery worker.
        switch (selector) {
            case 0:
                return this.target.scanScheduler;

            default:
                return this.target.deliveryWorker;
        }
    }
}
