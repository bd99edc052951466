package app.core4

/** One media section of a session description under this name: its type, port and RTP map. */
class MediaSection(@JvmField val mediaType: String, @JvmField val port: Int, @JvmField val rtpMap: RtpMap) {
    /** The payload type and its encoding ("H264", "L16"...) and clock rate. */
    class RtpMap(@JvmField val payloadType: Int, @JvmField val encoding: String, @JvmField val clockRate: Int)
}
