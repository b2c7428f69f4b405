/*
 * Empty final class; an instance carries no state beyond its type.
 */
package app.event;

public final class ConfigHolder {
}
