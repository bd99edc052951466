/*
 * Fetches a local file as a PatternHolder. Its source is a PackSource over that file, and its MIME
 * type is looked up from the file's extension.
 */
package app.imagefetch;

import kotlin.coroutines.Continuation;

import android.webkit.MimeTypeMap;

import app.shared.CalendarEventHelper;

import bytestore.JsonDefaults;
import bytestore.PackIdentity;

import imagesource.PackSource;


import java.io.File;

import kotlin.io.FilesKt;

public final class FileFetcher implements Fetcher {
    public final File file;

    public FileFetcher(File file) {
        this.file = file;
    }

    @Override
    public final Object fetch(Continuation continuation) {
        String id = PackIdentity.ID;
        PackSource pack = new PackSource(
                CalendarEventHelper.fromFile(this.file),
                JsonDefaults.DEFAULT,
                null,
                null
        );
        // getExtension takes the text after the last dot, e.g. "house.png" gives "png" and so
        // "image/png". A name without a dot or with an unknown extension leaves the MIME type
        // null.
        String extension = FilesKt.getExtension(this.file);

        MimeTypeMap mtm = MimeTypeMap.getSingleton();
        return new PatternHolder(pack, mtm.getMimeTypeFromExtension(extension), 3);
    }
}
