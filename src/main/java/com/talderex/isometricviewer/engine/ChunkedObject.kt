/*
 * Builds chunk meshes on a pool of background workers and uploads them into mesh batches on the
 * render thread. Each frame, render calls updateVisibility, which recenters the view on the
 * camera, evicts chunks that left range and queues missing ones through trackMesh into buildQueue.
 * Workers poll that queue, run the native builders into vertex buffers handed out by obtainBuffer,
 * and push the results to meshQueue, which render drains within a time budget. A generation
 * counter is stamped on every queued job and mesh, so resets discard stale work, while
 * queuedVersions and builtVersions record what is pending or uploaded. In section mode, columns
 * are split into 16-block sections, and markAffected drives edit rebuilds through the priority and
 * deferred sets.
 */
package com.talderex.isometricviewer.engine

import android.opengl.GLES20
import android.opengl.Matrix
import android.os.SystemClock
import culling.Frustum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import matrix.Matrix4
import java.nio.Buffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.Executors
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import org.json.JSONObject

/**
 * minY and maxY are block heights; sectionRange divides them by 16. nativeHandle is the builder
 * passed to every native build call and is set to 0 once it is disposed. is2D selects the vertex
 * size (5 or 6 floats), the thread count, the buffer sizes and a square rather than circular view
 * range.
 */
