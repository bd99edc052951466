package fg;

import android.media.MediaDrmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the media player's DRM interface under a shrunk name no jar has (not served): the members that `app/config/CrashReportProvider` implements. */
public interface x_2 {
    byte[] openSession() throws MediaDrmException;

    void closeSession(byte[] sessionId);

    v_2 g(byte[] scope, List schemeDatas, int keyType, HashMap optionalParameters);

    byte[] provideKeyResponse(byte[] scope, byte[] response);

    w_2 getProvisionRequest();

    void provideProvisionResponse(byte[] response);

    Map queryKeyStatus(byte[] sessionId);

    boolean h(String mimeType, byte[] sessionId);

    void c();

    void release();

    void restoreKeys(byte[] sessionId, byte[] keySetId);

    y_2 f(byte[] sessionId);

    int b();
}
