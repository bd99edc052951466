/*
 * Immutable value that pairs a BuildingOnline with its LazyCache session and an owner flag.
 */
package app.buildings

import com.talderex.buildingsformcpe.BuildingOnline

data class BoundBuilding(val building: BuildingOnline, val session: LazyCache, val owner: Boolean) {
    override fun toString(): String = "Bound(building=$building, session=$session, owner=$owner)"
}
