package runtime

/** The composer stand-in (GroupComposer) under the name the Compose copies in compose/lambdas use. */
typealias UiComposer = GroupComposer
