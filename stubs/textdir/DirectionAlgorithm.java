package textdir;

/** Stand-in for the core library's first-strong text direction algorithm under a renamed name (private there). */
public class DirectionAlgorithm {
}
