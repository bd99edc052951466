package packets;

/** Stand-in for the media library's RTP packet under a shrunk name (not in the tree): its sequence number, which wraps at 65536. */
public class ServiceRequest {
    public final int sequenceNumber;

    public ServiceRequest(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    /** The sequence number after the given one. */
    public static int nextSequenceNumber(int sequenceNumber) {
        return (sequenceNumber + 1) % 65536;
    }
}
