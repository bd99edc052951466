package yc;

/** Stand-in for the image library's animated image factory settings under this name (no jar has it); no member is called. */
public class LoaderConfig {
}
