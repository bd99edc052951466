/*
 * Runs one of nine suspend bodies, chosen by variant, on values captured in four untyped slots.
 * create builds a fresh task of the same variant for a new completion, and invoke creates one and
 * runs its invokeSuspend once with a Unit result. The editor variants do the following: restore
 * the placement UI, run a guarded callback, render a building offscreen and read back its pixels,
 * save the world under its write lock, react to a history change, and build a footprint outline
 * mesh. The remaining variants write a cached init response, pass on a UTF-8 payload, and load and
 * position a video player. Each body first rethrows a failed result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.talderex.isometricviewer.engine

import android.graphics.Bitmap
import android.net.Uri
import android.opengl.GLES20
import android.system.Os
import android.system.OsConstants
import android.util.Base64
import android.widget.ImageButton
import app.archive.ZipUtils
import com.talderex.buildingsformcpe.R
import com.moloco.sdk.internal.MolocoLogger
import java.io.File
import java.io.RandomAccessFile
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.IntBuffer
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import org.json.JSONObject
import os.RequestConfig

/**
 * Suspend block selected by [variant]; the values it captured are held in [first] to [fourth].
 */
class ContinuationTask(
	@JvmField var first: Any?,
	@JvmField val second: Any?,
	@JvmField val third: Any?,
	@JvmField val fourth: Any?,
	completion: Continuation<Any?>?,
	@JvmField val variant: Int
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

	/**
	 * Stores camera in second, volume in third and building in fourth, which is the slot order
	 * that create and invokeSuspend read back for variant 2.
	 */
	constructor(
		target: Ref.ObjectRef<*>,
		building: Building,
		camera: Camera,
		volume: EditorVolume,
		completion: Continuation<Any?>?
	) : this(target, camera, volume, building, completion, 2)

	/**
	 * Leaves first null; create fills it with the scope value before buildMesh reads it as a
	 * CoroutineScope.
	 */
	constructor(
		data: FootprintGeometry,
		points: ArrayList<Float>,
		renderer: SelectionRenderer,
		completion: Continuation<Any?>?
	) : this(null, data, points, renderer, completion, 5)

	/**
	 * Each branch casts the slots to the types its body expects, so a mismatched slot fails here
	 * with ClassCastException before any work runs. Only variant 5 uses value.
	 */
	override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
		val callback = completion as Continuation<Any?>
		return when (variant) {
			0 -> ContinuationTask(first as BuildingPlacer, second as ImageButton, third as World, fourth as Building, callback, 0)
			1 -> ContinuationTask(first as ChunkedObject, second as Ref.BooleanRef, third as () -> Unit, fourth as ((Boolean) -> Unit)?, callback, 1)
			// The arguments are passed as building, camera, volume so that the secondary
			// constructor puts them back into their original slots.
			2 -> ContinuationTask(first as Ref.ObjectRef<*>, fourth as Building, second as Camera, third as EditorVolume, callback)
			3 -> ContinuationTask(first as EditorController, second as Bitmap?, third as Ref.ObjectRef<*>, fourth as String, callback, 3)
			4 -> ContinuationTask(first as EditorController, second as JSONObject, third as HistoryListener?, fourth as String?, callback, 4)
			5 -> {
				val task = ContinuationTask(second as FootprintGeometry, third as ArrayList<Float>, fourth as SelectionRenderer, callback)
				task.first = value
				task
			}
			6 -> ContinuationTask(
				first as com.moloco.sdk.acm.recorder.b_2,
				second as com.moloco.sdk.internal.services.init.a_2,
				third as com.moloco.sdk.j2_2,
				fourth as com.moloco.sdk.internal.services.init.g_2,
				callback,
				6
			)
			7 -> ContinuationTask(
				first as String,
				second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.d_2,
				third as String,
				fourth as RequestConfig,
				callback,
				7
			)
			else -> ContinuationTask(
				first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.j_2,
				second as String,
				third as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u_2,
				fourth as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u_2,
				callback,
				8
			)
		} as Continuation<Unit>
	}

	/**
	 * Only variant 2 hands back what its body returns, which is the pixel array or null; every
	 * other variant discards its result and returns Unit.
	 */
	override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
		val task = create(scope, completion) as ContinuationTask
		if (variant == 2) {
			return task.invokeSuspend(Result.success(Unit))
		}
		task.invokeSuspend(Result.success(Unit))
		return Unit
	}

	public override fun invokeSuspend(result: Result<Any?>): Any? {
		return when (variant) {
			0 -> {
				// The placer is finished first; then the button is re-enabled, and highlight and
				// dragging are cleared on both the world and the building.
				result.getOrThrow()
				BuildingPlacer.finish(first as BuildingPlacer)
				(second as ImageButton).isEnabled = true
				(third as World).setHighlighted(false)
				(fourth as Building).setHighlighted(false)
				(third as World).dragging = false
				(fourth as Building).dragging = false
				Unit
			}
			1 -> {
				result.getOrThrow()
				// shouldRun is true only if the object is not disposed and the flag is set. The
				// finally block reports shouldRun to the optional listener even when the callback
				// throws, so a disposed object makes the listener receive false.
				val shouldRun = !(first as ChunkedObject).disposed.get() && (second as Ref.BooleanRef).element
				try {
					if (shouldRun) {
						(third as () -> Unit).invoke()
					}
				} finally {
					(fourth as ((Boolean) -> Unit)?)?.invoke(shouldRun)
				}
				Unit
			}
			2 -> {
				result.getOrThrow()
				// The ref must already hold an OffscreenFramebuffer, or this cast throws.
				val target = (first as Ref.ObjectRef<*>).element as OffscreenFramebuffer
				val building: ChunkedObject = fourth as Building
				val camera = second as Camera
				val volume = third as EditorVolume
				val bounds = volume.bounds
				val previousFramebuffer = IntArray(1)
				val previousViewport = IntArray(4)
				val previousClearColor = FloatArray(4)
				// The framebuffer binding, viewport and clear colour are saved so that the finally
				// block can restore them, and that includes the early null return.
				GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, previousFramebuffer, 0)
				GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, previousViewport, 0)
				GLES20.glGetFloatv(GLES20.GL_COLOR_CLEAR_VALUE, previousClearColor, 0)
				val pixels = try {
					GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, target.framebufferIds[0])
					// This fixed 1600 by 1200 viewport matches the region read back below.
					GLES20.glViewport(0, 0, 1600, 1200)
					GLES20.glDepthMask(true)
					GLES20.glEnable(GLES20.GL_DEPTH_TEST)
					GLES20.glClearColor(1f, 1f, 1f, 1f)
					GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
					val manager = ResourcesManager.current()
					GLES20.glUseProgram(checkNotNull(manager.program).toInt())
					GLES20.glUniform1f(manager.shadingUniform, if (manager.shadingEnabled) 1f else 0f)
					GLES20.glUniform1f(manager.alphaUniform, 1f)
					GLES20.glUniform4f(manager.colorUniform, 1f, 1f, 1f, 1f)
					GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
					GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, manager.atlasTexture ?: 0)
					GLES20.glUniform1f(manager.modeUniform, 0f)
					GLES20.glUniform1f(manager.heightUniform, (building.maxY - building.minY).toFloat())
					// bounds[4] and bounds[5] are scaled by 32, and the max adds one layer first;
					// for example, bounds 2 and 3 give 64 and 128.
					GLES20.glUniform1f(manager.minYUniform, bounds[4] * 32f)
					GLES20.glUniform1f(manager.maxYUniform, (bounds[5] + 1) * 32f)
					GLES20.glUniformMatrix4fv(manager.matrixUniform, 1, false, camera.toBuffer(building.viewProjection))
					// Queued commands are cleared first so the flush draws only what this building
					// queued.
					RenderBatch.commands.clear()
					building.render(camera)
					RenderBatch.flush()
					// Chunks still loading would leave holes in the snapshot.
					if (building.buildQueue.size > 0) {
						// The finally block still restores GL state, and the caller receives null
						// instead of pixels.
						return null
					}
					// 1920000 is 1600 × 1200, so the array holds one Int per RGBA pixel, filled
					// through IntBuffer.wrap.
					val readback = IntArray(1920000)
					GLES20.glReadPixels(0, 0, 1600, 1200, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, IntBuffer.wrap(readback))
					readback
				} finally {
					GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, previousFramebuffer[0])
					GLES20.glViewport(previousViewport[0], previousViewport[1], previousViewport[2], previousViewport[3])
					GLES20.glClearColor(previousClearColor[0], previousClearColor[1], previousClearColor[2], previousClearColor[3])
				}
				pixels
			}
			3 -> {
				val action = fourth as String
				val archive = third as Ref.ObjectRef<File?>
				result.getOrThrow()
				val session = first as EditorController
				val world = session.world
				val context = session.context
				val project = session.project
				// The whole save runs under the world's write lock, and the outer finally releases
				// it on every path.
				val lock = world.lock.writeLock()
				lock.lock()
				try {
					// If the starter marker exists and cannot be deleted, the save aborts before
					// the thumbnail or any world data is written.
					if (session.isCreativeStarter()) {
						val marker = File(project.getWorldFile(), ".creative-starter")
						if (marker.exists() && !marker.delete()) {
							throw IllegalStateException("Cannot finalize creative starter")
						}
					}
					EditorSession.saveThumbnail(session, second as Bitmap?)
					// DB file changes stay suspended while the world is copied or zipped.
					session.world.suspendDbFileChanges()
					try {
						val intent = project.getSourceIntent()
						// When the sync flag extra is false, the world is written back to its
						// source. Otherwise it is zipped into an export archive and delivered.
						if (!intent.getBooleanExtra("shizukuWorldSyncEnabled", false)) {
							// If the computed fingerprint no longer matches the stored
							// sourceFingerprint, error throws IllegalStateException with a
							// localized message; both finally blocks still run.
							if (session.computeFingerprint(null) != project.state.optString("sourceFingerprint")) {
								error(context.getString(R.string.editor_source_changed))
							}
							val worldFolder = intent.getStringExtra("minecraftWorldFolder")
							// The scoped-storage route parses worldsFolder when present and
							// worldFolder otherwise. currentPrimary and worldFolderName must be
							// present, or checkNotNull throws.
							if (intent.getBooleanExtra("canAccessScopedStorage", false) && worldFolder != null) {
								val contentResolver = context.contentResolver
								val worldsFolder = intent.getStringExtra("worldsFolder")
								val uri = Uri.parse(worldsFolder ?: worldFolder)
								val currentPrimary = checkNotNull(intent.getStringExtra("currentPrimary"))
								val worldFolderName = checkNotNull(intent.getStringExtra("worldFolderName"))
								FileOps.restoreSafWorld(contentResolver, uri, currentPrimary, worldFolderName, project.getWorldFile(), EngineRunnable(session, 2))
							} else {
								val source = project.getWorldFile()
								val path = checkNotNull(intent.getStringExtra("pathToMinecraftWorld"))
								FileOps.replaceWorld(source, File(path), EngineRunnable(session, 2))
							}
							// The fingerprint is recomputed after the copy so that the next save's
							// comparison starts from the written state.
							project.state.put("sourceFingerprint", session.computeFingerprint(null))
							project.save()
						} else {
							archive.element = File(context.getExternalFilesDir(null), "editor_exports/" + project.sessionId + ".mcworld")
							ZipUtils.zipFileTo(project.getWorldFile(), archive.element!!)
							// The archive's own contents are synced before its directory.
							RandomAccessFile(archive.element!!, "rw").use { it.fd.sync() }
							val parentFile = archive.element!!.parentFile!!
							check(parentFile.isDirectory)
							// Sync the directory too, so the new archive entry survives a crash.
							val descriptor = Os.open(parentFile.path, OsConstants.O_RDONLY, 0)
							try {
								Os.fsync(descriptor)
							} finally {
								Os.close(descriptor)
							}
							EngineHelpers.deliverArchive(context, intent, project.getWorldFile(), archive.element!!, project.title())
						}
						// archive.element is set only on the export route, so after a write-back
						// savedArchive is given null, which org.json treats as removing the key.
						val meta = project.state.put("hasSaved", true)
						meta.put("savedArchive", archive.element?.path)
						// creative_close is stored as postSaveAction. Any other action is wrapped
						// with a fresh random id under postSaveAd.
						if (action == "creative_close") {
							project.state.put("postSaveAction", action)
						} else {
							project.state.put(
								"postSaveAd",
								JSONObject().put("id", UUID.randomUUID().toString()).put("action", action)
							)
						}
						val savedMeta = project.state
						// The current node is copied into saved; getString throws JSONException if
						// node is absent.
						savedMeta.put("saved", savedMeta.getString("node"))
						project.save()
						session.analytics.logEvent("saved", "save")
					} finally {
						// This pairs with suspendDbFileChanges and runs even when copying or zipping fails.
						session.world.resumeDbFileChanges()
					}
				} finally {
					lock.unlock()
				}
				Unit
			}
			4 -> {
				val listener = third as HistoryListener?
				val change = second as JSONObject
				result.getOrThrow()
				val session = first as EditorController
				val world = session.world
				val before = change.getJSONObject("before")
				val after = change.getJSONObject("after")
				// The listener fires only when the captured node differs from the current node,
				// and a null node always counts as different.
				world.captureAffectedCells(before, after)
				if (listener != null) {
					val node = fourth as String?
					if (node != GlUtil.currentNode(session.session.state).toString()) {
						listener.onHistoryChanged()
					}
				}
				Unit
			}
			5 -> buildMesh(result)
			6 -> {
				val cacheKey = second as com.moloco.sdk.internal.services.init.a_2
				result.getOrThrow()
				val recorder = first as com.moloco.sdk.acm.recorder.b_2
				val recorderImpl = recorder as com.moloco.sdk.acm.recorder.c_2
				// Every outcome records this timer and a SDKInitCacheWrite count tagged with
				// Result; failures also get a Reason.
				val timer = recorderImpl.c("SDKInitCacheWrite")
				try {
					MolocoLogger.info("InitCacheImpl", "Updating cache for cacheKey: " + cacheKey.a())
					val encoded = Base64.encodeToString((third as com.moloco.sdk.j2_2).toByteArray(), Base64.DEFAULT)
					val encodingFailed: Boolean
					// A null or empty encoding counts as an encoding failure and skips the write.
					if (encoded != null && encoded.length != 0) {
						encodingFailed = false
					} else {
						MolocoLogger.warn("InitCacheImpl", "Failed to encode SDKInitResponse for cacheKey: " + cacheKey.a())
						encodingFailed = true
					}
					// commit writes synchronously and returns whether the write succeeded.
					val written = if (!encodingFailed) {
						(fourth as com.moloco.sdk.internal.services.init.g_2).a.edit().putString(cacheKey.a(), encoded).commit()
					} else {
						false
					}
					if (written) {
						MolocoLogger.info("InitCacheImpl", "Successfully updated cache for cacheKey: " + cacheKey.a())
						timer.a("Result", "success")
						recorderImpl.b(timer)
						val count = com.moloco.sdk.acm.d_2("SDKInitCacheWrite")
						count.a("Result", "success")
						recorderImpl.a(count)
					} else {
						val reason = if (encodingFailed) "encoding_failure" else "commit_failure"
						MolocoLogger.warn("InitCacheImpl", "Failed to update cache for cacheKey: " + cacheKey.a() + " with error: " + reason)
						timer.a("Result", "failure")
						timer.a("Reason", reason)
						recorderImpl.b(timer)
						val count = com.moloco.sdk.acm.d_2("SDKInitCacheWrite")
						count.a("Result", "failure")
						count.a("Reason", reason)
						recorderImpl.a(count)
					}
				} catch (e: Exception) {
					// The exception is logged and recorded, with its simple class name as the
					// reason, and is not rethrown.
					MolocoLogger.warn("InitCacheImpl", "Failed to update cache for cacheKey: " + cacheKey.a() + " with exception", e)
					timer.a("Result", "failure")
					timer.a("Reason", e.javaClass.simpleName)
					recorderImpl.b(timer)
					val count = com.moloco.sdk.acm.d_2("SDKInitCacheWrite")
					count.a("Result", "failure")
					count.a("Reason", e.javaClass.simpleName)
					recorderImpl.a(count)
				}
				Unit
			}
			7 -> {
				result.getOrThrow()
				// The string in first is sent as UTF-8 bytes together with third and fourth.
				val payload = (first as String).toByteArray(Charsets.UTF_8)
				(second as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.d_2).a
					.a(third as String, payload, fourth as RequestConfig, null)
				Unit
			}
			else -> {
				result.getOrThrow()
				val player = first as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.j_2
				val source = second as String
				val position = third as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u_2
				val playing = fourth as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u_2
				// The source is set before seeking. position.a must be a Number and playing.a a
				// Boolean, and playing.a decides between play and pause.
				player.a(source)
				player.seekTo((position.a as Number).toLong())
				if (playing.a as Boolean) {
					player.play()
				} else {
					player.pause()
				}
				Unit
			}
		}
	}

	/**
	 * Builds outline and face vertex data for a footprint and stores it on the renderer as a
	 * PreparedMesh. edges and spans hold four floats per entry: x1, z1, x2, z2.
	 */
	private fun buildMesh(result: Result<Any?>): Any {
		val scope = first as CoroutineScope
		result.getOrThrow()
		val data = second as FootprintGeometry
		val edges = data.edges
		val spans = data.spans
		val list = third as ArrayList<Float>
		// Both arrays must hold whole four-float entries, or require throws
		// IllegalArgumentException.
		require(edges.size % 4 == 0 && spans.size % 4 == 0)
		// Segment ends get 1 when the segment keeps its x, 2 otherwise; points holding both are corners.
		val map = LinkedHashMap<Pair<Float, Float>, Int>()
		for (i in 0 until edges.size step 4) {
			// i steps by 4, so cancellation is checked every 1024 segments; a cancelled scope
			// throws CancellationException here.
			if (i % 4096 == 0) {
				scope.ensureActive()
			}
			val start = Pair(edges[i], edges[i + 1])
			val end = Pair(edges[i + 2], edges[i + 3])
			val flags = if (edges[i] == edges[i + 2]) 1 else 2
			map[start] = (map[start] ?: 0) or flags
			map[end] = flags or (map[end] ?: 0)
		}
		val corners = LinkedHashMap<Pair<Float, Float>, Int>()
		for ((key, value) in map) {
			// Only value 3 is a corner. For example, segments (0,0)-(0,32) and (0,0)-(32,0) mark
			// (0,0) with 1 or 2, which gives 3.
			if (value == 3) {
				corners[key] = value
			}
		}
		val set = corners.keys
		val list3: Set<Pair<Float, Float>>
		// list holds interleaved x, y values, so fewer than six floats means fewer than three
		// points. With no corners at all, the result is an empty set.
		if (list.size < 6) {
			// Too few outline points: keep the extreme corners along both diagonals.
			list3 = arrayOf(
				set.minByOrNull { it.first + it.second },
				set.maxByOrNull { it.first + it.second },
				set.minByOrNull { it.first - it.second },
				set.maxByOrNull { it.first - it.second }
			).filterNotNull().toSet()
		} else {
			// A trailing odd float is dropped by the size filter.
			val arrayList = list.chunked(2).filter { it.size == 2 }
			val arrayList3 = ArrayList<Pair<Float, Float>>()
			for (nextInt in arrayList.indices) {
				scope.ensureActive()
				// Neighbours wrap around; for example, with five points, index 0 has index 4 as
				// its previous point.
				val previous = arrayList[(arrayList.size + nextInt - 1) % arrayList.size]
				val current = arrayList[nextInt]
				val next = arrayList[(nextInt + 1) % arrayList.size]
				var nearest: Pair<Float, Float>? = null
				// A turning point takes the corner closest to the centre of its 32-unit cell.
				if ((current[0] - previous[0]).toDouble() * (next[1] - current[1])
					- (current[1] - previous[1]).toDouble() * (next[0] - current[0]) != 0.0
				) {
					// A non-zero cross product means the point turns, while collinear or repeated
					// points get no corner. For example, x = 40 gives floor(1.25) = 1, so the cell
					// centre is 1.5 × 32 = 48.
					val cellX = (floor(current[0] / 32f) + 0.5f) * 32f
					val cellY = (floor(current[1] / 32f) + 0.5f) * 32f
					var best = Double.POSITIVE_INFINITY
					set.forEachIndexed { i, corner ->
						if (i % 4096 == 0) {
							scope.ensureActive()
						}
						val dx = corner.first - cellX
						val dy = corner.second - cellY
						// This is a squared distance. With strict less-than, ties keep the earlier
						// corner in insertion order.
						val distance = dy.toDouble() * dy + dx.toDouble() * dx
						if (distance < best) {
							best = distance
							nearest = corner
						}
					}
				}
				nearest?.let {
					arrayList3.add(it)
				}
			}
			// toSet drops corners picked by more than one point.
			list3 = arrayList3.toSet()
		}
		// Each edge gives four vertices (two ends at two levels), and each chosen corner gives
		// two, at three floats per vertex.
		val array = FloatArray(edges.size * 3 + list3.size * 6)
		val index = Ref.IntRef()
		for (i in 0 until edges.size step 4) {
			if (i % 4096 == 0) {
				scope.ensureActive()
			}
			for (level in 0 until 2) {
				val y = level.toFloat()
				GlUtil.putOutlineVertex(array, index, edges[i], y, edges[i + 1])
				GlUtil.putOutlineVertex(array, index, edges[i + 2], y, edges[i + 3])
			}
		}
		for (item in list3) {
			GlUtil.putOutlineVertex(array, index, item.first, 0f, item.second)
			GlUtil.putOutlineVertex(array, index, item.first, 1f, item.second)
		}
		// Each segment or span takes 18 floats, which is six vertices. array2 holds the walls,
		// then the top caps, then the bottom caps.
		val size = edges.size / 4 * 18
		val size2 = spans.size / 4 * 18
		val array2 = FloatArray(size + size2 * 2)
		// The index is reset because the walls start array2 at zero.
		index.element = 0
		for (i in 0 until edges.size step 4) {
			if (i % 4096 == 0) {
				scope.ensureActive()
			}
			val x1 = edges[i]
			val z1 = edges[i + 1]
			val x2 = edges[i + 2]
			val z2 = edges[i + 3]
			GlUtil.putFaceVertex(array2, index, x1, 0f, z1)
			GlUtil.putFaceVertex(array2, index, x2, 0f, z2)
			GlUtil.putFaceVertex(array2, index, x2, 1f, z2)
			GlUtil.putFaceVertex(array2, index, x1, 0f, z1)
			GlUtil.putFaceVertex(array2, index, x2, 1f, z2)
			GlUtil.putFaceVertex(array2, index, x1, 1f, z1)
		}
		for (i in 0 until spans.size step 4) {
			if (i % 4096 == 0) {
				scope.ensureActive()
			}
			val x1 = spans[i]
			val z1 = spans[i + 1]
			val x2 = spans[i + 2]
			val z2 = spans[i + 3]
			// The offset gives each span fixed cap positions; for example, the third span (i = 8)
			// starts 36 floats into each cap block.
			val offset = i / 4 * 18
			// Top caps follow the walls, bottom caps follow the top caps.
			index.element = size + offset
			GlUtil.putFaceVertex(array2, index, x1, 1f, z1)
			GlUtil.putFaceVertex(array2, index, x2, 1f, z2)
			GlUtil.putFaceVertex(array2, index, x2, 1f, z1)
			GlUtil.putFaceVertex(array2, index, x1, 1f, z1)
			GlUtil.putFaceVertex(array2, index, x1, 1f, z2)
			GlUtil.putFaceVertex(array2, index, x2, 1f, z2)
			index.element = size + size2 + offset
			GlUtil.putFaceVertex(array2, index, x1, 0f, z1)
			GlUtil.putFaceVertex(array2, index, x2, 0f, z1)
			GlUtil.putFaceVertex(array2, index, x2, 0f, z2)
			GlUtil.putFaceVertex(array2, index, x1, 0f, z1)
			GlUtil.putFaceVertex(array2, index, x2, 0f, z2)
			GlUtil.putFaceVertex(array2, index, x1, 0f, z2)
		}
		// The faces go first and the outline follows, in native order. The position is reset so
		// reads begin at zero.
		val floatBuffer = ByteBuffer.allocateDirect((array2.size + array.size) * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
		(floatBuffer.put(array2).put(array) as Buffer).position(0)
		// This last check keeps a cancelled job from publishing its mesh.
		scope.ensureActive()
		(fourth as SelectionRenderer).cachedBuffer = PreparedMesh(data, floatBuffer, array2.size / 3, array.size / 3, size / 3, size2 / 3)
		return Unit
	}
}

/** The edited world's name (its levelname.txt), which the delivered archive carries; null without one. */
private fun EditorSession.title(): String? =
    File(getWorldFile(), "levelname.txt").takeIf { it.isFile }?.readText()?.trim()?.takeIf { it.isNotEmpty() }
