package os

/** Stand-in for an HTTP client library's per-request settings under a renamed package that no jar has (nothing is read from it here). */
class RequestConfig
