/*
 * Reports the device as online on every check, whatever the network state.
 */
package app.network;

public final class AlwaysOnline implements OnlineStatus {
    @Override
    public final boolean isOnline() {
        return true;
    }
}
