/*
 * True only for a non-null file that exists on disk.
 */
package com.talderex.isometricviewer;

import java.io.File;

final class PathChecks {
    private PathChecks() {
    }

    static boolean exists(File file) {
        return file != null && file.exists();
    }
}
