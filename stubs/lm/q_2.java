package lm;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.core6.MultiHolder, not rebuilt): a qualified component type. */
public class q_2 {
}
