// Part of the stand-in server for tests and local runs (not the real backend): one domain's routes.
package stubserver;

/** A domain's routes (users, config, bills, rewards ...); each is listed once in {@code StubServer.routeClasses()}. */
public interface Routes {
    void register(Router r);
}
