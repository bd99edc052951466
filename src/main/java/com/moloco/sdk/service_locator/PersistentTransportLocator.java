package com.moloco.sdk.service_locator;

import ct.n_2;

public abstract class PersistentTransportLocator {

    public static final n_2 transportLazy;

    static {
        // Built from ActionLambda(1) rather than a ServiceFactory id.
        ActionLambda lambda = new ActionLambda(1);
        transportLazy = new n_2(lambda);
    }
}
