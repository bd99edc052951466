package com.talmevex.adsdk.inner.config;

import com.talmevex.adsdk.engine.request.RequestBase;

public final class ErrorAwareRequest extends RequestBase {
    public ErrorAwareRequest(String body) {
        super(body);
    }

    // a response carrying one of the global-config error codes is still accepted
    @Override
    public final boolean isAcceptable() {
        // Any other rejected code still fails. This lets the stored error path in ConfigManager
        // see codes 100 to 102.
        if (!super.isAcceptable()) {
            int errorCode = this.getErrorCode();
            if (errorCode != 100 && errorCode != 101 && errorCode != 102) {
                return false;
            }
        }

        return true;
    }
}
