package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Protocol;

import org.conscrypt.Conscrypt;

public class ConscryptPlatform
  extends vTa
{
  /**
   * Returns null when the Conscrypt classes are missing or Conscrypt reports that it is not
   * available.
   */
  public static ConscryptPlatform create()
  {
    try
    {
      // A missing library surfaces here as ClassNotFoundException, which leads to null below.
      Class.forName("org.conscrypt.Conscrypt");
      if (!Conscrypt.isAvailable()) {
        return null;
      }
      ConscryptPlatform localConscryptPlatform = new ConscryptPlatform();
      return localConscryptPlatform;
    }
    catch (ClassNotFoundException localClassNotFoundException) {}
    return null;
  }
  
  public final Provider createProvider()
  {
    return Conscrypt.newProviderBuilder().provideTrustManager().build();
  }
  
  @Override
  public void a(SSLSocket paramSSLSocket, String hostname, List<Protocol> paramList)
  {
    if (Conscrypt.isConscrypt(paramSSLSocket))
    {
      // Session tickets and the hostname are set only when a hostname is given; application
      // protocols are set either way.
      if (hostname != null)
      {
        Conscrypt.setUseSessionTickets(paramSSLSocket, true);
        Conscrypt.setHostname(paramSSLSocket, hostname);
      }
      Conscrypt.setApplicationProtocols(paramSSLSocket, vTa.a(paramList).toArray(new String[0]));
      return;
    }
    super.a(paramSSLSocket, hostname, paramList);
  }
  
  @Override
  public void a(SSLSocketFactory paramSSLSocketFactory)
  {
    // Factories that are not Conscrypt's are left unchanged.
    if (Conscrypt.isConscrypt(paramSSLSocketFactory)) {
      Conscrypt.setUseEngineSocket(paramSSLSocketFactory, true);
    }
  }
  
  @Override
  public SSLContext c()
  {
    try
    {
      // TLSv1.3 is tried first, then plain TLS. If both fail, the first exception becomes the
      // cause.
      return SSLContext.getInstance("TLSv1.3", createProvider());
    }
    catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
    {
      try
      {
        return SSLContext.getInstance("TLS", createProvider());
      }
      catch (NoSuchAlgorithmException localNoSuchAlgorithmException1)
      {
        throw new IllegalStateException("No TLS provider", localNoSuchAlgorithmException);
      }
    }
  }
  
  @Override
  public String b(SSLSocket paramSSLSocket)
  {
    // Sockets that are not Conscrypt's defer to the superclass.
    if (Conscrypt.isConscrypt(paramSSLSocket)) {
      return Conscrypt.getApplicationProtocol(paramSSLSocket);
    }
    return super.b(paramSSLSocket);
  }
}
