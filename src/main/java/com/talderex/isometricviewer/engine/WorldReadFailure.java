package com.talderex.isometricviewer.engine;

import com.talderex.buildingsformcpe.R;

import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Set;

/**
 * Categories of world read failures.
 */
public enum WorldReadFailure {

    /**
     * Reading exceeded the timeout.
     */
    TIMEOUT("read_timeout", R.string.world_read_timeout),

    /**
     * Reading is busy.
     */
    BUSY("read_busy", R.string.world_read_busy),

    /**
     * Storage permission or access was denied.
     */
    ACCESS_DENIED("access_denied", R.string.world_read_access_denied),

    /**
     * Storage has insufficient space.
     */
    NO_SPACE("no_space", R.string.world_read_no_space),

    /**
     * Selected source is missing.
     */
    SOURCE_UNAVAILABLE("source_unavailable", R.string.world_read_source_unavailable),

    /**
     * I/O failed for another reason.
     */
    IO_ERROR("io_error", R.string.world_read_failed);

    /**
     * Status key.
     */
    public final String key;

    /**
     * String resource of the message.
     */
    public final int messageResId;

    WorldReadFailure(String key, int messageResId) {
        this.key = key;
        this.messageResId = messageResId;
    }

    /**
     * Maps a throwable cause chain to a failure category.
     *
     * @param error read failure
     * @return matching failure category
     */
    public static WorldReadFailure classify(Throwable error) {
        // The set compares by identity, so a cause chain that loops back on itself is visited once
        // and the loop ends.
        final Set<Throwable> visited = Collections.newSetFromMap(new IdentityHashMap<>());
        boolean denied = false;
        boolean missing = false;
        for (Throwable current = error; current != null && visited.add(current); current = current.getCause()) {
            // String.valueOf turns a null message into "null", so a missing message never throws.
            // Locale.ROOT keeps the lowercasing the same in every locale.
            final String message = String.valueOf(current.getMessage()).toLowerCase(Locale.ROOT);
            // Timeout, busy and no-space return at the first throwable that matches, checked in
            // that order. Denied and missing are collected over the whole chain instead.
            if (message.contains("world_read_timeout") || message.contains("world_read_no_progress")
                    || message.contains("saf_read_timeout")) return TIMEOUT;
            if (message.contains("world_read_busy") || message.contains("saf_preparation_busy"))
                return BUSY;
            // && binds tighter than ||, so "not enough" counts only together with "space" or
            // "storage".
            if (message.contains("enospc") || message.contains("not enough")
                    && (message.contains("space") || message.contains("storage"))
                    || message.contains("no space left")) return NO_SPACE;
            denied |= current instanceof SecurityException || message.contains("permission denied")
                    || message.contains("eacces");
            missing |= current instanceof FileNotFoundException;
        }
        // Denied wins over missing, and both count only when no earlier category matched anywhere
        // in the chain. A null error gives IO_ERROR.
        if (denied) return ACCESS_DENIED;
        if (missing) return SOURCE_UNAVAILABLE;
        return IO_ERROR;
    }
}
