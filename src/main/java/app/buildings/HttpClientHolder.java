/*
 * Keeps one OkHttpClient, built on the first getClient call by the ActionGuard(7) initializer.
 * Kotlin's default lazy computes it once, even across threads.
 */
package app.buildings;

import android.content.Context;

import okhttp3.OkHttpClient;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class HttpClientHolder {
    public static final Lazy clientLazy = LazyKt.lazy(new ActionGuard(7));
    public static volatile Context appContext;


    public static OkHttpClient getClient() {
        return (OkHttpClient) clientLazy.getValue();
    }
}
