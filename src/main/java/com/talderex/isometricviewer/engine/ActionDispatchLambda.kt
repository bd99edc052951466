package com.talderex.isometricviewer.engine

import com.google.firebase.database.DataSnapshot
import com.talderex.buildingsformcpe.BuildingOnline

/**
 * A one-argument callback merged from several screens; [kind] says which job it runs with the values it holds.
 * Kind 18 (the deletion of one's own building, after the building's entry is gone): [value] is the snapshot of a user
 * record's uid; when that record is the signed-in user's ([first]), the building leaves the record ([second]) too.
 */
class ActionDispatchLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            18 -> {
                if ((value as DataSnapshot).value != first) return
                val building = third as BuildingOnline
                (second as bn.e_2).R("buildings").R(building.category).R(building.key).W(null)
            }
        }
    }
}
