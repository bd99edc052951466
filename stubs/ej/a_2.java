package ej;

/** Stand-in for Play services' SMS retriever client under a shrunk name no jar has (not served): only the type its callers name. */
public class a_2 {
}
