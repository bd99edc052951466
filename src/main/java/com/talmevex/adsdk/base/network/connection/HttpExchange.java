/*
 * Sends one HTTP request for an ExchangeParams over HttpURLConnection and keeps the response
 * status, headers and connection, so callers can check for redirects and then read the body. The
 * constructor runs the whole exchange. It resolves the URL, falling back to the request's host
 * provider when none is set, configures the connection from the BaseRequest, writes any body, and
 * then blocks on the response code. resolveRedirect and openInputStream work only from the stored
 * code, headers and connection, so they are used after the constructor returns. Any connect or
 * write failure leaves the constructor as an IOException.
 */
package com.talmevex.adsdk.base.network.connection;

import android.text.TextUtils;

import com.talmevex.adsdk.base.common.utils.HeaderMap;
import com.talmevex.adsdk.base.network.HostProvider;
import com.talmevex.adsdk.base.network.MediaType2;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public final class HttpExchange {
    /**
     * True when the server's Content-Encoding is gzip, compared case-insensitively; it changes the
     * body only when request.gzipEnabled is also true.
     */
    private final boolean gzipEncoded;
    private final String requestMethod;
    private final ExchangeParams request;
    final HttpURLConnection connection;
    final int responseCode;
    /**
     * Copied from the connection's header fields. When the body will be decompressed here, the
     * constructor removes Content-Encoding and Content-Length, because the compressed length no
     * longer describes the bytes openInputStream yields.
     */
    final HeaderMap<List<String>> responseHeaders;

    public HttpExchange(ExchangeParams request) throws IOException {
        this.request = request;
        URL url = request.url;
        if (url == null) {
            // PreHost is cleared first so that only a value from the current host state is sent.
            // It is re-added only when both hosts are non-empty and differ: pre host a with
            // fallback b adds PreHost a, while equal or empty hosts add nothing.
            request.baseRequest.clearHeader("PreHost");
            HostProvider host = request.baseRequest.host;
            String domain = host.getHostUrl();
            String defaultHost = host.getPreHost();
            String fallHost = host.getFallbackHost();
            if (!TextUtils.isEmpty(defaultHost) && !TextUtils.isEmpty(fallHost) && !TextUtils.equals(defaultHost, fallHost)) {
                request.baseRequest.addHeader("PreHost", defaultHost);
            }

            // When the host URL is empty, originUrl keeps whatever value it already held, and that
            // value is used as the URL.
            if (!TextUtils.isEmpty(domain)) {
                request.originUrl = new URL(domain);
            }
            url = request.originUrl;
        }

        boolean isHttps = "https".equalsIgnoreCase(url.getProtocol());
        URLConnection conn = url.openConnection();
        // Both casts give an HttpURLConnection because HttpsURLConnection extends it; the protocol
        // check only picks the cast.
        request.connection = isHttps ? ((HttpsURLConnection) conn) : ((HttpURLConnection) conn);
        // Redirect responses come back as their 3xx codes, so resolveRedirect can inspect them.
        request.connection.setInstanceFollowRedirects(false); // 不处理重定向
        request.connection.setDoInput(true);
        request.connection.setUseCaches(false);
        // The long timeout is narrowed to int and used for both connect and read; BaseRequest
        // starts it at 15000 ms.
        request.connection.setConnectTimeout((int) request.baseRequest.timeoutMillis);
        request.connection.setReadTimeout((int) request.baseRequest.timeoutMillis);
        String method = request.baseRequest.getMethod();
        request.connection.setRequestMethod(method);
        // applyHeaders runs after the method is set and before the output stream is opened.
        // HttpURLConnection rejects setRequestProperty once connected, and getOutputStream
        // connects.
        request.applyHeaders();
        byte[] bodyBytes = request.baseRequest.getBodyBytes();
        // A null or zero-length body skips output entirely, so a GET or an empty POST sends no
        // Content-Length.
        if (bodyBytes != null && bodyBytes.length > 0) {
            MediaType2 mediaType = request.baseRequest.getBody();
            if (mediaType != null)
                request.connection.setRequestProperty("Content-Type", mediaType.toString());

            request.connection.setDoOutput(true);
            // The length comes from getBodyLength. For PostRequest that is the byte array length,
            // so a 42-byte JSON body sends Content-Length 42.
            request.connection.setRequestProperty("Content-Length", Long.toString(request.baseRequest.getBodyLength()));
            OutputStream os = new BufferedOutputStream(request.connection.getOutputStream());
            try {
                os.write(bodyBytes);
                os.flush();
            } finally {
                // The stream is closed even when write fails; the IOException still propagates out
                // of the constructor.
                os.close();
            }
        }

        this.connection = request.connection;
        // getResponseCode connects if needed and blocks until the status line arrives; it gives -1
        // when no valid status line can be parsed.
        this.responseCode = connection.getResponseCode();
        // Kept for the GET or HEAD check on 307 and 308 in resolveRedirect.
        this.requestMethod = connection.getRequestMethod();
        this.responseHeaders = new HeaderMap<>();
        Map<String, List<String>> headers = connection.getHeaderFields();
        if (headers != null)
            responseHeaders.putAll(headers);

        this.gzipEncoded = "gzip".equalsIgnoreCase(connection.getContentEncoding());
        if (gzipEncoded && request.gzipEnabled) {
            responseHeaders.remove("Content-Encoding");
            responseHeaders.remove("Content-Length");
        }
    }

    /**
     * Returns the first non-empty value under name, or the empty string when the header is missing
     * or every value is empty. The loop stops once headerVal is non-empty, so values "", "/a",
     * "/b" give "/a".
     */
    private String getFirstHeader(String name) {
        List<String> headers = responseHeaders.get(name);
        int headerCount = headers != null ? headers.size() : 0;
        String headerVal = "";
        for (int index = 0; TextUtils.isEmpty(headerVal) && index < headerCount; index++) {
            headerVal = headers.get(index);
        }

        return headerVal;
    }

    /**
     * Returns null for any code other than 300 to 303, 307 and 308. For redirects, code 0 with an
     * empty message means the redirect can be followed. Other codes give the reason it cannot: 913
     * empty Location, 914 unparseable Location, 911 same URL as the current one, 910 back to
     * originUrl, and 912 for 307 or 308 with a method other than GET or HEAD.
     */
    public final RedirectResult resolveRedirect() {
        switch(responseCode) {
            case HttpURLConnection.HTTP_MULT_CHOICE: // 300
            case HttpURLConnection.HTTP_MOVED_PERM: // 301
            case HttpURLConnection.HTTP_MOVED_TEMP: // 302
            case HttpURLConnection.HTTP_SEE_OTHER: // 303
            {
                String location = getFirstHeader("Location");
                if (TextUtils.isEmpty(location)) {
                    return new RedirectResult(null, location, 913, "empty location.", responseCode);
                }

                URL redirectURL;
                try {
                    redirectURL = new URL(connection.getURL(), location);
                } catch (Exception e) {
                    return new RedirectResult(null, location, 914, "location->\""+ location + "\" is not a network url.", responseCode);
                }

                String targetURLStr = redirectURL.toString();
                // The current URL is compared first, so a Location pointing at both the current
                // URL and originUrl reports 911. The null check covers requests whose originUrl
                // was never set.
                if (TextUtils.equals(targetURLStr, connection.getURL().toString())) {
                    return new RedirectResult(redirectURL, location, 911, "redirected to an identical url, location is " + location + ", redirectURL is " + targetURLStr, responseCode);
                } else if (request.originUrl != null && TextUtils.equals(targetURLStr, request.originUrl.toString())) {
                    return new RedirectResult(redirectURL, location, 910, "redirected back to the origin url, location is " + location + ", redirectURL is " + targetURLStr, responseCode);
                }
                return new RedirectResult(redirectURL, location, 0, "", responseCode);
            }

            case 308:
            case 307:
            {
                String location = getFirstHeader("Location");
                // The method check runs before the Location check, so a POST with an empty
                // Location reports 912, not 913. Both 307 and 308 results carry only the raw
                // location, never a resolved URL.
                if (!(requestMethod.equalsIgnoreCase("GET") || requestMethod.equalsIgnoreCase("HEAD"))) {
                    return new RedirectResult(null, location, 912, "redirect code(" + responseCode + ") is only valid for GET or HEAD method, current request method is " + requestMethod, responseCode);
                }
                if (TextUtils.isEmpty(location)) {
                    return new RedirectResult(null, location, 913, "empty location.", responseCode);
                }
                return new RedirectResult(null, location, 0, "", responseCode);
            }
        }

        return null;
    }

    /**
     * Opens the body stream and wraps it in GZIPInputStream when the server sent gzip and the
     * request enabled gzip handling, so the caller reads decompressed bytes. HttpURLConnection's
     * getInputStream throws IOException for error status codes.
     */
    public final InputStream openInputStream() throws IOException {
        InputStream is = connection.getInputStream();
        if (gzipEncoded && request.gzipEnabled) {
            return new GZIPInputStream(is);
        }
        return is;
    }

    /**
     * Outcome of resolveRedirect. url is set only by the 300 to 303 branch and only once Location
     * has parsed. code is 0 or one of the reason codes, and responseCode repeats the HTTP status.
     */
    public static final class RedirectResult {

        public final URL url;
        public final String location;
        public final int code;
        public final String message;
        public final int responseCode;

        private RedirectResult(URL url, String location, int code, String message, int responseCode) {
            this.url = url;
            this.location = location;
            this.code = code;
            this.message = message;
            this.responseCode = responseCode;
        }
    }
}
