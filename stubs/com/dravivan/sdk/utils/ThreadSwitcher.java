package com.dravivan.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/** Stand-in for the dravivan ad SDK's thread switch (not in the tree): a value made on a background thread, then handed to the main thread. */
public final class ThreadSwitcher<T> {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Callable<T> work;
    private Consumer<T> onUi;

    private ThreadSwitcher(Callable<T> work) {
        this.work = work;
    }

    public static <T> ThreadSwitcher<T> doInBackground(Callable<T> work) {
        return new ThreadSwitcher<>(work);
    }

    public ThreadSwitcher<T> onUiThread(Consumer<T> onUi) {
        this.onUi = onUi;
        return this;
    }

    public void execute() {
        BACKGROUND.execute(() -> {
            try {
                T value = work.call();
                if (onUi != null) {
                    MAIN.post(() -> onUi.accept(value));
                }
            } catch (Exception e) {
                DeveloperLogHolder.log(e);
            }
        });
    }

    private static final class DeveloperLogHolder {
        static void log(Exception e) {
            com.dravivan.sdk.utils.log.DeveloperLog.LogE("ThreadSwitcher: " + e);
        }
    }
}
