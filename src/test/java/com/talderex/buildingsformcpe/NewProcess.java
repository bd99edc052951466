package com.talderex.buildingsformcpe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.buildings.SearchSubscriptions;

import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric keeps one JVM for all tests, so the app's singleton objects still hold an earlier test's
 * application: start() starts them again for this test's application, as a new process would.
 */
public final class NewProcess {
    private NewProcess() {
    }

    public static void start() throws InterruptedException {
        SearchSubscriptions.INSTANCE.setStarted(false);
        SearchSubscriptions.INSTANCE.init((AppSingleton) RuntimeEnvironment.getApplication());
        for (int i = 0; i < 2000 && !SearchSubscriptions.INSTANCE.getStarted(); i++) {
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
