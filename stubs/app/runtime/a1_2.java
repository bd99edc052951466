package app.runtime;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.core6.MultiHolder, not rebuilt): the background coroutine context a component gets. */
public class a1_2 {
}
