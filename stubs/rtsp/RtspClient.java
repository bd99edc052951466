package rtsp;

import android.net.Uri;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a streaming library internal under a name no jar has (not served, not rebuilt): a client session: its user agent, session id, credentials, the requests awaiting an answer and the channel messages go out on (kept, not sent: no server). */
public class RtspClient {
    public interface AuthenticationInfo {
        String getAuthorizationHeader(Object userInfo, Uri uri, int method) throws media.ParserException;
    }

    public static final class MessageChannel {
        public final List<List<String>> sent = new ArrayList<>();

        public void send(List<String> message) {
            sent.add(message);
        }
    }

    public String userAgent = "";
    public String sessionId;
    public AuthenticationInfo authenticationInfo;
    public Object authUserInfo;
    public final SparseArray<RtspRequest> pendingRequests = new SparseArray<>();
    public final MessageChannel messageChannel = new MessageChannel();
    public Throwable error;

    public static void dispatchError(RtspClient client, Throwable error) {
        client.error = error;
    }
}
