package b7;

/** Stand-in (media player subtitle internals under a shrunk name no jar has): the parser's output options. */
public class i_2 {
}
