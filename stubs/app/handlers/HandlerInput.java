package app.handlers;

/** Stand-in for the input type that ThrowingHandler's first kind checks its argument against (a library internal, not in the tree). */
public class HandlerInput {
}
