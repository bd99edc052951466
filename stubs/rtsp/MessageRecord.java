package rtsp;

import android.net.Uri;

import app.core4.MessageHeaders;
import app.core4.RtspMessages;
import app.core4.StreamClient;
import app.core4.StreamRequest;

import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for the media player's streaming message (not in the tree), merged with the client's sender: a response
 * (number the status, headers, payload the body), or the sender of a client (number the next CSeq, payload the client). */
public final class MessageRecord {
    public int number;
    public final Object headers;
    public final Object payload;
    private StreamRequest last;

    public MessageRecord(int status, MessageHeaders headers, String body) {
        this.number = status;
        this.headers = headers;
        this.payload = body;
    }

    public MessageRecord(StreamClient client) {
        this.number = 0;
        this.headers = null;
        this.payload = client;
    }

    /** A request with the next CSeq, the user agent and session, and the extra headers. */
    public StreamRequest buildRequest(int method, String sessionId, Map<String, String> extra, Uri uri) {
        StreamClient client = (StreamClient) payload;
        ImmutableListMultimap.Builder<String, String> builder = ImmutableListMultimap.builder();
        builder.put("CSeq", String.valueOf(number++));
        if (client.userAgent != null) builder.put("User-Agent", client.userAgent);
        if (sessionId != null) builder.put("Session", sessionId);
        for (Map.Entry<String, String> entry : extra.entrySet()) builder.put(MessageHeaders.normalize(entry.getKey()), entry.getValue());
        return new StreamRequest(method, uri, new MessageHeaders(builder));
    }

    /** Waits for the response by CSeq and writes the request's lines. */
    public void send(StreamRequest request) {
        StreamClient client = (StreamClient) payload;
        client.pendingRequests.put(Integer.parseInt(request.headers.get("CSeq")), request);
        last = request;
        List<String> lines = new ArrayList<>();
        lines.add(RtspMessages.methodName(request.method) + " " + request.uri + " RTSP/1.0");
        for (Map.Entry<String, String> entry : request.headers.values.entries()) lines.add(entry.getKey() + ": " + entry.getValue());
        lines.add("");
        lines.add("");
        if (client.messageChannel != null) client.messageChannel.send(lines);
    }

    /** The last request again, with a new CSeq (after an authentication challenge). */
    public void resendLast() {
        if (last == null) return;
        StreamClient client = (StreamClient) payload;
        Map<String, String> extra = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, String> entry : last.headers.values.entries()) {
            String name = entry.getKey();
            if (!name.equals("CSeq") && !name.equals("User-Agent") && !name.equals("Session")) extra.put(name, entry.getValue());
        }
        send(buildRequest(last.method, client.sessionId, ImmutableMap.copyOf(extra), last.uri));
    }
}
