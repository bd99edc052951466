package app.dispatch2

/** The older media player's track format under this name, made from its builder. */
class MediaFormat(builder: MediaFormatBuilder) {
    @JvmField val id: String? = builder.id
    @JvmField val sampleMimeType: String? = builder.sampleMimeType
    @JvmField val selectionFlags: Int = builder.selectionFlags
    @JvmField val language: String? = builder.language
    @JvmField val accessibilityChannel: Int = builder.accessibilityChannel
    @JvmField val initializationData: List<ByteArray>? = builder.initializationData
}
