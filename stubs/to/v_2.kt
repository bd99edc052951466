package to

import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallationsApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Stand-in for Firebase Sessions' installation id under its shrunk name: the installation's id [a] and auth token [b]. */
class v_2(@JvmField val a: String, @JvmField val b: String) {
    class Factory {
        /** Reads both from Firebase Installations; a value that cannot be had is empty. */
        suspend fun a(installations: FirebaseInstallationsApi): v_2 = withContext(Dispatchers.IO) {
            val token = runCatching { Tasks.await(installations.getToken(false)).token }.getOrDefault("")
            val id = runCatching { Tasks.await(installations.id) }.getOrDefault("")
            v_2(id, token)
        }
    }

    companion object {
        @JvmField val c = Factory()
    }
}
