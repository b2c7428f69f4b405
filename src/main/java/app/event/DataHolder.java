/*
 * Empty final class with no members, so only its type carries meaning.
 */
package app.event;

public final class DataHolder {
}
