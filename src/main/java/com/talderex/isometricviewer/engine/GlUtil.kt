package com.talderex.isometricviewer.engine

import android.opengl.GLES20
import com.talderex.buildingsformcpe.R
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/** The engine's small GL and geometry helpers: vertex writers, plain programs, camera mirroring, a camera's start over a world. */
object GlUtil {
    /** Writes one (x, y, z) vertex of a face at index and moves index past it. */
    @JvmStatic
    fun putFaceVertex(array: FloatArray, index: Ref.IntRef, x: Float, y: Float, z: Float) {
        array[index.element] = x
        array[index.element + 1] = y
        array[index.element + 2] = z
        index.element += 3
    }

    /** Writes one (x, y, z) vertex of an outline line at index and moves index past it. */
    @JvmStatic
    fun putOutlineVertex(array: FloatArray, index: Ref.IntRef, x: Float, y: Float, z: Float) =
        putFaceVertex(array, index, x, y, z)

    /** A program linked from the two shader sources; 0 when either fails to compile or the link fails. */
    @JvmStatic
    fun createProgram(vertexSource: String, fragmentSource: String): Int {
        val vertex = ResourcesManager.compileShader(GLES20.GL_VERTEX_SHADER, vertexSource)
        val fragment = ResourcesManager.compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
        val program = if (vertex != 0 && fragment != 0) ResourcesManager.linkProgram(vertex, fragment) else null
        // Linked programs keep their shaders' code, so the shader objects can go at once.
        if (vertex != 0) GLES20.glDeleteShader(vertex)
        if (fragment != 0) GLES20.glDeleteShader(fragment)
        return program ?: 0
    }

    /** Deletes program; 0 names no program and is skipped. */
    @JvmStatic
    fun deleteProgram(program: Int) {
        if (program != 0) GLES20.glDeleteProgram(program)
    }

    // engine-screens: the building placement hints on the placement screens' controls
    /**
     * The building placement hints ("building_placement_v1") over the controls a placement screen shows (a null one
     * is not on that screen): holding a movement button ([movementViews] gives them), the height buttons, rotate and
     * settings. Each stays until its control is used (the steps the controls' clicks complete); [restart] shows them
     * all again (the placement settings' callback).
     */
    @JvmStatic
    fun bindPlacementControls(activity: android.app.Activity, movementViews: (() -> Any?)?, up: android.view.View?,
                              down: android.view.View?, rotate: android.view.View?, settings: android.view.View?, restart: Boolean) {
        val steps = ArrayList<app.worlds.OnboardingStep>()
        fun step(key: String, title: Int, text: Int, views: () -> List<android.view.View>) {
            steps += app.worlds.OnboardingStep(key, activity.getString(title), activity.getString(text), views, app.worlds.TooltipPlacement.TOP)
        }
        if (movementViews != null) step("placement_hold_to_move_v1", R.string.placement_hint_move_title, R.string.placement_hint_move) {
            (movementViews() as? List<*>).orEmpty().filterIsInstance<android.view.View>()
        }
        if (up != null || down != null) step("placement_height_buttons_v1", R.string.placement_hint_height_title, R.string.placement_hint_height) {
            listOfNotNull(up, down)
        }
        if (rotate != null) step("placement_rotate_button_v1", R.string.placement_hint_rotate_title, R.string.placement_hint_rotate) { listOf(rotate) }
        if (settings != null) step("placement_settings_button_v1", R.string.placement_hint_settings_title, R.string.placement_hint_settings) {
            listOf(settings)
        }
        app.worlds.ContextualOnboarding.show(activity, "building_placement_v1", steps, 800L, true, restart)
    }

    /** Mirrors the camera in the plane x = mirrorX: its position and its heading across that plane. */
    @JvmStatic
    fun mirrorCamera(camera: Camera, mirrorX: Float) {
        val position = camera.position.values
        position[0] = 2f * mirrorX - position[0]
        camera.setAngles(180f - camera.yaw, camera.pitch)
    }

    /** The edit history's current node in an editor session's state (the "node" its undo and redo move). */
    @JvmStatic
    fun currentNode(state: JSONObject): Any? = state.opt("node")

    /** The middle (x, z) of the world's loaded chunks in world units (32 a block, 512 a chunk); the origin while none is loaded. */
    private fun worldCenter(world: World): FloatArray {
        val minX = world.minChunkX.get()
        val maxX = world.maxChunkX.get()
        val minZ = world.minChunkZ.get()
        val maxZ = world.maxChunkZ.get()
        if (minX > maxX || minZ > maxZ) return floatArrayOf(0f, 0f)
        return floatArrayOf((minX + maxX + 1) * 256f, (minZ + maxZ + 1) * 256f)
    }

    /**
     * A camera without a saved pose: over the middle of the world's loaded chunks, 8 blocks above the ground there, at its
     * default heading (yaw 180, pitch -30). keepHeight moves it across only (a map screen sets its own height after).
     */
    @JvmStatic
    fun setupCamera(camera: Camera, world: World, keepHeight: Boolean) {
        val center = worldCenter(world)
        val y = if (keepHeight) camera.position.values[1] else (world.heightAt(center[0] / 32f, center[1] / 32f) + 8f) * 32f
        camera.setPosition(center[0], y, center[1])
        camera.setAngles(180f, -30f)
        camera.updateView()
    }

    /** Moves the camera over the middle of the world's loaded chunks, keeping its heading (see setupCamera). */
    @JvmStatic
    fun focusCamera(camera: Camera, world: World, keepHeight: Boolean) {
        val center = worldCenter(world)
        val y = if (keepHeight) camera.position.values[1] else (world.heightAt(center[0] / 32f, center[1] / 32f) + 8f) * 32f
        camera.setPosition(center[0], y, center[1])
        camera.updateView()
    }

    /**
     * Where a placement starts: the ground 8 blocks ahead of the camera along its heading (underCamera: right below it), as
     * (x, y, z) in world units.
     */
    @JvmStatic
    fun pickPoint(camera: Camera, world: World, underCamera: Boolean): FloatArray {
        val position = camera.position.values
        val direction = camera.direction.values
        val length = Math.hypot(direction[0].toDouble(), direction[2].toDouble()).toFloat()
        val ahead = if (underCamera || length == 0f) 0f else 8f * 32f / length
        val x = position[0] + direction[0] * ahead
        val z = position[2] + direction[2] * ahead
        return floatArrayOf(x, world.heightAt(x / 32f, z / 32f) * 32f, z)
    }
}
