package media;

import android.os.Parcelable;

/** Stand-in for a media player library internal under a name no jar has (not served, not rebuilt): one entry of a media file's metadata (app.metadata's MP4 entries), parcelable. */
public interface MetadataItem extends Parcelable {
}
