package to

import com.google.firebase.FirebaseApp

/** Stand-in for Firebase Sessions' application info under its shrunk name: the Firebase app id and the package. */
class m0_2(@JvmField val appId: String, @JvmField val packageName: String) {
    companion object {
        @JvmStatic
        fun a(app: FirebaseApp): m0_2 = m0_2(app.options.applicationId, app.applicationContext.packageName)
    }
}
