package app.util4;

/** Stand-in for the item type that ActionFunction's second callback checks its argument against (a library internal, not in the tree). */
public class ActionItem {
}
