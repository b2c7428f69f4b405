/*
 * Has no fields, so only its type tells receivers anything.
 */
package app.event;

public final class LoginEvent {
}
