package hd;

/** Stand-in for the image library's decode options under this name (no jar has it); no member is called. */
public class DecodeOptions {
}
