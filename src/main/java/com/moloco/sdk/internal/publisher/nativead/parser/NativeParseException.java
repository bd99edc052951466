/*
 * Checked exception carrying an int error code and an ErrorDetail; super() is called without a
 * message, so getMessage() returns null.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.ErrorDetail;

public final class NativeParseException extends Exception {
    public final ErrorDetail errorDetail;
    public final int errorCode;

    public NativeParseException(int errorCode, ErrorDetail errorDetail) {
        super();
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }
}
