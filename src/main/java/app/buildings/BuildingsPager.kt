package app.buildings

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * Follows one user's saved searches (socialSearchSubscriptions/<uid>) for SearchSubscriptions: each change
 * replaces the list, is kept for the next start and is told to the listeners, while this is still the
 * owner's listener.
 */
class BuildingsPager(val uid: String) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        if (SearchSubscriptions.ownerId != uid || SearchSubscriptions.activeListener !== this) return
        SearchSubscriptions.subscriptions = SearchSubscriptions.parseSubscriptions(snapshot as bn.b_2)
        SearchSubscriptions.lastUpdated = snapshot.child("updatedAt").getValue(Long::class.java) ?: 0L
        SearchSubscriptions.persist()
        SearchSubscriptions.notifyListeners()
    }

    override fun onCancelled(error: DatabaseError) {
    }
}
