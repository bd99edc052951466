// Stand-in for Firebase Remote Config's client exception (not served) under the name the merged ContinuationTask uses:
// a fetch that could not start (no installation id or token).
package configerrors;

public class ClientException extends ConfigException {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
