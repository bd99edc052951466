package app.core4

/** The media player's reply to a DESCRIBE request under this name: its headers and the session description. */
class DescribeReply(@JvmField val headers: ResponseHeaders, @JvmField val description: SessionDesc)
