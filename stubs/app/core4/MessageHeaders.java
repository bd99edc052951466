package app.core4;

import com.google.common.base.Ascii;
import com.google.common.collect.ImmutableListMultimap;

import java.util.List;

/** Stand-in for the media player's streaming message headers (not in the tree): header values by standard name. */
public final class MessageHeaders {
    public final ImmutableListMultimap<String, String> values;

    /** builder: the header names (in their standard spelling) and values. */
    public MessageHeaders(Object builder) {
        this.values = ((ImmutableListMultimap.Builder<String, String>) builder).build();
    }

    /** The last value of the header, or null. */
    public String get(String name) {
        List<String> list = values.get(normalize(name));
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The standard spelling of a header name, compared without case ("cseq" gives "CSeq"). */
    public static String normalize(String name) {
        for (String known : KNOWN) {
            if (Ascii.equalsIgnoreCase(known, name)) return known;
        }
        return name;
    }

    private static final String[] KNOWN = {"Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control",
        "Connection", "Content-Base", "Content-Encoding", "Content-Language", "Content-Length", "Content-Location",
        "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate", "Proxy-Require", "Public", "Range",
        "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed", "Supported", "Timestamp", "Transport", "User-Agent",
        "Via", "WWW-Authenticate"};
}
