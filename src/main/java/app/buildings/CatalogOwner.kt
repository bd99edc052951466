package app.buildings

/**
 * The handle of one download or unpack flow that BuildingTaskManager.start hands to its block:
 * the owner session, the operation and the generation the flow was started under.
 */
class CatalogOwner(@JvmField val ownerSession: String, @JvmField val operation: String, @JvmField val generation: Long)
