package io.appmetrica.analytics.billing.impl;

import io.appmetrica.analytics.billinginterface.internal.ProductInfo;

/** Stand-in for AppMetrica's billing reporter under a shrunk name no jar has: the purchases it was handed. */
public class j_2 {
    public final java.util.List<ProductInfo> reported = new java.util.ArrayList<>();

    public static void a(j_2 reporter, ProductInfo product) {
        reporter.reported.add(product);
    }
}
