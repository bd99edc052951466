package viewcompat;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** Stand-in for the core library's content payload builder under this name (not in the tree). */
public interface ContentBuilder {
    void setLink(Uri linkUri);

    void setExtras(Bundle extras);

    ContentInfoCompat build();
}
