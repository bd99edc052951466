package l5;

/** Stand-in for the bundled media player's utilities under their shrunk name (no jar has it): integer division rounded up. */
public class t_2 {
    public static int e(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }
}
