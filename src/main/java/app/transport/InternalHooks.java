package app.transport;

import connection.Cache;
import connection.RouteDatabase;

import network.Address;
import network.ConnectionPool;
import network.Headers;
import network.Response;
import network.TlsSpec;

import javax.annotation.Nullable;
import javax.net.ssl.SSLSocket;

/** Access point to internal operations, provided through the shared {@link #instance}. */
public abstract class InternalHooks {
  /**
   * Public, static and not final: it is null until assigned, and any caller may replace it.
   */
  public static InternalHooks instance;

  public abstract void applyTlsSpec(TlsSpec tlsSpec, SSLSocket sslSocket, boolean isFallback);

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

  public abstract RouteDatabase routeDatabase(ConnectionPool connectionPool);
}
