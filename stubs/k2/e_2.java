package k2;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a font family resolver: a(request) gives the result, whose c is the typeface (the platform default of that style). */
public class e_2 {
    public static class Result {
        public final Object c;

        public Result(Object c) { this.c = c; }
    }

    public Result a(p_2 request) {
        return new Result(android.graphics.Typeface.defaultFromStyle(request.c));
    }
}
