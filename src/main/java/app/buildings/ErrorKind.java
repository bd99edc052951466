/*
 * Categories of failure: network, HTTP, malformed response or configuration.
 */
package app.buildings;

public enum ErrorKind {
   NETWORK,
   HTTP,
   MALFORMED_RESPONSE,
   CONFIGURATION;
}
