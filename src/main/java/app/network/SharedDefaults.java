/*
 * Exposes one shared SentinelMarker instance to every implementor through an interface constant.
 */
package app.network;

import app.io.source.SentinelMarker;

public interface SharedDefaults {
    SentinelMarker defaults = new SentinelMarker();
}
