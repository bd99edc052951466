package publisher;

import android.webkit.WebView;

import adsession.AdEvents;
import app.webview.WebViewBridge;
import media.MediaEvents;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the open measurement SDK's session publisher under an invented name (not served): the session's web view, its ad and media
 * events, and the events published to the verification scripts (kept in order: no script runs here).
 */
public final class StatePublisher extends WebViewBridge {
    public final String sessionId;
    public AdEvents adEvents;
    public MediaEvents mediaEvents;
    public final List<String> published = new ArrayList<>();

    public StatePublisher(String sessionId, WebView webView) {
        super(sessionId);
        this.sessionId = sessionId;
        viewRef = new com.google.android.gms.internal.ads.qz0(webView);
    }

    public void publishMediaEvent(String event, JSONObject data) {
        published.add(data == null ? event : event + " " + data);
    }
}
