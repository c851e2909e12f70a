/*
 * Marker interface whose implementors close through AutoCloseable, so try-with-resources can
 * manage them.
 */
package app.network;

public interface ManagedResource extends AutoCloseable {
}
