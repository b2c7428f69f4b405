/*
 * An empty class; an instance carries nothing beyond its own type.
 */
package app.event;

public final class StopVpnEvent {
}
