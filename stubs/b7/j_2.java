package b7;

/** Stand-in (media player subtitle internals under a shrunk name no jar has): a subtitle parser, r parses a slice and hands the cues to output. */
public interface j_2 {
    void r(byte[] data, int offset, int length, i_2 outputOptions, l5.e_2 output);
}
