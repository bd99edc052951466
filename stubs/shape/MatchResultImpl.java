package shape;

/** Stand-in for the material library's corner treatment under an invented name: a plain (square) corner. */
public class MatchResultImpl {
}
