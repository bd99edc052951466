package app.core4;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;

/** Stand-in for the media player's UDP data channel under a shrunk name no jar has (not served): a datagram socket bound to the local address it is opened with, and the channel paired with it (`d`). */
public class j0_2 implements e_2 {
    public final Source c = new Source();
    public e_2 d;

    @Override
    public int getLocalPort() {
        return c.socket == null ? -1 : c.socket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        if (c.socket != null) {
            c.socket.close();
        }
        if (d != null) {
            d.close();
        }
    }

    /** The channel's datagram source. */
    public static final class Source {
        DatagramSocket socket;

        /** Binds the socket to the address; a failure is a data source failure (2001, the connection failed). */
        public void r(InetSocketAddress address) throws task.DataSourceFailure {
            try {
                socket = new DatagramSocket(address);
            } catch (SocketException e) {
                throw new task.DataSourceFailure(e.getMessage(), 2001);
            }
        }
    }
}
