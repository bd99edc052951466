/*
 * Restores, copies, verifies and fingerprints world directories (a level.dat plus a LevelDB db
 * folder), both as local files and through the Storage Access Framework. Restores share one
 * pattern: check the source, finish any interrupted earlier swap, copy into a staging sibling with
 * a random suffix, verify that copy, then pass the staging and target names to
 * DownloadResponseCallback to swap. The staging, previous, failed and obsolete names built for one
 * restore share a suffix, and the recovery scans here look for those same name patterns on later
 * runs. Methods that replace data hold the shared LOCK monitor, so one such operation runs at a
 * time within the process. Fingerprinting hashes a tree as a name-ordered stream of typed,
 * length-prefixed entries followed by per-file hashes.
 */
package com.talderex.isometricviewer.engine;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.OperationCanceledException;
import android.provider.DocumentsContract;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AppCompatActivity;

import app.archive.ToastHelper;
import app.archive.ZipUtils;
import app.dispatch6.FileErrors;
import app.dispatch6.Logger2;
import app.io.FileChannelOptions;
import app.recovery.RecoveryAction;
import app.staging.WorldStagingStore;
import app.worlds.SkeletonSpec;
import app.worlds.WorldOptions;
import app.worlds.WorldSkeleton;

import br.com.gamemods.nbtmanipulator.NbtFile;
import br.com.gamemods.nbtmanipulator.NbtIO;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.FutureTask;
import java.util.function.LongConsumer;
import java.util.regex.Pattern;
import java.util.zip.ZipException;

/** SAF, LevelDB, archive, and transactional filesystem operations. */
public abstract class FileOps {
    /**
     * Shared monitor for the methods here that stage, swap, recover or move world data; Java
     * monitors are reentrant, so a locked method can call another locked one without blocking
     * itself.
     */
    public static final Object LOCK = new Object();

    /**
     * Finishes an interrupted swap for target file: it returns at once when the target name
     * already resolves to an existing entry in the staging store, otherwise it scans sibling
     * backups matched by BackupNameFilter and hands the newest one that passes the store's
     * validator to DownloadResponseCallback.recoverPrevious. z is true from replaceWorld and
     * replaceStagedWorld for world directories and false from restoreDatabase.
     */
    public static void recoverFromBackups(final File file, final boolean z) throws IOException {
        final File parentFile = file.getParentFile();
        if (parentFile == null || !parentFile.isDirectory()) {
            return;
        }
        final com.applovin.shadow.okio.a_2 typeOps = z ? new com.applovin.shadow.okio.a_2(15)
                : new com.applovin.shadow.okio.a_2(16);
        final com.applovin.shadow.okio.a_2 sharedOps = new com.applovin.shadow.okio.a_2(17);
        final Pattern pattern = StagingFiles.NAME_PATTERN;
        final WorldStagingStore store = new WorldStagingStore(file.getParentFile(), typeOps, sharedOps);
        // An existing target means there is nothing to recover, so no backup is touched.
        if (store.resolve(file.getName()).exists()) {
            return;
        }
        final File[] listFiles = file.getParentFile().listFiles(new BackupNameFilter(file));
        if (listFiles == null) {
            return;
        }
        // Newest first by modification time, so the most recent backup that validates wins;
        // backups modified at 200 and 100 are tried in that order.
        Arrays.sort(listFiles, Comparator.comparingLong(File::lastModified).reversed());
        for (final File file2 : listFiles) {
            // Skip backups that fail validation and try the next newest one.
            try {
                ((com.applovin.shadow.okio.a_2) store.validator).n(store.resolve(file2.getName()));
            } catch (final IOException e) {
                continue;
            }
            try {
                // Only the first validating backup is passed on; a failure from recoverPrevious is
                // wrapped by StagingFiles.wrapException and ends the scan instead of trying an
                // older backup.
                DownloadResponseCallback.recoverPrevious(store, file.getName(), Collections.singletonList(file2));
                return;
            } catch (final Exception e) {
                throw StagingFiles.wrapException(e);
            }
        }
    }

    /**
     * Repairs a world's level.dat after an interrupted rename: a valid level.dat wins and the
     * .rename-previous and .rename-new leftovers are deleted; otherwise a valid .rename-previous
     * replaces the missing or damaged level.dat. Validity means the header length check in
     * isValidLevelDatHeader passes.
     */
    public static void recoverLevelDat(final File file) {
        try {
            synchronized (LOCK) {
                if (!file.isDirectory()) {
                    return;
                }
                final File file2 = new File(file, "level.dat");
                final File file3 = new File(file, "level.dat.rename-previous");
                final File file4 = new File(file, "level.dat.rename-new");
                if (isValidLevelDatHeader(file2)) {
                    deleteRecursively(file3);
                    deleteRecursively(file4);
                    return;
                }
                // When level.dat is invalid and no valid .rename-previous exists, nothing is
                // changed.
                if (!isValidLevelDatHeader(file3)) {
                    return;
                }
                if (file2.exists() && !deleteRecursively(file2)) {
                    throw new IOException("Cannot remove incomplete level.dat");
                }
                // The renamed file is checked again, so a rename that leaves an invalid header
                // raises an error instead of being accepted.
                if (!file3.renameTo(file2) || !isValidLevelDatHeader(file2)) {
                    throw new IOException("Cannot recover previous level.dat");
                }
                deleteRecursively(file4);
            }
        } catch (final IOException e) {
            // The IOException escapes unchecked through sneakyThrow, so callers receive it without
            // this method declaring it.
            throw sneakyThrow(e);
        }
    }

