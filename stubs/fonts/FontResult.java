package fonts;

import android.net.Uri;

/** Stand-in for the core library's font fetch result (not in the tree): a result code and the font file. */
public final class FontResult {
    public final int resultCode;
    public final Uri uri;

    public FontResult(int resultCode, Uri uri) {
        this.resultCode = resultCode;
        this.uri = uri;
    }
}
