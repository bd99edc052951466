/*
 * GET request with no body. The short constructor takes its id from RequestIdGenerator.next(), the
 * long one takes it from the caller, and getMethod returns the base class's GET.
 */
package com.talmevex.adsdk.base.network.request;

import android.content.Context;

import com.talmevex.adsdk.base.common.ids.RequestIdGenerator;
import com.talmevex.adsdk.base.network.HostProvider;

public final class GetRequest<T extends HostProvider> extends BaseRequest<T> {
    public GetRequest(T host, Context context) {
        this(RequestIdGenerator.next(), host, context);
    }

    public GetRequest(int requestId, T host, Context context) {
        super(requestId, host, context);
    }

    @Override
    public final String getMethod() {
        return super.getMethod();
    }
}
