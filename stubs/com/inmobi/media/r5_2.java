package com.inmobi.media;

/** Stand-in for a shrunk ad SDK class (not served, not rebuilt): hands a task's result to its callback. */
public final class r5_2 {
    private r5_2() {
    }

    public static Object a(app.dispatch6.TaskCallback callback, Object value) {
        return callback.invoke(value);
    }
}
