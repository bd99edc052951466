package com.talderex.isometricviewer.engine;

import android.system.ErrnoException;

import java.io.File;
import java.io.FileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLinux;

/**
 * Robolectric's Os.open reads files only, so opening a folder to fsync it (the engine makes a written volume
 * durable that way) fails with EIO: this test shadow hands out a descriptor for a folder, as the system does.
 */
@Implements(className = "libcore.io.Linux", isInAndroidSdk = false)
public class ShadowDirectoryOpen extends ShadowLinux {
    @Implementation
    @Override
    protected FileDescriptor open(String path, int flags, int mode) throws ErrnoException {
        return new File(path).isDirectory() ? new FileDescriptor() : super.open(path, flags, mode);
    }
}
