package com.yandex.mobile.ads.common;

/** Stand-in for the Yandex ads SDK's initialization listener (the SDK is not served): told that the SDK is ready. */
public interface InitializationListener {
    void onInitializationCompleted();
}
