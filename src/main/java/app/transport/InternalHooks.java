package app.transport;

import okhttp3.Cache;
import okhttp3.internal.connection.RealConnectionPool;

import okhttp3.Address;
import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ConnectionSpec;

import javax.annotation.Nullable;
import javax.net.ssl.SSLSocket;

/** Access point to internal operations, provided through the shared {@link #instance}. */
public abstract class InternalHooks {
  /**
   * Public, static and not final: it is null until assigned, and any caller may replace it.
   */
  public static InternalHooks instance;

  public abstract void applyTlsSpec(ConnectionSpec tlsSpec, SSLSocket sslSocket, boolean isFallback);

  public abstract boolean equalAddresses(Address a, Address b);

  public abstract void addLine(Headers.Builder builder, String line);

  public abstract void addPair(Headers.Builder builder, String pair, String value);

  public abstract void setCache(Response.Builder builder, Cache cache);

  /**
   * Callers must handle a null result when the response carries no cache.
   */
  @Nullable
  public abstract Cache getCache(Response response);

  public abstract int responseCode(Response.Builder responseBuilder);

  // OkHttp 3.14 keeps RouteDatabase package-private; the pool that holds it stands for it.
  public abstract RealConnectionPool routeDatabase(ConnectionPool connectionPool);
}
