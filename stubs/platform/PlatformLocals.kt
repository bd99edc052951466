package platform

/* The composition locals' keys (LocalValues) and the view configuration, under the names the compose/lambdas copies use (no jar has them). */

typealias PlatformLocals = LocalValues

/** The view configuration a composition reads: the smallest touch target, in dp. */
class ViewSettings(@JvmField val minimumTouchTarget: Float = 48f) {
    fun minimumTouchTargetSize(): Float = minimumTouchTarget
}
