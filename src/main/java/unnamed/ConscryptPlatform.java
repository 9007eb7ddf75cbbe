/*
 * Plugs the Conscrypt TLS provider into OkHttp's Platform hooks. create() yields an instance only
 * when the Conscrypt class can be loaded and reports itself available, and null otherwise. The
 * socket-setup and protocol-lookup hooks act on Conscrypt sockets and hand other sockets to the
 * base Platform. The factory hook changes only Conscrypt factories and does nothing for others.
 */
package unnamed;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;

import org.conscrypt.Conscrypt;

public class ConscryptPlatform
  extends Platform
{
  public static ConscryptPlatform create()
  {
    try
    {
      // Loading the class by name first turns an absent Conscrypt library into the caught
      // ClassNotFoundException before any Conscrypt method is called.
      Class.forName("org.conscrypt.Conscrypt");
      if (!Conscrypt.isAvailable()) {
        return null;
      }
      return new ConscryptPlatform();
    }
    catch (ClassNotFoundException e) {}
    return null;
  }
  
  public final Provider createProvider()
  {
    // Each call builds a new provider that also supplies Conscrypt's trust manager.
    return Conscrypt.newProviderBuilder().provideTrustManager().build();
  }
  
  @Override
  public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols)
    throws IOException
  {
    if (Conscrypt.isConscrypt(sslSocket))
    {
      // Session tickets and the SNI hostname are set only when a hostname is given; the ALPN
      // protocol names are set either way.
      if (hostname != null)
      {
        Conscrypt.setUseSessionTickets(sslSocket, true);
        Conscrypt.setHostname(sslSocket, hostname);
      }
      Conscrypt.setApplicationProtocols(sslSocket, Platform.alpnProtocolNames(protocols).toArray(new String[0]));
      return;
    }
    super.configureTlsExtensions(sslSocket, hostname, protocols);
  }
  
  @Override
  public void configureSslSocketFactory(SSLSocketFactory socketFactory)
  {
    if (Conscrypt.isConscrypt(socketFactory)) {
      Conscrypt.setUseEngineSocket(socketFactory, true);
    }
  }
  
  @Override
  public SSLContext getSSLContext()
  {
    try
    {
      // Asks for TLSv1.3 first and falls back to plain TLS; if both fail, the first exception is
      // kept as the cause.
      return SSLContext.getInstance("TLSv1.3", createProvider());
    }
    catch (NoSuchAlgorithmException e)
    {
      try
      {
        return SSLContext.getInstance("TLS", createProvider());
      }
      catch (NoSuchAlgorithmException e1)
      {
        throw new IllegalStateException("No TLS provider", e);
      }
    }
  }
  
  @Override
  public String getSelectedProtocol(SSLSocket sslSocket)
  {
    if (Conscrypt.isConscrypt(sslSocket)) {
      return Conscrypt.getApplicationProtocol(sslSocket);
    }
    return super.getSelectedProtocol(sslSocket);
  }
}
