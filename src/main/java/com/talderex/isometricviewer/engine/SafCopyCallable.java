/*
 * Runs as a Callable and returns an ExportResult. The result holds the staging directory, its
 * SHA-256 digest and the version string probed before the copy. The staging path goes into
 * PlacementRecovery's pending set before any copying starts. On any failure the directory is
 * deleted and PlacementRecovery.forgetActivePath is called for it before the error propagates.
 */
package com.talderex.isometricviewer.engine;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;

/**
 * Copies a SAF tree into a fresh staging directory, checks that the source
 * did not change during the copy and fingerprints the copy with SHA-256.
 * The partial copy is deleted on failure.
 */
public final class SafCopyCallable implements Callable {
    public final File directory;
    public final Function1 versionProbe;
    public final SafFileOpener progressTracker;
    public final ContentResolver resolver;
    public final Uri sourceUri;

    public SafCopyCallable(File directory, Function1 versionProbe, SafFileOpener progressTracker,
            ContentResolver resolver, Uri sourceUri) {
        this.directory = directory;
        this.versionProbe = versionProbe;
        this.progressTracker = progressTracker;
        this.resolver = resolver;
        this.sourceUri = sourceUri;
    }

    @Override
    public final Object call() throws IOException, NoSuchAlgorithmException {
        ContentResolver resolver = this.resolver;
        Uri uri = this.sourceUri;
        // The random UUID suffix gives each call its own directory under the given parent.
        File file = new File(directory, "saf-preparing-" + UUID.randomUUID());
        ConcurrentHashMap.KeySetView pendingPaths = PlacementRecovery.pendingPaths;
        String canonicalPathOf = PlacementRecovery.canonicalPathOf(file);
        // If the canonical path can't be resolved, the directory is not registered, but the copy
        // still goes ahead.
        if (canonicalPathOf != null) {
            pendingPaths.add(canonicalPathOf);
        }
        Function1 versionProbe = this.versionProbe;
        SafFileOpener safFileOpener = this.progressTracker;
        try {
            // With no versionProbe, or when it returns null, the change check after the copy is
            // skipped.
            String invoke1 = versionProbe != null ? (String) versionProbe.invoke(safFileOpener) : null;
            FileOps.copySafTree(resolver, uri, file, true, safFileOpener, 0);
            FileOps.verifyWorldDirectory(file);
            // The probe runs again after the copy. A different string means the source changed
            // meanwhile, and the catch block discards the copy.
            if (invoke1 != null && !invoke1.equals(versionProbe.invoke(safFileOpener))) {
                throw new IOException("saf_source_changed");
            }
            ByteCountConsumer shaByteConsumer = new ByteCountConsumer(safFileOpener, 1);
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // A single 131072-byte (128 KiB) buffer is passed in for digesting the whole copied
            // tree.
            FileOps.fingerprintTree(file, "", messageDigest, new byte[131072], shaByteConsumer);
            byte[] digest = messageDigest.digest();
            // Released only after hashing has finished, just before the result is built.
            safFileOpener.openGuard.release();
            return new ExportResult(file, digest, invoke1);
        } catch (Throwable th) {
            try {
                FileOps.deleteRecursively(file);
            } finally {
                // The finally block makes forgetActivePath run even when deleteRecursively throws;
                // in that case the deletion error propagates instead of th.
                PlacementRecovery.forgetActivePath(file);
            }
            throw th;
        }
    }
}
