/*
 * Empty final class with no fields or methods, so an instance carries no data.
 */
package app.event;

public final class AppStateHolder {
}
