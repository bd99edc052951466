package packets;

/**
 * Stand-in for the media library's received RTP packet under a shrunk name (not in the tree): the packet and when it
 * arrived. It is the event that `ModeComparator` kind 7 orders (`kh.j_2`), by the packet's sequence number.
 */
public class ActionLambda extends kh.j_2 {
    public final ServiceRequest request;
    public final long timestamp;

    public ActionLambda(ServiceRequest request, long timestamp) {
        this.request = request;
        this.timestamp = timestamp;
        a.c = request.sequenceNumber;
    }
}
