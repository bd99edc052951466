package gg;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.core6.MultiHolder, not rebuilt): the owner of a media track's registries. */
public class g_2 {
}
