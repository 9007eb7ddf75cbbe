package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Protocol;

/** A TLS platform (okhttp's Platform, short names): its SSLContext, no socket extras. */
public abstract class vTa {

    /** Sets up a client socket's TLS extensions: none here. */
    public void a(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
    }

    /** Sets up a socket factory: nothing to do here. */
    public void a(SSLSocketFactory sslSocketFactory) {
    }

    /** The protocol ALPN chose, or null when the platform cannot tell. */
    public String b(SSLSocket sslSocket) {
        return null;
    }

    /** The SSLContext that TLS connections are made with. */
    public abstract SSLContext c();

    /** The ALPN names of the protocols, without http/1.0 (ALPN has none for it). */
    public static List<String> a(List<Protocol> protocols) {
        List<String> names = new ArrayList<>(protocols.size());
        for (Protocol protocol : protocols) {
            if (protocol != Protocol.HTTP_1_0) {
                names.add(protocol.toString());
            }
        }
        return names;
    }
}
