/*
 * Pairs a subscription action with its topic, as a value compared by content.
 */
package app.buildings

data class SocialTopicOperation(
    val kind: SubscriptionAction,
    val topic: String,
)
