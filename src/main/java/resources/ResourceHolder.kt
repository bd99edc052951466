package resources

/** Keeps the editor's camera for the next session (ironsource d_2 kind 10): x, y, z, yaw and pitch. */
class ResourceHolder {
    @JvmField var camera: FloatArray? = null

    fun setCamera(values: FloatArray) {
        camera = values.copyOf()
    }
}
