package com.talmevex.adsdk.base.network.response;

/** Stand-in for the in-tree ad SDK's response type with a body of type T (the rest of the SDK is not served). */
public interface HttpResponseSource<T> {
}
