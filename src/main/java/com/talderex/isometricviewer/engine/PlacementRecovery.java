/*
 * Keeps crash-safe journals for world placement operations. Each operation is a directory named
 * "operation-<uuid>" under recoveryRoot/placement_recovery, holding a metadata file and the marker
 * files PREPARED, MUTATING and COMMITTED. begin writes the metadata and then PREPARED.
 * recoverJournal later reads each journal: it restores the world from its fast backup only for an
 * interrupted direct write by another owner; otherwise it marks the journal committed and closes
 * it. closeJournal renames the directory out of the "operation-" namespace, then deletes the
 * backup and the directory. begin, restoreManualWorld and pruneFastBackup all run under the shared
 * lock.
 */
package com.talderex.isometricviewer.engine;

import app.dispatch6.Logger2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class PlacementRecovery {
  /**
   * Generated fresh each time the class loads. recoverJournal skips journals carrying this owner,
   * because they belong to the current run.
   */
  public static final String ownerId = UUID.randomUUID().toString();
  /**
   * Canonical backup paths. closeJournal removes a path once its journal closes, and
   * cleanupStaleBackups and pruneFastBackup never delete a backup listed here.
   */
  public static final ConcurrentHashMap.KeySetView<String, Boolean> activePaths =
      ConcurrentHashMap.newKeySet();
  public static final ConcurrentHashMap.KeySetView<String, Boolean> pendingPaths =
      ConcurrentHashMap.newKeySet();
  /**
   * Canonical world paths whose direct journals were closed by restoreManualWorld.
   */
  public static final ConcurrentHashMap.KeySetView<String, Boolean> restoredPaths =
      ConcurrentHashMap.newKeySet();
  /**
   * Holds the one shared recovery run. recoverAll installs it with compareAndSet and clears it
   * again when the result holds errors.
   */
  public static final AtomicReference<FutureTask<FileCacheChecker>> inFlightTask =
      new AtomicReference<>();
  private static final String dirPrefix = "operation-";
  private static final String preparedMarker = "PREPARED";
  // Маркер начала записи в целевой мир; только с ним прерванная операция откатывается из бэкапа.
  private static final String mutatingMarker = "MUTATING";
  /**
   * Every path in this class that closes a journal publishes COMMITTED first, so a half-finished
   * close is never rolled back later.
   */
  private static final String committedMarker = "COMMITTED";
  /**
   * Written as the first two ints of the metadata file; readJournal rejects any file where either
   * one differs.
   */
  private static final int metadataMagic = 0x4956504A;
  private static final int metadataVersion = 1;
  // Общая блокировка для всех операций над журналами размещений.
  public static final Object lock = new Object();

  /**
   * Deletes each child of fast_backups unless its canonical path is in activePaths or is the
   * backup of a readable journal without COMMITTED. The backup of an unreadable journal is not
   * protected, and a child whose canonical path cannot be resolved is deleted.
   */
  public static void cleanupStaleBackups(File recoveryRoot, File applicationRoot) {
    // Бэкапы активных и незакоммиченных операций не удаляются.
    HashSet<String> protectedBackups = new HashSet<>(activePaths);
    File[] operations = recoveryDir(recoveryRoot).listFiles();
    if (operations != null) {
      for (File operation : operations) {
        if (operation.isDirectory() && operation.getName().startsWith(dirPrefix)) {
          try {
            PlacementJournal journal = readJournal(operation);
            if (!new File(operation, committedMarker).isFile()) {
              protectedBackups.add(journal.backup);
            }
          } catch (IOException ignored) {
          }
        }
      }
    }
    File[] children = new File(applicationRoot, "fast_backups").listFiles();
    if (children != null) {
      for (File child : children) {
        String canonical = canonicalPathOf(child);
        if (canonical == null || !protectedBackups.contains(canonical)) {
          FileOps.deleteRecursively(child);
        }
      }
    }
  }

  /**
   * Closes, without rolling back, every direct journal whose target is worldDir. It first rejects
   * a userRoot equal to the target and any target inside working_world. If no journal matches, it
   * returns quietly even when some journals were unreadable. If any match and one is unreadable,
   * it throws, because that journal might also belong to this target.
   */
  public static void restoreManualWorld(File recoveryRoot, File applicationRoot, File userRoot,
      File worldDir) throws IOException {
    synchronized (lock) {
      if (recoveryRoot == null || applicationRoot == null) {
        throw new IOException("Placement recovery storage is unavailable");
      }
      FileOps.verifyWorldDirectory(userRoot);
      FileOps.verifyWorldDirectory(worldDir);
      String rollbackSource = userRoot.getCanonicalPath();
      String target = worldDir.getCanonicalPath();
      if (rollbackSource.equals(target)) {
        throw new IOException("Manual restore source equals its target");
      }
      File workingCache = new File(applicationRoot, "working_world");
      if (isWithin(worldDir, workingCache)) {
        throw new IOException("SAF working cache cannot clear a direct-world journal");
      }
      String worldKey = WorldLocks.worldKeyForFile(worldDir);

      File[] operations = recoveryDir(recoveryRoot).listFiles();
      ArrayList<PlacementJournal> targetJournals = new ArrayList<>();
      boolean unreadable = false;
      if (operations != null) {
        for (File operation : operations) {
          if (!operation.isDirectory() || !operation.getName().startsWith(dirPrefix)) {
            continue;
          }
          PlacementJournal journal;
          try {
            journal = readJournal(operation);
          } catch (IOException ignored) {
            unreadable = true;
            continue;
          }
          if (!journal.direct || !target.equals(journal.target)) {
            continue;
          }
          targetJournals.add(journal);
        }
      }
      // Returning here comes before the unreadable check, so unreadable journals only matter when
      // this target has a journal.
      if (targetJournals.isEmpty()) {
        return;
      }
      if (unreadable) {
        throw new IOException("Cannot safely map an unreadable placement journal");
      }

      // WorldLocks.finishOperation must return true both before the journals are closed and after.
      // If an IOException occurs inside the try, the world key is marked ready again before the
      // exception is rethrown.
      if (!WorldLocks.finishOperation(worldKey)) {
        throw new IOException("Manual full-world restore has no exclusive world lease");
      }
      WorldLocks.markReady(worldKey);
      try {
        for (PlacementJournal journal : targetJournals) {
          // Журналы этой цели закрываются без отката из бэкапа.
          publishMarker(journal.directory, committedMarker);
          closeJournal(recoveryRoot, applicationRoot, journal);
        }
        // closeJournal only logs when its rename fails, so this rescan catches any journal for the
        // target that is still in place.
        if (hasActiveJournal(recoveryRoot, target)) {
          throw new IOException("Matching placement recovery journal remains active");
        }
        if (!WorldLocks.finishOperation(worldKey)) {
          throw new IOException("Exclusive world lease ended before journal cleanup");
        }
        restoredPaths.add(target);
      } catch (IOException e) {
        WorldLocks.markReady(worldKey);
        throw e;
      }
    }
  }

  public static void pruneFastBackup(File recoveryRoot, File applicationRoot, File backup) {
    synchronized (lock) {
      String canonicalBackup = canonicalPathOf(backup);
      if (canonicalBackup == null
          || activePaths.contains(canonicalBackup)
          || hasUncommittedJournal(recoveryRoot, canonicalBackup)) {
        return;
      }
      File managedChild = new File(applicationRoot, "fast_backups");
      if (!isWithin(backup, managedChild)) {
        return;
      }
      FileOps.deleteRecursively(backup);
    }
  }

  public static void forgetActivePath(File backup) {
    String canonical = canonicalPathOf(backup);
    if (canonical != null) {
      pendingPaths.remove(canonical);
    }
  }

  /**
   * Validates the roots and the owner id, then resolves the backup under fast_backups. For a
   * direct write it also resolves the target and rejects targets inside working_world. It then
   * creates a new operation directory, writes the metadata and publishes PREPARED. If either write
   * throws, the finally block deletes the directory, so no half-written journal survives to be
   * recovered.
   */
  public static GmsConnectionHelper begin(
      File recoveryRoot,
      File applicationRoot,
      File directTarget,
      File backup,
      boolean direct)
      throws IOException {
    synchronized (lock) {
      if (recoveryRoot == null || applicationRoot == null) {
        throw new IOException("Placement recovery storage is unavailable");
      }
      if (ownerId == null || ownerId.isEmpty()) {
        throw new IOException("Placement recovery owner is missing");
      }
      String backupPath = requireManagedPath(
          backup, new File(applicationRoot, "fast_backups"), "Fast backup");
      // Non-direct journals keep an empty target; readJournal accepts an empty target only when
      // direct is false.
      String targetPath = "";
      if (direct) {
        if (directTarget == null) {
          throw new IOException("Direct world target is missing");
        }
        targetPath = directTarget.getCanonicalPath();
        File workingCache = new File(applicationRoot, "working_world");
        if (isWithin(directTarget, workingCache)) {
          throw new IOException("SAF working cache cannot be journaled for rollback");
        }
      }

      File recovery = recoveryDir(recoveryRoot);
      // mkdirs returns false when the directory already exists, so the exists check has to come
      // first.
      if (!recovery.exists() && !recovery.mkdirs()) {
        throw new IOException("Cannot create placement recovery journal");
      }
      String operationId = UUID.randomUUID().toString();
      File operation = new File(recovery, dirPrefix + operationId);
      if (!operation.mkdir()) {
        throw new IOException("Cannot create placement recovery operation");
      }

      PlacementJournal journal = new PlacementJournal(operation, operationId, ownerId, targetPath,
          backupPath, direct, System.currentTimeMillis());
      boolean committed = false;
      try {
        // Metadata is renamed into place before PREPARED is written, so any journal carrying
        // PREPARED already had its metadata published.
        writeMetadata(journal);
        publishMarker(operation, preparedMarker);
        committed = true;
        return new GmsConnectionHelper(recoveryRoot, applicationRoot, journal);
      } finally {
        if (!committed) {
          // Недописанная операция удаляется целиком.
          FileOps.deleteRecursively(operation);
        }
      }
    }
  }

  /**
   * Renames the directory to "cleanup-<id>-<uuid>" first, so every scan that filters on
   * "operation-" ignores it even if deletion stops partway. Only after a successful rename does it
   * drop the activePaths entry and delete the backup, when that backup lies under fast_backups. If
   * the rename fails, it logs and leaves both the journal and the backup untouched.
   */
  public static void closeJournal(
      File recoveryRoot, File applicationRoot, PlacementJournal journal) {
    File recovery = recoveryDir(recoveryRoot);
    String id = journal.id;
    String backup = journal.backup;
    File closing = new File(recovery, "cleanup-" + id + "-" + UUID.randomUUID());
    if (journal.directory.renameTo(closing)) {
      String backupCanonical = canonicalPathOf(new File(backup));
      if (backupCanonical != null) {
        activePaths.remove(backupCanonical);
      }
      File backupFile = new File(backup);
      File managedChild = new File(applicationRoot, "fast_backups");
      if (isWithin(backupFile, managedChild)) {
        FileOps.deleteRecursively(backupFile);
      }
      FileOps.deleteRecursively(closing);
    } else {
      Logger2.error("Cannot close placement recovery journal");
    }
  }

  /**
   * Idempotent: it returns at once if the marker exists. Otherwise it writes the name as ASCII
   * into a uniquely named temp file, fsyncs it and renames it over the marker name, so the marker
   * appears in a single step.
   */
  public static void publishMarker(File operation, String name) throws IOException {
    File marker = new File(operation, name);
    if (marker.isFile()) {
      return;
    }
    File temp = new File(operation, name + ".tmp-" + UUID.randomUUID());
    try (FileOutputStream out = new FileOutputStream(temp)) {
      out.write(name.getBytes(StandardCharsets.US_ASCII));
      out.flush();
      out.getFD().sync();
    }
    if (!temp.renameTo(marker)) {
      FileOps.deleteRecursively(temp);
      // Маркер мог появиться параллельно; ошибка только если его всё ещё нет.
      if (!marker.isFile()) {
        throw new IOException("Cannot publish " + name + " marker");
      }
    }
  }

  /**
   * Reads fields in the order writeMetadata writes them: magic, version, four UTF strings (id,
   * owner, target, backup), a boolean for direct and a long timestamp. A truncated file fails with
   * EOFException, which is an IOException. The directory name must equal "operation-" plus the id,
   * owner and backup must be non-empty, and a direct journal needs a target.
   */
  public static PlacementJournal readJournal(File operation) throws IOException {
    File metadata = new File(operation, "metadata");
    try (DataInputStream in =
             new DataInputStream(new BufferedInputStream(new FileInputStream(metadata)))) {
      if (in.readInt() != metadataMagic || in.readInt() != metadataVersion) {
        throw new IOException("Unsupported placement recovery journal");
      }
      String id = in.readUTF();
      String owner = in.readUTF();
      String target = in.readUTF();
      String backup = in.readUTF();
      boolean direct = in.readBoolean();
      long timestamp = in.readLong();
      if (!operation.getName().equals(dirPrefix + id) || owner.isEmpty() || backup.isEmpty()
          || (direct && target.isEmpty())) {
        throw new IOException("Placement recovery metadata is inconsistent");
      }
      return new PlacementJournal(operation, id, owner, target, backup, direct, timestamp);
    }
  }

  /**
   * Records its outcome in result: each error goes into pendingPaths as an exception, and the
   * target of a failed direct recovery goes into knownPaths.
   */
  public static void recoverJournal(File recoveryRoot, File applicationRoot, String currentOwner,
      File operation, FileCacheChecker result) {
    PlacementJournal journal;
    try {
      journal = readJournal(operation);
    } catch (Exception e) {
      result.pendingPaths.add(new IOException("Invalid placement recovery journal " + operation, e));
      File closing = new File(recoveryDir(recoveryRoot), "cleanup-" + UUID.randomUUID());
      if (operation.renameTo(closing)) {
        FileOps.deleteRecursively(closing);
      }
      return;
    }

    File operationDirectory = journal.directory;
    boolean direct = journal.direct;
    String target = journal.target;
    // A journal from the current owner belongs to an operation still running in this process, so
    // it is left as is.
    if (journal.owner.equals(currentOwner)) {
      return;
    }

    boolean committed = new File(operationDirectory, committedMarker).isFile();
    boolean mutating = new File(operationDirectory, mutatingMarker).isFile();
    boolean prepared = new File(operationDirectory, preparedMarker).isFile();
    try {
      // Rollback needs all four conditions: direct, PREPARED, MUTATING and no COMMITTED. For
      // example, a journal with only PREPARED means the world was never written, so it is closed,
      // which also deletes its backup.
      if (committed || !prepared || !mutating || !direct) {
        // Откат из бэкапа нужен только для прерванной прямой записи в мир.
        publishMarker(operationDirectory, committedMarker);
        closeJournal(recoveryRoot, applicationRoot, journal);
        return;
      }

      File targetDirectory = new File(target);
      File backupDirectory = new File(journal.backup);
      requireManagedPath(backupDirectory, new File(applicationRoot, "fast_backups"),
          "Recovery backup");
      File workingCache = new File(applicationRoot, "working_world");
      if (isWithin(targetDirectory, workingCache)) {
        // Рабочий кэш SAF не откатывается.
        publishMarker(operationDirectory, committedMarker);
        closeJournal(recoveryRoot, applicationRoot, journal);
        return;
      }
      // The backup is verified before the world is restored from it. Only after a successful
      // restore is COMMITTED written and the journal closed, which removes the backup.
      FileOps.verifyWorldDirectory(backupDirectory);
      FileOps.restoreWorld(backupDirectory, targetDirectory);
      publishMarker(operationDirectory, committedMarker);
      closeJournal(recoveryRoot, applicationRoot, journal);
    } catch (Exception e) {
      if (direct && target != null && !target.isEmpty()) {
        result.knownPaths.add(target);
      }
      result.pendingPaths.add(new IOException("Cannot recover interrupted placement for " + target, e));
    }
  }

  /**
   * Runs recovery once for all callers. The first call to move the slot from null to its task runs
   * that task on its own thread, and every other call waits on the same future. A result without
   * errors stays in the slot and is returned to later calls without rescanning. A failed,
   * interrupted or errored run clears the slot so the next call repeats recovery.
   */
  public static FileCacheChecker recoverAll(File recoveryRoot, File applicationRoot) {
    FutureTask<FileCacheChecker> task =
        new FutureTask<>(new MultiTaskCallable(0, recoveryRoot, applicationRoot));
    FutureTask<FileCacheChecker> active = inFlightTask.get();
    FutureTask<FileCacheChecker> owned;
    claim:
    {
      if (active == null) {
        // compareAndSet fails only when the slot is already taken. The loop tries again only if
        // another caller cleared the slot in the meantime.
        do {
          if (inFlightTask.compareAndSet(null, task)) {
            // Восстановление выполняет тот вызов, который первым занял слот.
            task.run();
            owned = task;
            break claim;
          }
        } while (inFlightTask.get() == null);
      }
      // Waits on whichever task holds the slot. If the slot was cleared before it could be read,
      // the call starts over by recursing.
      owned = active != null ? active : inFlightTask.get();
      if (owned == null) {
        return recoverAll(recoveryRoot, applicationRoot);
      }
    }
    try {
      FileCacheChecker result = owned.get();
      if (!result.pendingPaths.isEmpty()) {
        // Неудачный результат снимается, чтобы следующий вызов повторил восстановление.
        while (!inFlightTask.compareAndSet(owned, null) && inFlightTask.get() == owned) {
        }
      }
      return result;
    } catch (InterruptedException e) {
      // Restores the interrupt flag that was consumed by get.
      Thread.currentThread().interrupt();
      FileCacheChecker result = new FileCacheChecker();
      result.pendingPaths.add(new IOException("Interrupted while waiting for placement recovery", e));
      while (!inFlightTask.compareAndSet(owned, null) && inFlightTask.get() == owned) {
      }
      return result;
    } catch (ExecutionException e) {
      FileCacheChecker result = new FileCacheChecker();
      result.pendingPaths.add(new IOException("Placement recovery worker failed", e.getCause()));
      while (!inFlightTask.compareAndSet(owned, null) && inFlightTask.get() == owned) {
      }
      return result;
    }
  }

  /**
   * True when a readable journal without COMMITTED names this backup. Unreadable journals are
   * skipped.
   */
  public static boolean hasUncommittedJournal(File recoveryRoot, String canonicalBackup) {
    File[] operations = recoveryDir(recoveryRoot).listFiles();
    if (operations != null) {
      for (File operation : operations) {
        if (!operation.isDirectory() || !operation.getName().startsWith(dirPrefix)
            || new File(operation, committedMarker).isFile()) {
          continue;
        }
        try {
          if (canonicalBackup.equals(readJournal(operation).backup)) {
            return true;
          }
        } catch (IOException ignored) {
        }
      }
    }
    return false;
  }

  /**
   * Matches any readable direct journal for the target, including ones that already carry
   * COMMITTED, as long as the directory still has its "operation-" name.
   */
  public static boolean hasActiveJournal(File recoveryRoot, String canonicalTarget) {
    File[] operations = recoveryDir(recoveryRoot).listFiles();
    if (operations == null) {
      return false;
    }
    for (File operation : operations) {
      if (!operation.isDirectory() || !operation.getName().startsWith(dirPrefix)) {
        continue;
      }
      try {
        PlacementJournal journal = readJournal(operation);
        if (journal.direct && canonicalTarget.equals(journal.target)) {
          return true;
        }
      } catch (IOException ignored) {
      }
    }
    return false;
  }

  /**
   * True only for strict descendants: the parent itself is not within, and the added separator
   * keeps "/a/fast_backups2" from matching the parent "/a/fast_backups". A path that cannot be
   * resolved counts as outside.
   */
  public static boolean isWithin(File file, File parent) {
    String filePath = canonicalPathOf(file);
    String parentPath = canonicalPathOf(parent);
    return filePath != null && parentPath != null
        && filePath.startsWith(parentPath + File.separator);
  }

  public static String canonicalPathOf(File file) {
    if (file == null) {
      return null;
    }
    try {
      return file.getCanonicalPath();
    } catch (IOException e) {
      return null;
    }
  }

  /**
   * Applies the same descendant rule as isWithin, but throws if canonical resolution fails. A path
   * outside the parent is logged and yields null.
   */
  public static String requireManagedPath(File child, File parent, String role)
      throws IOException {
    String canonical = child.getCanonicalPath();
    String parentPath = parent.getCanonicalPath();
    if (!canonical.startsWith(parentPath + File.separator)) {
      Logger2.error(role + " is outside managed storage");
      return null;
    }
    return canonical;
  }

  /**
   * Writes to the fixed name "metadata.tmp", flushes the buffer, fsyncs the descriptor and then
   * renames the file to "metadata". readJournal therefore sees either no metadata file or a
   * complete one.
   */
  public static void writeMetadata(PlacementJournal journal) throws IOException {
    File directory = journal.directory;
    File temp = new File(directory, "metadata.tmp");
    File metadata = new File(directory, "metadata");
    try (FileOutputStream fileOutput = new FileOutputStream(temp);
         BufferedOutputStream buffered = new BufferedOutputStream(fileOutput);
         DataOutputStream out = new DataOutputStream(buffered)) {
      out.writeInt(metadataMagic);
      out.writeInt(metadataVersion);
      out.writeUTF(journal.id);
      out.writeUTF(journal.owner);
      out.writeUTF(journal.target);
      out.writeUTF(journal.backup);
      out.writeBoolean(journal.direct);
      out.writeLong(journal.timestamp);
      out.flush();
      fileOutput.getFD().sync();
    }
    if (!temp.renameTo(metadata)) {
      throw new IOException("Cannot publish placement recovery metadata");
    }
  }

  public static File recoveryDir(File recoveryRoot) {
    return new File(recoveryRoot, "placement_recovery");
  }
}
