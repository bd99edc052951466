package apiclient

/* Stand-ins for Play services' API client types under the names the tree uses (no jar has them). */

interface ApiClient

interface ServiceClient : ApiClient {
    fun disconnect()
}
