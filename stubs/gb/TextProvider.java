package gb;

/** Stand-in for a shrunk text source interface under this name (not in the tree) that `DelimitedJoiner` implements: its text. */
public interface TextProvider {
    String getText();
}
