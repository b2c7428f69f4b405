/*
 * Field-free class whose instances differ from other events only by type.
 */
package app.event;

public final class VpnAppRuleChangedEvent {
}
