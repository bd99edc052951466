package data;

/** Stand-in for an injected data source under a renamed name (not served under this name). */
public interface DataSource {
}
