/*
 * Retries a request once when the network chain fails with a transient-looking error. intercept
 * calls proceed; if that throws, the throwable is tested against a fixed set of patterns and, on a
 * match, proceed is called a second time with the same request, while any other throwable is
 * rethrown unchanged.
 */
package com.velvovik.internal.http;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketException;

import javax.net.ssl.SSLException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.internal.http2.ConnectionShutdownException;
import okhttp3.internal.http2.StreamResetException;

import app.dispatch3.StringUtils;

/**
 * Repeats the request once when the connection fails with a transient error.
 */
public final class RetryInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        try {
            return ((RealInterceptorChain) chain).proceed(request);
        } catch (Throwable t) {
            String message;
            // Matches an EOFException itself or as direct cause, any ConnectionShutdownException,
            // and three other types only when their message contains a given text; a null message
            // fails those checks.
            if ((t instanceof EOFException)
                    || (t.getCause() instanceof EOFException)
                    || (t instanceof SocketException)
                            && (message = t.getMessage()) != null
                            && StringUtils.contains(message, "Connection reset", false)
                    || (t instanceof StreamResetException)
                            && (message = t.getMessage()) != null
                            && StringUtils.contains(message, "REFUSED_STREAM", false)
                    || (t instanceof ConnectionShutdownException)
                    || (t instanceof SSLException)
                            && (message = t.getMessage()) != null
                            && StringUtils.contains(message, "Connection reset by peer", false)) {
                // This second call sits in the catch block, outside the try, so its failure
                // reaches the caller and no third attempt is made.
                return realChain.proceed(request);
            }

            throw t;
        }
    }
}
