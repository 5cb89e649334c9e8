/*
 * Resolves a host name to addresses; u1 is a shared b_2 built with variant 1.
 */
package okhttp3;

import java.net.InetAddress;
import java.util.List;

public interface Dns {
    b_2 u1 = new b_2(1);

    List<InetAddress> lookup(String hostname);
}
