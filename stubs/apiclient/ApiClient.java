package apiclient;

/** Stand-in for Play services' API client types under the names the tree uses (no jar has them): a client, and one bound to a service. */
public interface ApiClient {
}
