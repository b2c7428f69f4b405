/*
 * Carries no data; receivers can only tell it apart by type.
 */
package app.event;

public final class ToggleVpnEvent {
}
