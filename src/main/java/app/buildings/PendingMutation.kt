/*
 * A queued building change expected to reach a given presence, with remaining attempts, creation
 * time and optional optimistic building.
 */
package app.buildings

import com.talderex.buildingsformcpe.BuildingOnline

data class PendingMutation(
    val categoryId: String,
    val buildingKey: String,
    val expectedState: Presence,
    val createdAt: Long,
    val attemptsRemaining: Int,
    val optimisticBuilding: BuildingOnline?
) {
    val storageKey: String
        get() = "$categoryId:$buildingKey:${expectedState.name}:$createdAt"
}
