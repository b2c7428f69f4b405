/*
 * Empty final class with no fields or methods; it carries no data.
 */
package app.event;

public final class ResultHolder {
}
