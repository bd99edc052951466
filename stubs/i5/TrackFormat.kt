package i5

/** The media player's track format under a renamed name no jar has, made from its builder. */
class TrackFormat(builder: TrackFormatBuilder) {
    @JvmField val id: String? = builder.id
    @JvmField val sampleMimeType: String? = builder.sampleMimeType
    @JvmField val selectionFlags: Int = builder.selectionFlags
    @JvmField val language: String? = builder.language
    @JvmField val accessibilityChannel: Int = builder.accessibilityChannel
    @JvmField val initializationData: List<ByteArray>? = builder.initializationData
}
