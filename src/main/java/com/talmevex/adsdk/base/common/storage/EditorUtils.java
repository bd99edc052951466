/*
 * Saves a staged SharedPreferences edit through a lazily created singleton holder. applyOrCommit
 * tries the asynchronous apply first, and falls back to the synchronous commit only when the
 * editor implementation lacks apply and throws AbstractMethodError.
 */
package com.talmevex.adsdk.base.common.storage;

import android.content.SharedPreferences;

public final class EditorUtils {
    public static final class EditorHolder {
        private static EditorHolder instance;
        private final EditorApplier applier = new EditorApplier();

        private EditorHolder() {
        }

        public static EditorHolder getInstance() {
            EditorHolder holder = instance;
            if (holder == null) {
                EditorHolder newInstance = new EditorHolder();
                instance = newInstance;
                return newInstance;
            }
            return holder;
        }

        public static final class EditorApplier {
            public static void applyOrCommit(SharedPreferences.Editor editor) {
                try {
                    editor.apply();
                } catch (AbstractMethodError unused) {
                    // The boolean result of commit is dropped.
                    editor.commit();
                }
            }
        }
    }
}