    /**
     * Deletes children depth-first before the node itself, since File.delete cannot remove a
     * non-empty directory. The result is only that of the final delete, so a child that stayed
     * behind shows up as false; null counts as already gone and returns true.
     */
    public static boolean deleteRecursively(final File file) {
        if (file == null) {
            return true;
        }
        if (file.isDirectory()) {
            // listFiles gives null for a directory that cannot be read; the delete below is still
            // attempted.
            final File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (final File file2 : listFiles) {
                    deleteRecursively(file2);
                }
            }
        }
        return file.delete();
    }

    /**
     * Restores LevelDB directory file over file2 through a staging copy created in file2's own
     * parent, which is where swapStagedWorld requires the staging directory to be.
     */
    public static void restoreDatabase(final File file, final File file2) throws IOException {
        synchronized (LOCK) {
            verifyLevelDb(file);
            final File parentFile = file2.getParentFile();
            if (parentFile == null || (!parentFile.exists() && !parentFile.mkdirs())) {
                throw new IOException("Cannot create database parent: " + parentFile);
            }
            boolean verified = false;
            // Any earlier interrupted database swap is completed before a new staging copy is
            // made.
            recoverFromBackups(file2, false);
            // The UUID suffix keeps the staging name unique, in the form db.restore-<uuid> beside
            // a target named db.
            final File file3 = new File(parentFile, file2.getName() + ".restore-" + UUID.randomUUID());
            try {
                copyRecursively(file, file3, null);
                // The copy is verified on its own before anything touches the live target.
                verifyLevelDb(file3);
                verified = true;
                swapStagedWorld(file3, file2, false);
            } finally {
                // A verified staging copy is left in place if the swap itself fails.
                if (!verified) {
                    deleteRecursively(file3);
                }
            }
        }
    }

    /**
     * Restores a local LevelDB directory into the SAF tree under the fixed target name db, after
     * recovering any db-previous- leftovers from an interrupted restore.
     */
    public static void restoreSafDatabase(final ContentResolver contentResolver, final Uri uri, final String s, final File file) throws IOException {
        synchronized (LOCK) {
            verifyLevelDb(file);
            restorePreviousDatabases(contentResolver, uri, s);
            restoreSafBackup(contentResolver, uri, s, "db", file, false, false,
                    new com.velvovik.internal.services.s_2(17));
        }
    }

    /**
     * Same flow for a whole world: s2 names the target, world naming is used, and leftovers named
     * <world>.world-previous-<suffix> are recovered first.
     */
    public static void restoreSafWorld(final ContentResolver contentResolver, final Uri uri, final String s, final String s2, final File file, final Runnable runnable) throws IOException {
        synchronized (LOCK) {
            verifyWorldDirectory(file);
            restorePreviousWorlds(contentResolver, uri, s);
            restoreSafBackup(contentResolver, uri, s, s2, file, true, false, runnable);
        }
    }

    /**
     * Local world restore with a fixed runnable; all work happens in replaceWorld.
     */
    public static void restoreWorld(final File file, final File file2) throws IOException {
        replaceWorld(file, file2, new com.velvovik.internal.services.s_2(17));
    }

    /**
     * Copies world directory file to a staging sibling of file2, verifies it, runs runnable, then
     * swaps it in; the runnable therefore runs only after a verified copy exists and before the
     * target changes.
     */
    public static void replaceWorld(final File file, final File file2, final Runnable runnable) throws IOException {
        synchronized (LOCK) {
            verifyWorldDirectory(file);
            final File parentFile = file2.getParentFile();
            if (parentFile == null || (!parentFile.exists() && !parentFile.mkdirs())) {
                throw new IOException("Cannot create world parent: " + parentFile);
            }
            // An interrupted earlier world swap is finished first, so the new swap starts from a
            // settled target.
            recoverFromBackups(file2, true);
            final String randomAlphanumeric = ZipUtils.randomAlphanumeric(8);
            // The staging name gets an 8-character suffix, such as world.restore-aB3dE9xZ for a
            // target named world; a stale directory of that name is cleared first.
            final File file3 = new File(parentFile, file2.getName() + ".restore-" + randomAlphanumeric);
            deleteRecursively(file3);
            try {
                copyRecursively(file, file3, null);
                verifyWorldDirectory(file3);
                runnable.run();
                swapStagedWorld(file3, file2, true);
            }
            finally {
                // Unlike restoreDatabase, the staging directory is deleted on every exit, whether
                // the swap succeeded or threw.
                deleteRecursively(file3);
            }
        }
    }

    /**
     * Derives a display name for a recovered world from the provider's _display_name, falling back
     * to the URI's last path segment and then to the fixed default "Recovered world".
     */
    public static String getWorldNameFromUri(final ContentResolver contentResolver, final Uri uri) {
        String name = null;
        try (Cursor query = contentResolver.query(uri, new String[] { "_display_name" }, null, null, null)) {
            if (query != null && query.moveToFirst()) {
                final int columnIndex = query.getColumnIndex("_display_name");
                if (columnIndex >= 0) {
                    name = query.getString(columnIndex);
                }
            }
        } catch (final RuntimeException ex) {
            // Fall back to the last path segment below.
        }
        if (name == null && uri != null) {
            name = uri.getLastPathSegment();
        }
        if (name == null) {
            return "Recovered world";
        }
        // Trims, drops one case-insensitive .mcworld or .zip ending and trims again: " My
        // World.MCWORLD " becomes "My World". A name that was only an extension, such as ".zip",
        // ends up empty and takes the default.
        final String trimmed = name.trim().replaceFirst("(?i)\\.(mcworld|zip)$", "").trim();
        if (trimmed.isEmpty()) {
            return "Recovered world";
        }
        // Names longer than 80 characters are cut to their first 80.
        return trimmed.length() > 80 ? trimmed.substring(0, 80) : trimmed;
    }

    /**
     * Moves directory file aside only when its file key equals o, so a different directory that
     * has since taken the same path is left alone. Returns the new .copy-cleanup-<uuid> sibling,
     * or null when o is null, the path is not a directory or the keys differ.
     */
    public static File moveAsideIfSameKey(final File file, final Object o) throws IOException {
        synchronized (LOCK) {
            if (o == null || !file.isDirectory()) {
                return null;
            }
            if (o.equals(Files.readAttributes(file.toPath(), com.applovin.shadow.okio.a_2.e(),
                    com.applovin.shadow.okio.a_2.f()).fileKey())) {
                final File file2 = new File(file.getParentFile(), file.getName() + ".copy-cleanup-" + UUID.randomUUID());
                // Files.move without options fails instead of overwriting when the destination
                // exists; the random UUID keeps the name fresh.
                Files.move(file.toPath(), file2.toPath());
                return file2;
            }
        }
        return null;
    }

    /**
     * Flushes a file's data and metadata to storage. On the Android runtime, which reports its VM
     * name as Dalvik, it uses open and fsync through android.system.Os; elsewhere it uses
     * FileChannel.force(true).
     */
    public static void syncFile(final File file) throws IOException {
        if ("Dalvik".equals(System.getProperty("java.vm.name"))) {
            try {
                // A read-only descriptor is enough, because fsync flushes the file behind the
                // descriptor and not just writes made through it.
                final FileDescriptor descriptor = Os.open(file.getPath(), OsConstants.O_RDONLY, 0);
                try {
                    Os.fsync(descriptor);
                }
                finally {
                    // Closed in finally so a failed fsync does not leak the descriptor.
                    Os.close(descriptor);
                }
                return;
            }
            catch (final ErrnoException cause) {
                // Errno failures become IOException so callers handle a single exception type.
                throw new IOException(cause);
            }
        }
        try (FileChannel channel = FileChannel.open(file.toPath(), FileChannelOptions.forSync())) {
            channel.force(true);
        }
    }

    /**
     * SAF counterpart of verifyLevelDb: CURRENT must exist with a positive size, its first line
     * must name a MANIFEST- file without path separators, and that manifest must exist in the same
     * directory with a positive size. Each failed check goes to Logger2.e and the method returns.
     */
    public static void verifySafLevelDb(final ContentResolver contentResolver, final Uri uri) throws IOException {
        final String documentId = DocumentsContract.getDocumentId(uri);
        final Uri safChild = findSafChild(documentId, uri, "CURRENT", contentResolver);
        if (safChild == null || getSafFileSize(contentResolver, safChild) <= 0L) {
            Logger2.e("SAF LevelDB CURRENT is missing or empty");
            return;
        }
        final InputStream openInputStream = contentResolver.openInputStream(safChild);
        if (openInputStream == null) {
            Logger2.e("Cannot open SAF LevelDB CURRENT");
            return;
        }
        final String line;
        // Only the first line is read; closing the reader also closes the provider stream.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(openInputStream))) {
            line = reader.readLine();
        }
        if (line == null) {
            Logger2.e("SAF LevelDB CURRENT has no manifest");
            return;
        }
        final String manifest = line.trim();
        // Rejecting slashes and backslashes keeps the lookup to a direct child: MANIFEST-000005
        // passes, MANIFEST-1/../x does not.
        if (!manifest.startsWith("MANIFEST-") || manifest.contains("/") || manifest.contains("\\")) {
            Logger2.e("Invalid SAF LevelDB CURRENT manifest: " + manifest);
            return;
        }
        final Uri safChild2 = findSafChild(documentId, uri, manifest, contentResolver);
        if (safChild2 != null && getSafFileSize(contentResolver, safChild2) > 0L) {
            return;
        }
        Logger2.e("SAF LevelDB manifest is missing or empty: " + manifest);
    }

    /**
     * Checks that a SAF tree matches local file: for directories the SAF child names must be
     * unique, their count must equal the local entry count, and every local entry needs a
     * same-named SAF child, checked recursively; for files the SAF size must equal the local
     * length.
     */
    public static void verifySafCopy(final ContentResolver contentResolver, final Uri uri, final File file, final Uri uri2) throws IOException {
        if (file.isDirectory()) {
            final File[] listFiles = file.listFiles();
            if (listFiles == null) {
                Logger2.e("Cannot list source directory: " + file);
                return;
            }
            final HashMap<String, Uri> hashMap = new HashMap<>();
            // Children are keyed by display name, which is why copyToSaf insists that the provider
            // keeps each requested name.
            for (final SafChild safChild : listSafChildren(contentResolver, uri, DocumentsContract.getDocumentId(uri2))) {
                if (hashMap.put(safChild.name, safChild.uri) == null) {
                    continue;
                }
                Logger2.e("Duplicate SAF child name");
                return;
            }
            // With equal counts and every local name found below, the two name sets match exactly;
            // three local files against three SAF children with one different name fails at the
            // lookup.
            if (listFiles.length != hashMap.size()) {
                Logger2.e("Incomplete SAF directory: " + file);
                return;
            }
            for (final File file2 : listFiles) {
                final Uri uri3 = hashMap.get(file2.getName());
                if (uri3 == null) {
                    FileErrors.fail(file2.getName(), "Missing SAF file: ");
                    return;
                }
                verifySafCopy(contentResolver, uri, file2, uri3);
            }
        }
        else if (getSafFileSize(contentResolver, uri2) != file.length()) {
            Logger2.e("Truncated SAF file: " + file);
        }
    }

    /**
     * Accepts a SAF copy only when the copied count is non-negative, equals the local file length,
     * and equals each declared size that is present. Example: before=100, after=100, copied=100,
     * local=100 passes; before=100, after=120 is logged, as the source changed while being read.
     * Long values are unboxed for these comparisons, and null declared sizes are skipped.
     */
    public static void checkSafCopySize(final Long declaredBefore, final Long declaredAfter, final long copied, final long local, final Uri uri) {
        if (copied < 0L || local != copied || (declaredBefore != null && declaredBefore != copied) || (declaredAfter != null && declaredAfter != copied) || (declaredBefore != null && declaredAfter != null && !declaredBefore.equals(declaredAfter))) {
            Logger2.e(new StringBuilder("Incomplete or changing SAF source ").append(uri).append(": declared before=").append(declaredBefore).append(", declared after=").append(declaredAfter).append(", copied=").append(copied).append(", local=").append(local).toString());
        }
    }

    /**
     * Checks that a local LevelDB directory has a non-empty CURRENT whose first line names a
     * non-empty MANIFEST- file in the same directory. Each failing check is passed to Logger2.e
     * and the method returns; a read error on CURRENT propagates as IOException.
     */
    public static void verifyLevelDb(final File file) throws IOException {
        if (file == null || !file.isDirectory()) {
            Logger2.e("LevelDB directory is missing: " + file);
            return;
        }
        final File file2 = new File(file, "CURRENT");
        if (!file2.isFile() || file2.length() <= 0L) {
            Logger2.e("LevelDB CURRENT is missing or empty: " + file);
            return;
        }
        final String line;
        try (BufferedReader reader = new BufferedReader(new FileReader(file2))) {
            line = reader.readLine();
        }
        if (line == null) {
            Logger2.e("LevelDB CURRENT has no manifest");
            return;
        }
        final String manifest = line.trim();
        // Separators are refused so the manifest can only be a file directly inside the database
        // directory.
        if (!manifest.startsWith("MANIFEST-") || manifest.contains("/") || manifest.contains("\\")) {
            Logger2.e("Invalid LevelDB CURRENT manifest: " + manifest);
            return;
        }
        final File file3 = new File(file, manifest);
        if (file3.isFile() && file3.length() > 0L) {
            return;
        }
        Logger2.e("LevelDB manifest is missing or empty: " + manifest);
    }

    /**
     * A world directory counts as complete when level.dat exists with a positive length and its db
     * subdirectory passes verifyLevelDb; level.dat content is not parsed here.
     */
    public static void verifyWorldDirectory(final File file) throws IOException {
        if (file == null || !file.isDirectory()) {
            Logger2.e("World directory is missing: " + file);
            return;
        }
        final File file2 = new File(file, "level.dat");
        if (!file2.isFile() || file2.length() <= 0L) {
            Logger2.e("World level.dat is missing or empty: " + file);
            return;
        }
        verifyLevelDb(new File(file, "db"));
    }

    /**
     * Recreates a local tree under SAF document uri: each subdirectory becomes a directory
     * document, each file a document typed from its extension, and contents are copied
     * recursively. Each created document's name is read back, because verifySafCopy later finds
     * children by exact name.
     */
    public static void copyToSaf(final ContentResolver contentResolver, final File file, final Uri uri) throws IOException {
        if (file.isDirectory()) {
            final File[] listFiles = file.listFiles();
            if (listFiles == null) {
                Logger2.e("Cannot list source directory: " + file);
                return;
            }
            for (final File file2 : listFiles) {
                final String name = file2.getName();
                final Uri document;
                if (file2.isDirectory()) {
                    document = DocumentsContract.createDocument(contentResolver, uri, "vnd.android.document/directory", name);
                }
                else {
                    String encode;
                    try {
                        // URL-encoding lets MimeTypeMap.getFileExtensionFromUrl handle names with
                        // spaces and other characters; '+' becomes %20, so "my file.ldb" becomes
                        // "my%20file.ldb" with extension ldb.
                        encode = URLEncoder.encode(name, "UTF-8").replace("+", "%20");
                    }
                    catch (final UnsupportedEncodingException ex) {
                        encode = name;
                    }
                    // Extensions are lowercased before lookup; unknown or missing extensions fall
                    // back to application/octet-stream.
                    final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(encode).toLowerCase());
                    document = DocumentsContract.createDocument(contentResolver, uri, (mimeType != null) ? mimeType : "application/octet-stream", name);
                }
                if (document == null) {
                    Logger2.e("Cannot create SAF document " + name);
                    return;
                }
                // A provider that renamed the document, for example to avoid a clash, would break
                // the name matching later, so the mismatch is reported instead of copying on.
                if (!name.equals(getDocumentName(contentResolver, document))) {
                    Logger2.e("SAF provider changed file name: " + name);
                    return;
                }
                copyToSaf(contentResolver, file2, document);
            }
            return;
        }
        try (InputStream inputStream = new FileInputStream(file);
             OutputStream openOutputStream = contentResolver.openOutputStream(uri)) {
            if (openOutputStream == null) {
                throw new IOException("Cannot open SAF output stream for " + uri);
            }
            // 128 KiB copy buffer; the running byte count is compared with the file length after
            // the loop to catch a short copy.
            final byte[] b = new byte[131072];
            long n = 0L;
            while (true) {
                final int read = inputStream.read(b);
                if (read == -1) {
                    break;
                }
                openOutputStream.write(b, 0, read);
                n += read;
            }
            openOutputStream.flush();
            // The output is flushed before the length check, and try-with-resources closes both
            // streams afterwards.
            if (n != file.length()) {
                throw new IOException("Incomplete SAF copy of " + file + ": expected " + file.length() + " bytes, copied " + n);
            }
        }
    }

    /**
     * Copies file, or a whole directory tree, to file2, creating parent directories as needed and
     * passing each step's byte count to longConsumer when one is given. Each file copy is forced
     * to storage and checked against the source size before returning.
     */
    public static void copyRecursively(final File file, final File file2, final LongConsumer longConsumer) throws IOException {
        if (file.isDirectory()) {
            if (!file2.exists() && !file2.mkdirs()) {
                FileErrors.fail(file2.getAbsolutePath(), "Cannot create dir ");
                return;
            }
            // An unreadable source directory gives a null list; it is reported and its contents
            // are not copied.
            final String[] list = file.list();
            if (list != null) {
                for (final String str : list) {
                    copyRecursively(new File(file, str), new File(file2, str), longConsumer);
                }
            }
            else {
                Logger2.e("Cannot list source directory: " + file);
            }
            return;
        }
        final File parentFile = file2.getParentFile();
        if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
            FileErrors.fail(parentFile.getAbsolutePath(), "Cannot create dir ");
            return;
        }
        // Opening FileOutputStream truncates an existing target, so copying over an older file
        // starts from empty.
        try (FileInputStream fileInputStream = new FileInputStream(file);
             FileOutputStream fileOutputStream = new FileOutputStream(file2);
             FileChannel channel = fileInputStream.getChannel();
             FileChannel channel2 = fileOutputStream.getChannel()) {
            final long size = channel.size();
            long n = 0L;
            ByteBuffer byteBuffer = null;
            while (n < size) {
                // With a progress consumer, transfer in chunks so progress is reported regularly.
                final long n2 = channel.transferTo(n, (longConsumer == null) ? (size - n) : Math.min(size - n, 4194304L), channel2);
                if (n2 > 0L) {
                    n += n2;
                    if (longConsumer != null) {
                        longConsumer.accept(n2);
                    }
                }
                else {
                    // transferTo made no progress; fall back to a buffered read/write.
                    if (byteBuffer == null) {
                        byteBuffer = ByteBuffer.allocateDirect(131072);
                    }
                    ((Buffer) byteBuffer).clear();
                    // transferTo reads by absolute offset and leaves the source position
                    // unchanged, so both channel positions are set from n before this buffered
                    // read and write.
                    channel.position(n);
                    final int read = channel.read(byteBuffer);
                    // End of stream before size bytes means the source is now shorter; the loop
                    // ends and the size check below raises the error.
                    if (read < 0) {
                        break;
                    }
                    if (read == 0) {
                        // A read of zero bytes would loop forever, so it is treated as an error.
                        throw new IOException("Copy made no progress for " + file);
                    }
                    ((Buffer) byteBuffer).flip();
                    channel2.position(n);
                    // A single write may take only part of the buffer, so it repeats until the
                    // buffer is drained.
                    while (byteBuffer.hasRemaining()) {
                        channel2.write(byteBuffer);
                    }
                    n += read;
                    if (longConsumer == null) {
                        continue;
                    }
                    longConsumer.accept(read);
                }
            }
            // force(false) flushes file content, without requiring metadata, before the size
            // check.
            channel2.force(false);
            // Both the counted bytes and the target's final size must equal the source size.
            if (n != size || channel2.size() != size) {
                throw new IOException("Incomplete copy of " + file + ": expected " + size + " bytes, copied " + n);
            }
        }
    }

    /**
     * Streams asset s into file through a 1 KiB buffer, overwriting any existing file.
     */
    public static void copyAsset(final Context context, final File file, final String s) throws IOException {
        try (InputStream open = context.getAssets().open(s);
             FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            final byte[] b = new byte[1024];
            while (true) {
                final int read = open.read(b);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(b, 0, read);
            }
        }
    }

    /**
     * Copies asset path str into parent/child. AssetManager.list returns an empty array for a
     * plain file, so that case is copied as one file. Returns true only when the directory was
     * newly created and every child call returned true; a null list returns false.
     */
    public static boolean copyAssetDirectory(final Context context, final String str, final String parent, final String child) throws IOException {
        final String[] list = context.getAssets().list(str);
        if (list == null) {
            return false;
        }
        if (list.length == 0) {
            copyAsset(context, new File(parent, child), str);
            return true;
        }
        boolean mkdirs = new File(parent, child).mkdirs();
        for (final String str2 : list) {
            final StringBuilder builder = new StringBuilder().append(str);
            final String separator = File.separator;
            // Asset paths are joined with File.separator, which is '/' on Android, the separator
            // asset paths use.
            mkdirs &= copyAssetDirectory(context, builder.append(separator).append(str2).toString(), parent, child + separator + str2);
        }
        return mkdirs;
    }

    /**
     * Copies a SAF tree to local file. With b true, uri lists a directory's children; each child's
     * URI is built as a child listing for directories or a document URI for files and copied one
     * level deeper. With b false, uri is one document streamed into file. Copying stops past depth
     * 128, and cancellation is checked through the opener's guard on entry and after each read.
     */
    public static void copySafTree(final ContentResolver contentResolver, final Uri uri, final File file, final boolean b, final SafFileOpener safFileOpener, final int n) throws IOException {
        final SafTransferCounter openGuard = safFileOpener.openGuard;
        openGuard.throwIfCancelled();
        if (n > 128) {
            Logger2.e("SAF directory nesting exceeds limit");
            return;
        }
        if (b) {
            if (!file.exists() && !file.mkdirs()) {
                FileErrors.fail(file.getAbsolutePath(), "Cannot create dir ");
                return;
            }
            // The opener's cancellation signal is passed to the query so a long listing can be
            // aborted.
            try (Cursor query = contentResolver.query(uri, new String[] { "document_id", "_display_name", "mime_type" }, null, null, null, safFileOpener.cancellationSignal)) {
                if (query == null) {
                    throw new IOException("Cannot query SAF directory " + uri);
                }
                // The trailing separator stops a sibling such as /data/w2 from passing a prefix
                // test meant for /data/w.
                final String string = file.getCanonicalPath() + File.separator;
                final HashSet<String> set = new HashSet<>();
                while (query.moveToNext()) {
                    openGuard.recordRead(0L, false);
                    final String string2 = query.getString(0);
                    final String string3 = query.getString(1);
                    // Missing ids, unsafe names such as ".." or "a/b", and repeated names all
                    // abort the copy.
                    if (string2 == null || string2.isEmpty() || !isSafeChildName(string3) || !set.add(string3)) {
                        throw new IOException("SAF directory contains an invalid child entry: " + uri);
                    }
                    final boolean equals = "vnd.android.document/directory".equals(query.getString(2));
                    final Uri uri2 = equals ? DocumentsContract.buildChildDocumentsUriUsingTree(uri, string2)
                            : DocumentsContract.buildDocumentUriUsingTree(uri, string2);
                    final File file2 = new File(file, string3);
                    // Reject children that would resolve outside the target directory.
                    if (!file2.getCanonicalPath().startsWith(string)) {
                        throw new IOException("SAF child escapes target directory: " + string3);
                    }
                    copySafTree(contentResolver, uri2, file2, equals, safFileOpener, n + 1);
                }
            }
            return;
        }
        // The size is read before and after the copy so checkSafCopySize can detect a source that
        // changed in between.
        final Long safSize = querySafSize(contentResolver, uri, safFileOpener);
        final InputStream openInputStream = safFileOpener.openInputStream(contentResolver, uri);
        if (openInputStream == null) {
            Logger2.e("Cannot open SAF input stream for " + uri);
            return;
        }
        // The partial target is removed only when opening or copying fails.
        boolean copied = false;
        try (InputStream inputStream = openInputStream;
             FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            final byte[] b3 = new byte[131072];
            long n2 = 0L;
            while (true) {
                final int read = inputStream.read(b3);
                if (read == -1) {
                    break;
                }
                openGuard.throwIfCancelled();
                fileOutputStream.write(b3, 0, read);
                n2 += read;
                if (read <= 0) {
                    continue;
                }
                openGuard.recordRead(read, false);
            }
            fileOutputStream.flush();
            // Data is synced to storage before the size check and before the copy is marked
            // complete.
            fileOutputStream.getFD().sync();
            checkSafCopySize(safSize, querySafSize(contentResolver, uri, safFileOpener), n2, file.length(), uri);
            copied = true;
            openGuard.recordRead(0L, true);
        }
        finally {
            if (!copied) {
                deleteRecursively(file);
            }
        }
    }

    /**
     * Finds the child of document str whose display name is exactly str2; returns null when none
     * matches or, after logging, when more than one does.
     */
    public static Uri findSafChild(final String str, final Uri uri, final String str2, final ContentResolver contentResolver) throws IOException {
        Uri uri2 = null;
        for (final SafChild safChild : listSafChildren(contentResolver, uri, str)) {
            if (str2.equals(safChild.name)) {
                if (uri2 == null) {
                    uri2 = safChild.uri;
                }
                else {
                    Logger2.e("Ambiguous SAF child: " + str2);
                    return null;
                }
            }
        }
        return uri2;
    }

    /**
     * Feeds a SAF tree into messageDigest in name order, walking directories recursively. key is
     * the current document id and s the path so far; set holds the ids on the current path, so a
     * directory that appears inside itself is reported as cyclic. Entry headers come from
     * updateDigestEntry and file bodies from digestStream, the same sequence fingerprintTree
     * builds for the same names and contents.
     */
    public static void fingerprintSafTree(final ContentResolver contentResolver, final Uri uri, final String key, final String s, final MessageDigest messageDigest, final byte[] array, final HashSet<String> set) throws IOException, NoSuchAlgorithmException {
        if (!set.add(key)) {
            Logger2.e("Cyclic SAF directory");
            return;
        }
        try {
            final ArrayList<SafChild> list = listSafChildren(contentResolver, uri, key);
            // Sorting by name makes the digest independent of the provider's listing order.
            list.sort(Comparator.comparing((SafChild child) -> child.name));
            for (final SafChild safChild : list) {
                final String name = safChild.name;
                final Uri uri2 = safChild.uri;
                final String path = s + "/" + name;
                if ("vnd.android.document/directory".equals(safChild.mimeType)) {
                    updateDigestEntry(messageDigest, 'D', path);
                    fingerprintSafTree(contentResolver, uri, DocumentsContract.getDocumentId(uri2), path, messageDigest, array, set);
                }
                else {
                    // The LevelDB LOCK file is skipped so its state does not change the
                    // fingerprint.
                    if (path.equals("/db/LOCK")) {
                        continue;
                    }
                    updateDigestEntry(messageDigest, 'F', path);
                    try (InputStream inputStream = contentResolver.openInputStream(uri2)) {
                        if (inputStream == null) {
                            throw new IOException("Cannot fingerprint SAF file: " + safChild.name);
                        }
                        digestStream(messageDigest, inputStream, array, null);
                    }
                }
            }
        }
        finally {
            // The id leaves the set once its subtree is done, so a directory reached by two
            // separate paths is not mistaken for a cycle.
            set.remove(key);
        }
    }

    /**
     * Local counterpart of fingerprintSafTree, with optional progress through longConsumer; paths
     * are joined with "/" from prefix str, so both methods produce the same entry sequence for the
     * same tree.
     */
    public static void fingerprintTree(final File file, final String str, final MessageDigest messageDigest, final byte[] array, final LongConsumer longConsumer) throws IOException, NoSuchAlgorithmException {
        final File[] listFiles = file.listFiles();
        if (listFiles == null) {
            Logger2.e("Cannot fingerprint world directory: " + file);
            return;
        }
        // Names are sorted in String order, the same ordering used for SAF names.
        Arrays.sort(listFiles, Comparator.comparing(File::getName));
        for (final File file2 : listFiles) {
            final String string = new StringBuilder().append(str).append("/").append(file2.getName()).toString();
            if (file2.isDirectory()) {
                updateDigestEntry(messageDigest, 'D', string);
                fingerprintTree(file2, string, messageDigest, array, longConsumer);
            }
            else {
                if (string.equals("/db/LOCK")) {
                    continue;
                }
                updateDigestEntry(messageDigest, 'F', string);
                try (InputStream inputStream = new FileInputStream(file2)) {
                    digestStream(messageDigest, inputStream, array, longConsumer);
                }
            }
        }
    }

    /**
     * Writes one entry as a type byte ('D' or 'F'), the path's UTF-8 length as 4 big-endian bytes,
     * then the path bytes. For 'F' and "/db/CURRENT" that is 'F', 00 00 00 0B, then 11 bytes; the
     * length prefix keeps adjacent paths from running together.
     */
    public static void updateDigestEntry(final MessageDigest messageDigest, final char c, final String s) {
        final byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        messageDigest.update((byte)c);
        messageDigest.update(ByteBuffer.allocate(4).putInt(bytes.length).array());
        messageDigest.update(bytes);
    }

    /**
     * Hashes the stream with its own SHA-256 and feeds only the 32-byte result into messageDigest,
     * so each file adds a fixed-size value after its header. array is the caller's reused read
     * buffer, and longConsumer receives each positive read count.
     */
    public static void digestStream(final MessageDigest messageDigest, final InputStream inputStream, final byte[] array, final LongConsumer longConsumer) throws IOException, NoSuchAlgorithmException {
        final MessageDigest instance = MessageDigest.getInstance("SHA-256");
        while (true) {
            final int read = inputStream.read(array);
            if (read == -1) {
                break;
            }
            instance.update(array, 0, read);
            if (longConsumer == null || read <= 0) {
                continue;
            }
            longConsumer.accept(read);
        }
        messageDigest.update(instance.digest());
    }

    /**
     * Returns the provider's display name for uri, throwing when the query yields no row; the
     * returned value itself may be null.
     */
    public static String getDocumentName(final ContentResolver contentResolver, final Uri uri) throws IOException {
        try (Cursor query = contentResolver.query(uri, new String[] { "_display_name" }, null, null, null)) {
            if (query == null || !query.moveToFirst()) {
                throw new IOException("Cannot query document name: " + uri);
            }
            return query.getString(0);
        }
    }

    /**
     * Returns the provider-reported size when it is present and non-negative.
     */
    public static long getSafFileSize(final ContentResolver contentResolver, final Uri uri) throws IOException {
        final Long safSize = querySafSize(contentResolver, uri, null);
        if (safSize != null) {
            return safSize;
        }
        // The provider did not report a size; count the bytes instead.
        try (InputStream openInputStream = contentResolver.openInputStream(uri)) {
            if (openInputStream == null) {
                throw new IOException("Cannot verify SAF file: " + uri);
            }
            final byte[] b = new byte[131072];
            long n = 0L;
            while (true) {
                final int read = openInputStream.read(b);
                if (read == -1) {
                    break;
                }
                n += read;
            }
            return n;
        }
    }

    /**
     * True when the text after the last occurrence of s2 in s is exactly 8 ASCII letters or
     * digits. Example: "db-previous-aB3dE9xZ" with "db-previous-" matches; "db-previous-abc" does
     * not.
     */
    public static boolean hasRandomSuffix(final String s, final String s2) {
        final int last = s.lastIndexOf(s2);
        return last >= 0 && s.substring(s2.length() + last).matches("[a-zA-Z0-9]{8}");
    }

    /**
     * Queues the import of uri as a JaldeVoTask wrapped in a FutureTask and passed to
     * ToastHelper.execute; the method returns without waiting for it.
     */
    public static void submitImport(final Uri uri, final AppCompatActivity appCompatActivity, final FilePickerCallback filePickerCallback, final boolean b, final String s) {
        ToastHelper.execute(new FutureTask<>(new JaldeVoTask(uri, appCompatActivity, b, s, filePickerCallback, 0)));
    }

    /**
     * Restores local file into SAF directory s under name str: copies into a new staging
     * directory, verifies it with verifySafCopy, then passes staging and target names to
     * DownloadResponseCallback.replaceWithStaged. b selects world naming (prefix <str>.world-) or
     * database naming (prefix db-); with b2 set, a non-null lookup for str on the store stops the
     * restore.
     */
    public static void restoreSafBackup(final ContentResolver contentResolver, final Uri uri, final String s, final String str, final File file, final boolean b, final boolean b2, final Runnable runnable) throws IOException {
        // The target must be a single path component; ".", ".." and names with separators are
        // refused.
        if (str == null || str.isEmpty() || str.equals(".") || str.equals("..") || str.contains("/") || str.contains("\\")) {
            Logger2.e("Invalid SAF target name");
            return;
        }
        final androidx.room.f_2 safStore = new androidx.room.f_2(contentResolver, uri, s, b);
        if (b2 && safStore.f(str) != null) {
            Logger2.e("World already exists: " + str);
            return;
        }
        final String randomAlphanumeric = ZipUtils.randomAlphanumeric(8);
        final String s2;
        if (b) {
            s2 = str + ".world-";
        }
        else {
            s2 = "db-";
        }
        // For world Survival and suffix aB3dE9xZ this gives staging
        // Survival.world-restore-aB3dE9xZ and previous Survival.world-previous-aB3dE9xZ; the
        // previous form is what restorePreviousWorlds and restorePreviousDatabases scan for later.
        final String s3 = s2 + "restore-" + randomAlphanumeric;
        if (safStore.f(s3) != null) {
            Logger2.e("SAF staging already exists");
            return;
        }
        final Uri document = DocumentsContract.createDocument(contentResolver, DocumentsContract.buildDocumentUriUsingTree(uri, s), "vnd.android.document/directory", s3);
        // The created name is read back so a provider that renamed the staging directory cannot
        // leave the copy under an unexpected name.
        if (document != null && s3.equals(getDocumentName(contentResolver, document))) {
            copyToSaf(contentResolver, file, document);
            verifySafCopy(contentResolver, uri, file, document);
            // All four names share one suffix, tying the staging, previous, failed and obsolete
            // entries of a single restore together.
            DownloadResponseCallback.replaceWithStaged(safStore, document, str,
                    s2 + "previous-" + randomAlphanumeric,
                    s2 + "failed-" + randomAlphanumeric,
                    s2 + "obsolete-" + randomAlphanumeric,
                    new RecoveryAction(runnable, b2, safStore, str, 8));
            return;
        }
        Logger2.e("Cannot create exact SAF staging directory");
    }

    /**
     * Swaps local staging directory file into target file2 through
     * DownloadResponseCallback.replaceWithStaged, using .previous-, .failed- and .obsolete- names
     * with a UUID suffix. It proceeds only when the store resolves the staging name to the staging
     * directory's own canonical path, that is, when staging sits beside the target; otherwise it
     * reports through Logger2.e.
     */
    public static void swapStagedWorld(final File file, final File file2, final boolean b) throws IOException {
        final com.applovin.shadow.okio.a_2 typeOps = b ? new com.applovin.shadow.okio.a_2(15) : new com.applovin.shadow.okio.a_2(16);
        final com.applovin.shadow.okio.a_2 sharedOps = new com.applovin.shadow.okio.a_2(17);
        final Pattern pattern = StagingFiles.NAME_PATTERN;
        final WorldStagingStore store = new WorldStagingStore(file2.getParentFile(), typeOps, sharedOps);
        if (store.resolve(file.getName()).equals(file.getCanonicalFile())) {
            StagingFiles.prepareStaging(file, sharedOps);
            final String string = UUID.randomUUID().toString();
            final String name = file2.getName();
            // The obsolete name is kept on the store as well as passed to the call.
            store.obsoleteName = name + ".obsolete-" + string;
            try {
                DownloadResponseCallback.replaceWithStaged(store, file, name, name + ".previous-" + string, name + ".failed-" + string, (String) store.obsoleteName, new com.velvovik.internal.services.s_2(1));
                return;
            }
            catch (final Exception ex) {
                // Any failure from the swap is wrapped by StagingFiles.wrapException.
                throw StagingFiles.wrapException(ex);
            }
        }
        Logger2.e("Staging directory must be beside target");
    }

    /**
     * Swaps an already built staging world into file2 under LOCK after verifying it and finishing
     * any earlier interrupted swap. The parent check compares the File paths as written, so both
     * must use the same parent path.
     */
    public static void replaceStagedWorld(final File file, final File file2) {
        try {
            synchronized (LOCK) {
                verifyWorldDirectory(file);
                final File parentFile = file2.getParentFile();
                if (parentFile == null || file.getParentFile() == null || !parentFile.equals(file.getParentFile())) {
                    throw new IOException("World staging directory must be beside its target");
                }
                recoverFromBackups(file2, true);
                swapStagedWorld(file, file2, true);
            }
        } catch (final IOException e) {
            // Rethrown unchecked through sneakyThrow, as in recoverLevelDat.
            throw sneakyThrow(e);
        }
    }

    /**
     * Classifies an error as a damaged archive when a ZipException or EOFException appears
     * anywhere in the cause chain, or when the top message mentions zip together with a typical
     * damage phrase; "zip END header not found" matches through "zip" and "end header".
     */
    public static boolean isCorruptArchiveError(final IOException ex) {
        for (Throwable cause = ex; cause != null; cause = cause.getCause()) {
            if (cause instanceof ZipException || cause instanceof EOFException) {
                return true;
            }
        }
        final String message = ex.getMessage();
        if (message != null) {
            // Locale.US keeps lowercasing stable whatever the device language is.
            final String lowerCase = message.toLowerCase(Locale.US);
            return lowerCase.contains("zip") && (lowerCase.contains("invalid") || lowerCase.contains("central directory") || lowerCase.contains("end header") || lowerCase.contains("unexpected end"));
        }
        return false;
    }

    /**
     * Accepts a name only if it is one path component: non-null, non-empty, not "." or "..", and
     * free of '/' and '\'.
     */
    public static boolean isSafeChildName(final String s) {
        return s != null && !s.isEmpty() && !s.equals(".") && !s.equals("..") && !s.contains("/") && !s.contains("\\");
    }

    /**
     * Checks level.dat's 8-byte header: the file must be a regular file of at least 8 bytes, and
     * the header's length field must equal the number of bytes after it. An unreadable file counts
     * as invalid.
     */
    public static boolean isValidLevelDatHeader(final File file) {
        if (file.isFile() && file.length() >= 8L) {
            final byte[] b = new byte[8];
            try (FileInputStream inputStream = new FileInputStream(file)) {
                int n;
                // read may return fewer bytes than requested, so the loop continues until all 8
                // are in; a negative read means the file ended early.
                for (int i = 0; i < 8; i += n) {
                    n = inputStream.read(b, i, 8 - i);
                    if (n < 0) {
                        return false;
                    }
                }
            }
            catch (final IOException ex) {
                return false;
            }
            // Bytes 4-7 hold the little-endian length of the data that follows the header.
            final long length = (b[4] & 0xFFL) | (b[5] & 0xFFL) << 8 | (b[6] & 0xFFL) << 16;
            // Example: a 1008-byte file passes when bytes 4 to 7 are E8 03 00 00, since 0x3E8 is
            // 1000, which equals 1008 minus 8.
            if (((b[7] & 0xFFL) << 24 | length) == file.length() - 8L) {
                return true;
            }
        }
        return false;
    }

    /**
     * True unless verifyWorldDirectory throws an IOException.
     */
    public static boolean isValidWorldDirectory(final File file) {
        try {
            verifyWorldDirectory(file);
            return true;
        }
        catch (final IOException ex) {
            return false;
        }
    }

    /**
     * Lists the direct children of document key in tree uri, building each child's document URI
     * and keeping display name, last_modified and mime type. A row with a missing id, an unsafe
     * name or a repeated name throws, so callers receive unique single-component names.
     */
    public static ArrayList<SafChild> listSafChildren(final ContentResolver contentResolver, final Uri uri, final String key) throws IOException {
        final Uri buildChildDocumentsUriUsingTree = DocumentsContract.buildChildDocumentsUriUsingTree(uri, key);
        final ArrayList<SafChild> list = new ArrayList<>();
        final HashSet<String> set = new HashSet<>();
        try (Cursor query = contentResolver.query(buildChildDocumentsUriUsingTree, new String[] { "document_id", "_display_name", "last_modified", "mime_type" }, null, null, null)) {
            if (query == null) {
                throw new IOException("Cannot query document children: " + key);
            }
            while (query.moveToNext()) {
                final String string = query.getString(0);
                final String string2 = query.getString(1);
                if (string != null && !string.isEmpty() && isSafeChildName(string2) && set.add(string2)) {
                    list.add(new SafChild(DocumentsContract.buildDocumentUriUsingTree(uri, string), string2, query.getLong(2), query.getString(3)));
                    continue;
                }
                throw new IOException("Invalid or duplicate SAF child entry");
            }
        }
        return list;
    }

    /**
     * Turns an extracted archive directory into one world directory in place. scanWorlds fills a
     * TaskListener; a single world is preferred, then a single bare LevelDB database, and every
     * other outcome throws ErrorException with its own code. The detected root is moved up to
     * become file; depending on the AccountManager flags, a bare database is wrapped as file/db
     * and a level.dat plus related files are generated from skeleton assets, or
     * MissingLevelDatException is thrown when b is false.
     */
    public static void importArchiveWorld(final File file, final boolean b, final AppCompatActivity appCompatActivity, final String s, final String s2) throws IOException {
        if (!file.isDirectory()) {
            throw new ErrorException(9, "Extracted archive directory is missing");
        }
        final TaskListener taskListener = new TaskListener();
        DownloadResponseCallback.scanWorlds(file, 0, taskListener);
        final ArrayList worlds = taskListener.worlds;
        // More than one world is refused instead of picking one.
        if (worlds.size() > 1) {
            throw new ErrorException(6, "Archive contains more than one Minecraft world");
        }
        final AccountManager accountManager;
        if (worlds.size() == 1) {
            final BackupCandidate backupCandidate = (BackupCandidate) worlds.get(0);
            accountManager = new AccountManager(backupCandidate.source, false, false);
        }
        else {
            // Checked before the database count so an incomplete LevelDB reports code 5 instead of
            // a missing-world error.
            if (taskListener.incomplete) {
                throw new ErrorException(5, "World LevelDB is incomplete or invalid");
            }
            final ArrayList databases = taskListener.databases;
            if (databases.size() > 1) {
                throw new ErrorException(6, "Archive contains more than one LevelDB world database");
            }
            // With no single database, the specific codes 3, 4 and 7 are checked in that order and
            // 2 is the general fallback.
            if (databases.size() != 1) {
                if (taskListener.levelDatUnreadable) {
                    throw new ErrorException(3, "World level.dat is unreadable");
                }
                if (taskListener.hasLevelDat && taskListener.dbMissing) {
                    throw new ErrorException(4, "World database directory is missing");
                }
                if (taskListener.tooDeep) {
                    throw new ErrorException(7, "World is nested too deeply inside the archive");
                }
                throw new ErrorException(2, "Archive does not contain level.dat or a valid Bedrock database");
            }
            final BackupCandidate backupCandidate2 = (BackupCandidate) databases.get(0);
            accountManager = new AccountManager(backupCandidate2.source, true, backupCandidate2.flag);
        }
        final boolean b2 = accountManager.cancelled;
        final File file2 = (File) accountManager.request;
        // Move the detected world (or database) up so that it becomes the extracted directory itself.
        if (!file.equals(file2)) {
            final File parentFile = file.getParentFile();
            final File file3 = new File(parentFile, file.getName() + "-normalized");
            // A leftover -normalized directory from an earlier attempt is cleared first so the
            // rename destination is free.
            deleteRecursively(file3);
            if (!file2.renameTo(file3)) {
                copyRecursively(file2, file3, null);
            }
            // The detected root has already been moved out, so deleting file removes only the
            // remaining archive wrapper.
            deleteRecursively(file);
            if (!file3.renameTo(file)) {
                copyRecursively(file3, file, null);
                deleteRecursively(file3);
            }
        }
        // A bare database is wrapped into a world directory as its "db" folder.
        if (b2 && accountManager.running) {
            final File parentFile2 = file.getParentFile();
            final File file4 = new File(parentFile2, file.getName() + "-raw-database");
            deleteRecursively(file4);
            if (!file.renameTo(file4)) {
                copyRecursively(file, file4, null);
                deleteRecursively(file);
            }
            try {
                // mkdirs returns false when the directory already exists, so the isDirectory check
                // decides whether to fail.
                if (!file.mkdirs() && !file.isDirectory()) {
                    throw new IOException("Cannot create recovered world directory");
                }
                final File file6 = new File(file, "db");
                if (!file4.renameTo(file6)) {
                    copyRecursively(file4, file6, null);
                }
            }
            finally {
                // The raw copy is removed whether or not moving it into db succeeded.
                deleteRecursively(file4);
            }
        }
        if (b2) {
            if (!b) {
                throw new MissingLevelDatException(s);
            }
            // The wrapped database is verified before any level.dat is generated for it.
            verifyLevelDb(new File(file, "db"));
            final WorldOptions worldOptions = new WorldOptions(s, "0", false);
            final int[] latestVersion = WorldSkeleton.latestVersion;
            if (!file.isDirectory()) {
                Logger2.e("Recovered world directory is missing");
                return;
            }
            final SkeletonSpec profileFor = WorldSkeleton.profileFor(s2);
            final File file7 = new File(file, "level.dat");
            // The skeleton level.dat is copied from the asset path held in the profile's
            // downloadUrl field, then filled in by initLevelDat.
            copyAsset(appCompatActivity, file7, profileFor.downloadUrl);
            WorldSkeleton.initLevelDat(file7, worldOptions, s2, profileFor);
            final NbtFile nbtFile = NbtIO.readNbtFile(file7, false, true, true);
            // The IsometricViewerTargetVersion tag is removed from the root compound before the
            // file is written back.
            nbtFile.getCompound().remove("IsometricViewerTargetVersion");
            WorldSkeleton.writeLevelDat(file7, nbtFile);
            // level.dat_old is a byte copy of the final level.dat.
            copyRecursively(file7, new File(file, "level.dat_old"), null);
            try (FileOutputStream fileOutputStream = new FileOutputStream(new File(file, "levelname.txt"))) {
                fileOutputStream.write(worldOptions.name.getBytes(StandardCharsets.UTF_8));
                fileOutputStream.flush();
            }
            copyAsset(appCompatActivity, new File(file, "world_icon.jpeg"), "world_skeleton/world_icon_survival.jpeg");
            verifyWorldDirectory(file);
        }
        // Every path, including the generated one, ends with this check, and its IOException
        // becomes ErrorException code 5.
        try {
            verifyWorldDirectory(file);
        }
        catch (final IOException ex) {
            throw new ErrorException(5, ex.getMessage());
        }
    }

    /**
     * Reads the provider's _size column, returning null when there is no row, the value is null or
     * it is negative.
     */
    public static Long querySafSize(final ContentResolver contentResolver, final Uri uri, final SafFileOpener safFileOpener) {
        try (Cursor query = contentResolver.query(uri, new String[] { "_size" }, null, null, null, (safFileOpener == null) ? null : safFileOpener.cancellationSignal)) {
            if (query != null && query.moveToFirst() && !query.isNull(0)) {
                final long long1 = query.getLong(0);
                return long1 >= 0L ? Long.valueOf(long1) : null;
            }
        }
        catch (final SecurityException | OperationCanceledException ex) {
            // Security and cancellation exceptions are rethrown so a lost permission or an abort
            // is not mistaken for an unknown size.
            throw ex;
        }
        catch (final RuntimeException ex2) {
            // Providers that fail the size query are treated as reporting no size.
        }
        return null;
    }

    /**
     * Collects children of s named db-previous- plus an 8-character suffix and passes their URIs
     * to DownloadResponseCallback.recoverPrevious for target db, ordered by their size field from
     * largest to smallest. Nothing happens when no such child exists.
     */
    public static void restorePreviousDatabases(final ContentResolver contentResolver, final Uri uri, final String s) throws IOException {
        final ArrayList<SafChild> list = new ArrayList<>();
        for (final SafChild safChild : listSafChildren(contentResolver, uri, s)) {
            if (safChild.name.startsWith("db-previous-") && hasRandomSuffix(safChild.name, "db-previous-")) {
                list.add(safChild);
            }
        }
        if (list.isEmpty()) {
            return;
        }
        list.sort(Comparator.comparingLong((SafChild child) -> child.size).reversed());
        final ArrayList<Uri> list2 = new ArrayList<>();
        for (final SafChild safChild : list) {
            list2.add(safChild.uri);
        }
        DownloadResponseCallback.recoverPrevious(new androidx.room.f_2(contentResolver, uri, s, false), "db", list2);
    }

    /**
     * Groups children of s named <world>.world-previous-<suffix> by the world name before the last
     * marker, then recovers each world separately; Survival.world-previous-aB3dE9xZ goes to group
     * Survival, and last > 0 requires a non-empty world name.
     */
    public static void restorePreviousWorlds(final ContentResolver contentResolver, final Uri uri, final String s) throws IOException {
        final HashMap hashMap = new HashMap<>();
        for (final SafChild safChild : listSafChildren(contentResolver, uri, s)) {
            final String name = safChild.name;
            final int last = name.lastIndexOf(".world-previous-");
            if (last > 0 && hasRandomSuffix(name, ".world-previous-")) {
                ((List) hashMap.computeIfAbsent(name.substring(0, last), key -> new ArrayList<>())).add(safChild);
            }
        }
        final androidx.room.f_2 safStore = new androidx.room.f_2(contentResolver, uri, s, true);
        for (final Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            final List value = (List) entry.getValue();
            // Within a group, URIs are ordered by their size field, largest first, before
            // recoverPrevious sees them.
            value.sort(Comparator.comparingLong((SafChild child) -> child.size).reversed());
            final ArrayList<Uri> list = new ArrayList<>();
            for (final SafChild safChild : (List<SafChild>) value) {
                list.add(safChild.uri);
            }
            try {
                DownloadResponseCallback.recoverPrevious(safStore, (String) entry.getKey(), list);
            }
            catch (final Exception ex) {
                try {
                    // A failure for one world is wrapped with its name and reported, and the loop
                    // moves on to the next world.
                    ToastHelper.report(new IOException("SAF recovery deferred: " + (String) entry.getKey(), ex));
                }
                catch (final RuntimeException ex2) {
                    // Reporting must not stop recovery of the remaining worlds.
                }
            }
        }
    }

    /** Rethrows a checked exception from a method that does not declare it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original exception object is
        // thrown unchanged; the declared RuntimeException return only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
