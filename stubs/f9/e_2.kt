package f9

/** Stand-in for the image loader's default call factory under a shrunk name no jar has (not served): i makes a served OkHttp client. */
object e_2 {
    @JvmField val i: () -> Any? = { okhttp3.OkHttpClient() }
}
