// Stand-in for Firebase Remote Config's exception (not served) under the name the merged ContinuationTask uses.
package configerrors;

public class ConfigException extends Exception {
    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
