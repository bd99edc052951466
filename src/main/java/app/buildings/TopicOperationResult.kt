/*
 * Pairs a SocialTopicOperation with the Throwable it carried, or null.
 */
package app.buildings

data class TopicOperationResult(
    val operation: SocialTopicOperation,
    val error: Throwable?,
)
