/*
 * Carries one connection flag; the no-argument constructor means connected.
 */
package app.event;

public final class ConnectStatus {

    public final boolean connected;

    public ConnectStatus(boolean connected) {
        this.connected = connected;
    }

    public ConnectStatus() {
        this(true);
    }

}
