package com.velvovik.internal.services;

import com.velvovik.adapters.exchange.rendering.sdk.AppLifecycleTracker;

/** The in-tree mediation SDK's service holder under the name the AppLovin helpers use (a shrunk name): handed on to [Logger2]. */
public final class ServiceLocator {
    public static final AppLifecycleTracker contextService = Logger2.contextService;

    private ServiceLocator() {
    }

    public static boolean isDebugEnabled() {
        return Logger2.isDebugMode();
    }

    public static void log(int level, Object source, String message) {
        Logger2.log(level, source, message);
    }
}
