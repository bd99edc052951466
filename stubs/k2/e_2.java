package k2;

/** Stand-in for a shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a font family resolver (and, made with two values, an image cache): a(request) gives the result, whose c is the typeface (the platform default of that style). */
public class e_2 {
    /** app.common.EdgeToEdgeHelper.createImageCache: the same shrunk name made as an image cache, of its memory cache and array pool. */
    public final Object memoryCache;
    public final Object arrayPool;

    public e_2() {
        this(null, null);
    }

    public e_2(Object memoryCache, Object arrayPool) {
        this.memoryCache = memoryCache;
        this.arrayPool = arrayPool;
    }

    public static class Result {
        public final Object c;

        public Result(Object c) { this.c = c; }
    }

    public Result a(p_2 request) {
        return new Result(android.graphics.Typeface.defaultFromStyle(request.c));
    }
}
