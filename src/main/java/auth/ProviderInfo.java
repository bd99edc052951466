/*
 * Contract that exposes a provider identifier string.
 */
package auth;

public interface ProviderInfo {
   String getProviderId();
}
