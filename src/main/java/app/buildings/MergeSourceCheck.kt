/*
 * Defers to SocialRepository.sourceIsCurrent with the stored source and target ids on every call.
 */
package app.buildings

class MergeSourceCheck(
    val sourceId: String, val targetId: String
) : () -> Boolean {
    override fun invoke() = SocialRepository.sourceIsCurrent(sourceId, targetId)
}
