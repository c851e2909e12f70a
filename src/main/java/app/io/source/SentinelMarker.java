/*
 * Empty marker type that only implements SharedDefaults and adds no members.
 */
package app.io.source;

import app.network.SharedDefaults;

public final class SentinelMarker implements SharedDefaults {
}
