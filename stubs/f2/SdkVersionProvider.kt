package f2

/** The in-tree mediation SDK's version under the name its HyprMX adapter reads. */
object SdkVersionProvider {
    @JvmStatic
    fun getVersion(): String = "4.5.0"
}
