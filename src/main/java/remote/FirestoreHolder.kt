package remote

import app.buildings.FollowState
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

/** The app's one handle on the Realtime Database: references from its root, read once or followed. */
class FirestoreHolder private constructor(private val database: FirebaseDatabase) {

    fun root(): Node = Node(database.reference)

    /** A place in the tree. */
    class Node(val reference: DatabaseReference) {
        private val listeners = HashMap<(Result<FollowState>) -> Unit, ValueEventListener>()

        fun child(path: String): Node = Node(reference.child(path))

        /** Reads the value once. */
        fun w(): Task<DataSnapshot> = reference.get()

        /**
         * Follows a socialFollowing/<follower>/<author> record: each change is handed on as the
         * follower's [FollowState] until [removeListener]; once another user has signed in, the
         * record is not theirs and social_auth_changed is handed on instead.
         */
        fun i(listener: (Result<FollowState>) -> Unit) {
            val follower = reference.parent?.key
            val valueListener = object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    if (FirebaseAuth.getInstance().currentUser?.uid != follower) {
                        listener(Result.failure(IllegalStateException("social_auth_changed")))
                        return
                    }
                    val following = snapshot.child("following").getValue() == true
                    // Notifications are on while following unless set to false.
                    val notifications = following && snapshot.child("notifications").getValue() != false
                    val revision = (snapshot.child("followRevision").getValue() as? Number)?.toLong()?.takeIf { it >= 0L } ?: 0L
                    listener(Result.success(FollowState(8, following, notifications, revision)))
                }

                override fun onCancelled(error: DatabaseError) {
                    listener(Result.failure(error.toException()))
                }
            }
            synchronized(listeners) { listeners[listener] = valueListener }
            reference.addValueEventListener(valueListener)
        }

        fun removeListener(listener: (Result<FollowState>) -> Unit) {
            synchronized(listeners) { listeners.remove(listener) }?.let(reference::removeEventListener)
        }
    }

    companion object {
        @Volatile
        private var instance: FirestoreHolder? = null

        @JvmStatic
        fun getInstance(): FirestoreHolder =
            instance ?: synchronized(this) {
                instance ?: FirestoreHolder(FirebaseDatabase.getInstance()).also { instance = it }
            }
    }
}
