package os

/** Stand-in for an HTTP client library's request under a renamed package that no jar has: the metrics client's frame `acm/http/e_2` keeps one (nothing is read from it). */
class u_2
