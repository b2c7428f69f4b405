/*
 * Holds no state: both constructors accept their arguments and discard them.
 */
package app.event;

public final class ClientOptions {

    public ClientOptions(boolean x) {
    }

    public ClientOptions(boolean x, int freq) {
    }

}
