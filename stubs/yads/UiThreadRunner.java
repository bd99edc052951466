package yads;

/** Stand-in for the Yandex ads SDK's main-thread helper (not served, not rebuilt): posts a task to the main thread. */
public final class UiThreadRunner {
    private UiThreadRunner() {
    }

    public static void post(Runnable runnable) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(runnable);
    }
}
