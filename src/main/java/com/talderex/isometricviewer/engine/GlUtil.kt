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

    /**
     * The camera over the world's spawn (level.dat SpawnX/SpawnZ; 0, 0 without one): [topDown] straight above it for
     * the map, where the screen sets the height; else 20 blocks above the ground there, looking down at 30 degrees.
     */
    @JvmStatic
    fun setupCamera(camera: Camera, world: World, topDown: Boolean) {
        val spawn = runCatching {
            br.com.gamemods.nbtmanipulator.NbtIO.readNbtFile(java.io.File(world.folder, "level.dat"), false, true, true).compound
        }.getOrNull()
        val x = (spawn?.getNullableInt("SpawnX") ?: 0) + 0.5f
        val z = (spawn?.getNullableInt("SpawnZ") ?: 0) + 0.5f
        if (topDown) {
            camera.setPosition(x * 32f, camera.position.values[1], z * 32f)
            camera.setAngles(camera.yaw, -90f)
        } else {
            camera.setPosition(x * 32f, (world.heightAt(x, z) + 20f) * 32f, z * 32f)
            camera.setAngles(180f, -30f)
        }
        camera.updateView()
    }

    /**
     * The ground the camera looks at (the middle of the screen), in world units (32 a block): the first point of its
     * view ray, in half-block steps up to the far plane, that is at or below the terrain; the far end when none is.
     * [snap] puts the point on the block grid.
     */
    @JvmStatic
    fun pickPoint(camera: Camera, world: World, snap: Boolean): FloatArray {
        val eye = camera.position.values
        val dir = camera.direction.values
        val point = floatArrayOf(eye[0], eye[1], eye[2])
        var travelled = 0f
        while (travelled < camera.farPlane) {
            point[0] = eye[0] + dir[0] * travelled
            point[1] = eye[1] + dir[1] * travelled
            point[2] = eye[2] + dir[2] * travelled
            val ground = world.heightAt(point[0] / 32f, point[2] / 32f) * 32f
            if (point[1] <= ground) {
                point[1] = ground
                break
            }
            travelled += 16f
        }
        if (snap) for (i in 0..2) point[i] = kotlin.math.floor(point[i] / 32f) * 32f
        return point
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

    /** The map screens' focus on a world: the camera over its spawn, as setupCamera places it. */
    @JvmStatic
    fun focusCamera(camera: Camera, world: World, topDown: Boolean) = setupCamera(camera, world, topDown)

    // engine-editor: the placement settings' coordinates (PlacementPositionTarget's start, in blocks) from a placed building
    /** The middle of [building]'s placed bounds (world units, 32 a block) on the ground there, in blocks. */
    @JvmStatic
    fun project(heightMap: (Float, Float) -> Float, building: PlacementBounds): PointerPosition {
        val x = (building.minX + building.maxX) / 64f
        val z = (building.minZ + building.maxZ) / 64f
        return PointerPosition(x, heightMap(x, z), z)
    }

    /**
     * The middle of [building]'s placed bounds moved inside [world]'s (both in world units), in blocks: x and z within
     * the chunks built so far, y at least a block inside the world's height.
     */
    @JvmStatic
    fun fitToWorld(world: PlacementBounds, building: PlacementBounds): PointerPosition {
        fun fit(value: Float, min: Float, max: Float) = if (min > max) value else value.coerceIn(min, max)
        return PointerPosition(
            fit((building.minX + building.maxX) / 2f, world.minX, world.maxX) / 32f,
            fit((building.minY + building.maxY) / 2f, world.minY + 32f, world.maxY - 32f) / 32f,
            fit((building.minZ + building.maxZ) / 2f, world.minZ, world.maxZ) / 32f,
        )
    }
}

/** The terrain's height (one above the top block) at block x and z, for [GlUtil.project]. */
fun World.getHeightMap(): (Float, Float) -> Float = ::heightAt

/** The chunks built so far and the world's height range, in world units (32 a block), as a building's placed bounds are. */
fun World.bounds(): PlacementBounds = PlacementBounds(
    minChunkX.get() * 32f, (maxChunkX.get() + 16) * 32f, minY * 32f, maxY * 32f, minChunkZ.get() * 32f, (maxChunkZ.get() + 16) * 32f)