abstract class ChunkedObject(
    @JvmField var minY: Int,
    @JvmField var maxY: Int,
    @JvmField var nativeHandle: Long,
    @JvmField var is2D: Boolean,
) {
    @JvmField var enabled = false
    /**
     * When these are non-null, updateVisibility centers the view on these world coordinates
     * instead of the camera position.
     */
    @JvmField var centerOverrideX: Float? = null
    @JvmField var centerOverrideZ: Float? = null
    /**
     * View radius in chunks, set by updateVisibility. In 3D both hold the same value, and the
     * circular range tests read radiusZ.
     */
    @JvmField var radiusX = 0
    @JvmField var radiusZ = 0
    /**
     * When true, buildLoop splits each column job into per-section jobs, and edits are tracked per
     * section.
     */
    @JvmField @Volatile var sectionMode = false
    /**
     * The deferred section render last handed to trackMesh; another is picked only after this one
     * leaves queuedVersions.
     */
    @JvmField var currentKey: ChunkKey? = null
    /**
     * Incremented by each markAffected call. The value is stored in affectedChunks and copied into
     * a mesh's timestamp at build time, so render can tell whether the mesh includes the latest
     * edit.
     */
    @JvmField var affectedVersion = 0L
    /**
     * pauseVersion counts every setPaused call. applyPause restores a snapshot only while the
     * count still matches.
     */
    @JvmField @Volatile var paused = false
    @JvmField var pauseVersion = 0L
    /**
     * Rebuilt by render in section mode. sectionPriority adds 1000000 to anything outside it; when
     * it is null, no penalty applies.
     */
    @JvmField @Volatile var sectionFrustum: Frustum? = null
    /**
     * Set once by dispose. The worker loops and the unload loop exit when they see it.
     */
    @JvmField @Volatile var closed = false
    @JvmField @Volatile var shutdownJob: Job? = null
    /**
     * Uptime in milliseconds of the last section frustum rebuild; render skips rebuilding within
     * 180 ms of it.
     */
    @JvmField var frustumLastUpdate = 0L
    /**
     * Set by clearAll. While it is true, builds back off, obtainBuffer hands out no buffers and
     * render skips updateVisibility.
     */
    @JvmField @Volatile var resetting = false
    /** Meshes have been built since the last full rebuild began (an editor activation clears it). */
    @JvmField @Volatile var renderReady = true
    /**
     * Set by render in section mode to 250 ms past the current time while the camera has moved in
     * the last 250 ms, and to 0 otherwise.
     */
    @JvmField @Volatile var settleUntil = 0L
    /**
     * Guards paused and pauseVersion together so a snapshot and its restore see a consistent pair.
     */
    @JvmField val stateLock = Any()
    /**
     * Makes dispose run its body only once, even when it is called from several threads.
     */
    @JvmField val disposed = AtomicBoolean(false)
    /**
     * One coroutine per pool thread, each running buildLoop; shutdown cancels and joins them.
     */
    @JvmField val workers = ArrayList<Job>()
    /**
     * Built meshes waiting for upload on the render thread, ordered by SortedEntryList's own
     * ordering.
     */
    @JvmField val meshQueue = PriorityBlockingQueue<SortedEntryList>()
    @JvmField val buildQueue = PriorityBlockingQueue<RankedEntry>()
    /**
     * Key to generation for every build that is queued or whose mesh awaits upload. Jobs and
     * meshes whose generation no longer matches are dropped.
     */
    @JvmField val queuedVersions = ConcurrentHashMap<ChunkKey, Int>()
    /**
     * Key to generation of the uploaded mesh. scanSections also adds empty sections here without
     * any mesh, so they count as done.
     */
    @JvmField val builtVersions = ConcurrentHashMap<ChunkKey, Int>()
    /**
     * Keys whose build is running, with their generation. cancelActiveBuilds waits for this map to
     * empty, and unloadLoop leaves these keys alone.
     */
    @JvmField val activeRenderers = ConcurrentHashMap<ChunkKey, Int>()
    /**
     * Column keys that left the view. unloadLoop releases their in-progress buffers if they are
     * still out of range, and trackMesh removes a request when the column is queued again.
     */
    @JvmField val rebuildRequests = ConcurrentHashMap<ChunkKey, Boolean>()
    /**
     * Builds and scanSections hold the read side while they use nativeHandle; shutdown takes the
     * write side to dispose it. obtainBuffer stops handing out buffers while a writer waits.
     */
    @JvmField val rendererLock = ReentrantReadWriteLock()
    /**
     * Serialises stopRenderer and deleteRenderer so a renderer is never stopped after it has been
     * deleted.
     */
    @JvmField val stopLock = Any()
    /**
     * Renderer pointers stopped in the current build. buildChunkMesh discards the result of any
     * build found here.
     */
    @JvmField val stoppedRenderers: ConcurrentHashMap.KeySetView<Long, Boolean> = ConcurrentHashMap.newKeySet()
    /**
     * Set by launchTask until its exclusive task finishes. Builds, render and obtainBuffer back
     * off while it is set.
     */
    @JvmField val launchPending = AtomicBoolean(false)
    @JvmField val meshLock = Any()
    /**
     * Height clamp for 2D builds, which use max(minY, minBottomY) to min(maxY, maxTopY). The
     * defaults leave minY..maxY unchanged.
     */
    @JvmField @Volatile var maxTopY = Int.MAX_VALUE
    @JvmField var minBottomY = Int.MIN_VALUE
    /**
     * Cap on natively allocated vertex buffers. It drops to 75% of the allocated count on
     * OutOfMemoryError, and effectiveBufferLimit caps it further at 12 in 3D.
     */
    @JvmField @Volatile var bufferLimit = if (is2D) 400 else 75
    /**
     * Number of live native buffers, counting those in the pool, those being filled and those
     * queued for upload.
     */
    @JvmField val allocatedBuffers = AtomicInteger(0)
    /**
     * Generation counter, bumped only by resetQueues and clearAll. Every queued job, mesh and
     * built entry carries the value it had at queue time.
     */
    @JvmField val versionTracker = AtomicInteger(0)
    /**
     * Guards the check-then-queue steps on buildQueue and queuedVersions in trackMesh,
     * processBuildQueue, resetQueues and scanSections.
     */
    @JvmField val editLock = Any()
    /**
     * Makes the next updateVisibility queue chunks even when the view center and radius are
     * unchanged.
     */
    @JvmField val needsRefresh = AtomicBoolean(false)
    /**
     * Scratch matrix filled by camera.computeViewProjection; render inverts it for the eye
     * uniform.
     */
    @JvmField val viewProjection = Matrix4().apply { setIdentity() }
    @JvmField val minSectionY = AtomicInteger(2000)
    @JvmField val maxSectionY = AtomicInteger(-2000)
    /**
     * These start far outside any real coordinate, so the first min or max taken in render
     * replaces them.
     */
    @JvmField val minChunkX = AtomicInteger(2000000)
    @JvmField val maxChunkX = AtomicInteger(-2000000)
    @JvmField val minChunkZ = AtomicInteger(2000000)
    @JvmField val maxChunkZ = AtomicInteger(-2000000)
    /**
     * Radius in chunks. In 2D it is stretched along one axis by the aspect ratio in
     * updateVisibility.
     */
    @JvmField var viewDistance = 15f
    /** Drawn as the dragged object while the placement moves it; the placement screens set it and clear it on release. */
    @JvmField @Volatile var highlighted = false
    @JvmField @Volatile var dragging = false
    fun setHighlighted(value: Boolean) {
        highlighted = value
    }
    /**
     * Chunk the view is centered on. Int.MAX_VALUE in centerX means unset: the next
     * updateVisibility then counts as a move and skips the leaving scan.
     */
    @JvmField var centerX = Int.MAX_VALUE
    @JvmField var centerZ = Int.MAX_VALUE
    /**
     * Buffers being filled by an in-flight build, per key, each with a cursor of floats used.
     * collectSlices takes the list when the build ends.
     */
    @JvmField val chunkBuffers = ConcurrentHashMap<ChunkKey, MutableList<FloatBufferCursor>>()
    /**
     * Pool of cleared native buffers reused by obtainBuffer before it allocates new ones.
     */
    @JvmField val freeBuffers = ConcurrentLinkedDeque<FloatBuffer>()
    /**
     * Synchronized list; every iteration below also holds its monitor, because the list's own
     * locking does not cover iterators.
     */
    @JvmField val meshBatches: MutableList<MeshBatch> = Collections.synchronizedList(ArrayList())
    /**
     * Section key to the affectedVersion of the latest edit touching it. render clears an entry
     * once a mesh built with that version is uploaded.
     */
    @JvmField val affectedChunks = ConcurrentHashMap<ChunkKey, Long>()
    /**
     * Sections inside the edited cells. render requeues them every frame with priorityRank until
     * their rebuilt mesh is uploaded.
     */
    @JvmField val priorityChunks: ConcurrentHashMap.KeySetView<ChunkKey, Boolean> = ConcurrentHashMap.newKeySet()
    /**
     * Sections near an edit but outside it. They keep their old mesh and are rebuilt one at a time
     * once no priority sections remain.
     */
    @JvmField val deferredChunks: ConcurrentHashMap.KeySetView<ChunkKey, Boolean> = ConcurrentHashMap.newKeySet()
    /**
     * Key being built on this worker thread, read by buildChunkMesh and by obtainBuffer during the
     * native callback.
     */
    @JvmField val currentKeyHolder = ThreadLocal<ChunkKey>()
    /**
     * Holds the camera direction at the last section frustum rebuild. The first element is NaN
     * until then; render takes its dot product with the current direction.
     */
    @JvmField var cameraPos = floatArrayOf(Float.NaN, 0f, 0f)
    /**
     * Chunk coordinate of the camera height at the last section frustum rebuild.
     */
    @JvmField var lastCameraY = Int.MIN_VALUE
    /**
     * Camera position and direction from the previous section-mode frame. They are NaN until the
     * first frame, so abs(lastEyeX) <= Float.MAX_VALUE fails and no cooldown starts.
     */
    @JvmField var lastEyeX = Float.NaN
    @JvmField var lastEyeY = Float.NaN
    @JvmField var lastEyeZ = Float.NaN
    @JvmField var lastTargetX = Float.NaN
    @JvmField var lastTargetY = Float.NaN
    @JvmField var lastTargetZ = Float.NaN
    /**
     * Uptime of the last camera move or turn; Long.MIN_VALUE means none yet.
     */
    @JvmField var editCooldownStart = Long.MIN_VALUE
    /**
     * Every buffer handed to a build per key, including null results. buildLoop's finally removes
     * the entry.
     */
    @JvmField val bufferOwners = ConcurrentHashMap<ChunkKey, MutableList<FloatBuffer?>>()
    /**
     * Reused each 3D frame to cull batches when drawing.
     */
    @JvmField val isolatedFrustum = Frustum()
    @JvmField val invMatrix = FloatArray(16)
    /**
     * Starts as soon as the object is constructed and runs unloadLoop on the IO dispatcher until
     * closed; shutdown cancels and joins it.
     */
    @JvmField val ioJob: Job = CoroutineScope(Dispatchers.IO).launch {
        unloadLoop()
    }
    /**
     * Dispatcher over the builder pool; shutdown closes it and sets it to null.
     */
    @JvmField var dispatcher: ExecutorCoroutineDispatcher?

    init {
        // For example, with 8 processors 2D gets min(12, 8) = 8 threads and 3D gets min(6, 7) = 6.
        // With 1 processor, 3D still gets max(1, 0) = 1.
        val availableProcessors = Runtime.getRuntime().availableProcessors()
        val cores = max(1, availableProcessors - 1)
        val threadCount = if (is2D) min(12, availableProcessors) else min(6, cores)
        val threadCounter = AtomicInteger()
        // Threads are named chunk-builder-1, chunk-builder-2 and so on, numbered from the shared
        // counter.
        val pool = Executors.newFixedThreadPool(threadCount) { runnable ->
            Thread(runnable, "chunk-builder-" + threadCounter.incrementAndGet())
        }
        val builders = pool.asCoroutineDispatcher()
        dispatcher = builders
        // A single ThreadLocal shared by all workers; each pool thread sees only its own job.
        val currentJob = ThreadLocal<RankedEntry>()
        // One buildLoop per pool thread, so at most threadCount builds run at once.
        repeat(threadCount) {
            workers += CoroutineScope(builders).launch {
                buildLoop(currentJob)
            }
        }
    }

    /**
     * Every 100 ms, each requested column that is not being built is taken out of the request map.
     * Its buffers are released only if it is still out of range. A null from remove means
     * trackMesh requeued the column meanwhile.
     */
    private suspend fun unloadLoop() {
        while (!closed) {
            for (key in rebuildRequests.keys) {
                if (activeRenderers.containsKey(key)) continue
                if (rebuildRequests.remove(key) == null) continue
                if (isOutOfRange(key.chunkX, key.chunkZ)) releaseChunkBuffers(key)
            }
            delay(100L)
        }
    }

    /**
     * Runs on each pool thread until closed, taking one job at a time from buildQueue.
     */
    private suspend fun buildLoop(currentJob: ThreadLocal<RankedEntry>) {
        while (!closed) {
            // Backs off 50 ms while builds are paused, reset or held by an exclusive task.
            if (paused || resetting || launchPending.get()) {
                delay(50L)
                continue
            }
            // poll does not block, so the loop rechecks closed and the pause flags every 5 ms
            // while the queue is empty.
            val job = buildQueue.poll()
            if (job == null) {
                delay(5L)
                continue
            }
            val key = job.source
            // Drops jobs from an older generation, or whose queue entry was cleared or replaced
            // since they were queued. Nothing is requeued here.
            if (job.position != versionTracker.get() || queuedVersions[key] != job.position) continue
            // Marked active before any work, so cancelActiveBuilds and processBuildQueue see and
            // can stop this build.
            activeRenderers[key] = job.position
            // In section mode a column job is not built directly; scanSections turns it into jobs
            // for its non-empty sections.
            if (sectionMode && key.sectionKey == null) {
                scanSections(job)
                continue
            }
            // Both thread-locals must be set before the native build, because buildChunkMesh and
            // the obtainBuffer callback read them.
            currentJob.set(job)
            currentKeyHolder.set(key)
            try {
                // A fresh native renderer per build, sized by bufferFloatsFor. Its pointer lives
                // on the key so stopRenderer can abort it from another thread.
                key.rendererPtr = nativeCreateBlockRenderer(bufferFloatsFor(is2D), key.chunkX, key.chunkZ)
                // A negative count means the build failed or was stopped. Its buffers return to
                // the pool, its queue entry is dropped and a refresh is flagged so the next frame
                // queues it again.
                val used = buildChunkMesh(key.chunkX, key.chunkZ, key.rendererPtr ?: 0L)
                if (used < 0) {
                    releaseChunkBuffers(key)
                    queuedVersions.remove(key, job.position)
                    needsRefresh.set(true)
                } else {
                    // The filled buffers go to meshQueue with the job's rank and generation, plus
                    // the key's affected version at this moment (0 if none), which render checks
                    // against later edits.
                    val slices = collectSlices(key, used)
                    meshQueue.add(SortedEntryList(key, slices, job.rank, job.position, affectedChunks[key] ?: 0L))
                }
            } finally {
                // Always deletes the renderer and clears the per-thread state. The remove(key,
                // value) calls only remove entries still holding this job's generation.
                deleteRenderer(key)
                bufferOwners.remove(key)
                currentKeyHolder.remove()
                currentJob.remove()
                activeRenderers.remove(key, job.position)
            }
        }
    }

    /**
     * Takes a snapshot tagged pauseVersion + 1, the value setPaused(true) is about to produce. For
     * example, with pauseVersion at 4 the snapshot holds 5; setPaused makes it 5; applyPause sees
     * 5, restores the old flag and moves to 6. Any pause change in between makes the restore a
     * no-op.
     */
    private suspend fun exclusiveTask(keepMeshes: Boolean, onDone: () -> Any?, onResult: ((Boolean) -> Unit)?) {
        val previous = synchronized(stateLock) { PauseStateSnapshot(paused, pauseVersion + 1L) }
        setPaused(true)
        try {
            // Waits until every running build has stopped. Unless keepMeshes is set, it also drops
            // the queued meshes and builds.
            cancelActiveBuilds()
            if (!keepMeshes) dropPending()
            // onResult receives false if the object was closed while the builds were being
            // stopped.
            onResult?.invoke(!closed)
        } finally {
            // Runs even if a step throws: restores the pause state, clears the flag launchTask
            // set, and flags a refresh so the next frame queues chunks again.
            applyPause(previous)
            launchPending.set(false)
            needsRefresh.set(true)
            onDone()
        }
    }

    /**
     * Order matters: builds are stopped and every worker and the unload loop joined before the
     * native builder is disposed under the write lock. Only then are buffers freed and the pool
     * closed, and onReleased runs last.
     */
    private suspend fun shutdown() {
        cancelActiveBuilds()
        for (worker in workers) worker.cancelAndJoin()
        ioJob.cancelAndJoin()
        rendererLock.write {
            val handle = nativeHandle
            if (handle != 0L) {
                nativeDisposeBuilder(handle)
                nativeHandle = 0L
            }
        }
        disposeAllBuffers()
        dispatcher?.close()
        dispatcher = null
        onReleased()
    }

    /** Called once the builder's threads, native handle and buffers are released; a subclass frees its own state here. */
    open fun onReleased() {
    }

    /**
     * Each range is [minX, maxX, minZ, maxZ] in chunks, inclusive. For example, [2, 4, -1, 1]
     * contains chunk (3, 0) but not (5, 0).
     */
    private fun inAnyRange(ranges: ArrayList<IntArray>, key: ChunkKey): Boolean {
        if (!ranges.isEmpty()) {
            for (range in ranges) {
                if (range[0] <= key.chunkX && key.chunkX <= range[1]) {
                    if (range[2] <= key.chunkZ && key.chunkZ <= range[3]) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Frees the native memory of every buffer this object still holds: queued meshes, in-progress
     * builds and the pool. shutdown calls it only after the workers have been joined, so no build
     * is still writing into these buffers.
     */
    fun disposeAllBuffers() {
        synchronized(meshLock) {
            val pending = ArrayList<SortedEntryList>()
            meshQueue.drainTo(pending)
            for (task in pending) {
                for (buffer in task.keys) {
                    NativeBuffer.nativeDispose(buffer)
                }
            }
            val owned = ArrayList<FloatBuffer>()
            for (refs in chunkBuffers.values) {
                synchronized(refs) {
                    for (ref in refs) {
                        owned.add(ref.buffer)
                    }
                }
            }
            chunkBuffers.clear()
            for (buffer in owned) {
                NativeBuffer.nativeDispose(buffer)
            }
            var buffer = freeBuffers.poll()
            while (buffer != null) {
                NativeBuffer.nativeDispose(buffer)
                buffer = freeBuffers.poll()
            }
            allocatedBuffers.set(0)
        }
    }

    /**
     * Returns a key's in-progress buffers to the pool instead of freeing them; it does nothing if
     * the key has none.
     */
    internal fun releaseChunkBuffers(key: ChunkKey) {
        val buffers = chunkBuffers.remove(key) ?: return
        synchronized(buffers) {
            buffers.forEach {
                freeBuffers.add(it.buffer)
            }
        }
    }

    /** Reads which sections of a column hold blocks and queues those, marking empty ones as built. */
    private fun scanSections(job: RankedEntry) {
        val key = job.source
        val version = job.position
        // The read lock keeps shutdown from disposing nativeHandle while the masks are read.
        val lock = rendererLock.readLock()
        lock.lock()
        var completed = false
        try {
            // An early return still runs the finally block, which clears the column's entries and
            // flags a refresh.
            if (nativeHandle == 0L || closed || paused || resetting || launchPending.get()) return
            // For example, minY -64 and maxY 320 give sections -4..19, 24 in all, which fit in one
            // mask.
            val sections = sectionRange()
            val masks = ArrayList<Long>()
            // each native mask covers up to 63 sections
            for (first in sections step 63) {
                val mask = try {
                    // Bit i of the mask stands for section first + i. An exception yields -1,
                    // which sets every bit, so all those sections get queued.
                    nativeEditorSectionMask(nativeHandle, key.chunkX, key.chunkZ, first, min(first + 62, sections.last))
                } catch (e: Exception) {
                    -1L
                }
                masks.add(mask)
            }
            // The state is checked again under editLock, because the masks were read without it
            // and a reset or pause may have happened meanwhile.
            synchronized(editLock) {
                if (version != versionTracker.get() || !sectionMode || closed || paused || resetting ||
                    launchPending.get() || isOutOfRange(key.chunkX, key.chunkZ)
                ) return
                for (sectionY in sections) {
                    val section = ChunkKey(key.chunkX, key.chunkZ, sectionY)
                    // Sections already queued, or waiting in the deferred set, are left as they
                    // are.
                    if (!queuedVersions.containsKey(section) && !deferredChunks.contains(section)) {
                        val affected = affectedChunks.containsKey(section)
                        val offset = sectionY - sections.first
                        // For example, with sections starting at -4, section 10 has offset 14 and
                        // reads mask 0, bit 14; an offset of 70 would read mask 1, bit 7.
                        val hasBlocks = ((masks[offset / 63] ushr (offset % 63)) and 1L) != 0L
                        // Empty sections without a pending edit are recorded as built with no
                        // mesh, so hasLoadedChunk counts them. putIfAbsent keeps any existing
                        // entry.
                        if (!affected && !hasBlocks) {
                            builtVersions.putIfAbsent(section, version)
                        } else {
                            trackMesh(section, if (priorityChunks.contains(section)) priorityRank(section) else sectionPriority(section))
                        }
                    }
                }
            }
            completed = true
        } finally {
            lock.unlock()
            // The column's own queue and active entries are cleared whether or not the scan
            // completed.
            queuedVersions.remove(key, version)
            activeRenderers.remove(key, version)
            if (!completed && !closed && !isOutOfRange(key.chunkX, key.chunkZ)) {
                needsRefresh.set(true)
            }
        }
    }

    /**
     * The last buffer's cursor comes from the count the native build returned; earlier cursors
     * were set by obtainBuffer. Each is cut to whole vertices, e.g. 1000 floats in 3D becomes 996,
     * and buffers left empty go back to the pool.
     */
    private fun collectSlices(key: ChunkKey, usedCount: Int): List<MeshBufferSlice> {
        val refs = chunkBuffers.remove(key) ?: return emptyList()
        return synchronized(refs) {
            val last = refs.lastOrNull()
            if (last != null) {
                last.position = alignFloatCount(last.buffer, usedCount, key)
            }
            val slices = ArrayList<MeshBufferSlice>(refs.size)
            for (ref in refs) {
                val aligned = alignFloatCount(ref.buffer, ref.position, key)
                if (aligned > 0) {
                    slices.add(MeshBufferSlice(ref.buffer, aligned))
                    continue
                }
                freeBuffers.add(ref.buffer)
            }
            slices
        }
    }

    /**
     * Restores the flag only when no setPaused or applyPause has run since the snapshot, then
     * bumps the count so a second restore with the same snapshot does nothing.
     */
    internal fun applyPause(state: PauseStateSnapshot) {
        synchronized(stateLock) {
            if (pauseVersion == state.generation) {
                paused = state.wasPaused
                pauseVersion += 1L
            }
        }
    }

    /**
     * True when the key's mesh is uploaded and has no pending edit (or its edit is deferred,
     * keeping the old mesh), or when a build is already queued; queueChunks skips such keys.
     */
    private fun canDraw(key: ChunkKey): Boolean =
        builtVersions.containsKey(key) && (!affectedChunks.containsKey(key) || deferredChunks.contains(key)) ||
            queuedVersions.containsKey(key)

    /**
     * Bumping the generation makes running and queued builds' results be dropped. Clearing
     * builtVersions makes every chunk be queued again, and the reset center makes the next frame
     * count as a move. Uploaded batches stay in place.
     */
    fun resetQueues() {
        synchronized(editLock) {
            versionTracker.incrementAndGet()
            buildQueue.clear()
            queuedVersions.clear()
            builtVersions.clear()
            rebuildRequests.clear()
            centerX = Int.MAX_VALUE
            needsRefresh.set(true)
        }
    }

    /**
     * In 2D the range is a square with a one-chunk margin. In 3D it is a circle of radius radiusZ
     * + 1; for example, with radius 15, dx 10 and dz 13 give 269 > 256, which is out of range.
     */
    fun isOutOfRange(chunkX: Int, chunkZ: Int): Boolean {
        val dx = abs(chunkX - centerX)
        val dz = abs(chunkZ - centerZ)
        if (is2D) {
            return dx > radiusX + 1 || dz > radiusZ + 1
        }
        val radius = radiusZ
        return dz * dz + dx * dx > (radius + 1) * (radius + 1)
    }

    /**
     * True when no running build is on the same chunk or one of its eight neighbours.
     */
    fun isIsolated(key: ChunkKey): Boolean {
        for (active in activeRenderers.keys) {
            if (abs(active.chunkX - key.chunkX) <= 1 && abs(active.chunkZ - key.chunkZ) <= 1) {
                return false
            }
        }
        return true
    }

    /**
     * The defaults match bufferLimit's starting values.
     */
    open fun bufferLimitFor(flatMode: Boolean): Int = if (flatMode) 400 else 75

    /**
     * Floats per vertex buffer. The native renderer receives this count, and obtainBuffer
     * allocates four bytes per float, e.g. 3006000 floats becomes 12024000 bytes in 3D.
     */
    open fun bufferFloatsFor(flatMode: Boolean): Int = if (flatMode) 30000 else 3006000

    open fun refresh() {}

    /**
     * Resets the queues and releases every batch, then returns queued meshes' buffers to the pool.
     * Unlike setSectionMode, it keeps the edit sets.
     */
    fun clearMeshes() {
        resetQueues()
        synchronized(meshBatches) {
            meshBatches.forEach { batch -> batch.release() }
            meshBatches.clear()
        }
        val pending = ArrayList<SortedEntryList>()
        meshQueue.drainTo(pending)
        for (task in pending) {
            freeBuffers.addAll(task.keys)
        }
    }

    /**
     * In 2D the rank is the larger axis distance as a percent of that axis's radius; for example,
     * radiusX 10, radiusZ 20, dx 5 and dz 5 give max(50, 25) = 50. In 3D it is the squared
     * distance.
     */
    fun distanceRank(chunkX: Int, chunkZ: Int): Int {
        val dx = abs(chunkX - centerX)
        val dz = abs(chunkZ - centerZ)
        if (is2D) {
            return max(dx * 100 / max(1, radiusX), dz * 100 / max(1, radiusZ))
        }
        return dz * dz + dx * dx
    }

    /**
     * The result lies in -2000000..-2, below every non-negative rank. For example, a section rank
     * of 40 becomes -1999960. processBuildQueue and reprioritizeMeshes keep negative ranks
     * unchanged.
     */
    fun priorityRank(key: ChunkKey): Int {
        val rank = sectionPriority(key)
        return (if (rank > 1999998) 1999998 else rank) - 2000000
    }

    fun onFrame(camera: Camera) = updateVisibility(camera)

    /**
     * In section mode the column key gets a section-weighted rank; buildLoop later splits it into
     * sections.
     */
    fun enqueueChunk(chunkX: Int, chunkZ: Int, priority: Int) {
        if (sectionMode) {
            val key = ChunkKey(chunkX, chunkZ, null)
            trackMesh(key, sectionPriority(key, priority))
            return
        }
        trackMesh(ChunkKey(chunkX, chunkZ, null), priority)
    }

    /**
     * Sums the allocation entries over all batches.
     */
    fun meshChunkCount(): Int = synchronized(meshBatches) {
        var count = 0
        for (batch in meshBatches) {
            count += batch.allocations.size
        }
        count
    }

    /**
     * Ignored once closed; otherwise the column is left for unloadLoop to release.
     */
    fun requestRebuild(chunkX: Int, chunkZ: Int) {
        if (closed) return
        rebuildRequests[ChunkKey(chunkX, chunkZ, null)] = true
    }

    /**
     * The chunk builds in flight are stopped and waited for, then the meshes they left queued are dropped (their buffers go
     * back to the pool). Its frame is ChunkedObjectContinuation.
     */
    fun drainPending(continuation: kotlin.coroutines.Continuation<Any?>): Any? {
        // A ChunkedObjectContinuation with a negative state marks a resumption after the suspended
        // wait; its stored result goes to resumedValue, and the method carries on with
        // dropPending.
        val resumed = (continuation as? ChunkedObjectContinuation)?.takeIf { it.state < 0 }
        if (resumed != null) {
            resumedValue(resumed.result)
        } else {
            // Otherwise a new frame with state 1 wraps the caller's completion, and
            // cancelActiveBuilds runs through suspendStep. The suspension marker is returned as is
            // so the caller is resumed later through the frame.
            val frame = ChunkedObjectContinuation(this, completionOf(continuation)).also { it.state = 1 }
            val step = suspendStep(frame) { cancelActiveBuilds() }
            if (step === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return step
        }
        dropPending()
        return Unit
    }

    /**
     * Returns queued meshes' buffers to the pool, clears the build queue and resets the center.
     * builtVersions is kept, so uploaded chunks stay drawn and are not queued again.
     */
    fun dropPending() {
        val pending = ArrayList<SortedEntryList>()
        meshQueue.drainTo(pending)
        for (task in pending) {
            freeBuffers.addAll(task.keys)
        }
        buildQueue.clear()
        queuedVersions.clear()
        centerX = Int.MAX_VALUE
    }

    /**
     * Once the builder is disposed (handle 0), this throws IllegalStateException.
     */
    fun resumeDbFileChanges() {
        val handle = nativeHandle
        if (handle != 0L) {
            nativeResumeDbFileChanges(handle)
            return
        }
        error("Cannot resume a disposed database builder")
    }

    /**
     * In 3D, at most 12 buffers; for example, a bufferLimit of 75 gives 12.
     */
    open fun effectiveBufferLimit(): Int {
        val limit = bufferLimit
        if (is2D) return limit
        return min(limit, 12)
    }

    /**
     * Covers blocks minY..maxY-1; floorDiv rounds negative heights down, e.g. -1 is section -1.
     */
    fun sectionRange(): IntRange = IntRange(Math.floorDiv(minY, 16), Math.floorDiv(maxY - 1, 16))

    /**
     * A real change drops everything built in the old mode: edit sets, queues (with a generation
     * bump), queued meshes and all batches. The next frames then rebuild in the new mode.
     */
    fun setSectionMode(value: Boolean) {
        if (sectionMode == value) return
        sectionMode = value
        sectionFrustum = null
        affectedChunks.clear()
        priorityChunks.clear()
        deferredChunks.clear()
        currentKey = null
        resetQueues()
        val drained = ArrayList<SortedEntryList>()
        meshQueue.drainTo(drained)
        drained.forEach { task ->
            freeBuffers.addAll(task.keys)
        }
        synchronized(meshBatches) {
            meshBatches.forEach { batch -> batch.release() }
            meshBatches.clear()
        }
    }

    /**
     * Every call bumps pauseVersion, which invalidates any outstanding snapshot held for
     * applyPause.
     */
    fun setPaused(value: Boolean) = synchronized(stateLock) { paused = value; pauseVersion++ }

    /**
     * Asks the native renderer to abort at most once per pointer. The stopped set then makes
     * buildChunkMesh drop the result, and deleteRenderer removes the pointer again.
     */
    fun stopRenderer(key: ChunkKey) {
        synchronized(stopLock) {
            val ptr = key.rendererPtr
            if (ptr != null && ptr != 0L && stoppedRenderers.add(ptr)) {
                nativeBlockRendererStop(ptr)
            }
        }
    }

    /** In section mode, ranks whole columns after sections and anything outside the frustum last. */
    fun sectionPriority(key: ChunkKey, priority: Int = distanceRank(key.chunkX, key.chunkZ)): Int {
        if (!sectionMode) return priority
        val box = BoundingBox()
        val section = key.sectionKey
        // The box is in world units: 512 per chunk across, sections 512 tall, and a whole column
        // from minY*32 to maxY*32. For example, chunkX 2 spans x 1024..1536.
        box.extend(key.chunkX * 512f, if (section == null) minY * 32f else section * 512f, key.chunkZ * 512f)
        box.extend(
            (key.chunkX + 1) * 512f,
            if (section == null) maxY * 32f else (section + 1) * 512f,
            (key.chunkZ + 1) * 512f,
        )
        val frustum = sectionFrustum
        // For example, priority 50 gives 100 for a section in view and 101 for a column; outside
        // the frustum either gets 1000000 more.
        return priority * 2 + (if (section != null) 0 else 1) +
            (if (frustum != null && !frustum.intersects(box)) 1000000 else 0)
    }

    /**
     * Once the builder is disposed (handle 0), this throws IllegalStateException.
     */
    fun suspendDbFileChanges() {
        val handle = nativeHandle
        if (handle != 0L) {
            nativeSuspendDbFileChanges(handle)
            return
        }
        error("Cannot suspend a disposed database builder")
    }

    fun launchTask(keepMeshes: Boolean, onResult: ((Boolean) -> Unit)?, onDone: () -> Any?): Boolean {
        // Returns false if closed or if another task is pending. The flag is set before the
        // launch, so builds back off at once; exclusiveTask clears it when done.
        if (!closed && launchPending.compareAndSet(false, true)) {
            CoroutineScope(Dispatchers.Default).launch {
                exclusiveTask(keepMeshes, onDone, onResult)
            }
            return true
        }
        return false
    }

    fun updateVisibility(camera: Camera) {
        // Does nothing while closed, paused, resetting or held by an exclusive task.
        if (closed || paused || resetting || launchPending.get()) return
        // The refresh flag is consumed even when nothing changes.
        val refresh = needsRefresh.getAndSet(false)
        val overrideX = centerOverrideX
        val newCenterX = RenderUtils.chunkCoord(overrideX ?: camera.position.values[0])
        val overrideZ = centerOverrideZ
        var margin = 2
        val newCenterZ = RenderUtils.chunkCoord(overrideZ ?: camera.position.values[2])
        val newRadiusX: Int
        val newRadiusZ: Int
        // For example, viewDistance 15 with aspect 1.5 gives radiusX 15 and radiusZ ceil(22.5) =
        // 23; with aspect 0.5 it gives radiusX 30 and radiusZ 15.
        if (is2D) {
            val aspect = camera.aspect
            val distance = viewDistance
            if (aspect > 1f) {
                newRadiusX = distance.toInt()
                newRadiusZ = ceil(distance * aspect).toInt()
            } else {
                newRadiusX = ceil(distance / aspect).toInt()
                newRadiusZ = distance.toInt()
            }
        } else {
            newRadiusX = viewDistance.toInt()
            newRadiusZ = newRadiusX
        }
        val oldCenterX = centerX
        if (oldCenterX != newCenterX || centerZ != newCenterZ || radiusX != newRadiusX || radiusZ != newRadiusZ) {
            val oldCenterZ = centerZ
            val oldRadiusX = radiusX
            val oldRadiusZ = radiusZ
            centerX = newCenterX
            centerZ = newCenterZ
            radiusX = newRadiusX
            radiusZ = newRadiusZ
            // Skipped on the first frame and after any reset, since there is no previous view to
            // compare.
            if (oldCenterX != Int.MAX_VALUE) {
                // chunks that were inside the old view and fall outside the new one
                val leaving = ArrayList<ChunkKey>()
                if (is2D) {
                    margin = 1
                }
                // Scans the old view's square widened by the margin, which is 2 in 3D and 1 in 2D.
                for (x in oldCenterX - oldRadiusX - margin..oldCenterX + oldRadiusX + margin) {
                    for (z in oldCenterZ - oldRadiusZ - margin..oldCenterZ + oldRadiusZ + margin) {
                        val oldDx = abs(x - oldCenterX)
                        val oldDz = abs(z - oldCenterZ)
                        val newDx = abs(x - centerX)
                        val newDz = abs(z - centerZ)
                        val wasInside = if (is2D) {
                            oldDx <= oldRadiusX + 1 && oldDz <= oldRadiusZ + 1
                        } else {
                            // In 3D both tests use radius + 2, one chunk wider than isOutOfRange's
                            // radius + 1; e.g. radius 15 gives a limit of 17.
                            val limit = oldRadiusZ + margin
                            oldDz * oldDz + oldDx * oldDx <= limit * limit
                        }
                        val isOutside = if (is2D) {
                            !(newDx <= radiusX + 1 && newDz <= radiusZ + 1)
                        } else {
                            val limit = radiusZ + margin
                            newDz * newDz + newDx * newDx > limit * limit
                        }
                        if (wasInside && isOutside) {
                            leaving.add(ChunkKey(x, z, null))
                        }
                    }
                }
                if (!leaving.isEmpty()) {
                    for (key in leaving) {
                        // Leaving columns get an unload request, so unloadLoop can release their
                        // in-progress buffers.
                        requestRebuild(key.chunkX, key.chunkZ)
                    }
                }
            }
            val outOfRange = HashSet<ChunkKey>()
            // Frees every out-of-range allocation and releases the batches left empty.
            synchronized(meshBatches) {
                val iterator = meshBatches.iterator()
                while (iterator.hasNext()) {
                    val batch = iterator.next()
                    val removed = ArrayList<ChunkKey>()
                    for (key in batch.allocations) {
                        if (isOutOfRange(key.chunkX, key.chunkZ)) {
                            removed.add(key)
                        }
                    }
                    if (!removed.isEmpty()) {
                        batch.allocations.removeAll(removed)
                        for (key in removed) {
                            batch.freeAllocation(key)
                        }
                    }
                    if (batch.allocations.isEmpty()) {
                        batch.release()
                        iterator.remove()
                    }
                }
            }
            // Out-of-range built entries are forgotten; sections collapse into their column's key
            // for the unload request.
            val built = builtVersions.keys.iterator()
            while (built.hasNext()) {
                val key = built.next()
                if (isOutOfRange(key.chunkX, key.chunkZ)) {
                    outOfRange.add(ChunkKey(key.chunkX, key.chunkZ, null))
                    built.remove()
                }
            }
            affectedChunks.keys.removeAll { isOutOfRange(it.chunkX, it.chunkZ) }
            if (!outOfRange.isEmpty()) {
                for (key in outOfRange) {
                    requestRebuild(key.chunkX, key.chunkZ)
                }
            }
            // Queued builds and meshes are reranked for the new center before the missing chunks
            // are queued.
            processBuildQueue()
            reprioritizeMeshes()
            queueChunks(newCenterX, newCenterZ)
            return
        }
        // With an unchanged view, chunks are queued only when a refresh was flagged.
        if (refresh) {
            queueChunks(newCenterX, newCenterZ)
            return
        }
    }

    /** Clamps to the buffer and rounds down to whole vertices. */
    fun alignFloatCount(buffer: FloatBuffer, requested: Int, chunk: ChunkKey): Int {
        // For example, a 3D request of 100 floats gives 96; a negative request gives 0.
        val vertexSize = if (is2D) 5 else 6
        val clamped = requested.coerceIn(0, buffer.capacity())
        return clamped - (clamped % vertexSize)
    }

    /**
     * Used for batches that do not use the custom shader; custom batches are created with 180000.
     */
    open fun batchCapacity(): Int = 1800000

    fun meshVertexCount(): Int = synchronized(meshBatches) {
        var count = 0
        for (batch in meshBatches) {
            count += batch.vertexCount
        }
        count
    }

    /**
     * Walks the square around the center and, in 3D, keeps only the circle of radius radiusZ.
     * Eviction happens only beyond radius + 1, so the ring in between stays built without being
     * queued again. Jobs are sorted by RankedEntry's ordering before queueing.
     */
    open fun queueChunks(centerX: Int, centerZ: Int) {
        val work = ArrayList<RankedEntry>()
        for (x in centerX - radiusX..centerX + radiusX) {
            for (z in centerZ - radiusZ..centerZ + radiusZ) {
                val dx = abs(x - centerX)
                val dz = abs(z - centerZ)
                if (!is2D) {
                    val radius = radiusZ
                    if (dz * dz + dx * dx > radius * radius) continue
                }
                if (!hasLoadedChunk(x, z)) {
                    work.add(RankedEntry(ChunkKey(x, z, null), distanceRank(x, z), -1))
                }
            }
        }
        work.sort()
        for (job in work) {
            enqueueChunk(job.source.chunkX, job.source.chunkZ, job.rank)
        }
    }

    /**
     * Re-stops every running build every 20 ms until all have left activeRenderers. Only then are
     * the queue entries cleared and a refresh flagged.
     */
    suspend fun cancelActiveBuilds() {
        buildQueue.clear()
        while (true) {
            if (activeRenderers.isEmpty()) break
            for (key in activeRenderers.keys) {
                stopRenderer(key)
            }
            delay(20L)
        }
        queuedVersions.clear()
        needsRefresh.set(true)
    }

    @Throws(InterruptedException::class)
    open fun buildChunkMesh(x: Int, z: Int, bufferPtr: Long): Int {
        var result = -1
        // The flags are checked before taking the read lock and again once it is held, since they
        // may change while waiting.
        if (!closed && !paused && !resetting) {
            rendererLock.readLock().lock()
            try {
                if (nativeHandle != 0L && !closed && !paused && !resetting) {
                    val meshSize: Int
                    if (is2D) {
                        meshSize = nativeBuildChunk2D(nativeHandle, bufferPtr, x, z, max(minY, minBottomY), min(maxY, maxTopY))
                    } else {
                        // In 3D, the thread's current key decides between a single section and the
                        // whole column.
                        val section = currentKeyHolder.get()?.sectionKey
                        meshSize = if (section != null) {
                            nativeBuildSection3D(nativeHandle, bufferPtr, x, z, minY, maxY, section)
                        } else {
                            nativeBuildChunk3D(nativeHandle, bufferPtr, x, z, minY, maxY)
                        }
                    }
                    if (!stoppedRenderers.contains(bufferPtr)) {
                        result = meshSize
                    }
                }
            } finally {
                rendererLock.readLock().unlock()
            }
            return result
        }
        return -1
    }

    /**
     * Under editLock, drops stale jobs. Out-of-range jobs not yet running lose their queue entry
     * and get an unload request. The rest are requeued with a fresh rank, except negative ranks,
     * which are kept.
     */
    fun processBuildQueue() {
        synchronized(editLock) {
            val jobs = ArrayList<RankedEntry>()
            buildQueue.drainTo(jobs)
            for (job in jobs) {
                val key = job.source
                val queued = queuedVersions[key]
                if (queued == null || queued != job.position) continue
                if (isOutOfRange(key.chunkX, key.chunkZ)) {
                    if (activeRenderers[key] == null) {
                        queuedVersions.remove(key, job.position)
                        requestRebuild(key.chunkX, key.chunkZ)
                    }
                    continue
                }
                buildQueue.add(RankedEntry(key, if (job.rank >= 0) sectionPriority(key) else job.rank, job.position))
            }
        }
        // Running builds that fell out of range are stopped; their negative result then releases
        // their buffers.
        for (key in activeRenderers.keys) {
            if (isOutOfRange(key.chunkX, key.chunkZ)) {
                stopRenderer(key)
            }
        }
    }

    /**
     * Reranks queued meshes the same way. task.count is the generation and task.order the rank;
     * out-of-range meshes return their buffers and request an unload.
     */
    fun reprioritizeMeshes() {
        val queue = meshQueue
        if (!queue.isEmpty()) {
            val tasks = ArrayList<SortedEntryList>()
            queue.drainTo(tasks)
            for (task in tasks) {
                val key = task.source
                if (isOutOfRange(key.chunkX, key.chunkZ)) {
                    queuedVersions.remove(key, task.count)
                    freeBuffers.addAll(task.keys)
                    requestRebuild(key.chunkX, key.chunkZ)
                    continue
                }
                queue.add(
                    SortedEntryList(
                        task.source,
                        task.items,
                        if (task.order >= 0) sectionPriority(task.source) else task.order,
                        task.count,
                        task.timestamp,
                    ),
                )
            }
        }
    }

    /**
     * In section mode a column counts as loaded if its column key is drawable or every one of its
     * sections is. For example, one missing section out of 24 returns false, and the column is
     * queued and scanned again.
     */
    fun hasLoadedChunk(chunkX: Int, chunkZ: Int): Boolean {
        if (sectionMode) {
            if (!canDraw(ChunkKey(chunkX, chunkZ, null))) {
                for (sectionY in sectionRange()) {
                    if (!canDraw(ChunkKey(chunkX, chunkZ, sectionY))) {
                        return false
                    }
                }
            }
            return true
        }
        return canDraw(ChunkKey(chunkX, chunkZ, null))
    }

    fun deleteChunk(chunkX: Int, chunkZ: Int) {
        nativeDeleteChunk(nativeHandle, chunkX, chunkZ)
    }

    /** Called from native code while a chunk is built; hands out the next vertex buffer for it. */
    @Throws(InterruptedException::class)
    fun obtainBuffer(chunkX: Int, chunkZ: Int, previousUsedFloatCount: Int): FloatBuffer? {
        // Falls back to the column key when the calling thread has no current key.
        var key = currentKeyHolder.get()
        var buffer: FloatBuffer? = null
        var candidate: FloatBuffer? = null
        if (key == null) {
            key = ChunkKey(chunkX, chunkZ, null)
        }
        // First records how much of the previous buffer the native code filled, cut to whole
        // vertices; collectSlices reads these cursors later.
        val refs = chunkBuffers[key]
        if (refs != null) {
            synchronized(refs) {
                val last = refs.lastOrNull()
                if (last != null) {
                    last.position = alignFloatCount(last.buffer, previousUsedFloatCount, key)
                }
            }
        }
        // This blocks the calling build while paused or while no buffer can be had. It returns
        // null once closed, resetting or an exclusive task is pending, or while a writer waits for
        // the lock the build holds (it may have paused the builds, or hold up the frame that frees
        // buffers).
        if (!closed && !launchPending.get() && !resetting) {
            while (candidate == null && !closed && !launchPending.get() && !resetting && !rendererLock.hasQueuedThreads()) {
                if (paused) {
                    Thread.sleep(50L)
                    continue
                }
                var polled = freeBuffers.poll()
                // Pooled buffers are freed while over the limit. For example, 14 allocated with a
                // limit of 12 frees two (14 to 12) and keeps the third buffer polled.
                while (polled != null && allocatedBuffers.get() > effectiveBufferLimit()) {
                    NativeBuffer.nativeDispose(polled)
                    allocatedBuffers.decrementAndGet()
                    polled = freeBuffers.poll()
                }
                candidate = polled
                if (candidate == null) {
                    // Allocating under this monitor stops two workers from both passing the limit
                    // check before either increments the count.
                    synchronized(this) {
                        if (allocatedBuffers.get() < effectiveBufferLimit()) {
                            try {
                                val floats = bufferFloatsFor(is2D)
                                // The byte size is four per float, viewed as floats in native byte
                                // order.
                                val bytes = NativeBuffer.nativeAllocateByteBuffer(floats * 4)
                                if (bytes != null) {
                                    bytes.order(ByteOrder.nativeOrder())
                                    candidate = bytes.asFloatBuffer()
                                    allocatedBuffers.incrementAndGet()
                                }
                            } catch (e: OutOfMemoryError) {
                                // On OutOfMemoryError the limit drops to 75% of the allocated
                                // count, at least 2 and never above the old limit; e.g. 20
                                // allocated gives 15.
                                var reduced = max(2, (allocatedBuffers.get() * 0.75).toInt())
                                val limit = bufferLimit
                                if (reduced > limit) {
                                    reduced = limit
                                }
                                bufferLimit = reduced
                            }
                        }
                    }
                }
                if (candidate == null) {
                    // Waits 2 ms for a buffer to come back to the pool before trying again.
                    Thread.sleep(2L)
                }
            }
            val found = candidate
            if (found != null) {
                (found as Buffer).clear()
                chunkBuffers.computeIfAbsent(key) { ArrayList() }.add(FloatBufferCursor(found))
            }
            // Every handout is recorded, including null when none was obtained.
            val owners = bufferOwners.getOrPut(key) { ArrayList() }
            owners.add(found)
            buffer = found
        }
        return buffer
    }

    /**
     * Frees the native renderer and removes its pointer from the stopped set, so a later renderer
     * at the same address is not taken as stopped.
     */
    fun deleteRenderer(key: ChunkKey) {
        synchronized(stopLock) {
            val ptr = key.rendererPtr
            if (ptr != null && ptr != 0L) {
                nativeDeleteBlockRenderer(ptr)
                stoppedRenderers.remove(ptr)
            }
            key.rendererPtr = null
        }
    }

    open fun dispose(graceful: Boolean) {
        // Runs only once. Later calls return at once, even before the first shutdown has finished.
        if (!disposed.compareAndSet(false, true)) return
        closed = true
        setPaused(true)
        // Batches are detached under the list's lock, so render no longer draws them.
        val batches = synchronized(meshBatches) {
            val copy = meshBatches.toList()
            meshBatches.clear()
            copy
        }
        if (graceful) {
            // With graceful set, the batches are released on the GL dispatcher when it is ready;
            // otherwise they are only dropped from the list.
            val glDispatcher = GlDispatcher.instance
            if (glDispatcher.isReady()) {
                CoroutineScope(glDispatcher).launch {
                    batches.forEach { it.release() }
                }
            }
        }
        shutdownJob = CoroutineScope(Dispatchers.IO).launch {
            shutdown()
        }
    }

    /** Draws only the layers [bottom]..[top] (the lit program's height cut, 32 units a layer), then lifts the cut again. */
    fun renderRange(camera: Camera, bottom: Int, top: Int) {
        // For example, bottom 2 and top 4 set the cut to 64..160.
        val manager = currentResourcesManager()
        GLES20.glUniform1f(manager.litCutoffBottom, bottom * 32.0f)
        GLES20.glUniform1f(manager.litCutoffTop, (top + 1) * 32.0f)
        render(camera)
        // Restores limits wide enough that nothing else is clipped.
        GLES20.glUniform1f(manager.litCutoffBottom, -200000.0f)
        GLES20.glUniform1f(manager.litCutoffTop, 200000.0f)
    }

    fun render(camera: Camera) {
        if (!launchPending.get() && !closed) {
            var editInCooldown = false
            // In section mode the camera is tracked each frame to time the edit cooldown and the
            // frustum rebuilds.
            if (sectionMode) {
                val nowMs = SystemClock.uptimeMillis()
                val dir = camera.direction
                val eye = camera.position
                // Any change in eye position or direction restarts the 250 ms cooldown; the first
                // frame only records the values.
                if (abs(lastEyeX) <= Float.MAX_VALUE) {
                    val eyeValues = eye.values
                    if (eyeValues[0] == lastEyeX && eyeValues[1] == lastEyeY && eyeValues[2] == lastEyeZ) {
                        val dirValues = dir.values
                        if (dirValues[0] != lastTargetX || dirValues[1] != lastTargetY || dirValues[2] != lastTargetZ) {
                            editCooldownStart = nowMs
                        }
                    } else {
                        editCooldownStart = nowMs
                    }
                }
                lastEyeX = eye.values[0]
                lastEyeY = eye.values[1]
                lastEyeZ = eye.values[2]
                lastTargetX = dir.values[0]
                lastTargetY = dir.values[1]
                lastTargetZ = dir.values[2]
                val moveStart = editCooldownStart
                // While in cooldown, the upload budget below drops to 2 ms.
                editInCooldown = moveStart != Long.MIN_VALUE && nowMs - moveStart < 250L
                settleUntil = if (editInCooldown) 250 + nowMs else 0L
                val cameraY = RenderUtils.chunkCoord(eye.values[1])
                val lastDir = cameraPos
                // Compares the camera's chunk with the view center set by the previous
                // updateVisibility.
                val cameraMovedCell = !(RenderUtils.chunkCoord(eye.values[0]) == centerX &&
                    RenderUtils.chunkCoord(eye.values[2]) == centerZ)
                var skipFrustum = false
                if (sectionFrustum != null) {
                    // The frustum is rebuilt at most every 180 ms. Beyond that it is still skipped
                    // while the height chunk, the cell and the direction stay the same, the
                    // direction counting as unchanged when the dot product is at least 0.985.
                    if (nowMs - frustumLastUpdate < 180L) {
                        skipFrustum = true
                    } else if (cameraY == lastCameraY) {
                        val dirValues = dir.values
                        val facing = lastDir[2] * dirValues[2] + (lastDir[1] * dirValues[1] + lastDir[0] * dirValues[0])
                        if (!(facing < 0.985f) && !cameraMovedCell) {
                            skipFrustum = true
                        }
                    }
                }
                if (!skipFrustum) {
                    val updated = Frustum()
                    updated.update(camera.computeViewProjection(viewProjection))
                    sectionFrustum = updated
                    val dirValues = dir.values
                    cameraPos = floatArrayOf(dirValues[0], dirValues[1], dirValues[2])
                    lastCameraY = cameraY
                    frustumLastUpdate = nowMs
                    // When the cell is unchanged, queued work is reranked against the new frustum
                    // here; a cell change reranks through updateVisibility instead.
                    if (!cameraMovedCell) {
                        if (!buildQueue.isEmpty()) {
                            processBuildQueue()
                        }
                        if (!meshQueue.isEmpty()) {
                            reprioritizeMeshes()
                        }
                    }
                }
            }
            if (!resetting) {
                updateVisibility(camera)
            }
            val matrix = invMatrix
            if (!is2D) {
                val manager = RenderUtils.resources()
                val radius = radiusZ
                // For example, radius 15 gives depth 14.5 * 512 = 7424 and shoulder 7424 -
                // max(256, 1187.84) = 6236.16; the first two values are the center chunk's
                // midpoint in world units.
                val depth = ((if (radius < 1) 1 else radius) - 0.5f) * 512f
                val shoulder = depth - max(256f, 0.16f * depth)
                GLES20.glUniform4f(
                    manager.rayCameraLoc,
                    (centerX + 0.5f) * 512f,
                    (centerZ + 0.5f) * 512f,
                    if (shoulder < 0f) 0f else shoulder,
                    depth,
                )
                // The eye position is multiplied by the inverse of viewProjection, read in the
                // column-major layout Android's Matrix uses.
                if (Matrix.invertM(matrix, 0, viewProjection.values, 0)) {
                    val eye = camera.position.values
                    GLES20.glUniform4f(
                        manager.rayEyeLoc,
                        matrix[8] * eye[2] + (matrix[4] * eye[1] + matrix[0] * eye[0]) + matrix[12],
                        matrix[9] * eye[2] + (matrix[5] * eye[1] + matrix[1] * eye[0]) + matrix[13],
                        matrix[10] * eye[2] + (matrix[6] * eye[1] + matrix[2] * eye[0]) + matrix[14],
                        1f,
                    )
                }
            }
            val start = System.nanoTime()
            // Upload budget per frame: 24 ms in 2D; in 3D, 2 ms during camera cooldown, 8 ms with
            // 32 or more queued meshes, and 5 ms otherwise.
            val budget = if (is2D) 24_000_000L else if (editInCooldown) 2_000_000L else if (meshQueue.size >= 32) 8_000_000L else 5_000_000L
            if (sectionMode && !paused && !resetting && !launchPending.get()) {
                // Edit sections that left range are dropped. Priority sections are requeued each
                // frame, which does nothing while they are already queued.
                val priority = priorityChunks.iterator()
                while (priority.hasNext()) {
                    val key = priority.next()
                    if (isOutOfRange(key.chunkX, key.chunkZ)) {
                        priority.remove()
                    }
                }
                val deferred = deferredChunks.iterator()
                while (deferred.hasNext()) {
                    val key = deferred.next()
                    if (isOutOfRange(key.chunkX, key.chunkZ)) {
                        deferred.remove()
                    }
                }
                for (key in priorityChunks) {
                    trackMesh(key, priorityRank(key))
                }
                // Deferred sections start only after every priority section is done.
                if (priorityChunks.isEmpty()) {
                    val current = currentKey
                    if (current == null || !queuedVersions.containsKey(current)) {
                        // deferred sections are rebuilt one at a time, nearest first
                        val next = deferredChunks.minByOrNull { sectionPriority(it) }
                        if (next != null) {
                            deferredChunks.remove(next)
                            currentKey = next
                            trackMesh(next, -1)
                        }
                    }
                }
            }
            while (!meshQueue.isEmpty() && System.nanoTime() - start < budget) {
                val task = meshQueue.poll() ?: break
                // Meshes from an older generation return their buffers unused.
                if (task.count != versionTracker.get()) {
                    freeBuffers.addAll(task.keys)
                    continue
                }
                // The queue entry is cleared before the checks, so any branch below may queue the
                // key again.
                queuedVersions.remove(task.source, task.count)
                val source = task.source
                if (isOutOfRange(source.chunkX, source.chunkZ)) {
                    freeBuffers.addAll(task.keys)
                    requestRebuild(source.chunkX, source.chunkZ)
                    continue
                }
                if (source.sectionKey != null) {
                    // task.timestamp is the affected version captured when the build ended. A
                    // mismatch means an edit arrived meanwhile: the mesh is dropped, and a
                    // priority section is requeued at rank -2 while others are deferred.
                    val expected = affectedChunks[source] ?: 0L
                    if (task.timestamp != expected) {
                        freeBuffers.addAll(task.keys)
                        if (priorityChunks.contains(source)) {
                            trackMesh(source, -2)
                            continue
                        }
                        deferredChunks.add(source)
                        continue
                    }
                    // The mesh includes the latest edit, so the section's old allocation is freed
                    // before upload. The marker is removed only if no newer edit replaced it.
                    if (expected != 0L) {
                        synchronized(meshBatches) {
                            for (batch in meshBatches) {
                                val stale = batch.allocations.firstOrNull { it == source }
                                if (stale != null) {
                                    batch.allocations.remove(stale)
                                    batch.freeAllocation(stale)
                                }
                            }
                        }
                        affectedChunks.remove(source, expected)
                    }
                }
                val built = builtVersions[source]
                // Uploads when the key is not built at this generation, or when this is an edit
                // rebuild.
                if (built == null || built != task.count || task.timestamp != 0L) {
                    for (slice in task.items) {
                        val buffer = slice.buffer
                        val floatCount = slice.usedFloatCount
                        if (floatCount <= 0) {
                            freeBuffers.add(buffer)
                            continue
                        }
                        // 3D meshes are sorted; find where vertices with a flag value of 2 or more begin
                        var high = if (is2D) 0 else floatCount / 18
                        var low = 0
                        while (low < high) {
                            val mid = (low + high) / 2
                            // 18 floats are three 6-float vertices, so the test reads the flag in
                            // the first vertex of each triangle. For example, 1800 floats give 100
                            // triangles, and split is 18 times the index of the first triangle
                            // flagged 2 or more. In 2D high is 0, so everything goes to pass 0.
                            if (buffer.get(mid * 18 + 3) < 2.0f) {
                                low = mid + 1
                                continue
                            }
                            high = mid
                        }
                        val split = if (is2D) floatCount else low * 18
                        // Pass 0 uploads the floats before the split into regular batches; pass 1
                        // uploads the rest into custom-shader batches.
                        for (pass in 0 until 2) {
                            val end = if (pass == 0) split else floatCount
                            var remaining = end - (if (pass == 0) 0 else split)
                            while (remaining > 0) {
                                val spare = pass == 1
                                val batch = synchronized(meshBatches) {
                                    var found: MeshBatch? = null
                                    // Reuses the newest batch of the matching kind that still has
                                    // free ranges; otherwise a new batch is appended.
                                    for (index in meshBatches.size - 1 downTo 0) {
                                        val existing = meshBatches[index]
                                        if (existing.usesCustomShader == spare) {
                                            val hasRoom = synchronized(existing.freeRanges) {
                                                !existing.freeRanges.isEmpty()
                                            }
                                            if (hasRoom) {
                                                found = existing
                                                break
                                            }
                                        }
                                    }
                                    found ?: MeshBatch(if (spare) 180000 else batchCapacity(), is2D, spare).also {
                                        meshBatches.add(it)
                                    }
                                }
                                val next = batch.uploadVertices(
                                    source.chunkX,
                                    source.chunkZ,
                                    buffer,
                                    end - remaining,
                                    end,
                                    source.sectionKey,
                                )
                                // uploadVertices returns the floats still left to upload. A count
                                // that does not shrink throws instead of looping forever.
                                if (next >= remaining) {
                                    error("Mesh VBO upload made no progress")
                                }
                                remaining = next
                            }
                        }
                        freeBuffers.add(buffer)
                    }
                    builtVersions[source] = task.count
                    renderReady = true
                    // The block bounds built so far (the 3D selection's export reads them).
                    minChunkX.accumulateAndGet(source.chunkX * 16) { a, b -> min(a, b) }
                    maxChunkX.accumulateAndGet(source.chunkX * 16 + 15) { a, b -> max(a, b) }
                    minChunkZ.accumulateAndGet(source.chunkZ * 16) { a, b -> min(a, b) }
                    maxChunkZ.accumulateAndGet(source.chunkZ * 16 + 15) { a, b -> max(a, b) }
                    // An edit rebuild that reached the screen ends that section's priority.
                    if (task.timestamp != 0L) {
                        priorityChunks.remove(source)
                    }
                } else {
                    // Already uploaded at this generation: the buffers go back to the pool.
                    freeBuffers.addAll(task.keys)
                }
            }
            val frustum: Frustum?
            if (is2D) {
                frustum = null
            } else {
                // 3D batches are frustum-culled when drawn, 2D batches are not, and custom-shader
                // batches are drawn only while they hold allocations.
                frustum = isolatedFrustum
                frustum.update(camera.computeViewProjection(viewProjection))
            }
            synchronized(meshBatches) {
                for (batch in meshBatches) {
                    if (!batch.usesCustomShader) {
                        MeshBatch.draw(batch, holder = frustum)
                        continue
                    }
                    if (!batch.allocations.isEmpty()) {
                        MeshBatch.draw(batch, null, frustum)
                    }
                }
            }
        }
    }

    fun trackMesh(key: ChunkKey, priority: Int) {
        // Queueing a chunk cancels any pending unload of its column.
        rebuildRequests.remove(ChunkKey(key.chunkX, key.chunkZ, null))
        synchronized(editLock) {
            // While stopped, nothing is queued; a refresh is flagged so the next frame queues the
            // chunk again.
            if (closed || paused || resetting || launchPending.get()) {
                needsRefresh.set(true)
                return
            }
            val version = versionTracker.get()
            val built = builtVersions[key]
            // A key is queued only if it is not built at this generation or has a pending edit.
            // putIfAbsent makes repeated calls queue it only once.
            if ((built == null || built != version || affectedChunks.containsKey(key)) &&
                queuedVersions.putIfAbsent(key, version) == null
            ) {
                buildQueue.add(RankedEntry(key, priority, version))
                return
            }
        }
    }

    suspend fun clearAll() {
        // Both flags remain set when this returns; builds stay stopped until something else clears
        // them.
        resetting = true
        setPaused(true)
        synchronized(editLock) {
            versionTracker.incrementAndGet()
            buildQueue.clear()
            queuedVersions.clear()
            needsRefresh.set(true)
        }
        cancelActiveBuilds()
    }

    fun getLock(): ReentrantReadWriteLock = rendererLock

    /** The latest background task started by rebuild or shutdown; joining it waits for that task. */
    @JvmField @Volatile var job: Job? = null

    /** Stops the running builds, and drops the queued ones unless keepMeshes; the next frame queues them again. */
    fun rebuild(keepMeshes: Boolean) {
        // Each call starts a new task and replaces job. This path does not set launchPending, and
        // its callbacks do nothing.
        job = CoroutineScope(Dispatchers.Default).launch { exclusiveTask(keepMeshes, {}, {}) }
    }

    /** Has the chunks in view built from the db, as for an object just opened. */
    fun loadChunks() = rebuild(false)

    /** Disposes the object (see dispose); job is then its shutdown. */
    fun shutdown(graceful: Boolean) {
        // If dispose already ran, job takes the shutdown started by that first call.
        dispose(graceful)
        job = shutdownJob
    }

    /** Waits until the mesh workers have no build queued or running (or the object is closed). */
    suspend fun awaitIdle() {
        // Polls every 10 ms; meshes still waiting in meshQueue are not waited for.
        while (!closed && (buildQueue.isNotEmpty() || activeRenderers.isNotEmpty())) delay(10L)
    }

    val isDisposed: Boolean get() = closed
    val isClosed: Boolean get() = closed

    fun hasBuiltChunk(chunkX: Int, chunkZ: Int): Boolean {
        // In section mode, any built section counts, including empty ones recorded without a mesh.
        if (sectionMode) {
            for (sectionY in sectionRange()) {
                if (builtVersions.containsKey(ChunkKey(chunkX, chunkZ, sectionY))) {
                    return true
                }
            }
            return false
        }
        return builtVersions.containsKey(ChunkKey(chunkX, chunkZ, null))
    }

    fun isSectionBuilt(x: Int, y: Int, z: Int): Boolean =
        sectionMode && builtVersions.containsKey(ChunkKey(Math.floorDiv(x, 16), Math.floorDiv(z, 16), Math.floorDiv(y, 16)))

    fun markAffected(cells: IntArray) {
        // Throws IllegalStateException outside section mode.
        check(sectionMode)
        val version = ++affectedVersion
        // cells holds block bounds [minX, maxX, minZ, maxZ, minY, maxY], inclusive. Affected
        // sections lie within 16 blocks across, 32 below and 16 above. For example, x 10..20 gives
        // chunks floorDiv(-6, 16) = -1 through floorDiv(36, 16) = 2.
        val minX = Math.floorDiv(cells[0] - 16, 16)
        val maxX = Math.floorDiv(cells[1] + 16, 16)
        val minZ = Math.floorDiv(cells[2] - 16, 16)
        val maxZ = Math.floorDiv(cells[3] + 16, 16)
        val minSection = Math.floorDiv(cells[4] - 32, 16)
        val maxSection = Math.floorDiv(cells[5] + 16, 16)
        // Only sections that are already built or queued are considered.
        val candidates = builtVersions.keys + queuedVersions.keys
        val affected = ArrayList<ChunkKey>()
        for (key in candidates) {
            if (minX <= key.chunkX && key.chunkX <= maxX) {
                if (minZ <= key.chunkZ && key.chunkZ <= maxZ) {
                    val section = key.sectionKey
                    if (section != null && minSection <= section && section <= maxSection) {
                        affected.add(key)
                    }
                }
            }
        }
        val immediate = ArrayList<ChunkKey>()
        for (key in affected) {
            // Immediate sections lie within one block of the cells; for x 10..20 that is chunks
            // floorDiv(9, 16) = 0 through floorDiv(21, 16) = 1.
            if (Math.floorDiv(cells[0] - 1, 16) <= key.chunkX && key.chunkX <= Math.floorDiv(cells[1] + 1, 16)) {
                val section = key.sectionKey
                if (Math.floorDiv(cells[2] - 1, 16) <= key.chunkZ && key.chunkZ <= Math.floorDiv(cells[3] + 1, 16) && section != null) {
                    if (Math.floorDiv(cells[4] - 1, 16) <= section && section <= Math.floorDiv(cells[5] + 1, 16)) {
                        immediate.add(key)
                    }
                }
            }
        }
        val immediateSet = immediate.toSet()
        for (key in affected) {
            // Every affected section gets the new version, so any build that started earlier is
            // dropped at upload.
            affectedChunks[key] = version
        }
        // Immediate sections become priority sections and are queued at once; the rest wait in the
        // deferred set.
        priorityChunks.addAll(immediateSet)
        deferredChunks.removeAll(immediateSet)
        for (key in immediateSet) {
            trackMesh(key, priorityRank(key))
        }
        for (key in affected) {
            if (!priorityChunks.contains(key)) {
                deferredChunks.add(key)
            }
        }
    }

    fun captureAffectedCells(payload: JSONObject, selection: JSONObject) {
        if (sectionMode) {
            // An explicit six-value affectedCells array takes precedence, with selection checked
            // before payload.
            val raw = selection.optJSONArray("affectedCells") ?: payload.optJSONArray("affectedCells")
            if (raw != null && raw.length() == 6) {
                markAffected(IntArray(6) { raw.getInt(it) })
                return
            }
            for (container in listOf(payload, selection)) {
                val target = container.optJSONObject("affectedSelection") ?: container
                val points = target.optJSONArray("points")
                if (points == null || points.length() < 2) continue
                // Points are x, z pairs in world units, 32 per block; for example, 1000 gives
                // floor(31.25) = 31. Each container with at least two values is marked separately.
                val px = (0 until points.length() step 2).map { floor(points.getDouble(it) / 32f).toInt() }
                val pz = (1 until points.length() step 2).map { floor(points.getDouble(it) / 32f).toInt() }
                markAffected(
                    intArrayOf(
                        px.min(),
                        px.max(),
                        pz.min(),
                        pz.max(),
                        target.optInt("bottom", minY),
                        target.optInt("top", maxY - 1),
                    ),
                )
            }
            return
        }
        val ranges = ArrayList<IntArray>()
        for (container in listOf(payload, selection)) {
            val target = container.optJSONObject("affectedSelection") ?: container
            // getJSONArray throws JSONException when a container has no points array.
            val points = target.getJSONArray("points")
            val range: IntArray?
            if (points.length() < 2) {
                range = null
            } else {
                // Points are converted to chunks and widened by one chunk; for example, 1000 gives
                // floor(1.95) = 1, so the range is 0..2.
                val xs = (0 until points.length() step 2).map { floor(points.getDouble(it) / 32f / 16).toInt() }
                val zs = (1 until points.length() step 2).map { floor(points.getDouble(it) / 32f / 16).toInt() }
                range = intArrayOf(xs.min() - 1, xs.max() + 1, zs.min() - 1, zs.max() + 1)
            }
            if (range != null) {
                ranges.add(range)
            }
        }
        // Meshes in the ranges are freed and empty batches released. Their built entries are
        // forgotten, and dropPending resets the center so the next frame queues them again.
        synchronized(meshBatches) {
            val iterator = meshBatches.iterator()
            while (iterator.hasNext()) {
                val batch = iterator.next()
                val doomed = ArrayList<ChunkKey>()
                for (key in batch.allocations) {
                    if (inAnyRange(ranges, key)) {
                        doomed.add(key)
                    }
                }
                batch.allocations.removeAll(doomed.toSet())
                for (key in doomed) {
                    batch.freeAllocation(key)
                }
                if (batch.allocations.isEmpty()) {
                    batch.release()
                    iterator.remove()
                }
            }
        }
        val stale = ArrayList<ChunkKey>()
        for (key in builtVersions.keys) {
            if (inAnyRange(ranges, key)) {
                stale.add(key)
            }
        }
        for (key in stale) {
            builtVersions.remove(key)
        }
        dropPending()
    }

    /**
     * Builder calls take nativeHandle; renderer calls take a pointer from
     * nativeCreateBlockRenderer.
     */
    private external fun nativeBlockRendererStop(blockRenderPtr: Long)

    private external fun nativeBuildChunk2D(
        builderPtr: Long,
        blockRenderPtr: Long,
        chunkX: Int,
        chunkZ: Int,
        bottomY: Int,
        topY: Int,
    ): Int

    private external fun nativeBuildSection3D(
        builderPtr: Long,
        blockRenderPtr: Long,
        chunkX: Int,
        chunkZ: Int,
        bottomY: Int,
        topY: Int,
        sectionY: Int,
    ): Int

    private external fun nativeCreateBlockRenderer(vertexLimit: Int, chunkX: Int, chunkZ: Int): Long

    private external fun nativeDeleteBlockRenderer(blockRenderPtr: Long)

    private external fun nativeDeleteChunk(builderPtr: Long, x: Int, z: Int)

    external fun nativeDisposeBuilder(builderPtr: Long)

    /**
     * scanSections reads bit i of the result as section first + i.
     */
    private external fun nativeEditorSectionMask(builderPtr: Long, x: Int, z: Int, first: Int, last: Int): Long

    private external fun nativeResumeDbFileChanges(builderPtr: Long)

    private external fun nativeSuspendDbFileChanges(builderPtr: Long)

    external fun nativeBuildChunk3D(
        builderPtr: Long,
        blockRenderPtr: Long,
        chunkX: Int,
        chunkZ: Int,
        bottomY: Int,
        topY: Int,
    ): Int
}
