/*
 * Holds three public int constants with fixed values and no other members or behavior.
 */
package cz.msebera.android.httpclient.conn.socket.XOs.zoodonxtitntkegnekhzcee;

public final class rquvjqmymawvwmmawwumlqrjarjvp {
    public static final int GAWFLXLFIP = 506084322;
    public static final int GOPREEJTJA = -1007709727;
    public static final int SPEJFHVXJH = 1173301536;
}
