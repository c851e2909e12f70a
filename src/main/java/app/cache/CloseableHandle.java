/*
 * Adds no members to AutoCloseable; implementations fit try-with-resources.
 */
package app.cache;

public interface CloseableHandle extends AutoCloseable {
}
