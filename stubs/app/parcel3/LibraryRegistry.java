package app.parcel3;

import com.google.android.gms.internal.ads.im_2;

import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the Play services library version registry under a shrunk name no jar has: the versions read so far by library
 * name, and the logger its reads log to. */
public final class LibraryRegistry {
    public static final LibraryRegistry instance = new LibraryRegistry();
    public static final im_2 logger = new im_2("LibraryVersion", "");

    public final ConcurrentHashMap<String, String> versions = new ConcurrentHashMap<>();
}
