/*
 * Contract for online checks, with one shared AlwaysOnline instance as a ready-made
 * implementation.
 */
package app.network;

public interface OnlineStatus {
    AlwaysOnline alwaysOnline = new AlwaysOnline();

    boolean isOnline();
}
