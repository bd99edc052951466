package app.buildings

/** The store the app was installed from (its order picks the store page BackOrStoreClickListener opens): Google Play, Myket, else the web. */
enum class AppStore {
    GOOGLE_PLAY,
    MYKET,
    WEB;

    companion object {
        @JvmStatic
        fun fromInstaller(installer: String?): AppStore = when (installer) {
            "com.android.vending" -> GOOGLE_PLAY
            "ir.mservices.market" -> MYKET
            else -> WEB
        }
    }
}
